package app.device.session;

import app.rc.protocol.RcCommandApi;

import com.ralranix.agri.operation.session.protocol.CommandManager;

/**
 * The station home's RC poll: whether it runs and its looper; the RC command API and the flag that
 * forces the next module read are shared by every poll.
 */
public final class DeviceSessionHolder {
    public static final RcCommandApi protocolApi = CommandManager.INSTANCE.getRcCommand();
    public static volatile boolean forceModuleRefresh = true;

    public volatile boolean running;
    public RcDataLooperTask looperTask;
}
