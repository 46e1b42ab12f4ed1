/*
 * Confirms deleting one recorded point from the selected survey record. onConfirm removes the
 * point at the stored index from the LandManager's selected stage and notifies listeners if a
 * removal happened. It then logs the voice prompt string through the fragment's messenger and
 * dismisses the dialog, whether or not anything was removed.
 */
package app.mapping.aitask;

import app.contract.Messenger;
import app.dialog.ConfirmDialogFragment;
import app.dialog.DialogListener;
import app.dialog.SupportDialogFragment;
import land.edit.LandManager;
import app.land.model.LandDetail;
import app.resource.StringResources;
import com.ralranix.agri.mapping.model.RecordPoint;
import com.ralranix.agri.mapping.ui.fragment.SurveySegmentFragment;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class RemoveSegmentPointConfirm extends DialogListener {
    public final SurveySegmentFragment fragment;

    public final LandManager landManager;

    /**
     * Position in the selected record's recordPoints, fixed when the dialog was created.
     */
    public final int index;

    public final ConfirmDialogFragment dialog;

    public RemoveSegmentPointConfirm(SurveySegmentFragment surveySegmentFragment, LandManager landManager, int i, ConfirmDialogFragment confirmDialogFragment) {
        this.fragment = surveySegmentFragment;
        this.landManager = landManager;
        this.index = i;
        this.dialog = confirmDialogFragment;
    }

    @Override
    public void onConfirm(SupportDialogFragment supportDialogFragment) {
        LandManager landManager = this.landManager;
        int index = this.index;
        // An empty stages list skips removal entirely, even if a record is selected.
        if (!landManager.getLand().stages.isEmpty()) {
            LandDetail.Stage record = landManager.getSelectedRecord();
            if (record != null) {
                List<RecordPoint> points = record.recordPoints;
                // Out-of-range indexes are ignored without notice: with 3 points, index 3 or -1
                // removes nothing and skips the notification.
                if (!points.isEmpty() && index >= 0 && index < points.size()) {
                    // List.remove(Object) drops the first element equal to the one at index.
                    points.remove(points.get(index));
                    landManager.notifyListeners();
                }
            }
        }
        SurveySegmentFragment surveySegmentFragment = this.fragment;
        Messenger messenger = surveySegmentFragment.getKit();
        String string = this.fragment.getString(StringResources.mapping_survey_remove_segment_point_voice);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.mappi\u2026move_segment_point_voice)");
        messenger.logInfo(string);
        this.dialog.dismissDialog(false, false);
    }
}
