/*
 * Draws one aircraft on an osmdroid map. drawContent reads the Uav stored by showArea and paints
 * its icon, its name label, an error marker, an obstacle radar cone and a planned path. draw2
 * paints an indicator where the line from the map center toward the marker's home point leaves the
 * screen. drawContent also rebuilds the screen edge segments and the center-to-home line that
 * draw2 reads, so draw2 draws nothing until drawContent has run once. Long presses are hit-tested
 * against the icon bounds that drawContent centers on the origin, and the Paint objects and Point
 * buffers are reused across all these calls.
 */
package app.uav.map.overlay;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;

import app.map.core.MapController;
import app.map.overlay7.OverlayRenderer;
import app.map.overlay.base.BaseOverlay;
import map.view.AreaMapView;
import app.config.ConfigHolder;
import app.common.ResUtils;
import app.device.status.UavPosition;
import app.route.draw.MapDrawer;
import app.util.TextUtils2;
import app.uav.model.Uav;
import app.uav.resource.DrawableIds;
import app.uav.resource.StringResources;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.LineSegment;
import com.ralranix.agri.operation.uav.p.base.model.uav.SprayExceptionData;
import com.ralranix.agri.operation.uav.p.base.model.uav.SpraySystemData;
import com.ralranix.agri.operation.uav.p.base.model.uav.SpreadSystemData;
import com.xaircraft.support.geo.LatLngAlt;

import java.util.List;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;
import org.osmdroid.views.overlay.Overlay;

public final class UavMapOverlay extends BaseOverlay implements AreaMapView, OverlayRenderer {
    /**
     * Label texts are resolved once in the static initializer; each falls back to "[String Error]"
     * when its lookup throws.
     */
    public static final String HOME_LABEL;
    public static final String TAKEOFF_LABEL;
    /**
     * Line in screen pixels from the map center to the home point's pixel. It is null until
     * drawContent runs, and draw2 returns early while it is null.
     */
    public LineSegment centerToHomeLine;
    public boolean counterRotate;
    public Uav area;
    public final Drawable iconActive;
    public final Drawable iconError;
    public final Drawable iconInactive;
    public final Drawable iconRadar;
    public final Drawable iconTarget;
    /**
     * Screen edges in clockwise order starting at the left edge: left (bottom to top), top, right,
     * bottom. draw2 tests them in this index order and maps the first edge that intersects to a
     * gravity value.
     */
    public final LineSegment[] boundarySegments = new LineSegment[4];
    public boolean centerLineVisible;
    /**
     * Reset to false at each drawContent and set when the spray or spread system reports an
     * exception in that frame.
     */
    public boolean hasException;
    public Drawable icon;
    public final TextPaint labelPaint = new TextPaint();
    public String label;
    /**
     * -1 is the ARGB int 0xFFFFFFFF, opaque white.
     */
    public int labelColor = -1;
    /**
     * Aircraft heading, copied from the flight data on each frame. The icon and the radar are
     * drawn rotated by its negative, with the map orientation added when counterRotate is false.
     */
    public float rotation;
    public final Rect screenRect = new Rect();
    public final Paint strokePaint = new Paint();
    public final Paint outlinePaint = new Paint();
    public final GeoPoint homeGeoPoint = new GeoPoint(0.0d, 0.0d);
    public GeoPoint exceptionGeoPoint = new GeoPoint(0.0d, 0.0d);
    public final GeoPoint targetGeoPoint = new GeoPoint(0.0d, 0.0d);
    public final GeoPoint originGeoPoint = new GeoPoint(0.0d, 0.0d);
    public final GeoPoint positionGeoPoint = new GeoPoint(0.0d, 0.0d);
    public final Point exceptionPoint = new Point();
    public final Point centerPoint = new Point();
    public final Point waypointPoint = new Point();
    public final Point screenPoint = new Point();
    public final Point mapCenterPoint = new Point();
    public final Point homePoint = new Point();
    public final Path planPath = new Path();
    /**
     * Scratch pixel for the home point, refilled from homeGeoPoint before each use in drawing and
     * hit-testing.
     */
    public final Point homePixel = new Point();

