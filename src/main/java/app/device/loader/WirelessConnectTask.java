/*
 * Tells the device to join a Wi-Fi network with the given SSID and password through the session,
 * using the command API and client from DeviceStatusSync. It posts LOADING, blocks until the reply
 * comes, then posts SUCCESS with the reply or FAIL. WirelessViewModel.connect creates it and runs
 * it on its thread pool.
 */
package app.device.loader;

import app.session.core.Session;
import app.session.protocol.selvemex.ResponseHandler;
import app.session.protocol.selvemex.SelveMexService;
import app.device.session.DeviceStatusSync;
import app.net.client.RequestResult;

import com.ralranix.agri.operation.session.protocol.selvemex.model.SelveMexWirelessConnect;
import com.ralranix.cloud.util.RequestState;

import androidx.lifecycle.MutableLiveData;

/**
 * 连接wifi热点
 */
public final class WirelessConnectTask implements Runnable {
    public final MutableLiveData<RequestResult<SelveMexWirelessConnect>> result;
    /**
     * Sent as the "ssid" parameter exactly as given.
     */
    public final String ssid;
    /**
     * Sent as the "password" parameter exactly as given; this class does no null or length check.
     */
    public final String password;
    public final Session session;

    public WirelessConnectTask(MutableLiveData<RequestResult<SelveMexWirelessConnect>> result, String ssid, String password, Session session) {
        this.result = result;
        this.ssid = ssid;
        this.password = password;
        this.session = session;
    }

    @Override
    public final void run() {
        try {
            result.postValue(new RequestResult<>(RequestState.LOADING, null, null));

            DeviceStatusSync.DeviceStatusUpdater deviceStatusUpdater = DeviceStatusSync.companion;
            SelveMexService selveMexService = DeviceStatusSync.commandApi;
            SelveMexWirelessConnect wifiConnect = new SelveMexWirelessConnect();
            wifiConnect.addParam("ssid", ssid);
            wifiConnect.addParam("password", password);
            ResponseHandler<SelveMexWirelessConnect> command = selveMexService.wirelessConnect(wifiConnect);
            // A timeout of 10000 and a deadline of 1500 are passed, and get() waits for the
            // device's answer.
            SelveMexWirelessConnect data = session.newRequest(command)
                    .withClient(DeviceStatusSync.client)
                    .prepare()
                    .withTimeout(10000)
                    .withDeadline(1500).
                    noTimeout().get();

            if (data.getSuccess()) {
                result.postValue(new RequestResult<>(RequestState.SUCCESS, null, data));
            } else {
                // A device that refuses the network gives FAIL with no exception or data.
                result.postValue(new RequestResult<>(RequestState.FAIL, null, null));
            }
        } catch (Exception e) {
            // Errors while sending or waiting, and a null reply, end here as FAIL with the
            // exception.
            result.postValue(new RequestResult<>(RequestState.FAIL, e, null));
        }
    }
}
