/*
 * Contract for one monitored aircraft, adding to Identifiable its location, telemetry, flight
 * mode, track points, sensors, a problem store and tag lookup, plus setters for home point,
 * heartbeat, online state and update time. ProblemDetector reads its id and title, then records or
 * removes problems in getProblemStore.
 */
package app.device.monitor;

import app.device.status.DeviceStatus2;
import app.device.status.LevelController;
import app.device.status.UavPosition;
import app.session.core.Addressable;

import com.xaircraft.support.geo.LatLng;

public interface Aircraft extends Identifiable {

    void setCurrentPoint(Addressable point);

    LatLng getLocation();

    Addressable getCurrentPoint();

    DeviceStatus2 getTelemetry();

    UavPosition getFlightMode();

    TrackPointStore getTrackPoints();

    LevelController getSensor(int index);

    ProblemStore getProblemStore();

    void setMode(int mode);

    /** The lock that setMode stores: a device whose lock is not 0 is not dragged into a field. */
    boolean isLocked();

    Tagged findTag(String key);

    boolean hasSensor(int type);

    boolean isConnected();

    boolean isFlying();

    boolean isReady();

    void setHomePoint(Addressable point);

    void setLastHeartbeat(long lastHeartbeat);

    void setOnline(boolean online);

    void setUpdateTime(long updateTime);
}
