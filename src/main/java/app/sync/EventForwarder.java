/*
 * Relays each state change an EventTracker reports into the LandSyncTask's progressSubject, read
 * afresh on every call; while that subject is null the event is dropped.
 */
package app.sync;

import app.device.monitor.DeviceEvent2;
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
    public void onStateChanged(DeviceEvent2 event) {
        PublishSubject<DeviceEvent2> subject = task.progressSubject;
        if (subject != null) {
            subject.onNext(event);
        }
    }
}
