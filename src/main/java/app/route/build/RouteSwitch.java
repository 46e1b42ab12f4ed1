package app.route.build;

/**
 * The switch the route builders read before they put obstacle-avoidance points on a leg; the
 * standard builder also keeps whole reference lines and the transit to the first round point while
 * it is on. Nothing in the app turns it off.
 */
public final class RouteSwitch {
    public static boolean enabled = true;

    private RouteSwitch() {
    }
}
