/*
 * Listens to the animator that grows the multi-select context menu. Only the end callback acts;
 * start, cancel and repeat are empty.
 */
package app.mapping.ui.listener;

import android.animation.Animator;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralranix.agri.mapping.ui.activity.LandsActivity;

import app.resource.ResourceIds;

public final class MultiActionBarShowListener implements Animator.AnimatorListener {
   public MultiActionBarShowListener(LandsActivity activity) {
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
   public void onAnimationStart(Animator animator) {
   }

   // Once the multi-select menu has slid in, show its action bar and hide the lands menu button.
   @Override
   public void onAnimationEnd(Animator animator) {
      ViewGroup actionBar = (ConstraintLayout) this.activity.findViewById(ResourceIds.mapping_btn_multi_land_actionbar);
      // Android also calls onAnimationEnd after a cancel, so the action bar appears even if the
      // animator is cancelled.
      actionBar.setVisibility(0);
      ImageButton menuButton = this.activity.landsMenuIb;
      // 8 is View.GONE, so the lands menu button no longer takes layout space.
      menuButton.setVisibility(8);
   }
}
