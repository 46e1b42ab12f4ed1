/*
 * Single-method source of a RouteResult; RoutePlanner builds its route there.
 */
package agri.ugv.route.task;

public interface ResultProvider {
    RouteResult getResult();
}
