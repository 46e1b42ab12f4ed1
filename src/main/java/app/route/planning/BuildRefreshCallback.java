/*
 * Reacts to the outcome of a route build by redrawing the held fragment's route overlay. The
 * project and its route are left as the build left them.
 */
package app.route.planning;

import com.ralranix.agri.operation.uav.p.component.route.RoutePlanningFragmentV2;
import com.ralranix.agri.operation.uav.p.component.route.model.Route;
import com.ralranix.agri.operation.uav.p.component.route.model.build.RouteProject;

public final class BuildRefreshCallback implements BuildCallback {
    public final RoutePlanningFragmentV2 fragment;

    @Override
    public void onBuildSucceeded(RouteProject buildContext) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(buildContext, "buildContext");
        Route route = buildContext.getRoute();
        // A valid route, an invalid one and a null route all lead to the same single overlay
        // refresh.
        if (route != null && route.isValid()) {
            fragment.updateRouteOverlay();
        } else {
            fragment.updateRouteOverlay();
        }
    }

    @Override
    public void onBuildFailed(RouteProject buildContext, Throwable error) {
        // Kotlin null checks reject a null project or error with an exception before the overlay
        // is touched.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(buildContext, "buildContext");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(error, "error");
        fragment.updateRouteOverlay();
    }

    public BuildRefreshCallback(RoutePlanningFragmentV2 fragment) {
        this.fragment = fragment;
    }
}
