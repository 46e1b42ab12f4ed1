/*
 * Mutable latitude/longitude point, read as degrees by GeoMath and GeoProjection.
 */
package app.geo2;

public interface GeoPoint2 {
    double getLatitude();
    double getLongitude();
    void setLatitude(double value);
    void setLongitude(double value);
}
