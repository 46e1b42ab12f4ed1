/*
 * Confirm handler for deleting the obstacle selected in an ObstacleDetailsDialogFragment. It asks
 * the fragment's LandManager for the selected sector, removes it, shows a toast built from two
 * strings around the sector id, and dismisses the dialog.
 */
package app.mapping.bounds;

import app.dialog.DialogListener;
import app.dialog.SupportDialogFragment;
import app.land.model.LandDetail;
import app.resource.StringResources;
import land.edit.LandManager;

import com.ralranix.agri.mapping.ui.dialog.ObstacleDetailsDialogFragment;

public final class ObstacleDeleteCallback
        extends DialogListener {

    public final ObstacleDetailsDialogFragment fragment;

    public ObstacleDeleteCallback(ObstacleDetailsDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm(SupportDialogFragment dialogFragment) {
        LandManager manager = fragment.mappingManager;
        // With no manager or no selected obstacle it returns at once, so no toast appears and the
        // dialog stays open.
        if (manager == null)
            return;
        LandDetail.Sector sector = manager.getSelectedObstacle();
        if (sector == null)
            return;

        if (manager != null) {
            manager.removeObstacle(sector);
        }

        fragment.getKit().showShortToast((new StringBuilder())
                .append(fragment.getString(StringResources.mapping_common_obstacle))
                .append(sector.id)
                .append(fragment.getString(StringResources.mapping_is_deleted)).toString());

        if (dialogFragment != null) {
            dialogFragment.dismiss();
        }
    }
}
