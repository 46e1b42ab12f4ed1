/*
 * An Action that inspects the fragment's project once it is set. With more than one land it closes
 * the fragment. Otherwise it shows the route content and, if a multi-land overlay exists, hooks
 * drag events to it.
 */
package app.route.planning;

import callback.ui.Action;
import com.ralranix.agri.operation.uav.p.component.route.RoutePlanningFragmentV2;
import com.ralranix.agri.operation.uav.p.component.route.model.build.RouteProject;
import map.view.PlanMapView;

public final class ProjectLandsListener implements Action {
    public final RoutePlanningFragmentV2 fragment;

    @Override
    public void run() {
        RouteProject project = fragment.project;
        // An unset project makes run throw UninitializedPropertyAccessException.
        if (project == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("project");
            throw null;
        }

        // Two or more lands close the fragment; one land or none takes the else path.
        if (project.getLands().size() > 1)  {
            fragment.close();
        } else {
            fragment.showRouteContent();
            // With no overlay, only the route content is shown.
            PlanMapView overlay = fragment.multiLandOverlay;
            if (overlay != null) {
              fragment.setDragEvent(overlay);
            }

        }
    }

    public ProjectLandsListener(RoutePlanningFragmentV2 fragment) {

        this.fragment = fragment;
    }
}
