/*
 * Holds drawing settings next to an anti-aliased fill Paint; the colour defaults to opaque red in
 * ARGB.
 */
package app.ui.style;

import android.graphics.Paint;

public final class PaintStyle {
    public boolean dashed;
    public int color = 0xFFFF0000;
    public int alpha = 32;
    public int strokeWidth;
    public int style = 1;
    public final Paint paint;

    public PaintStyle() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
    }
}
