/*
 * Renders a list of field shapes onto an osmdroid map and paints one interactive route drawing on
 * top of them. redraw reads the numeric state in the shared RouteLayerState, hands that state to
 * the matching drawing and resets it. drawContent then walks data.fields and draws each supported
 * field type through a single ShapeOverlay, whose paint, path, bitmap and helper are reused for
 * every field. Touch events go first to the active drawing and reach the base overlay only when
 * the drawing declines them. drawContent never changes which drawing is active.
 */
package app.map.overlay.route;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.view.MotionEvent;

import app.field.FieldData;
import app.map.overlay.ShapeOverlay;
import app.map.overlay.base.BaseOverlay;
import app.style.MapStyle;
import app.uav.resource.DrawableIds;
import app.util.ContextHelper;

import com.ralranix.agri.operation.core.field.FieldEnum;
import com.ralranix.agri.operation.uav.p.base.map.osmdroid.overlay.route.RouteDrawing;
import com.xaircraft.support.geo.LatLng;

import java.util.ArrayList;
import java.util.List;

import map.view.DataMapView;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;

/**
 * Map overlay that draws every field in data.data through one shared ShapeOverlay, then draws the
 * route drawing picked by redraw on top of them.
 */
public final class RouteOverlay extends BaseOverlay implements DataMapView {
    /**
     * Identifier held only for getId and setId; nothing in the drawing code reads it.
     */
    public String overlayId = "";
    /**
     * Set up in the constructor as an anti-aliased fill paint; strokePaint is its anti-aliased
     * outline counterpart at defaultStrokeWidth.
     */
    public final Paint fillPaint;
    public final Paint strokePaint;
    public final float defaultStrokeWidth = 3.0f;
    public final LineRouteDrawing lineDrawing;
    public final StyledRouteDrawing areaDrawing;
    public final RouteArrowOverlay pointDrawing;
    /**
     * Single ShapeOverlay shared by every field in drawContent, so its path and paint carry
     * settings from one draw step into the next; each step below resets what it needs before using
     * them.
     */
    public final ShapeOverlay routeRenderer;
    /**
     * Receives touches first and is painted last; in this class only redraw swaps it among
     * lineDrawing, areaDrawing and pointDrawing.
     */
    public RouteDrawing activeDrawing;
    /**
     * Layer state whose state value is read by redraw and whose fields are read by drawContent;
     * getData hands out this same instance.
     */
    public DataMapView.RouteLayerState data;

    /**
     * Starting value of activeDrawing, so draw, reset and touch calls never hit null before
     * redraw picks a real drawing.
     */
    public static final class NoOpRouteDrawing extends RouteDrawing {
        @Override
        public void draw(Canvas canvas, MapView mapView) {
            // draws nothing
        }
    }

    public RouteOverlay() {
        this.fillPaint = new Paint();
        this.strokePaint = new Paint();
        // Each candidate drawing is built once here, so redraw only switches references between
        // them and never allocates.
        this.lineDrawing = new LineRouteDrawing();
        this.areaDrawing = new StyledRouteDrawing();
        this.pointDrawing = new RouteArrowOverlay();
        this.routeRenderer = new ShapeOverlay();
        // Stays active until redraw sees a type of 1, 4 or 8.
        this.activeDrawing = new NoOpRouteDrawing();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(this.defaultStrokeWidth);
        strokePaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        // Gives data a non-null starting instance, so redraw and drawContent can dereference it
        // before a caller supplies real state.
        this.data = new DataMapView.RouteLayerState();
    }

    @Override
    public String getId() {
        return this.overlayId;
    }

    @Override
    public void setId(String id) {
        this.overlayId = id;
    }

    /**
     * Maps data.state to a drawing: 1 selects lineDrawing, 4 areaDrawing and 8 pointDrawing, and
     * each is first given the layer state as its callback. Any other value, such as 0 or 2, leaves
     * the previous drawing active.
     */
    @Override
    public void redraw() {
        RouteDrawing routeDrawing;
        DataMapView.RouteLayerState data = this.data;
        int i = data.state;
        if (i != 1) {
            if (i != 4) {
                if (i == 8) {
                    routeDrawing = this.pointDrawing;
                    routeDrawing.callback = data;
                    this.activeDrawing = routeDrawing;
                }
            } else {
                routeDrawing = this.areaDrawing;
                routeDrawing.callback = data;
                this.activeDrawing = routeDrawing;
            }
        } else {
            routeDrawing = this.lineDrawing;
            routeDrawing.callback = data;
            this.activeDrawing = routeDrawing;
        }
        // Runs after the branch, so it also resets an unchanged drawing, including the no-op one
        // when no matching state has been seen yet.
        this.activeDrawing.reset();
    }

