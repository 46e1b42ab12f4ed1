/*
 * On every frame of a ValueAnimator, sets the height of the multi-mode context menu container to
 * the animated integer value and reapplies its layout params so the new height takes effect.
 */
package app.mapping.ui.listener;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.ralranix.agri.mapping.ui.activity.LandsActivity;

public final class LandsHeightAnimListener implements ValueAnimator.AnimatorUpdateListener {
    public final LandsActivity activity;

    @Override
    public final void onAnimationUpdate(ValueAnimator it) {
        Object animatorValue = it.getAnimatedValue();
        Integer value = (Integer) (animatorValue instanceof Integer ? animatorValue : null);
        // A value that is not an Integer, such as the output of a float animator, becomes height 0
        // and collapses the container.
        int height = value != null ? value.intValue() : 0;
        View multiModeContextMenuCtn = activity.multiModeContextMenuCtn;
        ViewGroup.LayoutParams layoutParams = multiModeContextMenuCtn.getLayoutParams();
        layoutParams.height = height;
        View contextMenuCtn = activity.multiModeContextMenuCtn;
        // Changing the height field alone does not relayout the view; setLayoutParams makes
        // Android request a new layout.
        contextMenuCtn.setLayoutParams(layoutParams);
    }



    public LandsHeightAnimListener(LandsActivity activity) {
        this.activity = activity;
    }
}
