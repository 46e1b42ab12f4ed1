/*
 * Handles menu picks on the custom land screen by matching each item's title text against
 * localized strings. Upload validates the land held by LandManager and, when it passes, hands the
 * land's fieldGuid to the screen's MapToolbar. Rename and delete call other toolbar methods. The
 * no-altitude item starts a DsmAltitudeTask on the land behind a MessageDialog. A title that
 * matches none of these does nothing.
 */
package app.mapping.aitask;

import land.edit.LandManager;
import app.land.model.LandDetail;
import app.land.model.LandDetail.Segment;
import app.land.model.LandDetail.Stage;
import app.menu.MenuItem;
import app.mapping.bounds.MenuDialog;
import app.mapping.check.AltitudeStats;
import app.mapping.check.DsmAltitudeTask;
import app.resource.StringResources;
import app.ui.dialog.MessageDialog;
import com.ralranix.agri.common.executor.SingleTask;
import com.ralranix.agri.mapping.ui.fragment.LandCustomFragment;
import com.ralranix.agri.mapping.ui.fragment.CancelTaskAction;
import com.ralranix.agri.mapping.ui.fragment.FixAltResultHandler;
import mapping.view.contract.MapToolbar;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Objects;

/**
 * @descripition  自定义地块菜单选项处理监听器。
 */
public final class LandCustomMenuListener
  implements MenuDialog.OnItemSelectedListener
{
  public final LandCustomFragment fragment;
  public final LandManager viewModel;
  
  public LandCustomMenuListener(LandCustomFragment paramLandCustomFragment, LandManager paramLandManager)
  {
    this.fragment = paramLandCustomFragment;
    this.viewModel = paramLandManager;
  }
  
  @Override
  public void onItemSelected(MenuItem paramMenuItem)
  {
    Intrinsics.checkNotNullParameter(paramMenuItem, "menuItem");
    String title = paramMenuItem.title;
    // Matching compares display text, so the menu titles must come from these same string
    // resources.
    if (Intrinsics.areEqual(title, this.fragment.getString(StringResources.mapping_common_upload)))
    {
      LandCustomFragment fragment = this.fragment;
      LandManager viewModel = this.viewModel;
      Objects.requireNonNull(fragment);
      LandDetail land = viewModel.getLand();
      String desc = land.name;
      List<Segment> segments = land.segments;
      // Upload checks run in order and stop at the first failure; each failure is shown as a toast
      // that names the land by its own name.
      if (segments == null || segments.isEmpty())
      {
        fragment.getKit().showLongToast(fragment.getUiHelper().getFormattedString(StringResources.mapping_lands_upload_error_none_bounds, new Object[] { desc }));
      }
      else if (segments.get(0).recordPoints.size() < 3)
      {
        fragment.getKit().showLongToast(fragment.getUiHelper().getFormattedString(StringResources.mapping_lands_upload_error_less_bounds, new Object[] { desc }));
      }
      else
      {
        List<Stage> stages = viewModel.getLand().stages;
        // A custom land needs at least one stage, and every stage needs at least one point; the
        // first empty stage is reported with its id.
        if (stages != null && !stages.isEmpty())
        {
          for (Stage stage : stages)
          {
            if (stage.recordPoints.isEmpty())
            {
              fragment.getKit().showLongToast(fragment.getUiHelper().getFormattedString(StringResources.mapping_lands_upload_error_empty_segment, new Object[] { desc, stage.id }));
              return;
            }
          }
          String uid = viewModel.getLand().fieldGuid;
          MapToolbar toolbar = fragment.landDataProvider;
          if (toolbar != null) {
            // When landDataProvider is null, a valid upload has no visible effect.
            toolbar.setHint(uid);
          }
          return;
        }
        // Reached only when the stages list is null or empty.
        fragment.getKit().showLongToast(fragment.getUiHelper().getFormattedString(StringResources.mapping_lands_upload_error_lack_segment, new Object[] { desc }));
      }
    }
    else if (Intrinsics.areEqual(title, this.fragment.getString(StringResources.mapping_common_rename)))
    {
      MapToolbar toolbar = this.fragment.landDataProvider;
      if (toolbar != null) {
        toolbar.showProgress();
      }
    }
    else if (Intrinsics.areEqual(title, this.fragment.getString(StringResources.mapping_common_delete)))
    {
      String uid = this.viewModel.getLand().fieldGuid;
      // Delete passes the land's fieldGuid to setMessage.
      MapToolbar toolbar = this.fragment.landDataProvider;
      if (toolbar != null) {
        toolbar.setMessage(uid);
      }
    }
    else if (Intrinsics.areEqual(title, this.fragment.getString(StringResources.mapping_fix_no_alt)))
    {
      LandCustomFragment fragment = this.fragment;
      LandDetail land = this.viewModel.getLand();
      Objects.requireNonNull(fragment);
      MessageDialog messageDialog = new MessageDialog();
      // The dialog is shown before the task starts, so it is already up while the altitudes are
      // worked out.
      messageDialog.show(fragment.getParentFragmentManager(), "");
      SingleTask<AltitudeStats> taskTmp = new DsmAltitudeTask(land);
      // The result handler receives the fragment and the dialog; it is attached before start(),
      // and the cancel action only after it.
      taskTmp.onSuccess(new FixAltResultHandler(fragment, messageDialog));
      taskTmp.start();
      messageDialog.cancelClickListener = new CancelTaskAction(taskTmp);
    }
  }
}
