/*
 * Groups the spreader health checks for an aircraft into one composite detector built from 11
 * children. These cover module offline, calibration, empty material container, motor speed, motor
 * current, roller, and one check for each of five fans. isProblemActive runs every child against
 * the same Uav and returns whether any is active; the composite's own level, message and key are
 * zero or empty. Most children require the aircraft to be flying with a type-25 point present. The
 * offline check looks that point up itself and fires only when it exists but is not ready.
 */
package app.uav.problem;

import android.content.res.Resources;

import androidx.annotation.NonNull;

import app.common.ResUtils;
import app.device.monitor.Aircraft;
import app.device.monitor.detect.ProblemDetector;
import app.device.module.ModuleInfo;
import app.uav.model.Uav;
import app.uav.resource.StringResources;

import java.util.ArrayList;

public final class SpreadProblems extends ProblemDetector {
    /**
     * problems is declared below the constructor, but Java runs field initializers before the
     * constructor body, so the list already exists when these adds run.
     */
    public SpreadProblems(){
        problems.add(new OfflineProblem());

        problems.add(new CalibrationProblem());
        problems.add(new SpreadContainerEmptyProblem());
        problems.add(new MotorSpeedProblem());
        problems.add(new MotorCurrentProblem());
        problems.add(new RollerProblem());

        // 风机状态异常 编号对应5个电机，电机异常取值
        for(int fan = 0; fan <= 4; fan++){
            problems.add(new FanProblem(fan));
        }
    }

    public final ArrayList<ProblemDetector> problems = new ArrayList<>();

    // 读取字符串资源，资源未初始化或读取失败时返回 "[String Error]"
    private static String loadString(int resId) {
        String string;
        try {
            Resources resources = ResUtils.resources;
            string = resources.getString(resId);
        } catch (Exception e) {
            e.printStackTrace();
            string = "[String Error]";
        }
        return string;
    }

    // 读取带格式参数的字符串资源，失败时返回 "[String Error]"
    private static String loadString(int resId, Object... formatArgs) {
        String string;
        try {
            Resources resources = ResUtils.resources;
            // An unknown id or a format mismatch in the arguments throws inside getString and is
            // caught. The result is the same fallback as the single-argument overload.
            string = resources.getString(resId, formatArgs);
        } catch (Exception e) {
            e.printStackTrace();
            string = "[String Error]";
        }
        return string;
    }

    @Override public boolean isProblemActive(@NonNull Aircraft aircraft) {
        boolean ret = false;
        final Uav uav = aircraft instanceof Uav? (Uav) aircraft:null;
        if(uav != null) {
            // Every child's check runs on each call, with no early exit. ret only latches the
            // first true it sees.
            for (ProblemDetector detector : problems) {
                detector.check(uav);
                if(!ret)        ret = detector.problemActive;
            }
        }
        return ret;
    }

    /**
     * The composite carries no level, message or key of its own; the children in problems supply
     * them.
     */
    @Override public int getProblemLevel(@NonNull Aircraft aircraft) { return 0; }
    @NonNull @Override public String getProblemMessage() { return ""; }
    @NonNull @Override public String getProblemKey(@NonNull Aircraft aircraft) { return ""; }

    public final class MotorSpeedProblem extends ProblemDetector {

        @NonNull @Override public String getProblemMessage() {
            return loadString(StringResources.p_uav_0228_112);
        }

        @NonNull @Override public String getProblemKey(@NonNull Aircraft aircraft) { return "UAV_PROBLEM_SPREAD_MOTOR_SPEED"; }

        @Override public boolean isProblemActive(@NonNull Aircraft aircraft) {
            final Uav uav = aircraft instanceof Uav? (Uav) aircraft:null;
            // Active only while flying with a type-25 point present, and only for a status of
            // exactly 1. Any other value counts as no problem.
            return uav != null && uav.isFlying() && uav.deviceInfo.hasPointOfType(25) &&
                    uav.spreadData.getMotorSpeedStatus() == 1;
        }

        @Override public int getProblemLevel(@NonNull Aircraft aircraft) { return 1048601; }
    }

    public final class MotorCurrentProblem extends ProblemDetector {

        @NonNull @Override public String getProblemMessage() {
            return loadString(StringResources.p_uav_0228_275);
        }

        @NonNull @Override public String getProblemKey(@NonNull Aircraft aircraft) { return "UAV_PROBLEM_SPREAD_MOTOR_CURRENT"; }

        @Override public boolean isProblemActive(@NonNull Aircraft aircraft) {
            final Uav uav = aircraft instanceof Uav? (Uav) aircraft:null;
            return uav != null && uav.isFlying() && uav.deviceInfo.hasPointOfType(25) &&
                    uav.spreadData.getMotorCurrentStatus() == 1;
        }

        @Override public int getProblemLevel(@NonNull Aircraft aircraft) { return 1048601; }
    }

    public final class RollerProblem extends ProblemDetector {

        @NonNull @Override public String getProblemMessage() {
            // This text is hard-coded rather than a resource, so it bypasses loadString and its
            // fallback and stays the same whatever the app's resources hold.
            return "滚筒异常";
        }

