/*
 * Groups battery fault checks for RugvDevice units into one composite detector that the monitor
 * task runs on each pass. The constructor builds the child list once. It holds a pull-out check
 * and a low-voltage check, then per-battery bit-flag checks for record indexes 1 and 2, then
 * device-wide bit-flag checks on telemetry uptime. isProblemActive calls check on every child and
 * reports whether any child came out active. The composite's own level, message and key are fixed
 * placeholders, so each child supplies its own text and key, and each child returns level 1048577.
 */
package app.device.battery.checks;

import android.content.res.Resources;

import app.common.ResUtils;
import app.device.monitor.Aircraft;
import app.device.monitor.Tagged;
import app.device.monitor.detect.ProblemDetector;
import app.device.status.DeviceStatus2.Record;
import app.device.R;
import app.talvevex.RugvDevice;
import app.status.DeviceTaskStatus2;
import app.util.TextUtils2;
import com.ralranix.agri.operation.uav.p.component.problem.model.LastCache;

import java.util.ArrayList;

public final class BatteryChecks extends ProblemDetector {
    /**
     * Child detectors in the order the constructor adds them; isProblemActive walks them in this
     * same order on every call.
     */
    public final ArrayList<ProblemDetector> checks = new ArrayList();

    public BatteryChecks() {
        this.checks.add(new BatteryPullOutCheck(1048577, 1048577));
        int resId = R.string.r_ugv_battery_status_0004;
        this.checks.add(new BatteryDeviceCheck(4, 4, resId));
        // Runs once with type 1 and once with type 2, so every status flag below gets a separate
        // check for each battery, each reading records.get(type).
        for (int type = 1; type <= 2; type++) {
            resId = R.string.r_ugv_battery_status_0001;
            this.checks.add(new BitFlagStatusCheck(type, 1, 1, resId));
            resId = R.string.r_ugv_battery_status_0002;
            this.checks.add(new BitFlagStatusCheck(type, 2, 2, resId));
            resId = R.string.r_ugv_battery_status_0004;
            this.checks.add(new BitFlagStatusCheck(type, 4, 4, resId));
            resId = R.string.r_ugv_battery_status_0008;
            this.checks.add(new BitFlagStatusCheck(type, 8, 8, resId));
            resId = R.string.r_ugv_battery_status_0010;
            // Flags 16, 32 and 48 share mask 48, so the two-bit field selects exactly one of them:
            // duration 17 gives 17 & 48 = 16 and fires only the 16 check, while duration 48 fires
            // only the 48 check.
            this.checks.add(new BitFlagStatusCheck(type, 16, 48, resId));
            resId = R.string.r_ugv_battery_status_0020;
            this.checks.add(new BitFlagStatusCheck(type, 32, 48, resId));
            resId = R.string.r_ugv_battery_status_0030;
            this.checks.add(new BitFlagStatusCheck(type, 48, 48, resId));
            resId = R.string.r_ugv_battery_status_0040;
            // Same two-bit scheme with mask 192: duration 128 gives 128 & 192 = 128, which fires
            // the 128 check and neither the 64 nor the 192 check.
            this.checks.add(new BitFlagStatusCheck(type, 64, 192, resId));
            resId = R.string.r_ugv_battery_status_0080;
            this.checks.add(new BitFlagStatusCheck(type, 128, 192, resId));
            resId = R.string.r_ugv_battery_status_00C0;
            this.checks.add(new BitFlagStatusCheck(type, 192, 192, resId));
            resId = R.string.r_ugv_battery_status_0100;
            this.checks.add(new BitFlagStatusCheck(type, 256, 256, resId));
            resId = R.string.r_ugv_battery_status_0200;
            this.checks.add(new BitFlagStatusCheck(type, 512, 512, resId));
            resId = R.string.r_ugv_battery_status_0400;
            this.checks.add(new BitFlagStatusCheck(type, 1024, 1024, resId));
            resId = R.string.r_ugv_battery_status_0800;
            this.checks.add(new BitFlagStatusCheck(type, 2048, 2048, resId));
            resId = R.string.r_ugv_battery_status_1000;
            this.checks.add(new BitFlagStatusCheck(type, 4096, 4096, resId));
            resId = R.string.r_ugv_battery_status_2000;
            this.checks.add(new BitFlagStatusCheck(type, 8192, 8192, resId));
            resId = R.string.r_ugv_battery_status_4000;
            this.checks.add(new BitFlagStatusCheck(type, 16384, 16384, resId));
            resId = R.string.r_ugv_battery_status_8000;
            this.checks.add(new BitFlagStatusCheck(type, 32768, 32768, resId));
            resId = R.string.r_ugv_battery_status_10000;
            this.checks.add(new BitFlagStatusCheck(type, 65536, 65536, resId));
            resId = R.string.r_ugv_battery_status_20000;
            this.checks.add(new BitFlagStatusCheck(type, 131072, 131072, resId));
            // the 0x40000 flag shares the 0x4000 message
            resId = R.string.r_ugv_battery_status_4000;
            this.checks.add(new BitFlagStatusCheck(type, 262144, 262144, resId));
            resId = R.string.r_ugv_battery_status_1000000;
            this.checks.add(new BitFlagStatusCheck(type, 16777216, 16777216, resId));
            resId = R.string.r_ugv_battery_status_2000000;
            this.checks.add(new BitFlagStatusCheck(type, 33554432, 33554432, resId));
        }
        // Device-wide checks on telemetry uptime, one per device rather than per battery. Their
        // text is resolved here through ResUtils.getString, so the message is fixed when the
        // composite is built. Mask 12288 splits into 4096 (low), 8192 (high) and 12288 (both
        // bits); uptime 12288 fires only the third.
        this.checks.add(new BitFlagStringCheck(4096, 12288, ResUtils.getString(R.string.r_ugv_device_voltage_low)));
        this.checks.add(new BitFlagStringCheck(8192, 12288, ResUtils.getString(R.string.r_ugv_device_voltage_high)));
        this.checks.add(new BitFlagStringCheck(12288, 12288, ResUtils.getString(R.string.r_ugv_device_voltage_exception)));
        // Masks 196608 and 3145728 follow the same two-bit layout: two single-bit values plus the
        // value with both bits set.
        this.checks.add(new BitFlagStringCheck(65536, 196608, ResUtils.getString(R.string.r_ugv_device_discharge_overcurrent_warning)));
        this.checks.add(new BitFlagStringCheck(131072, 196608, ResUtils.getString(R.string.r_ugv_device_discharge_overcurrent_protect)));
        this.checks.add(new BitFlagStringCheck(196608, 196608, ResUtils.getString(R.string.r_ugv_device_discharge_exception)));
        this.checks.add(new BitFlagStringCheck(1048576, 3145728, ResUtils.getString(R.string.r_ugv_device_power_insufficient_shut_down)));
        this.checks.add(new BitFlagStringCheck(2097152, 3145728, ResUtils.getString(R.string.r_ugv_device_power_insufficient_replace_battery)));
        this.checks.add(new BitFlagStringCheck(3145728, 3145728, ResUtils.getString(R.string.r_ugv_device_abnormal_battery)));
    }

