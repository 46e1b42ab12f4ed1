/*
 * Detects flight-controller faults through a fixed list of child detectors, evaluated in
 * constructor order. The parent is active when any child's problemActive is set after its check
 * runs, and it reports no level, message or key of its own. Children cover flying in flight mode
 * 0, exact sensor-state matches, error codes, task statuses while the flight mode is at most 1,
 * and offline modules in flight with a low battery. FcError8Check instances keep the previous
 * error code and task status between calls and report transitions around error 8. Every child uses
 * level 1048579 and keys starting with the device id and "_1048579_".
 */
package app.uav.problem;

import app.device.monitor.Aircraft;
import app.device.monitor.detect.ProblemDetector;
import app.device.module.ModuleInfo;
import app.uav.resource.StringResources;
import app.uav.model.Uav;
import app.base.core.main.feature.uav.support.rule.FlightModeRule;
import app.base.core.main.feature.uav.support.rule.TrackRule;
import app.base.core.main.feature.uav.support.rule.UAVProblemRuleManager;
import app.geo.coordinates.ResourceUtils;
import app.common.ResUtils;

import com.ralranix.agri.operation.uav.p.base.model.problem.Problem;

import java.util.ArrayList;

/**
 * 飞控故障检测
 */
public final class FcStatus extends ProblemDetector {

    /**
     * Insertion order is evaluation order. FcError8Check history is kept per instance, so each of
     * the four error-8 checks tracks its own previous values.
     */
    public final ArrayList<ProblemDetector> checks = new ArrayList<>();

    public FcStatus() {
        checks.add(new FcReadyCheck(1048577L, 1048577L));
        checks.add(new FcBitCheck(0x1, 0x1, StringResources.p_uav_fc_status_0001));
        checks.add(new FcBitCheck(0x2, 0x2, StringResources.p_uav_fc_status_0002));
        checks.add(new FcBitCheck(0x8, 0x8, StringResources.p_uav_fc_status_0008));
        checks.add(new FcBitCheck(0x10, 0x10, StringResources.p_uav_fc_status_0010));
        checks.add(new FcBitCheck(0x20, 0x20, StringResources.p_uav_fc_status_0020));
        // The 0x80 sensor check is added with enabled set to false, so its isProblemActive stays
        // false until that public field is set back to true.
        FcBitCheck fcBitCheck = new FcBitCheck(0x80, 0x80, StringResources.p_uav_fc_status_0080);
        fcBitCheck.enabled = false;
        checks.add(fcBitCheck);
        checks.add(new FcErrorCodeCheck(2, StringResources.p_uav_fc_error_2));
        checks.add(new FcErrorCodeCheck(3, StringResources.p_uav_fc_error_3));
        checks.add(new FcErrorCodeCheck(4, StringResources.p_uav_fc_error_4));
        checks.add(new FcErrorCodeCheck(5, StringResources.p_uav_fc_error_5));
        checks.add(new FcErrorCodeCheck(6, StringResources.p_uav_fc_error_6));
        checks.add(new FcErrorCodeCheck(7, StringResources.p_uav_fc_error_7));
        // These four error-8 checks differ only in errorId, which selects the branch taken in
        // FcError8Check.isProblemActive.
        checks.add(new FcError8Check(65537, StringResources.p_uav_fc_error_8));
        checks.add(new FcError8Check(65538, StringResources.p_uav_fc_error_8_resume));
        checks.add(new FcError8Check(65539, StringResources.p_uav_fc_error_8_s1));
        checks.add(new FcError8Check(65540, StringResources.p_uav_fc_error_8_s2));
        checks.add(new FcErrorCodeCheck(9, StringResources.p_uav_fc_error_9));
        checks.add(new FcErrorCodeCheck(11, StringResources.p_uav_fc_error_11));
        checks.add(new FcErrorCodeCheck(12, StringResources.p_uav_fc_error_12));
        checks.add(new FcErrorCodeCheck(13, StringResources.p_uav_fc_error_13));
        checks.add(new FcErrorCodeCheck(20, StringResources.p_uav_fc_error_20));
        checks.add(new FcTaskStatusCheck(11, StringResources.p_uav_task_status_11));
        checks.add(new FcTaskStatusCheck(12, StringResources.p_uav_task_status_12));
        checks.add(new FcTaskStatusCheck(13, StringResources.p_uav_task_status_13));
        checks.add(new FcTaskStatusCheck(14, StringResources.p_uav_task_status_14));
        // Module types 3, 10, 11 and 22 each get their own offline check, looked up in the device
        // info.
        checks.add(new ModuleTypeCheck(3));
        checks.add(new ModuleTypeCheck(10));
        checks.add(new ModuleTypeCheck(11));
        checks.add(new ModuleTypeCheck(22));
        checks.add(new FcTrackOutCheck());
        checks.add(new FcTrackInCheck());
        UAVProblemRuleManager ruleManager = UAVProblemRuleManager.instance;
        FlightModeRule flightModeRule = UAVProblemRuleManager.flightModeRule;
    }

