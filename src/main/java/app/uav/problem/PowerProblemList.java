/*
 * Groups the power-module checks for a UAV under one detector. The constructor builds status,
 * temperature and offline detectors for modules 1 to 4, plus one frame and product match check.
 * isProblemActive runs check on every child and reports whether any child ended up active. The
 * children keep no state between calls besides their fixed index and codes, so each result depends
 * only on the current Uav reading. Messages are looked up through ResUtils.resources, with
 * "[String Error]" used for any failed lookup. The temperature detector's message is empty.
 */
package app.uav.problem;

import android.content.res.Resources;

import app.common.ResUtils;
import app.device.monitor.Aircraft;
import app.device.monitor.detect.ProblemDetector;
import app.device.module.ModuleInfo;
import app.uav.model.Uav;
import app.uav.resource.StringResources;
import app.util.TextUtils2;

import com.ralranix.agri.operation.uav.p.base.model.uav.UavModelUtil;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class PowerProblemList extends ProblemDetector {
    /**
     * Filled once by the constructor, module by module, with the frame check last.
     */
    public final ArrayList<ProblemDetector> problems = new ArrayList<>();

    public PowerProblemList() {
        // i runs from 0 to 3 and each detector gets i + 1, so module indices are 1 to 4. Eight
        // detectors per module (six status codes 2 to 7, one temperature, one offline) make 32,
        // and the frame check makes 33.
        for (int i = 0; i <= 3; i++) {
            this.problems.add(new PowerStatusProblem(i + 1, 2, StringResources.p_uav_power_status_2));
            this.problems.add(new PowerStatusProblem(i + 1, 3, StringResources.p_uav_power_status_3));
            this.problems.add(new PowerStatusProblem(i + 1, 4, StringResources.p_uav_power_status_4));
            this.problems.add(new PowerStatusProblem(i + 1, 5, StringResources.p_uav_power_status_5));
            this.problems.add(new PowerStatusProblem(i + 1, 6, StringResources.p_uav_power_status_6));
            this.problems.add(new PowerStatusProblem(i + 1, 7, StringResources.p_uav_power_status_7));
            this.problems.add(new TempWarningProblem(i + 1));
            this.problems.add(new ModuleOfflineProblem(i + 1));
        }
        this.problems.add(new FrameTypeProblem());
    }

    /**
     * The aggregator's own key, level and message are empty or zero; the children carry the real
     * ones.
     */
    @Override // app.device.monitor.detect.ProblemDetector
    public String getProblemKey(Aircraft device) {
        Intrinsics.checkNotNullParameter(device, "device");
        return "";
    }

    @Override // app.device.monitor.detect.ProblemDetector
    public int getProblemLevel(Aircraft device) {
        Intrinsics.checkNotNullParameter(device, "device");
        return 0;
    }

    @Override // app.device.monitor.detect.ProblemDetector
    public String getProblemMessage() {
        return "";
    }

    @Override // app.device.monitor.detect.ProblemDetector
    public boolean isProblemActive(Aircraft device) {
        boolean z;
        Intrinsics.checkNotNullParameter(device, "device");
        if (!(device instanceof Uav)) {
            device = null;
        }
        Uav uav = (Uav) device;
        if (uav == null) {
            return false;
        }
        // The same OR loop as GnssProblemList: there is no early exit, so every child's check runs
        // on each call, and a non-Uav device returns false before any of them.
        Iterator<ProblemDetector> it = this.problems.iterator();
        boolean active = false;
        while (it.hasNext()) {
            ProblemDetector problemDetector = (ProblemDetector) it.next();
            problemDetector.check(uav);
            if (true == active) {
                z = true;
            } else {
                z = problemDetector.problemActive;
            }
            active = z;
        }
        return active;
    }

    public static final class FrameTypeProblem extends ProblemDetector {
        @Override
        public int getProblemLevel(Aircraft device) {
            Intrinsics.checkNotNullParameter(device, "device");
            return 1048581;
        }

        @Override
        public String getProblemKey(Aircraft device) {
            Intrinsics.checkNotNullParameter(device, "device");
            return "UAV_PROBLEM_POWER_FRAME_TYPE_WARNING";
        }

        @Override
        public boolean isProblemActive(Aircraft device) {
            Intrinsics.checkNotNullParameter(device, "device");
            if (!(device instanceof Uav)) {
                device = null;
            }
            Uav uav = (Uav) device;
            if (uav == null) {
                return false;
            }
            String sn = uav.getSn();
            // Until the flight controller's config status reports isUpdateOK, the product type is
            // not compared and the result is false.
            if (!uav.getFcConfigStatus().isUpdateOK()) {
                return false;
            }
            // true ^ negates the match, so the problem is active only when the serial number and
            // the reported product type do not match.
            return true ^ UavModelUtil.INSTANCE.isMatchModelAndProduct(sn, uav.getFcConfigStatus().getProductType());
        }

        @Override
        public String getProblemMessage() {
            int resId = StringResources.p_uav_0228_111;
            try {
                Resources resources = ResUtils.resources;
                if (resources != null) {
                    String string = resources.getString(resId);
                    Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId)");
                    return string;
                }
                Intrinsics.throwUninitializedPropertyAccessException("resources");
                throw null;
            } catch (Exception e) {
                e.printStackTrace();
                return "[String Error]";
            }
        }
    }

    public static final class ModuleOfflineProblem extends ProblemDetector {
        public final int moduleIndex;

        public ModuleOfflineProblem(int i) {
            this.moduleIndex = i;
        }

        @Override
        public int getProblemLevel(Aircraft device) {
            Intrinsics.checkNotNullParameter(device, "device");
            return 1048581;
        }

        @Override
        public String getProblemKey(Aircraft device) {
            Intrinsics.checkNotNullParameter(device, "device");
            // For module 2 this gives "UAV_PROBLEM_POWER_M2"; the status detectors share the
            // prefix but add "_STATUS_" and a code.
            return "UAV_PROBLEM_POWER_M" + this.moduleIndex;
        }

        @Override
        public boolean isProblemActive(Aircraft device) {
            Intrinsics.checkNotNullParameter(device, "device");
            if (!(device instanceof Uav)) {
                device = null;
            }
            Uav uav = (Uav) device;
            if (uav == null) {
                return false;
            }
            // Every condition must hold: flying, low battery, at least one point of type 19, and a
            // module found for this index that is not ready. If findPoint finds no module for the
            // index, the result is false, not true.
            if (!uav.isFlying()) {
                return false;
            }
            if (!uav.isLowBattery()) {
                return false;
            }
            if (!uav.deviceInfo.hasPointOfType(19)) {
                return false;
            }
            ModuleInfo findModuleByIndex = uav.deviceInfo.findPoint(19, this.moduleIndex);
            if (findModuleByIndex != null && !findModuleByIndex.isReady()) {
                return true;
            }
            return false;
        }

        @Override
        public String getProblemMessage() {
            String string;
            // Builds "M 2 " for module 2, then appends the module name and the offline text with
            // no space between them. Each of the two lookups falls back to "[String Error]" on its
            // own.
            StringBuilder withModuleName = TextUtils2.newBuilder("M ").append(this.moduleIndex).append(' ');
            int resId = StringResources.p_uav_module_name_0x13;
            String conventionalStrings = "[String Error]";
            try {
                Resources resources = ResUtils.resources;
                if (resources != null) {
                    string = resources.getString(resId);
                    Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId)");
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("resources");
                    throw null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                string = conventionalStrings;
            }
            withModuleName.append(string);
            int resId2 = StringResources.p_uav_main_module_offline;
            try {
                Resources resources2 = ResUtils.resources;
                if (resources2 != null) {
                    conventionalStrings = resources2.getString(resId2);
                    Intrinsics.checkNotNullExpressionValue(conventionalStrings, "resources.getString(resId)");
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("resources");
                    throw null;
                }
            } catch (Exception e2) {
                // On failure conventionalStrings keeps its initial "[String Error]", which is then
                // appended.
                e2.printStackTrace();
            }
            withModuleName.append(conventionalStrings);
            return withModuleName.toString();
        }
    }

    public static final class PowerStatusProblem extends ProblemDetector {
        public final int expectedStatus;
        public final int messageResId;
        /**
         * A 1-based module number; entry moduleIndex - 1 of the status array is read.
         */
        public final int moduleIndex;

        public PowerStatusProblem(int i, int i2, int i3) {
            this.moduleIndex = i;
            this.expectedStatus = i2;
            this.messageResId = i3;
        }

        @Override
        public int getProblemLevel(Aircraft device) {
            Intrinsics.checkNotNullParameter(device, "device");
            return 1048581;
        }

        @Override
        public String getProblemKey(Aircraft device) {
            Intrinsics.checkNotNullParameter(device, "device");
            // For module 3 and status 5 this gives "UAV_PROBLEM_POWER_M3_STATUS_5", which keeps
            // the 24 status detectors distinct.
            return "UAV_PROBLEM_POWER_M" + this.moduleIndex + "_STATUS_" + this.expectedStatus;
        }

        @Override
        public boolean isProblemActive(Aircraft device) {
            Intrinsics.checkNotNullParameter(device, "device");
            if (!(device instanceof Uav)) {
                device = null;
            }
            Uav uav = (Uav) device;
            boolean z = false;
            if (uav == null) {
                return false;
            }
            // With a status array of length 2, modules 1 and 2 read entries 0 and 1, and modules 3
            // and 4 return false here.
            if (this.moduleIndex > uav.getPowerStatus().getStatus().length) {
                return false;
            }
            if (this.moduleIndex - 1 < 0) {
                return false;
            }
            // Active while the entry equals expectedStatus. Since an entry holds one value, at
            // most one of a module's six status detectors is active at a time.
            if (uav.getPowerStatus().getStatus()[this.moduleIndex - 1] == this.expectedStatus) {
                z = true;
            }
            return z;
        }

        @Override
        public String getProblemMessage() {
            String string;
            // Produces "M3" followed directly by the status text, with no space, unlike the "M 3 "
            // prefix of ModuleOfflineProblem.
            StringBuilder builder = TextUtils2.newBuilder("M");
            builder.append(this.moduleIndex);
            String conventionalStrings = "[String Error]";
            int resId = this.messageResId;
            try {
                Resources resources = ResUtils.resources;
                if (resources != null) {
                    string = resources.getString(resId);
                    Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId)");
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("resources");
                    throw null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                string = conventionalStrings;
            }
            builder.append(string);
            return builder.toString();
        }
    }

    public static final class TempWarningProblem extends ProblemDetector {
        public final int moduleIndex;

        public TempWarningProblem(int i) {
            this.moduleIndex = i;
        }

        @Override
        public int getProblemLevel(Aircraft device) {
            Intrinsics.checkNotNullParameter(device, "device");
            return 1048581;
        }

        @Override
        public String getProblemKey(Aircraft device) {
            Intrinsics.checkNotNullParameter(device, "device");
            // Built by appendWithIndex from the shared "UAV_PROBLEM_POWER_M" prefix, the module
            // index and "_TEMP_WARNING".
            return TextUtils2.appendWithIndex(new StringBuilder().append("UAV_PROBLEM_POWER_M"), this.moduleIndex, "_TEMP_WARNING");
        }

        @Override
        public boolean isProblemActive(Aircraft device) {
            Intrinsics.checkNotNullParameter(device, "device");
            if (!(device instanceof Uav)) {
                device = null;
            }
            Uav uav = (Uav) device;
            boolean z = false;
            if (uav == null) {
                return false;
            }
            int i = this.moduleIndex;
            // Accepts module indices 1 to 5; the enclosing constructor only passes 1 to 4.
            if (i - 1 < 0 || i - 1 > 4) {
                return false;
            }
            // Either temperature above 90 triggers: 90 does not and 91 does. Both arrays are read
            // at moduleIndex - 1.
            if (uav.getPowerStatus().getCpuTemp()[this.moduleIndex - 1] > 90 || uav.getPowerStatus().getMosBoardTemp()[this.moduleIndex - 1] > 90) {
                z = true;
            }
            return z;
        }

        /**
         * Returns an empty message, unlike the other power children, which all build text from
         * resources.
         */
        @Override
        public String getProblemMessage() {
            return "";
        }
    }
}
