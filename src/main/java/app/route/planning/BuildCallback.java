package app.route.planning;

import com.ralranix.agri.operation.uav.p.component.route.model.build.RouteProject;

/**
 * Listener for route build events.
 */
public interface BuildCallback {

    /**
     * Invoked after succeed to generate route.
     * <p>
     * You can get route via [[RouteProject.getRoute]] of [[buildContext]].
     *
     * @param buildContext route project
     */
    void onBuildSucceeded(RouteProject buildContext);

    /**
     * Invoked after failed to generate route.
     *
     * you can get route via [[RouteProject.getRoute]] of [[buildContext]].
     *
     * @param buildContext route project
     * @param error the exception
     */
    void onBuildFailed(RouteProject buildContext, Throwable error);
}
