/*
 * Tells the device to forget a saved Wi-Fi network by SSID through the session, using the command
 * API and client from DeviceStatusSync. It posts LOADING, blocks for the reply, then posts SUCCESS
 * with the reply or FAIL. WirelessViewModel.forgetWireless runs it on a pool thread.
 */
package app.device.loader;

import app.session.core.Session;
import app.session.protocol.selvemex.ResponseHandler;
import app.session.protocol.selvemex.SelveMexService;
import app.device.session.DeviceStatusSync;
import app.net.client.RequestResult;

import com.ralranix.agri.operation.session.protocol.selvemex.model.SelveMexWirelessForget;
import com.ralranix.cloud.util.RequestState;

import androidx.lifecycle.MutableLiveData;

/**
 * 设备忘记wifi热点
 */
public final class WirelessForgetTask implements Runnable {
    public final MutableLiveData<RequestResult<SelveMexWirelessForget>> result;

    /**
     * The only thing that picks the network to forget; it is not checked for null here or in
     * forgetWireless.
     */
    public final String ssid;

    public final Session session;

    public WirelessForgetTask(MutableLiveData<RequestResult<SelveMexWirelessForget>> result, String ssid, Session session) {
        this.result = result;
        this.ssid = ssid;
        this.session = session;
    }


    @Override
    public final void run() {
        try {
            result.postValue(new RequestResult<>(RequestState.LOADING, null, null));
            DeviceStatusSync.DeviceStatusUpdater deviceStatusUpdater = DeviceStatusSync.companion;

            SelveMexService commandApi = DeviceStatusSync.commandApi;

            SelveMexWirelessForget selveMexWirelessForget = new SelveMexWirelessForget();
            // The SSID goes in the "ssid" parameter, the same key the connect command uses.
            selveMexWirelessForget.addParam("ssid", ssid);
            ResponseHandler<SelveMexWirelessForget> command = commandApi.wirelessForget(selveMexWirelessForget);

            // A timeout of 10000 and a deadline of 1500, matching connect and disconnect.
            SelveMexWirelessForget data = session.newRequest(command)
                    .withClient(DeviceStatusSync.client)
                    .prepare()
                    .withTimeout(10000)
                    .withDeadline(1500)
                    .noTimeout().get();

            if (data.getSuccess()) {
                result.postValue(new RequestResult<>(RequestState.SUCCESS, null, data));
            } else {
                // The device refused: FAIL is posted with no exception attached.
                result.postValue(new RequestResult<>(RequestState.FAIL, null, null));
            }
        } catch (Exception e) {
            // Exceptions and a null reply both end here as FAIL with the exception.
            result.postValue(new RequestResult<>(RequestState.FAIL, e, null));
        }
    }
}
