/*
 * Counted event with a state and a message; DeviceEventTracker changes its count, state and last
 * time, and warmUp passes it on with a Context.
 */
package app.device.monitor;

import android.content.Context;

public interface DeviceEvent2 {

    long getCount();

    int getState();

    String getMessage();

    String getSource();

    boolean isActive();

    boolean isAvailable();

    void setCount(long count);

    void setLastTime(long lastTime);

    void setState(int state);

    void warmUp(Context context);
}
