/*
 * Asks the device to delete one flight task by id through the given session and the static command
 * API and client of DeviceStatusSync. It posts LOADING, then waits for the reply and posts SUCCESS
 * with it or FAIL. It blocks while it waits, so it is meant to run on an executor thread, as the
 * other loader tasks are.
 */
package app.device.loader;

import app.session.core.Session;
import app.session.protocol.selvemex.ResponseHandler;
import app.session.protocol.selvemex.SelveMexService;
import app.device.session.DeviceStatusSync;
import app.net.client.RequestResult;

import com.ralranix.agri.operation.session.protocol.selvemex.model.FlightTaskDelete;
import com.ralranix.cloud.util.RequestState;

import androidx.lifecycle.MutableLiveData;

/**
 * 删除无人机任务
 */
public final class FlightTaskDeleteTask implements Runnable {
    public final MutableLiveData<RequestResult<FlightTaskDelete>> result;
    public final String taskId;
    public final Session session;

    public FlightTaskDeleteTask(MutableLiveData<RequestResult<FlightTaskDelete>> result, String taskId, Session session) {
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

            FlightTaskDelete flightTaskDelete = new FlightTaskDelete();
            // The task is identified only by the "id" parameter; a null or unknown id is left to
            // the device to reject.
            flightTaskDelete.addParam("id", taskId);
            ResponseHandler<FlightTaskDelete> command = commandApi.flightTaskDelete(flightTaskDelete);

            // The timeout here is 10000, ten times the cancel task's 1000, while the deadline
            // stays at 2500.
            FlightTaskDelete data = session.newRequest(command)
                    .withClient(DeviceStatusSync.client)
                    .prepare()
                    .withTimeout(10000)
                    .withDeadline(2500)
                    .noTimeout().get();
            if (data.getSuccess()) {
                result.postValue(new RequestResult<>(RequestState.SUCCESS,null,data));
            } else {
                // A refused delete is reported as FAIL with no exception attached.
                result.postValue(new RequestResult<>(RequestState.FAIL,null,null));
            }
        } catch (Exception e) {
            // Exceptions from the session, or from a null reply, end as FAIL carrying the
            // exception.
            result.postValue(new RequestResult<>(RequestState.FAIL,e,null));
        }
    }
}
