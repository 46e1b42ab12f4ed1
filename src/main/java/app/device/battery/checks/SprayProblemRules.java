/*
 * Checks a ground vehicle's spray equipment for faults and reports each one as its own problem
 * entry. SprayProblemRules builds a fixed list of small detectors, most of them tied to one status
 * bit, and its isProblemActive runs each one against the device, returning true if any of them is
 * active afterwards. Each nested detector reads the CannonState stored under the tag
 * "r_ugv_status_cannon" and tests one value or bit in it. Each also supplies its own localized
 * message, severity level and key built from the device. Messages go through the shared getString
 * helper, which returns placeholder text when resources are not set or a lookup fails.
 */
package app.device.battery.checks;

import android.content.res.Resources;

import app.common.ResUtils;
import app.device.monitor.Aircraft;
import app.device.monitor.Tagged;
import app.device.monitor.detect.ProblemDetector;
import app.device.module.ModuleInfo;
import app.resources2.StringResources;
import app.talvevex.RugvDevice;
import app.status.CannonState;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

public final class SprayProblemRules extends ProblemDetector {
    /**
     * Filled once per instance by the initializer below, and isProblemActive walks it in this
     * order. The field is public and the list mutable, so any detector added to it later is also
     * run.
     */
    public final ArrayList<ProblemDetector> rules = new ArrayList<>();

    {
        // Each motor group gets one detector per flag value 1, 2, 4 and 8. These are single bits
        // tested against a status mask, so the same class with a different code gives a different
        // message, key and test.
        this.rules.add(new LeftPitchMotorProblem(1));
        this.rules.add(new LeftPitchMotorProblem(2));
        this.rules.add(new LeftPitchMotorProblem(4));
        this.rules.add(new LeftPitchMotorProblem(8));
        this.rules.add(new RightPitchMotorProblem(1));
        this.rules.add(new RightPitchMotorProblem(2));
        this.rules.add(new RightPitchMotorProblem(4));
        this.rules.add(new RightPitchMotorProblem(8));
        this.rules.add(new LeftYawMotorProblem(1));
        this.rules.add(new LeftYawMotorProblem(2));
        this.rules.add(new LeftYawMotorProblem(4));
        this.rules.add(new LeftYawMotorProblem(8));
        this.rules.add(new RightYawMotorProblem(1));
        this.rules.add(new RightYawMotorProblem(2));
        this.rules.add(new RightYawMotorProblem(4));
        this.rules.add(new RightYawMotorProblem(8));
        // Nozzle detectors are added with code 2 before code 1. isProblemActive only ORs the
        // results, so this order changes which check runs first but not the returned value.
        this.rules.add(new LeftNozzleProblem(2));
        this.rules.add(new LeftNozzleProblem(1));
        this.rules.add(new RightNozzleProblem(2));
        this.rules.add(new RightNozzleProblem(1));
        // Atomization and fan groups use five bits, from 1 up to 16.
        this.rules.add(new LeftAtomizationMotorProblem(1));
        this.rules.add(new LeftAtomizationMotorProblem(2));
        this.rules.add(new LeftAtomizationMotorProblem(4));
        this.rules.add(new LeftAtomizationMotorProblem(8));
        this.rules.add(new LeftAtomizationMotorProblem(16));
        this.rules.add(new RightAtomizationMotorProblem(1));
        this.rules.add(new RightAtomizationMotorProblem(2));
        this.rules.add(new RightAtomizationMotorProblem(4));
        this.rules.add(new RightAtomizationMotorProblem(8));
        this.rules.add(new RightAtomizationMotorProblem(16));
        this.rules.add(new LeftFanMotorProblem(1));
        this.rules.add(new LeftFanMotorProblem(2));
        this.rules.add(new LeftFanMotorProblem(4));
        this.rules.add(new LeftFanMotorProblem(8));
        this.rules.add(new LeftFanMotorProblem(16));
        this.rules.add(new RightFanMotorProblem(1));
        this.rules.add(new RightFanMotorProblem(2));
        this.rules.add(new RightFanMotorProblem(4));
        this.rules.add(new RightFanMotorProblem(8));
        this.rules.add(new RightFanMotorProblem(16));
        // IMU rules take no code; each tests a single connect status.
        this.rules.add(new LeftPanTiltImuProblem());
        this.rules.add(new RightPanTiltImuProblem());
        this.rules.add(new SprayContainerLowProblem());
        // Box detectors use 1, 2 and 3 as whole values compared for equality, not as bits.
        this.rules.add(new DeviceBoxProblem(1));
        this.rules.add(new DeviceBoxProblem(2));
        this.rules.add(new DeviceBoxProblem(3));
    }

