/*
 * Draws one land record as an osmdroid map overlay and turns taps on it into listener callbacks.
 * draw chooses one of three drawing sequences from landData.landType (STANDER, SPOT or CUSTOM).
 * Each sequence projects the record's geographic points to screen pixels, builds Paths, and paints
 * fills, outlines, vertex circles and text labels. onTouchEvent runs a chain of tap tests (polygon
 * edges in drawing mode, then sectors, tracks and split regions) and stops at the first hit. All
 * path builders write into the one shared pathBuffer, and every drawing step reconfigures the one
 * shared paint, so a returned Path must be used before the next builder call and each step must
 * set every paint property it relies on.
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

import app.unit.AreaUnit;
import app.unit.AreaUnits;
import app.geo2.GeoPoint2;
import app.land.model.DirectLine;
import app.land.model.LandDetail;
import app.land.model.Route2;
import app.map.core.MapController;
import app.map.overlay5.BaseOverlay;
import app.style.MapStyle;
import app.resource.MappingColorRes;
import app.resource.MappingDrawableRes;
import app.util.ContextHelper;

import com.ralranix.agri.mapping.mapping.enums.LandEnum;
import com.ralranix.agri.mapping.model.CrossPoint;
import com.ralranix.agri.mapping.model.RecordPoint;
import com.ralranix.agri.mapping.model.RefPoint;
import com.xaircraft.support.geo.LatLng;

import java.util.ArrayList;
import java.util.List;


import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;
import app.util.ByteConverter;

/**
 * The inherited isEnabled, onTouchEvent, hitTestPath and isPointNearSegment are used here. Apart
 * from the bitmap, the helpers and the buffers, all state lives in public fields that are read
 * again on every draw and touch event.
 */
public final class LandOverlay3 extends BaseOverlay {
    /**
     * Taken from the map view in the constructor; dpToPx reads the screen density through it.
     */
    public Context context;
    /**
     * Compared with each vertex's position in drawPointMarkers, for every segment, so the same
     * position is highlighted in each segment. Like the other selected*Index fields, -1 means
     * nothing is selected, because list positions start at 0.
     */
    public int selectedVertexIndex;
    /**
     * Position in the samples list whose home marker gets a translucent highlight circle.
     */
    public int selectedMarkerIndex;
    /**
     * Position in the sectors list whose ring is filled with the selected colour and whose
     * vertices are drawn.
     */
    public int selectedRefLineIndex;
    /**
     * Position in the stages list that is highlighted by the SPOT drawing sequence.
     */
    public int selectedCurveIndex;
    /**
     * Position in the stages list that is highlighted by the CUSTOM drawing sequence.
     */
    public int selectedLoopIndex;
    /**
     * Vertex position inside a CUSTOM stage; the extra ring only shows on the selected stage.
     */
    public int selectedPointIndex;
    /**
     * Position in the tracks list that gets the selected fill and the larger vertex circles.
     */
    public int selectedPolygonIndex;
    /**
     * When true, onTouchEvent first checks whether a tap landed on an edge of the current polygon.
     */
    public boolean drawingMode;
    /**
     * While null, draw paints nothing and onTouchEvent only returns the result from the base
     * class.
     */
    public LandDetail landData;
    /**
     * Set by a tap on a split region and cleared by any other release. While it is set, edge taps
     * use its points, and draw matches it to routes by id.
     */
    public Route2 selectedPartial;
    /**
     * May be null; every callback site checks it before calling.
     */
    public LandListener listener;
    /**
     * Reused by every path builder and by inline path code after a rewind. A Path returned by one
     * builder becomes invalid as soon as another builder runs.
     */
    public final Path pathBuffer;
    /**
     * Receives the projected first vertex in several builders; its coordinates are copied into the
     * path right away, so reusing it is harmless.
     */
    public final Point pointBuffer;
    /**
     * Single paint shared by all drawing steps; colour, style, width, text size and path effect
     * carry over between steps unless a step resets them.
     */
    public final Paint paint;
    /**
     * The down time and position for the sector tap test. An UP counts as a tap only if it comes
     * within 150 ms of these values and within 3 dp of this position.
     */
    public long lineDownTime;
    public float lineDownX;
    public float lineDownY;
    /**
     * Down time and position for the track tap test, applied in the same way as the sector fields.
     */
    public long polygonDownTime;
    public float polygonDownX;
    public float polygonDownY;
    /**
     * Down time and position for the split-region tap test.
     */
    public long partialDownTime;
    public float partialDownX;
    public float partialDownY;
    /**
     * Down time and position for the edge tap test in drawing mode.
     */
    public long pinDownTime;
    public float pinDownX;
    public float pinDownY;
    /**
     * Decoded once and drawn centred on each sample's first point.
     */
    public final Bitmap homeBitmap;
    /**
     * Supplies the dp-to-pixel conversions for dash lengths and label offsets, and the orange
     * colour used for the missing-altitude ring.
     */
    public final ContextHelper labelHelper;
    /**
     * Formats route.areaSize into the second label line of each split region.
     */
    public final AreaUnit coordFormatter;
    /**
     * Sets every selection index to -1 so nothing starts highlighted, and enables anti-aliasing
     * once for all later drawing.
     */
    public LandOverlay3(MapController mapController) {
        super(mapController);
        this.pathBuffer = new Path();
        this.pointBuffer = new Point();
        this.paint = new Paint();
        this.selectedVertexIndex = -1;
        this.selectedMarkerIndex = -1;
        this.selectedRefLineIndex = -1;
        this.selectedCurveIndex = -1;
        this.selectedLoopIndex = -1;
        this.selectedPointIndex = -1;
        this.selectedPolygonIndex = -1;
        Context context = mapController.getView().getContext();
        this.labelHelper = new ContextHelper(context);
        Context context2 = mapController.getView().getContext();
        this.context = context2;
        this.coordFormatter = AreaUnits.getDefault();
        this.paint.setAntiAlias(true);
        Resources resources = mapController.getView().getResources();
        int homeIconRes = MappingDrawableRes.mapping_ic_home;
        Bitmap homeIcon = BitmapFactory.decodeResource(resources, homeIconRes);
        this.homeBitmap = homeIcon;
        // Setting the down times to the construction time means an UP that arrives before any DOWN
        // counts as a tap only within 150 ms of construction.
        this.lineDownTime = System.currentTimeMillis();
        this.polygonDownTime = System.currentTimeMillis();
        this.partialDownTime = System.currentTimeMillis();
        this.pinDownTime = System.currentTimeMillis();
    }

    /**
     * Builds a closed polygon from the record points in the shared buffer and returns null for an
     * empty list. For example, three points give a triangle: moveTo the first, lineTo the second
     * and third, then close back to the first.
     */
    public final Path buildPolygonPath(List<RecordPoint> recordPoints, Projection projection) {
        int count = recordPoints.size();
        if (count <= 0) {
            return null;
        } else {
            Path path = this.pathBuffer;
            RecordPoint recordPoint = recordPoints.get(0);
            GeoPoint p2 = new GeoPoint(recordPoint.getLatitude(), recordPoint.getLongitude());
            // The first point is written into pointBuffer; later points get new Point objects from
            // toPixels with a null target.
            Point firstPoint = projection.toPixels(p2, pointBuffer);
            // rewind drops the previous contents but keeps the allocation, so each call starts
            // from an empty path.
            path.rewind();
            path.moveTo(firstPoint.x, firstPoint.y);
            int i = 1;
            while (i < count) {
                RecordPoint pt = recordPoints.get(i);
                GeoPoint geoP = new GeoPoint(pt.getLatitude(), pt.getLongitude());
                Point ptPixel = projection.toPixels(geoP, null);
                path.lineTo(ptPixel.x, ptPixel.y);
                i++;
            }
            path.close();  // Connect last point to first
            return path;
        }
    }

