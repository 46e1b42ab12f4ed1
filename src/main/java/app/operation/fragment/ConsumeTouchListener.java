/*
 * Shared single touch listener whose onTouch returns false, leaving every touch for the view's own
 * handling.
 */
package app.operation.fragment;

import android.view.MotionEvent;
import android.view.View;

public final class ConsumeTouchListener implements View.OnTouchListener {
    public static final ConsumeTouchListener INSTANCE = new ConsumeTouchListener();

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return false;
    }
}
