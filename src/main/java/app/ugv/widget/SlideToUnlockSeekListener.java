/*
 * Drives a slide-to-unlock control from its SeekBar. The label fades as the thumb moves, and
 * reaching progress 100 calls onProgressTouched. On release the bar either animates back to 0 or,
 * at 100, calls onUnlock.
 */
package app.ugv.widget;

import android.animation.ObjectAnimator;
import android.view.animation.AccelerateInterpolator;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ralranix.agri.operation.ugv.r.common.widget.SlideToUnlockView;

import kotlin.jvm.internal.Intrinsics;

public final class SlideToUnlockSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final SlideToUnlockView slideView;

    public SlideToUnlockSeekListener(SlideToUnlockView view) {
        slideView = view;
    }

    public @Override void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        TextView label = slideView.label;
        if (label == null) {
            Intrinsics.throwUninitializedPropertyAccessException("label");
        }
        // Alpha drops by 0.02 per step: progress 25 gives 0.5, and the label is fully faded at 50.
        label.setAlpha(1.0F - (float) progress * 0.02F);

        // This fires on every change that lands on 100, including while the thumb is still held,
        // so onProgressTouched can come before onUnlock.
        if (seekBar.getProgress() == 100) {
            SlideToUnlockView.TrackingTouchListener listener = slideView.trackingTouchListener;
            if (listener != null) {
                Intrinsics.checkNotNull(listener);
                listener.onProgressTouched();
            }
        }
    }

    /**
     * onTrackingStart is called when the user starts dragging.
     */
    public @Override void onStartTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        SlideToUnlockView.TrackingTouchListener listener = slideView.trackingTouchListener;
        if (listener != null) {
            Intrinsics.checkNotNull(listener);
            listener.onTrackingStart();
        }
    }

    public @Override void onStopTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        SlideToUnlockView.UnlockListener unlockListener;
        if (seekBar.getProgress() < 100) {
            // Animating the progress property calls setProgress on each frame, so
            // onProgressChanged runs again and the label fades back in as the bar returns to 0.
            ObjectAnimator anim = ObjectAnimator.ofInt(seekBar, "progress", new int[] {0});
            Intrinsics.checkNotNullExpressionValue(anim, "anim");
            anim.setInterpolator(new AccelerateInterpolator());
            // The duration is the platform's short animation time, and the accelerate interpolator
            // makes the return speed up toward 0.
            anim.setDuration((long)slideView.getResources().getInteger(android.R.integer.config_shortAnimTime));
            anim.start();
        } else {
            unlockListener = slideView.unlockListener;
            if (unlockListener != null) {
                Intrinsics.checkNotNull(unlockListener);
                unlockListener.onUnlock();
            }
        }
        // onTrackingStop is called on release, after the snap-back has started or the unlock
        // callback has run.
        SlideToUnlockView.TrackingTouchListener listener = slideView.trackingTouchListener;
        if (listener != null) {
            Intrinsics.checkNotNull(listener);
            listener.onTrackingStop();
        }
    }
}
