package app.land.overlay;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import app.util.TextUtils2;

/**
 * Draws the three label lines "#id", name and area, one line height apart around anchor. They all
 * share the same left x, anchor.x minus half the id width.
 */
public final class LabelDrawer implements Runnable {
    public final Canvas labelCanvas;
    public final long id;
    public final Point anchor;
    public final float textWidth;
    public final float textHeight;
    public final Paint paint;
    public final String name;
    public final String areaText;

    @Override
    public final void run() {
        String labelTitle = TextUtils2.newBuilder('#').append(this.id).toString();
        Point anchor = this.anchor;
        // This line goes one textHeight above the anchor, the name sits on it, and the area goes
        // one textHeight below it. With anchor.y 500 and textHeight 36, the baselines are at 464, 500
        // and 536.
        labelCanvas.drawText(labelTitle, anchor.x - this.textWidth / 2, anchor.y - this.textHeight, this.paint);
        Canvas canvas = labelCanvas;
        canvas.drawText(this.name, anchor.x - this.textWidth / 2, anchor.y, this.paint);
        Canvas canvas2 = labelCanvas;
        canvas2.drawText(this.areaText, anchor.x - this.textWidth / 2, anchor.y + this.textHeight, this.paint);
    }

    public LabelDrawer(Canvas canvas, long id, Point anchor, float textWidth, float textHeight, Paint paint, String name, String areaText) {
        this.labelCanvas = canvas;
        this.id = id;
        this.anchor = anchor;
        this.textWidth = textWidth;
        this.textHeight = textHeight;
        this.paint = paint;
        this.name = name;
        this.areaText = areaText;
    }
}
