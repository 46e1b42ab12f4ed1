/*
 * Holds everything needed to draw one land's three stacked text lines, and draws them when run. It
 * uses the shared paint as it stands at that moment, so a caller can run the same task twice with
 * different paint settings to get an outlined label and then a filled one.
 */
package app.map.geometry;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import app.util.TextUtils2;

import org.osmdroid.views.Projection;

public final class LandLabelTask implements Runnable {
    public final Projection projection;
    public final Canvas canvas;
    public final long id;
    public final Point point;
    public final float textWidth;
    public final float textHeight;
    public final Paint paint;
    public final String name;
    public final String areaText;

    @Override
    public final void run() {
        // Draws nothing at zoom 20 or below. The lines sit one text height apart around point.y,
        // and each is shifted left by half of textWidth. With point (100, 200), width 40 and
        // height 20, every line starts at x 80, on baselines 180, 200 and 220.
        if (projection.getZoomLevel() > 20) {
            canvas.drawText(TextUtils2.newBuilder('#').append(id).toString(),
                    (float) point.x - (textWidth / 2.0F), (float)point.y - textHeight, paint);
            canvas.drawText(name, (float)point.x - (textWidth/2), (float)point.y, paint);
            canvas.drawText(areaText, (float)point.x - (textWidth/2), (float)point.y + textHeight, paint);

        }
    }

    public LandLabelTask(Projection projection, Canvas canvas, long id, Point point, float textWidth, float textHeight, Paint paint, String name, String areaText) {
        super();
        this.projection = projection;
        this.canvas = canvas;
        this.id = id;
        this.point = point;
        this.textWidth = textWidth;
        this.textHeight = textHeight;
        this.paint = paint;
        this.name = name;
        this.areaText = areaText;
    }
}
