/*
 * Provides one shared, stateless touch listener, created in the static block; BaseFragment2 sets
 * it on its root view.
 */
package app.ui.fragment2;

import android.view.MotionEvent;
import android.view.View;

/** Touch listener that consumes every touch event. */
public final class ConsumeTouchListener implements View.OnTouchListener {

    public static final ConsumeTouchListener instance;

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Returning true marks the event handled, so the view's own onTouchEvent is skipped and
        // the touch stops here.
        return true;
    }

    static {
        ConsumeTouchListener listener = new ConsumeTouchListener();
        instance = listener;
    }
}
