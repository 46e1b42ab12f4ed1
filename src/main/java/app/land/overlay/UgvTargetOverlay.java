/*
 * Draws a ground vehicle's tap-and-go target on an osmdroid map as a rotated icon with a name
 * label, and marks the point where the line from the map centre to that target leaves the screen.
 * draw runs first each frame. It copies the target, home and vehicle coordinates, the heading and
 * the name out of rugv, picks an icon by flying state, and rebuilds the four screen-edge segments
 * and the centre-to-target segment. draw2 reuses that segment, label and labelPaint, and draws
 * nothing until draw has run once. The touch handlers go through hitTest, which depends on the
 * icon bounds that draw sets.
 */
package app.land.overlay;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.LineSegment;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;
import org.osmdroid.views.overlay.Overlay;

import java.util.Objects;

import app.common.ResUtils;
import app.device.status.UavPosition;
import app.map.core.MapController;
import app.map.overlay5.BaseOverlay;
import app.map.overlay7.OverlayRenderer;
import app.resources2.DrawableRes;
import app.resources2.StringResources;
import app.talvevex.RugvDevice;
import app.util.TextUtils2;
import app.util.ContextHelper;

public final class UgvTargetOverlay extends BaseOverlay implements OverlayRenderer
{
	/**
	 * The primary icon is shown while the vehicle is flying and the secondary one otherwise. Each
	 * getDrawable result is passed through requireNonNull, so a missing resource fails here with a
	 * NullPointerException rather than later while drawing.
	 */
	public UgvTargetOverlay(MapController map, Context context, int primaryIndicatorDrawable, int secondaryIndicatorDrawable)
	{
		super(map);
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(map,     "map");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");

		primaryIcon   = Objects.requireNonNull(ContextCompat.getDrawable(context, primaryIndicatorDrawable));
		secondaryIcon = Objects.requireNonNull(ContextCompat.getDrawable(context, secondaryIndicatorDrawable));
		targetIcon    = Objects.requireNonNull(ContextCompat.getDrawable(context, DrawableRes.r_ugv_ic_map_target));
		errorIcon     = Objects.requireNonNull(ContextCompat.getDrawable(context, DrawableRes.r_ugv_ic_map_error));
		Objects.requireNonNull(ContextCompat.getDrawable(context, DrawableRes.r_ugv_map_ic_xsense_radar));

		labelPaint     = new TextPaint();
		markerPaint    = new Paint();
		routePaint     = new Paint();
		screenRect     = new Rect();
		targetPoint    = new GeoPoint(0.0, 0.0);
		originPoint    = new GeoPoint(0.0, 0.0);
		vehiclePoint   = new GeoPoint(0.0, 0.0);
		cornerPoint    = new GeoPoint(0.0, 0.0);
		homePoint      = new GeoPoint(0.0, 0.0);
		pixelPoint1    = new Point();
		pixelPoint2    = new Point();
		pixelPoint3    = new Point();
		pixelPoint4    = new Point();
		centerPixel    = new Point();
		targetPixelScratch = new Point();

		screenEdges = new LineSegment[4];

		labelColor = android.graphics.Color.WHITE;
		new Path();

		targetPixel = new Point();

		density = new ContextHelper(context);

		enabled         = true;
		// Starting with the secondary icon lets draw get past its null check on the first frame,
		// and gives hitTest an icon before any drawing.
		currentIcon = secondaryIcon;
		rotateWithMap   = true;

		labelPaint.setAntiAlias(true);
		labelPaint.setTextSize(density.dpToPx(10.0f));
		labelPaint.setColor(labelColor);

		markerPaint.setAntiAlias(true);
		markerPaint.setStyle(Paint.Style.STROKE);
		markerPaint.setColor(android.graphics.Color.GREEN);

		routePaint.setAntiAlias(true);
		TextUtils2.applyStroke(routePaint, Paint.Style.STROKE, 10.0f, android.graphics.Color.GREEN);
	}

