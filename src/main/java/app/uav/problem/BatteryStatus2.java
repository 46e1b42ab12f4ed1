/*
 * Detects battery faults by fanning out to a list of child detectors built once in the
 * constructor. isProblemActive runs each child's check against the Uav and reports true when at
 * least one child's problemActive is set, while the parent's own level, message and key stay
 * empty. One child watches for a battery pull-out using the flight mode and a cached last state.
 * The rest each match a bit pattern in the telemetry uptime field and build their message from the
 * battery module name plus a per-bit string.
 */
package app.uav.problem;

import app.device.monitor.Aircraft;
import app.device.monitor.detect.ProblemDetector;
import app.uav.resource.StringResources;
import app.uav.model.Uav;
import app.base.core.main.feature.uav.support.rule.FlightModeRule;
import app.base.core.main.feature.uav.support.rule.UAVProblemRuleManager;
import app.common.ResUtils;

import com.ralranix.agri.operation.uav.p.component.problem.model.LastCache;

import java.util.ArrayList;

/**
 * 电池故障检测
 */
public final class BatteryStatus2 extends ProblemDetector {

    /**
     * Children are evaluated in insertion order by isProblemActive, and each carries its own key,
     * level and message.
     */
    public final ArrayList<ProblemDetector> checks = new ArrayList<>();

    public BatteryStatus2() {
        checks.add(new BatteryPullOutCheck(1048577L, 1048577L));
        UAVProblemRuleManager ruleManager = UAVProblemRuleManager.instance;
        FlightModeRule flightModeRule = UAVProblemRuleManager.flightModeRule;
        checks.add(new BatteryBitCheck(0x1, 0x1, StringResources.p_uav_battery_status_0001));
        checks.add(new BatteryBitCheck(0x2, 0x2, StringResources.p_uav_battery_status_0002));
        checks.add(new BatteryBitCheck(0x4, 0x4, StringResources.p_uav_battery_status_0004));
        checks.add(new BatteryBitCheck(0x8, 0x8, StringResources.p_uav_battery_status_0008));
        // These three checks share mask 0x30, which treats bits 4 and 5 as one two-bit field.
        // Uptime 0x35 masks to 0x30, so only the 0x30 check matches, while the 0x10 and 0x20
        // checks do not.
        checks.add(new BatteryBitCheck(0x10, 0x30, StringResources.p_uav_battery_status_0010));
        checks.add(new BatteryBitCheck(0x20, 0x30, StringResources.p_uav_battery_status_0020));
        checks.add(new BatteryBitCheck(0x30, 0x30, StringResources.p_uav_battery_status_0030));
        // The same two-bit grouping applies to bits 6 and 7 under mask 0xC0, so at most one of
        // these three checks is active at a time.
        checks.add(new BatteryBitCheck(0x40, 0xC0, StringResources.p_uav_battery_status_0040));
        checks.add(new BatteryBitCheck(0x80, 0xC0, StringResources.p_uav_battery_status_0080));
        checks.add(new BatteryBitCheck(0xC0, 0xC0, StringResources.p_uav_battery_status_00C0));
        checks.add(new BatteryBitCheck(0x100, 0x100, StringResources.p_uav_battery_status_0100));
        checks.add(new BatteryBitCheck(0x200, 0x200, StringResources.p_uav_battery_status_0200));
        checks.add(new BatteryBitCheck(0x400, 0x400, StringResources.p_uav_battery_status_0400));
        checks.add(new BatteryBitCheck(0x800, 0x800, StringResources.p_uav_battery_status_0800));
        checks.add(new BatteryBitCheck(0x4000, 0x4000, StringResources.p_uav_battery_status_4000));
        checks.add(new BatteryBitCheck(0x10000, 0x10000, StringResources.p_uav_battery_status_10000));
        checks.add(new BatteryBitCheck(0x20000, 0x20000, StringResources.p_uav_battery_status_20000));
        checks.add(new BatteryBitCheck(0x40000, 0x40000, StringResources.p_uav_battery_status_40000));
        checks.add(new BatteryBitCheck(0x1000000, 0x1000000, StringResources.p_uav_battery_status_1000000));
        checks.add(new BatteryBitCheck(0x2000000, 0x2000000, StringResources.p_uav_battery_status_2000000));
    }

