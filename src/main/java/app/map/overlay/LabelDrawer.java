/*
 * Draws a three-line label whose lines all start half of textWidth left of the anchor: a
 * '#'-prefixed id one text height above the anchor baseline, the name on it, and the detail one
 * text height below. Its fields are fixed at construction, so run can repeat the same layout after
 * the caller changes the shared paint.
 */
package app.map.overlay;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

public final class LabelDrawer implements Runnable {
    public final Canvas canvas;
    public final long id;
    public final Point anchor;
    public final float textWidth;
    public final float textHeight;
    public final Paint paint;
    public final String nameText;
    public final String detailText;

    @Override
    public final void run() {
        canvas.drawText(new StringBuilder().append('#').append(id).toString(), anchor.x - textWidth / 2, anchor.y - textHeight,  paint);
        canvas.drawText(nameText, anchor.x - textWidth / 2, anchor.y, paint);
        canvas.drawText(detailText, anchor.x - textWidth / 2, anchor.y + textHeight, paint);
    }

    public LabelDrawer(Canvas canvas, long id, Point anchor, float textWidth, float textHeight, Paint paint, String nameText, String detailText) {
        this.canvas = canvas;
        this.id = id;
        this.anchor = anchor;
        this.textWidth = textWidth;
        this.textHeight = textHeight;
        this.paint = paint;
        this.nameText = nameText;
        this.detailText = detailText;
    }
}
