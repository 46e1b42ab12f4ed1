/*
 * Confirm handler for the delete dialog of SpotDetailsFragment: it removes the land manager's
 * selected record, logs that spot's id as deleted, and closes the dialog.
 */
package app.mapping.bounds;

import app.dialog.DialogListener;
import app.dialog.SupportDialogFragment;
import land.edit.LandManager;
import app.land.model.LandDetail;
import app.resource.StringResources;

public final class DeleteRoverSpotAction extends DialogListener {
    public final SpotDetailsFragment fragment;

    public DeleteRoverSpotAction(SpotDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm(SupportDialogFragment dialog) {
        LandManager landManager = this.fragment.landManager;
        // With no land manager or no selected record, nothing is removed, nothing is logged and
        // the dialog stays open.
        if (landManager != null) {
            LandDetail.Stage spotInfo = landManager.getSelectedRecord();
            if (spotInfo != null) {
                landManager.removeRecord(spotInfo);
                this.fragment.getKit().logInfo(this.fragment.getString(StringResources.mapping_common_spot) + spotInfo.id + this.fragment.getString(StringResources.mapping_is_deleted));
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }
    }
}
