/*
 * Confirms removal of the last point of the selected no-spray path. onConfirm closes the dialog
 * first. When the land has tracks and LandManager has a selected path with points, it drops that
 * path's last RecordPoint, refreshes crossing points and path area, and notifies listeners. It
 * then logs an intersection warning if any crossing points remain, otherwise the no-spray removal
 * message.
 */
package app.mapping.aitask;

import app.contract.Messenger;
import app.dialog.DialogListener;
import app.dialog.SupportDialogFragment;
import land.edit.LandManager;
import app.land.model.LandDetail.Track;
import app.resource.StringResources;
import com.ralranix.agri.mapping.model.RecordPoint;
import com.ralranix.agri.mapping.ui.fragment.SurveyNoSprayFragment;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * @descripition  无喷洒区点移除操作处理监听器。
 */
public final class NoSprayPointRemoveAction
  extends DialogListener
{
  public final SurveyNoSprayFragment fragment;
  public final LandManager viewModel;
  
  public NoSprayPointRemoveAction(SurveyNoSprayFragment paramSurveyNoSprayFragment, LandManager paramLandManager)
  {
    this.fragment = paramSurveyNoSprayFragment;
    this.viewModel = paramLandManager;
  }
  
  @Override
  public void onConfirm(SupportDialogFragment paramSupportDialogFragment)
  {
    // A null dialog is tolerated; the dialog closes before any point is touched.
    if (paramSupportDialogFragment != null) {
      paramSupportDialogFragment.dismissDialog(false, false);
    }
    LandManager localLandManager = this.viewModel;
    // With no tracks or no selected path, the land is left unchanged.
    if (!localLandManager.getLand().tracks.isEmpty())
    {
      Track track = localLandManager.getSelectedPath();
      if (track != null)
      {
        List<RecordPoint> recordPoints = track.recordPoints;
        if (!recordPoints.isEmpty())
        {
          recordPoints.remove(kotlin.collections.CollectionsKt.last(recordPoints));
          // Crossing points are refreshed before the check below reads them.
          localLandManager.updateCrossPoints();
          localLandManager.updatePathArea();
          localLandManager.notifyListeners();
        }
      }
    }
    // Runs even when no point was removed, so every confirm logs a message.
    if (this.viewModel.getLand().crossPoints.size() > 0)
    {
      SurveyNoSprayFragment localSurveyNoSprayFragment = this.fragment;
      Messenger kit = localSurveyNoSprayFragment.getKit();
      String str = this.fragment.getString(StringResources.mapping_survey_error_boundary_intersection);
      Intrinsics.checkNotNullExpressionValue(str, "getString(R.string.mappi…or_boundary_intersection)");
      kit.logInfo(str);
    }
    else
    {
      SurveyNoSprayFragment localSurveyNoSprayFragment = this.fragment;
      Messenger kit = localSurveyNoSprayFragment.getKit();
      String str = this.fragment.getString(StringResources.mapping_survey_remove_no_spray_point_voice);
      Intrinsics.checkNotNullExpressionValue(str, "getString(R.string.mappi…ove_no_spray_point_voice)");
      kit.logInfo(str);
    }
  }
}
