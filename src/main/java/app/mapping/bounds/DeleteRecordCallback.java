/*
 * Deletes one sample from a land after the user confirms a dialog. The sample at the stored
 * position is removed from the land held by the manager, and its listeners are notified. A toast
 * then reports the deletion and the dialog is closed.
 */
package app.mapping.bounds;

import java.util.List;

import app.dialog.DialogListener;
import app.dialog.SupportDialogFragment;
import land.edit.LandManager;
import app.land.model.LandDetail.Sample;
import app.resource.StringResources;
import app.ui.fragment2.BaseBottomSheetFragment;

public final class DeleteRecordCallback extends DialogListener {
    public final MarkerDetailsFragment fragment;

    public final LandManager presenter;

    public final int position;

    public DeleteRecordCallback(MarkerDetailsFragment recordListPage, LandManager landManager, int i) {
        this.fragment = recordListPage;
        this.presenter = landManager;
        this.position = i;
    }

    @Override
    public void onConfirm(SupportDialogFragment supportDialogFragment) {
        LandManager landManager = this.presenter;
        int i = this.position;
        List<Sample> list = landManager.getLand().samples;
        if (!list.isEmpty()) {
            // A negative or too-large position removes nothing and notifies no one, but the toast
            // below is still shown.
            if (i >= 0 && i < list.size()) {
                list.remove(list.get(i));
                landManager.notifyListeners();
            }
        }
        BaseBottomSheetFragment baseFragment = this.fragment;
        baseFragment.getKit().showShortToast(this.fragment.getString(StringResources.mapping_common_marker) + this.fragment.getString(StringResources.mapping_is_deleted));
        // A null dialog skips only the dismissal; the deletion and the toast have already
        // happened.
        if (supportDialogFragment != null) {
            supportDialogFragment.dismissDialog(false, false);
        }
    }
}
