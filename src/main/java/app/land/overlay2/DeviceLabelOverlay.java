/*
 * Draws an aircraft on an osmdroid map as a rotated icon with a title beneath it, and, in a second
 * pass, a dot with a label where the line from the map centre to the aircraft leaves the screen.
 * draw() refreshes the shared state from the current aircraft on each frame: the label, home
 * position, pixel positions, the four screen-edge segments and the centre-to-aircraft segment.
 * draw2() reuses the edge segments and the segment object, so it draws nothing until draw() has
 * run at least once. A long press near the icon starts dragging the aircraft. Every position and
 * heading is read from the aircraft assigned to the device field, and nothing is drawn while it is
 * null.
 */
package app.land.overlay2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.common.ResUtils;
import app.map.core.MapController;
import app.map.overlay7.OverlayRenderer;
import app.map.overlay5.BaseOverlay;
import app.resources.Drawables;
import app.resources.StringIds;
import app.device.monitor.Aircraft;
import app.device.status.UavPosition;
import app.style.MapStyle;
import app.util.ContextHelper;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.LineSegment;
import com.ralranix.agri.operation.ext.ViewExt;
import com.xaircraft.support.geo.LatLng;

import kotlin.jvm.internal.Intrinsics;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;
import org.osmdroid.views.overlay.Overlay;

/**
 * 飞行器图标和标签
 *
 */
public final class DeviceLabelOverlay extends BaseOverlay implements OverlayRenderer {

    /**
     * Resolved once, when the class loads, by the static block below; it holds "[String Error]" if
     * the lookup fails.
     */
    public static final String homeLabel;
    public static final String takeoffLabel;


    public final Context context;
    public final Drawable deviceIcon;
    public final Drawable offlineIcon;
    public final Drawable targetIcon;
    public final Drawable errorIcon;
    public final TextPaint labelPaint;
    public final Paint circlePaint;
    public final Paint linePaint;
    public final Rect screenRect = new Rect();
    public GeoPoint originPosition = new GeoPoint(0.0, 0.0);
    public final GeoPoint takeoffPosition = new GeoPoint(0.0, 0.0);
    public final GeoPoint unusedPosition = new GeoPoint(0.0, 0.0);
    public final GeoPoint homePosition = new GeoPoint(0.0, 0.0);
    public final Point tempPoint1 = new Point();
    public final Point tempPoint2 = new Point();
    public final Point tempPoint3 = new Point();
    public final Point tempPoint4 = new Point();
    public final Point mapCenterPoint = new Point();
    public final Point devicePoint = new Point();
    /**
     * Screen edges as segments, rebuilt on every draw(): index 0 is left (bottom to top), 1 top, 2
     * right (top to bottom), 3 bottom.
     */
    public final LineSegment[] screenEdges = new LineSegment[4];
    public int textColor = 0xffffffff;
    /**
     * Pixel position of the aircraft from its reported location; the title is anchored here, not
     * at the flight-data position.
     */
    public final Point devicePixel = new Point();


    public final ContextHelper dimens;
    /**
     * Copied from the aircraft's title on each draw() and used by draw2() as the edge label; if it
     * is null, only the dot is drawn.
     */
    public String deviceLabel;
    public Aircraft device;
    /**
     * Together with a non-null deviceLine, enables the edge indicator in draw2(); it starts as
     * true.
     */
    public boolean lineEnabled;
    /**
     * Null until the first draw(); after that, draw2() rewrites its end points in place on every
     * call.
     */
    public LineSegment deviceLine;
    /**
     * When true, the icon rotates only by the heading; otherwise the map orientation is added in
     * as well.
     */
    public boolean fixedOrientation;

