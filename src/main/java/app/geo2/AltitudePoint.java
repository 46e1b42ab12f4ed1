/*
 * A geographic point that additionally reports an altitude value.
 */
package app.geo2;

public interface AltitudePoint extends GeoPoint2 {
    double getAltitude();
}
