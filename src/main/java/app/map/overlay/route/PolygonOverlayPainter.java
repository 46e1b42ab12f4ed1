/*
 * Projects field polygons to screen paths and paints them, along with selection states and haloed
 * text labels, onto an Android Canvas. drawHighlight, drawShape and drawPolygons share shapePaint,
 * and drawText uses textPaint, so each method sets the paint state it needs before it draws.
 * buildPath refills one reused Path, which must be drawn before the next build. scale multiplies
 * label sizes, halo widths and the border width in drawShape.
 */
package app.map.overlay.route;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.text.TextPaint;

import java.util.List;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.Projection;

import app.field.FieldData;
import app.route.draw.MapColors;
import app.route.draw.MapDrawer;
import app.geo2.GeoPoint2;
import com.xaircraft.support.geo.LatLng;

/** Paints field polygons, highlights and text labels onto a map canvas. */
public final class PolygonOverlayPainter
{
	// metrics
	public final float defaultScale;
	public float scale = 1.0f;
	public float labelSize = 12;
	public float smallTextSize = 10;
	public float tinyTextSize = 8;

	// text
	public final Paint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
	public final Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public boolean highlighted;
	public boolean enabled = true;

	// caches
	public final Point scratchPoint = new Point();
	public final Path scratchPath = new Path();
	public final RectF bounds = new RectF();

	public final int haloColor;
	/** Line width of routes and circles: one dp in pixels. */
	public final float density = android.content.res.Resources.getSystem().getDisplayMetrics().density;
	/** Plain route and circle lines, and the active route of a custom land. */
	public final int defaultColor = MapColors.defaultColor;
	public final int homeColor = MapColors.goHomeColor;

	public PolygonOverlayPainter() {
		this.defaultScale = 1.0f;
		// These are fixed colours that do not depend on any style; strokeColor also becomes the
		// starting colour of textPaint below.
		this.fillColor = 0x40ffff00;
		this.strokeColor = 0xffffffff;
		this.accentColor = 0xff00ff00;
		this.outlineColor = 0xffaa0000;
		this.borderColor = 0xff000000;
		this.haloColor = MapColors.haloColor;

		textPaint.setStyle(Style.FILL_AND_STROKE);
		textPaint.setColor(strokeColor);

		labelSize = 12;
		smallTextSize = 10;
		tinyTextSize = 8;
	}

	/**
	 * Drawing constants that don't depend on the style
	 */
	public final int fillColor;
	public final int strokeColor;
	public final int accentColor;
	public final int outlineColor;
	public final int borderColor;

