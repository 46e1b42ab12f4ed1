// Stand-in for Toasty (es.dmoral.toasty), a library that no registry serves. Written from the tree's
// callers: a toast whose text sits on a rounded background of a given colour, with an optional
// icon; normal, error and success are the preset colours that the callers use.
package es.dmoral.toasty;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public final class Toasty {
    private static final int ERROR_COLOR = Color.parseColor("#D50000");
    private static final int SUCCESS_COLOR = Color.parseColor("#388E3C");
    private static final int NORMAL_COLOR = Color.parseColor("#353A3E");
    private static final int TEXT_COLOR = Color.WHITE;

    private Toasty() {
    }

    public static Toast normal(Context context, CharSequence message, int duration) {
        return custom(context, message, null, NORMAL_COLOR, duration, false, true);
    }

    public static Toast error(Context context, CharSequence message, int duration) {
        return custom(context, message, null, ERROR_COLOR, duration, false, true);
    }

    public static Toast success(Context context, CharSequence message, int duration) {
        return custom(context, message, null, SUCCESS_COLOR, duration, false, true);
    }

    /**
     * A toast showing message, with icon before it when withIcon, on a rounded background of
     * tintColor when shouldTint (else the normal dark grey).
     */
    public static Toast custom(Context context, CharSequence message, Drawable icon, int tintColor, int duration,
                               boolean withIcon, boolean shouldTint) {
        Toast toast = Toast.makeText(context, message, duration);
        float density = context.getResources().getDisplayMetrics().density;
        int pad = Math.round(12 * density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(pad, pad / 2, pad, pad / 2);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(24 * density);
        background.setColor(shouldTint ? tintColor : NORMAL_COLOR);
        layout.setBackground(background);
        if (withIcon && icon != null) {
            ImageView iconView = new ImageView(context);
            int size = Math.round(24 * density);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.rightMargin = pad / 2;
            iconView.setImageDrawable(icon);
            layout.addView(iconView, params);
        }
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(TEXT_COLOR);
        text.setTextSize(16);
        layout.addView(text);
        toast.setView(layout);
        return toast;
    }
}
