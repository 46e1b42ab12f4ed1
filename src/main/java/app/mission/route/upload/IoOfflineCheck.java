package app.mission.route.upload;

import android.content.res.Resources;

import app.common.ResUtils;
import app.resources2.StringResources;
import app.talvevex.RugvDevice;

import kotlin.jvm.internal.Intrinsics;

/**
 * Added for status-4 routes or a null route. A sample is satisfied while module 17 is present and ready (its message names it offline).
 */
public final class IoOfflineCheck extends CountingChecker {
    @Override
    public String getMessage() {
        int resId = StringResources.r_ugv_io_module_offline;
        String value = "[String Error]";
        // Any exception, including the throw null on unset resources, prints its trace and returns
        // "[String Error]".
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
            return value;
        }
    }

    @Override
    public boolean isSatisfied(RugvDevice rugv) {
        Intrinsics.checkNotNullParameter(rugv, "rugv");
        return rugv.deviceStatus.hasValidPoint(17);
    }
}
