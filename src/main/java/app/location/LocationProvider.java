/*
 * Contract for a location source: listener registration, starting and stopping updates, and a
 * getter for the last fix.
 */
package app.location;

public interface LocationProvider {
    LocationInfo getLastLocation();
    void addListener(LocationListener iLocationChangeListener);
    void removeListener(LocationListener iLocationChangeListener);
    void startLocation();
    void stopLocation();
}