    static {
        // Runs once at class load. When ResUtils.resources is null, the uninitialized-property
        // exception thrown here is a RuntimeException, so the catch below takes it and the label
        // keeps the fallback string.
        int i = StringResources.p_uav_map_home;
        String str = "[String Error]";
        String str2 = str;
        try {
            Resources resources = ResUtils.resources;
            if (resources == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resources");
                throw null;
            } else {
                str2 = resources.getString(i);
                Intrinsics.checkNotNullExpressionValue(str2, "resources.getString(resId)");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        HOME_LABEL = str2;
        // str still holds the fallback at this point, so a failure here leaves TAKEOFF_LABEL as
        // "[String Error]" regardless of how the first lookup went.
        i = StringResources.p_uav_map_takeoff;
        try {
            Resources resources2 = ResUtils.resources;
            if (resources2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resources");
                throw null;
            } else {
                String string = resources2.getString(i);
                Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId)");
                str = string;
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        TAKEOFF_LABEL = str;
    }

    /**
     * Consumes the long press only when it lands inside the enlarged icon bounds, as hitTest
     * decides.
     */
    @Override
    public boolean onLongPress(MotionEvent event, MapView mapView) {
        return hitTest(event, mapView);
    }

    /**
     * Loads all five drawables up front, and each checkNotNull throws if a drawable cannot be
     * resolved, so a bad id fails at construction rather than at draw time. The icon starts as the
     * inactive one until drawContent chooses by flight state.
     */
    public UavMapOverlay(Context context, int iconActive, int iconInactive) {
        this.centerLineVisible = true;
        this.counterRotate = true;
        Intrinsics.checkNotNullParameter(context, "context");
        Drawable e = ContextCompat.getDrawable(context, iconActive);
        Intrinsics.checkNotNull(e);
        this.iconActive = e;
        e = ContextCompat.getDrawable(context, iconInactive);
        Intrinsics.checkNotNull(e);
        this.iconInactive = e;
        e = ContextCompat.getDrawable(context, DrawableIds.p_uav_ic_map_target);
        Intrinsics.checkNotNull(e);
        this.iconTarget = e;
        e = ContextCompat.getDrawable(context, DrawableIds.p_uav_ic_map_error);
        Intrinsics.checkNotNull(e);
        this.iconError = e;
        e = context.getResources().getDrawable(DrawableIds.p_uav_ic_xsense_radar);
        Intrinsics.checkNotNullExpressionValue(e, "context.resources.getDra…le.p_uav_ic_xsense_radar)");
        this.iconRadar = e;
        this.icon = this.iconInactive;
        this.labelPaint.setAntiAlias(true);
        TextPaint textPaint = this.labelPaint;
        // Text size is 10 scaled by density, so density 2.0 gives 20 px text.
        textPaint.setTextSize(density * 10.0f);
        this.labelPaint.setColor(this.labelColor);
        this.strokePaint.setAntiAlias(true);
        Paint paint = this.strokePaint;
        Paint.Style style = Paint.Style.STROKE;
        paint.setStyle(style);
        int green = 0xFF00FF00;
        this.strokePaint.setColor(green);
        this.outlinePaint.setAntiAlias(true);
        TextUtils2.applyStroke(this.outlinePaint, style, 10.0f, green);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event, MapView mapView) {
        boolean hit = hitTest(event, mapView);
        if (hit) {
            return false;
        }
        return hit;
    }

    /**
     * Throws an uninitialized-property exception until showArea has stored a Uav. drawContent
     * calls this, so showArea must come before the first draw.
     */
    @Override
    public Uav getArea() {
        Uav uav = this.area;
        if (uav != null) {
            return uav;
        }
        Intrinsics.throwUninitializedPropertyAccessException("uav");
        throw null;
    }

    @Override
    public void showArea(Uav item) {
        Intrinsics.checkNotNullParameter(item, "<set-?>");
        this.area = item;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event, MapView mapView) {
        if (event != null) {
            Integer valueOf = event == null ? null : Integer.valueOf(event.getAction());
            if (valueOf != null && valueOf.intValue() == 1) {
                ConfigHolder configHolder = ConfigHolder.instance;
                return super.onTouchEvent(event, mapView);
            }
        }
        return super.onTouchEvent(event, mapView);
    }

    /**
     * Returns false for a null event, map view, icon or projection. Otherwise it widens the icon
     * bounds by 20 density-scaled pixels on every side, moves the touch into the icon's own
     * coordinate space and checks containment.
     */
    public final boolean hitTest(MotionEvent event, MapView mapView) {
        if (event == null) {
            return false;
        }
        if (mapView == null) {
            return false;
        }
        Drawable icon = this.icon;
        if (icon == null) {
            return false;
        }
        // Enlarge the icon bounds temporarily so the touch target is easier to hit
        int offset = (int) (20 * density);
        Rect bounds = icon.copyBounds();
        Intrinsics.checkNotNullExpressionValue(bounds, "icon.copyBounds()");
        icon.setBounds(new Rect(bounds.left - offset, bounds.top - offset, bounds.right + offset, bounds.bottom + offset));
        Projection projection = mapView.getProjection();
        if (projection == null) {
            return false;
        }
        // drawContent centers the icon bounds on (0, 0), so subtracting the marker pixel moves the
        // touch into that space. With the marker at (500, 300), the screen rect at (0, 0) and a
        // touch at (530, 280), the test point is (30, -20). That lies inside a 48x48 icon which,
        // at density 2, is widened to span -64..64.
        projection.toPixels(this.homeGeoPoint, this.homePixel);
        Rect rect = mapView.getIntrinsicScreenRect(null);
        Point point = this.homePixel;
        int ix = (rect.left - point.x) + ((int) event.getX());
        int iy = (rect.top - point.y) + ((int) event.getY());
        boolean hit = icon.getBounds().contains(ix, iy);
        // Puts the original bounds back, so the enlargement affects only this test and not the
        // next draw.
        icon.setBounds(bounds);
        return hit;
    }

    /**
     * Draws nothing unless the center-to-home line exists, the line is enabled and both home
     * coordinates are further than 1e-7 degrees from zero. A zero latitude or longitude is thus
     * treated as unset.
     */
    @Override
    public void draw2(Canvas canvas, MapController map) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(map, "map");
        View view = map.getView();
        if (view instanceof MapView) {
            MapView mapView = (MapView) view;
            Projection pj = mapView.getProjection();
            if (this.centerToHomeLine == null || !this.centerLineVisible || Math.abs(this.homeGeoPoint.getLatitude()) <= 1.0E-7d || Math.abs(this.homeGeoPoint.getLongitude()) <= 1.0E-7d) {
                return;
            }
            Intrinsics.checkNotNullExpressionValue(pj, "pj");
            // Both ends are recomputed from the current projection, so the line follows any
            // panning done since drawContent built it.
            Point centerPoint = pj.toPixels(mapView.getMapCenter(), this.mapCenterPoint);
            Point homePoint = pj.toPixels(this.homeGeoPoint, this.homePoint);
            LineSegment lineSegment = this.centerToHomeLine;
            Intrinsics.checkNotNull(lineSegment);
            lineSegment.p0.x = centerPoint.x;
            lineSegment = this.centerToHomeLine;
            Intrinsics.checkNotNull(lineSegment);
            lineSegment.p0.y = centerPoint.y;
            lineSegment = this.centerToHomeLine;
            Intrinsics.checkNotNull(lineSegment);
            lineSegment.p1.x = homePoint.x;
            lineSegment = this.centerToHomeLine;
            Intrinsics.checkNotNull(lineSegment);
            lineSegment.p1.y = homePoint.y;
            // Screen edge crossed by the center-to-home line, as a Gravity value (START, TOP, END, BOTTOM)
            LineSegment boundary = this.boundarySegments[0];
            // Only the first edge that intersects is used, tested in left, top, right, bottom
            // order. When the home pixel lies strictly inside the screen rectangle, the segment
            // from the center crosses no edge and nothing is drawn.
            Coordinate intersection = boundary == null ? null : boundary.intersection(this.centerToHomeLine);
            int align = 0;
            if (intersection != null) {
                align = 8388611;
            } else {
                boundary = this.boundarySegments[1];
                intersection = boundary == null ? null : boundary.intersection(this.centerToHomeLine);
                if (intersection != null) {
                    align = 48;
                } else {
                    boundary = this.boundarySegments[2];
                    intersection = boundary == null ? null : boundary.intersection(this.centerToHomeLine);
                    if (intersection != null) {
                        align = 8388613;
                    } else {
                        LineSegment lineSegment2 = this.boundarySegments[3];
                        if (lineSegment2 != null) {
                            intersection = lineSegment2.intersection(this.centerToHomeLine);
                        } else {
                            intersection = null;
                        }
                        if (intersection != null) {
                            align = 80;
                        }
                    }
                }
            }
            if (intersection != null) {
                // The indicator is a filled circle of 30 px radius in half-transparent green,
                // drawn with the shared strokePaint whose style and color this changes.
                this.strokePaint.setStyle(Paint.Style.FILL);
                this.strokePaint.setColor(0x8000FF00);
                Intrinsics.checkNotNull(intersection);
                float x = (float) intersection.x;
                Intrinsics.checkNotNull(intersection);
                canvas.drawCircle(x, (float) intersection.y, 30.0f, this.strokePaint);
                // The label is the aircraft name set by drawContent, placed next to the edge
                // point.
                String str = this.label;
                if (str != null) {
                    float textWidth = this.labelPaint.measureText(str);
                    this.labelPaint.setTextSize(density * 10.0f);
                    Intrinsics.checkNotNull(intersection);
                    float textX = (float) (intersection.x - (((double) textWidth) / 2.0d));
                    Intrinsics.checkNotNull(intersection);
                    float textY = (float) intersection.y;
                    float offset;
                    // Top edge: text centered on x, baseline one text height below the point.
                    // Bottom: centered, baseline half a text height above it. Start: text begins
                    // at the point, baseline half a height lower. End: text ends at the point. At
                    // the top edge, a point at (300, 0) with text width 60 and size 20 places the
                    // text at (270, 20).
                    if (align == 48) {
                        Intrinsics.checkNotNull(intersection);
                        textX = (float) (intersection.x - (((double) textWidth) / 2.0d));
                        Intrinsics.checkNotNull(intersection);
                        offset = (float) (((double) this.labelPaint.getTextSize()) + intersection.y);
                        textY = offset;
                    } else if (align == 80) {
                        Intrinsics.checkNotNull(intersection);
                        textX = (float) (intersection.x - (((double) textWidth) / 2.0d));
                        Intrinsics.checkNotNull(intersection);
                        offset = (float) (intersection.y - (((double) this.labelPaint.getTextSize()) / 2.0d));
                        textY = offset;
                    } else if (align == 8388611) {
                        Intrinsics.checkNotNull(intersection);
                        textX = (float) intersection.x;
                        Intrinsics.checkNotNull(intersection);
                        textY = (float) (intersection.y + (((double) this.labelPaint.getTextSize()) / 2.0d));
                    } else if (align == 8388613) {
                        Intrinsics.checkNotNull(intersection);
                        offset = (float) (intersection.x - ((double) textWidth));
                        Intrinsics.checkNotNull(intersection);
                        textY = (float) (intersection.y + (((double) this.labelPaint.getTextSize()) / 2.0d));
                        textX = offset;
                    }
                    String str2 = this.label;
                    Intrinsics.checkNotNull(str2);
                    canvas.drawText(str2, textX, textY, this.labelPaint);
                }
            }
        }
    }

    /**
     * Refreshes the marker state from the Uav, then paints its layers in order: error marker,
     * radar, planned path, aircraft icon and label. Each later layer draws over the earlier ones.
     */
    @Override
    public void drawContent(Canvas canvas, MapView mapView, Projection projection) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(mapView, "mapView");
        Intrinsics.checkNotNullParameter(projection, "pj");
        if (this.icon == null) {
            return;
        }
        int level = mapView.getZoomLevel();
        Uav uav = getArea();
        this.label = uav.getName();
        Drawable drawable = uav.isFlying() ? this.iconActive : this.iconInactive;
        this.icon = drawable;
        UavPosition uavFlightParams = uav.getFlightMode();
        // The icon, label, radar and hit test all use these home coordinates as their anchor
        // point.
        double aheadLat = uavFlightParams.homeLatitude;
        double aheadLon = uavFlightParams.homeLongitude;
        this.homeGeoPoint.setLatitude(aheadLat);
        this.homeGeoPoint.setLongitude(aheadLon);
        this.rotation = (float) uavFlightParams.heading;
        this.positionGeoPoint.setLatitude(uavFlightParams.latitude);
        this.positionGeoPoint.setLongitude(uavFlightParams.longitude);
        this.targetGeoPoint.setLatitude(uavFlightParams.tapAndGoLatitude);
        this.targetGeoPoint.setLongitude(uavFlightParams.tapAndGoLongitude);
        // Cleared on each frame so that a resolved exception stops showing. When both systems
        // report one, spray wins, because spread is checked only in the else branch.
        this.hasException = false;
        SpraySystemData spraySystemData = uav.sprayData;
        SpreadSystemData spreadSystemData = uav.spreadData;
        if (spraySystemData.hasException()) {
            SprayExceptionData exception = spraySystemData.getException();
            this.hasException = true;
            // Exception coordinates are integers in units of 1e-7 degree, so 312345678 becomes
            // 31.2345678.
            GeoPoint geoPoint2 = new GeoPoint(((double) exception.getLatitude()) * 1.0E-7d, ((double) exception.getLongitude()) * 1.0E-7d);
            this.exceptionGeoPoint = geoPoint2;
        } else if (spreadSystemData.hasException()) {
            SpreadSystemData.Exception exception2 = spreadSystemData.getException();
            this.hasException = true;
            GeoPoint geoPoint3 = new GeoPoint(((double) exception2.getLatitude()) * 1.0E-7d, ((double) exception2.getLongitude()) * 1.0E-7d);
            this.exceptionGeoPoint = geoPoint3;
        }
        mapView.getScreenRect(this.screenRect);
        // The edges are rebuilt from the current screen rect on each frame, so draw2 tests against
        // the present viewport.
        this.boundarySegments[0] = new LineSegment(new Coordinate((double) this.screenRect.left, (double) this.screenRect.bottom), new Coordinate((double) this.screenRect.left, (double) this.screenRect.top));
        this.boundarySegments[1] = new LineSegment(new Coordinate((double) this.screenRect.left, (double) this.screenRect.top), new Coordinate((double) this.screenRect.right, (double) this.screenRect.top));
        this.boundarySegments[2] = new LineSegment(new Coordinate((double) this.screenRect.right, (double) this.screenRect.top), new Coordinate((double) this.screenRect.right, (double) this.screenRect.bottom));
        this.boundarySegments[3] = new LineSegment(new Coordinate((double) this.screenRect.right, (double) this.screenRect.bottom), new Coordinate((double) this.screenRect.left, (double) this.screenRect.bottom));
        Point mapCenter = projection.toPixels(mapView.getMapCenter(), this.mapCenterPoint);
        Point homePoint = projection.toPixels(this.homeGeoPoint, this.homePoint);
        // This fresh segment is in screen pixels; draw2 overwrites both of its ends before using
        // it.
        this.centerToHomeLine = new LineSegment(new Coordinate((double) mapCenter.x, (double) mapCenter.y), new Coordinate((double) homePoint.x, (double) homePoint.y));
        projection.toPixels(this.homeGeoPoint, this.homePixel);
        float rotated;
        // The error marker is drawn only above zoom level 15, at the exception pixel, with anchor
        // factors 0.5 and 1.0 and the map orientation.
        if (this.hasException && level > 15) {
            this.strokePaint.setStrokeWidth(4.0f);
            this.strokePaint.setColor(Color.RED);
            projection.toPixels(this.exceptionGeoPoint, this.exceptionPoint);
            MapDrawer mapDrawer = MapDrawer.INSTANCE;
            rotated = mapView.getMapOrientation();
            Drawable drawable2 = this.iconError;
            mapDrawer.drawDrawable(canvas, drawable2, this.exceptionPoint.x, this.exceptionPoint.y, 0.5f, 1.0f, rotated);
        }
        // The radar cone is drawn only above zoom 17 and only for a non-negative obstacle
        // distance, so a negative value hides it.
        if (level > 17) {
            double obstacleDistance = getArea().xSenseData.getObstacleDistance();
            if (obstacleDistance >= 0.0d) {
                // Height scales with distance up to a 19.9 m cap, while width stays that of the
                // full-size icon. Distance 9.95 gives scale 0.5; if 19.9 m spans 200 px and the
                // icon is 50x100, width is 200/100*50 = 100 and height is 100.
                double scale = Math.max(0.0d, Math.min(1.0d, obstacleDistance / 19.9d));
                projection.toPixels(this.homeGeoPoint, this.homePixel);
                float unscaledMeters = projection.metersToPixels(19.9f);
                int iconWidth = (int) (unscaledMeters / this.iconRadar.getIntrinsicHeight() * ((float) this.iconRadar.getIntrinsicWidth()));
                int iconHeight = (int) (((double) unscaledMeters) * scale);
                Rect rect = new Rect(0, 0, iconWidth, iconHeight);
                // This shift places the cone's bottom-center at the origin, so before rotation the
                // cone extends upward from the marker pixel.
                rect.offset(-((int) (((double) iconWidth) * 0.5d)), -iconHeight);
                this.iconRadar.setBounds(rect);
                // Tint depends on the distance band: over 15 m, over 5 m up to 15 m, and 0 to 5 m
                // in half-transparent red. SRC_ATOP keeps the drawable's own transparency.
                if (obstacleDistance > 15.0d) {
                    this.iconRadar.setColorFilter(-2147418368, PorterDuff.Mode.SRC_ATOP);
                } else if (obstacleDistance > 5.0d) {
                    this.iconRadar.setColorFilter(-2130706688, PorterDuff.Mode.SRC_ATOP);
                } else if (obstacleDistance >= 0.0d) {
                    this.iconRadar.setColorFilter(0x80FF0000, PorterDuff.Mode.SRC_ATOP);
                }
                // With counterRotate the cone turns by the negative heading alone; otherwise the
                // map orientation is added.
                rotated = this.counterRotate ? -this.rotation : mapView.getMapOrientation() - this.rotation;
                Overlay.drawAt(canvas, this.iconRadar, this.homePixel.x, this.homePixel.y, false, rotated);
            }
        }
        // A positive timestamp is required to draw the plan, and a null or empty point list still
        // draws nothing.
        if (getArea().xSenseData.getPlanPathInfo().getTimestamp() > 0) {
            List<LatLngAlt> routes = getArea().xSenseData.getPlanPathInfo().getPoints();
            if (!(routes == null || routes.isEmpty())) {
                this.strokePaint.setStyle(Paint.Style.STROKE);
                this.strokePaint.setStrokeWidth(2.0f);
                this.strokePaint.setColor(Color.WHITE);
                // Dash pattern is 8 px on and 4 px off, and the effect stays set on strokePaint
                // after this call.
                this.strokePaint.setPathEffect(new DashPathEffect(new float[]{8.0f, 4.0f, 8.0f, 4.0f}, 1.0f));
                // rewind clears the previous frame's path while keeping its storage. The first
                // point starts the path and each later point is joined to it with a line.
                this.planPath.rewind();
                int size = routes.size();
                int first = 1;
                for (int i = 0; i < size; i++) {
                    LatLngAlt latLngAlt = routes.get(i);
                    double latitude = latLngAlt.getLatitude();
                    double longitude = latLngAlt.getLongitude();
                    Point point = projection.toPixels(new GeoPoint(latitude, longitude), this.waypointPoint);
                    if (first != 0) {
                        this.planPath.moveTo((float) point.x, (float) point.y);
                        first = 0;
                    } else {
                        this.planPath.lineTo((float) point.x, (float) point.y);
                    }
                }
                canvas.drawPath(this.planPath, this.strokePaint);
            }
        }
        Drawable drawable3 = this.icon;
        if (drawable3 != null) {
            projection.toPixels(this.homeGeoPoint, this.homePixel);
            int intrinsicWidth = drawable3.getIntrinsicWidth();
            int intrinsicHeight = drawable3.getIntrinsicHeight();
            Rect iconRect = new Rect(0, 0, intrinsicWidth, intrinsicHeight);
            // Centering the bounds on the origin lets drawAt put the icon's middle on the marker
            // pixel, and hitTest depends on the same centered bounds.
            iconRect.offset(-((int) (((float) intrinsicWidth) * 0.5f)), -((int) (((float) intrinsicHeight) * 0.5f)));
            drawable3.setBounds(iconRect);
            rotated = this.counterRotate ? -this.rotation : mapView.getMapOrientation() - this.rotation;
            Overlay.drawAt(canvas, drawable3, this.homePixel.x, this.homePixel.y, false, rotated);
        }
        String text = this.label;
        boolean hasLabel = text != null && text.length() != 0;
        if (hasLabel) {
            this.labelPaint.setTextSize(10.0f * density);
            // The two rotation terms cancel and leave the map orientation, and the canvas is
            // rotated back by that angle about the marker pixel.
            float angle = (mapView.getMapOrientation() - this.rotation) + this.rotation;
            Point point2 = this.homePixel;
            float textWidth = this.labelPaint.measureText(this.label);
            float offset = density * 4.0f;
            Drawable drawable4 = this.icon;
            // The baseline sits below the marker by the icon's full intrinsic height plus 4
            // density-scaled pixels, so a 48 px icon at density 2 puts it 56 px lower.
            float y = (drawable4 == null ? 0 : drawable4.getIntrinsicHeight()) + offset;
            // save and restore limit the rotation to the label drawing only.
            canvas.save();
            canvas.rotate(-angle, (float) point2.x, (float) point2.y);
            // Dark outline first, then the white fill on top
            this.labelPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            this.labelPaint.setColor(Color.BLACK);
            this.labelPaint.setStrokeWidth(2.0f);
            canvas.drawText(text, ((float) point2.x) - (textWidth / 2.0f), ((float) point2.y) + y, this.labelPaint);
            this.labelPaint.setStyle(Paint.Style.FILL);
            this.labelPaint.setColor(-1);
            canvas.drawText(text, ((float) point2.x) - (textWidth / 2.0f), ((float) point2.y) + y, this.labelPaint);
            canvas.restore();
        }
    }
}