    /**
     * Builds one path for all zones. Each non-empty zone starts a subpath at its first corner. A
     * later corner of type 1 or 2 only moves the pen there, and any other type draws a line to it.
     * This split is the reverse of buildMultiPathWithMoves, so between them each step between
     * consecutive corners appears in exactly one of the two paths.
     */
    public final Path buildMultiPath(Projection mapProjection, List<LandDetail.Zone> zones) {
        Path buffer = this.pathBuffer;
        // Rewound once before the zone loop, so all zones add to the same path instead of
        // replacing each other.
        buffer.rewind();
        int count = zones.size();
        for (int i = 0; i < count; ++i) {
            LandDetail.Zone zone = zones.get(i);
            List<RefPoint> refPoints = zone.points;
            // Zones without points add nothing; a zone with one point adds only a moveTo.
            if (!refPoints.isEmpty()) {
                RefPoint firstCorner = refPoints.get(0);
                Point p = mapProjection.toPixels(new GeoPoint(firstCorner.getLatitude(), firstCorner.getLongitude()), null);
                buffer.moveTo(p.x, p.y);
                int cornerCount = refPoints.size();
                for (int j = 1; j < cornerCount; ++j) {
                    RefPoint corner = refPoints.get(j);
                    int type = corner.getType();
                    Point ptPixel = mapProjection.toPixels(new GeoPoint(corner.getLatitude(), corner.getLongitude()), null);
                    // Example: corners A (type 0), B (type 1), C (type 0) give moveTo A, moveTo B,
                    // lineTo C, so only B–C is drawn here.
                    if (type == 2 || type == 1) {
                        buffer.moveTo(ptPixel.x, ptPixel.y);
                    } else {
                        buffer.lineTo(ptPixel.x, ptPixel.y);
                    }
                }
            }
        }
        return buffer;
    }

    /**
     * Builds a closed ring from sector or stage points in the same way as buildPolygonPath; an
     * empty list gives null.
     */
    public final Path buildLoopPath(List<RecordPoint> recordPoints, Projection mapProjection) {
        int count = recordPoints.size();
        if (count <= 0) {
            return null;
        } else {
            Path path = this.pathBuffer;
            RecordPoint firstPt = recordPoints.get(0);
            GeoPoint p1 = new GeoPoint(firstPt.getLatitude(), firstPt.getLongitude());
            Point startPixel = mapProjection.toPixels(p1, pointBuffer);
            path.rewind();
            path.moveTo(startPixel.x, startPixel.y);
            int i = 1;
            while (i < count) {
                RecordPoint pt = recordPoints.get(i);
                GeoPoint geoP = new GeoPoint(pt.getLatitude(), pt.getLongitude());
                Point ptPixel = mapProjection.toPixels(geoP, null);
                path.lineTo(ptPixel.x, ptPixel.y);
                i++;
            }
            path.close();
            return path;
        }
    }

    /**
     * Builds a closed outline from route points. The same builder produces the drawn route and the
     * path that tap tests compare against, so both always match. The first point is projected with
     * a null target, so pointBuffer is left alone.
     */
    public final Path buildLinePath(List<GeoPoint2> lineGeoPoints, Projection mapProjection) {
        int count = lineGeoPoints.size();
        if (count <= 0) {
            return null;
        } else {
            Path path = this.pathBuffer;
            GeoPoint2 firstGeo = lineGeoPoints.get(0);
            GeoPoint startGeo = new GeoPoint(firstGeo.getLatitude(), firstGeo.getLongitude());
            Point startPixel = mapProjection.toPixels(startGeo, null);
            path.rewind();
            path.moveTo(startPixel.x, startPixel.y);
            int i = 1;
            while (i < count) {
                GeoPoint2 pt = lineGeoPoints.get(i);
                GeoPoint geoP = new GeoPoint(pt.getLatitude(), pt.getLongitude());
                Point ptPixel = mapProjection.toPixels(geoP, null);
                path.lineTo(ptPixel.x, ptPixel.y);
                i++;
            }
            path.close();
            return path;
        }
    }

    /**
     * Builds the counterpart of buildMultiPath: a corner of type 1 or 2 draws a line to it, and
     * any other type only moves the pen. With corners A (type 0), B (type 1), C (type 0), this
     * gives moveTo A, lineTo B, moveTo C, so only A–B is drawn.
     */
    public final Path buildMultiPathWithMoves(Projection mapProjection, List<LandDetail.Zone> zones) {
        Path buffer = this.pathBuffer;
        buffer.rewind();
        int zoneCount = zones.size();
        for (int i = 0; i < zoneCount; ++i) {
            LandDetail.Zone zone = zones.get(i);
            List<RefPoint> corners = zone.points;
            if (!corners.isEmpty()) {
                RefPoint startCorner = corners.get(0);
                Point startPixel = mapProjection.toPixels(new GeoPoint(startCorner.getLatitude(), startCorner.getLongitude()), null);
                buffer.moveTo(startPixel.x, startPixel.y);
                int cornerCount = corners.size();
                for (int j = 1; j < cornerCount; ++j) {
                    RefPoint corner = corners.get(j);
                    int type = corner.getType();
                    Point ptPixel = mapProjection.toPixels(new GeoPoint(corner.getLatitude(), corner.getLongitude()), null);
                    if (type == 2 || type == 1) {
                        buffer.lineTo(ptPixel.x, ptPixel.y);
                    } else {
                        buffer.moveTo(ptPixel.x, ptPixel.y);
                    }
                }
            }
        }
        return buffer;
    }

    /**
     * True only when the first segment exists and its detail holds at least one split region;
     * later segments are not checked. This result hides the base line in draw and blocks
     * onSegmentSelected in onTouchEvent.
     */
    public final boolean hasSegmentData() {
        LandDetail land = this.landData;
        if (land != null) {
            List<LandDetail.Segment> segments = land.segments;
            return segments.isEmpty() ? false : !segments.get(0).detail.splitRegions.isEmpty();
        } else {
            return false;
        }
    }

