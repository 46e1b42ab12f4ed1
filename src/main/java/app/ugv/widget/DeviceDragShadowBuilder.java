/*
 * Builds the drag shadow for a device. The constructor picks and decodes an icon bitmap from the
 * device type, onProvideShadowMetrics sizes the shadow to that bitmap with the touch point at its
 * center, and onDrawShadow paints it semi-transparent. The bitmap is decoded once and reused for
 * every draw.
 */
package app.ugv.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.View;

import app.resources2.DrawableRes;
import app.talvevex.RugvDevice;

import com.ralranix.agri.operation.core.device.enum_.SuperXDeviceEnum;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceDragShadowBuilder extends View.DragShadowBuilder {

    public final Bitmap icon;
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG; the constructor then sets alpha to 153 of 255, about 60
     * percent opacity.
     */
    public final Paint paint = new Paint(1);

    public DeviceDragShadowBuilder(View view, RugvDevice device) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "v");
        Intrinsics.checkNotNullParameter(device, "device");
        paint.setAlpha((int) 153.0);
        // Each branch decodes base_ic_rover_online; if decoding yields null, the check that
        // follows throws a NullPointerException.
        switch (SuperXDeviceEnum.Companion.fromType(device.getType()).ordinal()) {
            case 0:
                icon = BitmapFactory.decodeResource(view.getResources(), DrawableRes.base_ic_rover_online);
                Intrinsics.checkNotNullExpressionValue(icon, "BitmapFactory.decodeReso…ble.base_ic_rover_online)");
                break;
            case 2:
                icon = BitmapFactory.decodeResource(view.getResources(), DrawableRes.base_ic_rover_online);
                Intrinsics.checkNotNullExpressionValue(icon, "BitmapFactory.decodeReso…ble.base_ic_rover_online)");
                break;
            default:
                icon = BitmapFactory.decodeResource(view.getResources(), DrawableRes.base_ic_rover_online);
                Intrinsics.checkNotNullExpressionValue(icon, "BitmapFactory.decodeReso…ble.base_ic_rover_online)");
                break;
        }
    }

    @Override
    public void onDrawShadow(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // The bitmap is drawn 10 pixels right and 10 pixels up inside the shadow area sized in
        // onProvideShadowMetrics.
        canvas.drawBitmap(icon, (float) 10, (float) -10, paint);
    }

    @Override
    public void onProvideShadowMetrics(Point size, Point touch) {
        Intrinsics.checkNotNullParameter(size, "size");
        Intrinsics.checkNotNullParameter(touch, "touch");
        int width = icon.getWidth();
        int height = icon.getHeight();
        size.set(width, height);
        // For a 48 by 48 icon the touch point is (24, 24), so the shadow is centered on the
        // finger.
        touch.set(width / 2, height / 2);
    }
}
