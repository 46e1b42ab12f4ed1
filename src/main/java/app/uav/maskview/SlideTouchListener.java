/*
 * Filters touches on the slider. A press that lands farther than the thumb's width from the left
 * edge is consumed, so the SeekBar never sees it. Presses on the thumb pass through. Later up and
 * move events follow the decision made on the down event.
 */
package app.uav.maskview;

import android.view.MotionEvent;
import android.view.View;

import com.ralranix.agri.operation.uav.p.view.SlideToUnlockView;

import org.jetbrains.annotations.NotNull;

public final class SlideTouchListener implements View.OnTouchListener {

    @NotNull
    public final SlideToUnlockView slideView;

    /**
     * Set on ACTION_DOWN; it is true when the press lands past the thumb, so the whole gesture is
     * either consumed or passed on.
     */
    public boolean pressedInside;

    @Override
    public boolean onTouch(@NotNull View view, @NotNull MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressedInside = motionEvent.getX() > slideView.thumbWidth;
                return pressedInside;
            case MotionEvent.ACTION_UP:
                return pressedInside;
            case MotionEvent.ACTION_MOVE:
                return pressedInside;
        }
        // Any other action, such as cancel, is passed on to the view.
        return false;
    }

    public SlideTouchListener(SlideToUnlockView slideView) {
        this.slideView = slideView;
    }
}
