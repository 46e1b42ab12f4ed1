/*
 * Builds the drag shadow for a device view. The constructor picks and decodes an icon from the
 * device's type, then the framework asks for the shadow size and touch point and draws that bitmap
 * at 60% opacity. Both callbacks share the one decoded bitmap and paint, so the constructor must
 * finish before either callback runs.
 */
package app.drag;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.View;

import app.device.monitor.Aircraft;
import app.resources.Drawables;

import com.ralranix.agri.operation.core.device.enum_.SuperXDeviceEnum;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceDragShadow extends View.DragShadowBuilder {
    /**
     * Flag 1 turns on anti-aliasing; apart from that, the paint carries only the alpha set below.
     */
    public final Paint paint = new Paint(1);
    public final Bitmap shadowBitmap;

    public DeviceDragShadow(View view, Aircraft device) {
        super(view);
        Bitmap bitmap;
        Intrinsics.checkNotNullParameter(view, "v");
        Intrinsics.checkNotNullParameter(device, "device");
        // 60% of 255, rounded to the nearest step: 0.6 × 255 = 153, plus 0.5 gives 153.5, which
        // the int cast truncates to 153.
        this.paint.setAlpha((int) ((0.6f * ((float) 255)) + 0.5f));
        // The first device type gets the aircraft shadow, all others the rover icon.
        int ordinal = SuperXDeviceEnum.Companion.fromType(device.getPriority()).ordinal();
        if (ordinal != 0) {
            if (ordinal != 2) {
                bitmap = BitmapFactory.decodeResource(view.getResources(), Drawables.base_ic_rover_online);
                Intrinsics.checkNotNullExpressionValue(bitmap, "BitmapFactory.decodeReso…ble.base_ic_rover_online)");
            } else {
                bitmap = BitmapFactory.decodeResource(view.getResources(), Drawables.base_ic_rover_online);
                Intrinsics.checkNotNullExpressionValue(bitmap, "BitmapFactory.decodeReso…ble.base_ic_rover_online)");
            }
        } else {
            bitmap = BitmapFactory.decodeResource(view.getResources(), Drawables.ic_uav_drag_shadow);
            Intrinsics.checkNotNullExpressionValue(bitmap, "BitmapFactory.decodeReso…wable.ic_uav_drag_shadow)");
        }
        this.shadowBitmap = bitmap;
    }

    @Override // android.view.View.DragShadowBuilder
    public void onDrawShadow(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // Draws the bitmap 10 px to the right and 10 px up inside a shadow canvas that has the
        // bitmap's own size.
        canvas.drawBitmap(this.shadowBitmap, 10.0f, -10.0f, this.paint);
    }

    @Override // android.view.View.DragShadowBuilder
    public void onProvideShadowMetrics(Point size, Point touch) {
        Intrinsics.checkNotNullParameter(size, "size");
        Intrinsics.checkNotNullParameter(touch, "touch");
        int width = this.shadowBitmap.getWidth();
        int height = this.shadowBitmap.getHeight();
        size.set(width, height);
        // Puts the finger at the bitmap's centre. For example, a 95 × 64 bitmap gives a touch
        // point of (47, 32), because integer division drops the half pixel.
        touch.set(width / 2, height / 2);
    }
}