    static {
        String string;
        // Fallback text, used for either label when the resources are not set yet or the lookup
        // throws.
        String str = "[String Error]";

        int i = StringIds.operation_map_home;
        // An unset ResUtils.resources raises an unchecked exception, which the catch below turns
        // into the fallback.
        try {
            Resources resources = ResUtils.resources;
            if (resources == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resources");
                throw null;
            }
            String string2 = resources.getString(i);
            Intrinsics.checkNotNullExpressionValue(string2, "resources.getString(resId)");
            string = string2;
        } catch (Exception e) {
            e.printStackTrace();
            string = str;
        }
        homeLabel = string;

        // The fallback is kept in str, so the label stays "[String Error]" whenever this lookup
        // fails.
        int i2 = StringIds.operation_map_takeoff;
        try {
            Resources resources2 = ResUtils.resources;
            if (resources2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resources");
                throw null;
            }
            String string3 = resources2.getString(i2);
            Intrinsics.checkNotNullExpressionValue(string3, "resources.getString(resId)");
            str = string3;
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        takeoffLabel = str;
    }

    /**
     * Loads the icons and sets up the paints, with text at 10dp and both outline paints in green,
     * one of them with a 10px stroke. Any drawable may come back null, so draw() checks each one
     * before using it.
     */
    public DeviceLabelOverlay(MapController map) {
        super(map);
        Intrinsics.checkNotNullParameter(map, "map");
        Context context = map.getView().getContext();
        this.context = context;
        this.deviceIcon = ContextCompat.getDrawable(context, Drawables.operation_ic_device_1);
        this.offlineIcon = ContextCompat.getDrawable(context, Drawables.operation_ic_device_offline);
        this.targetIcon = ContextCompat.getDrawable(context, Drawables.ic_map_target);
        this.errorIcon = ContextCompat.getDrawable(context, Drawables.ic_map_error);
        boolean z = true;

        ContextCompat.getDrawable(context, Drawables.map_ic_xsense_radar);
        this.labelPaint = new TextPaint();
        Paint paint = new Paint();
        this.circlePaint = paint;
        Paint paint2 = new Paint();
        this.linePaint = paint2;
        String labels = "#00FF00";

        new Path();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        ContextHelper contextHelper = new ContextHelper(context);
        this.dimens = contextHelper;

        // The connecting-line indicator and the fixed-orientation icon mode both start enabled.
        this.lineEnabled = z;
        this.fixedOrientation = z;


        TextPaint textPaint = this.labelPaint;
        textPaint.setAntiAlias(z);
        textPaint.setTextSize(contextHelper.dpToPx(10.0f));
        textPaint.setColor(this.textColor);
        paint.setAntiAlias(z);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor(labels));
        paint2.setAntiAlias(z);
        paint2.setStyle(Paint.Style.STROKE);
        paint2.setStrokeWidth(10.0f);
        paint2.setColor(Color.parseColor(labels));
    }




