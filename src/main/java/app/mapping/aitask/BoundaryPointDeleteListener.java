/*
 * Deletes one boundary point after the user confirms. onConfirm looks the index up in the current
 * boundary's record points without going out of range and removes that point. If the boundary is
 * left with no points, it swaps in a fresh one. It then recomputes cross points and area, notifies
 * the land model's listeners, logs a notice and closes the dialog. Nothing happens, and the dialog
 * stays open, while the fragment has no land model.
 */
package app.mapping.aitask;

import com.ralranix.agri.mapping.model.RecordPoint;
import com.ralranix.agri.mapping.ui.fragment.SurveyBoundFragment;
import app.dialog.DialogListener;
import app.dialog.SupportDialogFragment;
import app.contract.Messenger;
import land.edit.LandManager;
import app.land.model.LandDetail.Segment;
import app.resource.StringResources;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class BoundaryPointDeleteListener extends DialogListener {

    @Override
    public void onConfirm(SupportDialogFragment dialog) {

        LandManager landManager = fragment.landModel;
        if (landManager != null) {

            int pointIndex = this.pointIndex;
            Segment currentBoundary = landManager.getCurrentBoundary();
            if (currentBoundary != null && !currentBoundary.recordPoints.isEmpty()) {
                List<RecordPoint> recordPoints = currentBoundary.recordPoints;
                Intrinsics.checkNotNullParameter(recordPoints, "$this$getOrNull");

                boolean inRange;
                // A range check in the manner of getOrNull: with four points the valid indices are
                // 0 to 3, so 4 or -1 give null and nothing is removed.
                if (pointIndex >= 0 && pointIndex <= CollectionsKt.getLastIndex(recordPoints)) {
                    inRange = true;
                } else {
                    inRange = false;
                }

                RecordPoint found;
                if (inRange) {
                    found = (RecordPoint) recordPoints.get(pointIndex);
                } else {
                    found = null;
                }

                RecordPoint point = found;
                if (found != null) {
                    // Removal is by element, using the point found by the lookup above.
                    recordPoints.remove(point);
                    // An emptied boundary is replaced by a new one from createBoundary rather than
                    // left as the current boundary.
                    if (landManager.isEmptyRecordBoundary()) {
                        landManager.setCurrentBoundary(landManager.createBoundary());
                    }

                    // Cross points and area are recomputed before listeners are notified, so
                    // listeners see the updated values.
                    landManager.updateCrossPoints();
                    landManager.updateBoundaryArea();
                    landManager.notifyListeners();
                }
            }

            // The notice is logged whenever a land model exists, even if no point was found.
            Messenger messenger = this.fragment.getKit();
            String text = this.fragment.getString(StringResources.mapping_survey_boundary_point_is_deleted);
            Intrinsics.checkNotNullExpressionValue(text, "getString(R.string.mappi…oundary_point_is_deleted)");
            messenger.logInfo(text);

            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    public BoundaryPointDeleteListener(SurveyBoundFragment surveyBoundFragment, int pointIndex) {
        this.fragment = surveyBoundFragment;
        this.pointIndex = pointIndex;
    }

    public final SurveyBoundFragment fragment;

    public final int pointIndex;
}
