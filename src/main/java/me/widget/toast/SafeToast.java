package me.widget.toast;

import android.content.Context;
import android.view.WindowManager;
import android.widget.Toast;

/**
 * A toast that can be shown from any moment of a screen's life: a window token that has gone
 * away (the screen closed while the toast was queued) drops the toast instead of crashing.
 */
public final class SafeToast {
    private final Toast toast;

    private SafeToast(Toast toast) {
        this.toast = toast;
    }

    public static SafeToast makeText(Context context, CharSequence text, int duration) {
        return new SafeToast(Toast.makeText(context, text, duration));
    }

    public void show() {
        try {
            toast.show();
        } catch (WindowManager.BadTokenException e) {
            // the window went away before the toast could be shown
        }
    }
}
