package app.device.loader;

import androidx.lifecycle.MutableLiveData;

import app.device.session.DeviceStatusSync;
import app.flight.task.FlightTaskInfo;
import app.net.client.RequestResult;
import app.session.core.Session;

import com.ralranix.agri.operation.session.protocol.selvemex.model.FlightTask;
import com.ralranix.cloud.util.RequestState;
import com.xaircraft.support.geo.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the station's flight tasks ("/task/list") with the given state filter (-1 for all) and
 * posts them as the home's task rows.
 */
public final class FlightTaskListLoader implements Runnable {
    public final MutableLiveData<RequestResult<List<FlightTaskInfo>>> result;
    public final int state;
    public final Session session;

    public FlightTaskListLoader(MutableLiveData<RequestResult<List<FlightTaskInfo>>> result, int state, Session session) {
        this.result = result;
        this.state = state;
        this.session = session;
    }

    @Override
    public void run() {
        try {
            result.postValue(new RequestResult<>(RequestState.LOADING, null, null));
            FlightTask request = new FlightTask();
            request.addParam("state", state);
            FlightTask reply = session.newRequest(DeviceStatusSync.commandApi.flightTask(request))
                    .withClient(DeviceStatusSync.client)
                    .prepare()
                    .withTimeout(3000)
                    .noTimeout().get();
            List<FlightTaskInfo> tasks = new ArrayList<>();
            for (FlightTask.File file : reply.getData().getFiles()) {
                tasks.add(toInfo(file));
            }
            result.postValue(new RequestResult<>(RequestState.SUCCESS, null, tasks));
        } catch (Exception e) {
            result.postValue(new RequestResult<>(RequestState.FAIL, e, null));
        }
    }

    /** One task as its row reads it (the fields that FlightTaskAdapter shows). */
    static FlightTaskInfo toInfo(FlightTask.File file) {
        FlightTaskInfo info = new FlightTaskInfo();
        info.remark = file.getId();
        info.code = file.getTaskName();
        info.createdTime = file.getCreateTime();
        info.pointCount = file.getMode();
        info.spacing = file.getArea();
        info.lengthMeters = file.getResolution();
        info.distance = file.getHeight();
        info.status = file.getPixels();
        info.name = file.getCameraType() != null ? file.getCameraType() : "";
        info.areaMu = file.getSpeed();
        info.lineCount = file.getState();
        if (file.getBounds() != null) {
            for (FlightTask.Bound bound : file.getBounds()) {
                info.waypoints.add(new LatLng(bound.getLat(), bound.getLng()));
            }
        }
        return info;
    }
}