    /**
     * First pass. It refreshes the shared geometry, then draws the icon and then the outlined
     * title; it does nothing if the canvas or the map view is null.
     */
    @Override
    public void draw(Canvas canvas, MapView mapView, boolean z) {
        if (mapView != null) {
            if (canvas != null) {
                Projection projection = mapView.getProjection();
                double zoomLevelDouble = mapView.getZoomLevelDouble();

                Aircraft device = this.device;
                if (device != null) {
                    // The label and home position are refreshed from the aircraft on every frame;
                    // the flight data holds no take-off point.
                    this.deviceLabel = device.getTitle();

                    UavPosition flightMode = device.getFlightMode();
                    this.homePosition.setLatitude(flightMode.homeLatitude);
                    this.homePosition.setLongitude(flightMode.homeLongitude);

                    Projection projection2 = mapView.getProjection();
                    LatLng location = device.getLocation();
                    projection2.toPixels(new GeoPoint(location.getLatitude(), location.getLongitude()), this.devicePixel);
                }

                Intrinsics.checkNotNullExpressionValue(projection, "pj");

                // The edges are derived from the visible screen rectangle so draw2() can find
                // where the aircraft line leaves the view.
                mapView.getScreenRect(this.screenRect);

                Rect screenRect = this.screenRect;
                Coordinate coordinate = new Coordinate(screenRect.left, screenRect.bottom);
                Rect screenRect2 = this.screenRect;
                Coordinate coordinate2 = new Coordinate(screenRect2.left, screenRect2.top);
                this.screenEdges[0] = new LineSegment(coordinate, coordinate2);

                Rect screenRect3 = this.screenRect;
                Coordinate coordinate3 = new Coordinate(screenRect3.left, screenRect3.top);
                Rect screenRect4 = this.screenRect;
                Coordinate coordinate4 = new Coordinate(screenRect4.right, screenRect4.top);
                this.screenEdges[1] = new LineSegment(coordinate3, coordinate4);

                Rect screenRect5 = this.screenRect;
                Coordinate coordinate5 = new Coordinate(screenRect5.right, screenRect5.top);
                Rect screenRect6 = this.screenRect;
                Coordinate coordinate6 = new Coordinate(screenRect6.right, screenRect6.bottom);
                this.screenEdges[2] = new LineSegment(coordinate5, coordinate6);

                Rect screenRect7 = this.screenRect;
                Coordinate coordinate7 = new Coordinate(screenRect7.right, screenRect7.bottom);
                Rect screenRect8 = this.screenRect;
                Coordinate coordinate8 = new Coordinate(screenRect8.left, screenRect8.bottom);
                this.screenEdges[3] = new LineSegment(coordinate7, coordinate8);

                // One end of the segment is the map centre and the other is the aircraft; draw2()
                // uses it only after updating both ends.
                Point point = projection.toPixels(mapView.getMapCenter(), this.mapCenterPoint);


                Point point2 = projection.toPixels(getDevicePosition(), this.devicePoint);
                this.deviceLine = new LineSegment(new Coordinate(point.x, point.y), new Coordinate(point2.x, point2.y));

                Aircraft device2 = this.device;
                if (device2 != null) {
                    // A flying aircraft gets the normal icon and any other aircraft the offline
                    // icon.
                    Drawable drawable = device2.isFlying() ? this.deviceIcon : this.offlineIcon;
                    if (drawable != null) {
                        Point pixels2 = mapView.getProjection().toPixels(getDevicePosition(), this.devicePoint);

                        int intrinsicWidth = drawable.getIntrinsicWidth();
                        int intrinsicHeight = drawable.getIntrinsicHeight();
                        // The bounds are centred on the origin so drawAt centres the icon on the
                        // aircraft pixel; a 40x40 icon gets bounds (-20,-20,20,20).
                        Rect rect = new Rect(0, 0, intrinsicWidth, intrinsicHeight);
                        rect.offset(-((int) (intrinsicWidth * 0.5f)), -((int) (intrinsicHeight * 0.5f)));
                        drawable.setBounds(rect);

                        // With a heading of 30 the icon is rotated by -30 in fixed mode; with a
                        // map orientation of 90 in the other mode it is rotated by 60.
                        double mapOrientation = this.fixedOrientation ? -getHeading() : mapView.getMapOrientation() - getHeading();

                        Overlay.drawAt(canvas, drawable, pixels2.x, pixels2.y, false, (float) mapOrientation);
                    }
                }

                Aircraft device3 = this.device;
                if (device3 != null) {
                    String title2 = device3.getTitle();

                    Drawable drawable2 = device3.isFlying() ? this.deviceIcon : this.offlineIcon;

                    if (drawable2 != null) {
                        TextPaint textPaint = this.labelPaint;

                        // The text size is raised to 12dp here, and the paint keeps that size
                        // after this pass.
                        float dimen = this.dimens.dpToPx(12.0f);
                        textPaint.setTextSize(dimen);

                        double mapOrientation2 = mapView.getMapOrientation() - getHeading();
                        double heading = getHeading();

                        float measureText = textPaint.measureText(this.deviceLabel);
                        float dimen2 = this.dimens.dpToPx(4.0f);
                        // The baseline sits 4dp plus the full icon height below the aircraft
                        // pixel, so the title clears the icon's lower half.
                        float intrinsicHeight2 = dimen2 + drawable2.getIntrinsicHeight();


                        Point point4 = this.devicePixel;

                        // save/restore keeps the rotation below from affecting later drawing on
                        // the shared canvas.
                        canvas.save();
                        // The heading terms cancel, so the net rotation is minus the map
                        // orientation, about the aircraft pixel.
                        canvas.rotate((float) (mapOrientation2 + heading) * (-1.0f), point4.x, point4.y);

                        // An outline pass in the stroke colour followed by a fill pass in the fill
                        // colour at the same spot gives outlined text.
                        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                        textPaint.setColor(MapStyle.palette.strokeColor);
                        textPaint.setStrokeWidth(this.dimens.dpToPx(1.0f));

                        canvas.drawText(title2, point4.x - (measureText / 2), point4.y + intrinsicHeight2, textPaint);


                        textPaint.setStyle(Paint.Style.FILL);

                        textPaint.setColor(MapStyle.palette.fillColor);
                        canvas.drawText(title2, point4.x - (measureText / 2), point4.y + intrinsicHeight2, textPaint);


                        canvas.restore();
                    }
                }
            }
        }
    }