    @Override
    public boolean isProblemActive(Aircraft device) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(device, "device");
        boolean active = false;
        // A device that is not a RugvDevice runs no children and returns false.
        RugvDevice rugv = device instanceof RugvDevice ? (RugvDevice) device : null;
        if (rugv != null) {
            // There is no break, so every child is checked on each call even after one has
            // reported active. active latches on the first child whose problemActive is true after
            // its check call.
            for (ProblemDetector check : this.checks) {
                check.check(rugv);
                if (!active) {
                    active = check.problemActive;
                }
            }
        }
        return active;
    }

    @Override
    public int getProblemLevel(Aircraft device) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(device, "device");
        // Level 0 here, together with the empty message and key below, means the composite carries
        // no problem of its own; its children do.
        return 0;
    }

    @Override
    public String getProblemMessage() {
        return "";
    }

    @Override
    public String getProblemKey(Aircraft device) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(device, "device");
        return "";
    }

    /**
     * Low-voltage check whose message comes from the string id passed in and whose key always ends
     * in 4.
     */
    public final class BatteryDeviceCheck extends ProblemDetector {
        public final int resId;

        public BatteryDeviceCheck(long expected, long mask, int resId) {
            super();
            this.resId = resId;
        }

        @Override
        public String getProblemMessage() {
            int resId = this.resId;
            String string;
            // If ResUtils.resources is null, the Kotlin intrinsic throws
            // UninitializedPropertyAccessException, a RuntimeException. The catch turns that into
            // "[String Error]", the same as any other lookup failure.
            try {
                Resources resources = ResUtils.resources;
                if (resources == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("resources");
                    throw null;
                }
                string = resources.getString(resId);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId)");
            } catch (Exception e) {
                e.printStackTrace();
                string = "[String Error]";
            }
            return string;
        }

        @Override
        public String getProblemKey(Aircraft device) {
            // The key is the device id, "_1048577_" and then 4; for example, id "A7" gives
            // "A7_1048577_4".
            return TextUtils2.checkedBuilder(device, "device").append(device.getId()).append("_1048577_").append(4L).toString();
        }

        @Override
        public boolean isProblemActive(Aircraft device) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(device, "device");
            RugvDevice rugv = device instanceof RugvDevice ? (RugvDevice) device : null;
            // Active only while flying with telemetry voltage at or below 30.0: a voltage of 30.0
            // fires, 30.1 does not. A non-RugvDevice is never active.
            return rugv != null && rugv.isFlying() && rugv.getTelemetry().voltage <= 30.0F;
        }

        @Override
        public int getProblemLevel(Aircraft device) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(device, "device");
            return 1048577;
        }
    }

    /**
     * Per-battery status check: it takes the record at index type and compares that record's
     * masked duration bits with expected.
     */
    public final class BitFlagStatusCheck extends ProblemDetector {
        public final int type;
        public final long expected;
        public final long mask;
        public final int resId;

        public BitFlagStatusCheck(int type, long expected, long mask, int resId) {
            super();
            this.type = type;
            this.expected = expected;
            this.mask = mask;
            this.resId = resId;
        }

        @Override
        public String getProblemMessage() {
            // Type 1 and type 2 pick the names of the first and second battery; any other type
            // falls back to the generic battery module name used as the prefix.
            int typeRes = this.type != 1 ? (this.type != 2 ? R.string.r_ugv_module_name_battery : R.string.r_ugv_device_battery_two) : R.string.r_ugv_device_battery_one;
            // Starts as "[String Error]", so if the status lookup fails the result is still the
            // battery name followed by that placeholder.
            String message = "[String Error]";
            String string;
            try {
                Resources resources = ResUtils.resources;
                if (resources == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("resources");
                    throw null;
                }
                string = resources.getString(typeRes);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId)");
            } catch (Exception e) {
                e.printStackTrace();
                string = "[String Error]";
            }
            StringBuilder builder = TextUtils2.builderOf(string);
            int resId = this.resId;
            try {
                Resources resources = ResUtils.resources;
                if (resources == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("resources");
                    throw null;
                }
                String text = resources.getString(resId);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(text, "resources.getString(resId)");
                message = text;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return builder.append(message).toString();
        }

        @Override
        public String getProblemKey(Aircraft device) {
            // The key uses the id and expected but not type, so the battery 1 and battery 2
            // instances with the same expected value build the same string, for example
            // "A7_1048577_16".
            return TextUtils2.checkedBuilder(device, "device").append(device.getId()).append("_1048577_").append(this.expected).toString();
        }

        @Override
        public boolean isProblemActive(Aircraft device) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(device, "device");
            // The record index equals type. With only two records, type 2 fails the bound test
            // below and is inactive, so get is never reached with an out-of-range index.
            ArrayList<Record> items = device.getTelemetry().records;
            int type = this.type;
            // the battery at index type must exist and carry the masked flag value
            return type >= 0 && type <= items.size() - 1 && (items.get(this.type).duration & this.mask) == this.expected;
        }

        @Override
        public int getProblemLevel(Aircraft device) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(device, "device");
            return 1048577;
        }
    }

    public final class BitFlagStringCheck extends ProblemDetector {
        public final long expected;
        public final long mask;
        /**
         * Holds text that was already resolved, not a resource id, and getProblemMessage returns
         * it unchanged.
         */
        public final String stringRes;

        public BitFlagStringCheck(long expected, long mask, String stringRes) {
            super();
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(stringRes, "stringRes");
            this.expected = expected;
            this.mask = mask;
            this.stringRes = stringRes;
        }

        @Override
        public String getProblemMessage() {
            return this.stringRes;
        }

        @Override
        public String getProblemKey(Aircraft device) {
            return TextUtils2.checkedBuilder(device, "device").append(device.getId()).append("_1048577_").append(this.expected).toString();
        }

        @Override
        public boolean isProblemActive(Aircraft device) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(device, "device");
            // Same masked comparison as the status check, but on a single device-wide uptime
            // value, so it does not depend on how many records there are.
            return (device.getTelemetry().uptime & this.mask) == this.expected;
        }

        @Override
        public int getProblemLevel(Aircraft device) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(device, "device");
            return 1048577;
        }
    }

    public final class BatteryPullOutCheck extends ProblemDetector {
        /**
         * Cached Integer that starts at 0; isProblemActive fires only when it reads 1.
         */
        public final LastCache<Integer> state;

        public BatteryPullOutCheck(long expected, long mask) {
            super();
            this.state = new LastCache<>(0);
        }

        @Override
        public String getProblemMessage() {
            int resId = R.string.r_ugv_battery_pull_out;
            String string;
            try {
                Resources resources = ResUtils.resources;
                if (resources == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("resources");
                    throw null;
                }
                string = resources.getString(resId);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId)");
            } catch (Exception e) {
                e.printStackTrace();
                string = "[String Error]";
            }
            return string;
        }

        @Override
        public String getProblemKey(Aircraft device) {
            // The key ends in 1048577, so id "A7" gives "A7_1048577_1048577".
            return TextUtils2.checkedBuilder(device, "device").append(device.getId()).append("_1048577_").append(1048577L).toString();
        }

        @Override
        public boolean isProblemActive(Aircraft device) {
            boolean active = false;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(device, "device");
            RugvDevice rugv = device instanceof RugvDevice ? (RugvDevice) device : null;
            if (rugv != null) {
                // The task status is looked up by the tag "r_ugv_status_task". If it is absent or
                // not a DeviceTaskStatus2, the check stays inactive.
                Tagged tag = rugv.findTag("r_ugv_status_task");
                DeviceTaskStatus2 taskStatus = tag instanceof DeviceTaskStatus2 ? (DeviceTaskStatus2) tag : null;
                // All three must hold: taskCount equal to 3, a cached state of 1, and isLowBattery
                // false.
                if (taskStatus != null && taskStatus.taskCount == 3) {
                    Integer value = this.state.get();
                    if (value != null && value.intValue() == 1 && !rugv.isLowBattery()) {
                        active = true;
                    }
                }
            }
            return active;
        }

        @Override
        public int getProblemLevel(Aircraft device) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(device, "device");
            return 1048577;
        }
    }
}