    @Override
    public boolean isProblemActive(Aircraft device) {
        Uav uav = device instanceof Uav ? (Uav) device : null;
        if (uav == null) {
            return false;
        }
        boolean active = false;
        // The loop keeps going after a child is active, so every child's check runs on each call.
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
     * The parent's level 0 and empty message and key leave the reported details to the children.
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

    public final class FcReadyCheck extends ProblemDetector {

        public FcReadyCheck(long mask, long value) {
        }

        @Override
        public String getProblemMessage() {
            String ret = ResUtils.getString(StringResources.p_uav_0228_110);
            return ret;
        }

        @Override
        public String getProblemKey(Aircraft device) {
            // The key combines the "_1048579_" prefix with 1048577 as a fixed suffix.
            return device.getId() + "_1048579_" + 1048577L;
        }

        @Override
        public boolean isProblemActive(Aircraft device) {
            Uav uav = device instanceof Uav ? (Uav) device : null;
            if (uav == null) {
                return false;
            }
            // The check is active when the Uav reports flying while its flight mode is 0.
            return uav.isFlying() && uav.getFlightMode().flightMode == 0;
        }

        @Override
        public int getProblemLevel(Aircraft device) {
            return 1048579;
        }

    }

    public final class FcBitCheck extends ProblemDetector {

        public final long mask;
        public final int stringResId;
        public boolean enabled = true;

        /**
         * Only mask is kept; it is compared for equality with sensorState rather than tested as a
         * bit.
         */
        public FcBitCheck(long mask, long value, int stringResId) {
            this.mask = mask;
            this.stringResId = stringResId;
        }

        @Override
        public String getProblemMessage() {
            String ret = ResUtils.getString(stringResId);
            return ret;
        }

        @Override
        public String getProblemKey(Aircraft device) {
            // mask is printed in decimal, so the 0x80 check's key ends in "_1048579_128".
            return device.getId()
                    + "_1048579_" + mask;
        }

        @Override
        public boolean isProblemActive(Aircraft device) {
            Uav uav = device instanceof Uav ? (Uav) device : null;
            if (uav == null) {
                return false;
            }
            // sensorState must equal mask exactly, so with sensorState 0x3 neither the 0x1 check
            // nor the 0x2 check matches. The check also needs enabled and isMultiple to be true.
            return uav.getFlightMode().sensorState == mask && enabled && uav.isMultiple();
        }

        @Override
        public int getProblemLevel(Aircraft device) {
            return 1048579;
        }

    }

    public final class FcErrorCodeCheck extends ProblemDetector {

        public final int stringResId;
        public final int errorCode;

        public FcErrorCodeCheck(int errorCode, int stringResId) {
            this.errorCode = errorCode;
            this.stringResId = stringResId;
        }

        @Override
        public String getProblemMessage() {
            String ret = ResUtils.getString(stringResId);
            return ret;
        }

        @Override
        public String getProblemKey(Aircraft device) {
            return device.getId()
                    + "_1048579_" + errorCode;
        }

        @Override
        public boolean isProblemActive(Aircraft device) {
            // This reads the error code from the device's flight mode directly, without the Uav
            // cast, so it does not return false early for other Aircraft.
            return device.getFlightMode().errorCode == errorCode;
        }

        @Override
        public int getProblemLevel(Aircraft device) {
            return 1048579;
        }

    }

    public final class FcError8Check extends ProblemDetector {

        public final int stringResId;
        public final int errorId;
        /**
         * lastModuleType holds the errorCode from the previous evaluation and lastStatus the
         * previous task status; both start at 0.
         */
        public int lastModuleType, lastStatus;

        public FcError8Check(int errorId, int stringResId) {
            this.errorId = errorId;
            this.stringResId = stringResId;
            new Problem("FC_ERROR_8", 1048579);
        }

        @Override
        public String getProblemMessage() {
            String ret = ResUtils.getString(stringResId);
            return ret;
        }

        @Override
        public String getProblemKey(Aircraft device) {
            // The extra "_8_" segment followed by errorId gives keys such as "_1048579_8_65537",
            // set apart from the FcErrorCodeCheck keys.
            return device.getId() + "_1048579_8_" + errorId;
        }

        @Override
        public boolean isProblemActive(Aircraft device) {
            Uav uav = device instanceof Uav ? (Uav) device : null;
            if (uav == null) {
                return false;
            }
            int errorCode = uav.getFlightMode().errorCode;
            int taskStatus = uav.getDeviceTaskStatus().getStatus();
            int flightMode = uav.getFlightMode().flightMode;
            // compare against the values seen on the previous check, then remember the current ones
            boolean active = false;
            // For example, errorCode readings 0, 8, 8, 3 make the 65537 check active only on the
            // second call (previous 0, now 8, if isMultiple) and the 65538 check only on the
            // fourth (previous 8, now 3). An errorId outside the four cases yields false.
            switch (errorId) {
                case 65537:
                    active = lastModuleType != 8
                            && errorCode == 8
                            && uav.isMultiple();
                    break;
                case 65538:
                    active = lastModuleType == 8
                            && errorCode != 8;
                    break;
                case 65539:
                    // When the previous errorCode was 8, this fires once as the task status
                    // changes to 9 with flight mode not 4; a repeated 9 is not reported again.
                    active = lastModuleType == 8
                            && lastStatus != 9
                            && taskStatus == 9 && flightMode != 4;
                    break;
                case 65540:
                    // Likewise, this fires once when the task status changes to 6 after a previous
                    // errorCode of 8, with no flight-mode condition.
                    active = lastModuleType == 8
                            && lastStatus != 6
                            && taskStatus == 6;
                    break;
            }
            // Storing these before the switch would compare each value with itself, so no
            // transition could ever be detected.
            lastModuleType = errorCode;
            lastStatus = taskStatus;
            return active;
        }

        @Override
        public int getProblemLevel(Aircraft device) {
            return 1048579;
        }

    }

    public final class FcTaskStatusCheck extends ProblemDetector {

        public final int stringResId;
        public final long taskStatus;

        /**
         * taskStatus is a long, so the int from getStatus is widened before the comparison.
         */
        public FcTaskStatusCheck(long taskStatus, int stringResId) {
            this.taskStatus = taskStatus;
            this.stringResId = stringResId;
        }

        @Override
        public String getProblemMessage() {
            String ret = ResUtils.getString(stringResId);
            return ret;
        }

        @Override
        public String getProblemKey(Aircraft device) {
            return device.getId()
                    + "_1048579_" + taskStatus;
        }

        @Override
        public boolean isProblemActive(Aircraft device) {
            Uav uav = device instanceof Uav ? (Uav) device : null;
            if (uav == null) {
                return false;
            }
            // The check is active only with flight mode 0 or 1 and a task status equal to
            // taskStatus.
            return uav.getFlightMode().flightMode <= 1 && uav.getDeviceTaskStatus().getStatus() == taskStatus;
        }

        @Override
        public int getProblemLevel(Aircraft device) {
            return 1048579;
        }

    }

    public final class ModuleTypeCheck extends ProblemDetector {

        public final int moduleType;

        public ModuleTypeCheck(int moduleType) {
            this.moduleType = moduleType;
        }

        @Override
        public String getProblemMessage() {
            StringBuilder total = new StringBuilder();
            // The message is the module's name for moduleType followed by the shared offline
            // suffix.
            total.append(ResourceUtils.getModuleName(moduleType))
                    .append(ResUtils.getString(StringResources.p_uav_main_module_offline));
            return total.toString();
        }

        @Override
        public String getProblemKey(Aircraft device) {
            // The "moduleType_" segment separates these keys from the numeric ones; for example,
            // type 3 gives "_1048579_moduleType_3".
            return device.getId()
                    + "_1048579_moduleType_" + moduleType;
        }

        @Override
        public boolean isProblemActive(Aircraft device) {
            Uav uav = device instanceof Uav ? (Uav) device : null;
            if (uav == null) {
                return false;
            }
            // Three guards must all pass: the Uav is flying, it reports low battery, and a module
            // of this type exists. A missing module is not reported.
            if (!uav.isFlying()) {
                return false;
            }
            if (!uav.isLowBattery()) {
                return false;
            }
            ModuleInfo moduleInfo = uav.deviceInfo.findPointByType(moduleType);
            if (moduleInfo == null) return false;
            // Offline here means the module that was found is not ready.
            return !moduleInfo.isReady();
        }

        @Override
        public int getProblemLevel(Aircraft device) {
            return 1048579;
        }

    }

    public final class FcTrackOutCheck extends ProblemDetector {

        public FcTrackOutCheck() {
        }

        @Override
        public String getProblemMessage() {
            String ret = ResUtils.getString(StringResources.p_uav_fc_alarm_track_out);
            return ret;
        }

        @Override
        public String getProblemKey(Aircraft device) {
            // Fixed suffixes give the track-out and track-in checks one key each per device.
            return device.getId() + "_1048579_track_out";
        }

        @Override
        public boolean isProblemActive(Aircraft device) {
            UAVProblemRuleManager ruleManager = UAVProblemRuleManager.instance;
            TrackRule trackRule = UAVProblemRuleManager.trackRule;
            return false;
        }

        @Override
        public int getProblemLevel(Aircraft device) {
            return 1048579;
        }

    }

    public final class FcTrackInCheck extends ProblemDetector {

        public int trackInIndex = -1;

        public FcTrackInCheck() {
        }

        @Override
        public String getProblemMessage() {
            StringBuilder total = new StringBuilder();
            total.append(ResUtils.getString(StringResources.p_uav_fc_alarm_track_in));
            total.append(0);
            return total.toString();
        }

        @Override
        public String getProblemKey(Aircraft device) {
            return device.getId() + "_1048579_track_in";
        }

        @Override
        public boolean isProblemActive(Aircraft device) {
            UAVProblemRuleManager ruleManager = UAVProblemRuleManager.instance;
            TrackRule trackRule = UAVProblemRuleManager.trackRule;
            return false;
        }

        @Override
        public int getProblemLevel(Aircraft device) {
            return 1048579;
        }

    }

}
