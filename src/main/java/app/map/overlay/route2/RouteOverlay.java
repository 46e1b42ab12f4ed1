/*
 * Renders task-record routes and a field outline on an osmdroid map. draw first fills and strokes
 * the field boundary and its barriers. Then, for each task record, it projects the first route's
 * waypoints to screen pixels and strokes several layers, each picked by bits of the waypoint's
 * ref_type. Records marked through setSelected are drawn at full opacity and also get the
 * flagged-route and go-home legs with arrows, plus a device icon at the home position; other
 * records are drawn translucent. The setters only store state that the next draw reads, and one
 * Path and one Paint are shared by every layer, so each layer is built, styled and drawn before
 * the next one rewinds them.
 */
package app.map.overlay.route2;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import app.map.core.MapController;
import app.resources3.R;
import app.record.keyflag.KeyFlagStoreImpl;
import app.style.MapStyle;
import app.ui.widget.ArrowOverlay;

import com.ralranix.agri.operation.record.api.model.DayWorkContractFieldBean;
import com.ralranix.agri.operation.record.api.model.DayWorkContractFieldBean.Land.BarriersBean;
import com.ralranix.agri.operation.record.api.model.DayWorkContractFieldBean.Land.BarriersBean.PointsBean;
import com.ralranix.agri.operation.record.model.Route;
import com.ralranix.agri.operation.record.model.TaskRecord;
import com.ralranix.agri.operation.record.model.Waypoint;
import com.xaircraft.support.geo.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;
import org.osmdroid.views.overlay.Overlay;

public final class RouteOverlay extends BaseMapOverlay {
    /**
     * Masks tested against Waypoint.getRef_type(), set once in the constructor. flagTakeoff is
     * compared by equality in the fly-path filter, while the others are tested as bits with (type
     * & flag) == flag.
     */
    public final int flagWork;
    public final int flagGoHome;
    public final int flagRoute;
    public final int flagTakeoff;
    public final int flagSpray;
    public final int flagSowing;
    public final int flagSkip;

    /**
     * Loaded once in the constructor and drawn at homePoint for selected records only.
     */
    public final Drawable deviceIcon;
    public final Paint paint;
    /**
     * Scratch path reused by latLngsToPath and by every route layer in draw; its contents hold
     * only until the next rewind, so a path taken from it must be drawn before anything else fills
     * it.
     */
    public final Path routePath;
    /**
     * Replaced as a whole by setTaskRecords; draw iterates over a copy of it.
     */
    public HashMap<String, TaskRecord> tasks;

    /**
     * Holds the per-guid selected flag written by setSelected and read in draw to choose opacity
     * and the extra layers.
     */
    public final KeyFlagStoreImpl statusChecker;
    /**
     * Updated in place by setHomePosition; it starts at latitude and longitude zero, so until that
     * call the icon is placed there.
     */
    public final GeoPoint homePoint;

    /**
     * The device icon is drawn turned by the negation of this value.
     */
    public int rotation;
    /**
     * Field to outline on the next draw; null skips all field and barrier drawing.
     */
    public DayWorkContractFieldBean.Land land;

    public final void setHomePosition(LatLng position) {
        // Copies the coordinates instead of keeping the LatLng, so the final GeoPoint field stays
        // the same object.
        homePoint.setLatitude(position.getLatitude());
        homePoint.setLongitude(position.getLongitude());
    }

    /** The records to draw, by guid. */
    public final void setTaskRecords(HashMap<String, TaskRecord> records) {
        // Stored as given; draw takes a copy at the start of each pass.
        this.tasks = records;
    }

    /** Draws the record of guid in full colour while selected. */
    public final void setSelected(String guid, boolean selected) {
        this.statusChecker.setFlag(guid, selected);
    }

    public final void setField(DayWorkContractFieldBean.Land land) {
        // Takes effect on the next draw.
        this.land = land;
    }

