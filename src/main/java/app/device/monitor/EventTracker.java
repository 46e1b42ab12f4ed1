/*
 * Counts repeated device events and steps each through states; the listener given to setListener
 * is told of state changes.
 */
package app.device.monitor;

import java.util.List;

public interface EventTracker {

    void addEvent(DeviceEvent2 event);

    void updateEvent(DeviceEvent2 event);

    List<DeviceEvent2> getActiveEvents();

    void resetEvents();

    void decayEvents();

    void setListener(StateListener listener);

    public interface StateListener {
        void onStateChanged(DeviceEvent2 event);
    }
}
