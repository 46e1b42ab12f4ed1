/*
 * Draws a tinted arrow icon at the midpoint of a segment, rotated to follow the segment. The
 * singleton and the drawable are set up once in the static block. drawArrow sizes the icon to 0.75
 * of its intrinsic size times scale and restores the canvas when done.
 */
package app.ui.widget;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import app.common.ResUtils;
import app.geo2.PlanarPoint;
import app.resources3.R;

public final class ArrowOverlay {
    public static final ArrowOverlay instance = new ArrowOverlay();

    /**
     * Shared by every call. drawArrow resets its bounds and color filter each time before drawing.
     */
    public static Drawable arrowDrawable;

    static {
        // 颜色查询的结果没有保存
        ResUtils.getColor(R.color.base_color_green);
        ResUtils.getColor(R.color.base_color_yellow_dim);
        ResUtils.getColor(R.color.base_color_orange);
        ResUtils.getColor(R.color.base_color_blue);
        ResUtils.getColor(R.color.base_color_white);
        ResUtils.getColor(R.color.base_color_yellow_dim);
        ResUtils.getColor(
                R.color.base_color_gray);
        arrowDrawable = ResUtils.getDrawable(R.drawable.operation_record_ic_map_arrow);
        new Matrix();
        new Paint(1);
        new Paint(1);
    }

    public final void drawArrow(Canvas canvas, Point from, Point to, int color, float scale) {
        Drawable drawable = arrowDrawable;
        // For example, an intrinsic width of 40 with scale 1 gives imgW 30, so segments shorter
        // than 90 are skipped.
        float imgW = ((float) drawable.getIntrinsicWidth()) * 0.75f * scale;
        Drawable drawable2 = arrowDrawable;
        float imgH = ((float) drawable2.getIntrinsicHeight()) * 0.75f * scale;
        PlanarPoint p1 = new com.xaircraft.support.geo.Point(from.x, from.y);
        PlanarPoint p2 = new com.xaircraft.support.geo.Point(to.x, to.y);

        double dx = p1.getX() - p2.getX();
        double dy = p1.getY() - p2.getY();
        double distance = Math.sqrt(dy * dy + dx * dx);
        if (distance < 3 * imgW) {
            return; // 距离太近不绘制箭头
        }
        // 向量 (dx, dy) 与 (0, -1) 之间的夹角, 单位为度
        float degree = (float) (Math.atan2(dx * -1.0 - dy * 0.0, dy * -1.0 + dx * 0.0) * 57.29577951308232);
        // Point coordinates are ints, so the halving truncates. From x 0 to x 5 the midpoint x is
        // 2.
        float x2 = (to.x - from.x) / 2 + from.x;
        float y2 = (to.y - from.y) / 2 + from.y;


        // save and restore keep the rotation from affecting later drawing on the same canvas.
        canvas.save();

        canvas.rotate(-degree + 180, x2, y2);
        arrowDrawable.setBounds(
                (int) (x2 - imgW / 2),
                (int) (y2 - imgH / 2),
                (int) (x2 + imgW / 2),
                (int) (y2 + imgH / 2)
        );

        // SRC_ATOP paints the color over the icon's opaque pixels and keeps its transparent areas
        // clear.
        arrowDrawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);

        arrowDrawable.draw(canvas);
        canvas.restore();
    }
}
