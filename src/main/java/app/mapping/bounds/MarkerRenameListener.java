/*
 * Handles the confirm button of a rename dialog for a survey marker. An empty name only shows a
 * toast; any other name is stored on the sample at index in the LandManager's current land, and
 * the manager then notifies its listeners.
 */
package app.mapping.bounds;

import android.text.TextUtils;

import app.contract.Messenger;
import land.edit.LandManager;
import app.land.model.LandDetail;
import app.mapping.R;
import app.ui.dialog.InputDialog;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class MarkerRenameListener implements InputDialog.OnConfirmListener {
    public final MarkerDetailsFragment fragment;
    public final LandManager markerRepository;
    /**
     * Used when the dialog is confirmed, so it must still be a valid position in the land's
     * samples at that moment.
     */
    public final int index;

    public MarkerRenameListener(
            MarkerDetailsFragment fragment,
            LandManager markerRepository,
            int index) {
        this.fragment = fragment;
        this.markerRepository = markerRepository;
        this.index = index;
    }

    @Override
    public void onConfirm(final String text) {
        Intrinsics.checkParameterIsNotNull(text, "text");
        if (TextUtils.isEmpty(text)) {
            Messenger kit = fragment.getKit();
            String message = fragment.getString(R.string.mapping_survey_marker_rename_empty_name);
            Intrinsics.checkExpressionValueIsNotNull(message, "getString(R.string.mappi…marker_rename_empty_name)");
            kit.showLongToast(message);
            return;
        }
        LandManager markerRepository = this.markerRepository;
        int i = this.index;
        Objects.requireNonNull(markerRepository);
        Intrinsics.checkParameterIsNotNull(text, "name");
        // Reads the land again at confirm time; requireNonNull throws if that slot holds null.
        LandDetail.Sample sample = markerRepository.getLand().samples.get(i);
        Objects.requireNonNull(sample);
        Intrinsics.checkParameterIsNotNull(text, "<set-?>");
        sample.name = text;
        // Listeners are notified after the name is assigned, so they read the new value.
        markerRepository.notifyListeners();
    }
}
