/*
 * Projects lists of geographic points into screen paths through an osmdroid Projection and paints
 * them, plus haloed text labels, onto an Android Canvas. shapePaint and textPaint are shared by
 * all drawing methods, so each method sets style, colour and width before it draws. buildPath
 * refills one reused Path, and drawPolygons draws each result before building the next. textScale
 * multiplies label sizes and halo widths, and it also sets the outline stroke width.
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
import app.style.MapStyle;
import com.xaircraft.support.geo.LatLng;
import app.geo2.GeoPoint2;

/** Draws polygons, outlines and text labels onto a map canvas. */
public final class LabelledPolygonPainter
{
	public final float defaultTextSize;
	public final float smallTextSize;
	public final float tinyTextSize;

	// metrics
	public float textScale = 2;

	// text
	public final Paint textPaint;
	public final Paint shapePaint;

	// caches
	public final Point scratchPoint = new Point();
	public final Path scratchPath = new Path();
	public final RectF bounds = new RectF();

	// styles
	public final float halfStrokeWidth;
	public final int haloColor;
	public final int defaultColor;
	public final int accentColor;
	public final int outlineColor;
	public final int borderColor;

	public LabelledPolygonPainter() {
		this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		this.shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

		this.haloColor = MapStyle.colors.haloColor;
		this.halfStrokeWidth = MapStyle.dimensions.strokeWidth / 2;
		this.defaultColor = MapColors.primaryColor;
		this.accentColor = MapColors.accentColor;
		this.outlineColor = MapColors.outlineColor;
		this.borderColor = MapColors.borderColor;

		textPaint.setStyle(Style.FILL_AND_STROKE);
		textPaint.setColor(defaultColor);

		this.defaultTextSize = 12;
		this.smallTextSize = 10;
		this.tinyTextSize = 8;
	}

	public boolean dirty;
	public boolean visible;

	/** Draw a text label in a good showy style */
	public static void drawLabel(LabelledPolygonPainter painter, Canvas canvas, float lat, float lon, String label, boolean highlight, boolean enable, float fontSize, int mask) {
		// Mask bit 0x40 replaces fontSize with defaultTextSize. For example, mask 0x44 with
		// fontSize 8 draws at 12, which drawText scales to 24 at the default textScale.
		painter.drawText(canvas, lat, lon, label, highlight, enable, (mask & 0x00000040) != 0 ? painter.defaultTextSize : fontSize);
	}
	public static Point positionToPixels(LabelledPolygonPainter painter, Projection pj, LatLng pos, Point result, int mask) {
		// bit 4 of the mask reuses the shared scratch point, otherwise a new point is created
		result = (mask & 0x00000004) != 0 ? painter.scratchPoint : null;
		// With bit 0x04 the returned Point is scratchPoint itself, so the next call that sets this
		// bit changes it.
		return pj.toPixels(new GeoPoint(pos.getLatitude(), pos.getLongitude()), result);
	}
	public final void drawHighlight(Canvas canvas, Path path) {
		if (path == null) return;
		Paint paint = shapePaint;
		int colorStroke = outlineColor; // same color for stroke and fill
		// setAlphaComponent replaces the alpha of outlineColor with 0x30, giving a translucent
		// fill under the opaque 2-pixel border.
		int colorFill = androidx.core.graphics.ColorUtils.setAlphaComponent(colorStroke, 0x30);
		paint.setStyle(Style.FILL);
		paint.setColor(colorFill);
		canvas.drawPath(path, paint);
		paint.setStyle(Style.STROKE);
		paint.setStrokeWidth(2f);
		paint.setColor(colorStroke);
		canvas.drawPath(path, paint);
	}
	public final void drawOutline(Canvas canvas, Path path) {
		Paint paint = shapePaint;
		int colorStroke = defaultColor;
		// There is no null check here, so path must be non-null.
		int colorFill = MapDrawer.INSTANCE.withAlpha(colorStroke, 0x20);

		paint.setStyle(Style.FILL);
		paint.setColor(colorFill);
		canvas.drawPath(path, paint);
		paint.setStyle(Style.STROKE);
		paint.setColor(colorStroke);
		// At the default textScale of 2 the outline is 2 pixels wide.
		paint.setStrokeWidth(textScale * 1f);
		canvas.drawPath(path, paint);
	}
	public final void drawText(Canvas canvas, float lat, float lon, String text, boolean enable, boolean highlight, float fontSize) {
		// Either flag picks accentColor; defaultColor is used only when both are false.
		int colorStroke = enable || highlight ? accentColor : defaultColor;
		Paint paint = textPaint;

		paint.setStyle(Style.FILL_AND_STROKE);
		paint.setTextSize(fontSize * textScale);

		// draw text stroke
		paint.setStrokeWidth(2 * textScale);
		// The halo pass is a maskColor stroke of 2 * textScale pixels, drawn first so the coloured
		// fill lands on top of it.
		paint.setColor(MapColors.maskColor);

		// lat serves as the horizontal pixel centre, so a 40-pixel-wide label at 100 starts at 80.
		// lon is the vertical position, and the baseline sits 9 pixels below it.
		float x = lat - paint.measureText(text) / 2; // cx
		float y = lon + 9;
		canvas.drawText(text, x, y, textPaint);

		// draw text fill
		paint.setStyle(Style.FILL);
		paint.setStrokeWidth(0);
		paint.setColor(colorStroke);
		canvas.drawText(text, x, y, textPaint);
	}

	/**
	 * Groups with no points yield null and are skipped.
	 */
	public final void drawPolygons(Canvas canvas, Projection pj, List<FieldData.HeadlandGroup> highlight) {
		if (highlight == null) return;

		Paint paint = shapePaint;
		int colorStroke = borderColor;
		int colorFill = MapDrawer.INSTANCE.withAlpha(colorStroke, 0x50);

		for (int i = 0, count = highlight.size(); i < count; i++) {
			FieldData.HeadlandGroup group = highlight.get(i);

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
			// rewind clears the previous polygon while keeping the Path's storage.
			path.rewind();
			path.moveTo(point.x, point.y);
		}
		for (int i = 1; i < size; i += 1) {
			GeoPoint2 pos = polygon.get(i);
			Point point = pj.toPixels(new GeoPoint(pos.getLatitude(), pos.getLongitude()), null);
			path.lineTo(point.x, point.y);
		}
		// close adds the edge back to the first vertex, so three points make a triangle.
		path.close();

		return path;
	}
}
