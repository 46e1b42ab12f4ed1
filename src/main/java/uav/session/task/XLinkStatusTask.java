/*
 * Fetches the XLink status from the UAV's current point through the current session and returns
 * the reply cast to XLinkStatusResult. A null session or a null reply makes checkNotNull throw.
 */
package uav.session.task;

import app.geo.coordinates.task.ResultTask;
import app.session.core.Addressable;
import app.session.core.Session;
import app.uav.model.Uav;

import com.ralranix.agri.operation.session.protocol.CommandManager;
import com.ralranix.agri.operation.session.protocol.fc.model.other.XLinkStatusResult;

import kotlin.jvm.internal.Intrinsics;
import uav.session.helper.SessionHelper;

public final class XLinkStatusTask extends ResultTask {
    public final Uav uav;

    public XLinkStatusTask(Uav uav) {
        this.uav = uav;
    }

    @Override // app.geo.coordinates.task.ResultTask
    public Object fetchData() {
        SessionHelper sessionHelper = SessionHelper.INSTANCE;
        Session currentSession = SessionHelper.currentSession();
        Uav currentUav = this.uav;
        Addressable addressable = null;
        // Unlike the session, a null UAV is tolerated; the request is then built with a null
        // target.
        if (currentUav != null) {
            addressable = currentUav.getCurrentPoint();
        }
        Intrinsics.checkNotNull(currentSession);
        Object result = currentSession.newRequest(CommandManager.instance.getOtherCommand().getXLinkStatus()).target(addressable).execute().getResultOrNull();
        Intrinsics.checkNotNull(result);
        return (XLinkStatusResult) result;
    }
}
