package app.device.loader;

import app.session.core.Session;
import app.res.string.AppExecutors2;
import app.net.client.RequestResult;

import com.ralranix.agri.operation.session.protocol.selvemex.model.SelveMexWirelessConnect;

import java.util.concurrent.Executor;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

/**
 * 设备和热点连接
 */
public final class WirelessViewModel extends ViewModel {
    /**
     * All requests share this pool, so concurrent calls run in parallel and are not ordered.
     */
    public final Executor executor = new AppExecutors2().threadPool;

    public WirelessViewModel() {
    }

    /**
     * Returns at once with a new holder per call. LOADING and the outcome arrive later from the
     * pool thread.
     */
    public final r<RequestResult<SelveMexWirelessConnect>> connect(Session session, String ssid, String password) {
        Intrinsics.checkNotNullParameter(session, "session");
        Intrinsics.checkNotNullParameter(ssid, "ssid");
        Intrinsics.checkNotNullParameter(password, "password");
        r<RequestResult<SelveMexWirelessConnect>> result = new r<>();
        executor.execute(new WirelessConnectTask(result, ssid, password, session));
        return result;
    }
}