    /**
     * Dispatches on landType to one drawing sequence; a type that matches none of STANDER, SPOT or
     * CUSTOM draws nothing. Within each sequence the draw order sets the stacking: areas first,
     * then routes or stages, then markers and labels on top.
     */
    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        // A disabled overlay, or a null canvas or map view, returns before any projection work.
        if (!this.isEnabled()) {
            return;
        } else if (canvas != null && mapView != null) {
            LandDetail land = this.landData;
            if (land != null) {
                Integer landType = land != null ? land.landType : null;
                int standerType = LandEnum.STANDER.getType();
                // STANDER records get zones, segments with their split regions, sectors, tracks,
                // samples, a base line and cross points.
                if (landType != null && landType == standerType) {
                    Projection mapProjection = mapView.getProjection();
                    LandDetail land2 = this.landData;
                    if (land2 != null) {
                        // An exception while drawing zones is printed and skipped, so the rest of
                        // the record is still drawn.
                        try {
                            List<LandDetail.Zone> zones = land2.zones;
                            // The solid zone path must be drawn before buildMultiPath is called,
                            // because both return the shared buffer and the second call rewinds
                            // it.
                            Path zonePath = this.buildMultiPathWithMoves(mapProjection, zones);
                            int lineColor = MapStyle.colors.selectedLine;
                            Paint pen = this.paint;
                            pen.setColor(lineColor);
                            pen.setStyle(Paint.Style.STROKE);
                            pen.setStrokeWidth(MapStyle.strokeWidths.selectedStroke);
                            pen.setPathEffect(null);
                            canvas.drawPath(zonePath, pen);
                            // drawDashedPath leaves a dash effect on the shared paint, which is
                            // why each later step sets its own path effect before drawing.
                            this.drawDashedPath(canvas, this.buildMultiPath(mapProjection, zones));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Iterates over a copy of the segment list taken here, so later changes to
                        // land2.segments do not affect this loop.
                        for (LandDetail.Segment segment : new ArrayList<>(land2.segments)) {
                            List<RecordPoint> segmentPoints = segment.recordPoints;
                            // The preference under "land_half_transparent" (default true) decides
                            // whether areas get a fill or only an outline; the same value is read
                            // for sectors and tracks below.
                            this.drawAreaOutline(canvas, this.buildAreaPath(segmentPoints, mapProjection), ByteConverter.getBoolean(mapView.getContext(), "land_half_transparent", true));
                            List<Route2> routes = segment.detail.splitRegions;
                            for (Route2 route : routes) {
                                Path routePath = this.buildLinePath(route.points, mapProjection);
                                if (routePath != null) {
                                    // The route's 1-based position, shown in its label. indexOf
                                    // returns the first element equal to the route, so two equal
                                    // routes share a number.
                                    int number = routes.indexOf(route) + 1;
                                    Route2 selected = this.selectedPartial;
                                    // Selection is matched by id rather than by identity, so a
                                    // different Route2 object carrying the selected id is still
                                    // highlighted.
                                    boolean isSelected = selected != null && selected.id == route.id;
                                    Paint pen = this.paint;
                                    pen.setPathEffect(null);
                                    boolean outlineOnly = route.enabled;
                                    int fillColor;
                                    // Fill cases: enabled and selected → routeFill; enabled and
                                    // not selected → no fill, outline only (fillColor is computed
                                    // but not used); not enabled → routeFill, whether selected or
                                    // not.
                                    if (outlineOnly) {
                                        fillColor = isSelected ? MapStyle.colors.routeFill : MapStyle.colors.routeFillNormal;
                                    } else {
                                        fillColor = MapStyle.colors.routeFill;
                                    }
                                    if (isSelected || !outlineOnly) {
                                        pen.setStyle(Paint.Style.FILL);
                                        pen.setColor(fillColor);
                                        canvas.drawPath(routePath, pen);
                                    }
                                    pen.setStrokeWidth(MapStyle.strokeWidths.thinStroke);
                                    pen.setStyle(Paint.Style.STROKE);
                                    // Dashes are 6 dp on and 2 dp off, with a phase of 8 pixels,
                                    // drawn in routeStroke over the fill.
                                    pen.setPathEffect(new DashPathEffect(new float[]{this.labelHelper.dpToPx(6.0F), this.labelHelper.dpToPx(2.0F)}, 8.0F));
                                    pen.setColor(MapStyle.colors.routeStroke);
                                    canvas.drawPath(routePath, pen);
                                    // Labels are drawn only at zoom level 18 or closer, to avoid
                                    // clutter when zoomed out.
                                    if (!(mapProjection.getZoomLevel() < 18)) {
                                        // Label sits at the center of the route's bounding box
                                        double maxLat = -Double.MAX_VALUE;
                                        double maxLon = -Double.MAX_VALUE;
                                        double minLat = Double.MAX_VALUE;
                                        double minLon = Double.MAX_VALUE;
                                        for (GeoPoint2 routePoint : route.points) {
                                            double latitude = routePoint.getLatitude();
                                            double longitude = routePoint.getLongitude();
                                            minLat = Math.min(minLat, latitude);
                                            minLon = Math.min(minLon, longitude);
                                            maxLat = Math.max(maxLat, latitude);
                                            maxLon = Math.max(maxLon, longitude);
                                        }
                                        double centerLat = (maxLat + minLat) / 2.0;
                                        double centerLon = (maxLon + minLon) / 2.0;
                                        if (maxLon < minLon) {
                                            centerLon += 180.0;
                                        }
                                        // Wrap the longitude back into [-180, 180]
                                        while (centerLon < -180) {
                                            centerLon += 360.0;
                                        }
                                        // Example: a centre longitude of 190 becomes -170, and
                                        // -200 becomes 160.
                                        while (centerLon > 180) {
                                            centerLon -= 360.0;
                                        }
                                        // The clamp keeps the value within [-180, 180] after the
                                        // wrap loops above.
                                        GeoPoint2 center = new LatLng(centerLat, Math.min(Math.max(centerLon, -180.0), 180.0));
                                        Point centerPixel = mapProjection.toPixels(new GeoPoint(center.getLatitude(), center.getLongitude()), null);
                                        String areaText = this.coordFormatter.format(route.areaSize);
                                        pen.setColor(MapStyle.colors.labelText);
                                        // Each label is drawn twice at the same spot: first a
                                        // stroked pass in labelText with textStroke width, then a
                                        // plain fill in labelOutline on top.
                                        pen.setStyle(Paint.Style.FILL_AND_STROKE);
                                        pen.setStrokeWidth(MapStyle.strokeWidths.textStroke);
                                        pen.setTextSize(MapStyle.strokeWidths.textSize);
                                        // ascent is negative, so descent minus ascent is the full
                                        // line height; the area text is drawn one line height
                                        // below the id line.
                                        float textHeight = pen.descent() - pen.ascent();
                                        canvas.drawText("#" + route.id + "(" + number + ")", centerPixel.x, centerPixel.y, pen);
                                        canvas.drawText(areaText, centerPixel.x, centerPixel.y + textHeight, pen);
                                        pen.setColor(MapStyle.colors.labelOutline);
                                        pen.setStyle(Paint.Style.FILL);
                                        canvas.drawText("#" + route.id + "(" + number + ")", centerPixel.x, centerPixel.y, pen);
                                        canvas.drawText(areaText, centerPixel.x, centerPixel.y + textHeight, pen);
                                    }
                                    DirectLine directLine = route.directLine;
                                    ArrayList<GeoPoint2> linePoints = new ArrayList<>();
                                    Path linePath;
                                    // The direct line comes from route.directLine when it is set.
                                    // Otherwise it comes from the first two route points, but only
                                    // when the route has more than two points; with two or fewer
                                    // points and no direct line, nothing is drawn.
                                    if (directLine == null && route.points.size() <= 2) {
                                        linePath = null;
                                    } else {
                                        if (directLine == null) {
                                            ArrayList<GeoPoint2> routePoints = route.points;
                                            linePoints.add(routePoints.get(0));
                                            linePoints.add(routePoints.get(1));
                                        } else {
                                            linePoints.add(directLine.start);
                                            linePoints.add(directLine.end);
                                        }
                                        // Reusing the shared buffer here is harmless because
                                        // routePath, the same object, has already been filled,
                                        // stroked and labelled.
                                        linePath = this.pathBuffer;
                                        GeoPoint2 firstLinePoint = linePoints.get(0);
                                        Point firstLinePixel = mapProjection.toPixels(new GeoPoint(firstLinePoint.getLatitude(), firstLinePoint.getLongitude()), null);
                                        linePath.rewind();
                                        linePath.moveTo(firstLinePixel.x, firstLinePixel.y);
                                        int linePointCount = linePoints.size();
                                        for (int k = 1; k < linePointCount; k++) {
                                            GeoPoint2 linePoint = linePoints.get(k);
                                            Point linePixel = mapProjection.toPixels(new GeoPoint(linePoint.getLatitude(), linePoint.getLongitude()), null);
                                            linePath.lineTo(linePixel.x, linePixel.y);
                                        }
                                        // Closing a two-point path adds the return segment over
                                        // the same line, so it still looks like a single stroke.
                                        linePath.close();
                                    }
                                    if (linePath != null) {
                                        pen.setStyle(Paint.Style.STROKE);
                                        pen.setStrokeWidth(MapStyle.strokeWidths.borderStroke);
                                        pen.setPathEffect(null);
                                        pen.setColor(MapStyle.colors.accent);
                                        canvas.drawPath(linePath, pen);
                                    }
                                }
                            }
                            // Segment markers are drawn after all of this segment's routes, so
                            // vertex circles stay above route fills and dashes.
                            this.drawPointMarkers(canvas, mapProjection, segmentPoints);
                        }
                        ArrayList<LandDetail.Sector> sectorList = new ArrayList<>(land2.sectors);
                        for (LandDetail.Sector sector : sectorList) {
                            Path loopPath = this.buildLoopPath(sector.recordPoints, mapProjection);
                            // A sector is highlighted when its position in the copied list equals
                            // selectedRefLineIndex.
                            boolean isSelected = this.selectedRefLineIndex == sectorList.indexOf(sector);
                            this.drawRingStroke(canvas, loopPath, isSelected, ByteConverter.getBoolean(mapView.getContext(), "land_half_transparent", true));
                            this.drawLoopVertices(canvas, mapProjection, sector, isSelected);
                        }
                        ArrayList<LandDetail.Track> trackList = new ArrayList<>(land2.tracks);
                        for (LandDetail.Track track : trackList) {
                            Path trackPath = this.buildPolygonPath(track.recordPoints, mapProjection);
                            // Tracks use selectedPolygonIndex, matched against their position in
                            // the copied list.
                            boolean isSelected = this.selectedPolygonIndex == trackList.indexOf(track);
                            this.drawLoopStroke(canvas, trackPath, isSelected, ByteConverter.getBoolean(mapView.getContext(), "land_half_transparent", true));
                            this.drawCurveVertices(canvas, mapProjection, track, isSelected);
                        }
                        this.drawVertexLabels(canvas, mapProjection, new ArrayList<>(land2.samples));
                        // The base line from settings.directLine is drawn only while the first
                        // segment has no split regions; once regions exist, only each region's own
                        // direct line is shown.
                        if (!this.hasSegmentData()) {
                            DirectLine baseLine = land2.settings.directLine;
                            Path baseLinePath;
                            if (baseLine == null) {
                                baseLinePath = null;
                            } else {
                                baseLinePath = this.pathBuffer;
                                GeoPoint2 start = baseLine.start;
                                GeoPoint2 end = baseLine.end;
                                Point startPixel = mapProjection.toPixels(new GeoPoint(start.getLatitude(), start.getLongitude()), null);
                                Point endPixel = mapProjection.toPixels(new GeoPoint(end.getLatitude(), end.getLongitude()), null);
                                baseLinePath.rewind();
                                baseLinePath.moveTo(startPixel.x, startPixel.y);
                                baseLinePath.lineTo(endPixel.x, endPixel.y);
                            }
                            if (baseLinePath != null) {
                                Paint linePen = this.paint;
                                linePen.setStyle(Paint.Style.STROKE);
                                linePen.setStrokeWidth(MapStyle.strokeWidths.vertexStroke);
                                linePen.setPathEffect(null);
                                linePen.setColor(MapStyle.colors.accent);
                                canvas.drawPath(baseLinePath, linePen);
                            }
                        }
                        ArrayList<CrossPoint> crossPointList = new ArrayList<>(land2.crossPoints);
                        Paint crossPen = this.paint;
                        crossPen.setPathEffect(null);
                        float crossRadius = MapStyle.strokeWidths.radius;
                        for (CrossPoint crossPoint : crossPointList) {
                            Point crossPixel = mapProjection.toPixels(new GeoPoint(crossPoint.getLatitude(), crossPoint.getLongitude()), null);
                            crossPen.setStyle(Paint.Style.FILL);
                            // & binds tighter than ^, so the RGB bits of ringColor are kept and
                            // the alpha byte becomes 0x60 (96 of 255). Example: 0xFF3366CC becomes
                            // 0x603366CC.
                            crossPen.setColor(MapStyle.colors.ringColor & 0xffffff ^ 0x60000000);
                            canvas.drawCircle(crossPixel.x, crossPixel.y, crossRadius, crossPen);
                        }
                    }
                    // Returning here keeps a STANDER record from reaching the SPOT and CUSTOM
                    // checks below.
                    return;
                }

                int spotType = LandEnum.SPOT.getType();
                // SPOT records get segments, sectors, tracks, stages shown as circles with a
                // radius in metres, and samples. These loops iterate over the live lists, not
                // copies.
                if (landType != null && landType == spotType) {
                    Projection spotProjection = mapView.getProjection();
                    LandDetail spotLand = this.landData;
                    if (spotLand != null) {
                        for (LandDetail.Segment segment : spotLand.segments) {
                            List<RecordPoint> segmentPoints = segment.recordPoints;
                            this.drawAreaOutline(canvas, this.buildAreaPath(segmentPoints, spotProjection), ByteConverter.getBoolean(mapView.getContext(), "land_half_transparent", true));
                            this.drawPointMarkers(canvas, spotProjection, segmentPoints);
                        }
                        List<LandDetail.Sector> sectorList = spotLand.sectors;
                        for (LandDetail.Sector sector : sectorList) {
                            Path loopPath = this.buildLoopPath(sector.recordPoints, spotProjection);
                            boolean isSelected = this.selectedRefLineIndex == sectorList.indexOf(sector);
                            this.drawRingStroke(canvas, loopPath, isSelected, ByteConverter.getBoolean(mapView.getContext(), "land_half_transparent", true));
                            this.drawLoopVertices(canvas, spotProjection, sector, isSelected);
                        }
                        List<LandDetail.Track> trackList = spotLand.tracks;
                        for (LandDetail.Track track : trackList) {
                            Path trackPath = this.buildPolygonPath(track.recordPoints, spotProjection);
                            boolean isSelected = this.selectedPolygonIndex == trackList.indexOf(track);
                            this.drawLoopStroke(canvas, trackPath, isSelected, ByteConverter.getBoolean(mapView.getContext(), "land_half_transparent", true));
                            this.drawCurveVertices(canvas, spotProjection, track, isSelected);
                        }
                        List<LandDetail.Stage> stageList = spotLand.stages;
                        for (LandDetail.Stage stage : stageList) {
                            List<RecordPoint> stagePoints = stage.recordPoints;
                            int count = stagePoints.size();
                            Path stagePath;
                            // An empty stage has no path, so its outline is skipped; its stats
                            // circle and vertex loop still run.
                            if (count <= 0) {
                                stagePath = null;
                            } else {
                                stagePath = this.pathBuffer;
                                RecordPoint firstPt = stagePoints.get(0);
                                Point firstPixel = spotProjection.toPixels(new GeoPoint(firstPt.getLatitude(), firstPt.getLongitude()), pointBuffer);
                                stagePath.rewind();
                                stagePath.moveTo(firstPixel.x, firstPixel.y);
                                for (int idx = 1; idx < count; idx++) {
                                    RecordPoint pt = stagePoints.get(idx);
                                    Point ptPixel = spotProjection.toPixels(new GeoPoint(pt.getLatitude(), pt.getLongitude()), null);
                                    stagePath.lineTo(ptPixel.x, ptPixel.y);
                                }
                                stagePath.close();
                            }
                            // SPOT stages are highlighted through selectedCurveIndex, matched
                            // against their list position.
                            boolean isStageSelected = this.selectedCurveIndex == stageList.indexOf(stage);
                            ByteConverter.getBoolean(mapView.getContext(), "land_half_transparent", true);
                            if (isStageSelected && stagePath != null) {
                                Paint pen = this.paint;
                                // Unlike the dp dashes on routes, these intervals are 6 and 2 raw
                                // pixels, and only the phase is converted from dp.
                                pen.setPathEffect(new DashPathEffect(new float[]{6.0F, 2.0F}, this.labelHelper.dpToPx(2.0F)));
                                pen.setStyle(Paint.Style.STROKE);
                                pen.setStrokeWidth(MapStyle.strokeWidths.dashStroke);
                                pen.setColor(MapStyle.colors.outlineStroke);
                                canvas.drawPath(stagePath, pen);
                            }
                            LandDetail.Stats stats = stage.stats;
                            if (stats != null) {
                                LandDetail.Center center = stats.center;
                                if (center != null) {
                                    // The circle radius is stats.radius in meters converted to
                                    // pixels at the current zoom, around the stats' centre.
                                    float circleRadius = spotProjection.metersToPixels((float) stats.radius);
                                    Paint pen = this.paint;
                                    Point centerPixel = spotProjection.toPixels(new GeoPoint(center.lat, center.lng), null);
                                    pen.setPathEffect(null);
                                    // The stroke is drawn first and the fill second over the same
                                    // circle, so the fill covers the inner half of the stroke
                                    // width.
                                    pen.setColor(isStageSelected ? MapStyle.colors.selectedLine : MapStyle.colors.outlineStroke);
                                    pen.setStyle(Paint.Style.STROKE);
                                    pen.setStrokeWidth(isStageSelected ? MapStyle.strokeWidths.selectedStroke : MapStyle.strokeWidths.thinStroke);
                                    canvas.drawCircle(centerPixel.x, centerPixel.y, circleRadius, pen);
                                    pen.setColor(MapStyle.colors.circleFill);
                                    pen.setStyle(Paint.Style.FILL);
                                    canvas.drawCircle(centerPixel.x, centerPixel.y, circleRadius, pen);
                                    // Stage ids appear only beyond zoom level 22. The text is
                                    // centred horizontally by subtracting half its width, and it
                                    // is lowered by half a line height from the centre, since
                                    // drawText places the baseline at y.
                                    if (spotProjection.getZoomLevel() > 22) {
                                        pen.setTextSize(MapStyle.strokeWidths.textSize);
                                        pen.setColor(MapStyle.colors.labelText);
                                        pen.setStrokeWidth(MapStyle.strokeWidths.textStroke);
                                        pen.setStyle(Paint.Style.FILL_AND_STROKE);
                                        String labelText = "#" + stage.id;
                                        float textHeight = pen.descent() - pen.ascent();
                                        float textWidth = pen.measureText(labelText);
                                        canvas.drawText(labelText, centerPixel.x - textWidth / 2, centerPixel.y + textHeight / 2, pen);
                                        pen.setColor(isStageSelected ? MapStyle.colors.accent : MapStyle.colors.labelOutline);
                                        pen.setStyle(Paint.Style.FILL);
                                        canvas.drawText(labelText, centerPixel.x - textWidth / 2, centerPixel.y + textHeight / 2, pen);
                                    }
                                }
                            }
                            // Vertices of a SPOT stage are drawn only for the selected stage. The
                            // last vertex uses largeRadius and the end-vertex colours; all others
                            // use radius.
                            if (isStageSelected) {
                                List<RecordPoint> vertexPoints = stage.recordPoints;
                                if (vertexPoints != null) {
                                    int vertexCount = vertexPoints.size();
                                    Paint pen = this.paint;
                                    float r = MapStyle.strokeWidths.largeRadius;
                                    float mr = MapStyle.strokeWidths.radius;
                                    float sr = MapStyle.strokeWidths.smallRadius;
                                    pen.setPathEffect(null);
                                    for (int idx = 0; idx < vertexCount; idx++) {
                                        RecordPoint pt = vertexPoints.get(idx);
                                        Point ptPix = spotProjection.toPixels(new GeoPoint(pt.getLatitude(), pt.getLongitude()), null);
                                        boolean isLastPoint = idx == vertexCount - 1;
                                        if (isStageSelected) {
                                            pen.setColor(isLastPoint ? MapStyle.colors.endVertexFill : MapStyle.colors.vertexFill);
                                            pen.setStyle(Paint.Style.FILL_AND_STROKE);
                                            pen.setStrokeWidth(MapStyle.strokeWidths.vertexStroke);
                                            canvas.drawCircle(ptPix.x, ptPix.y, isLastPoint ? r : mr, pen);
                                            pen.setColor(isLastPoint ? MapStyle.colors.endVertexInner : MapStyle.colors.vertexInner);
                                            pen.setStyle(Paint.Style.FILL);
                                            canvas.drawCircle(ptPix.x, ptPix.y, isLastPoint ? r : mr, pen);
                                        } else {
                                            pen.setStyle(Paint.Style.FILL);
                                            pen.setColor(MapStyle.colors.plainVertex);
                                            canvas.drawCircle(ptPix.x, ptPix.y, sr, pen);
                                        }
                                    }
                                }
                            }
                        }
                        this.drawVertexLabels(canvas, spotProjection, spotLand.samples);
                    }
                    return;
                }

                int customType = LandEnum.CUSTOM.getType();
                // Any land type that is not CUSTOM ends drawing here.
                if (landType == null || landType != customType) {
                    return;
                }

                Projection proj = mapView.getProjection();
                LandDetail landDetail = this.landData;
                if (landDetail != null) {
                    // Draw segments
                    for (LandDetail.Segment segment : landDetail.segments) {
                        List<RecordPoint> pointList = segment.recordPoints;
                        // Draw outline of the area
                        Path areaPath = this.buildAreaPath(pointList, proj);
                        this.drawAreaOutline(canvas, areaPath, ByteConverter.getBoolean(mapView.getContext(), "land_half_transparent", true));
                        // Draw point markers for segment points
                        this.drawPointMarkers(canvas, proj, pointList);
                    }
                    // Draw loops or reference lines
                    List<LandDetail.Sector> sectorList = landDetail.sectors;
                    for (LandDetail.Sector sector : sectorList) {
                        Path loopPath = this.buildLoopPath(sector.recordPoints, proj);
                        boolean isSelected = this.selectedRefLineIndex == sectorList.indexOf(sector);
                        this.drawRingStroke(canvas, loopPath, isSelected, ByteConverter.getBoolean(mapView.getContext(), "land_half_transparent", true));
                        this.drawLoopVertices(canvas, proj, sector, isSelected);
                    }
                    // Draw polygon tracks
                    List<LandDetail.Track> trackList = landDetail.tracks;
                    for (LandDetail.Track track : trackList) {
                        Path trackPath = this.buildPolygonPath(track.recordPoints, proj);
                        boolean isSelected = this.selectedPolygonIndex == trackList.indexOf(track);
                        this.drawLoopStroke(canvas, trackPath, isSelected, ByteConverter.getBoolean(mapView.getContext(), "land_half_transparent", true));
                        this.drawCurveVertices(canvas, proj, track, isSelected);
                    }
                    // Draw stages
                    List<LandDetail.Stage> stageList = landDetail.stages;
                    // CUSTOM stages are drawn as open polylines with their vertices, highlighted
                    // through selectedLoopIndex.
                    for (LandDetail.Stage stage : stageList) {
                        Path stagePath = null;
                        if (stage != null) {
                            List<RecordPoint> stagePoints = stage.recordPoints;
                            if (stagePoints.size() != 0) {
                                stagePath = this.pathBuffer;
                                Point startPt = proj.toPixels(new GeoPoint(stagePoints.get(0).getLatitude(), stagePoints.get(0).getLongitude()), null);
                                stagePath.rewind();
                                stagePath.moveTo(startPt.x, startPt.y);
                                // The loop visits every point, including the first again, so the
                                // first lineTo has zero length. The path is never closed, so the
                                // last point is not joined back to the first.
                                for (RecordPoint pt : stagePoints) {
                                    Point ptPix = proj.toPixels(new GeoPoint(pt.getLatitude(), pt.getLongitude()), null);
                                    stagePath.lineTo(ptPix.x, ptPix.y);
                                }
                            }
                        }
                        boolean isStageSelected = this.selectedLoopIndex == stageList.indexOf(stage);
                        if (stagePath != null) {
                            this.paint.setColor(MapStyle.colors.selectedLine);
                            this.paint.setStyle(Paint.Style.STROKE);
                            // The selected stage gets the wider selectedStroke; all others use
                            // thinStroke in the same colour.
                            this.paint.setStrokeWidth(isStageSelected ? (float)MapStyle.strokeWidths.selectedStroke : (float)MapStyle.strokeWidths.thinStroke);
                            canvas.drawPath(stagePath, this.paint);
                        }
                        // Vertices of every CUSTOM stage are drawn beyond zoom level 16, not only
                        // those of the selected stage.
                        if (proj.getZoomLevel() > 16) {
                            List<RecordPoint> stagePoints2 = stage.recordPoints;
                            int count = stagePoints2.size();
                            float r = MapStyle.strokeWidths.largeRadius;
                            float mr = MapStyle.strokeWidths.radius;
                            float sr = MapStyle.strokeWidths.smallRadius;
                            for (int idx = 0; idx < count; idx++) {
                                RecordPoint pt = stagePoints2.get(idx);
                                Point ptPix = proj.toPixels(new GeoPoint(pt.getLatitude(), pt.getLongitude()), null);
                                boolean isLastPoint = idx == count - 1;
                                boolean isPointSelected = this.selectedPointIndex == idx;
                                // A point counts as having altitude only if its flag is valid and
                                // the value is not within 1e-5 of zero. A valid reading of 0.0
                                // therefore still gets the orange ring.
                                boolean hasAlt = pt.getAlt_valid() && Math.abs(pt.getAltitude()) > 1e-5;
                                if (isStageSelected) {
                                    this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
                                    // For the selected stage, circles are drawn in layers: a
                                    // selection ring (stroke widened by 2 dp), then an orange ring
                                    // for missing altitude, then the normal fill and inner colour
                                    // on top, so the wider rings show only as edges.
                                    if (isPointSelected) {
                                        this.paint.setStrokeWidth((float)MapStyle.strokeWidths.vertexStroke + this.labelHelper.dpToPx(2));
                                        this.paint.setColor(MapStyle.colors.selectedFill);
                                        canvas.drawCircle(ptPix.x, ptPix.y, isLastPoint ? r : mr, this.paint);
                                    }
                                    if (!hasAlt) {
                                        this.paint.setStrokeWidth((float)MapStyle.strokeWidths.vertexStroke + this.labelHelper.dpToPx(2));
                                        this.paint.setColor(this.labelHelper.getColor(MappingColorRes.base_color_orange));
                                        canvas.drawCircle(ptPix.x, ptPix.y, isLastPoint ? r : mr, this.paint);
                                    }
                                    this.paint.setColor(isLastPoint ? MapStyle.colors.endVertexFill : MapStyle.colors.vertexFill);
                                    this.paint.setStrokeWidth((float)MapStyle.strokeWidths.vertexStroke);
                                    canvas.drawCircle(ptPix.x, ptPix.y, isLastPoint ? r : mr, this.paint);
                                    this.paint.setColor(isLastPoint ? MapStyle.colors.endVertexInner : MapStyle.colors.vertexInner);
                                    this.paint.setStyle(Paint.Style.FILL);
                                    canvas.drawCircle(ptPix.x, ptPix.y, isLastPoint ? r : mr, this.paint);
                                } else {
                                    // Vertices of unselected stages are small dots, with an orange
                                    // ring first when altitude is missing.
                                    if (!hasAlt) {
                                        this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
                                        this.paint.setStrokeWidth(this.labelHelper.dpToPx(2));
                                        this.paint.setColor(this.labelHelper.getColor(MappingColorRes.base_color_orange));
                                        canvas.drawCircle(ptPix.x, ptPix.y, sr, this.paint);
                                    }
                                    this.paint.setStyle(Paint.Style.FILL);
                                    this.paint.setColor(MapStyle.colors.plainVertex);
                                    canvas.drawCircle(ptPix.x, ptPix.y, sr, this.paint);
                                }
                                // Measured with the text size the shared paint has at this moment,
                                // which the label block below sets only afterwards.
                                float digitWidth = this.paint.measureText("1");
                                Paint.FontMetrics fm = this.paint.getFontMetrics();
                                // top is negative and bottom positive, so digitHeight is negative
                                // and the number is drawn below the vertex. Example: top -30 and
                                // bottom 8 give -38, so numY is y + 41.
                                float digitHeight = fm.top - fm.bottom;
                                if (proj.getZoomLevel() >= 20 && isStageSelected) {
                                    this.paint.setTextSize((float)MapStyle.strokeWidths.textSize);
                                    this.paint.setColor(MapStyle.colors.labelText);
                                    this.paint.setStrokeWidth((float)MapStyle.strokeWidths.textStroke);
                                    this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
                                    String numText = String.valueOf(idx + 1);
                                    float numX = ptPix.x - digitWidth / 2;
                                    float numY = ptPix.y - digitHeight + 3;
                                    canvas.drawText(numText, numX, numY, this.paint);
                                    this.paint.setColor(MapStyle.colors.labelOutline);
                                    this.paint.setStyle(Paint.Style.FILL);
                                    canvas.drawText(String.valueOf(idx + 1), ptPix.x - digitWidth / 2, ptPix.y - digitHeight + 3, this.paint);
                                }
                            }
                        }
                    }
                    // Draw sample markers
                    List<LandDetail.Sample> sampleList = landDetail.samples;
                    this.drawVertexLabels(canvas, proj, sampleList);
                }
                return;
            }
        }
    }

