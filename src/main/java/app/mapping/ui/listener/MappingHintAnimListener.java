/*
 * Hides the mapping board content once the animation is cancelled or ends, after keeping it
 * visible while it starts. At the end, the full-screen hint text is also faded in to alpha 1.
 */
package app.mapping.ui.listener;

import android.animation.Animator;
import android.view.View;
import android.widget.TextView;

import com.ralranix.agri.mapping.ui.activity.MappingActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MappingHintAnimListener implements Animator.AnimatorListener {

    public final MappingActivity activity;


    @Override
    public void onAnimationCancel(Animator animation) {
        // Cancel only hides the board. The hint fade-in comes from onAnimationEnd, which Android
        // also calls after a cancel.
        View mappingBoardContentVg = activity.mappingBoardContentVg;
        mappingBoardContentVg.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        View mappingBoardContentVg = activity.mappingBoardContentVg;
        mappingBoardContentVg.setVisibility(View.INVISIBLE);
        TextView text = activity.fullScreenHintTv;
        // If fullScreenHintTv is unset, UninitializedPropertyAccessException is thrown after the
        // board has already been hidden.
        if (text != null) {
            // The fade uses the view's ViewPropertyAnimator with its default duration and
            // interpolator.
            text.animate().alpha(1.0f).start();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("fullScreenHintTv");
            throw null;
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationStart(Animator animation) {
        View mappingBoardContentVg = activity.mappingBoardContentVg;
        mappingBoardContentVg.setVisibility(View.VISIBLE);
    }

    public MappingHintAnimListener(MappingActivity activity) {
        this.activity = activity;
    }
}
