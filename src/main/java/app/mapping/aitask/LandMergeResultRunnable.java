/*
 * Applies the outcome of a land merge on the UI thread. LandMergeTask posts one of these with
 * status 0 when there are fewer than two lands, 1 when the merged land is stored in the fragment's
 * selectedLand, or 2 when building or merging the polygons failed. For 0 and 2, run shows an error
 * toast; for 1, it hands the merged land to the merge overlay and redraws the map. In each case it
 * then dismisses the loading dialog if that dialog is still added.
 */
package app.mapping.aitask;

import app.map.core.MapController;
import app.map.overlay4.LandOverlay;
import app.resource.StringResources;
import app.contract.Messenger;
import app.ui.fragment2.BaseFragment2;
import kotlin.jvm.internal.Intrinsics;

public final class LandMergeResultRunnable implements Runnable {
    /**
     * Result code chosen by LandMergeTask: 0, 1 or 2.
     */
    public final int status;
    /**
     * Held as Object, but each branch casts it to LandMergeTask, so any other type fails with
     * ClassCastException.
     */
    public final Object task;


    public LandMergeResultRunnable(int status, Object task) {
        this.status = status;
        this.task = task;
    }

    @Override
    public final void run() {
        switch (status) {
            case 0:
                BaseFragment2 baseFragment = ((LandMergeTask) task).fragment;
                int defaultValue = LandMergeFragment.ZERO_INDEX;
                Messenger messenger = baseFragment.getKit();
                // Fewer than two lands: the user gets a long toast and selectedLand is left as it
                // was.
                String text = ((LandMergeTask) task).fragment.getString(StringResources.mapping_ai_land_merge_land_error_none_land);
                Intrinsics.checkNotNullExpressionValue(text, "getString(R.string.mappi…rge_land_error_none_land)");
                messenger.showLongToast(text);
                // The dialog is dismissed only while it is still attached, so a dialog closed in
                // the meantime is not dismissed twice.
                if (((LandMergeTask) task).loadingHelper.isAdded()) {
                    ((LandMergeTask) task).loadingHelper.dismiss();
                    break;
                }
                break;
            case 1:
                LandOverlay overlay = ((LandMergeTask) task).fragment.landMergeOverlay;
                if (overlay != null) {
                    // The overlay gets the land that LandMergeTask built and stored in the
                    // fragment, and the redraw below then shows the merged outline.
                    overlay.selectedLand = ((LandMergeTask) task).fragment.selectedLand;
                    MapController map = ((LandMergeTask) task).fragment.map;
                    if (map != null) {
                        map.redraw();
                        if (((LandMergeTask) task).loadingHelper.isAdded()) {
                            ((LandMergeTask) task).loadingHelper.dismiss();
                            break;
                        }
                        break;
                    } else {
                        // If the overlay or the map was never initialised, this throws before the
                        // dialog is dismissed, so the loading dialog stays open.
                        Intrinsics.throwUninitializedPropertyAccessException("map");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("landMergeOverlay");
                    throw null;
                }
            case 2:
                BaseFragment2 fragment = ((LandMergeTask) task).fragment;
                int failDefaultValue = LandMergeFragment.ZERO_INDEX;
                Messenger failMessenger = fragment.getKit();
                // Failure path: same toast-then-dismiss steps as status 0, with the merge-failure
                // text.
                String failText = ((LandMergeTask) task).fragment.getString(StringResources.mapping_ai_land_merge_fail);
                Intrinsics.checkNotNullExpressionValue(failText, "getString(R.string.mapping_ai_land_merge_fail)");
                failMessenger.showLongToast(failText);
                if (((LandMergeTask) task).loadingHelper.isAdded()) {
                    ((LandMergeTask) task).loadingHelper.dismiss();
                    break;
                }
                break;
            default:
                throw null;
        }
    }
}