    /**
     * Runs the base class handler first, then applies four tap tests in turn: polygon edges in
     * drawing mode, sectors, tracks, and split regions of the first segment. The first test that
     * hits fires its listener callback and returns true; if nothing hits, the base class result is
     * returned.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event, MapView mapView) {
        boolean result = super.onTouchEvent(event, mapView);
        if (!this.isEnabled()) {
            return result;
        } else {
            LandDetail land2 = this.landData;
            if (land2 != null) {
                boolean edgeTapped = false;
                // In drawing mode the tested polygon comes from the selected split region if there
                // is one, and otherwise from the first segment's record points.
                if (this.drawingMode) {
                    ArrayList pts = new ArrayList();
                    Route2 partial = this.selectedPartial;
                    if (partial != null) {
                        pts.addAll(partial.points);
                    } else {
                        List<LandDetail.Segment> segments = land2.segments;
                        if (!segments.isEmpty()) {
                            for (RecordPoint pt : segments.get(0).recordPoints) {
                                pts.add(pt);
                            }
                        }
                    }
                    int ptCount = pts.size();
                    Projection projection = mapView.getProjection();
                    // At least three points are needed to form a polygon; with fewer, only the
                    // later tests run.
                    if (ptCount >= 3) {
                        int action = event.getAction();
                        // getAction is compared without masking, so only a first-finger
                        // ACTION_DOWN (0) or ACTION_UP (1) matches; MOVE and multi-touch actions
                        // fall through untouched.
                        if (action == 0) {
                            this.pinDownTime = System.currentTimeMillis();
                            this.pinDownX = event.getX();
                            this.pinDownY = event.getY();
                        } else if (action == 1) {
                            float xEnd = event.getX();
                            float yEnd = event.getY();
                            // A tap means release within 150 ms and less than 3 dp of movement on
                            // each axis. At density 2.75, dpToPx(3) is 8 pixels, so a move of 9
                            // pixels on either axis is not a tap.
                            if (System.currentTimeMillis() - this.pinDownTime < 150 && Math.abs(this.pinDownX - xEnd) < this.dpToPx(3.0F)
                                    && Math.abs(this.pinDownY - yEnd) < this.dpToPx(3.0F)) {
                                Point touchPoint = new Point((int) event.getX(), (int) event.getY());
                                for (int idx = 0; idx < ptCount; idx++) {
                                    GeoPoint2 start;
                                    GeoPoint2 end;
                                    // The last edge closes the polygon back to the first point
                                    if (idx <= ptCount - 2) {
                                        start = (GeoPoint2) pts.get(idx);
                                        end = (GeoPoint2) pts.get(idx + 1);
                                    } else {
                                        start = (GeoPoint2) pts.get(idx);
                                        end = (GeoPoint2) pts.get(0);
                                    }
                                    Point startPoint = projection.toPixels(new GeoPoint(start.getLatitude(), start.getLongitude()), null);
                                    Point endPoint = projection.toPixels(new GeoPoint(end.getLatitude(), end.getLongitude()), null);
                                    // The edge counts as hit when the touch lies within 16 dp of
                                    // the projected segment, as judged by isPointNearSegment.
                                    // Edges are tested in order, and the first hit wins.
                                    if (this.isPointNearSegment(touchPoint, startPoint, endPoint, this.labelHelper.dpToPx(16.0F))) {
                                        LatLng startLatLng = new LatLng(start.getLatitude(), start.getLongitude());
                                        LatLng endLatLng = new LatLng(end.getLatitude(), end.getLongitude());
                                        DirectLine line = new DirectLine(startLatLng, endLatLng);
                                        // With a selected region the edge is reported as a partial
                                        // segment. Without one, it is reported as a segment only
                                        // while no split regions exist; otherwise no callback
                                        // fires.
                                        if (this.selectedPartial != null) {
                                            DirectLine partialLine = new DirectLine(startLatLng, endLatLng);
                                            LandListener lst = this.listener;
                                            if (lst != null) {
                                                lst.onPartialSegmentSelected(partialLine);
                                            }
                                        } else if (!this.hasSegmentData()) {
                                            LandListener lst = this.listener;
                                            if (lst != null) {
                                                lst.onSegmentSelected(line);
                                            }
                                        }
                                        // The hit consumes the event even when no callback fired,
                                        // so the sector, track and region tests are skipped.
                                        edgeTapped = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }

                if (!edgeTapped) {
                    Projection projection = mapView.getProjection();
                    List<LandDetail.Sector> sectorList = land2.sectors;
                    int action = event.getAction();
                    boolean loopTapped = false;
                    // Every DOWN that reaches here records the sector down state, and the tests
                    // below record theirs as well, since nothing is consumed on DOWN.
                    if (action == 0) {
                        this.lineDownTime = System.currentTimeMillis();
                        this.lineDownX = event.getX();
                        this.lineDownY = event.getY();
                    } else if (action == 1) {
                        float xEnd = event.getX();
                        float yEnd = event.getY();
                        long duration = System.currentTimeMillis() - this.lineDownTime;
                        float dx = Math.abs(this.lineDownX - xEnd);
                        float dy = Math.abs(this.lineDownY - yEnd);
                        // Each UP prints its duration and movement to standard output.
                        String message = "KLM click time:" + duration + " xMoveDistance=" + dx + " yMoveDistance=" + dy;
                        System.out.println(message);
                        if (duration < 150 && dx < this.dpToPx(3.0F) && dy < this.dpToPx(3.0F)) {
                            for (LandDetail.Sector sector : sectorList) {
                                Path loopPath = this.buildLoopPath(sector.recordPoints, projection);
                                // hitTestPath decides whether the tap falls on the rebuilt sector
                                // path; only the first matching sector is reported.
                                if (this.hitTestPath(loopPath, event)) {
                                    LandListener lst = this.listener;
                                    if (lst != null) {
                                        lst.onLoopSelected(sector);
                                    }
                                    loopTapped = true;
                                    break;
                                }
                            }
                        }
                    }
                    if (!loopTapped) {
                        // Handle polygon track tap
                        Projection projection2 = mapView.getProjection();
                        List<LandDetail.Track> trackList = land2.tracks;
                        int action2 = event.getAction();
                        boolean trackTapped = false;
                        if (action2 == 0) {
                            this.polygonDownTime = System.currentTimeMillis();
                            this.polygonDownX = event.getX();
                            this.polygonDownY = event.getY();
                        } else if (action2 == 1) {
                            float xEnd = event.getX();
                            float yEnd = event.getY();
                            long duration = System.currentTimeMillis() - this.polygonDownTime;
                            float dx = Math.abs(this.polygonDownX - xEnd);
                            float dy = Math.abs(this.polygonDownY - yEnd);
                            // The same 150 ms and 3 dp tap rule is applied, using the track's own
                            // down state.
                            if (duration < 150 && dx < this.dpToPx(3.0F) && dy < this.dpToPx(3.0F)) {
                                for (LandDetail.Track track : trackList) {
                                    Path trackPath = this.buildPolygonPath(track.recordPoints, projection2);
                                    if (this.hitTestPath(trackPath, event)) {
                                        LandListener lst2 = this.listener;
                                        if (lst2 != null) {
                                            lst2.onLineSelected(track);
                                        }
                                        trackTapped = true;
                                        break;
                                    }
                                }
                            }
                        }
                        if (!trackTapped) {
                            // Handle partial routes tap
                            Projection projection3 = mapView.getProjection();
                            List<LandDetail.Segment> segmentList = land2.segments;
                            boolean routeTapped = false;
                            if (!segmentList.isEmpty()) {
                                // Only the split regions of the first segment can be tapped; the
                                // test is skipped entirely when there are no segments.
                                List<Route2> routeList = segmentList.get(0).detail.splitRegions;
                                int action3 = event.getAction();
                                if (action3 == 0) {
                                    this.partialDownTime = System.currentTimeMillis();
                                    this.partialDownX = event.getX();
                                    this.partialDownY = event.getY();
                                } else if (action3 == 1) {
                                    float xEnd = event.getX();
                                    float yEnd = event.getY();
                                    long duration = System.currentTimeMillis() - this.partialDownTime;
                                    float dx = Math.abs(this.partialDownX - xEnd);
                                    float dy = Math.abs(this.partialDownY - yEnd);
                                    if (duration < 150 && dx < this.dpToPx(3.0F) && dy < this.dpToPx(3.0F)) {
                                        for (Route2 route : routeList) {
                                            Path routePath = this.buildLinePath(route.points, projection3);
                                            if (this.hitTestPath(routePath, event)) {
                                                // The selection is stored before the callback fires,
                                                // so the next draw already highlights the tapped
                                                // region.
                                                this.selectedPartial = route;
                                                LandListener lst3 = this.listener;
                                                if (lst3 != null) {
                                                    lst3.onPartialSelected(route);
                                                }
                                                routeTapped = true;
                                                break;
                                            }
                                        }
                                    }
                                    // Any release that did not hit a route clears the selection
                                    if (!routeTapped) {
                                        this.selectedPartial = null;
                                    }
                                }
                            }
                            // A region hit consumes the event; otherwise the base class decision
                            // stands.
                            if (!routeTapped) {
                                return result;
                            } else {
                                return true;
                            }
                        } else {
                            return true;
                        }
                    } else {
                        return true;
                    }
                } else {
                    return true;
                }
            } else {
                return result;
            }
        }
    }

    /**
     * Converts dp to whole pixels by rounding half up. Example: 16 dp at density 1.5 gives 16 ×
     * 1.5 + 0.5 = 24.5, truncated to 24.
     */
    public final int dpToPx(float dp) {
        Resources resources = this.context.getResources();
        float density = resources.getDisplayMetrics().density;
        return (int)(dp * density + 0.5F);
    }

