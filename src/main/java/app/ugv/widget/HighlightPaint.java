/*
 * Holds highlight settings with defaults of red, alpha 32 and stroke width 1, plus an anti-aliased
 * fill Paint; the constructor does not copy these settings into that Paint.
 */
package app.ugv.widget;

import android.graphics.Color;
import android.graphics.Paint;

public final class HighlightPaint {

    public final Paint paint;
    public boolean visible;
    public int color;
    public int alpha;
    public int strokeWidth;
    public int padding;

    public HighlightPaint() {
        color = Color.RED;
        alpha = 32;
        strokeWidth = 1;
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
    }
}
