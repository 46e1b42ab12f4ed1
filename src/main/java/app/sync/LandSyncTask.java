/*
 * Runs a background loop that, about every half second, turns the problems of each flying aircraft
 * in the device registry into device events on the event tracker. Both collaborators are fetched
 * from ModuleRegistry once, at construction. The loop ends when isRunning() is false, and the
 * method then returns Boolean.TRUE.
 */
package app.sync;

import app.device.monitor.Aircraft;
import app.device.monitor.DeviceProblem;
import app.device.monitor.DeviceRegistry;
import app.device.monitor.EventTracker;
import app.device.monitor.impl.SimpleDeviceEvent;
import app.registry.ModuleRegistry;

import nofly.task.BackgroundTask;

import java.util.List;

/**
 * 定期把飞行中设备的问题转成设备事件。
 */
public final class LandSyncTask extends BackgroundTask {
    public final DeviceRegistry taskStore;
    public final EventTracker eventHub;

    public LandSyncTask() {
        taskStore = ModuleRegistry.getDeviceManager();
        eventHub = ModuleRegistry.getDeviceEventManager();
    }

    @Override
    public Object doInBackground() throws InterruptedException {
        // 更新设备事件。
        while (isRunning()) {
            // The sleep comes first, so the first pass waits 500 ms, and an interrupt during it
            // leaves through InterruptedException instead of the normal return.
            Thread.sleep(500);
            eventHub.setListener(new EventForwarder(this));
            List<Aircraft> list = taskStore.getDevices();
            // Runs once per pass, after the device list is read and before any updateEvent of that
            // pass.
            eventHub.decayEvents();
            for (Aircraft device : list) {
                // Aircraft on the ground contribute nothing this pass, whatever problems they
                // hold.
                if (!device.isFlying()) {
                    continue;
                }
                List<DeviceProblem> problems = device.getProblemStore().getAll();
                for (DeviceProblem problem : problems) {
                    // One fresh event per problem: id, details as source, code as key, message,
                    // timestamp as lastTime and warmer are copied over.
                    SimpleDeviceEvent event = new SimpleDeviceEvent();
                    event.setEventId(problem.getId());
                    event.setSource(problem.getDetails());
                    event.setKey(problem.getCode());
                    problem.getStatus();
                    event.setMessage(problem.getMessage());
                    problem.getLevel();
                    event.lastTime = problem.getTimestamp();
                    event.warmer = problem.getWarmer();
                    eventHub.updateEvent(event);
                }
            }
        }
        return Boolean.TRUE;
    }
}
