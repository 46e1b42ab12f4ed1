package app.device.loader;

import androidx.lifecycle.MutableLiveData;

import app.device.session.DeviceStatusSync;
import app.net.client.RequestResult;
import app.session.core.Session;

import com.ralranix.agri.operation.session.protocol.selvemex.model.FlightTaskDecodeMode;
import com.ralranix.cloud.util.RequestState;

/**
 * Processes a flight task again in the chosen decode mode (1 fast, 2 normal, 3 mountainous):
 * "/task/modify" with the task's id and the mode.
 */
public final class FlightTaskDecodeLoader implements Runnable {
    public final MutableLiveData<RequestResult<Object>> result;
    public final String taskId;
    public final int mode;
    public final Session session;

    public FlightTaskDecodeLoader(MutableLiveData<RequestResult<Object>> result, String taskId, int mode, Session session) {
        this.result = result;
        this.taskId = taskId;
        this.mode = mode;
        this.session = session;
    }

    @Override
    public void run() {
        try {
            result.postValue(new RequestResult<>(RequestState.LOADING, null, null));
            FlightTaskDecodeMode request = new FlightTaskDecodeMode();
            request.addParam("id", taskId);
            request.addParam("mode", mode);
            FlightTaskDecodeMode reply = session.newRequest(DeviceStatusSync.commandApi.flightTaskDecodeMode(request))
                    .withClient(DeviceStatusSync.client)
                    .prepare()
                    .withTimeout(3000)
                    .noTimeout().get();
            result.postValue(new RequestResult<>(reply.getSuccess() ? RequestState.SUCCESS : RequestState.FAIL, null, reply));
        } catch (Exception e) {
            result.postValue(new RequestResult<>(RequestState.FAIL, e, null));
        }
    }
}