    /**
     * Draws the vertices of a sector only when it is selected: a ring and an inner fill at each
     * point, with the last vertex larger and in the end-vertex colours.
     */
    public final void drawLoopVertices(Canvas canvas, Projection mapProjection, LandDetail.Sector sector, boolean selected) {
        if (!selected) {
            return;
        }
        List<RecordPoint> sectorPoints = sector.recordPoints;
        if (sectorPoints != null) {
            int cnt = sectorPoints.size();
            Paint p = this.paint;
            float maxRad = (float)MapStyle.strokeWidths.largeRadius;
            float mdRad = (float)MapStyle.strokeWidths.radius;
            float minRad = (float)MapStyle.strokeWidths.smallRadius;
            p.setPathEffect(null);
            for (int idx = 0; idx < cnt; ++idx) {
                RecordPoint pt = sectorPoints.get(idx);
                Point ptPix = mapProjection.toPixels(new GeoPoint(pt.getLatitude(), pt.getLongitude()), null);
                boolean isLast = idx == cnt - 1;
                if (selected) {
                    p.setColor(isLast ? MapStyle.colors.endVertexFill : MapStyle.colors.sectorRing);
                    p.setStyle(Paint.Style.FILL_AND_STROKE);
                    p.setStrokeWidth((float)MapStyle.strokeWidths.lineStroke);
                    canvas.drawCircle(ptPix.x, ptPix.y, isLast ? maxRad : mdRad, p);
                    p.setColor(isLast ? MapStyle.colors.endVertexInner : MapStyle.colors.sectorFill);
                    p.setStyle(Paint.Style.FILL);
                    canvas.drawCircle(ptPix.x, ptPix.y, isLast ? maxRad : mdRad, p);
                } else {
                    p.setStyle(Paint.Style.FILL);
                    p.setColor(MapStyle.colors.sectorDot);
                    canvas.drawCircle(ptPix.x, ptPix.y, minRad, p);
                }
            }
        }
    }

