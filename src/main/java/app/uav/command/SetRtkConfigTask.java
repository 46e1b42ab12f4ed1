/*
 * Pushes an RTK network configuration with a fixed source, port, device id and credentials to the
 * UAV, over the local session only. fetchData returns true on success and throws otherwise, so
 * callers never receive false.
 */
package app.uav.command;

import app.session.core.Addressable;
import app.session.core.Session;
import app.geo.coordinates.task.ResultTask;
import app.uav.model.Uav;
import com.ralranix.agri.operation.session.protocol.CommandManager;
import com.ralranix.agri.operation.session.protocol.fc.model.SetRTKConfigData;
import com.ralranix.agri.operation.uav.p.base.exception.FailureException;
import uav.session.helper.SessionHelper;

public final class SetRtkConfigTask extends ResultTask<Boolean> {

    public final Uav uav;
    public final int port;
    public final String devId;
    public final String user;
    public final String password;

    public SetRtkConfigTask(Uav uav, int port, String devId, String user, String password) {
        this.uav = uav;
        this.port = port;
        this.devId = devId;
        this.user = user;
        this.password = password;
    }

    @Override
    public Boolean fetchData() throws FailureException {
        SessionHelper sessionHelper = SessionHelper.INSTANCE;
        Session session = sessionHelper.currentSession();
        // There is no remote fallback: a missing local session or endpoint throws
        // IllegalArgumentException before anything is sent.
        if (session == null)
            throw new IllegalArgumentException("no session");
        Addressable endpoint = this.uav.getCurrentPoint();
        if (endpoint == null)
            throw new IllegalArgumentException("no endpoint");
        // The RTK status name is cleared before sending and stays cleared even if the command
        // fails.
        this.uav.getRtkStatus().setName("");
        // Unlike the other command tasks here, this request sets neither retries nor a timeout.
        Boolean response = ((Boolean)
                (session.newRequest(CommandManager.INSTANCE.getGpsCommand().setRtkConfig(
                        new SetRTKConfigData(SetRTKConfigData.FLAGS_NET,
                                SetRTKConfigData.SOURCE_FIXED, port, devId, user, password)))
                        .to(endpoint)
                        .send().result()));
         boolean result;
        if (response != null) { result = response;}
        else {result = false;}
        // A null reply counts as failure.
        if(!result) throw new FailureException();
        return result;
    }
}
