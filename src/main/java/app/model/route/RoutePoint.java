/*
 * Mutable holder for a grid row and column, a timestamp and a size.
 */
package app.model.route;

import app.version.Version;

public final class RoutePoint {

    public int row;

    public int column;

    public long timestamp;

    public Version size = new Version(0, 0, 0);
}