    /**
     * 构造函数
     *
     * @param map 地图控制器
     */
    public RouteOverlay(MapController map) {
        super(map);

        // The work, route and go-home masks are the bits 1<<12, 1<<13 and 1<<14, above the low
        // bits for takeoff, spray, sowing and skip, so one ref_type can combine a leg bit with an
        // action bit, e.g. 4096|2 = 4098 is a work waypoint carrying the spray bit.
        this.flagWork = 4096;
        this.flagRoute = 8192;
        this.flagGoHome = 16384;
        this.flagTakeoff = 1;
        this.flagSpray = 2;
        this.flagSowing = 4;
        this.flagSkip = 16;
        this.deviceIcon = androidx.core.content.ContextCompat.getDrawable(this.context, R.drawable.operation_record_ic_device_online);
        this.paint = new Paint();
        this.routePath = new Path();
        this.tasks = new HashMap<>();
        this.statusChecker = new KeyFlagStoreImpl();
        this.homePoint = new GeoPoint(0.0, 0.0);

        // Anti-aliasing is set once; every other Paint property is set per layer inside draw.
        this.paint.setAntiAlias(true);
    }

    // Overlay的核心绘制方法
    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        // Nothing is drawn unless both a canvas and a map view are given.
        if (canvas == null || mapView == null) {
            return;
        }
        Projection projection = mapView.getProjection();
        DayWorkContractFieldBean.Land land = this.land;
        // Barriers are only visited when the field has at least one boundary point, because their
        // loop sits inside the non-empty bound branch.
        if (land != null) {
            List<DayWorkContractFieldBean.Land.BoundBean> boundBeans = land.getBound();
            if (!boundBeans.isEmpty()) {
                List<LatLng> latLngs = new ArrayList<>();
                for (DayWorkContractFieldBean.Land.BoundBean bound : boundBeans) {
                    latLngs.add(new LatLng(bound.getLat(), bound.getLng()));
                }

                // latLngsToPath returns the shared routePath, so the field has to be painted here
                // before the barrier loop refills that path.
                Path landPath = latLngsToPath(latLngs, projection);
                if (landPath != null) {
                    Paint paint = this.paint;
                    // Clears any dash effect left on the shared Paint by a route layer of the
                    // previous frame.
                    paint.setPathEffect(null);
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(MapStyle.palette.areaFillColor);
                    canvas.drawPath(landPath, paint);

                    // The same path is drawn twice: first filled with the area colour, then
                    // outlined on top with the stroke colour.
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(MapStyle.strokeWidths.strokeWidth);
                    paint.setColor(MapStyle.palette.areaStrokeColor);
                    canvas.drawPath(landPath, paint);
                }

                List<BarriersBean> barriers = land.getBarriers();
                if (barriers != null) {
                    for (BarriersBean barrier : barriers) {
                        // Each barrier becomes its own closed polygon, filled and then outlined in
                        // barrier colours.
                        List<PointsBean> points = barrier.getPoints();
                        ArrayList<LatLng> barrierPoints = new ArrayList<>();
                        for (PointsBean point : points) {
                            barrierPoints.add(new LatLng(point.getLat(), point.getLng()));
                        }

                        // A barrier with no points yields null and is skipped.
                        Path barrierPath = latLngsToPath(barrierPoints, projection);
                        if (barrierPath == null) {
                            continue;
                        }

                        Paint paint = this.paint;
                        paint.setPathEffect(null);
                        int color = MapStyle.palette.barrierFillColor;
                        paint.setStyle(Paint.Style.FILL);
                        paint.setColor(color);
                        canvas.drawPath(barrierPath, paint);

                        paint.setStyle(Paint.Style.STROKE);
                        paint.setStrokeWidth(MapStyle.strokeWidths.barrierStrokeWidth);
                        paint.setColor(MapStyle.palette.barrierStrokeColor);
                        canvas.drawPath(barrierPath, paint);
                    }
                }
            }
        }

        Projection pj = mapView.getProjection();
        // Iterating over a shallow copy means structural changes to the stored map after this
        // point do not affect this pass.
        HashMap<String, TaskRecord> tmpTasks = new HashMap<>(this.tasks);

