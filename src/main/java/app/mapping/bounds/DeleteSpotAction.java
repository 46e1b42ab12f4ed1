/*
 * Confirm handler that removes the selected record from the LandManager given at construction,
 * logs its id with the spot and deleted labels, and closes the dialog.
 */
package app.mapping.bounds;

import app.dialog.DialogListener;
import app.dialog.SupportDialogFragment;
import land.edit.LandManager;
import app.land.model.LandDetail;
import app.resource.StringResources;

public final class DeleteSpotAction extends DialogListener {
    public final LandManager spot;
    public final SegmentDetailsFragment fragment;

    public DeleteSpotAction(SegmentDetailsFragment fragment, LandManager landManager) {
        this.fragment = fragment;
        this.spot = landManager;
    }

    @Override
    public void onConfirm(SupportDialogFragment dialog) {
        LandManager landManager = this.spot;
        LandDetail.Stage v = landManager.getSelectedRecord();
        // With no selected record, nothing is removed or logged and the dialog stays open; the log
        // text joins label, id and suffix with no added spaces.
        if (v != null) {
            landManager.removeRecord(v);
            SegmentDetailsFragment segmentDetailsFragment = this.fragment;
            segmentDetailsFragment.getKit().logInfo(segmentDetailsFragment.getString(StringResources.mapping_common_spot) + v.id + segmentDetailsFragment.getString(StringResources.mapping_is_deleted));
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }
}