    /**
     * Fills the closed path with areaFill when fills are enabled, then always strokes it with
     * areaStroke. The stroke width is set only in the fill branch, so with fills off the outline
     * uses the width the shared paint last had. A null path draws nothing.
     */
    public final void drawAreaOutline(Canvas canvas, Path filledPath, boolean isEnabled) {
        if (filledPath == null) {
            return;
        }
        Paint p = this.paint;
        p.setPathEffect(null);
        if (isEnabled) {
            int fillColor = MapStyle.colors.areaFill;
            p.setStyle(Paint.Style.FILL);
            p.setColor(fillColor);
            p.setStrokeWidth((float)MapStyle.strokeWidths.vertexStroke);
            canvas.drawPath(filledPath, p);
        }
        p.setStyle(Paint.Style.STROKE);
        p.setColor(MapStyle.colors.areaStroke);
        canvas.drawPath(filledPath, p);
    }

    /**
     * Draw numbered point markers for all points in a segment.
     * Supports highlight for selected points.
     */
    public final void drawPointMarkers(Canvas canvas, Projection mapProjection, List<RecordPoint> segmentPoints) {
        // An empty list returns at once; otherwise every point gets a two-layer circle and, when
        // zoomed in, a 1-based number.
        if (segmentPoints.size() <= 0) {
            return;
        }
        int totalPoints = segmentPoints.size();
        Paint p = this.paint;
        float minRadius = (float)MapStyle.strokeWidths.smallRadius;
        float normalRadius = (float)MapStyle.strokeWidths.radius;
        float selectedRadius = (float)MapStyle.strokeWidths.markerRadius;
        float endRadius = (float)MapStyle.strokeWidths.largeRadius;
        float outlineStroke = (float)MapStyle.strokeWidths.markerStroke;
        for (int idx = 0; idx < totalPoints; ++idx) {
            RecordPoint pt = segmentPoints.get(idx);
            Point ptPix = mapProjection.toPixels(new GeoPoint(pt.getLatitude(), pt.getLongitude()), null);
            boolean isLast = idx == totalPoints - 1;
            // Compared with the position in this segment's list, so the same index is highlighted
            // in every segment passed in.
            boolean isSelected = this.selectedVertexIndex == idx;
            if (isSelected) {
                p.setStrokeWidth(outlineStroke);
                p.setColor(MapStyle.colors.selectedPointRing);
                p.setStyle(Paint.Style.FILL_AND_STROKE);
                canvas.drawCircle(ptPix.x, ptPix.y, selectedRadius, p);
                p.setColor(MapStyle.colors.selectedFill);
                p.setStyle(Paint.Style.FILL);
                canvas.drawCircle(ptPix.x, ptPix.y, selectedRadius, p);
            } else {
                p.setStrokeWidth(outlineStroke);
                p.setColor(isLast ? MapStyle.colors.endVertexFill : MapStyle.colors.pointRing);
                p.setStyle(Paint.Style.FILL_AND_STROKE);
                canvas.drawCircle(ptPix.x, ptPix.y, normalRadius, p);
                // For the last vertex, the inner fill uses largeRadius, while the outer ring stays
                // at radius.
                p.setColor(isLast ? MapStyle.colors.endVertexInner : MapStyle.colors.pointFill);
                p.setStyle(Paint.Style.FILL);
                canvas.drawCircle(ptPix.x, ptPix.y, isLast ? endRadius : normalRadius, p);
            }
            // Numbers appear only beyond zoom level 18, offset 4 dp right and down. They use a
            // black stroked pass, then a labelOutline fill.
            if (mapProjection.getZoomLevel() > 18) {
                p.setColor(Color.BLACK);
                p.setTextSize((float)MapStyle.strokeWidths.textSize);
                p.setStyle(Paint.Style.FILL_AND_STROKE);
                p.setStrokeWidth((float)MapStyle.strokeWidths.textStroke);
                float textOffset = this.labelHelper.dpToPx(4);
                String idxStr = "" + (idx + 1);
                canvas.drawText(idxStr, ptPix.x + textOffset, ptPix.y + textOffset, p);
                p.setColor(MapStyle.colors.labelOutline);
                p.setStyle(Paint.Style.FILL);
                canvas.drawText("" + (idx + 1), ptPix.x + textOffset, ptPix.y + textOffset, p);
            }
        }
    }

