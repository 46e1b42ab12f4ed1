/*
 * Maps the Integer result of a calibration task to the progress listener. A code of 2 reports
 * success. A code of -2 reports the p_uav_spread_calibration_fail_4 text. Every other value,
 * including -1 and null, reports the p_uav_spread_calibration_fail_3 text. Each string lookup
 * falls back to "[String Error]" when it fails, so onError is called even when resources are
 * unavailable. With no listener, nothing happens for any code.
 */
package app.uav.spread.ui;

import android.content.res.Resources;

import app.common.ResUtils;
import app.uav.resource.StringResources;

import app.geo.coordinates.task.BaseTask;

import com.ralranix.agri.operation.uav.p.component.uav.detail.spread.SpreadCommandOperation;

import kotlin.jvm.internal.Intrinsics;

public final class CalibrationFailConsumer<T> implements BaseTask.Callback {

    public final SpreadCommandOperation.ProgressCallback listener;

    public CalibrationFailConsumer(SpreadCommandOperation.ProgressCallback progressCallback) {
        this.listener = progressCallback;
    }

    @Override
    public void onResult(Object obj) {
        // The callback value must be an Integer or null; null is handled by the checks below and
        // ends in the fail_3 branch.
        Integer num = (Integer) obj;
        String str;
        // Code 2 is the only success path; onSuccess takes no argument.
        if (num != null && num.intValue() == 2) {
            SpreadCommandOperation.ProgressCallback progressCallback = this.listener;
            if (progressCallback != null) {
                progressCallback.onSuccess();
                return;
            }
            return;
        }
        // Codes other than -1 go into this block. Code -1 goes to the final else branch, which
        // uses the same fail_3 text as the catch-all branch. Examples: -2 gives fail_4; 5, 0, 1 or
        // null give fail_3.
        if (num == null || num.intValue() != -1) {
            if (num == null || num.intValue() != -2) {
                SpreadCommandOperation.ProgressCallback progressCallback2 = this.listener;
                if (progressCallback2 != null) {
                    int i = StringResources.p_uav_spread_calibration_fail_3;
                    try {
                        Resources resources = ResUtils.resources;
                        // If ResUtils.resources was never set, the throw below is caught by the
                        // surrounding catch, so the listener gets "[String Error]" instead of an
                        // exception.
                        if (resources != null) {
                            str = resources.getString(i);
                            Intrinsics.checkNotNullExpressionValue(str, "resources.getString(resId)");
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("resources");
                            throw null;
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        str = "[String Error]";
                    }
                    // Unknown codes are reported through onError, not ignored.
                    progressCallback2.onError(str);
                    return;
                }
                return;
            }
            SpreadCommandOperation.ProgressCallback progressCallback3 = this.listener;
            if (progressCallback3 != null) {
                int i2 = StringResources.p_uav_spread_calibration_fail_4;
                try {
                    Resources resources2 = ResUtils.resources;
                    if (resources2 != null) {
                        str = resources2.getString(i2);
                        Intrinsics.checkNotNullExpressionValue(str, "resources.getString(resId)");
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("resources");
                        throw null;
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                    str = "[String Error]";
                }
                progressCallback3.onError(str);
            }
        } else if (this.listener != null) {
            int i3 = StringResources.p_uav_spread_calibration_fail_3;
            try {
                Resources resources3 = ResUtils.resources;
                if (resources3 != null) {
                    str = resources3.getString(i3);
                    Intrinsics.checkNotNullExpressionValue(str, "resources.getString(resId)");
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("resources");
                    throw null;
                }
            } catch (Exception e4) {
                e4.printStackTrace();
                str = "[String Error]";
            }
            this.listener.onError(str);
        }
    }
}
