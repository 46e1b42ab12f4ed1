/*
 * Supplies a drag shadow drawn from a fixed drawable bitmap instead of a picture of the dragged
 * view, at reduced opacity.
 */
package app.uav.maskview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.View;

import app.uav.resource.DrawableIds;

public final class ImageDragShadow extends View.DragShadowBuilder {
    @Override
    public void onDrawShadow(Canvas canvas) {
        // Drawn at the origin so it fills exactly the size reported in onProvideShadowMetrics.
        canvas.drawBitmap(this.bitmap, 0.0f, 0.0f, this.paint);
    }

    // The shadow takes the bitmap's size, with the touch point at its centre.
    @Override
    public void onProvideShadowMetrics(Point size, Point touch) {
        int width = this.bitmap.getWidth();
        int height = this.bitmap.getHeight();
        size.set(width, height);
        touch.set(width / 2, height / 2);
    }

    public ImageDragShadow(View view) {
        super(view);
        Bitmap decodeResource = BitmapFactory.decodeResource(view.getResources(), DrawableIds.p_uav_ic_uav_drag_shadow);
        this.bitmap = decodeResource;
        // 204 out of 255 gives 80% opacity.
        this.paint.setAlpha((int) 204.0d);
    }

    public final Bitmap bitmap;

    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG.
     */
    public Paint paint = new Paint(1);
}
