package app.uav.route.planning;

import com.ralranix.agri.operation.uav.p.component.route.option.v5.RoutePlanningContentVector;
import com.ralranix.agri.operation.uav.p.component.route.upload.v5.RouteStarterConfirmDialog;

public final class RouteStartConfirmCallback implements RouteStarterConfirmDialog.UploadListener {

    private final RoutePlanningContentVector vector;

    public RouteStartConfirmCallback(final RoutePlanningContentVector vector) {
        this.vector = vector;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onSuccess() {
        // Success is dropped while the vector is not added, and the optional action runs only
        // when it is set.
        if (!vector.isAdded()) return;
        if (vector.getAction() != null) {
            vector.getAction().run();
        }
    }
}