    // Looks up a string resource, falling back to a placeholder text on any failure.
    private static String getString(int resId) {
        String string;
        try {
            // ResUtils.resources is read on every call, so messages use whatever Resources object
            // is set at the moment the message is requested.
            Resources resources = ResUtils.resources;
            if (resources == null) {
                // If Intrinsics.throwUninitializedPropertyAccessException returns, throw null raises a NullPointerException. The catch below turns
                // that into the placeholder text.
                Intrinsics.throwUninitializedPropertyAccessException("resources");
                throw null;
            }
            // Resources.getString throws for an unknown id, and the catch below turns that into
            // the placeholder as well.
            string = resources.getString(resId);
            Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId)");
        } catch (Exception e) {
            // The failure is only printed. Callers receive "[String Error]" and never see the
            // exception, so a missing string shows up as text instead of ending the check.
            e.printStackTrace();
            string = "[String Error]";
        }
        return string;
    }

    @Override
    public boolean isProblemActive(Aircraft device) {
        // checkNotNullParameter throws when device is null, so none of the methods in this file
        // accept a null device.
        Intrinsics.checkNotNullParameter(device, "device");
        // Any Aircraft that is not a RugvDevice skips the loop entirely: no rule is checked and
        // the result is false.
        RugvDevice rgvDevice = device instanceof RugvDevice ? (RugvDevice) device : null;
        boolean flag = false;
        if (rgvDevice != null) {
            Iterator<ProblemDetector> iterator = this.rules.iterator();
            while (iterator.hasNext()) {
                ProblemDetector rule1 = iterator.next();
                // check is called on every rule, even after one has already been found active, so
                // each rule gets its call on every pass. Only the assignment to flag is skipped
                // once it is true.
                rule1.check(rgvDevice);
                // Once flag is true it stays true. For example, if only the third rule is active,
                // flag turns true there and the loop still runs the remaining rules without
                // changing it.
                if (!flag) {
                    flag = rule1.problemActive;
                }
            }
        }
        return flag;
    }

    @Override
    public int getProblemLevel(Aircraft device) {
        Intrinsics.checkNotNullParameter(device, "device");
        // The aggregate itself reports level 0, an empty message and an empty key; the per-fault
        // values are on the rules in the list.
        return 0;
    }

    @Override
    public String getProblemMessage() {
        return "";
    }

    @Override
    public String getProblemKey(Aircraft device) {
        Intrinsics.checkNotNullParameter(device, "device");
        return "";
    }

    /**
     * Warns when the container's remaining amount drops to 30 * 60 = 1800 or below while the
     * device is flying.
     */
    public static final class SprayContainerLowProblem extends ProblemDetector {
        @Override
        public String getProblemMessage() {
          return getString(StringResources.r_ugv_spray_container_low);
        }

        @Override
        public boolean isProblemActive(Aircraft device) {
            Intrinsics.checkNotNullParameter(device, "device");
            RugvDevice rgvDevice = device instanceof RugvDevice ? (RugvDevice) device : null;
            // deviceStatus must contain a point of type 10 here, and hasValidPoint(10) must also
            // hold further down; both are required.
            if (rgvDevice == null || rgvDevice.deviceStatus.findPointByType(10) == null) {
                return false;
            }

            Tagged cannonState = rgvDevice.findTag("r_ugv_status_cannon");

            // A tag that is absent or not a CannonState gives null, and the result is then false.
            final CannonState status = (CannonState)  (cannonState instanceof CannonState ? cannonState : null);
            // The conditions are evaluated left to right and stop at the first false one. The
            // residual must be in 1 to 1800: 1800 is active, 1801 is not, and 0 or less is not.
            return status != null && rgvDevice.isFlying() && rgvDevice.deviceStatus.hasValidPoint(10) && status.getContainerResidual() <= 30 * 60 && status.getContainerResidual() > 0;
        }

        @Override
        public int getProblemLevel(Aircraft device) {
            Intrinsics.checkNotNullParameter(device, "device");
            // Same level as DeviceBoxProblem.
            return 1048580;
        }

        @Override
        public String getProblemKey(Aircraft device) {
            Intrinsics.checkNotNullParameter(device, "device");
            // The key carries no device id, so every device produces the same key for this
            // problem.
            return "UAV_PROBLEM_SPRAY_CONTAINER_LOW";
        }
    }

    public static final class DeviceBoxProblem extends ProblemDetector {
        /**
         * Compared whole against the container status. The initializer passes 1, 2 and 3.
         */
        public final int code;

        public DeviceBoxProblem(int code) {
            this.code = code;
        }

        @Override
        public String getProblemMessage() {
            switch (this.code) {
                case 1:
                    return getString(StringResources.r_ugv_device_no_box);
                case 2:
                    return getString(StringResources.r_ugv_device_box_empty);
                case 3:
                    return getString(StringResources.r_ugv_device_box_float_exception);
                default:
                    // Reached only for a code other than 1 to 3, which the initializer never
                    // passes.
                    return getString(StringResources.r_ugv_device_box_exception);
            }
        }

        @Override
        public String getProblemKey(Aircraft device) {
            Intrinsics.checkNotNullParameter(device, "device");
            // For a device whose id prints as 12 and code 2, the key is
            // "12_UAV_PROBLEM_SPRAY_CONTAINER_2". Unlike the motor keys, it leaves out the
            // priority.
            StringBuilder sb = new StringBuilder().append(device.getId()).append("_UAV_PROBLEM_SPRAY_CONTAINER_");
            StringBuilder sb2 = sb;
            sb2.append(this.code);
            String sb3 = sb2.toString();
            return sb3;
        }

        @Override
        public boolean isProblemActive(Aircraft device) {
            Intrinsics.checkNotNullParameter(device, "device");
            RugvDevice rgvDevice = device instanceof RugvDevice ? (RugvDevice) device : null;
            // Uses the same deviceStatus guard as the container-low rule but has no isFlying test,
            // so box faults are reported whether or not the device is flying.
            if (rgvDevice == null || rgvDevice.deviceStatus.findPointByType(10) == null) {
                return false;
            }
            Tagged cannonState = rgvDevice.findTag("r_ugv_status_cannon");

            final CannonState status = (CannonState)  (cannonState instanceof CannonState ? cannonState : null);
            // This is an equality test, not a bit test: a container status of 3 activates only the
            // code-3 detector, not the ones for codes 1 and 2.
            return status != null && status.getContainerStatus() == this.code;
        }

        @Override
        public int getProblemLevel(Aircraft device) {
            Intrinsics.checkNotNullParameter(device, "device");
            return 1048580;
        }
    }

    public static final class LeftPitchMotorProblem extends ProblemDetector {
        /**
         * One bit of the left pan-tilt pitch status: 1, 2, 4 or 8.
         */
        public final int code;

        public LeftPitchMotorProblem(int code) {
            this.code = code;
        }

        @Override
        public String getProblemMessage() {
            switch (this.code) {
                case 1:
                    return getString(StringResources.r_ugv_device_left_pitch_motor_current_exception);
                case 2:
                    return getString(StringResources.r_ugv_device_left_pitch_motor_temperature_exception);
                case 4:
                    return getString(StringResources.r_ugv_device_left_pitch_motor_voltage_exception);
                case 8:
                    return getString(StringResources.r_ugv_device_left_pitch_esc_offline);
                default:
                    // Only reached for codes other than 1, 2, 4 and 8.
                    return getString(StringResources.r_ugv_device_left_pitch_motor_exception);
            }
        }

        @Override
        public String getProblemKey(Aircraft device) {
            Intrinsics.checkNotNullParameter(device, "device");
            // For id 5, priority 1 and code 4 the key is "5_1_2_left_4". The "_2_" segment keeps
            // pitch keys apart from yaw ("_3_"), nozzle ("_4_"), atomizer ("_5_") and fan ("_6_")
            // keys with the same code.
            StringBuilder sb = new StringBuilder().append(device.getId()).append('_').append(device.getPriority());
            StringBuilder sb2 = sb;
            sb2.append("_2_left_");
            StringBuilder sb3 = sb2;
            sb3.append(this.code);
            String sb4 = sb3.toString();
            return sb4;
        }

        @Override
        public boolean isProblemActive(Aircraft device) {
            Intrinsics.checkNotNullParameter(device, "device");
            // Unlike the container rules, this accepts any Aircraft and reads getTrackPoints()
            // rather than RugvDevice.deviceStatus; the parent passes a RugvDevice.
            ModuleInfo module = device.getTrackPoints().findPointByType(10);

            if (module == null) {
                return false;
            }

            Tagged state =  device.findTag("r_ugv_status_cannon");

            CannonState cannonState = null;

            if (state instanceof CannonState) {
                cannonState = (CannonState) state;
            }

            // An updateAt of 0 or less returns false before any bit is read. Without this guard,
            // an all-zero status would make the inverted code-8 test report the ESC as offline.
            if (cannonState != null && cannonState.updateAt > 0) {

                // Flag 8 is reported as set while the ESC is online.
                if (this.code == 8) {
                    return (cannonState.panTiltLeft.getPitchStatus() & this.code) == 0;
                }
                // For a status of 5 (bits 1 and 4 set), codes 1 and 4 are active and code 2 is
                // not. Code 8 is also active through the inverted test above, because 5 & 8 is 0.
                return (cannonState.panTiltLeft.getPitchStatus() & this.code) == this.code;
            }

            return false;
        }

        @Override
        public int getProblemLevel(Aircraft device) {
            Intrinsics.checkNotNullParameter(device, "device");
            // Level 10 is shared by every motor, nozzle and IMU rule in this file.
            return 10;
        }
    }

    /**
     * Mirrors LeftPitchMotorProblem, but reads panTiltRight and builds keys with "_2_right_".
     */
    public static final class RightPitchMotorProblem extends ProblemDetector {
        public final int code;

        public RightPitchMotorProblem(int code) {
            this.code = code;
        }

        @Override
        public String getProblemMessage() {
            switch (this.code) {
                case 1:
                    return getString(StringResources.r_ugv_device_right_pitch_motor_current_exception);
                case 2:
                    return getString(StringResources.r_ugv_device_right_pitch_motor_temperature_exception);
                case 4:
                    return getString(StringResources.r_ugv_device_right_pitch_motor_voltage_exception);
                case 8:
                    return getString(StringResources.r_ugv_device_right_pitch_esc_offline);
                default:
                    return getString(StringResources.r_ugv_device_right_pitch_motor_exception);
            }
        }

        @Override
        public String getProblemKey(Aircraft device) {
            Intrinsics.checkNotNullParameter(device, "device");
            StringBuilder sb = new StringBuilder().append(device.getId()).append('_').append(device.getPriority());
            StringBuilder sb2 = sb;
            sb2.append("_2_right_");
            StringBuilder sb3 = sb2;
            sb3.append(this.code);
            String sb4 = sb3.toString();
            return sb4;
        }

        @Override
        public boolean isProblemActive(Aircraft device) {
            Intrinsics.checkNotNullParameter(device, "device");
            ModuleInfo module = device.getTrackPoints().findPointByType(10);

            if (module == null) {
                return false;
            }
            Tagged state = device.findTag("r_ugv_status_cannon");
            CannonState cannonState = (CannonState)  (state instanceof CannonState ? state : null);
            if (cannonState != null && cannonState.updateAt > 0) {

                if (this.code == 8) {
                    // As on the left side, bit 8 is inverted. A status of 13 (8 + 4 + 1) leaves
                    // this check inactive and makes codes 1 and 4 active.
                    return (cannonState.panTiltRight.getPitchStatus() & this.code) == 0;
                }
                return (cannonState.panTiltRight.getPitchStatus() & this.code) == this.code;
            }

            return false;
        }

        @Override
        public int getProblemLevel(Aircraft device) {
            Intrinsics.checkNotNullParameter(device, "device");
            return 10;
        }
    }


    /**
     * Same bit scheme as the pitch rules, applied to panTiltLeft's yaw status, with key segment
     * "_3_left_".
     */
    public static final class LeftYawMotorProblem extends ProblemDetector {

        public final int code;

        public LeftYawMotorProblem(int code) { this.code = code; }

        @Override
        public String getProblemMessage() {
            switch (code) {
                case 1: return getString(StringResources.r_ugv_device_left_yaw_motor_current_exception);
                case 2: return getString(StringResources.r_ugv_device_left_yaw_motor_temperature_exception);
                case 4: return getString(StringResources.r_ugv_device_left_yaw_motor_voltage_exception);
                case 8: return getString(StringResources.r_ugv_device_left_yaw_esc_offline);
                default: return getString(StringResources.r_ugv_device_left_yaw_motor_exception);
            }
        }

        @Override
        public String getProblemKey(Aircraft device) {
            Intrinsics.checkNotNullParameter(device, "device");
            // For id 5, priority 1 and code 2 the key is "5_1_3_left_2".
            StringBuilder sb = new StringBuilder().append(device.getId()).append('_').append(device.getPriority());
            StringBuilder sb2 = sb;
            sb2.append("_3_left_");
            StringBuilder sb3 = sb2;
            sb3.append(this.code);
            String sb4 = sb3.toString();
            return sb4;
        }

        @Override
        public boolean isProblemActive(Aircraft device) {
            Intrinsics.checkNotNullParameter(device, "device");
            ModuleInfo module = device.getTrackPoints().findPointByType(10);

            if (module == null) {
                return false;
            }

            Tagged state = device.findTag("r_ugv_status_cannon");

            CannonState cannonState = state instanceof CannonState ? (CannonState)state : null;

            if (cannonState != null && cannonState.updateAt > 0) {

                if (code == 8) {
                    // Active when bit 8 is clear, matching the inverted bit-8 test of the pitch
                    // rules.
                    return (cannonState.panTiltLeft.getYawStatus() & code) == 0;
                }
                return (cannonState.panTiltLeft.getYawStatus() & code) == code;
            }

            return false;
        }

        @Override
        public int getProblemLevel(Aircraft device) {
            Intrinsics.checkNotNullParameter(device, "device");
            return 10;
        }
    }

    /**
     * Yaw rule for panTiltRight, keyed with "_3_right_".
     */
    public static final class RightYawMotorProblem extends ProblemDetector {

        public final int code;

        public RightYawMotorProblem(int code) {
            this.code = code;
        }

        @Override
        public String getProblemMessage() {
            switch (code) {
                case 1:
                    return getString(StringResources.r_ugv_device_right_yaw_motor_current_exception);
                case 2:
                    return getString(StringResources.r_ugv_device_right_yaw_motor_temperature_exception);
                case 4:
                    return getString(StringResources.r_ugv_device_right_yaw_motor_voltage_exception);
                case 8:
                    return getString(StringResources.r_ugv_device_right_yaw_esc_offline);
                default:
                    return getString(StringResources.r_ugv_device_right_yaw_motor_exception);
            }
        }

        @Override
        public String getProblemKey(Aircraft device) {
            Intrinsics.checkNotNullParameter(device, "device");
            StringBuilder sb = new StringBuilder().append(device.getId()).append('_').append(device.getPriority());
            StringBuilder sb2 = sb;
            sb2.append("_3_right_");
            StringBuilder sb3 = sb2;
            sb3.append(this.code);
            String sb4 = sb3.toString();
            return sb4;
        }

        @Override
        public boolean isProblemActive(Aircraft device) {
            Intrinsics.checkNotNullParameter(device, "device");
            ModuleInfo module = device.getTrackPoints().findPointByType(10);

            if (module == null) {
                return false;
            }

            Tagged state =  device.findTag("r_ugv_status_cannon");

            CannonState cannonState = null;

            if (state instanceof CannonState) {
                cannonState = (CannonState) state;
            }

            // Same guard as the other motor rules: without a CannonState that has a positive
            // updateAt, none of the four codes can be active.
            if (cannonState != null && cannonState.updateAt > 0) {

                if (this.code == 8) {
                    // A yaw status of 0 with a positive updateAt makes only this code-8 detector
                    // active; codes 1, 2 and 4 stay inactive.
                    return (cannonState.panTiltRight.getYawStatus() & this.code) == 0;
                }
                return (cannonState.panTiltRight.getYawStatus() & this.code) == this.code;
            }

            return false;
        }

        @Override
        public int getProblemLevel(Aircraft device) {
            Intrinsics.checkNotNullParameter(device, "device");
            return 10;
        }
    }

    /**
     * Single check with no code: active when the left pan-tilt IMU connect status is 0.
     */
    public static final class LeftPanTiltImuProblem extends ProblemDetector {
        @Override
        public String getProblemMessage() {
          return getString(StringResources.r_ugv_device_left_pan_tilt_imu_offline);
        }

        @Override
        public String getProblemKey(Aircraft device) {
            Intrinsics.checkNotNullParameter(device, "device");
            // No separators are added. Id 5 and priority 1 give "517left_imu_offline", where the 7
            // is the literal appended to every IMU key.
            return new StringBuilder().append(device.getId()).append(device.getPriority()).append(7).append("left_imu_offline").toString();
        }

        @Override
        public boolean isProblemActive(Aircraft device) {
            Intrinsics.checkNotNullParameter(device, "device");
            // Checks for a type-10 point with hasPointOfType, where the motor rules compare
            // findPointByType(10) against null.
            if (!device.getTrackPoints().hasPointOfType(10)) {
                return false;
            }

            Tagged state = device.findTag("r_ugv_status_cannon");

            CannonState status = state instanceof CannonState ? (CannonState) state : null;

            if (status == null) return false;
            if (status.updateAt <= 0) return false;
            // Only an exact 0 makes the rule active. Any other value, including negative ones,
            // leaves it inactive.
            return status.panTiltLeft.getImuConnectStatus() == 0;
        }

        @Override
        public int getProblemLevel(Aircraft device) {
            Intrinsics.checkNotNullParameter(device, "device");
            return 10;
        }
    }

    /**
     * Right-side twin of LeftPanTiltImuProblem, reading panTiltRight and keyed with
     * "right_imu_offline".
     */
    public static final class RightPanTiltImuProblem extends ProblemDetector {
        @Override
        public String getProblemMessage() {
          return getString(StringResources.r_ugv_device_right_pan_tilt_imu_offline);
        }

        @Override
        public String getProblemKey(Aircraft device) {
            Intrinsics.checkNotNullParameter(device, "device");
            return new StringBuilder().append(device.getId()).append(device.getPriority()).append(7).append("right_imu_offline").toString();
        }

        @Override
        public boolean isProblemActive(Aircraft device) {
            Intrinsics.checkNotNullParameter(device, "device");
            if (!device.getTrackPoints().hasPointOfType(10)) {
                return false;
            }
            Tagged state =  device.findTag("r_ugv_status_cannon");

            CannonState status = null;

            if (state instanceof CannonState) {
                status = (CannonState) state;
            }

            if (status == null) return false;
            if (status.updateAt <= 0) return false;
            // As on the left side, only a connect status of exactly 0 activates the rule, and only
            // after updateAt is positive.
            return status.panTiltRight.getImuConnectStatus() == 0;
        }

        @Override
        public int getProblemLevel(Aircraft device) {
            Intrinsics.checkNotNullParameter(device, "device");
            return 10;
        }
    }

    /**
     * Tests bits 1 and 2 of pump0's pump status. Unlike the motor rules, no bit here is inverted.
     */
    public static final class LeftNozzleProblem extends ProblemDetector {

        public final int code;

        public LeftNozzleProblem(int code) {
            this.code = code;
        }

        @Override
        public String getProblemMessage() {
            switch (this.code) {
                case 1:
                    return getString(StringResources.r_ugv_device_left_nozzle_speed_exception);
                case 2:
                    return getString(StringResources.r_ugv_device_left_nozzle_current_exception);
                default:
                    return getString(StringResources.r_ugv_device_left_nozzle_exception);
            }
        }

        @Override
        public String getProblemKey(Aircraft device) {
            Intrinsics.checkNotNullParameter(device, "device");
            StringBuilder sb = new StringBuilder().append(device.getId()).append('_').append(device.getPriority());
            StringBuilder sb2 = sb;
            // For id 5, priority 1 and code 1 the key is "5_1_4_left_1".
            sb2.append("_4_left_");
            StringBuilder sb3 = sb2;
            sb3.append(this.code);
            String sb4 = sb3.toString();
            return sb4;
        }

        @Override
        public boolean isProblemActive(Aircraft device) {
            Intrinsics.checkNotNullParameter(device, "device");
            ModuleInfo module = device.getTrackPoints().findPointByType(10);
            if (module == null) {
                return false;
            }
            Tagged state =  device.findTag("r_ugv_status_cannon");

            CannonState status = null;

            if (state instanceof CannonState) {
                status = (CannonState) state;
            }

            if (status == null || status.updateAt <= 0) return false;
            if (status == null || status.updateAt <= 0) return false;
            // With a single-bit code, this is true exactly when that bit is set. A pump status of
            // 3 activates both codes, and a status of 2 activates only code 2.
            return (status.pump0.getPumpStatus() & this.code) == this.code;
        }

        @Override
        public int getProblemLevel(Aircraft device) {
            Intrinsics.checkNotNullParameter(device, "device");
            return 10;
        }
    }

    /**
     * Nozzle rule for pump1, keyed with "_4_right_".
     */
    public static final class RightNozzleProblem extends ProblemDetector {
        public final int code;

        public RightNozzleProblem(int code) {
            this.code = code;
        }

        @Override
        public String getProblemMessage() {
            switch (this.code) {
                case 1:
                    return getString(StringResources.r_ugv_device_right_nozzle_speed_exception);
                case 2:
                    return getString(StringResources.r_ugv_device_right_nozzle_current_exception);
                default:
                    return getString(StringResources.r_ugv_device_right_nozzle_exception);
            }
        }

        @Override
        public String getProblemKey(Aircraft device) {
            Intrinsics.checkNotNullParameter(device, "device");
            StringBuilder sb = new StringBuilder().append(device.getId()).append('_').append(device.getPriority());
            StringBuilder sb2 = sb;
            sb2.append("_4_right_");
            StringBuilder sb3 = sb2;
            sb3.append(this.code);
            String sb4 = sb3.toString();
            return sb4;
        }

        @Override
        public boolean isProblemActive(Aircraft device) {
            Intrinsics.checkNotNullParameter(device, "device");
            ModuleInfo module = device.getTrackPoints().findPointByType(10);
            if (module == null) {
                return false;
            }
            Tagged state =  device.findTag("r_ugv_status_cannon");

            CannonState status = null;

            if (state instanceof CannonState) {
                status = (CannonState) state;
            }

            if (status == null || status.updateAt <= 0) return false;
            if (status == null || status.updateAt <= 0) return false;
            // Same bit test as the left nozzle, applied to pump1's pump status.
            return (status.pump1.getPumpStatus() & this.code) == this.code;
        }

        @Override
        public int getProblemLevel(Aircraft device) {
            Intrinsics.checkNotNullParameter(device, "device");
            return 10;
        }
    }

    /**
     * Reads pump0's atomizer status with five bits. Bit 8 is inverted, like the ESC bits of the
     * motor rules.
     */
    public static final class LeftAtomizationMotorProblem extends ProblemDetector {
        public final int code;

        public LeftAtomizationMotorProblem(int code) {
            this.code = code;
        }

        @Override
        public String getProblemMessage() {
            switch (this.code) {
                case 1:
                    return getString(StringResources.r_ugv_device_left_atomization_motor_speed_exception);
                case 2:
                    return getString(StringResources.r_ugv_device_left_atomization_motor_current_exception);
                case 4:
                    return getString(StringResources.r_ugv_device_left_atomization_motor_esc_exception);
                case 8:
                    return getString(StringResources.r_ugv_device_left_atomization_motor_esc_offline);
                case 16:
                    return getString(StringResources.r_ugv_device_left_atomization_motor_temperature_offline);
                default:
                    // Only reached for codes other than 1, 2, 4, 8 and 16.
                    return getString(StringResources.r_ugv_device_left_atomization_motor_offline);
            }
        }

        @Override
        public String getProblemKey(Aircraft device) {
            Intrinsics.checkNotNullParameter(device, "device");
            StringBuilder sb = new StringBuilder().append(device.getId()).append('_').append(device.getPriority());
            StringBuilder sb2 = sb;
            // For id 5, priority 1 and code 16 the key is "5_1_5_left_16".
            sb2.append("_5_left_");
            StringBuilder sb3 = sb2;
            sb3.append(this.code);
            String sb4 = sb3.toString();
            return sb4;
        }

        @Override
        public boolean isProblemActive(Aircraft device) {
            Intrinsics.checkNotNullParameter(device, "device");
            ModuleInfo module = device.getTrackPoints().findPointByType(10);
            if (module == null) {
                return false;
            }
            Tagged state =  device.findTag("r_ugv_status_cannon");

            CannonState status = null;

            if (state instanceof CannonState) {
                status = (CannonState) state;
            }

            // This guard also stops a zero atomizer status from making the inverted code-8 check
            // active before any real status arrives.
            if (status == null || status.updateAt <= 0) return false;
            if (this.code == 8) {
                // With an atomizer status of 16, code 16 is active and so is code 8, since 16 & 8
                // is 0. Codes 1, 2 and 4 are inactive.
                return (status.pump0.getAtomizerStatus() & this.code) == 0;
            }
            return (status.pump0.getAtomizerStatus() & this.code) == this.code;
        }

        @Override
        public int getProblemLevel(Aircraft device) {
            Intrinsics.checkNotNullParameter(device, "device");
            return 10;
        }

    }

    /**
     * Atomizer rule for pump1, keyed with "_5_right_".
     */
    public static final class RightAtomizationMotorProblem extends ProblemDetector {

        public final int code;

        public RightAtomizationMotorProblem(int code) {
            this.code = code;
        }

        @Override
        public String getProblemMessage() {
            switch (this.code) {
                case 1:
                    return getString(StringResources.r_ugv_device_right_atomization_motor_speed_exception);
                case 2:
                    return getString(StringResources.r_ugv_device_right_atomization_motor_current_exception);
                case 4:
                    return getString(StringResources.r_ugv_device_right_atomization_motor_esc_exception);
                case 8:
                    return getString(StringResources.r_ugv_device_right_atomization_motor_esc_offline);
                case 16:
                    return getString(StringResources.r_ugv_device_right_atomization_motor_temperature_offline);
                default:
                    return getString(StringResources.r_ugv_device_right_atomization_motor_offline);
            }
        }

        @Override
        public String getProblemKey(Aircraft device) {
            Intrinsics.checkNotNullParameter(device, "device");
            StringBuilder sb = new StringBuilder().append(device.getId()).append('_').append(device.getPriority());
            StringBuilder sb2 = sb;
            sb2.append("_5_right_");
            StringBuilder sb3 = sb2;
            sb3.append(this.code);
            String sb4 = sb3.toString();
            return sb4;
        }

        @Override
        public boolean isProblemActive(Aircraft device) {
            Intrinsics.checkNotNullParameter(device, "device");
            ModuleInfo module = device.getTrackPoints().findPointByType(10);
            if (module == null) {
                return false;
            }
            Tagged state =  device.findTag("r_ugv_status_cannon");

            CannonState status = null;

            if (state instanceof CannonState) {
                status = (CannonState) state;
            }

            if (status == null || status.updateAt <= 0) return false;
            if (this.code == 8) {
                // Active when pump1's bit 8 is clear. For example, a status of 24 (16 + 8) leaves
                // this inactive and makes code 16 active.
                return (status.pump1.getAtomizerStatus() & this.code) == 0;
            }
            return (status.pump1.getAtomizerStatus() & this.code) == this.code;
        }

        @Override
        public int getProblemLevel(Aircraft device) {
            Intrinsics.checkNotNullParameter(device, "device");
            return 10;
        }

    }

    /**
     * Reads pump0's fan status with the same five-bit layout as the atomizer rules, including the
     * inverted bit 8.
     */
    public static final class LeftFanMotorProblem extends ProblemDetector {
        public final int code;

        public LeftFanMotorProblem(int code) {
            this.code = code;
        }

        @Override
        public String getProblemMessage() {
            switch (this.code) {
                case 1:
                    return getString(StringResources.r_ugv_device_left_fan_motor_speed_exception);
                case 2:
                    return getString(StringResources.r_ugv_device_left_fan_motor_current_exception);
                case 4:
                    return getString(StringResources.r_ugv_device_left_fan_motor_esc_exception);
                case 8:
                    return getString(StringResources.r_ugv_device_left_fan_motor_esc_offline);
                case 16:
                    return getString(StringResources.r_ugv_device_left_fan_motor_temperature_offline);
                default:
                    return getString(StringResources.r_ugv_device_left_fan_motor_offline);
            }
        }

        @Override
        public String getProblemKey(Aircraft device) {
            Intrinsics.checkNotNullParameter(device, "device");
            StringBuilder sb = new StringBuilder().append(device.getId()).append('_').append(device.getPriority());
            StringBuilder sb2 = sb;
            // For id 5, priority 1 and code 8 the key is "5_1_6_left_8".
            sb2.append("_6_left_");
            StringBuilder sb3 = sb2;
            sb3.append(this.code);
            String sb4 = sb3.toString();
            return sb4;
        }

        @Override
        public boolean isProblemActive(Aircraft device) {
            Intrinsics.checkNotNullParameter(device, "device");
            ModuleInfo module = device.getTrackPoints().findPointByType(10);
            if (module == null) {
                return false;
            }

            Tagged state =  device.findTag("r_ugv_status_cannon");

            CannonState status = null;

            if (state instanceof CannonState) {
                status = (CannonState) state;
            }

            // A missing CannonState, a tag of another type, or a timestamp of 0 or less returns
            // false before the flag test.
            if (status == null) return false;
            if (status.updateAt <= 0) return false;
            if (this.code == 8) {
                // With a fan status of 2, codes 2 and 8 are active and codes 1, 4 and 16 are not.
                return (status.pump0.getFanStatus() & this.code) == 0x0;
            }
            // For codes 1, 2, 4 and 16, the rule is active exactly when that bit is set in pump0's
            // fan status.
            return (status.pump0.getFanStatus() & this.code) == this.code;
        }

        @Override
        public int getProblemLevel(Aircraft device) {
            Intrinsics.checkNotNullParameter(device, "device");
            return 10;
        }
    }

    /**
     * Fan rule for pump1, keyed with "_6_right_".
     */
    public static final class RightFanMotorProblem extends ProblemDetector {
        public final int code;

        public RightFanMotorProblem(int code) {
            this.code = code;
        }

        @Override
        public String getProblemMessage() {
            switch (this.code) {
                case 1:
                    return getString(StringResources.r_ugv_device_right_fan_motor_speed_exception);
                case 2:
                    return getString(StringResources.r_ugv_device_right_fan_motor_current_exception);
                case 4:
                    return getString(StringResources.r_ugv_device_right_fan_motor_esc_exception);
                case 8:
                    return getString(StringResources.r_ugv_device_right_fan_motor_esc_offline);
                case 16:
                    return getString(StringResources.r_ugv_device_right_fan_motor_temperature_offline);
                default:
                    return getString(StringResources.r_ugv_device_right_fan_motor_offline);
            }
        }

        @Override
        public String getProblemKey(Aircraft device) {
            Intrinsics.checkNotNullParameter(device, "device");
            StringBuilder sb = new StringBuilder().append(device.getId()).append('_').append(device.getPriority());
            StringBuilder sb2 = sb;
            sb2.append("_6_right_");
            StringBuilder sb3 = sb2;
            sb3.append(this.code);
            String sb4 = sb3.toString();
            return sb4;
        }

        @Override
        public boolean isProblemActive(Aircraft device) {
            Intrinsics.checkNotNullParameter(device, "device");
            ModuleInfo module = device.getTrackPoints().findPointByType(10);

            if (module == null) {
                return false;
            }

            Tagged state = device.findTag("r_ugv_status_cannon");
            // A tag that is absent or not a CannonState yields null here, and the next line then
            // returns false.
            CannonState status = (CannonState)  (state instanceof CannonState ? state : null);
            if (status == null) return false;
            if (status.updateAt <= 0) return false;
            if (this.code == 8) {
                // Same inverted bit-8 test as the left fan, applied to pump1. A fan status of 31
                // leaves only this code-8 detector inactive.
                return (status.pump1.getFanStatus() & this.code) == 0;
            }
            return (status.pump1.getFanStatus() & this.code) == this.code;
        }

        @Override
        public int getProblemLevel(Aircraft device) {
            Intrinsics.checkNotNullParameter(device, "device");
            return 10;
        }
    }
}
