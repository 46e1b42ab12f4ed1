/*
 * Reports modules going offline on a RugvDevice as one composite detector. It holds one
 * ModuleOfflineCheck per listed module type. isProblemActive runs each check and reports whether
 * any came out active, while the composite's own level, message and key are placeholders. Each
 * child finds its module in deviceStatus by type and builds its message from the ModuleNames name
 * plus the offline text, with level 1048579.
 */
package app.device.battery.checks;

import android.content.res.Resources;

import app.common.ResUtils;
import app.device.monitor.Aircraft;
import app.device.monitor.detect.ProblemDetector;
import app.device.module.ModuleInfo;
import app.device.R;
import app.talvevex.RugvDevice;
import app.ugv.chart.ModuleNames;
import app.util.TextUtils2;

import java.util.ArrayList;

public final class ModuleChecks extends ProblemDetector {
    public final ArrayList<ProblemDetector> checks = new ArrayList();

    /**
     * The checks run in the listed type order. Adding a type adds one offline check with its own
     * key.
     */
    public ModuleChecks() {
        this.checks.add(new ModuleOfflineCheck(3));
        this.checks.add(new ModuleOfflineCheck(10));
        this.checks.add(new ModuleOfflineCheck(25));
        this.checks.add(new ModuleOfflineCheck(17));
        this.checks.add(new ModuleOfflineCheck(29));
        this.checks.add(new ModuleOfflineCheck(11));
        this.checks.add(new ModuleOfflineCheck(22));
    }

    @Override
    public boolean isProblemActive(Aircraft device) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(device, "device");
        boolean active = false;
        RugvDevice rugv = device instanceof RugvDevice ? (RugvDevice) device : null;
        if (rugv != null) {
            // There is no break, so every module check runs on each call; the result latches true
            // on the first active child.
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

    public final class ModuleOfflineCheck extends ProblemDetector {
        public final int moduleType;

        public ModuleOfflineCheck(int moduleType) {
            super();
            this.moduleType = moduleType;
        }

        @Override
        public String getProblemMessage() {
            // The message is the module name followed by the offline text. If the resource lookup
            // fails, "[String Error]" is appended after the name instead.
            StringBuilder builder = new StringBuilder().append(ModuleNames.moduleName(this.moduleType));
            int resId = R.string.r_ugv_main_module_offline;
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
            return builder.append(string).toString();
        }

        @Override
        public String getProblemKey(Aircraft device) {
            // The key is unique per module type; for example, id "A7" with type 25 gives
            // "A7_1048579_moduleType_25".
            return TextUtils2.checkedBuilder(device, "device").append(device.getId()).append("_1048579_moduleType_").append(this.moduleType).toString();
        }

        @Override
        public boolean isProblemActive(Aircraft device) {
            boolean offline = false;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(device, "device");
            RugvDevice rugv = device instanceof RugvDevice ? (RugvDevice) device : null;
            // The module is looked up only while isFlying and isLowBattery are both true;
            // otherwise the check is inactive without any lookup.
            if (rugv != null && rugv.isFlying() && rugv.isLowBattery()) {
                ModuleInfo module = rugv.deviceStatus.findPointByType(this.moduleType);
                // A type with no matching module counts as not offline.
                offline = module != null && !module.isReady();
            }
            return offline;
        }

        @Override
        public int getProblemLevel(Aircraft device) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(device, "device");
            return 1048579;
        }
    }
}
