package app.map.overlay6;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Offscreen bitmap and its canvas, sized to the map's screen rect by allocate().
 */
public final class RenderBuffer {
    public static final Paint sharedPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    public Bitmap bitmap;
    public Canvas canvas;

    /**
     * Keeps the bitmap when the size is unchanged; an empty rect leaves no buffer.
     */
    public void allocate(Rect rect) {
        int width = rect.width();
        int height = rect.height();
        if (width <= 0 || height <= 0) {
            bitmap = null;
            canvas = null;
            return;
        }
        if (bitmap == null || bitmap.getWidth() != width || bitmap.getHeight() != height) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        canvas = new Canvas(bitmap);
    }

    public void draw(Canvas target, int x, int y) {
        if (bitmap != null) {
            target.drawBitmap(bitmap, x, y, sharedPaint);
        }
    }
}
