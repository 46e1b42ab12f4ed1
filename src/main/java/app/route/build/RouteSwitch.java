package app.route.build;

/**
 * The switch the route builders read before they put obstacle-avoidance points on a guide leg.
 * Nothing in the app turns it off; on, guide legs are planned around obstacles as the other legs are.
 */
public final class RouteSwitch {
    public static boolean enabled = true;

    private RouteSwitch() {
    }
}