    @Override
    public boolean isProblemActive(Aircraft device) {
        // Devices that are not a Uav are never reported.
        Uav uav = device instanceof Uav ? (Uav) device : null;
        if (uav == null) {
            return false;
        }
        boolean active = false;
        // The loop does not stop at the first active child, so every child's check runs on each
        // call.
        for (int i = 0; i < checks.size(); i++) {
            ProblemDetector check = checks.get(i);
            check.check(uav);
            if (!active) {
                active = check.problemActive;
            }
        }
        return active;
    }

    /**
     * The parent reports only whether any child is active; level 0 and an empty message and key
     * leave the reported details to the children.
     */
    @Override
    public int getProblemLevel(Aircraft device) {
        return 0;
    }

    @Override
    public String getProblemMessage() {
        return "";
    }

    @Override
    public String getProblemKey(Aircraft device) {
        return "";
    }

    public final class BatteryPullOutCheck extends ProblemDetector {

        public final LastCache<Integer> lastState = new LastCache<>(0);

        public BatteryPullOutCheck(long value, long mask) {
        }

        @Override
        public String getProblemMessage() {
            String ret = ResUtils.getString(StringResources.p_uav_battery_pull_out);
            return ret;
        }

        @Override
        public String getProblemKey(Aircraft device) {
            // The key reuses the "_1048577_" prefix of the bit checks. 1048577 (0x100001) differs
            // from every bit-check value, the largest being 0x2000000 = 33554432, so the keys stay
            // distinct.
            return device.getId() + "_1048577_" + 1048577L;
        }

        @Override
        public boolean isProblemActive(Aircraft device) {
            Uav uav = device instanceof Uav ? (Uav) device : null;
            if (uav == null) {
                return false;
            }

            boolean batteryPullOut = false;
            // A pull-out is reported only in flight mode 1, when the last cached state is 1 and
            // the battery is not flagged low.
            if (uav.getFlightMode().flightMode == 1) {
                Integer lastStatus = lastState.getLast();
                // The null test must come first, because comparing a null Integer with 1 would
                // unbox it and throw a NullPointerException.
                if (lastStatus != null && lastStatus == 1 && !uav.isLowBattery()) {
                    batteryPullOut = true;
                }
            }

            return batteryPullOut;
        }

        @Override
        public int getProblemLevel(Aircraft device) {
            return 1048577;
        }

    }

    public final class BatteryBitCheck extends ProblemDetector {

        public final long mask;
        public final long value;
        public final int stringResId;

        public BatteryBitCheck(long value, long mask, int stringResId) {
            this.value = value;
            this.mask = mask;
            this.stringResId = stringResId;
        }

        @Override
        public String getProblemMessage() {
            StringBuilder total = new StringBuilder();
            // The message is the battery module name followed by the per-bit string.
            total.append(ResUtils.getString(StringResources.p_uav_module_name_battery));
            total.append(ResUtils.getString(stringResId));
            return total.toString();
        }

        @Override
        public String getProblemKey(Aircraft device) {
            // value is printed in decimal, so the 0x10 check yields a key ending in "_1048577_16".
            // Values are unique in the list, so each check has its own key.
            return device.getId()
                    + "_1048577_" + value;
        }

        @Override
        public boolean isProblemActive(Aircraft device) {
            // The check is active when the masked bits equal value exactly. For single-bit checks,
            // mask and value are the same, so this reduces to that bit being set.
            return (device.getTelemetry().uptime & mask) == value;
        }

        @Override
        public int getProblemLevel(Aircraft device) {
            return 1048577;
        }

    }

}
