/*
 * Draws a land's id, name and area text as three lines on a canvas: the id line one text height
 * above the given pixel point, the name on it and the area text one text height below. It is run
 * twice by LandOverlay with the same shared Paint, so the paint's style and colour at each run
 * decide how the text looks.
 */
package app.land.overlay2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import app.util.TextUtils2;

// Draws the "#id", name and area lines stacked around a point
public final class LabelDrawer implements Runnable {
    public final long id;
    public final String name;
    public final String areaText;
    public final Point point;
    /**
     * Only shifts every line left by half its value, so all three lines share one left edge;
     * LandOverlay passes the measured width of the bare id digits.
     */
    public final float textWidth;
    public final float textHeight;
    public final Canvas canvas;
    public final Paint paint;

    public LabelDrawer(Canvas canvas, long id, Point point, float textWidth, float textHeight, Paint paint, String name, String areaText) {
        this.canvas = canvas;
        this.id = id;
        this.point = point;
        this.textWidth = textWidth;
        this.textHeight = textHeight;
        this.paint = paint;
        this.name = name;
        this.areaText = areaText;
    }

    @Override
    public void run() {
        this.canvas.drawText(TextUtils2.startBuilder('#').append(this.id).toString(), this.point.x - (this.textWidth / 2), this.point.y - this.textHeight, this.paint);
        this.canvas.drawText(this.name, this.point.x - (this.textWidth / 2), this.point.y, this.paint);
        this.canvas.drawText(this.areaText, this.point.x - (this.textWidth / 2), this.point.y + this.textHeight, this.paint);
    }
}