    /**
     * Draw home markers with id labels for the given samples.
     */
    public final void drawVertexLabels(Canvas canvas, Projection mapProjection, List<LandDetail.Sample> refPoints) {
        // Returns at once for an empty list. Samples without points are skipped, and each
        // remaining sample is placed at its first record point.
        if (refPoints.isEmpty()) {
            return;
        }
        Paint p = this.paint;
        p.setPathEffect(null);
        p.setColor(MapStyle.colors.accent);

        for (LandDetail.Sample refParent : refPoints) {
            List<RecordPoint> points = refParent.recordPoints;
            if (points.isEmpty()) continue;
            RecordPoint pt = points.get(0);
            Point ptPix = mapProjection.toPixels(new GeoPoint(pt.getLatitude(), pt.getLongitude()), null);
            boolean isSelected = this.selectedMarkerIndex == refPoints.indexOf(refParent);
            if (isSelected) {
                // Keeps accent's RGB and sets alpha to 80. drawBitmap uses the paint's alpha, so a
                // selected sample's icon is drawn at alpha 80 over its circle, while unselected
                // icons are drawn at 255.
                p.setColor(MapStyle.colors.accent & 0xFFFFFF | (80 << 24));
                p.setStyle(Paint.Style.FILL);
                float markerSz = MapStyle.strokeWidths.smallRadius;
                canvas.drawCircle(ptPix.x, ptPix.y, markerSz, p);
            } else {
                p.setAlpha(255);
            }
            // Draw home icon
            canvas.drawBitmap(homeBitmap, ptPix.x - homeBitmap.getWidth() / 2, ptPix.y - homeBitmap.getHeight() / 2, p);
            if (mapProjection.getZoomLevel() > 18) {
                p.setTextSize(MapStyle.strokeWidths.textSize);
                p.setStrokeWidth(MapStyle.strokeWidths.textStroke);
                p.setColor(MapStyle.colors.labelText);
                p.setStyle(Paint.Style.FILL_AND_STROKE);
                // The id label is offset 10 dp right and down from the point, so it sits clear of
                // the icon.
                float textSz = this.labelHelper.dpToPx(10);
                canvas.drawText(String.valueOf(refParent.id), ptPix.x + textSz, ptPix.y + textSz, p);
                p.setColor(MapStyle.colors.labelOutline);
                p.setStyle(Paint.Style.FILL);
                canvas.drawText(String.valueOf(refParent.id), ptPix.x + textSz, ptPix.y + textSz, p);
            }
        }
    }

