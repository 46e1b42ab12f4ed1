/*
 * A Runnable that adds the dialog's presenter view to the dialog's map overlay manager under the
 * key "GOHOME_OVERLAY". It does nothing when the presenter is null, and it throws when the
 * dialog's map property was never assigned.
 */
package app.takeoff;

import app.map.core.MapController;
import map.view.FieldMapView;
import com.ralranix.agri.operation.uav.p.component.uav.mission.HomePointBottomSheetDialog;
import kotlin.jvm.internal.Intrinsics;

public final class GoHomeOverlayTask implements Runnable {
    public final HomePointBottomSheetDialog dialog;

    public GoHomeOverlayTask(HomePointBottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        FieldMapView presenter = this.dialog.getPresenter();
        if (presenter != null) {
            MapController map = this.dialog.map;
            // A null map means the lateinit-style property was read before being set, so this
            // throws instead of silently skipping the overlay.
            if (map == null) {
                Intrinsics.throwUninitializedPropertyAccessException("map");
                throw null;
            }
            map.getOverlayManager().add(presenter, "GOHOME_OVERLAY");
        }
    }
}
