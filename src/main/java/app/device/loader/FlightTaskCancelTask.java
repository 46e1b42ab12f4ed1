/*
 * Sends a cancel-decode command for one flight task id over the given session, waits for the
 * device reply, and posts LOADING and then SUCCESS with the reply or FAIL. The command API and
 * client come from static fields of DeviceStatusSync; if they are null, the run ends in FAIL
 * through the catch. run blocks while it waits, so it belongs on a worker thread.
 */
package app.device.loader;

import app.session.core.Session;
import app.session.protocol.selvemex.ResponseHandler;
import app.session.protocol.selvemex.SelveMexService;
import app.device.session.DeviceStatusSync;
import app.net.client.RequestResult;

import com.ralranix.agri.operation.session.protocol.selvemex.model.FlightTaskDecodeCancel;
import com.ralranix.cloud.util.RequestState;

import androidx.lifecycle.MutableLiveData;

/**
 * 取消无人机任务解码
 */
public final class FlightTaskCancelTask implements Runnable {
    public final MutableLiveData<RequestResult<FlightTaskDecodeCancel>> result;
    public final String taskId;
    public final Session session;

    public FlightTaskCancelTask(MutableLiveData<RequestResult<FlightTaskDecodeCancel>> result, String taskId, Session session) {
        this.result = result;
        this.taskId = taskId;
        this.session = session;
    }

    @Override
    public final void run() {
        try {
            result.postValue(new RequestResult<>(RequestState.LOADING,null,null));
            DeviceStatusSync.DeviceStatusUpdater deviceStatusUpdater = DeviceStatusSync.companion;

            SelveMexService commandApi = DeviceStatusSync.commandApi;

            FlightTaskDecodeCancel flightTaskDecodeCancel = new FlightTaskDecodeCancel();
            // The device is told which task to cancel through the "id" parameter; taskId is passed
            // on without any check.
            flightTaskDecodeCancel.addParam("id", taskId);
            ResponseHandler<FlightTaskDecodeCancel> command = commandApi.flightTaskDecodeCancel(flightTaskDecodeCancel);

            // A timeout of 1000 and a deadline of 2500 go to the session request, and get() waits
            // for the decoded reply.
            FlightTaskDecodeCancel data = session.newRequest(command)
                    .withClient(DeviceStatusSync.client)
                    .prepare()
                    .withTimeout(1000)
                    .withDeadline(2500)
                    .noTimeout().get();
            if (data.getSuccess()) {
                result.postValue(new RequestResult<>(RequestState.SUCCESS,null,data));
            } else {
                // A negative reply carries no exception, so observers see FAIL with both the error
                // and the data null.
                result.postValue(new RequestResult<>(RequestState.FAIL,null,null));
            }
        } catch (Exception e) {
            // This also covers a null reply, because calling getSuccess on it throws.
            result.postValue(new RequestResult<>(RequestState.FAIL,e,null));
        }
    }
}
