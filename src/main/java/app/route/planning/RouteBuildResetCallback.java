/*
 * Handles route build results for the held fragment. A success of any kind refreshes the route
 * overlay and keeps the project's route. A failure sets the project's route to null and then
 * refreshes, so the overlay is redrawn with no route present.
 */
package app.route.planning;

import com.ralranix.agri.operation.uav.p.component.route.RoutePlanningFragmentV2;
import com.ralranix.agri.operation.uav.p.component.route.model.Route;
import com.ralranix.agri.operation.uav.p.component.route.model.build.RouteProject;

public final class RouteBuildResetCallback implements BuildCallback {
    public final RoutePlanningFragmentV2 fragment;

    @Override
    public void onBuildSucceeded(RouteProject buildContext) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(buildContext, "buildContext");
        Route route = buildContext.getRoute();
        // Both branches perform the same single overlay refresh.
        if (route != null && route.isValid()) {
            fragment.updateRouteOverlay();
        } else {
            fragment.updateRouteOverlay();
        }
    }

    @Override
    public void onBuildFailed(RouteProject buildContext, Throwable error) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(buildContext, "buildContext");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(error, "error");
        // Clearing precedes the refresh, so the refresh runs while the project holds a null route.
        buildContext.setRoute((Route)null);
        fragment.updateRouteOverlay();
    }

    public RouteBuildResetCallback(RoutePlanningFragmentV2 fragment){

        this.fragment = fragment;
    }
}
