package app.device.loader;

import app.device.session.DeviceStatusSync;
import app.net.client.RequestResult;
import app.session.core.Session;

import com.ralranix.agri.operation.session.protocol.selvemex.model.SelveMexCameraConfig;
import com.ralranix.cloud.util.RequestState;

import androidx.lifecycle.MutableLiveData;

/**
 * Sends a camera configuration to the SelveMex station (command 0x17) and reports its reply.
 */
public final class CameraConfigUploadTask implements Runnable {
    public final MutableLiveData<RequestResult<SelveMexCameraConfig>> result;
    public final SelveMexCameraConfig config;
    public final Session session;

    public CameraConfigUploadTask(MutableLiveData<RequestResult<SelveMexCameraConfig>> result,
                                  SelveMexCameraConfig config, Session session) {
        this.result = result;
        this.config = config;
        this.session = session;
    }

    @Override
    public void run() {
        try {
            result.postValue(new RequestResult<>(RequestState.LOADING, null, null));
            SelveMexCameraConfig reply = (SelveMexCameraConfig) session
                    .newRequest(DeviceStatusSync.commandApi.cameraConfig(config))
                    .withClient(DeviceStatusSync.client)
                    .prepare()
                    .withTimeout(3000)
                    .noTimeout()
                    .get();
            result.postValue(reply.getSuccess()
                    ? new RequestResult<>(RequestState.SUCCESS, null, reply)
                    : new RequestResult<>(RequestState.FAIL, new IllegalStateException(reply.getMessage()), null));
        } catch (Exception e) {
            result.postValue(new RequestResult<>(RequestState.FAIL, e, null));
        }
    }
}