	@Override
	public void draw(android.graphics.Canvas canvas, MapView mapView, boolean shadow)
	{
		// A missing map, canvas or icon skips the whole frame, so label, target and heading keep
		// their previous values for draw2.
		if (mapView == null) return;
		if (canvas == null) return;
		if (currentIcon == null) return;

		Projection projection = mapView.getProjection();
		mapView.getZoomLevelDouble();
		RugvDevice rugv = this.rugv;
		// rugv has to be assigned from outside before the first draw; otherwise this throws an
		// uninitialized-property exception.
		if (rugv == null)
			kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("rugv");
		// label and currentIcon are refreshed on every frame, and draw2 reads the values left
		// here.
		label   = rugv.name;

		Drawable mainIcon = rugv.isFlying() ? primaryIcon : secondaryIcon;
		currentIcon = mainIcon;
		UavPosition fm = rugv.getFlightMode();
		// The target is the flight mode's tap-and-go position, and the heading sets the icon
		// rotation.
		double lat     = fm.tapAndGoLatitude;
		double lng     = fm.tapAndGoLongitude;
		targetPoint.setLatitude( lat);
		targetPoint.setLongitude(lng);
		rotationDegrees= (float)fm.heading;
		homePoint.setLatitude( fm.homeLatitude);
		homePoint.setLongitude(fm.homeLongitude);
		vehiclePoint.setLatitude( fm.latitude);
		vehiclePoint.setLongitude(fm.longitude);

		kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(projection, "pj");

		// The edge segments are rebuilt every frame so they follow the current screen rectangle.
		mapView.getScreenRect(screenRect);
		LineSegment[] segmentArr = screenEdges;
		Rect rect = screenRect;

		// The edges run around the screen rectangle: 0 is left, 1 is top, 2 is right and 3 is
		// bottom. draw2 relies on this order.
		segmentArr[0] = new LineSegment(new Coordinate((double) rect.left, (double) rect.bottom), new Coordinate((double) rect.left, (double) rect.top));
		segmentArr[1] = new LineSegment(new Coordinate((double) rect.left, (double) rect.top), new Coordinate((double) rect.right, (double) rect.top));
		segmentArr[2] = new LineSegment(new Coordinate((double) rect.right, (double) rect.top), new Coordinate((double) rect.right, (double) rect.bottom));
		segmentArr[3] = new LineSegment(new Coordinate((double) rect.right, (double) rect.bottom), new Coordinate((double) rect.left, (double) rect.bottom));

		Point point = projection.toPixels(mapView.getMapCenter(), this.centerPixel);
		Point point2 = projection.toPixels(this.targetPoint, this.targetPixelScratch);
		// A new center-to-target segment in screen pixels is built each frame. draw2 later
		// overwrites its endpoints.
		this.centerLine = new LineSegment(new Coordinate((double) point.x, (double) point.y), new Coordinate((double) point2.x, (double) point2.y));
		projection.toPixels(targetPoint, targetPixel);
		if (currentIcon != null) {
			projection.toPixels(targetPoint, targetPixel);
			Drawable icon = currentIcon;
			int iconWidth = icon.getIntrinsicWidth();
			int iconHeight = icon.getIntrinsicHeight();
			Rect bounds = new Rect(0, 0, iconWidth, iconHeight);
			float iconAnchorX = 0.5f;
			float iconAnchorY = 0.5f;
			// Offsetting by half the size centres the icon on the origin, so drawAt puts its
			// centre on the target pixel. A 48x48 icon gets bounds (-24,-24,24,24). hitTest relies
			// on this origin-centred layout.
			bounds.offset(-((int) (iconWidth * iconAnchorX)), -((int) (iconHeight * iconAnchorY)));
			icon.setBounds(bounds);
			// With rotateWithMap the rotation is just the negated heading; otherwise the map
			// orientation is subtracted from as well. With orientation 30 and heading 90 this
			// gives -90 or -60.
			float drawRotation = rotateWithMap ? -rotationDegrees : mapView.getMapOrientation() - rotationDegrees;
			Overlay.drawAt(canvas, icon, targetPixel.x, targetPixel.y, false, drawRotation);
		}

		String str = label;
		if (!(str == null || str.length() == 0)) {
			TextPaint textPaint = labelPaint;
			textPaint.setTextSize(density.dpToPx(10.0f));

			float rotation = mapView.getMapOrientation() - rotationDegrees;
			// Adding the heading back cancels it, so labelRotation always equals the map
			// orientation. With orientation 30 and heading 90, rotation is -60 and labelRotation
			// is 30, so the canvas turns by -30 about the anchor.
			float labelRotation = rotation + rotationDegrees;

			Point labelAnchor = targetPixel;
			float textWidth = textPaint.measureText(str);
			float offset = density.dpToPx(4.0f);
			Drawable icon2 = currentIcon;
			// The baseline sits one icon height plus 4dp below the target pixel, which puts the
			// text under the centred icon.
			float yOffset = ((float) (icon2 != null ? icon2.getIntrinsicHeight() : 0)) + offset;
			// save and restore keep the label rotation from affecting anything drawn later on this
			// canvas.
			canvas.save();
			canvas.rotate(-labelRotation, (float) labelAnchor.x, (float) labelAnchor.y);
			// outlined label: black stroke first, white fill on top
			textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
			textPaint.setColor(android.graphics.Color.BLACK);
			textPaint.setStrokeWidth(2.0f);
			canvas.drawText(str, labelAnchor.x - (textWidth / 2), labelAnchor.y + (yOffset), textPaint);
			// FILL and white are restored because draw2 draws with labelPaint as it is left here.
			textPaint.setStyle(Paint.Style.FILL);
			textPaint.setColor(android.graphics.Color.WHITE);
			canvas.drawText(str, labelAnchor.x - (textWidth / 2), labelAnchor.y + yOffset, textPaint);
			canvas.restore();
		}
	}

