package app.land.overlay;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import app.util.TextUtils2;

/**
 * Draws three lines sharing one left x: "#" with the create time one line above the point, the
 * code on the point, and the area text one line below.
 */
final class LabelDrawer implements Runnable {
    private final Canvas canvas;
    private final long createTime;
    private final Point point;
    private final float textWidth;
    private final float textHeight;
    private final Paint paint;
    private final String fieldCode;
    private final String areaText;

    LabelDrawer(Canvas canvas, long createTime, Point point, float textWidth, float textHeight, Paint paint, String fieldCode, String areaText) {
        this.canvas = canvas;
        this.createTime = createTime;
        this.point = point;
        this.textWidth = textWidth;
        this.textHeight = textHeight;
        this.paint = paint;
        this.fieldCode = fieldCode;
        this.areaText = areaText;
    }

    @Override
    public final void run() {
        // With point.y 500 and textHeight 36, the baselines are at 464, 500 and 536.
        canvas.drawText(TextUtils2.newBuilder('#').append(createTime).toString(),
                point.x - textWidth / 2, point.y - textHeight, paint);
        canvas.drawText(fieldCode,
                point.x - textWidth / 2, point.y, paint);
        canvas.drawText(areaText,
                point.x - textWidth / 2, point.y + textHeight, paint);
    }
}
