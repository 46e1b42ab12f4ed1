/*
 * Shared state handed to each upload step: the session and endpoint that commands go to, the route
 * project being uploaded, a cancelled flag that steps poll while running, and an optional
 * listener. Steps report status through dispatch, which passes objects such as strings and
 * progress events straight to the listener. Steps resolve display text through resolveString.
 */
package app.route.upload;

import android.content.res.Resources;

import app.common.ResUtils;
import app.session.core.Addressable;
import app.session.core.Session;

import com.ralranix.agri.operation.uav.p.component.route.model.build.RouteProject;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class UploadContext {
    public boolean cancelled;
    public Listener listener;
    public final Session session;
    public final Addressable endpoint;
    public final RouteProject project;

    public UploadContext(Session session, Addressable addressable, RouteProject routeProject) {
        Intrinsics.checkNotNullParameter(session, "session");
        Intrinsics.checkNotNullParameter(addressable, "endpoint");
        Intrinsics.checkNotNullParameter(routeProject, "project");
        this.session = session;
        this.endpoint = addressable;
        this.project = routeProject;
        new HashMap<>();
    }

    /**
     * When the shared resources are unset, the thrown access exception is caught like any other
     * lookup failure, so the method returns "[String Error]" rather than throwing.
     */
    public final String resolveString(int resId) {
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
        return str;
    }

    /**
     * Does nothing when no listener is set; events are not kept for a listener attached later.
     */
    public final void dispatch(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "obj");
        if (this.listener != null) {
            Intrinsics.checkNotNull(listener);
            listener.onEvent(obj);
        }
    }

    public interface Listener {
        void onEvent(Object t);
    }
}
