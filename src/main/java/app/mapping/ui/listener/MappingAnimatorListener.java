/*
 * Keeps the mapping activity's action bar container visible while an animation runs. On start it
 * becomes VISIBLE (0) and the map container height is adjusted; on end or cancel it becomes
 * INVISIBLE (4). Only the end callback clears boardAnimated, so a cancelled animation leaves that
 * flag unchanged.
 */
package app.mapping.ui.listener;

import android.animation.Animator;

import com.ralranix.agri.mapping.ui.activity.MappingActivity;

public final class MappingAnimatorListener implements Animator.AnimatorListener {
   public final MappingActivity activity;

   @Override
   public void onAnimationStart( Animator animation) {
      this.activity.actionbarContainerVg.setVisibility(0);
      this.activity.adjustMapCtnHeight(true);
   }

   @Override
   public void onAnimationEnd( Animator animation) {
      this.activity.actionbarContainerVg.setVisibility(4);
      this.activity.boardAnimated = false;
   }

   @Override
   public void onAnimationCancel( Animator animation) {
      this.activity.actionbarContainerVg.setVisibility(4);
   }

   @Override
   public void onAnimationRepeat( Animator animation) {
   }

   public MappingAnimatorListener( MappingActivity activity) {
      this.activity = activity;
   }
}