    /**
     * Second pass. It marks where the line from the map centre to the aircraft crosses a screen
     * edge and labels that point.
     */
    @Override
    public void draw2(Canvas canvas, MapController map) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(map, "map");
        View view = map.getView();
        if (view instanceof MapView) {
            MapView mapView = (MapView) view;
            Projection projection = mapView.getProjection();

            GeoPoint devicePosition = getDevicePosition();
            // This skips the (0,0) that getDevicePosition() returns when there is no aircraft, and
            // also any position whose latitude or longitude lies within 1e-7 of zero.
            if (this.deviceLine != null && this.lineEnabled && Math.abs(devicePosition.getLatitude()) > 1.0E-7d && Math.abs(devicePosition.getLongitude()) > 1.0E-7d) {
                Intrinsics.checkNotNullExpressionValue(projection, "pj");
                Point point = projection.toPixels(mapView.getMapCenter(), this.mapCenterPoint);
                Point point2 = projection.toPixels(getDevicePosition(), this.devicePoint);
                LineSegment lineSegment = this.deviceLine;
                Intrinsics.checkNotNull(lineSegment);
                // The ends are taken from the current projection, since the map may have moved
                // since draw() built the segment.
                lineSegment.p0.x = point.x;
                LineSegment lineSegment2 = this.deviceLine;
                Intrinsics.checkNotNull(lineSegment2);
                lineSegment2.p0.y = point.y;
                LineSegment lineSegment3 = this.deviceLine;
                Intrinsics.checkNotNull(lineSegment3);
                lineSegment3.p1.x = point2.x;
                LineSegment lineSegment4 = this.deviceLine;
                Intrinsics.checkNotNull(lineSegment4);
                lineSegment4.p1.y = point2.y;
                // Screen edge crossed by the line to the aircraft, as a Gravity value (START, TOP, END, BOTTOM)
                LineSegment lineSegment5 = this.screenEdges[0];
                // JTS returns null when the segments do not meet, so an aircraft on screen gives
                // no crossing and nothing is drawn. Edges are tried left, top, right, bottom, so
                // at a corner the first one hit wins.
                Coordinate intersection = lineSegment5 != null ? lineSegment5.intersection(this.deviceLine) : null;
                int i = intersection != null ? 8388611 : 0;
                if (intersection == null) {
                    LineSegment lineSegment6 = this.screenEdges[1];
                    intersection = lineSegment6 != null ? lineSegment6.intersection(this.deviceLine) : null;
                    if (intersection != null) {
                        i = 48;
                    }
                }
                if (intersection == null) {
                    LineSegment lineSegment7 = this.screenEdges[2];
                    intersection = lineSegment7 != null ? lineSegment7.intersection(this.deviceLine) : null;
                    if (intersection != null) {
                        i = 8388613;
                    }
                }
                if (intersection == null) {
                    LineSegment lineSegment8 = this.screenEdges[3];
                    intersection = lineSegment8 != null ? lineSegment8.intersection(this.deviceLine) : null;
                    if (intersection != null) {
                        i = 80;
                    }
                }
                if (intersection != null) {
                    this.circlePaint.setStyle(Paint.Style.FILL);
                    this.circlePaint.setColor(-2147418368);
                    // The dot has a fixed 30px radius and is centred on the crossing point.
                    canvas.drawCircle((float) intersection.x, (float) intersection.y, 30.0f, this.circlePaint);
                    String str = this.deviceLabel;
                    if (str != null) {
                        // The width is measured before the size is reset to 10dp, so it reflects
                        // whatever size the paint held last.
                        float measureText = this.labelPaint.measureText(str);
                        this.labelPaint.setTextSize(this.dimens.dpToPx(10.0f));
                        double d = intersection.x;
                        double d2 = measureText / 2;
                        Double.isNaN(d2);
                        Double.isNaN(d2);
                        float f = (float) (d - d2);
                        float f2 = (float) intersection.y;
                        // The text is kept inside the screen next to the dot. At the top edge it
                        // is centred and dropped a full text height; at the bottom it is centred
                        // and raised half a height; at the left it starts at the crossing; at the
                        // right it ends there. With a 1080px-wide screen and text 80px wide, a
                        // right-edge label starts at x=1000.
                        if (i != 48) {
                            if (i != 80) {
                                if (i != 8388611) {
                                    if (i == 8388613) {
                                        double d3 = intersection.x;
                                        double d4 = measureText;
                                        Double.isNaN(d4);
                                        Double.isNaN(d4);
                                        f = (float) (d3 - d4);
                                        f2 = (float) (intersection.y + (this.labelPaint.getTextSize() / 2));
                                    }
                                } else {
                                    f = (float) intersection.x;
                                    f2 = (float) (intersection.y + (this.labelPaint.getTextSize() / 2));
                                }
                            } else {
                                double d5 = intersection.x;
                                double d6 = measureText / 2;
                                Double.isNaN(d5);
                                Double.isNaN(d6);
                                f = (float) (d5 - d6);
                                double d7 = intersection.y;
                                double textSize = this.labelPaint.getTextSize() / 2;
                                Double.isNaN(d7);
                                Double.isNaN(textSize);
                                f2 = (float) (d7 - textSize);
                            }
                        } else {
                            double d8 = intersection.x;
                            double d9 = measureText / 2;
                            Double.isNaN(d8);
                            Double.isNaN(d9);
                            f = (float) (d8 - d9);
                            double d10 = intersection.y;
                            double textSize2 = this.labelPaint.getTextSize();
                            Double.isNaN(d10);
                            Double.isNaN(textSize2);
                            f2 = (float) (d10 + textSize2);
                        }
                        String str2 = this.deviceLabel;
                        Intrinsics.checkNotNull(str2);
                        canvas.drawText(str2, f, f2, this.labelPaint);
                    }
                }
            }
        }
    }

    /**
     * Consumes the long press only when it lands near the aircraft; otherwise, or when there is no
     * event, view or aircraft, it defers to the base class.
     */
    @Override
    public boolean onLongPress(MotionEvent motionEvent, MapView mapView) {
        if (motionEvent == null) {
            return super.onLongPress(motionEvent, mapView);
        }
        if (mapView == null) {
            return super.onLongPress(motionEvent, mapView);
        }
        Projection projection = mapView.getProjection();
        Point point = new Point((int) motionEvent.getX(), (int) motionEvent.getY());
        Aircraft device = this.device;
        if (device == null) {
            return super.onLongPress(motionEvent, mapView);
        }
        // The distance is measured from the flight-data position, the same point the icon is drawn
        // at.
        Point pixels = projection.toPixels(getDevicePosition(), null);
        Intrinsics.checkNotNullExpressionValue(pixels, "toPixels");
        // A long press within 16dp of the aircraft icon starts dragging it
        double radius = this.dimens.dpToPx(16.0f);
        Intrinsics.checkNotNullParameter(pixels, "point");
        Intrinsics.checkNotNullParameter(point, "target");
        // With the icon at (500,500) and a press at (510,512), the distance is about 15.6px, which
        // is within a 32px radius on a density-2 screen.
        boolean z = Math.sqrt(Math.pow((double) (pixels.x - point.x), 2.0d) + Math.pow((double) (pixels.y - point.y), 2.0d)) <= radius;
        if (z) {
            ViewExt.dragDeviceToStart(mapView, device);
        }
        // Returning true tells the map the gesture was handled, so a successful drag start stops
        // further long-press handling.
        return z;
    }

    /**
     * Reads the heading from the aircraft's flight data; with no aircraft it returns 0, which
     * leaves the icon unrotated in fixed mode.
     */
    public final double getHeading() {
        Aircraft aircraft = this.device;
        if (aircraft != null) {
            return aircraft.getFlightMode().heading;
        }
        return 0.0d;
    }

    /**
     * Returns a new point from the flight data on each call, or (0,0) with no aircraft; draw2()
     * treats that (0,0) as "no position".
     */
    public final GeoPoint getDevicePosition() {
        Aircraft aircraft = this.device;
        if (aircraft != null) {
            UavPosition flightMode = aircraft.getFlightMode();
            return new GeoPoint(flightMode.latitude, flightMode.longitude);
        }
        return new GeoPoint(0.0d, 0.0d);
    }


}
