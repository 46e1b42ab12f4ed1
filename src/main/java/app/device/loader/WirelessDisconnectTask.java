/*
 * Tells the device to drop its Wi-Fi connection through the given session and the static command
 * API and client of DeviceStatusSync. It posts LOADING, waits for the reply, and then posts
 * SUCCESS with it or FAIL. It is created by WirelessViewModel.disconnect and runs on that view
 * model's thread pool.
 */
package app.device.loader;

import app.session.core.Session;
import app.session.protocol.selvemex.ResponseHandler;
import app.session.protocol.selvemex.SelveMexService;
import app.device.session.DeviceStatusSync;
import app.net.client.RequestResult;

import com.ralranix.agri.operation.session.protocol.selvemex.model.SelveMexWirelessDisConnect;
import com.ralranix.cloud.util.RequestState;

import androidx.lifecycle.MutableLiveData;

/**
 * 设备断开wifi
 */
public final class WirelessDisconnectTask implements Runnable {
    public final MutableLiveData<RequestResult<SelveMexWirelessDisConnect>> result;
    public final Session session;

    public WirelessDisconnectTask(MutableLiveData<RequestResult<SelveMexWirelessDisConnect>> result, Session session) {
        this.result = result;
        this.session = session;
    }

    @Override
    public final void run() {
        try {
            result.postValue(new RequestResult<>(RequestState.LOADING, null, null));


            DeviceStatusSync.DeviceStatusUpdater deviceStatusUpdater = DeviceStatusSync.companion;
            SelveMexService selveMexService = DeviceStatusSync.commandApi;
            // No parameters are added, so the command names no particular network.
            SelveMexWirelessDisConnect wifiDisconnect = new SelveMexWirelessDisConnect();
            ResponseHandler<SelveMexWirelessDisConnect> command = selveMexService.wirelessDisconnect(wifiDisconnect);
            // It uses the same 10000 timeout and 1500 deadline as the connect and forget tasks.
            SelveMexWirelessDisConnect data = session.newRequest(command)
                    .withClient(DeviceStatusSync.client)
                    .prepare()
                    .withTimeout(10000)
                    .withDeadline(1500).
                    noTimeout().get();

            if (data.getSuccess()) {
                result.postValue(new RequestResult<>(RequestState.SUCCESS, null, data));
            } else {
                // A refused disconnect posts FAIL with both fields null.
                result.postValue(new RequestResult<>(RequestState.FAIL, null, null));
            }
        } catch (Exception e) {
            // Any exception, including one from a null reply, ends the run in FAIL carrying it.
            result.postValue(new RequestResult<>(RequestState.FAIL, e, null));
        }
    }
}
