/*
 * Draws three text lines stacked around a point, with the first line prefixed by '#'. AreaOverlay
 * uses it for a record's task name, status and progress. The caller runs it once per paint pass
 * and changes the paint's style and colour between runs.
 */
package app.map.overlay4;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

public final class TripleLabelDrawer implements Runnable {
    public final Canvas canvas;
    public final String firstLine;
    public final Point point;
    /**
     * Half of this width shifts all three lines left by the same amount, keeping them left-aligned
     * with each other.
     */
    public final float textWidth;
    public final float lineHeight;
    public final Paint paint;
    public final String secondLine;
    public final String thirdLine;

    public TripleLabelDrawer( Canvas canvas,  String firstLine,
                             Point point,
                            float textWidth,
                            float lineHeight,
                             Paint paint,
                             String secondLine,
                             String thirdLine) {

        this.canvas = canvas;
        this.firstLine = firstLine;
        this.point = point;
        this.textWidth = textWidth;
        this.lineHeight = lineHeight;
        this.paint = paint;
        this.secondLine = secondLine;
        this.thirdLine = thirdLine;
    }

    @Override
    public final void run() {
        Canvas canvas2 = this.canvas;
        StringBuilder sb = new StringBuilder();
        sb.append('#');
        sb.append(this.firstLine);
        String sb2 = sb.toString();
        Point point2 = this.point;
        // With point (200, 300), lineHeight 40 and textWidth 120, the three lines start at x 140
        // on baselines 260, 300 and 340.
        canvas2.drawText(sb2, ((float) point2.x) - (this.textWidth / 2.0f), ((float) point2.y) - this.lineHeight, this.paint);
        Canvas canvas3 = this.canvas;
        String str = this.secondLine;
        Point point3 = this.point;
        // The second line sits on the point's own baseline.
        canvas3.drawText(str, ((float) point3.x) - (this.textWidth / 2.0f), (float) point3.y, this.paint);
        Canvas canvas4 = this.canvas;
        String str2 = this.thirdLine;
        Point point4 = this.point;
        // The third line's baseline is one lineHeight below the point.
        canvas4.drawText(str2, ((float) point4.x) - (this.textWidth / 2.0f), ((float) point4.y) + this.lineHeight, this.paint);
    }
}
