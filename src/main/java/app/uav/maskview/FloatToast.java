/*
 * Holds the state for a floating toast window: a WindowManager, prepared layout parameters, and
 * the view, message, duration, icon and position to show. The constructor only prepares the
 * parameters. hide detaches an attached view and cancels the pending hideTask on handler. A static
 * instance field gives a place to keep one shared object.
 */
package app.uav.maskview;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

public class FloatToast {

    public Context context;

    public FloatToast(Context context) {
        Context applicationContext = context.getApplicationContext();
        // The application context is preferred so the toast does not keep an activity alive; the
        // given context is used only when none is returned.
        this.context = applicationContext != null ? applicationContext : context;
        windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        // The window keeps the screen on and takes neither touches nor focus, so taps pass through
        // to whatever lies beneath it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        ;
        layoutParams.alpha = 1;
        // Width is fixed at 280 pixels with a y offset of -80, while height follows the content.
        layoutParams.width = 280;
        layoutParams.y = -80;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        // TYPE_PHONE is a system overlay window type, so adding the view needs overlay permission.
        layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        layoutParams.setTitle("ToastHelper");
        layoutParams.packageName = this.context.getPackageName();
        layoutParams.windowAnimations = android.R.style.Animation_Toast;
    }

    public final Runnable hideTask = this::hide;

    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;

    public Handler handler;
    public String message = "";
    /** How long the toast shows, in milliseconds, and the icon it shows. */
    public int duration;
    public int iconRes;
    public int posX = 0;
    public int posY = 0;
    public View view;

    // Removes the toast view if it is attached and cancels the pending hide.
    public void hide() {
        if (view != null && view.getParent() != null) {
            windowManager.removeView(view);
            // handler must be set before hide is called on an attached view.
            handler.removeCallbacks(hideTask);
        }
    }

    public static FloatToast instance;
}
