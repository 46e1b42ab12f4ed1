/*
 * Tests whether the target answers a command. fetchData sends a command with source 0 to the
 * request address over the session, with a timeout of 5. It reports true only if the reply is
 * Boolean true, and a null result counts as false.
 */
package app.route.session.listener;

import app.session.core.Addressable;
import app.session.core.Session;
import app.geo.coordinates.task.ResultTask;
import com.ralranix.agri.operation.session.protocol.CommandManager;

/**
 * 连通性测试
 */
public final class ConnectionReadyCheck extends ResultTask {
    public final Session commandChannel;
    public final Addressable request;

    public ConnectionReadyCheck(Session commandChannel, Addressable request) {
        this.commandChannel = commandChannel;
        this.request = request;
    }

    @Override
    public Object fetchData() {
        Boolean result = (Boolean) commandChannel.newRequest(
                        CommandManager.instance.createCommand().setSource(0))
                .setTarget(request)
                .setTimeout(5)
                .send()
                .getResult();
        return result != null && result;
    }

}
