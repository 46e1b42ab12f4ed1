/*
 * Drives a slide-to-unlock control from its SeekBar. The label fades as the thumb advances.
 * Tracking listeners hear of the touch start, of each progress change while progress is at 100,
 * and of the stop. On release at 100 the unlock listener fires; below 100, progress animates back
 * to 0. Both listeners are optional and read from the view on each call.
 */
package app.uav.maskview;

import android.animation.ObjectAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ralranix.agri.operation.uav.p.view.SlideToUnlockView;

import org.jetbrains.annotations.NotNull;

public final class SlideSeekListener implements SeekBar.OnSeekBarChangeListener {

    @Override
    public void onProgressChanged(@NotNull SeekBar seekBar, int progress, boolean fromUser) {
        TextView label = slideView.label;
        // Alpha falls by 0.02 per step of progress: 25 gives 0.5 and 50 gives 0.
        label.setAlpha(1 - 0.02f * progress);
        // Uses the bar's current progress rather than the argument; 100 counts as fully slid, here
        // and on release.
        if (seekBar.getProgress() == 100) {
            if (slideView.trackingTouchListener != null) {
                SlideToUnlockView.OnTrackingTouchListener trackingTouchListener = slideView.trackingTouchListener;
                trackingTouchListener.onTrackingMove();
            }
        }
    }

    @Override
    public void onStartTrackingTouch(@NotNull SeekBar seekBar) {
        if (slideView.trackingTouchListener != null) {
            SlideToUnlockView.OnTrackingTouchListener trackingTouchListener = slideView.trackingTouchListener;
            trackingTouchListener.onTrackingStart();
        }
    }

    @Override
    public void onStopTrackingTouch(@NotNull SeekBar seekBar) {
        if (seekBar.getProgress() < 100) {
            // Not fully slid: animate the thumb back to the start.
            ObjectAnimator anim = ObjectAnimator.ofInt(seekBar, "progress", new int[]{0});
            anim.setInterpolator(new AccelerateDecelerateInterpolator());
            anim.setDuration(slideView.getResources().getInteger(android.R.integer.config_shortAnimTime));
            anim.start();
        } else if (slideView.unlockListener != null) {
            SlideToUnlockView.OnUnlockListener unlockListener = slideView.unlockListener;
            unlockListener.onUnlock();
        }
        // Stop is reported last, after either the unlock or the start of the return animation.
        if (slideView.trackingTouchListener != null) {
            SlideToUnlockView.OnTrackingTouchListener trackingTouchListener = slideView.trackingTouchListener;
            trackingTouchListener.onTrackingStop();
        }
    }

    public SlideSeekListener(SlideToUnlockView slideView) {
        this.slideView = slideView;
    }

    @NotNull
    public final SlideToUnlockView slideView;
}
