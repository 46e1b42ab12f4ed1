/*
 * Maps planar x/y offsets to a geographic point; GeoProjection implements it.
 */
package app.geo2;

public interface Projection2 {
    GeoPoint2 offset(double x, double y);
}
