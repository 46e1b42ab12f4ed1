/*
 * Handles menu picks on the spot land screen by comparing each item's title with localized
 * strings. Upload checks that the land has a boundary of at least three points and at least one
 * non-empty spot, then hands the land's fieldGuid to the screen's MapToolbar. Rename and delete
 * call other toolbar methods. Error toasts name the land with the landName given to the
 * constructor, not the land's own name.
 */
package app.mapping.aitask;

import land.edit.LandManager;
import app.land.model.LandDetail.Segment;
import app.land.model.LandDetail.Stage;
import app.menu.MenuItem;
import app.mapping.bounds.MenuDialog;
import app.resource.StringResources;
import com.ralranix.agri.mapping.ui.fragment.LandSpotFragment;
import mapping.view.contract.MapToolbar;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class LandSpotMenuListener
  implements MenuDialog.OnItemSelectedListener
{
  public final LandSpotFragment fragment;
  /**
   * Shown in every upload error toast.
   */
  public final String landName;
  public final LandManager viewModel;
  
  public LandSpotMenuListener(LandSpotFragment paramLandSpotFragment, LandManager paramLandManager, String paramString)
  {
    this.fragment = paramLandSpotFragment;
    this.viewModel = paramLandManager;
    this.landName = paramString;
  }
  
  @Override
  public void onItemSelected(MenuItem paramMenuItem)
  {
    Intrinsics.checkNotNullParameter(paramMenuItem, "menuItem");
    String title = paramMenuItem.title;
    if (Intrinsics.areEqual(title, this.fragment.getString(StringResources.mapping_common_upload)))
    {
      List<Segment> segments = this.viewModel.getLand().segments;
      if (segments == null || segments.isEmpty())
      {
        this.fragment.getKit().showLongToast(this.fragment.getUiHelper().getFormattedString(StringResources.mapping_lands_upload_error_none_bounds, new Object[] { this.landName }));
        return;
      }
      // Only the first segment is counted; 2 points there fail even if later segments have more.
      if (segments.get(0).recordPoints.size() < 3)
      {
        this.fragment.getKit().showLongToast(this.fragment.getUiHelper().getFormattedString(StringResources.mapping_lands_upload_error_less_bounds, new Object[] { this.landName }));
        return;
      }
      List<Stage> stages = this.viewModel.getLand().stages;
      // A spot land with no stages gets its own message, checked only after the boundary passes.
      if (stages == null || stages.isEmpty())
      {
        this.fragment.getKit().showLongToast(this.fragment.getUiHelper().getFormattedString(StringResources.mapping_lands_upload_error_lack_spot, new Object[] { this.landName }));
        return;
      }
      for (Stage stage : stages)
      {
        if (stage.recordPoints.isEmpty())
        {
          // The empty-spot message names only the land, not which stage is empty.
          this.fragment.getKit().showLongToast(this.fragment.getUiHelper().getFormattedString(StringResources.mapping_lands_upload_error_empty_spot, new Object[] { this.landName }));
          return;
        }
      }
      String uid = this.viewModel.getLand().fieldGuid;
      MapToolbar toolbar = this.fragment.landDataProvider;
      if (toolbar != null) {
        // Nothing happens when landDataProvider is null.
        toolbar.setHint(uid);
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
      MapToolbar toolbar = this.fragment.landDataProvider;
      if (toolbar != null) {
        toolbar.setMessage(uid);
      }
    }
  }
}
