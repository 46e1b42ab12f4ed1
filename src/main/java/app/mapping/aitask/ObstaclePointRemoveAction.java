/*
 * Confirms removal of the last point of the selected obstacle. onConfirm closes the dialog first.
 * When the land has sectors and LandManager has a selected obstacle with points, it drops that
 * obstacle's last RecordPoint, refreshes crossing points and obstacle area, and notifies
 * listeners. It then logs an intersection warning if crossing points remain, otherwise the
 * obstacle removal message.
 */
package app.mapping.aitask;

import app.contract.Messenger;
import app.dialog.DialogListener;
import app.dialog.SupportDialogFragment;
import land.edit.LandManager;
import app.land.model.LandDetail.Sector;
import app.resource.StringResources;
import com.ralranix.agri.mapping.model.RecordPoint;
import com.ralranix.agri.mapping.ui.fragment.SurveyObstacleFragment;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ObstaclePointRemoveAction
  extends DialogListener
{
  public final SurveyObstacleFragment fragment;
  public final LandManager viewModel;
  
  public ObstaclePointRemoveAction(SurveyObstacleFragment paramSurveyObstacleFragment, LandManager paramLandManager)
  {
    this.fragment = paramSurveyObstacleFragment;
    this.viewModel = paramLandManager;
  }
  
  @Override
  public void onConfirm(SupportDialogFragment paramSupportDialogFragment)
  {
    // A null dialog is tolerated, and the dialog is gone before the land changes.
    if (paramSupportDialogFragment != null) {
      paramSupportDialogFragment.dismissDialog(false, false);
    }
    LandManager localLandManager = this.viewModel;
    // With no sectors or no selected obstacle, nothing is removed.
    if (!localLandManager.getLand().sectors.isEmpty())
    {
      Sector sector = localLandManager.getSelectedObstacle();
      if (sector != null)
      {
        List<RecordPoint> recordPoints = sector.recordPoints;
        if (!recordPoints.isEmpty())
        {
          recordPoints.remove(kotlin.collections.CollectionsKt.last(recordPoints));
          // Crossing points are updated first so the check below sees the result of this removal.
          localLandManager.updateCrossPoints();
          localLandManager.updateObstacleArea();
          localLandManager.notifyListeners();
        }
      }
    }
    // Evaluated on every confirm, whether or not a point was removed.
    if (this.viewModel.getLand().crossPoints.size() > 0)
    {
      SurveyObstacleFragment localSurveyObstacleFragment = this.fragment;
      Messenger kit = localSurveyObstacleFragment.getKit();
      String str = this.fragment.getString(StringResources.mapping_survey_error_boundary_intersection);
      Intrinsics.checkNotNullExpressionValue(str, "getString(R.string.mappi…or_boundary_intersection)");
      kit.logInfo(str);
    }
    else
    {
      SurveyObstacleFragment localSurveyObstacleFragment = this.fragment;
      Messenger kit = localSurveyObstacleFragment.getKit();
      String str = this.fragment.getString(StringResources.mapping_survey_remove_obstacle_point_voice);
      Intrinsics.checkNotNullExpressionValue(str, "getString(R.string.mappi…ove_obstacle_point_voice)");
      kit.logInfo(str);
    }
  }
}
