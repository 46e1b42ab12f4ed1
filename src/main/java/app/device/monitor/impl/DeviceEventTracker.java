/*
 * Tracks device events by eventId and moves each through states 0 to 3 by a repeat count. addEvent
 * starts an event at state 1, updateEvent registers unknown ids at state 0 and counts repeats of
 * known ones, and decayEvents counts down to state 3. The listener hears every state change except
 * first sightings and resets.
 */
package app.device.monitor.impl;

import app.device.monitor.DeviceEvent2;
import app.device.monitor.EventTracker;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DeviceEventTracker implements EventTracker {

    public final LinkedHashMap<String, DeviceEvent2> events = new LinkedHashMap<>();
    public EventTracker.StateListener listener;

    @Override
    public void addEvent(DeviceEvent2 event) {
        // Only SimpleDeviceEvent is accepted; any other DeviceEvent2 throws ClassCastException. An
        // entry already stored under the same id is replaced by this object, starting again at
        // count 1.
        SimpleDeviceEvent e = (SimpleDeviceEvent) event;
        e.state = 1;
        e.count = 1L;
        events.put(e.eventId, event);
        EventTracker.StateListener stateListener = this.listener;
        if (stateListener != null) {
            stateListener.onStateChanged(event);
        }
    }

    // Known events raise their count (capped at 8) and change state once it passes the threshold.
    @Override
    public void updateEvent(DeviceEvent2 event) {
        SimpleDeviceEvent e = (SimpleDeviceEvent) event;
        if (e.eventId.length() == 0) return;

        if (!events.containsKey(e.eventId)) {
            // A first sighting is stored at state 0 with no listener call, and decayEvents skips
            // it until repeats lift its state.
            e.state = 0;
            e.count = 1L;
            events.put(e.eventId, event);
            return;
        }

        DeviceEvent2 deviceEvent2 = events.get(e.eventId);
        if (deviceEvent2 == null) return;

        // The stored event is counted, not the argument, which only supplies the id and lastTime;
        // at count 8 the next update stays at 8.
        deviceEvent2.setCount(Math.min((long)deviceEvent2.getCount() + 1L, 8L));

        // Trace for a new id: the first update registers it at count 1, and the second reaches 2
        // with no change. The third reaches 3 and sets state 1, and the sixth reaches 6 and sets
        // state 2.
        if (deviceEvent2.getCount() > 2 && deviceEvent2.getCount() <= 5) {
            deviceEvent2.setLastTime(e.lastTime);
            if (deviceEvent2.getState() != 1) {
                deviceEvent2.setState(1);
                EventTracker.StateListener listener = this.listener;
                if (listener != null) {
                    listener.onStateChanged(deviceEvent2);
                }
            }
        } else if (deviceEvent2.getCount() > 5) {
            deviceEvent2.setLastTime(e.lastTime);
            if (deviceEvent2.getState() != 2) {
                deviceEvent2.setState(2);
                EventTracker.StateListener listener = this.listener;
                if (listener != null) {
                    listener.onStateChanged(deviceEvent2);
                }
            }
        }
    }

    @Override
    public List<DeviceEvent2> getActiveEvents() {
        ArrayList<DeviceEvent2> activeEvents = new ArrayList<>();
        for (Map.Entry<String, DeviceEvent2> entry : events.entrySet()) {
            DeviceEvent2 event = entry.getValue();
            if (event.isAvailable() && event.isActive()) {
                activeEvents.add(event);
            }
        }
        return activeEvents;
    }

    @Override
    public void resetEvents() {
        // States drop to 0 without listener calls while counts stay, so the next update that
        // brings the count above 2 notifies again.
        for (Map.Entry<String, DeviceEvent2> entry : events.entrySet()) {
            entry.getValue().setState(0);
        }
    }

    @Override
    public void decayEvents() {
        for (Map.Entry<String, DeviceEvent2> entry : events.entrySet()) {
            DeviceEvent2 event = entry.getValue();
            // Each call lowers a counted event by one, and state never steps down from 2 to 1. An
            // event capped at 8 needs eight calls to reach state 3; one started by addEvent needs
            // one.
            if (event.getState() == 0 || event.getState() == 3) continue;
            event.setCount(Math.max(event.getCount() - 1L, 0L));
            if (event.getCount() <= 0L) {
                event.setState(3);
                EventTracker.StateListener listener = this.listener;
                if (listener != null) {
                    listener.onStateChanged(event);
                }
            }
        }
    }

    @Override
    public void setListener(EventTracker.StateListener listener) {
        this.listener = listener;
    }
}
