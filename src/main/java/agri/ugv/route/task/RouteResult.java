/*
 * Marker type with no members; RoutePlanner returns a DeviceTask as one.
 */
package agri.ugv.route.task;

public interface RouteResult {
}
