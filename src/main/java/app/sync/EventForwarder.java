package app.sync;

import com.ralranix.agri.devices.model.DeviceEvent;
import app.device.monitor.EventTracker;

import io.reactivex.subjects.PublishSubject;

/**
 * 把设备事件转发到任务的事件主题。
 */
public final class EventForwarder implements EventTracker.StateListener {
    public final LandSyncTask task;

    public EventForwarder(LandSyncTask task) {
        this.task = task;
    }

    @Override
    public void onStateChanged(DeviceEvent event) {
        PublishSubject<DeviceEvent> subject = task.progressSubject;
        // Events that arrive while the task has no progress subject are dropped, not queued.
        if (subject != null) {
            subject.onNext(event);
        }
    }
}
