/*
 * Fetches the XLink 5-in-1 network status from the UAV's current point through the current
 * session, with no retry or timeout set, and returns the reply cast to
 * XLink5in1NetworkStatusResult. A null UAV, session or reply makes checkNotNull throw instead of
 * returning null.
 */
package uav.session.task;

import app.geo.coordinates.task.ResultTask;
import app.session.core.Addressable;
import app.session.core.Session;
import app.uav.model.Uav;

import com.ralranix.agri.operation.session.protocol.CommandManager;
import com.ralranix.agri.operation.session.protocol.fc.model.other.XLink5in1NetworkStatusResult;

import kotlin.jvm.internal.Intrinsics;
import uav.session.helper.SessionHelper;

public final class XLink5in1StatusTask extends ResultTask {
    public final Uav uav;

    public XLink5in1StatusTask(Uav uav) {
        this.uav = uav;
    }

    @Override // app.geo.coordinates.task.ResultTask
    public Object fetchData() {
        SessionHelper sessionHelper = SessionHelper.INSTANCE;
        Session currentSession = SessionHelper.currentSession();
        Uav currentUav = this.uav;
        // The UAV is checked before the session, so a missing UAV is reported first.
        Intrinsics.checkNotNull(currentUav);
        Addressable currentPoint = currentUav.getCurrentPoint();
        Intrinsics.checkNotNull(currentSession);
        Object result = currentSession.newRequest(CommandManager.instance.getOtherCommand().getNetworkStatus()).target(currentPoint).execute().getResultOrNull();
        Intrinsics.checkNotNull(result);
        return (XLink5in1NetworkStatusResult) result;
    }
}
