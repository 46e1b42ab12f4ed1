/*
 * Confirms removal of the newest point of the boundary being recorded on the survey screen.
 * onConfirm drops the last RecordPoint of LandManager's current boundary. If the recorded boundary
 * becomes empty, it swaps in a recalculated one. It then refreshes crossing points and area and
 * notifies listeners. Finally it logs either an intersection warning or a removal message, based
 * on the land's crossPoints, and closes the dialog.
 */
package app.mapping.aitask;

import app.contract.Messenger;
import app.dialog.DialogListener;
import app.dialog.SupportDialogFragment;
import land.edit.LandManager;
import app.land.model.LandDetail.Segment;
import app.resource.StringResources;
import com.ralranix.agri.mapping.model.RecordPoint;
import com.ralranix.agri.mapping.ui.fragment.SurveyBoundFragment;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class BoundaryPointRemoveAction
  extends DialogListener
{
  public final SurveyBoundFragment fragment;
  public final LandManager viewModel;
  
  public BoundaryPointRemoveAction(SurveyBoundFragment paramSurveyBoundFragment, LandManager paramLandManager)
  {
    this.fragment = paramSurveyBoundFragment;
    this.viewModel = paramLandManager;
  }
  
  @Override
  public void onConfirm(SupportDialogFragment paramSupportDialogFragment)
  {
    // Unlike the no-spray and obstacle actions, this one rejects a null dialog.
    Intrinsics.checkNotNullParameter(paramSupportDialogFragment, "dialogFragment");
    LandManager localLandManager = this.viewModel;
    Segment segment = localLandManager.getCurrentBoundary();
    if (segment != null)
    {
      List<RecordPoint> l = segment.recordPoints;
      if (!l.isEmpty())
      {
        l.remove(kotlin.collections.CollectionsKt.last(l));
        // Once the last recorded point is gone, the current boundary is replaced by the result of
        // calculateBoundary.
        if (localLandManager.isEmptyRecordBoundary()) {
          localLandManager.setCurrentBoundary(localLandManager.calculateBoundary());
        }
        // Crossing points are refreshed before the area and before listeners are told, so the
        // check below reads the updated list.
        localLandManager.updateCrossPoints();
        localLandManager.updateBoundaryArea();
        localLandManager.notifyListeners();
      }
    }
    // Runs even when nothing was removed, so every confirm logs a message.
    if (this.viewModel.getLand().crossPoints.size() > 0)
    {
      SurveyBoundFragment localSurveyBoundFragment = this.fragment;
      Messenger kit = localSurveyBoundFragment.getKit();
      String str = this.fragment.getString(StringResources.mapping_survey_error_boundary_intersection);
      Intrinsics.checkNotNullExpressionValue(str, "getString(R.string.mappi…or_boundary_intersection)");
      kit.logInfo(str);
    }
    else
    {
      SurveyBoundFragment localSurveyBoundFragment = this.fragment;
      Messenger kit = localSurveyBoundFragment.getKit();
      String tmp162_159 = this.fragment.getString(StringResources.mapping_survey_remove_boundary_point_voice);
      Intrinsics.checkNotNullExpressionValue(tmp162_159, "getString(R.string.mappi…ove_boundary_point_voice)");
      kit.logInfo(tmp162_159);
    }
    paramSupportDialogFragment.dismissDialog(false, false);
  }
}