        @NonNull @Override public String getProblemKey(@NonNull Aircraft aircraft) { return "UAV_PROBLEM_SPREAD_ROLLER_ERROR"; }

        @Override public boolean isProblemActive(@NonNull Aircraft aircraft) {
            final Uav uav = aircraft instanceof Uav? (Uav) aircraft:null;
            return uav != null && uav.isFlying() && uav.deviceInfo.hasPointOfType(25) &&
                    uav.spreadData.getRollerStatus() == 1;
        }

        @Override public int getProblemLevel(@NonNull Aircraft aircraft) { return 1048601; }
    }

    public final class FanProblem extends ProblemDetector {
        public final int fanIndex;

        public FanProblem(int fanIndex) {
            this.fanIndex = fanIndex;
        }

        @NonNull @Override public String getProblemMessage() {
            // Passes fanIndex + 1 as the format argument, so fan 0 is shown as 1. The key below
            // keeps the zero-based index.
            return loadString(StringResources.p_uav_spread_fan_error, fanIndex + 1);
        }

        @NonNull @Override public String getProblemKey(@NonNull Aircraft aircraft) { return "UAV_PROBLEM_SPREAD_FAN_" + fanIndex; }

        @Override public boolean isProblemActive(@NonNull Aircraft aircraft) {
            final Uav uav = aircraft instanceof Uav? (Uav) aircraft:null;
            // Extracts fanIndex's two-bit field. For example, fanIndex 2 shifts by 4, and status
            // 0x30 gives (0x30 >> 4) & 0x03 = 3, which is non-zero, so fan 2 is active while fan 0
            // (bits 0–1 = 0) is not.
            return uav != null && uav.isFlying() && uav.deviceInfo.hasPointOfType(25) &&
                    ((uav.spreadData.getFanStatus() >> (fanIndex * 2)) & 0x03) != 0;
        }

        @Override public int getProblemLevel(@NonNull Aircraft aircraft) { return 1048601; }
    }

    public final class OfflineProblem extends ProblemDetector {
        @NonNull @Override public String getProblemMessage() {
            return loadString(StringResources.p_uav_module_spread_offline);
        }

        @NonNull @Override public String getProblemKey(@NonNull Aircraft aircraft) { return "UAV_PROBLEM_SPREAD_ONLINE_ERROR"; }

        @Override public boolean isProblemActive(@NonNull Aircraft aircraft) {
            final Uav uav = aircraft instanceof Uav? (Uav) aircraft:null;
            // Uses findPointByType instead of hasPointOfType. A missing type-25 point gives null
            // and false, so only a module that is present but not ready counts as offline.
            if(uav != null && uav.isFlying()) {
                final ModuleInfo info = uav.deviceInfo.findPointByType(25);
                if(info != null){
                    return !info.isReady();
                }
            }
            return false;
        }

        @Override public int getProblemLevel(@NonNull Aircraft aircraft) {
            return 1048601;
        }
    }

    // 校准错误
    public final class CalibrationProblem extends ProblemDetector {
        @NonNull @Override public String getProblemMessage() {
            return loadString(StringResources.p_uav_0228_113);
        }

        @NonNull @Override public String getProblemKey(@NonNull Aircraft aircraft) { return "UAV_PROBLEM_SPREAD_CALI_ERROR"; }

        @Override public boolean isProblemActive(@NonNull Aircraft aircraft) {
            final Uav uav = aircraft instanceof Uav? (Uav) aircraft:null;
            // Active when either flow bound is 0 or when min is not below max. For example, min 50
            // with max 50 fires, while min 40 with max 60 does not.
            return uav != null && uav.isFlying() && uav.deviceInfo.hasPointOfType(25) &&
                    (uav.spreadData.getMotorFlowMin() == 0 || uav.spreadData.getMotorFlowMax() == 0 ||
                    uav.spreadData.getMotorFlowMin() >= uav.spreadData.getMotorFlowMax());
        }

        @Override public int getProblemLevel(@NonNull Aircraft aircraft) { return 1048601; }
    }

    // 撒播容器为空
    public final class SpreadContainerEmptyProblem extends ProblemDetector {
        @NonNull @Override public String getProblemMessage() {
            return loadString(StringResources.p_uav_0228_306);
        }

        @NonNull @Override public String getProblemKey(@NonNull Aircraft aircraft) { return "UAV_PROBLEM_SPREAD_CONTAINER_EMPTY"; }

        @Override public boolean isProblemActive(@NonNull Aircraft aircraft) {
            final Uav uav = aircraft instanceof Uav? (Uav) aircraft:null;
            // Only a materiel status of exactly 1 counts as an empty container; other values are
            // ignored.
            return uav != null && uav.isFlying() && uav.deviceInfo.hasPointOfType(25) &&
                    uav.spreadData.getMaterielStatus() == 1;
        }

        @Override public int getProblemLevel(@NonNull Aircraft aircraft) { return 1048601; }
    }
}
