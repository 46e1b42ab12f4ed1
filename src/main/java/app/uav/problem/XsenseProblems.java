/*
 * Checks the status code reported by the type-21 module, with one child detector for each code
 * from 0x02 through 0x09. The composite holds eight children, and isProblemActive runs each
 * against the Uav and reports whether any matched. Each child compares the whole status for
 * equality, so at most one child can be active per check. Unlike the spray and spread checks,
 * these do not require the aircraft to be flying.
 */
package app.uav.problem;

import android.content.res.Resources;

import androidx.annotation.NonNull;

import app.common.ResUtils;
import app.device.monitor.Aircraft;
import app.device.monitor.detect.ProblemDetector;
import app.uav.model.Uav;
import app.uav.resource.StringResources;

import java.util.ArrayList;

/** 惯导板状态异常 */
public final class XsenseProblems extends ProblemDetector {

    /**
     * problems is declared below the constructor, but field initializers run before the
     * constructor body, so the list exists when these adds run.
     */
    public XsenseProblems(){
        problems.add(new XsenseStatusProblem(0x02, StringResources.p_uav_xsense_status_02));
        problems.add(new XsenseStatusProblem(0x03, StringResources.p_uav_xsense_status_03));
        problems.add(new XsenseStatusProblem(0x04, StringResources.p_uav_xsense_status_04));
        problems.add(new XsenseStatusProblem(0x05, StringResources.p_uav_xsense_status_05));
        problems.add(new XsenseStatusProblem(0x06, StringResources.p_uav_xsense_status_06));
        problems.add(new XsenseStatusProblem(0x07, StringResources.p_uav_xsense_status_07));
        problems.add(new XsenseStatusProblem(0x08, StringResources.p_uav_xsense_status_08));
        problems.add(new XsenseStatusProblem(0x09, StringResources.p_uav_xsense_status_09));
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

    @Override public boolean isProblemActive(@NonNull Aircraft aircraft) {
        boolean ret = false;
        final Uav uav = aircraft instanceof Uav? (Uav) aircraft:null;
        if(uav != null) {
            // The loop never breaks, so every child's check runs even after a match. ret only
            // keeps the first true.
            for (ProblemDetector detector : problems) {
                detector.check(uav);
                if(!ret)        ret = detector.problemActive;
            }
        }
        return ret;
    }

    @Override public int getProblemLevel(@NonNull Aircraft aircraft) { return 0; }
    @NonNull @Override public String getProblemMessage() { return ""; }
    @NonNull @Override public String getProblemKey(@NonNull Aircraft aircraft) { return ""; }

    public final class XsenseStatusProblem extends ProblemDetector {
        /**
         * The exact status code this detector matches. It is also appended in decimal to the key,
         * so 0x09 gives UAV_PROBLEM_XSENSE_STATUS_9.
         */
        public final long deviceStatus;

        public final int titleResId;

        public XsenseStatusProblem(long deviceStatus, int titleResId) {
            this.deviceStatus = deviceStatus; this.titleResId = titleResId;
        }

        @NonNull @Override public String getProblemMessage() {
            // The message is the module name string followed by the status text. Each part falls
            // back to "[String Error]" on its own.
            return loadString(StringResources.p_uav_module_name_0x15) + loadString(titleResId);
        }

        @NonNull @Override public String getProblemKey(@NonNull Aircraft aircraft) { return "UAV_PROBLEM_XSENSE_STATUS_" + deviceStatus; }

        @Override public boolean isProblemActive(@NonNull Aircraft aircraft) {
            final Uav uav = aircraft instanceof Uav? (Uav) aircraft:null;
            // An equality test, not a mask test: status 0x03 activates only the 0x03 detector. A
            // status of 0x00, 0x01 or anything above 0x09 activates none.
            return uav != null && uav.deviceInfo.hasPointOfType(21) &&
                    uav.xSenseData.getDeviceStatus() == deviceStatus;
        }

        @Override public int getProblemLevel(@NonNull Aircraft aircraft) { return 1048582; }
    }
}