    /**
     * Draws a track's closed path: an optional fill (loopFillSelected or loopFillNormal, depending
     * on selection), then a ringStroke outline in loopStroke. A null path draws nothing.
     */
    public final void drawLoopStroke(Canvas canvas, Path drawPath, boolean selected, boolean isEnabled) {
        if (drawPath == null) {
            return;
        }
        Paint p = this.paint;
        p.setPathEffect(null);
        if (isEnabled) {
            int fillColor = selected ? MapStyle.colors.loopFillSelected : MapStyle.colors.loopFillNormal;
            p.setStyle(Paint.Style.FILL);
            p.setColor(fillColor);
            canvas.drawPath(drawPath, p);
        }
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth((float)MapStyle.strokeWidths.ringStroke);
        p.setColor(MapStyle.colors.loopStroke);
        canvas.drawPath(drawPath, p);
    }

    /**
     * Draws every vertex of a track. Selected tracks get a ring and an inner fill, with a larger
     * last vertex; unselected tracks get small curveDot dots.
     */
    public final void drawCurveVertices(Canvas canvas, Projection mapProjection, LandDetail.Track track, boolean selected) {
        List<RecordPoint> trackPoints = track.recordPoints;
        if (trackPoints != null) {
            int cnt = trackPoints.size();
            Paint p = this.paint;
            p.setPathEffect(null);
            float maxRad = (float)MapStyle.strokeWidths.largeRadius;
            float mdRad = (float)MapStyle.strokeWidths.radius;
            float minRad = (float)MapStyle.strokeWidths.smallRadius;
            for (int idx = 0; idx < cnt; ++idx) {
                RecordPoint pt = trackPoints.get(idx);
                Point ptPix = mapProjection.toPixels(new GeoPoint(pt.getLatitude(), pt.getLongitude()), null);
                boolean isLast = idx == cnt - 1;
                if (selected) {
                    p.setColor(isLast ? MapStyle.colors.endVertexFill : MapStyle.colors.curveRing);
                    p.setStyle(Paint.Style.FILL_AND_STROKE);
                    p.setStrokeWidth((float)MapStyle.strokeWidths.ringStroke);
                    canvas.drawCircle(ptPix.x, ptPix.y, isLast ? maxRad : mdRad, p);
                    p.setColor(isLast ? MapStyle.colors.endVertexInner : MapStyle.colors.curveFill);
                    p.setStyle(Paint.Style.FILL);
                    canvas.drawCircle(ptPix.x, ptPix.y, isLast ? maxRad : mdRad, p);
                } else {
                    p.setStyle(Paint.Style.FILL);
                    p.setColor(MapStyle.colors.curveDot);
                    canvas.drawCircle(ptPix.x, ptPix.y, minRad, p);
                }
            }
        }
    }

    /**
     * Strokes the path with 6-pixel dashes and 2-pixel gaps, phase 2 dp. The dash effect stays set
     * on the shared paint afterwards.
     */
    public final void drawDashedPath(Canvas canvas, Path polyline) {
        int stroke = MapStyle.colors.dashedPath;
        Paint p = this.paint;
        p.setColor(stroke);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth((float)MapStyle.strokeWidths.thinStroke);
        p.setPathEffect(new DashPathEffect(new float[]{(float)6, (float)2}, this.labelHelper.dpToPx(2)));
        canvas.drawPath(polyline, p);
    }

    /**
     * Draws a sector ring: an optional fill chosen by selection, then a lineStroke outline in
     * ringColor. A null path draws nothing.
     */
    public final void drawRingStroke(Canvas canvas, Path ringPath, boolean isSelected, boolean isEnabled) {
        if (ringPath == null) {
            return;
        }
        Paint p = this.paint;
        p.setPathEffect(null);
        if (isEnabled) {
            int fillColor = isSelected ? MapStyle.colors.ringFillSelected : MapStyle.colors.ringFill;
            p.setStyle(Paint.Style.FILL);
            p.setColor(fillColor);
            canvas.drawPath(ringPath, p);
        }
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth((float)MapStyle.strokeWidths.lineStroke);
        p.setColor(MapStyle.colors.ringColor);
        canvas.drawPath(ringPath, p);
    }

    /**
     * Builds the closed outline of a segment's area in the shared buffer, in the same way as
     * buildPolygonPath; an empty list gives null, and drawAreaOutline then skips it.
     */
    public final Path buildAreaPath(List<RecordPoint> recordPoints, Projection projection) {
        int count = recordPoints.size();
        if (count <= 0) {
            return null;
        }
        Path path = this.pathBuffer;
        RecordPoint firstPt = recordPoints.get(0);
        Point firstPixel = projection.toPixels(new GeoPoint(firstPt.getLatitude(), firstPt.getLongitude()), pointBuffer);
        path.rewind();
        path.moveTo(firstPixel.x, firstPixel.y);
        for (int i = 1; i < count; i++) {
            RecordPoint pt = recordPoints.get(i);
            Point ptPixel = projection.toPixels(new GeoPoint(pt.getLatitude(), pt.getLongitude()), null);
            path.lineTo(ptPixel.x, ptPixel.y);
        }
        path.close();
        return path;
    }

    /**
     * Callbacks fired from onTouchEvent, at most one per tap: an edge in drawing mode (as a
     * segment or as a partial segment), a split region, a track (reported as a line), or a sector
     * (reported as a loop).
     */
    public interface LandListener {
        void onSegmentSelected(DirectLine line);
        void onPartialSelected(Route2 route);
        void onPartialSegmentSelected(DirectLine line);
        void onLineSelected(LandDetail.Track track);
        void onLoopSelected(LandDetail.Sector sector);
    }
}
