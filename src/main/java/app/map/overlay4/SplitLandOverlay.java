/*
 * Renders a standard-type land parcel on an osmdroid map and turns quick taps into line, route and
 * split selections. draw strokes the zone outlines first. It then fills each segment polygon and
 * draws that segment's split routes with dashed borders, labels and direction lines, and its split
 * lines with their vertices. After that come sectors, tracks and sample markers, and, when there
 * are no split regions, the land's own direction line. draw2 paints the boundary being edited,
 * with a dashed guide to the map center. onTouchEvent tests taps against polygon edges and then
 * against the split routes, reporting through OverlayListener; all builders share one scratch Path
 * and all steps one Paint, so each path must be drawn before the next is built.
 */
package app.map.overlay4;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.view.MotionEvent;

import app.land.model.DirectLine;
import app.land.model.LandDetail;
import app.land.model.Route2;
import app.land.model.SplitLine;
import app.map.core.MapController;
import app.map.core.MapProjection;
import app.map.overlay5.BaseOverlay;
import app.map.overlay7.OverlayRenderer;
import app.style.MapStyle;
import app.resource.MappingDrawableRes;
import app.util.ContextHelper;

import app.geo2.GeoPoint2;
import app.geo2.PlanarPoint;
import app.unit.AreaUnit;
import app.unit.AreaUnits;

import app.util.TextUtils2;

import com.ralranix.agri.mapping.mapping.enums.LandEnum;
import com.ralranix.agri.mapping.model.RecordPoint;
import com.ralranix.agri.mapping.model.RefPoint;
import com.xaircraft.support.geo.LatLng;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;

/**
 * Drawing and hit testing read landDetail, selectedIndex, selectedSegment and boundary, which
 * callers assign directly. A null landDetail, or one whose type is not STANDER, makes draw paint
 * nothing.
 */
public final class SplitLandOverlay extends BaseOverlay implements OverlayRenderer {

    public final Context context;
    public final ContextHelper density;

    /**
     * Single Path shared by every builder and draw step. Each builder rewinds it, so a returned
     * Path is valid only until the next builder call.
     */
    public final Path scratchPath;
    /**
     * Single Paint reused by every step. Each step sets its own style, color, width and path
     * effect, because earlier steps can leave a dash effect or other state behind.
     */
    public final Paint paint;
    /**
     * Formats route.areaSize for the area labels; it is taken from AreaUnits.getDefault() once, at
     * construction.
     */
    public final AreaUnit labelFormatter;
    /**
     * Bitmap drawn centered on the first record point of each sample.
     */
    public final Bitmap homeIcon;

    public LandDetail landDetail;
    public final MapController map3;

    /**
     * Position of the selected route in the first segment's splitRegions, or -1 when none is
     * selected. draw highlights only the route at this position in the first segment.
     */
    public int selectedIndex;
    /**
     * Route chosen by a tap or by selectSegment. While it is set, edge taps test its points and
     * report onSegmentSplit instead of onLineSelected.
     */
    public Route2 selectedSegment;

    /**
     * While its isInvalid() returns true, draw2 paints the boundary and the guide line red.
     */
    public final LandCutChecker overlayLock;

    /**
     * Set true in the constructor; the edge hit test in onTouchEvent runs only while this is true.
     */
    public boolean initialized;
    /**
     * Screen position and time of the last ACTION_DOWN, used to decide whether the next ACTION_UP
     * counts as a tap for the edge test.
     */
    public float downX, downY;
    public long downTime;
    /**
     * Polyline being edited; draw2 paints nothing while it is null.
     */
    public SplitLine boundary;

    public OverlayListener listener;
    /**
     * Separate down record for the route tap test, so the two tests in onTouchEvent keep
     * independent state.
     */
    public long tapTime;
    public float tapDownX, tapDownY;

    public SplitLandOverlay(MapController map) {
        super(map);
        Intrinsics.checkNotNullParameter(map, "map");
        this.map3 = map;
        paint = new Paint();
        scratchPath = new Path();
        context = map.getView().getContext();
        density = new ContextHelper(map.getView().getContext());
        labelFormatter = AreaUnits.getDefault();
        // -1 marks that no route is selected.
        selectedIndex = -1;
        homeIcon = BitmapFactory.decodeResource(map.getView().getResources(), MappingDrawableRes.mapping_ic_home);
        overlayLock = new LandCutChecker();
        paint.setAntiAlias(true);
        initialized = true;
        // Seeding both down times with the current time means an UP with no prior DOWN counts as a
        // tap only within 150 ms of construction, and only near the screen origin.
        downTime = System.currentTimeMillis();
        tapTime = System.currentTimeMillis();
    }

