/*
 * Draws direction arrows and outlined text labels on an Android canvas, using objects shared
 * through static fields. The static initializer runs once, on first use of the class, and loads
 * the arrow drawable, the white color, the screen density and an anti-aliased text paint.
 * drawArrow skips segments too short for the arrow, then rotates the canvas about the segment's
 * midpoint so the drawable lines up with the segment. drawText draws the string twice, first as a
 * stroked outline and then filled in the given color, centered on x.
 */
package app.land.overlay;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import app.common.ResUtils;
import app.resources2.ColorIds;
import app.resources2.DrawableRes;
import app.ugv.chart.ModuleNames;
import app.geo2.PlanarPoint;

/**
 * Both methods change shared static objects: the drawable's bounds and color filter, and the text
 * paint's size, style, stroke and color. Each call therefore sets every property it relies on
 * before it draws.
 */
public final class ArrowRenderer {
    public static final ArrowRenderer INSTANCE = new ArrowRenderer();
    public static int whiteColor;
    public static Drawable arrowDrawable;
    public static final float density;
    public static final Paint textPaint;

    static {
        ResUtils.getColor(ColorIds.r_ugv_green);
        ResUtils.getColor(ColorIds.r_ugv_yellow);
        ResUtils.getColor(ColorIds.r_ugv_orange);
        ResUtils.getColor(ColorIds.r_ugv_blue);
        whiteColor = ResUtils.getColor(ColorIds.r_ugv_white);
        ResUtils.getColor(ColorIds.r_ugv_cyan);
        ResUtils.getColor(ColorIds.r_ugv_grey);
        // A single drawable is shared by all arrows, so drawArrow sets its bounds and tint again
        // on every call.
        arrowDrawable = ResUtils.getDrawable(DrawableRes.r_ugv_ic_map_arrow);
        Resources resources = ModuleNames.resources;
        density = resources.getDisplayMetrics().density;
        new Matrix();
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        textPaint = new Paint(1);
        new Paint(1);
    }

    public final void drawArrow(Canvas canvas, Point from, Point to, int color, float scale) {
        // The arrow is 75% of the drawable's intrinsic size times scale; for example, a 40 px wide
        // drawable at scale 2 gives a width of 60.
        float width = arrowDrawable.getIntrinsicWidth() * 0.75F * scale;
        float height = arrowDrawable.getIntrinsicHeight() * 0.75F * scale;
        PlanarPoint point1 = new com.xaircraft.support.geo.Point(from.x, from.y);
        PlanarPoint point2 = new com.xaircraft.support.geo.Point(to.x, to.y);
        double dx = point1.getX() - point2.getX();
        double dy = point1.getY() - point2.getY();
        // segment too short to hold the arrow
        if (Math.sqrt(dy * dy + dx * dx) < 3 * width) {
            return;
        }
        // angle in degrees between the segment and the upward axis
        float degrees = (float) (Math.atan2(dx * -1.0 - dy * 0.0, dy * -1.0 + dx * 0.0) * 57.29577951308232);
        int x = from.x;
        // The segment's midpoint is both the rotation pivot and the arrow's center; for example,
        // from (10, 20) to (30, 60) gives (20, 40).
        float centerX = (float) (to.x - x) / 2 + x;
        int y = from.y;
        float centerY = (float) (to.y - y) / 2 + y;
        canvas.save();
        // The rotation lasts only until canvas.restore(), so save and restore must stay paired or
        // later drawing on this canvas would stay rotated.
        canvas.rotate(-degrees + 180, centerX, centerY);
        float halfWidth = width / 2;
        float halfHeight = height / 2;
        // The bounds are truncated to whole pixels around the midpoint.
        arrowDrawable.setBounds((int) (centerX - halfWidth), (int) (centerY - halfHeight), (int) (centerX + halfWidth), (int) (centerY + halfHeight));
        // SRC_ATOP tints only the drawable's opaque pixels, so the arrow keeps its shape but takes
        // the requested color.
        arrowDrawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        arrowDrawable.draw(canvas);
        canvas.restore();
    }

    public final void drawText(Canvas canvas, String text, float x, float y, int color, float textSize) {
        Paint paint = textPaint;
        paint.setTextSize(textSize);
        float measureText = paint.measureText(text);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(3.0F);
        paint.setColor(536870912);
        // Subtracting half the measured width centers the text on x, and the baseline sits 8 px
        // below y.
        float left = x - measureText / 2;
        float baseline = y + 8;
        // This first pass strokes a 3 px outline; the fill pass after it must come second so the
        // colored glyphs lie on top of the outline.
        canvas.drawText(text, left, baseline, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0.0F);
        paint.setColor(color);
        canvas.drawText(text, left, baseline, paint);
    }
}
