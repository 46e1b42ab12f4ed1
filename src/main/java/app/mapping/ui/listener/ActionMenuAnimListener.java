/*
 * Keeps the lands screen in step with the animation that brings in the action menu. At start it
 * flags the activity as animating and hides the summary panel. At end it clears the flag, shows
 * the action menu and resizes the map container.
 */
package app.mapping.ui.listener;

import android.animation.Animator;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralranix.agri.mapping.ui.activity.LandsActivity;

import app.resource.ResourceIds;

public final class ActionMenuAnimListener implements Animator.AnimatorListener {
   public ActionMenuAnimListener(LandsActivity activity) {
      this.activity = activity;
   }

   public final LandsActivity activity;

   @Override
   public void onAnimationCancel(Animator animator) {
   }

   @Override
   public void onAnimationRepeat(Animator animator) {
   }

   @Override
   public void onAnimationEnd(Animator animator) {
      LandsActivity activity = this.activity;
      activity.isContentAnimating = false;
      ViewGroup actionMenu = (ConstraintLayout) activity.findViewById(ResourceIds.mapping_vg_lands_action_menu);
      // 0 is View.VISIBLE; the map container is resized only after the menu is visible.
      actionMenu.setVisibility(0);
      this.activity.resizeMapContainer(false);
   }

   @Override
   public void onAnimationStart(Animator animator) {
      LandsActivity activity = this.activity;
      activity.isContentAnimating = true;
      LinearLayout summary = (LinearLayout) activity.findViewById(ResourceIds.vg_summary);
      // 8 is View.GONE, so the summary takes no layout space while the animation runs.
      summary.setVisibility(8);
   }
}
