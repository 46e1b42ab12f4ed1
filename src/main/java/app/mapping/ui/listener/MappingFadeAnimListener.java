/*
 * Keeps the mapping board content visible for the whole fade animation: it is made visible on
 * start, on cancel and on end. At the end, the board's vertical translation is also reset to 0.
 */
package app.mapping.ui.listener;

import android.animation.Animator;
import android.view.View;

import com.ralranix.agri.mapping.ui.activity.MappingActivity;

public final class MappingFadeAnimListener implements Animator.AnimatorListener {

    public final MappingActivity activity;

    @Override
    public void onAnimationCancel(Animator animation) {
        // A cancelled fade leaves the board visible. Android then calls onAnimationEnd as well,
        // which clears the offset.
        View mappingBoardContentVg = activity.mappingBoardContentVg;
        mappingBoardContentVg.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        View mappingBoardContentVg = activity.mappingBoardContentVg;
        mappingBoardContentVg.setVisibility(View.VISIBLE);
        View mappingBoardContentVg1 = activity.mappingBoardContentVg;
        // Resetting translationY returns the board to its layout position, so no offset left by
        // the animator remains after it ends.
        mappingBoardContentVg1.setTranslationY(0f);

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    @Override
    public void onAnimationStart(Animator animation) {
        View mappingBoardContentVg = activity.mappingBoardContentVg;
        mappingBoardContentVg.setVisibility(View.VISIBLE);
    }

    public MappingFadeAnimListener(MappingActivity activity) {
        this.activity = activity;
    }
}
