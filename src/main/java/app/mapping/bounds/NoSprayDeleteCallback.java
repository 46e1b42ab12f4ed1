/*
 * Deletes the no-spray track selected in the details fragment's LandManager once the dialog is
 * confirmed. The track is removed from the land's track list and the selection is cleared. The
 * manager then recomputes crossing points and path area and notifies its listeners, and a toast
 * naming the track id is shown before the dialog closes.
 */
package app.mapping.bounds;

import java.util.List;

import app.dialog.DialogListener;
import app.dialog.SupportDialogFragment;
import app.land.model.LandDetail;
import app.resource.StringResources;
import kotlin.jvm.internal.Intrinsics;
import land.edit.LandManager;

public final class NoSprayDeleteCallback extends DialogListener {
    public final NoSprayDetailsFragment fragment;

    public NoSprayDeleteCallback(NoSprayDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm(SupportDialogFragment fragment) {
        LandManager mappingController = this.fragment.mappingController;
        if (mappingController != null) {
            LandDetail.Track track = mappingController.getSelectedPath();
            if (track != null) {
                Intrinsics.checkNotNullParameter(track, "noSpray");
                List<LandDetail.Track> list = mappingController.getLand().tracks;
                if (list.contains(track)) {
                    list.remove(track);
                }
                mappingController.selectPath(-1);
                mappingController.updateCrossPoints();
                mappingController.updatePathArea();
                mappingController.notifyListeners();
                this.fragment.getKit().showShortToast(this.fragment.getString(StringResources.mapping_common_no_spray) + track.id + this.fragment.getString(StringResources.mapping_is_deleted));
                if (fragment != null) {
                    fragment.dismissDialog(false, false);
                }
            }
        }
    }
}
