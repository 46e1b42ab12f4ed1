/*
 * Read-only x/y pair that GeoProjection treats as meters east and north.
 */
package app.geo2;

public interface PlanarPoint {
    double getX();
    double getY();
}
