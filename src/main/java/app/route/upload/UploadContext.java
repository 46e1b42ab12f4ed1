package app.route.upload;

import android.content.res.Resources;

import app.common.ResUtils;
import app.session.core.Addressable;
import app.session.core.Session;

import com.ralranix.agri.operation.uav.p.component.route.model.build.RouteProject;

import java.util.HashMap;

import o0.i.b.f;

public final class UploadContext {
    /**
     * Steps read this to stop early: SprayDisableStep before each segment, and DsmUploadStep by
     * passing it to its updater.
     */
    public boolean cancelled;
    public Listener listener;
    public final Session session;
    public final Addressable endpoint;
    public final RouteProject project;

    public UploadContext(Session session, Addressable addressable, RouteProject routeProject) {
        f.e(session, "session");
        f.e(addressable, "endpoint");
        f.e(routeProject, "project");
        this.session = session;
        this.endpoint = addressable;
        this.project = routeProject;
        new HashMap<>();
    }

    /**
     * Any failure in the lookup yields "[String Error]" instead of throwing, so a missing string
     * cannot abort an upload step.
     */
    public final String resolveString(int resId) {
        String str;
        try {
            Resources resources = ResUtils.resources;
            if (resources == null) {
                f.m("resources");
                throw null;
            }
            str = resources.getString(resId);
            f.d(str, "resources.getString(resId)");
        } catch (Exception e) {
            e.printStackTrace();
            str = "[String Error]";
        }
        return str;
    }

    /**
     * With no listener set, the event is dropped.
     */
    public final void dispatch(Object obj) {
        f.e(obj, "obj");
        if (this.listener != null) {
            f.c(listener);
            listener.onEvent(obj);
        }
    }

    public interface Listener {
        void onEvent(Object t);
    }
}