	/** Draw a text label in a good showy style */
	public static void drawLabel(PolygonOverlayPainter painter, Canvas canvas, float lat, float lon, String label, boolean highlight, boolean enable, float fontSize, int mask) {
		// Mask bit 0x40 swaps the caller's fontSize for labelSize. For example, mask 0x40 with
		// fontSize 8 draws at 12 times scale.
		painter.drawText(canvas, lat, lon, label, highlight, enable, (mask & 0x00000040) != 0 ? painter.labelSize : fontSize);
	}
	public static Point positionToPixels(PolygonOverlayPainter painter, Projection pj, GeoPoint2 pos, Point result, int mask) {
		// bit 4 of the mask reuses the shared scratch point, otherwise a new point is created
		result = (mask & 0x00000004) != 0 ? painter.scratchPoint : null;
		// With mask bit 0x04 the result lands in scratchPoint and is overwritten by the next call
		// that sets the same bit.
		return pj.toPixels(new GeoPoint(pos.getLatitude(), pos.getLongitude()), result);
	}
	public final void drawHighlight(Canvas canvas, Path path) {
		if (path == null) return;
		Paint paint = shapePaint;
		int colorStroke = outlineColor; // same color for stroke and fill
		int colorFill = androidx.core.graphics.ColorUtils.setAlphaComponent(colorStroke, 0x30);
		paint.setStyle(Style.FILL);
		paint.setColor(colorFill);
		canvas.drawPath(path, paint);
		paint.setStyle(Style.STROKE);
		paint.setStrokeWidth(2f);
		paint.setColor(colorStroke);
		canvas.drawPath(path, paint);
	}
	public final void drawShape(Canvas canvas, Path path, boolean enable, boolean highlight) {
		Paint paint = shapePaint;
		// Highlight changes only the border: a fixed opaque colour at scale pixels, instead of
		// strokeColor at half of scale. At scale 2 that gives a 2-pixel border instead of 1. The
		// fill always uses strokeColor with alpha 0x20.
		int colorStroke = highlight ? 0xffffff00 : strokeColor;
		int colorFill = MapDrawer.INSTANCE.withAlpha(strokeColor, 0x20); // same color for stroke and fill

		paint.setStyle(Style.FILL);
		paint.setColor(colorFill);
		canvas.drawPath(path, paint);
		paint.setStyle(Style.STROKE);
		paint.setColor(colorStroke);
		paint.setStrokeWidth(scale * (highlight ? 1 : 0.5f));
		canvas.drawPath(path, paint);

		// draw polygon selection highlight
		if (enable) {
			// This is drawn last so the 4-pixel accentColor selection ring sits over the normal
			// border.
			paint.setStyle(Style.STROKE);
			paint.setColor(accentColor);
			paint.setStrokeWidth(4);
			canvas.drawPath(path, paint);
		}
	}
	public final void drawText(Canvas canvas, float lat, float lon, String text, boolean enable, boolean highlight, float fontSize) {
		int colorStroke = highlight || enable ? accentColor : (strokeColor);
		Paint paint = textPaint;

		// textPaint keeps the FILL_AND_STROKE style from the constructor for both passes; only
		// width and colour change here.
		paint.setTextSize(fontSize * scale);

		// draw text stroke
		paint.setStrokeWidth(2 * scale);
		// The halo pass strokes maskColor at 2 * scale, which is 2 pixels at scale 1. It is drawn
		// before the coloured pass so the text stays on top.
		paint.setColor(MapColors.maskColor);

		// lat is used as the horizontal pixel centre and lon as the vertical position, with the
		// baseline 9 pixels lower.
		float x = lat - paint.measureText(text) / 2; // cx
		float y = lon + 9;
		canvas.drawText(text, x, y, textPaint);

		// draw text fill
		paint.setStrokeWidth(0);
		paint.setColor(colorStroke);
		canvas.drawText(text, x, y, textPaint);
	}

	public final void drawPolygons(Canvas canvas, Projection pj, List<FieldData.HeadlandGroup> highlight) {
		// Without a projection no point can be placed on screen, so nothing is drawn.
		if (pj == null) return;
		if (highlight == null) return;

		Paint paint = shapePaint;
		int colorStroke = borderColor;
		int colorFill = MapDrawer.INSTANCE.withAlpha(colorStroke, 0x50);

		for (int i = 0, count = highlight.size(); i < count; i++) {
			FieldData.HeadlandGroup group = highlight.get(i);

			// Empty groups produce null and are skipped. Each non-null path is drawn before the
			// next buildPath call refills scratchPath.
			Path path = buildPath(pj, group.points);
			if (path == null) continue;

			paint.setStyle(Style.FILL);
			paint.setColor(colorFill);
			canvas.drawPath(path, paint);
			paint.setStyle(Style.STROKE);
			paint.setStrokeWidth(2);
			paint.setColor(borderColor);
			canvas.drawPath(path, paint);
		}
	}
	public final Path buildPath(Projection pj, List<? extends GeoPoint2> polygon) {
		int size = polygon.size();

		if (size == 0) return null;

		Path path = scratchPath;
		{
			GeoPoint2 first = polygon.get(0);
			Point point = pj.toPixels(new GeoPoint(first.getLatitude(), first.getLongitude()), null);
			// rewind drops the previous polygon but keeps the allocated storage for reuse.
			path.rewind();
			path.moveTo(point.x, point.y);
		}
		for (int i = 1; i < size; i += 1) {
			GeoPoint2 pos = polygon.get(i);
			Point point = pj.toPixels(new GeoPoint(pos.getLatitude(), pos.getLongitude()), null);
			path.lineTo(point.x, point.y);
		}
		// close adds the edge from the last vertex back to the first, so four corners give a
		// closed quadrilateral.
		path.close();

		return path;
	}
}