	// Tests whether a touch falls inside the icon bounds enlarged by 40dp on every side
	public final boolean hitTest(MotionEvent event, MapView mapView)
	{
		if (event == null) return false;
		if (mapView == null) return false;

		Drawable icon = currentIcon;
		if (icon != null) {
			// This local shadows the field and holds the 40dp margin converted to pixels.
			float density = this.density.dpToPx(40.0f);
			Rect bounds = icon.copyBounds();
			kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bounds, "icon.copyBounds()");
			// The enlarged bounds are set on the drawable itself so that getBounds below reads
			// them. With a 48-pixel icon and an 80-pixel margin, (-24,-24,24,24) becomes
			// (-104,-104,104,104).
			icon.setBounds(new Rect((int) (((float) bounds.left) - density), (int) (((float) bounds.top) - density), (int) (((float) bounds.right) + density), (int) (((float) bounds.bottom) + density)));
			Projection projection = mapView.getProjection();
			if (projection != null) {
				projection.toPixels(targetPoint, targetPixel);
				Rect intrinsicScreenRect = mapView.getIntrinsicScreenRect(null);
				// The touch is moved into icon-relative coordinates by subtracting the target
				// pixel and adding the intrinsic screen offset. With target pixel (300,400), a
				// zero offset and a touch at (390,400), the tested point is (90,0), a hit with the
				// bounds above.
				boolean result = icon.getBounds().contains((-targetPixel.x) + intrinsicScreenRect.left + ((int) event.getX()), (-targetPixel.y) + intrinsicScreenRect.top + ((int) event.getY()));
				// Restoring matters because the next hitTest copies the current bounds. Left
				// enlarged, every call would add another 40dp.
				icon.setBounds(bounds);
				return result;
			}
		}
		return false;
	}

	@Override
	public void draw2(Canvas canvas, MapController map)
	{
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(canvas, "canvas");
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(map,    "map");

		View view = map.getView();
		if (view instanceof MapView)
		{
			MapView mapView = (MapView) view;
			Projection projection=mapView.getProjection();

			// Nothing is drawn before draw has built centerLine, while the overlay is disabled, or
			// while either target coordinate is within 1e-7 of zero. That covers the (0,0)
			// starting value of targetPoint.
			if (centerLine == null)                         return;
			if (!enabled)                                   return;
			if (Math.abs(targetPoint.getLatitude()) <= 1.0E-7)  return;
			if (Math.abs(targetPoint.getLongitude()) <= 1.0E-7) return;

			kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(projection, "pj");
			Point mapCenter = projection.toPixels(mapView.getMapCenter(), centerPixel);
			Point targetPoint2 = projection.toPixels(targetPoint, targetPixelScratch);
			LineSegment lineSegment = this.centerLine;
			kotlin.jvm.internal.Intrinsics.checkNotNull(lineSegment);
			// The endpoints are recomputed with the current projection instead of reusing draw's
			// values, and the segment object is updated in place.
			lineSegment.p0.x = (double) mapCenter.x;
			LineSegment lineSegment2 = this.centerLine;
			kotlin.jvm.internal.Intrinsics.checkNotNull(lineSegment2);
			lineSegment2.p0.y = (double) mapCenter.y;
			LineSegment lineSegment3 = this.centerLine;
			kotlin.jvm.internal.Intrinsics.checkNotNull(lineSegment3);
			lineSegment3.p1.x = (double) targetPoint2.x;
			LineSegment lineSegment4 = this.centerLine;
			kotlin.jvm.internal.Intrinsics.checkNotNull(lineSegment4);
			lineSegment4.p1.y = (double) targetPoint2.y;

			// Gravity value (START, TOP, END, BOTTOM) of the screen edge crossed by the line from the map centre to the target
			int edge;
			// The edges are tried left, top, right, bottom, and the first crossing wins, so a line
			// through a corner is assigned to the earlier edge. While the target is on screen the
			// segment crosses no edge, intersection stays null and no marker is drawn.
			Coordinate intersection = screenEdges[0] != null ? screenEdges[0].intersection(centerLine) : null;
			if (intersection != null) {
				edge = 8388611;
			} else {
				intersection = screenEdges[1] != null ? screenEdges[1].intersection(centerLine) : null;
				if (intersection != null) {
					edge = 48;
				} else {
					intersection = screenEdges[2] != null ? screenEdges[2].intersection(centerLine) : null;
					if (intersection != null) {
						edge = 8388613;
					} else {
						intersection = screenEdges[3] != null ? screenEdges[3].intersection(centerLine) : null;
						if (intersection != null) {
							edge = 80;
						} else {
							edge = 0;
						}
					}
				}
			}

			if (intersection != null) {
				markerPaint.setStyle(Paint.Style.FILL);
				// 0x80 alpha makes the 30-pixel circle about half transparent green.
				markerPaint.setColor(0x8000FF00);
				kotlin.jvm.internal.Intrinsics.checkNotNull(intersection);
				float x = (float) intersection.x;
				kotlin.jvm.internal.Intrinsics.checkNotNull(intersection);
				canvas.drawCircle(x, (float) intersection.y, 30.0f, markerPaint);
				String str = label;
				if (str != null) {
					float measureText = labelPaint.measureText(str);
					labelPaint.setTextSize(density.dpToPx(10.0f));
					kotlin.jvm.internal.Intrinsics.checkNotNull(intersection);
					double d = (double) measureText;
					double d2 = 2;
					// These defaults are always replaced below, because a non-null intersection
					// means one of the four edge values was set.
					float f = (float) (intersection.x - (d / d2));
					kotlin.jvm.internal.Intrinsics.checkNotNull(intersection);
					float f2 = (float) intersection.y;
					// Each edge places the text so it stays on the screen side of the crossing.
					// Top centres it with the baseline one text size below. Bottom centres it half
					// a text size above. Left starts it at the crossing, and right ends it there,
					// both half a text size below. For a top crossing at (200,0) with width 60 and
					// size 20, the text is drawn at (170,20).
					if (edge != 48) {
						if (edge == 80) {
							kotlin.jvm.internal.Intrinsics.checkNotNull(intersection);
							double d3 = intersection.x;

							f = (float) (d3 - (d / d2));
							kotlin.jvm.internal.Intrinsics.checkNotNull(intersection);
							f2 = (float) (intersection.y - ((double) labelPaint.getTextSize() / d2));
						} else if (edge != 8388611) {
							if (edge == 8388613) {
								kotlin.jvm.internal.Intrinsics.checkNotNull(intersection);
								double d4 = intersection.x;

								f = (float) (d4 - d);
								kotlin.jvm.internal.Intrinsics.checkNotNull(intersection);
								double d5 = intersection.y;
								f2 = (float) (d5 + (((double) labelPaint.getTextSize()) / d2));
							}
						} else {
							kotlin.jvm.internal.Intrinsics.checkNotNull(intersection);
							f = (float) intersection.x;
							kotlin.jvm.internal.Intrinsics.checkNotNull(intersection);
							double d6 = intersection.y;
							f2 = (float) (d6 + (((double) labelPaint.getTextSize()) / d2));
						}
					} else {
						kotlin.jvm.internal.Intrinsics.checkNotNull(intersection);
						double d7 = intersection.x;

						f = (float) (d7 - (d / d2));
						kotlin.jvm.internal.Intrinsics.checkNotNull(intersection);
						double d8 = intersection.y;
						f2 = (float) (d8 + ((double) labelPaint.getTextSize()));
					}
					String str2 = label;
					kotlin.jvm.internal.Intrinsics.checkNotNull(str2);
					canvas.drawText(str2, f, f2, labelPaint);
				}
			}
		}
	}

	@Override
	public boolean onLongPress(android.view.MotionEvent event, MapView mapView)
	{
		// Returning true consumes the long press when it lands on the enlarged icon area.
		return hitTest(event, mapView);
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent event, MapView mapView)
	{
		// Both branches return false, so a single tap is never consumed here and goes on to other
		// overlays.
		boolean hitTest = hitTest(event, mapView);
		if (hitTest) {
			return false;
		}
		return hitTest;
	}

	public final Drawable primaryIcon;
	public final Drawable secondaryIcon;
	public final Drawable targetIcon;
	public final Drawable errorIcon;

	/**
	 * Must be set before the first draw, which reads name, flying state and flight mode from it
	 * each frame.
	 */
	public RugvDevice     rugv;
	public Drawable                       currentIcon;
	public final TextPaint                labelPaint;
	public final Paint                    markerPaint;
	public final Paint                    routePaint;
	public boolean                        rotateWithMap;

	public final Rect                     screenRect;
	/**
	 * Holds the tap-and-go target copied in draw. It stays at (0,0) until then, which keeps draw2
	 * from drawing.
	 */
	public final GeoPoint                 targetPoint;
	public GeoPoint                 originPoint;
	public final GeoPoint                 vehiclePoint;
	public final GeoPoint                 cornerPoint;
	public final GeoPoint                 homePoint;

	public final Point                    pixelPoint1;
	public final Point                    pixelPoint2;
	public final Point                    pixelPoint3;
	public final Point                    pixelPoint4;
	public final Point                    centerPixel;
	public final Point                    targetPixelScratch;

	/**
	 * Null until the first draw, which creates it; draw2 returns early while it is null.
	 */
	public LineSegment                    centerLine;
	public String                         label;
	public final LineSegment[]            screenEdges;
	public int                            labelColor;

	// reused as temp for drawing
	public final Point                    targetPixel;

	public final ContextHelper           density;
	/**
	 * The vehicle heading in degrees, copied from the flight mode on every draw.
	 */
	public float                          rotationDegrees;
	/**
	 * Only draw2 checks this, so the icon and label are still drawn while it is false.
	 */
	public boolean                        enabled;


	public static final String homeLabel;
	public static final String takeoffLabel;

	/**
	 * Runs once at class initialisation. Each label is read separately from ResUtils.resources.
	 */
	static
	{
		// If a lookup throws anything, the stack trace is printed and this placeholder is kept, so
		// class initialisation does not fail over a missing string.
		String strHome = "[String Error]";
		try
		{
			Resources r = ResUtils.resources;
			int resId = StringResources.r_ugv_map_home;
			strHome = r.getString(resId);
		}catch(Exception ex)
		{
			ex.printStackTrace();
		}
		homeLabel = strHome;

		String strTakeoff = "[String Error]";
		try
		{
			Resources r = ResUtils.resources;
			int resId = StringResources.r_ugv_map_takeoff;
			strTakeoff = r.getString(resId);
		}catch(Exception ex){
			ex.printStackTrace();
		}
		takeoffLabel = strTakeoff;
	}
}