    /**
     * Callbacks fired from onTouchEvent on a quick tap; each one is skipped while listener is
     * null.
     */
    public interface OverlayListener {

        /**
         * Fired for an edge of the first segment, but only when no route is selected and the land
         * has no split regions.
         */
        void onLineSelected(DirectLine it);

        /**
         * Fired when a tap lands inside a split route of the first segment, after selectedSegment
         * and selectedIndex have been updated.
         */
        void onSegmentSelected(Route2 it);

        /**
         * Fired for an edge of the selected route, carrying the edge's two end points.
         */
        void onSegmentSplit(DirectLine it);
    }

    @Override
    public void draw(Canvas Canvas, MapView mapView, boolean shadow) {
        if (Canvas == null) {
            return;
        }
        if (mapView == null) {
            return;
        }
        // Every geometry conversion in this pass uses the controller's projection, not the mapView
        // passed in.
        MapProjection projection = map3.getProjection();
        Integer land_type = this.landDetail == null ? null : landDetail.landType;
        int standerType = LandEnum.STANDER.getType();
        // Only STANDER land is drawn; a null type or any other type leaves the canvas untouched.
        if (land_type == null || land_type != standerType) {
            return;
        }
        LandDetail bean = landDetail;
        Path path;
        if (bean == null) {
            return;
        }
        // Errors while building or drawing the zone outlines are printed and skipped, so segments
        // and the remaining layers still draw.
        try {
            List<LandDetail.Zone> zones = bean.zones;
            // The hole path draws lines to points of type 1 or 2 and jumps to the rest. It must be
            // stroked before buildRefPath rewinds and reuses scratchPath.
            path = buildHolePath(projection, zones);
            MapStyle.ColorPalette pal = MapStyle.palette;
            paint.setColor(pal.landStroke);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(MapStyle.strokes.outlineWidth);
            paint.setPathEffect(null);
            Canvas.drawPath(path, paint);

            // Same zones with the inverse pen rule, stroked dashed.
            path = buildRefPath(projection, zones);
            drawDashedPath(Canvas, path);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<LandDetail.Segment> segments = bean.segments;
        for (LandDetail.Segment segment : segments) {
            Path segmentPath = null;
            MapStyle.ColorPalette pal = MapStyle.palette;
            List<RecordPoint> recordPoints = segment.recordPoints;
            int pointSize = recordPoints.size();
            // An empty point list leaves segmentPath null, which skips both the fill and the
            // outline.
            if (pointSize > 0) {
                segmentPath = scratchPath;
                RecordPoint startPoint = recordPoints.get(0);
                PlanarPoint startPt = projection.toPoint(new LatLng(startPoint.getLatitude(), startPoint.getLongitude()));
                segmentPath.rewind();
                segmentPath.moveTo((float) startPt.getX(), (float) startPt.getY());
                for (int i = 1; i < pointSize; i++) {
                    RecordPoint point = recordPoints.get(i);
                    PlanarPoint pt = projection.toPoint(new LatLng(point.getLatitude(), point.getLongitude()));
                    segmentPath.lineTo((float) pt.getX(), (float) pt.getY());
                }
                segmentPath.close();
            }
            if (segmentPath != null) {
                // The same closed polygon is filled and then stroked; the stroke uses the
                // segmentWidth set here.
                paint.setPathEffect(null);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(pal.landFill);
                paint.setStrokeWidth(MapStyle.strokes.segmentWidth);
                Canvas.drawPath(segmentPath, paint);
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(pal.landOutline);
                Canvas.drawPath(segmentPath, paint);
            }

            List<Route2> routes = segment.detail.splitRegions;
            for (Route2 route : routes) {
                Path partialPath = buildPolylinePath(route.points, projection);
                if (partialPath == null) {
                    continue;
                }
                // 1-based ordinal for the label, so the third route gets 3. indexOf returns the
                // first equal route, so equal routes share a number.
                int partialId = routes.indexOf(route) + 1;
                // Only routes of the first segment can be highlighted, because selectedIndex
                // indexes that segment's splitRegions.
                boolean selected = segment == segments.get(0) && selectedIndex == routes.indexOf(route);
                paint.setPathEffect(null);
                int fillColor = route.enabled ? (selected ? pal.selectedFill : pal.partialFill) : pal.selectedFill;
                // A route is filled only when it is selected or disabled, and in both of those
                // cases fillColor is selectedFill.
                if (!selected && route.enabled) {
                    // skip fill
                } else {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(fillColor);
                    Canvas.drawPath(partialPath, paint);
                }
                paint.setStrokeWidth(MapStyle.strokes.outlineWidth);
                paint.setStyle(Paint.Style.STROKE);
                // Dash of 6 dp on and 2 dp off, with a phase of 8 px.
                paint.setPathEffect(new DashPathEffect(new float[]{density.dpToPx(6.0f), density.dpToPx(2.0f)}, 8.0f));
                paint.setColor(pal.partialLine);
                Canvas.drawPath(partialPath, paint);
                // Route labels are drawn only at zoom 18 and above.
                if (!(map3.getZoom() < 18)) {
                    // The bounding box starts inverted, with maxima at -Double.MAX_VALUE and
                    // minima at Double.MAX_VALUE, so the first point sets all four bounds.
                    double maxLat = -1.7976931348623157E308d;
                    double maxLng = -1.7976931348623157E308d;
                    double minLng = Double.MAX_VALUE;
                    double minLat = Double.MAX_VALUE;
                    for (GeoPoint2 point : route.points) {
                        double latitude = point.getLatitude();
                        double longitude = point.getLongitude();
                        minLat = Math.min(minLat, latitude);
                        minLng = Math.min(minLng, longitude);
                        maxLat = Math.max(maxLat, latitude);
                        maxLng = Math.max(maxLng, longitude);
                    }
                    // The label anchor is the box center. For example, latitudes 30.0 and 30.2
                    // give 30.1, and longitudes 120.0 and 120.4 give 120.2.
                    double centerLat = (maxLat + minLat) / 2;
                    double centerLng = (maxLng + minLng) / 2;
                    // The center longitude is wrapped by whole turns into [-180, 180], so 190
                    // becomes -170. The clamp at the projection call bounds it again.
                    if (maxLng < minLng) centerLng += 180.0d;
                    while (centerLng < -180) centerLng += 360.0d;
                    while (centerLng > 180) centerLng -= 360.0d;
                    PlanarPoint labelPoint = projection.toPoint(new LatLng(centerLat, Math.min(Math.max(centerLng, -180.0d), 180.0d)));
                    String areaText = labelFormatter.format(route.areaSize);
                    // Each text is drawn twice at the same spot: first with FILL_AND_STROKE in
                    // labelHalo, then filled in labelText on top, which gives an outlined label.
                    paint.setColor(pal.labelHalo);
                    paint.setStyle(Paint.Style.FILL_AND_STROKE);
                    paint.setStrokeWidth(MapStyle.strokes.textStroke);
                    paint.setTextSize(MapStyle.strokes.textSize);
                    // The area text sits one line below the id text, spaced by the font height
                    // (descent minus ascent).
                    float lineHeight = paint.descent() - paint.ascent();
                    StringBuilder mainText = TextUtils2.newBuilder('#');
                    // Label text starts from '#' and is given the route id, '(' and the 1-based
                    // ordinal; ')' is appended before drawing.
                    TextUtils2.appendLabel(mainText, route.id, '(', partialId);
                    Canvas.drawText(mainText.append(')').toString(), (float) labelPoint.getX(), (float) labelPoint.getY(), paint);
                    Canvas.drawText(areaText, (float) labelPoint.getX(), (float) labelPoint.getY() + lineHeight, paint);
                    paint.setColor(pal.labelText);
                    // Second pass: the same id label is rebuilt and drawn in labelText over the
                    // halo.
                    mainText = TextUtils2.styledBuilder(this.paint, Paint.Style.FILL, '#');
                    TextUtils2.appendLabel(mainText, route.id, '(', partialId);
                    Canvas.drawText(mainText.append(')').toString(), (float) labelPoint.getX(), (float) labelPoint.getY(), paint);
                    Canvas.drawText(areaText, (float) labelPoint.getX(), (float) labelPoint.getY() + lineHeight, paint);
                }
                Path direct = null;
                DirectLine directLine = route.directLine;
                ArrayList<GeoPoint2> directPoints = new ArrayList<GeoPoint2>();
                // Without a stored DirectLine, the first two points of a route with more than two
                // points serve as its direction line. A route with two or fewer points gets no
                // line.
                if (directLine == null) {
                    List<GeoPoint2> partialPoints = route.points;
                    if (partialPoints.size() > 2) {
                        directPoints.add(partialPoints.get(0));
                        directPoints.add(partialPoints.get(1));
                    }
                } else {
                    GeoPoint2 sp = directLine.start;
                    GeoPoint2 ep = directLine.end;
                    directPoints.add(sp);
                    directPoints.add(ep);
                }
                if (!directPoints.isEmpty()) {
                    direct = scratchPath;
                    PlanarPoint pt = projection.toPoint(new LatLng(directPoints.get(0).getLatitude(), directPoints.get(0).getLongitude()));
                    direct.rewind();
                    direct.moveTo((float) pt.getX(), (float) pt.getY());
                    int dLen = directPoints.size();
                    for (int i = 1; i < dLen; i++) {
                        GeoPoint2 dp = directPoints.get(i);
                        PlanarPoint dpt = projection.toPoint(new LatLng(dp.getLatitude(), dp.getLongitude()));
                        direct.lineTo((float) dpt.getX(), (float) dpt.getY());
                    }
                    // Closing a two-point path adds a return segment over the same line.
                    direct.close();
                }
                if (direct != null) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(MapStyle.strokes.lineWidth);
                    paint.setPathEffect(null);
                    paint.setColor(pal.line);
                    Canvas.drawPath(direct, paint);
                }
            }
            // Split lines are drawn open rather than closed, with a filled vertexRadius circle at
            // every vertex.
            List<SplitLine> splits = segment.detail.splitLines;
            for (SplitLine split : splits) {
                Path splitPath = null;
                List<LatLng> splitPoints = split.points;
                int length = splitPoints.size();
                if (length <= 0) {
                    splitPath = null;
                } else {
                    splitPath = scratchPath;
                    LatLng splitPt = splitPoints.get(0);
                    PlanarPoint pt = projection.toPoint(new LatLng(splitPt.getLatitude(), splitPt.getLongitude()));
                    splitPath.rewind();
                    splitPath.moveTo((float) pt.getX(), (float) pt.getY());
                    for (int i = 1; i < length; i++) {
                        LatLng latLng = splitPoints.get(i);
                        PlanarPoint cpt = projection.toPoint(new LatLng(latLng.getLatitude(), latLng.getLongitude()));
                        splitPath.lineTo((float) cpt.getX(), (float) cpt.getY());
                    }
                }
                if (splitPath != null) {
                    paint.setPathEffect(null);
                    paint.setStrokeWidth(MapStyle.strokes.lineWidth);
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setColor(pal.polyline);
                    Canvas.drawPath(splitPath, paint);
                    List<LatLng> sourcePoints = split.points;
                    int ppLen = sourcePoints.size();
                    Paint p = this.paint;
                    MapStyle.Dimens dims = MapStyle.strokes;
                    float ptRadius = dims.vertexRadius;
                    for (int k = 0; k < ppLen; k++) {
                        LatLng latLng = sourcePoints.get(k);
                        PlanarPoint vtx = projection.toPoint(new LatLng(latLng.getLatitude(), latLng.getLongitude()));
                        p.setStyle(Paint.Style.FILL);
                        p.setColor(pal.polyline);
                        Canvas.drawCircle((float) vtx.getX(), (float) vtx.getY(), ptRadius, p);
                    }
                }
            }
        }
        // Sectors use the same closed-polygon build as segments, drawn with their own hole fill,
        // outline color and holeWidth.
        List<LandDetail.Sector> sectors = bean.sectors;
        for (LandDetail.Sector zone : sectors) {
            Path zonePath = null;
            List<RecordPoint> recordPoints = zone.recordPoints;
            int polySize = recordPoints.size();
            if (polySize <= 0) {
                zonePath = null;
            } else {
                zonePath = scratchPath;
                RecordPoint startPoint = recordPoints.get(0);
                PlanarPoint startPt = projection.toPoint(new LatLng(startPoint.getLatitude(), startPoint.getLongitude()));
                zonePath.rewind();
                zonePath.moveTo((float) startPt.getX(), (float) startPt.getY());
                for (int i = 1; i < polySize; i++) {
                    RecordPoint point = recordPoints.get(i);
                    PlanarPoint pt = projection.toPoint(new LatLng(point.getLatitude(), point.getLongitude()));
                    zonePath.lineTo((float) pt.getX(), (float) pt.getY());
                }
                zonePath.close();
            }
            if (zonePath == null) {
                continue;
            }
            MapStyle.ColorPalette pal = MapStyle.palette;
            paint.setPathEffect(null);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(pal.holeFill);
            Canvas.drawPath(zonePath, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(MapStyle.strokes.holeWidth);
            paint.setColor(pal.holeOutline);
            Canvas.drawPath(zonePath, paint);
        }

        List<LandDetail.Track> tracks = bean.tracks;
        // Tracks follow the same pattern, using the track colors and trackWidth.
        for (LandDetail.Track track : tracks) {
            Path trackPath = null;
            List<RecordPoint> recordPoints = track.recordPoints;
            int polySizeT = recordPoints.size();
            if (polySizeT <= 0) {
                trackPath = null;
            } else {
                trackPath = scratchPath;
                RecordPoint startPoint = recordPoints.get(0);
                PlanarPoint startPt = projection.toPoint(new LatLng(startPoint.getLatitude(), startPoint.getLongitude()));
                trackPath.rewind();
                trackPath.moveTo((float) startPt.getX(), (float) startPt.getY());
                for (int i = 1; i < polySizeT; i++) {
                    RecordPoint point = recordPoints.get(i);
                    PlanarPoint pt = projection.toPoint(new LatLng(point.getLatitude(), point.getLongitude()));
                    trackPath.lineTo((float) pt.getX(), (float) pt.getY());
                }
                trackPath.close();
            }
            if (trackPath == null) {
                continue;
            }
            MapStyle.ColorPalette pal = MapStyle.palette;
            paint.setPathEffect(null);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(pal.trackFill);
            Canvas.drawPath(trackPath, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(MapStyle.strokes.trackWidth);
            paint.setColor(pal.trackOutline);
            Canvas.drawPath(trackPath, paint);
        }
        List<LandDetail.Sample> samples = bean.samples;
        // Each sample with at least one record point shows homeIcon centered on that point. Its id
        // is drawn 10 dp right and down, halo first and text on top.
        if (!samples.isEmpty()) {
            Paint p = this.paint;
            p.setPathEffect(null);
            for (LandDetail.Sample sample : samples) {
                MapStyle.ColorPalette pal = MapStyle.palette;
                List<RecordPoint> recordPoints = sample.recordPoints;
                if (recordPoints.isEmpty()) {
                    continue;
                }
                RecordPoint point = recordPoints.get(0);
                PlanarPoint pt = projection.toPoint(new LatLng(point.getLatitude(), point.getLongitude()));
                Bitmap bm = homeIcon;
                // Centering uses integer halves of the bitmap size, so a 45 px wide icon shifts
                // left by 22 px.
                Canvas.drawBitmap(bm, (float) (pt.getX() - (homeIcon.getWidth() / 2)), (float) (pt.getY() - (homeIcon.getHeight() / 2)), p);
                MapStyle.Dimens dims = MapStyle.strokes;
                p.setTextSize(dims.textSize);
                p.setStrokeWidth(dims.textStroke);
                p.setColor(pal.labelHalo);
                p.setStyle(Paint.Style.FILL_AND_STROKE);
                float offsetX = density.dpToPx(10.0f);
                Canvas.drawText(String.valueOf(sample.id), (float) (pt.getX() + offsetX), (float) (pt.getY() + offsetX), p);
                p.setColor(pal.labelText);
                p.setStyle(Paint.Style.FILL);
                Canvas.drawText(String.valueOf(sample.id), (float) (pt.getX() + offsetX), (float) (pt.getY() + offsetX), p);
            }
        }
        // The land's own direction line is drawn only while the first segment has no split
        // regions; otherwise each route draws its own line above.
        if (!hasSegments()) {
            Path directPath = null;
            DirectLine line2 = bean.settings.directLine;
            if (line2 == null) {
                directPath = null;
            } else {
                directPath = scratchPath;
                GeoPoint2 sp = line2.start;
                GeoPoint2 ep = line2.end;
                PlanarPoint spp = projection.toPoint(new LatLng(sp.getLatitude(), sp.getLongitude()));
                PlanarPoint epp = projection.toPoint(new LatLng(ep.getLatitude(), ep.getLongitude()));
                directPath.rewind();
                directPath.moveTo((float) spp.getX(), (float) spp.getY());
                directPath.lineTo((float) epp.getX(), (float) epp.getY());
            }
            if (directPath != null) {
                MapStyle.ColorPalette pal = MapStyle.palette;
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(MapStyle.strokes.segmentWidth);
                paint.setPathEffect(null);
                paint.setColor(pal.line);
                Canvas.drawPath(directPath, paint);
            }
        }
    }

    /**
     * Draws the boundary polyline, then a dashed guide from its last vertex to the map center,
     * then every vertex with the last one larger. Lines turn red while overlayLock.isInvalid() is
     * true.
     */
    @Override
    public void draw2(Canvas Canvas, MapController mapCtrl) {
        Intrinsics.checkNotNullParameter(Canvas, "canvas");
        Intrinsics.checkNotNullParameter(mapCtrl, "map");
        MapProjection proj = mapCtrl.getProjection();
        if (boundary != null) {
            SplitLine bd = boundary;
            List<LatLng> bPoints = bd.points;
            Path bPath = null;
            if (bPoints.isEmpty()) {
                bPath = null;
            } else {
                bPath = scratchPath;
                bPath.rewind();
                PlanarPoint pt = proj.toPoint(bPoints.get(0));
                bPath.moveTo((float) pt.getX(), (float) pt.getY());
                for (LatLng latLng : bPoints) {
                    PlanarPoint bpt = proj.toPoint(latLng);
                    bPath.lineTo((float) bpt.getX(), (float) bpt.getY());
                }
            }
            int color = overlayLock.isInvalid() ? Color.RED : MapStyle.palette.guide;
            if (bPath != null) {
                this.paint.setPathEffect(null);
                paint.setColor(color);
                paint.setStrokeWidth(MapStyle.strokes.lineWidth);
                paint.setStyle(Paint.Style.STROKE);
                Canvas.drawPath(bPath, paint);
            }
            Path cPath = null;
            if (bPoints.isEmpty()) {
                cPath = null;
            } else {
                cPath = scratchPath;
                cPath.rewind();
                // The guide runs from the boundary's last point to the current map center, so it
                // follows the map as it pans.
                PlanarPoint ppt = proj.toPoint(CollectionsKt.last(bPoints));
                cPath.moveTo((float) ppt.getX(), (float) ppt.getY());
                GeoPoint2 center = map3.getCenter();
                LatLng cntLatLng = new LatLng(center.getLatitude(), center.getLongitude());
                PlanarPoint cpt = proj.toPoint(cntLatLng);
                cPath.lineTo((float) cpt.getX(), (float) cpt.getY());
            }
            boolean locked = overlayLock.isInvalid();
            if (cPath != null) {
                MapStyle.ColorPalette pal = MapStyle.palette;
                paint.setPathEffect(new DashPathEffect(new float[]{density.dpToPx(6.0f), density.dpToPx(2.0f)}, 8.0f));
                int tempColor = locked ? Color.RED : pal.guide;
                paint.setStrokeWidth(MapStyle.strokes.lineWidth);
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(tempColor);
                Canvas.drawPath(cPath, paint);
            }
            int size = bPoints.size();
            if (size > 0) {
                Paint p = paint;
                p.setPathEffect(null);
                MapStyle.Dimens dims = MapStyle.strokes;
                float ptRadius = dims.pointRadius;
                float endPtRadius = dims.endPointRadius;
                for (int i = 0; i < size; i++) {
                    LatLng latLng = bPoints.get(i);
                    PlanarPoint pt = proj.toPoint(latLng);
                    // The last vertex uses endPointRadius and endVertexFill to set it apart from
                    // the others.
                    boolean isLast = i == size - 1;
                    p.setStyle(Paint.Style.FILL_AND_STROKE);
                    MapStyle.ColorPalette pal = MapStyle.palette;
                    p.setColor(pal.vertexOutline);
                    p.setStrokeWidth(dims.vertexStroke);
                    // An outline circle is drawn first at vertexStroke width, then a fill circle
                    // of the same radius on top.
                    Canvas.drawCircle((float) pt.getX(), (float) pt.getY(), isLast ? endPtRadius : ptRadius, p);
                    p.setColor(isLast ? pal.endVertexFill : pal.vertexFill);
                    p.setStyle(Paint.Style.FILL);
                    Canvas.drawCircle((float) pt.getX(), (float) pt.getY(), isLast ? endPtRadius : ptRadius, p);
                }
            }

        }
    }

    /**
     * The base overlay always sees the event first. This returns true when a tap was handled here,
     * and otherwise returns the base result.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event, MapView mapView) {
        Intrinsics.checkNotNullParameter(event, "event");
        Intrinsics.checkNotNullParameter(mapView, "mapView");
        boolean isIn = super.onTouchEvent(event, mapView);
        // A disabled overlay or a missing landDetail returns the base result untouched.
        if (!isEnabled()) {
            return isIn;
        }
        LandDetail bean = landDetail;
        if (bean == null) {
            return isIn;
        }
        // t2 marks a handled tap. Once it is true, the route test is skipped and true is returned.
        boolean t2 = false;
        if (initialized) {
            List<GeoPoint2> points = new ArrayList<GeoPoint2>();
            Route2 partialSegment = selectedSegment;
            // Edge candidates are the selected route's points, or else the first segment's record
            // points. Fewer than three points turns the edge test off.
            if (partialSegment != null) {
                points.addAll(partialSegment.points);
            } else if (!bean.segments.isEmpty()) {
                List<LandDetail.Segment> ll = bean.segments;
                LandDetail.Segment lchain = ll.get(0);
                points.addAll(lchain.recordPoints);
            }
            int chainSize = points.size();
            Projection projection = mapView.getProjection();
            if (chainSize >= 3) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    downTime = System.currentTimeMillis();
                    downX = event.getX();
                    downY = event.getY();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    float upX = event.getX();
                    float upY = event.getY();
                    // A tap is an UP within 150 ms of the DOWN that moved less than 3 dp on each
                    // axis. At density 2.0, 3 dp is 6 px, so a 5 px drift still counts.
                    if (System.currentTimeMillis() - downTime < 150 && Math.abs(downX - upX) < dpToPx(3.0f) && Math.abs(downY - upY) < dpToPx(3.0f)) {
                        for (int i = 0; i < chainSize; i++) {
                            GeoPoint2 m1, m2;
                            // Each point links to the next and the last wraps back to the first,
                            // so n points give n edges. For example, 4 points test edges 0-1, 1-2,
                            // 2-3 and 3-0.
                            if (i <= (chainSize - 2)) {
                                m1 = points.get(i);
                                m2 = points.get(i + 1);
                            } else {
                                m1 = points.get(i);
                                m2 = points.get(0);
                            }
                            Point eventPoint = new Point((int) event.getX(), (int) event.getY());
                            Point p1 = projection.toPixels(new GeoPoint(m1.getLatitude(), m1.getLongitude()), null);
                            Point p2 = projection.toPixels(new GeoPoint(m2.getLatitude(), m2.getLongitude()), null);
                            Intrinsics.checkNotNullExpressionValue(p1, "startPoint");
                            Intrinsics.checkNotNullExpressionValue(p2, "endPoint");
                            // The first edge within 16 dp of the tap wins, and later edges are not
                            // tested.
                            if (isPointNearSegment(eventPoint, p1, p2, density.dpToPx(16.0f))) {
                                LatLng start = new LatLng(m1.getLatitude(), m1.getLongitude());
                                LatLng end = new LatLng(m2.getLatitude(), m2.getLongitude());
                                DirectLine line2 = new DirectLine(start, end);
                                // With no route selected, onLineSelected fires only when the land
                                // has no split regions. Otherwise the hit is still consumed, but
                                // no callback fires.
                                if (!(selectedSegment != null)) {
                                    if (!hasSegments()) {
                                        OverlayListener overlayListener = listener;
                                        if (overlayListener != null) {
                                            overlayListener.onLineSelected(line2);
                                        }
                                    }
                                } else {
                                    OverlayListener overlayListener = listener;
                                    if (overlayListener != null) {
                                        overlayListener.onSegmentSplit(new DirectLine(start, end));
                                    }
                                }
                                t2 = true;
                                break;
                            }
                        }
                    }
                }
            }
        }
        if (!t2) {
            List<LandDetail.Segment> segments = bean.segments;
            if (!segments.isEmpty()) {
                LandDetail.Segment segment = segments.get(0);
                List<Route2> routes = segment.detail.splitRegions;
                // The route test keeps its own DOWN record, so it still works while the edge test
                // is off.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    tapTime = System.currentTimeMillis();
                    tapDownX = event.getX();
                    tapDownY = event.getY();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    float upX = event.getX();
                    float upY = event.getY();
                    boolean isTap = System.currentTimeMillis() - tapTime < 150 && Math.abs(tapDownX - upX) < dpToPx(3.0f) && Math.abs(tapDownY - upY) < dpToPx(3.0f);
                    if (isTap) {
                        for (Route2 seg : routes) {
                            // Each route's outline is rebuilt in scratchPath with the controller
                            // projection and hit-tested against the event. The first hit becomes
                            // the selection.
                            Path hitPath = buildPolylinePath(seg.points, map3.getProjection());
                            if (hitTestPath(hitPath, event)) {
                                selectedSegment = seg;
                                selectedIndex = routes.indexOf(seg);
                                OverlayListener overlayListener = listener;
                                if (overlayListener != null) {
                                    overlayListener.onSegmentSelected(seg);
                                }
                                t2 = true;
                                break;
                            }
                        }
                    }
                    if (!t2 && isTap) {
                        // a tap that does not hit a route clears the selection
                        selectedSegment = null;
                        selectedIndex = -1;
                    }
                }
            }
        }
        if (t2 != false) {
            return true;
        }
        return isIn;
    }

    /**
     * Converts dp to whole pixels by scaling with the display density, adding 0.5 and truncating.
     * For example, 3 dp at density 2.75 is 8.25, plus 0.5 gives 8.75, which truncates to 8.
     */
    public final int dpToPx(float f) {
        Context context = this.context;
        Intrinsics.checkNotNullExpressionValue(context, "context");
        Resources resources = context.getResources();
        return (int) (f * resources.getDisplayMetrics().density + 0.5f);
    }

    /**
     * Strokes path in dashColor with 6 px on and 2 px off at a 2 dp phase. The dash effect stays
     * on the shared paint afterwards.
     */
    public final void drawDashedPath(Canvas canvas, Path path) {
        int pathColor = MapStyle.palette.dashColor;
        this.paint.setColor(pathColor);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(MapStyle.strokes.outlineWidth);
        this.paint.setPathEffect(new DashPathEffect(new float[]{6f, 2f}, density.dpToPx(2.0f)));
        canvas.drawPath(path, this.paint);
    }

    /**
     * Builds sub-paths from every zone into scratchPath. Each zone moves to its first point; after
     * that, points of type 1 or 2 start a new sub-path and points of any other type get a line.
     */
    public final Path buildRefPath(MapProjection projection, List<LandDetail.Zone> zones) {
        Path path = scratchPath;
        path.rewind();
        int length = zones.size();
        for (int i = 0; i < length; i++) {
            List<RefPoint> refPoints = zones.get(i).points;
            if (!refPoints.isEmpty()) {
                int cnt = refPoints.size();
                if (cnt > 0) {
                    RefPoint refPoint = refPoints.get(0);
                    PlanarPoint pt = projection.toPoint(new LatLng(refPoint.getLatitude(), refPoint.getLongitude()));
                    path.moveTo((float) pt.getX(), (float) pt.getY());

                    for (int i2 = 1; i2 < cnt; i2++) {
                        RefPoint point = refPoints.get(i2);
                        int layerType = point.getType();
                        PlanarPoint pt2 = projection.toPoint(new LatLng(point.getLatitude(), point.getLongitude()));
                        switch (layerType) {
                            case 1:
                            case 2:
                                path.moveTo((float) pt2.getX(), (float) pt2.getY());
                                break;
                            default:
                                path.lineTo((float) pt2.getX(), (float) pt2.getY());
                                break;
                        }
                    }
                }
            }
        }
        return path;
    }

    /**
     * Returns null for an empty list. Otherwise it returns a closed polygon held in scratchPath,
     * valid until the next builder call.
     */
    public final Path buildPolylinePath(List<GeoPoint2> geoPoints, MapProjection projection) {
        Path path = null;
        int fillLen = geoPoints.size();
        if (fillLen <= 0) {
            return null;
        }
        int length = fillLen;
        path = scratchPath;
        PlanarPoint pt = projection.toPoint(new LatLng(geoPoints.get(0).getLatitude(), geoPoints.get(0).getLongitude()));
        path.rewind();
        path.moveTo((float) pt.getX(), (float) pt.getY());
        for (int i = 1; i < length; i++) {
            GeoPoint2 point = geoPoints.get(i);
            PlanarPoint fpt = projection.toPoint(new LatLng(point.getLatitude(), point.getLongitude()));
            path.lineTo((float) fpt.getX(), (float) fpt.getY());
        }
        path.close();
        return path;
    }

    /**
     * Inverse of buildRefPath: lines go only to points of type 1 or 2, and other points get a
     * move. For types 0,1,2,0, the path runs from the first point through the second and third,
     * then jumps to the fourth.
     */
    public final Path buildHolePath(MapProjection projection, List<LandDetail.Zone> zones) {
        Path path = scratchPath;
        path.rewind();
        int length = zones.size();
        for (int i = 0; i < length; i++) {
            List<RefPoint> refPoints = zones.get(i).points;
            if (!refPoints.isEmpty()) {
                int lCount = refPoints.size();
                if (lCount > 0) {
                    RefPoint refPoint = refPoints.get(0);
                    PlanarPoint pt = projection.toPoint(new LatLng(refPoint.getLatitude(), refPoint.getLongitude()));
                    path.moveTo((float) pt.getX(), (float) pt.getY());
                    for (int l1 = 1; l1 < lCount; l1++) {
                        RefPoint point = refPoints.get(l1);
                        int layerType = point.getType();
                        PlanarPoint ppt = projection.toPoint(new LatLng(point.getLatitude(), point.getLongitude()));
                        switch (layerType) {
                            case 1:
                            case 2:
                                path.lineTo((float) ppt.getX(), (float) ppt.getY());
                                break;
                            default:
                                path.moveTo((float) ppt.getX(), (float) ppt.getY());
                                break;
                        }
                    }
                }
            }
        }
        return path;
    }

    /**
     * True only when the first segment has at least one split region. A null landDetail or no
     * segments gives false.
     */
    public final boolean hasSegments() {
        LandDetail bean = landDetail;
        if (bean != null && !bean.segments.isEmpty()) {
            LandDetail.Segment segment = bean.segments.get(0);
            return !segment.detail.splitRegions.isEmpty();
        }
        return false;
    }

    /**
     * selectedIndex is set before the lookup, even if the lookup then fails. An index outside the
     * first segment's splitRegions, no segments, or a null landDetail leaves the previous
     * selectedSegment in place.
     */
    public final void selectSegment(int index) {
        selectedIndex = index;
        LandDetail landDetail = this.landDetail;
        if (landDetail != null) {
            try {
                selectedSegment = landDetail.segments.get(0).detail.splitRegions.get(index);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