        for (Map.Entry<String, TaskRecord> next : tmpTasks.entrySet()) {
            String id = next.getKey();
            TaskRecord task = next.getValue();

            // Only the first route of a record is drawn; a record with no routes is skipped.
            List<Route> routes = task.getRoute();
            if (routes.isEmpty()) {
                continue;
            }

            List<Waypoint> waypoints = routes.get(0).getWaypoints();
            // True while the record is selected through setSelected; this decides full or
            // translucent route colour and whether the flagged, go-home and icon layers below are
            // drawn.
            boolean isOnline = this.statusChecker.getFlag(id);

            List<Waypoint> workPoints = new ArrayList<>();
            for (Waypoint waypoint : waypoints) {
                int refType = waypoint.getRef_type();
                // The fly path takes work waypoints, any waypoint whose ref_type is exactly the
                // takeoff value 1, and any with a zero or negative ref_type; a takeoff bit
                // combined with other bits does not pass the second test.
                if ((refType & this.flagWork) == this.flagWork || refType == this.flagTakeoff || refType <= 0) {
                    workPoints.add(waypoint);
                }
            }

            Path flyPath = null;
            Path workPath = null;
            Path sprayPath = null;
            Path sowingPath = null;
            Path goHomePath = null;

            if (!workPoints.isEmpty()) {
                Waypoint first = workPoints.get(0);
                GeoPoint geoPoint_first = new GeoPoint(first.getLat(), first.getLng());
                Point startPoint = pj.toPixels(geoPoint_first, null);
                this.routePath.rewind();
                // Starting with moveTo makes the first point only an anchor, with no segment drawn
                // into it.
                this.routePath.moveTo((float) startPoint.x, (float) startPoint.y);

                int i = 1;

                for (int count = workPoints.size(); i < count; ++i) {
                    Waypoint wp = workPoints.get(i);
                    GeoPoint geo = new GeoPoint(wp.getLat(), wp.getLng());
                    Point pt = pj.toPixels(geo, null);
                    // A point carrying the spray, sowing or skip bit lifts the pen, so the path
                    // jumps to it without a segment. For ref types 1, 4096, 4098, 4096 this draws
                    // first to second, jumps to the third (spray bit 2), then draws third to
                    // fourth.
                    if ((wp.getRef_type() & this.flagSpray) != this.flagSpray
                            && (wp.getRef_type() & this.flagSowing) != this.flagSowing
                            && (wp.getRef_type() & this.flagSkip) != this.flagSkip) {
                        this.routePath.lineTo((float) pt.x, (float) pt.y);
                    } else {
                        this.routePath.moveTo((float) pt.x, (float) pt.y);
                    }
                }
                flyPath = this.routePath;
            }
            if (flyPath != null) {
                Paint paint = this.paint;
                paint.setPathEffect(null);
                // Selected records use alpha 255; others use 0x50, which is 80 of 255.
                int alpha = (isOnline ? 255 : 0x50);
                // Keeps the palette's RGB and replaces its alpha byte, e.g. 0xFF2196F3 with alpha
                // 0x50 becomes 0x502196F3; 0xFF << 24 gives a negative int, which is the normal
                // packed ARGB form.
                int color = (MapStyle.palette.routeColor & 0xffffff) | ((alpha) << 24);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(MapStyle.strokeWidths.strokeWidth);
                paint.setColor(color);
                canvas.drawPath(flyPath, paint);
            }

            List<Waypoint> workPoints2 = new ArrayList<>();
            for (Waypoint waypoint : waypoints) {
                // Only waypoints with the work bit feed the next layer.
                if ((waypoint.getRef_type() & this.flagWork) == this.flagWork) {
                    workPoints2.add(waypoint);
                }
            }

            if (!workPoints2.isEmpty()) {
                Waypoint first = workPoints2.get(0);
                GeoPoint geoPoint_work = new GeoPoint(first.getLat(), first.getLng());
                Point startPoint = pj.toPixels(geoPoint_work, null);
                this.routePath.rewind();
                this.routePath.moveTo((float) startPoint.x, (float) startPoint.y);

                int i = 1;

                for (int count = workPoints2.size(); i < count; ++i) {
                    Waypoint wp = workPoints2.get(i);
                    double lat = wp.getLat();
                    double lng = wp.getLng();
                    GeoPoint geo = new GeoPoint(lat, lng);
                    Point pt = pj.toPixels(geo, null);
                    // The opposite of the fly-path rule: a segment is drawn only into a point
                    // carrying the skip bit, and every other point is a jump. For ref types 4096,
                    // 4112, 4096 it draws first to second, then jumps to the third.
                    if ((wp.getRef_type() & this.flagSkip) == this.flagSkip) {
                        this.routePath.lineTo(pt.x, pt.y);
                    } else {
                        this.routePath.moveTo((float) pt.x, (float) pt.y);
                    }
                }
                workPath = this.routePath;
            }

            if (workPath != null) {
                Paint paint = this.paint;
                // Dashes of 6 units on and 6 off, with the pattern shifted by a phase of 4; the
                // effect stays on the shared Paint until a later layer or frame replaces or clears
                // it.
                paint.setPathEffect(new DashPathEffect(new float[]{6.0F, 6.0F}, 4.0F));
                int alpha = isOnline ? 0xFF : 0x50;
                int color = (MapStyle.palette.routeColor & 0xffffff) | ((alpha) << 24);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(MapStyle.strokeWidths.strokeWidth);
                paint.setColor(color);
                canvas.drawPath(workPath, paint);
            }

            // 喷洒路径
            workPoints2 = new ArrayList<>();
            // Rebuilt with the same work-bit filter as the layer above, then walked with a spray
            // rule.
            for (Waypoint waypoint : waypoints) {
                if ((waypoint.getRef_type() & this.flagWork) == this.flagWork) {
                    workPoints2.add(waypoint);
                }
            }

            if (!workPoints2.isEmpty()) {
                Waypoint first = workPoints2.get(0);
                GeoPoint geoPoint = new GeoPoint(first.getLat(), first.getLng());
                Point startPoint = pj.toPixels(geoPoint, null);
                this.routePath.rewind();
                this.routePath.moveTo((float) startPoint.x, (float) startPoint.y);

                int i = 1;

                for (int count = workPoints2.size(); i < count; ++i) {
                    Waypoint wp = workPoints2.get(i);
                    GeoPoint geo = new GeoPoint(wp.getLat(), wp.getLng());
                    Point pt = pj.toPixels(geo, null);
                    // Segments are drawn only into points with the spray bit, e.g. ref types 4096,
                    // 4098, 4098 draw first to second to third, while 4096, 4096 leave only a
                    // jump.
                    if ((wp.getRef_type() & this.flagSpray) == this.flagSpray) {
                        this.routePath.lineTo((float) pt.x, (float) pt.y);
                    } else {
                        this.routePath.moveTo((float) pt.x, (float) pt.y);
                    }
                }
                sprayPath = this.routePath;
            }

            if (sprayPath != null) {
                Paint paint = this.paint;
                float[] intervals = new float[]{6.0F, 6.0F};
                paint.setPathEffect(new DashPathEffect(intervals, 4.0F));
                // Same opacity rule as the route layers above, so unselected spray segments stay
                // translucent.
                int alpha = isOnline ? 0xff : 0x50;
                int color = (MapStyle.palette.routeColor & 0xffffff) | ((alpha) << 24);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(MapStyle.strokeWidths.strokeWidth);
                paint.setColor(color);
                canvas.drawPath(sprayPath, paint);
            }

            // 播种路径
            workPoints2 = new ArrayList<>();
            for (Waypoint waypoint : waypoints) {
                if ((waypoint.getRef_type() & this.flagWork) == this.flagWork) {
                    workPoints2.add(waypoint);
                }
            }

            if (!workPoints2.isEmpty()) {
                Waypoint first = workPoints2.get(0);
                GeoPoint geoPoint = new GeoPoint(first.getLat(), first.getLng());
                Point startPoint = pj.toPixels(geoPoint, null);
                this.routePath.rewind();
                this.routePath.moveTo((float) startPoint.x, (float) startPoint.y);

                int i = 1;

                for (int count = workPoints2.size(); i < count; ++i) {
                    Waypoint wp = workPoints2.get(i);
                    GeoPoint geo = new GeoPoint(wp.getLat(), wp.getLng());
                    Point pt = pj.toPixels(geo, null);
                    // Same walk as the spray layer, keyed on the sowing bit 4 instead.
                    if ((wp.getRef_type() & this.flagSowing) == this.flagSowing) {
                        this.routePath.lineTo((float) pt.x, (float) pt.y);
                    } else {
                        this.routePath.moveTo((float) pt.x, (float) pt.y);
                    }
                }
                sowingPath = this.routePath;
            }

            if (sowingPath != null) {
                Paint paint = this.paint;
                float[] intervals = new float[]{6.0F, 6.0F};
                paint.setPathEffect(new DashPathEffect(intervals, 4.0F));
                int alpha = isOnline ? 0xff : 0x50;
                int color = (MapStyle.palette.routeColor & 0xffffff) | ((alpha) << 24);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(MapStyle.strokeWidths.strokeWidth);
                paint.setColor(color);
                canvas.drawPath(sowingPath, paint);
            }

            if (isOnline) {
                // Flagged waypoints are joined with unbroken lines in list order, with no pen
                // lifts.
                workPoints2 = getFlaggedWaypoints(waypoints);
                Path lines = null;
                if (!workPoints2.isEmpty()) {
                    Waypoint first = workPoints2.get(0);
                    GeoPoint geoPoint = new GeoPoint(first.getLat(), first.getLng());
                    Point startPoint = pj.toPixels(geoPoint, null);
                    this.routePath.rewind();
                    this.routePath.moveTo((float) startPoint.x, (float) startPoint.y);

                    int i = 1;

                    for (int count = workPoints2.size(); i < count; ++i) {
                        Waypoint wp = workPoints2.get(i);
                        GeoPoint geo = new GeoPoint(wp.getLat(), wp.getLng());
                        Point pt = pj.toPixels(geo, null);
                        this.routePath.lineTo((float) pt.x, (float) pt.y);
                    }

                    lines = this.routePath;
                }

                if (lines != null) {
                    Paint paint = this.paint;
                    float[] intervals = new float[]{6.0F, 6.0F};
                    paint.setPathEffect(new DashPathEffect(intervals, 4.0F));
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(MapStyle.strokeWidths.strokeWidth);
                    // The palette colour is used as is, without the alpha override, because this
                    // layer only appears for selected records.
                    paint.setColor(MapStyle.palette.flagRouteColor);
                    canvas.drawPath(lines, paint);

                    // 绘制箭头
                    workPoints2 = getFlaggedWaypoints(waypoints);
                    int size = workPoints2.size();
                    if (size >= 2) {
                        int last = size - 1;

                        for (int index = 0; index < last; ++index) {
                            Waypoint from = workPoints2.get(index);
                            Waypoint to = workPoints2.get(index + 1);
                            Point fromPoint = pj.toPixels(new GeoPoint(from.getLat(), from.getLng()), null);
                            Point toPoint = pj.toPixels(new GeoPoint(to.getLat(), to.getLng()), null);
                            ArrowOverlay arrowOverlay = ArrowOverlay.instance;
                            int arrowColor = MapStyle.palette.flagRouteColor;
                            // The arrow scale is the zoom level divided by 18.
                            arrowOverlay.drawArrow(canvas, fromPoint, toPoint, arrowColor, (float) (pj.getZoomLevel() / 18.0));
                        }
                    }
                }

                // getGoHomeWaypoints can append the waypoint just before the return leg at the end
                // of the list, so this path can end at that point.
                workPoints2 = this.getGoHomeWaypoints(waypoints);
                if (workPoints2.isEmpty()) {
                    goHomePath = null;
                } else {
                    Waypoint first = workPoints2.get(0);
                    GeoPoint geoPoint = new GeoPoint(first.getLat(), first.getLng());
                    Point startPoint = pj.toPixels(geoPoint, null);
                    this.routePath.rewind();
                    this.routePath.moveTo((float) startPoint.x, (float) startPoint.y);

                    int i = 1;

                    for (int count = workPoints2.size(); i < count; ++i) {
                        Waypoint wp = workPoints2.get(i);
                        GeoPoint geo = new GeoPoint(wp.getLat(), wp.getLng());
                        Point pt = pj.toPixels(geo, null);
                        this.routePath.lineTo((float) pt.x, (float) pt.y);
                    }

                    goHomePath = this.routePath;
                }

                if (goHomePath != null) {
                    Paint paint = this.paint;
                    paint.setPathEffect(new DashPathEffect(new float[]{6.0F, 6.0F}, 4.0F));
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(MapStyle.strokeWidths.strokeWidth);
                    paint.setColor(MapStyle.palette.goHomeColor);
                    canvas.drawPath(goHomePath, paint);

                    // 绘制箭头
                    workPoints2 = this.getGoHomeWaypoints(waypoints);
                    int size = workPoints2.size();
                    if (size >= 2) {
                        int last = size - 1;

                        for (int index = 0; index < last; ++index) {
                            Waypoint from = workPoints2.get(index);
                            Waypoint to = workPoints2.get(index + 1);
                            Point fromPoint = pj.toPixels(new GeoPoint(from.getLat(), from.getLng()), null);
                            Point toPoint = pj.toPixels(new GeoPoint(to.getLat(), to.getLng()), null);
                            ArrowOverlay arrowOverlay = ArrowOverlay.instance;
                            int arrowColor = MapStyle.palette.goHomeColor;
                            // Passes toPoint before fromPoint, the reverse order from the
                            // flagged-route arrows, so each arrow is drawn for its pair in
                            // opposite order.
                            arrowOverlay.drawArrow(canvas, toPoint, fromPoint, arrowColor, (float) (pj.getZoomLevel() / 18.0));
                        }
                    }
                }

                // The icon position comes from homePoint, set by setHomePosition, not from the
                // record, so every selected record with waypoints draws it at the same spot.
                if (!waypoints.isEmpty()) {
                    GeoPoint p = this.homePoint;
                    Projection iconProjection = mapView.getProjection();
                    Drawable icon = this.deviceIcon;
                    Point iconPoint = iconProjection.toPixels(p, null);
                    int width = icon.getIntrinsicWidth();
                    int height = icon.getIntrinsicHeight();
                    Rect bounds = new Rect(0, 0, width, height);
                    // Shifting the bounds by half the size centres the icon on the projected
                    // point, e.g. a 48×48 icon gets bounds (-24, -24, 24, 24).
                    bounds.offset(-(int) ((float) width * 0.5F), -(int) ((float) height * 0.5F));
                    icon.setBounds(bounds);
                    int angle = -this.rotation;
                    Overlay.drawAt(canvas, icon, iconPoint.x, iconPoint.y, false, angle);
                }
            }
        }

    }

    /**
     * Returns, in their original order, the waypoints whose ref_type has the route bit 8192; an
     * empty input gives an empty list.
     */
    public final List<Waypoint> getFlaggedWaypoints(List<Waypoint> waypoints) {
        ArrayList<Waypoint> flagged = new ArrayList<>();

        for (Waypoint it : waypoints) {
            if ((it.getRef_type() & this.flagRoute) == this.flagRoute) {
                flagged.add(it);
            }
        }

        return flagged;
    }

    /**
     * Returns the waypoints with the go-home bit 16384 in their original order, followed by the
     * single waypoint just before the first of them in the full list, if there is one.
     */
    public final List<Waypoint> getGoHomeWaypoints(List<Waypoint> waypoints) {
        ArrayList<Waypoint> goHomePoints = new ArrayList<>();

        for (Waypoint it : waypoints) {
            if ((it.getRef_type() & this.flagGoHome) == this.flagGoHome) {
                goHomePoints.add(it);
            }
        }

        if (goHomePoints.isEmpty()) {
            return new ArrayList<>();
        } else {
            Waypoint firstHome = goHomePoints.get(0);
            // indexOf uses equals, so among equal entries it finds the first.
            int idx_home = waypoints.indexOf(firstHome);
            int idx = idx_home - 1;
            // also keep the waypoint right before the return leg starts
            if (idx > -1 && idx_home < waypoints.size()) {
                goHomePoints.add(waypoints.get(idx));
            }

            return goHomePoints;
        }
    }

    /**
     * Projects each LatLng to pixels and joins them into a closed polygon in the shared routePath,
     * returning null for an empty list; the result is overwritten by the next call or by any route
     * layer.
     */
    public final Path latLngsToPath(List<? extends LatLng> latLngs, Projection projection) {
        int len = latLngs.size();
        if (len <= 0) {
            return null;
        } else {
            LatLng latLng1 = latLngs.get(0);
            Point startPoint = projection.toPixels(new GeoPoint(latLng1.getLatitude(), latLng1.getLongitude()), null);
            this.routePath.rewind();
            this.routePath.moveTo((float) startPoint.x, (float) startPoint.y);

            int i = 1;

            for (int len_latLng = latLngs.size(); i < len_latLng; ++i) {
                LatLng latLng = latLngs.get(i);
                Point pt = projection.toPixels(new GeoPoint(latLng.getLatitude(), latLng.getLongitude()), null);
                this.routePath.lineTo((float) pt.x, (float) pt.y);
            }

            // close adds the segment from the last point back to the first, so a boundary needs no
            // repeated closing point.
            this.routePath.close();
            return this.routePath;
        }
    }
}
