/*
 * Handles the lands-list menu. Multi edit switches the lands adapter to mode 2, collapses the
 * context-menu container to zero height and shows it, and wires its upload, delete and assign
 * buttons. It then animates the container's height up to the button-height dimension.
 * LandsHeightAnimator applies each value, and MultiActionBarShowListener shows the action bar at
 * the end. Refresh starts the pull-to-refresh control; any other title does nothing.
 */
package app.mapping.ui.listener;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ralranix.agri.mapping.ui.activity.LandsActivity;

import java.util.Objects;

import app.menu.MenuItem;
import app.mapping.adapter.LandItemAdapter;
import app.mapping.bounds.MenuDialog;
import app.resource.DimenRes;
import app.resource.ResourceIds;
import app.resource.StringResources;

import unnamed.LandsActionListener;

public final class MultiModeMenuHandler implements MenuDialog.OnItemSelectedListener {
   public MultiModeMenuHandler(LandsActivity activity) {
      this.activity = activity;
   }

   public final LandsActivity activity;

   @Override
   public void onItemSelected(MenuItem menuItem) {
      String title = menuItem.title;
      if (Objects.equals(title, this.activity.getString(StringResources.mapping_common_multi_edit))) {
         LandsActivity activity = this.activity;
         LandItemAdapter landsAdapter = activity.landsAdapter;
         landsAdapter.setMode(2);
         RecyclerView.Adapter adapter = activity.landsAdapter;
         // notifyDataSetChanged rebinds every row, so all rows follow the new mode.
         adapter.notifyDataSetChanged();
         LinearLayout menuContainer = activity.multiModeContextMenuCtn;
         ViewGroup.LayoutParams layoutParams = menuContainer.getLayoutParams();
         // The container starts at height 0, so it is visible but takes no space until the
         // animation grows it; LandsHeightAnimator gets this same LayoutParams object.
         layoutParams.height = 0;
         menuContainer = activity.multiModeContextMenuCtn;
         menuContainer.setLayoutParams(layoutParams);
         menuContainer = activity.multiModeContextMenuCtn;
         menuContainer.setVisibility(0);
         // Upload and assign share LandsActionListener and are told apart by its first argument, 0
         // or 1.
         menuContainer = activity.multiModeContextMenuCtn;
         ((Button) menuContainer.findViewById(ResourceIds.mapping_btn_land_multi_upload)).setOnClickListener(new LandsActionListener(0, activity));
         menuContainer = activity.multiModeContextMenuCtn;
         ((Button) menuContainer.findViewById(ResourceIds.mapping_btn_land_multi_delete)).setOnClickListener(new LandsDeleteClickListener(activity));
         menuContainer = activity.multiModeContextMenuCtn;
         ((Button) menuContainer.findViewById(ResourceIds.mapping_btn_land_multi_assign)).setOnClickListener(new LandsActionListener(1, activity));
         // Grow the context menu from zero to the button height.
         ValueAnimator animator = ObjectAnimator.ofInt(new int[]{0, (int) activity.getResources().getDimension(DimenRes.mapping_button_height)});
         // ofInt without a target gives a plain int animator; if the dimension resolves to 48.6
         // px, the end value is truncated to 48.
         animator.addUpdateListener(new LandsHeightAnimator(activity, layoutParams));
         animator.addListener(new MultiActionBarShowListener(activity));
         animator.start();
      } else if (Objects.equals(title, this.activity.getString(StringResources.mapping_common_refresh))) {
         this.activity.landsRl.beginRefreshing();
      }
   }
}