    /**
     * Short-circuit order means the base overlay sees the event only when the active drawing
     * returns false; a drawing that consumes the touch keeps it from BaseOverlay entirely.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event, MapView mapView) {
        return this.activeDrawing.onTouchEvent(event, mapView) || super.onTouchEvent(event, mapView);
    }

    /**
     * Paints fields in list order, so later fields overlap earlier ones. Only STANDER, SPOT and
     * CUSTOM field types are drawn; any other type, and any field whose first group is missing or
     * has fewer than three points, is skipped without drawing anything.
     */
    @Override
    public void drawContent(Canvas canvas, MapView mapView, Projection pj) {
        for (FieldData field : this.data.fields) {
            ShapeOverlay shapeOverlay = this.routeRenderer;
            // Loaded while drawing the first field and kept for later frames; with an empty field
            // list it is never loaded.
            if (shapeOverlay.bitmap == null) {
                shapeOverlay.bitmap = BitmapFactory.decodeResource(mapView.getResources(), DrawableIds.p_uav_ic_uav_gohome_small);
            }
            // Created lazily from the map view's context and reused afterwards; it converts the
            // dash lengths used for track outlines from dp to pixels.
            if (shapeOverlay.dataSource == null) {
                Context context = mapView.getContext();
                shapeOverlay.dataSource = new ContextHelper(context);
            }
            // Fetched per field; every geo-to-pixel conversion below goes through it.
            Projection projection = mapView.getProjection();
            int fieldType = field.fieldType;
            if (fieldType == FieldEnum.STANDER.getType()) {
                List<FieldData.FieldGroup> groups = field.fieldGroups;
                if (groups == null || groups.isEmpty()) {
                    continue;
                }
                FieldData.FieldGroup firstGroup = groups.get(0);
                // Only the first group must have three or more points; later groups in the same
                // field are outlined without this check.
                if (firstGroup.points.size() < 3) {
                    continue;
                }
                List<LatLng> polyline = new ArrayList<>(firstGroup.points.size());
                for (FieldData.FieldPoint point : firstGroup.points) {
                    LatLng latLng = new LatLng();
                    latLng.setLatitude(point.latitude);
                    latLng.setLongitude(point.longitude);
                    polyline.add(latLng);
                }
                // center of the bounding box, longitude wrapped into [-180, 180]
                double minLng = Double.MAX_VALUE;
                double maxLng = -Double.MAX_VALUE;
                double minLat = Double.MAX_VALUE;
                double maxLat = -Double.MAX_VALUE;
                for (LatLng latLng : polyline) {
                    double latitude = latLng.getLatitude();
                    double longitude = latLng.getLongitude();
                    minLat = Math.min(minLat, latitude);
                    minLng = Math.min(minLng, longitude);
                    maxLat = Math.max(maxLat, latitude);
                    maxLng = Math.max(maxLng, longitude);
                }
                // The center comes from the first group alone, even when the field has more
                // groups. For points spanning latitudes 0 to 2 and longitudes 10 to 20 the center
                // is (1, 15), which the wrapping loops leave unchanged.
                double centerLat = (maxLat + minLat) / 2.0;
                double centerLng = (maxLng + minLng) / 2.0;
                if (maxLng < minLng) {
                    centerLng += 180.0;
                }
                while (centerLng < -180) {
                    centerLng += 360.0;
                }
                while (centerLng > 180) {
                    centerLng -= 360.0;
                }
                // The loops turn an out-of-range center such as 190 into -170, and the clamp then
                // bounds the result to [-180, 180].
                LatLng center = new LatLng(centerLat, Math.min(Math.max(centerLng, -180.0), 180.0));
                // Every group, not only the first, is outlined and then has its planned tracks
                // drawn over it.
                for (FieldData.FieldGroup fieldGroup : groups) {
                    shapeOverlay.drawAreaOutline(canvas, shapeOverlay.buildPolygonPath(fieldGroup.points, projection), true, false);
                    // Groups whose config is not a PlanningConfig, or whose config has no track
                    // list, fall back to an empty list, so they get an outline but no tracks.
                    FieldData.PlanningConfig planningConfig = fieldGroup.config instanceof FieldData.PlanningConfig
                            ? (FieldData.PlanningConfig) fieldGroup.config : null;
                    List<FieldData.Track> tracks;
                    if (planningConfig == null || (tracks = planningConfig.tracks) == null) {
                        tracks = new ArrayList<>();
                    }
                    for (FieldData.Track track : tracks) {
                        List<LatLng> list = track.points;
                        int size = list.size();
                        Path path;
                        // An empty track leaves path null, so it gets no fill, no dashed outline
                        // and no label.
                        if (size > 0) {
                            // Reuses the shared ShapeOverlay path; rewind drops the previous
                            // track's segments before this track is added.
                            path = shapeOverlay.path;
                            LatLng latLng4 = list.get(0);
                            Point firstPoint = projection.toPixels(new GeoPoint(latLng4.getLatitude(), latLng4.getLongitude()), null);
                            path.rewind();
                            path.moveTo((float) firstPoint.x, (float) firstPoint.y);
                            for (int index = 1; index < size; index++) {
                                LatLng nextLatLng = list.get(index);
                                Point nextPoint = projection.toPixels(new GeoPoint(nextLatLng.getLatitude(), nextLatLng.getLongitude()), null);
                                path.lineTo((float) nextPoint.x, (float) nextPoint.y);
                            }
                            // close joins the last point back to the first, so even an open track
                            // is drawn as a closed shape.
                            path.close();
                        } else {
                            path = null;
                        }
                        if (path != null) {
                            ContextHelper contextHelper = shapeOverlay.dataSource;
                            if (contextHelper != null) {
                                Paint paint5 = shapeOverlay.paint;
                                // Clears the dash left on the shared paint by the previous track's
                                // outline, so the fill pass below does not inherit it.
                                paint5.setPathEffect(null);
                                int fillColor;
                                if (track.closed) {
                                    fillColor = MapStyle.colors.activeColor;
                                } else {
                                    fillColor = MapStyle.colors.inactiveColor;
                                }
                                // Only tracks whose closed flag is false get the fill pass; closed
                                // tracks go straight to the dashed outline.
                                if (!track.closed) {
                                    paint5.setStyle(Paint.Style.FILL);
                                    paint5.setColor(fillColor);
                                    canvas.drawPath(path, paint5);
                                }
                                paint5.setStrokeWidth(MapStyle.dimens.routeStrokeWidth);
                                paint5.setStyle(Paint.Style.STROKE);
                                // Dash pattern is 6 dp drawn then a 2 dp gap, converted to pixels
                                // by the helper; the phase of 8 shifts where the pattern starts
                                // along the path.
                                paint5.setPathEffect(new DashPathEffect(new float[]{contextHelper.dpToPx(6.0f), contextHelper.dpToPx(2.0f)}, 8.0f));
                                paint5.setColor(MapStyle.colors.dashColor);
                                canvas.drawPath(path, paint5);
                            }
                            // Label number is one-based, so the second track in the list shows
                            // (2); indexOf returns the first entry equal to this track, so equal
                            // entries share a number.
                            int realTrackIndex = tracks.indexOf(track) + 1;
                            // Track labels need zoom 18 or more; at exactly 18 they appear while
                            // the obstacle and headland detail further down, which needs more than
                            // 18, does not.
                            if (!(projection.getZoomLevel() < 18)) {
                                Paint textPaint = shapeOverlay.paint;
                                // Track center is found the same way as the field center, but from
                                // this track's own points.
                                List<LatLng> trackPoints = new ArrayList<>();
                                for (LatLng latLng5 : track.points) {
                                    trackPoints.add(new LatLng(latLng5.getLatitude(), latLng5.getLongitude()));
                                }
                                double trackMaxLat = -Double.MAX_VALUE;
                                double trackMaxLng = -Double.MAX_VALUE;
                                double trackMinLng = Double.MAX_VALUE;
                                double trackMinLat = Double.MAX_VALUE;
                                for (LatLng latLng : trackPoints) {
                                    double latitude = latLng.getLatitude();
                                    double longitude = latLng.getLongitude();
                                    trackMinLat = Math.min(trackMinLat, latitude);
                                    trackMinLng = Math.min(trackMinLng, longitude);
                                    trackMaxLat = Math.max(trackMaxLat, latitude);
                                    trackMaxLng = Math.max(trackMaxLng, longitude);
                                }
                                double trackCenterLat = (trackMaxLat + trackMinLat) / 2.0;
                                double trackCenterLng = (trackMaxLng + trackMinLng) / 2.0;
                                if (trackMaxLng < trackMinLng) {
                                    trackCenterLng += 180.0;
                                }
                                while (trackCenterLng < -180) {
                                    trackCenterLng += 360.0;
                                }
                                while (trackCenterLng > 180) {
                                    trackCenterLng -= 360.0;
                                }
                                LatLng trackCenter = new LatLng(trackCenterLat, Math.min(Math.max(trackCenterLng, -180.0), 180.0));
                                Point centerPixel = projection.toPixels(new GeoPoint(trackCenter.getLatitude(), trackCenter.getLongitude()), null);
                                // Second label line is the track length run through the shared
                                // formatter.
                                String name = shapeOverlay.formatter.format(track.length);
                                // Text is drawn twice at the same spot: first a thick
                                // outline-colored FILL_AND_STROKE pass, then a plain text-colored
                                // fill on top, so the text keeps a contrasting border.
                                textPaint.setColor(MapStyle.colors.outlineColor);
                                textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                                textPaint.setStrokeWidth(MapStyle.dimens.strokeWidth);
                                textPaint.setTextSize(MapStyle.dimens.textSize);
                                // Line height is descent minus ascent, and the length line is
                                // drawn one full height below the first line's baseline.
                                float textHeight = textPaint.descent() - textPaint.ascent();
                                // With createTime 5 and realTrackIndex 2 this line reads #5(2).
                                canvas.drawText("#" + track.createTime + '(' + realTrackIndex + ')', (float) centerPixel.x, (float) centerPixel.y, textPaint);
                                canvas.drawText(name, (float) centerPixel.x, ((float) centerPixel.y) + textHeight, textPaint);
                                textPaint.setColor(MapStyle.colors.textColor);
                                textPaint.setStyle(Paint.Style.FILL);
                                canvas.drawText("#" + track.createTime + '(' + realTrackIndex + ')', (float) centerPixel.x, (float) centerPixel.y, textPaint);
                                canvas.drawText(name, (float) centerPixel.x, ((float) centerPixel.y) + textHeight, textPaint);
                            }
                        }
                    }
                }
                // At zoom 18 or below only the area label is drawn. Above 18, each obstacle ring
                // and each headland polyline is drawn with its points before the label, so the
                // label lands on top.
                if (projection.getZoomLevel() <= 18.0d) {
                    shapeOverlay.drawAreaLabel(canvas, projection, field, center, false);
                } else {
                    for (FieldData.ObstacleGroup value : field.obstacleGroups) {
                        shapeOverlay.drawOutlinedPath(canvas, shapeOverlay.buildRingPath(value.points, projection), false, true);
                        shapeOverlay.drawNodes(canvas, projection, value);
                    }
                    for (FieldData.HeadlandGroup headland : field.headlandGroups) {
                        shapeOverlay.drawLineOutline(canvas, shapeOverlay.buildPolylinePath(headland.points, projection), false, true);
                        shapeOverlay.drawPoints(canvas, projection, headland);
                    }
                    shapeOverlay.drawAreaLabel(canvas, projection, field, center, false);
                }
                // Skips the SPOT and CUSTOM branches below, which do the same outline, zoom and
                // label work but never draw tracks.
                continue;
            }
            // Same as the STANDER branch without tracks: every group is only outlined.
            if (fieldType == FieldEnum.SPOT.getType()) {
                List<FieldData.FieldGroup> fieldGroups = field.fieldGroups;
                if (!(fieldGroups == null || fieldGroups.isEmpty())) {
                    FieldData.FieldGroup firstGroup = fieldGroups.get(0);
                    if (firstGroup.points.size() >= 3) {
                        List<LatLng> polyline = new ArrayList<>(firstGroup.points.size());
                        for (FieldData.FieldPoint point : firstGroup.points) {
                            LatLng latLng = new LatLng();
                            latLng.setLatitude(point.latitude);
                            latLng.setLongitude(point.longitude);
                            polyline.add(latLng);
                        }
                        double minLat = Double.MAX_VALUE;
                        double minLng = Double.MAX_VALUE;
                        double maxLat = -Double.MAX_VALUE;
                        double maxLng = -Double.MAX_VALUE;
                        for (LatLng latLng : polyline) {
                            double latitude = latLng.getLatitude();
                            double longitude = latLng.getLongitude();
                            minLat = Math.min(minLat, latitude);
                            minLng = Math.min(minLng, longitude);
                            maxLat = Math.max(maxLat, latitude);
                            maxLng = Math.max(maxLng, longitude);
                        }
                        double centerLat = (maxLat + minLat) / 2.0;
                        double centerLng = (maxLng + minLng) / 2.0;
                        if (maxLng < minLng) {
                            centerLng += 180.0;
                        }
                        while (centerLng < -180) {
                            centerLng += 360.0;
                        }
                        while (centerLng > 180) {
                            centerLng -= 360.0;
                        }
                        LatLng center = new LatLng(centerLat, Math.min(Math.max(centerLng, -180.0), 180.0));
                        for (FieldData.FieldGroup polylineGroup : fieldGroups) {
                            shapeOverlay.drawAreaOutline(canvas, shapeOverlay.buildPolygonPath(polylineGroup.points, projection), true, false);
                        }
                        if (projection.getZoomLevel() <= 18.0d) {
                            shapeOverlay.drawAreaLabel(canvas, projection, field, center, false);
                        } else {
                            for (FieldData.ObstacleGroup value : field.obstacleGroups) {
                                shapeOverlay.drawOutlinedPath(canvas, shapeOverlay.buildRingPath(value.points, projection), false, true);
                                shapeOverlay.drawNodes(canvas, projection, value);
                            }
                            for (FieldData.HeadlandGroup headland : field.headlandGroups) {
                                shapeOverlay.drawLineOutline(canvas, shapeOverlay.buildPolylinePath(headland.points, projection), false, true);
                                shapeOverlay.drawPoints(canvas, projection, headland);
                            }
                            shapeOverlay.drawAreaLabel(canvas, projection, field, center, false);
                        }
                    }
                }
            } else if (fieldType == FieldEnum.CUSTOM.getType()) {
                List<FieldData.FieldGroup> fieldGroups2 = field.fieldGroups;
                if (!(fieldGroups2 == null || fieldGroups2.isEmpty())) {
                    FieldData.FieldGroup firstGroup = fieldGroups2.get(0);
                    if (firstGroup.points.size() >= 3) {
                        List<LatLng> polyline2 = new ArrayList<>(firstGroup.points.size());
                        for (FieldData.FieldPoint point : firstGroup.points) {
                            LatLng latLng = new LatLng();
                            latLng.setLatitude(point.latitude);
                            latLng.setLongitude(point.longitude);
                            polyline2.add(latLng);
                        }
                        double minLat = Double.MAX_VALUE;
                        double minLng = Double.MAX_VALUE;
                        double maxLat = -Double.MAX_VALUE;
                        double maxLng = -Double.MAX_VALUE;
                        for (LatLng latLng : polyline2) {
                            double latitude = latLng.getLatitude();
                            double longitude = latLng.getLongitude();
                            minLat = Math.min(minLat, latitude);
                            minLng = Math.min(minLng, longitude);
                            maxLat = Math.max(maxLat, latitude);
                            maxLng = Math.max(maxLng, longitude);
                        }
                        double centerLat = (maxLat + minLat) / 2.0;
                        double centerLng = (maxLng + minLng) / 2.0;
                        if (maxLng < minLng) {
                            centerLng += 180.0;
                        }
                        while (centerLng < -180) {
                            centerLng += 360.0;
                        }
                        while (centerLng > 180) {
                            centerLng -= 360.0;
                        }
                        LatLng center = new LatLng(centerLat, Math.min(Math.max(centerLng, -180.0), 180.0));
                        for (FieldData.FieldGroup polylineGroup : fieldGroups2) {
                            shapeOverlay.drawAreaOutline(canvas, shapeOverlay.buildPolygonPath(polylineGroup.points, projection), true, false);
                        }
                        if (projection.getZoomLevel() <= 18.0d) {
                            shapeOverlay.drawAreaLabel(canvas, projection, field, center, false);
                        } else {
                            for (FieldData.ObstacleGroup value : field.obstacleGroups) {
                                shapeOverlay.drawOutlinedPath(canvas, shapeOverlay.buildRingPath(value.points, projection), false, true);
                                shapeOverlay.drawNodes(canvas, projection, value);
                            }
                            for (FieldData.HeadlandGroup headland : field.headlandGroups) {
                                shapeOverlay.drawLineOutline(canvas, shapeOverlay.buildPolylinePath(headland.points, projection), false, true);
                                shapeOverlay.drawPoints(canvas, projection, headland);
                            }
                            shapeOverlay.drawAreaLabel(canvas, projection, field, center, false);
                        }
                    }
                }
            }
        }
        // Drawn after every field so the route drawing sits above outlines, tracks and labels; it
        // runs even when data.fields is empty.
        this.activeDrawing.draw(canvas, mapView);
    }

    /**
     * Returns the live state object, so a caller that changes state or fields through it sees the
     * change on the next redraw or draw.
     */
    @Override
    public DataMapView.RouteLayerState getData() {
        return this.data;
    }
}
