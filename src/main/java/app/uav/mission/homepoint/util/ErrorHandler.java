/*
 * Callback that reports a failed operation whatever result object it receives. It looks up the
 * localized failure string and falls back to "[String Error]" if resources are unset or the lookup
 * throws. It then shows the string as a toast with duration argument 2000 on KitUtil's application
 * and speaks it through the MessageBus engine.
 */
package app.uav.mission.homepoint.util;

import android.app.Application;
import android.content.res.Resources;

import app.ui.timer.task.ResourceTask.ResultCallback;
import app.uav.resource.StringResources;
import app.geo.coordinates.kit.KitUtil;
import app.common.ResUtils;
import app.speech.MessageBus;
import app.speech.MessageBusHolder;
import me.widget.toast.SafeToast;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class ErrorHandler implements ResultCallback {

    @Override
    public void onResult(Object error) {
        int resId = StringResources.p_uav_op_fail;
        String str;
        try {
            Resources resources = ResUtils.resources;
            if (resources == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resources");
                throw null;
            }
            str = resources.getString(resId);
            Intrinsics.checkNotNullExpressionValue(str, "resources.getString(resId)");
        } catch (Exception e) {
            e.printStackTrace();
            str = "[String Error]";
        }
        Application application = KitUtil.application;
        // If KitUtil.application was never set, this throws NullPointerException with the given
        // message, so neither the toast nor the speech happens.
        Objects.requireNonNull(application, "KitUtil must preDeploy!");
        SafeToast.makeText(application, str, 2000).show();
        Intrinsics.checkNotNullParameter(str, "message");
        ((MessageBus) MessageBusHolder.getEngine()).speak(str);
    }
}
