/*
 * Holds a route as waypoint and profile arrays. Both start empty rather than null, which lets
 * toString and the runner's length check work on a fresh instance.
 */
package app.route;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class RouteV2 {
    public WayPointV2[] waypoints = new WayPointV2[0];
    public TaskV2[] waypointProfiles = new TaskV2[0];

    @Override
    public String toString() {
        String arrays = Arrays.toString(this.waypoints);
        Intrinsics.checkNotNullExpressionValue(arrays, "java.util.Arrays.toString(this)");
        String arrays2 = Arrays.toString(this.waypointProfiles);
        Intrinsics.checkNotNullExpressionValue(arrays2, "java.util.Arrays.toString(this)");
        // id, type and create_time are fixed literals, not fields, so they always print as 0.
        return "RouteV2(id=0, type=0, create_time=0, waypoints=" + arrays + ", waypointProfiles=" + arrays2 + ")";
    }
}
