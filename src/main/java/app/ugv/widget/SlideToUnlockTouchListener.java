/*
 * Decides for each gesture whether the slide-to-unlock view's touch events are consumed, based on
 * where the finger first lands.
 */
package app.ugv.widget;

import android.view.MotionEvent;
import android.view.View;

import com.ralranix.agri.operation.ugv.r.common.widget.SlideToUnlockView;

import kotlin.jvm.internal.Intrinsics;

public final class SlideToUnlockTouchListener implements View.OnTouchListener {

    public boolean started;
    public final SlideToUnlockView slideView;

    public SlideToUnlockTouchListener(SlideToUnlockView view) {
        slideView = view;
    }

    public @Override boolean onTouch(View view, MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(motionEvent, "motionEvent");

        switch (motionEvent.getAction()) {
            case 0:
                // Action 0 is ACTION_DOWN. A press beyond thumbWidth returns true and consumes the
                // gesture, while a press on the thumb returns false; move (2) and up (1) repeat
                // that choice.
                started = motionEvent.getX() > slideView.thumbWidth;
                return started;
            case 1:
                return started;
            case 2:
                return started;
            default:
                return false;
        }
    }
}
