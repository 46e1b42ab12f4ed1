/*
 * Keeps the action bar container visible throughout a toolbar show animation. When the animation
 * ends, it also resets the translation of the map tool container, clears boardAnimated and calls
 * adjustMapCtnHeight(false). Repeat does nothing.
 */
package app.mapping.ui.listener;

import android.animation.Animator;
import android.view.View;

import com.ralranix.agri.mapping.ui.activity.MappingActivity;

public final class MappingToolbarShowListener implements Animator.AnimatorListener {
    public final MappingActivity activity;

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        View actionbarContainerVg = activity.actionbarContainerVg;
        actionbarContainerVg.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        View actionbarContainerVg = activity.actionbarContainerVg;
        actionbarContainerVg.setVisibility(View.VISIBLE);
        View mapToolContainerVg = activity.mapToolContainerVg;
        // Clearing translationY puts the map tool container back at its layout position, whatever
        // offset the animator left.
        mapToolContainerVg.setTranslationY(0.0F);
        // boardAnimated is only cleared here. A cancelled animation still clears it, because
        // Android calls onAnimationEnd after onAnimationCancel.
        activity.boardAnimated = false;
        // The map container height is adjusted only after the translation reset and the flag
        // change above, so adjustMapCtnHeight sees boardAnimated already false.
        activity.adjustMapCtnHeight(false);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        View actionbarContainerVg = activity.actionbarContainerVg;
        actionbarContainerVg.setVisibility(View.VISIBLE);
    }

    public MappingToolbarShowListener(MappingActivity activity) {
        this.activity = activity;
    }
}
