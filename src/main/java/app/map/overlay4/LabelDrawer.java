/*
 * Draws the number label for one AI task land, choosing what to draw and where from the plan's
 * recognition type. PlanOverlay runs each instance twice, once with an outline paint and once with
 * a fill paint, so it draws with whatever paint state it finds. Tree plans show "#number" at the
 * centre only above zoom 21. Land plans add the given text one line below. Tea-garden plans use
 * the anchor and their own formatted areaSize instead. Any other type draws nothing.
 */
package app.map.overlay4;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import app.land.model.AiTaskLand;

import org.osmdroid.views.Projection;

public final class LabelDrawer implements Runnable {
    /**
     * Second position, used instead of point only for tea-garden plans.
     */
    public final Point anchor;
    public final Canvas canvas;
    public final Paint paint;
    public final AiTaskLand plan;
    public final Point point;
    /**
     * Owning overlay; only its teaFormatter is read here.
     */
    public final PlanOverlay PlanOverlay;
    public final Projection projection;

    public final int number;
    public final float lineHeight;
    /**
     * Half of this width shifts every line left, and both lines of a label use the same offset.
     */
    public final float textWidth;
    public final String text;

    public LabelDrawer( PlanOverlay overlay,
                         AiTaskLand plan,
                         Projection projection,
                         Canvas canvas,
                        int number,
                        Point point,
                        float textWidth,
                         Paint paint,
                         Point anchor,
                         float lineHeight,
                         String text) {
        this.PlanOverlay = overlay;
        this.plan = plan;
        this.projection = projection;
        this.canvas = canvas;
        this.number = number;
        this.point = point;
        this.textWidth = textWidth;
        this.paint = paint;
        this.anchor = anchor;
        this.lineHeight = lineHeight;
        this.text = text;
    }


    @Override
    public final void run() {
        // The recognition type is read from the plan on each run rather than stored in the drawer.
        String recognitionType = this.plan.recognitionType;
        // Dispatch on the recognition type ("teaGarden", "land", "tree").
        int hashCode = recognitionType.hashCode();
        if (hashCode != -1261844891) {
            if (hashCode != 3314155) {
                // A string whose hash matches but whose text differs fails equals, so the method
                // returns without drawing.
                if (hashCode != 3568542 || !recognitionType.equals("tree")) {
                    return;
                }
                // Tree labels need zoom above 21 and draw only the number line.
                if (this.projection.getZoomLevel() > 21) {
                    Canvas canvas2 = this.canvas;
                    StringBuilder sb = new StringBuilder();
                    sb.append('#');
                    sb.append(this.number);
                    String sb2 = sb.toString();
                    Point point2 = this.point;
                    // With point (100, 50) and textWidth 30, "#7" starts at x 85 on baseline 50.
                    canvas2.drawText(sb2, ((float) point2.x) - (this.textWidth / 2.0f), (float) point2.y, this.paint);
                    return;
                }
                return;
            } else if (!recognitionType.equals("land")) {
                return;
            }

            Canvas canvas3 = this.canvas;
            StringBuilder sb3 = new StringBuilder();
            sb3.append('#');
            sb3.append(this.number);
            String sb4 = sb3.toString();
            Point point3 = this.point;
            canvas3.drawText(sb4, ((float) point3.x) - (this.textWidth / 2.0f), (float) point3.y, this.paint);
            Canvas canvas4 = this.canvas;
            Point point4 = this.point;
            // The second line's baseline sits one lineHeight below the first.
            canvas4.drawText(this.text, ((float) point4.x) - (this.textWidth / 2.0f), ((float) point4.y) + this.lineHeight, this.paint);
            return;
        } else if (!recognitionType.equals("teaGarden")) {
            return;
        }

        // Tea gardens ignore the text field and show their own areaSize, formatted by the overlay.
        String areaString = this.PlanOverlay.teaFormatter.format(this.plan.areaSize);
        Canvas canvas5 = this.canvas;
        StringBuilder sb5 = new StringBuilder();
        sb5.append('#');
        sb5.append(this.number);
        String sb6 = sb5.toString();
        Point point5 = this.anchor;
        // Tea-garden lines hang from the anchor, which PlanOverlay sets to the land's last vertex.
        canvas5.drawText(sb6, ((float) point5.x) - (this.textWidth / 2.0f), (float) point5.y, this.paint);
        Canvas canvas6 = this.canvas;
        Point point6 = this.anchor;
        canvas6.drawText(areaString, ((float) point6.x) - (this.textWidth / 2.0f), ((float) point6.y) + this.lineHeight, this.paint);
    }
}
