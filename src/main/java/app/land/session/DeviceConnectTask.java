/*
 * Checks that the selected device answers over a session. It reads the link profile config, calls
 * reset on the shared device state, then fills that state through status, station, RTK and
 * device-info fetches, reporting progress steps 1 to 5 and finally 10. Success returns true;
 * failures surface as SessionException or pass through with their own type.
 */
package app.land.session;

import app.device.model2.Device2;
import app.device.model2.DeviceStateHolder;
import app.device.model2.DeviceStatus2;
import app.session.core.Session;
import app.task.TaskRunner;

import com.ralranix.agri.mapping.rover.exception.SessionException;
import com.ralranix.agri.operation.session.exception.CommandTimeoutException;
import com.ralranix.agri.operation.session.session.XLinkProfileUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Loads the status of the selected device and checks that it is online.
 */
public final class DeviceConnectTask extends TaskRunner {
    public final Session session;

    public DeviceConnectTask(Session session) {
        super();
        Intrinsics.checkNotNullParameter(session, "session");
        this.session = session;
    }

    @Override
    public Object compute() throws SessionException, InterruptedException {
        try {
            Device2 device = DeviceSelection.selectedDevice;
            // With no device chosen in DeviceSelection the task fails; this RuntimeException is
            // then wrapped below as SessionException 401.
            if (device == null) {
                throw new RuntimeException("No Device Selected");
            }
            publishProgress(1);
            XLinkProfileUtils.readConfig$default(XLinkProfileUtils.INSTANCE, this.session, 0, 2);
            DeviceStateHolder.INSTANCE.reset();
            // Every fetch below writes into this one shared state object, which the version check
            // reads afterwards.
            DeviceStatus2 status = DeviceStateHolder.INSTANCE.state;
            RtkInfoFetcher.INSTANCE.fetchDeviceStatus(this.session, device, status, 5);
            RtkInfoFetcher.INSTANCE.fetchDeviceStatus(this.session, device, status, 5);
            publishProgress(2);
            RtkInfoFetcher.INSTANCE.fetchDeviceStatus(this.session, device, status, 2);
            publishProgress(3);
            RtkInfoFetcher.INSTANCE.fetchStationConfig(this.session, device, status, 2);
            publishProgress(4);
            RtkInfoFetcher.INSTANCE.fetchRtkConfig(this.session, device, status, 2);
            publishProgress(5);
            RtkInfoFetcher.INSTANCE.fetchDeviceInfo(this.session, device, status, 2);
            // A 300 ms pause comes before the online check; the device counts as online only when
            // the fetched version is positive, otherwise the task fails with code 402.
            Thread.sleep(300);
            if (!(status.version > 0)) {
                throw new SessionException(402, "Device is not online");
            }
            publishProgress(10);
            return Boolean.TRUE;
        } catch (Exception e) {
            // SessionException, CommandTimeoutException and InterruptedException keep their type;
            // anything else, such as the missing-device error, becomes SessionException 401 with
            // the original as its cause.
            if (e instanceof SessionException) {
                throw e;
            }
            if (e instanceof CommandTimeoutException) {
                throw e;
            }
            if (e instanceof InterruptedException) {
                throw e;
            }
            SessionException wrapped = new SessionException(401, "unknown");
            wrapped.initCause(e);
            throw wrapped;
        }
    }
}
