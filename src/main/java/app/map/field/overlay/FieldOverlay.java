/*
 * Draws one field and its route collision markers on an osmdroid map, choosing the drawing steps
 * by the field's type code. draw() first creates its ContextHelper objects and the home icon if
 * they are missing. For standard, spot and custom fields whose first group has at least three
 * points, it paints areas, obstacles, headlands and spray icons, plus type-specific layers, then a
 * label at the outline's bounding-box center. Every step shares the renderer's single Path and
 * Paint, so each step rebuilds the path and resets the paint before drawing. Standard and custom
 * fields then refresh their route drawer's collision points from the task summary and draw the
 * route.
 */
package app.map.field.overlay;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.view.MotionEvent;

import app.field.FieldData;
import app.geo2.GeoPoint2;
import app.land.overlay.FieldPainter;
import app.map.overlay5.MapOverlayBase;
import agri.ugv.route.task.DeviceTask;
import agri.ugv.route.task.RouteResult;
import app.resources2.DrawableRes;
import app.style.MapStyle;
import app.util.ContextHelper;

import com.ralranix.agri.operation.core.field.FieldEnum;
import com.xaircraft.support.geo.LatLng;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;

/**
 * Callers change the drawn content through public state: the field via setField, and the route
 * drawers' tasks, which clearTasks resets.
 */
public final class FieldOverlay extends MapOverlayBase {
    /**
     * Screen position of the latest ACTION_DOWN, read again on ACTION_UP in onTouchEvent to
     * measure how far the finger moved.
     */
    public float downX;
    public float downY;
    /**
     * Field painted on each draw call; while it is null, draw paints nothing and skips the route
     * drawers as well.
     */
    public FieldData field;
    /**
     * Reset to null by clearTasks together with both route drawers' tasks.
     */
    public RouteResult fieldTask;
    /**
     * Time in milliseconds of the latest ACTION_DOWN. Because it starts at construction time, an
     * up event that arrives before any down is measured from creation.
     */
    public long lastDownTime;
    public final Paint fillPaint = new Paint();
    public final Paint strokePaint = new Paint();
    public final float pointRadius = 3.0f;
    /**
     * Route drawer used for standard fields; its errorCrossPoints list is cleared and refilled
     * from the task summary on each draw that finds a DeviceTask.
     */
    public final StandardRouteDrawing standardCollisions = new StandardRouteDrawing();
    /**
     * Route drawer used for custom fields, refreshed the same way as the standard one.
     */
    public final RouteTaskDrawing customCollisions = new RouteTaskDrawing();
    /**
     * Shared painter for all field layers. Its path and paint are single reusable objects, so
     * every layer below rebuilds the path or resets style, color and path effect before drawing.
     */
    public final FieldPainter renderer = new FieldPainter();
    /**
     * Created on the first draw from the map view's context; onTouchEvent returns false for every
     * event until it exists.
     */
    public ContextHelper contextHelper = null;

    /**
     * Sets up the two overlay paints as an anti-aliased 3-pixel stroke and an anti-aliased fill,
     * and starts the tap timer.
     */
    public FieldOverlay() {
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeWidth(3.0f);
        this.strokePaint.setAntiAlias(true);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setAntiAlias(true);
        this.lastDownTime = System.currentTimeMillis();
    }

    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        // Nothing is drawn while the overlay is disabled or when the canvas or map view is
        // missing.
        if (isEnabled() && canvas != null && mapView != null) {
            // Built here because the map view, and with it a Context, only becomes available once
            // drawing starts.
            if (this.contextHelper == null) {
                Context context = mapView.getContext();
                this.contextHelper = new ContextHelper(context);
            }
            FieldData fieldData = this.field;
            if (fieldData != null) {
                FieldPainter renderer = this.renderer;
                // The icon is decoded once and cached on the renderer, so later frames reuse the
                // same bitmap.
                if (renderer.icon == null) {
                    renderer.icon = BitmapFactory.decodeResource(mapView.getResources(), DrawableRes.r_ugv_ic_home);
                }
                if (renderer.contextHelper == null) {
                    Context context = mapView.getContext();
                    renderer.contextHelper = new ContextHelper(context);
                }
                // This frame's projection converts each geographic point to screen pixels; every
                // coordinate below goes through toPixels.
                Projection projection = mapView.getProjection();
                int fieldType = fieldData.fieldType;
                // Each type branch draws only when the first field group has at least three
                // points. A field with fewer points draws no field layers, but standard and custom
                // fields still reach the route step at the end.
                if (fieldType == FieldEnum.STANDER.getType()) {
                    List<FieldData.FieldGroup> fieldGroups = fieldData.fieldGroups;
                    if (!(fieldGroups == null || fieldGroups.isEmpty())) {
                        FieldData.FieldGroup firstGroup = fieldGroups.get(0);
                        if (firstGroup.points.size() >= 3) {
                            // Reference lines: solid pass joins points of type 1 or 2, dashed pass joins the others
                            List<FieldData.RefLine> refLines = fieldData.workArea.refLines;
                            Path path = renderer.path;
                            // rewind empties the shared path so no content from a previous layer
                            // or frame is stroked again.
                            path.rewind();
                            int size = refLines.size();
                            for (int i = 0; i < size; i++) {
                                List<FieldData.RefLinePoint> points = refLines.get(i).points;
                                if (!points.isEmpty()) {
                                    FieldData.RefLinePoint refLinePoint = points.get(0);
                                    // The first point of each reference line starts a new subpath,
                                    // and its own type is not consulted.
                                    Point start = projection.toPixels(new GeoPoint(refLinePoint.latitude, refLinePoint.longitude), null);
                                    path.moveTo(start.x, start.y);
                                    int pointCount = points.size();
                                    for (int j = 1; j < pointCount; j++) {
                                        FieldData.RefLinePoint refLinePoint2 = points.get(j);
                                        int type = refLinePoint2.type;
                                        Point pixels = projection.toPixels(new GeoPoint(refLinePoint2.latitude, refLinePoint2.longitude), null);
                                        // Solid pass: a point of type 1 or 2 adds a segment from
                                        // the previous point; any other type only moves the pen.
                                        // For types [any, 1, 3, 2], this pass draws p0-p1 and
                                        // p2-p3 and leaves p1-p2 for the dashed pass.
                                        if (type != 2 && type != 1) {
                                            path.moveTo(pixels.x, pixels.y);
                                        } else {
                                            path.lineTo(pixels.x, pixels.y);
                                        }
                                    }
                                }
                            }
                            int lineColor = MapStyle.colors.lineColor;
                            Paint paint = renderer.paint;
                            paint.setColor(lineColor);
                            paint.setStyle(Paint.Style.STROKE);
                            paint.setStrokeWidth(MapStyle.dimens.lineWidth);
                            // Clears any dash effect left on the shared paint by an earlier step,
                            // so this pass is drawn solid.
                            paint.setPathEffect(null);
                            canvas.drawPath(path, paint);
                            Path path2 = renderer.path;
                            // The dashed pass reuses the same Path object, so the solid path has
                            // to be drawn before this rewind.
                            path2.rewind();
                            int size2 = refLines.size();
                            for (int i = 0; i < size2; i++) {
                                List<FieldData.RefLinePoint> points = refLines.get(i).points;
                                if (!points.isEmpty()) {
                                    FieldData.RefLinePoint refLinePoint3 = points.get(0);
                                    Point start = projection.toPixels(new GeoPoint(refLinePoint3.latitude, refLinePoint3.longitude), null);
                                    // Each line again begins with moveTo, so separate reference
                                    // lines are never joined to each other.
                                    path2.moveTo(start.x, start.y);
                                    int pointCount = points.size();
                                    for (int j = 1; j < pointCount; j++) {
                                        FieldData.RefLinePoint refLinePoint4 = points.get(j);
                                        int type = refLinePoint4.type;
                                        Point pixels = projection.toPixels(new GeoPoint(refLinePoint4.latitude, refLinePoint4.longitude), null);
                                        // This is the inverse of the solid pass: segments ending
                                        // at a point whose type is neither 1 nor 2 are drawn here.
                                        // As a result, each segment appears in exactly one of the
                                        // two passes.
                                        if (type != 2 && type != 1) {
                                            path2.lineTo(pixels.x, pixels.y);
                                        } else {
                                            path2.moveTo(pixels.x, pixels.y);
                                        }
                                    }
                                }
                            }
                            ContextHelper contextHelper = renderer.contextHelper;
                            if (contextHelper != null) {
                                int dashLineColor = MapStyle.colors.dashLineColor;
                                Paint dashPaint = renderer.paint;
                                dashPaint.setColor(dashLineColor);
                                dashPaint.setStyle(Paint.Style.STROKE);
                                dashPaint.setStrokeWidth(MapStyle.dimens.lineWidth);
                                // Dash intervals of 6 and 2 with a phase converted from 2 dp to
                                // pixels.
                                dashPaint.setPathEffect(new DashPathEffect(new float[]{6.0f, 2.0f}, contextHelper.dpToPx(2.0f)));
                                canvas.drawPath(path2, dashPaint);
                            }
                            // Only the first group's outline determines the label center, even
                            // when the field has more groups.
                            List<FieldData.FieldPoint> outlinePoints = firstGroup.points;
                            // Copies the outline into LatLng objects; the size argument only sets
                            // the list's initial capacity.
                            ArrayList<LatLng> outline = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(outlinePoints, 10));
                            for (FieldData.FieldPoint fieldPoint : outlinePoints) {
                                LatLng latLng = new LatLng();
                                latLng.setLatitude(fieldPoint.latitude);
                                latLng.setLongitude(fieldPoint.longitude);
                                outline.add(latLng);
                            }
                            // Center of the bounding box, longitude wrapped into [-180, 180]
                            double maxLng = -Double.MAX_VALUE;
                            double maxLat = -Double.MAX_VALUE;
                            double minLat = Double.MAX_VALUE;
                            double minLng = Double.MAX_VALUE;
                            for (LatLng position : outline) {
                                double latitude = position.getLatitude();
                                double longitude = position.getLongitude();
                                minLat = Math.min(minLat, latitude);
                                minLng = Math.min(minLng, longitude);
                                maxLat = Math.max(maxLat, latitude);
                                maxLng = Math.max(maxLng, longitude);
                            }
                            // Example: latitudes from 30 to 32 and longitudes from 120 to 121 give
                            // a center of (31, 120.5), which the wrap loops below leave unchanged.
                            double centerLat = (maxLat + minLat) / 2.0;
                            double centerLng = (maxLng + minLng) / 2.0;
                            // 180 degrees are added only when the maximum longitude is below the
                            // minimum; the result is then wrapped.
                            if (maxLng < minLng) {
                                centerLng += 180.0;
                            }
                            // These two loops shift the longitude by whole turns into [-180, 180];
                            // for example, 190 becomes -170.
                            while (centerLng < -180) {
                                centerLng += 360.0;
                            }
                            while (centerLng > 180) {
                                centerLng -= 360.0;
                            }
                            // The final clamp holds the longitude inside [-180, 180]; this center
                            // later anchors the field's feature label.
                            LatLng center = new LatLng(centerLat, Math.min(Math.max(centerLng, -180.0), 180.0));
                            // Each group's area is drawn before its tracks, so the tracks sit on
                            // top of the fill.
                            for (FieldData.FieldGroup fieldGroup : fieldGroups) {
                                renderer.drawArea(canvas, renderer.buildPath(fieldGroup.points, projection), true, true);
                                Object config = fieldGroup.config;
                                // A group's config is used only when it is a PlanningConfig. Any
                                // other config, or a missing track list, leaves the group with no
                                // tracks drawn.
                                FieldData.PlanningConfig planningConfig = config instanceof FieldData.PlanningConfig
                                        ? (FieldData.PlanningConfig) config : null;
                                List<FieldData.Track> tracks;
                                if (planningConfig == null || (tracks = planningConfig.tracks) == null) {
                                    tracks = new ArrayList<>();
                                }
                                for (FieldData.Track track : tracks) {
                                    List<LatLng> trackPoints = track.points;
                                    int trackSize = trackPoints.size();
                                    Path trackPath;
                                    // An empty track produces no path and is skipped for both its
                                    // outline and its label.
                                    if (trackSize <= 0) {
                                        trackPath = null;
                                    } else {
                                        trackPath = renderer.path;
                                        LatLng first = trackPoints.get(0);
                                        // A track path starts at the first point and draws
                                        // straight segments through the remaining points in list
                                        // order.
                                        Point start = projection.toPixels(new GeoPoint(first.getLatitude(), first.getLongitude()), null);
                                        trackPath.rewind();
                                        trackPath.moveTo(start.x, start.y);
                                        for (int i = 1; i < trackSize; i++) {
                                            LatLng latLng = trackPoints.get(i);
                                            Point pixels = projection.toPixels(new GeoPoint(latLng.getLatitude(), latLng.getLongitude()), null);
                                            trackPath.lineTo(pixels.x, pixels.y);
                                        }
                                        // close() joins the last point back to the first, so every
                                        // non-empty track is drawn as a closed shape.
                                        trackPath.close();
                                    }
                                    if (trackPath != null) {
                                        ContextHelper trackHelper = renderer.contextHelper;
                                        if (trackHelper != null) {
                                            Paint trackPaint = renderer.paint;
                                            trackPaint.setPathEffect(null);
                                            boolean closed = track.closed;
                                            int fillColor;
                                            if (closed) {
                                                fillColor = MapStyle.colors.closedTrackColor;
                                            } else {
                                                fillColor = MapStyle.colors.trackFillColor;
                                            }
                                            // Only tracks not marked closed get a filled interior;
                                            // every track then gets the dashed border below.
                                            if (!closed) {
                                                trackPaint.setStyle(Paint.Style.FILL);
                                                trackPaint.setColor(fillColor);
                                                canvas.drawPath(trackPath, trackPaint);
                                            }
                                            // Width, style and dash are set after the fill step,
                                            // so one paint serves both the fill and the border.
                                            trackPaint.setStrokeWidth(MapStyle.dimens.lineWidth);
                                            trackPaint.setStyle(Paint.Style.STROKE);
                                            // Border dashes are 6 dp on and 2 dp off, each
                                            // converted to pixels, with a phase of 8.
                                            trackPaint.setPathEffect(new DashPathEffect(new float[]{trackHelper.dpToPx(6.0f), trackHelper.dpToPx(2.0f)}, 8.0f));
                                            trackPaint.setColor(MapStyle.colors.trackBorderColor);
                                            canvas.drawPath(trackPath, trackPaint);
                                        }
                                        // The label number is the track's 1-based position in its
                                        // group's list, found by indexOf.
                                        int index = tracks.indexOf(track) + 1;
                                        // Track labels are drawn only at zoom level 18 and above.
                                        if (!(projection.getZoomLevel() < 18)) {
                                            Paint labelPaint = renderer.paint;
                                            labelPaint.setPathEffect(null);
                                            // Takes the bounding-box center of the track's points,
                                            // using the same wrap rules as the field outline, so
                                            // the label sits at the middle of the track's extent.
                                            ArrayList<LatLng> trackCopy = new ArrayList<>();
                                            for (LatLng latLng : track.points) {
                                                trackCopy.add(new LatLng(latLng.getLatitude(), latLng.getLongitude()));
                                            }
                                            double trackMaxLat = -Double.MAX_VALUE;
                                            double trackMaxLng = -Double.MAX_VALUE;
                                            double trackMinLat = Double.MAX_VALUE;
                                            double trackMinLng = Double.MAX_VALUE;
                                            for (LatLng position : trackCopy) {
                                                double latitude = position.getLatitude();
                                                double longitude = position.getLongitude();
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
                                            Point labelPoint = projection.toPixels(new GeoPoint(trackCenter.getLatitude(), trackCenter.getLongitude()), null);
                                            // The length text comes from the renderer's formatter
                                            // and is drawn one line below the title.
                                            String lengthText = renderer.formatter.format(track.length);
                                            MapStyle.ColorPalette colorPalette = MapStyle.colors;
                                            labelPaint.setColor(colorPalette.textStrokeColor);
                                            labelPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                                            MapStyle.Dimens dimensions = MapStyle.dimens;
                                            labelPaint.setStrokeWidth(dimensions.textStrokeWidth);
                                            labelPaint.setTextSize(dimensions.textSize);
                                            // Line height in pixels; ascent is negative, so an
                                            // ascent of -30 and a descent of 8 give 38. This is
                                            // the offset of the second text line.
                                            float descent = labelPaint.descent() - labelPaint.ascent();
                                            StringBuilder a2 = new StringBuilder();
                                            a2.append('#');
                                            a2.append(track.createTime);
                                            a2.append('(');
                                            a2.append(index);
                                            a2.append(')');
                                            // The first pass draws both lines in the stroke color
                                            // with FILL_AND_STROKE. The fill pass below then draws
                                            // the same text in the text color on top, producing
                                            // outlined lettering. The title reads like
                                            // "#<createTime>(2)" for the second track.
                                            canvas.drawText(a2.toString(), labelPoint.x, labelPoint.y, labelPaint);
                                            canvas.drawText(lengthText, labelPoint.x, labelPoint.y + descent, labelPaint);
                                            labelPaint.setColor(colorPalette.textColor);
                                            labelPaint.setStyle(Paint.Style.FILL);
                                            StringBuilder a3 = new StringBuilder();
                                            a3.append('#');
                                            a3.append(track.createTime);
                                            a3.append('(');
                                            a3.append(index);
                                            a3.append(')');
                                            canvas.drawText(a3.toString(), labelPoint.x, labelPoint.y, labelPaint);
                                            canvas.drawText(lengthText, labelPoint.x, labelPoint.y + descent, labelPaint);
                                        }
                                    }
                                }
                            }
                            projection.getZoomLevel();
                            // Obstacles, headlands and spray icons are drawn after the areas and
                            // tracks, so they stay visible above them.
                            for (FieldData.ObstacleGroup obstacleGroup : fieldData.obstacleGroups) {
                                renderer.drawBoundary(canvas, renderer.buildRoutePath(obstacleGroup.points, projection), false, true);
                                renderer.drawPoints(canvas, projection, obstacleGroup);
                            }
                            for (FieldData.HeadlandGroup headlandGroup : fieldData.headlandGroups) {
                                renderer.drawTrack(canvas, renderer.buildAreaPath(headlandGroup.points, projection), false, true);
                                renderer.drawNodes(canvas, projection, headlandGroup);
                            }
                            renderer.drawIcons(canvas, projection, fieldData.sprayGroups);
                            // The work line joins only the first two boundary points of the work
                            // area; it is skipped when the list is null or has fewer than two
                            // points.
                            List<LatLng> workPoints = fieldData.workArea.boundaryPoints;
                            Path workPath;
                            if (workPoints == null || workPoints.size() < 2) {
                                workPath = null;
                            } else {
                                workPath = renderer.path;
                                LatLng latLng7 = workPoints.get(0);
                                LatLng latLng8 = workPoints.get(1);
                                Point point5 = projection.toPixels(new GeoPoint(latLng7.getLatitude(), latLng7.getLongitude()), null);
                                Point point6 = projection.toPixels(new GeoPoint(latLng8.getLatitude(), latLng8.getLongitude()), null);
                                workPath.rewind();
                                workPath.moveTo(point5.x, point5.y);
                                workPath.lineTo(point6.x, point6.y);
                            }
                            if (workPath != null) {
                                Paint workPaint = renderer.paint;
                                workPaint.setStyle(Paint.Style.STROKE);
                                workPaint.setStrokeWidth(MapStyle.dimens.lineWidth);
                                workPaint.setPathEffect(null);
                                workPaint.setColor(MapStyle.colors.workLineColor);
                                canvas.drawPath(workPath, workPaint);
                            }
                            // The feature label is drawn last among the field layers, so it stays
                            // above all of them.
                            renderer.drawFeatureLabel(canvas, projection, fieldData, center, true);
                        }
                    }
                } else if (fieldType == FieldEnum.SPOT.getType()) {
                    List<FieldData.FieldGroup> fieldGroups = fieldData.fieldGroups;
                    if (!(fieldGroups == null || fieldGroups.isEmpty())) {
                        FieldData.FieldGroup firstGroup = fieldGroups.get(0);
                        if (firstGroup.points.size() >= 3) {
                            // The same outline copy and bounding-box center calculation as in the
                            // standard branch.
                            List<FieldData.FieldPoint> outlinePoints = firstGroup.points;
                            ArrayList<LatLng> outline = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(outlinePoints, 10));
                            for (FieldData.FieldPoint fieldPoint : outlinePoints) {
                                LatLng latLng = new LatLng();
                                latLng.setLatitude(fieldPoint.latitude);
                                latLng.setLongitude(fieldPoint.longitude);
                                outline.add(latLng);
                            }
                            // Center of the bounding box, longitude wrapped into [-180, 180]
                            double maxLat = -Double.MAX_VALUE;
                            double maxLng = -Double.MAX_VALUE;
                            double minLng = Double.MAX_VALUE;
                            double minLat = Double.MAX_VALUE;
                            for (LatLng position : outline) {
                                double latitude = position.getLatitude();
                                double longitude = position.getLongitude();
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
                            for (FieldData.FieldGroup fieldGroup : fieldGroups) {
                                renderer.drawArea(canvas, renderer.buildPath(fieldGroup.points, projection), true, true);
                            }
                            projection.getZoomLevel();
                            for (FieldData.ObstacleGroup obstacleGroup : fieldData.obstacleGroups) {
                                renderer.drawBoundary(canvas, renderer.buildRoutePath(obstacleGroup.points, projection), false, true);
                                renderer.drawPoints(canvas, projection, obstacleGroup);
                            }
                            for (FieldData.HeadlandGroup headlandGroup : fieldData.headlandGroups) {
                                renderer.drawTrack(canvas, renderer.buildAreaPath(headlandGroup.points, projection), false, true);
                                renderer.drawNodes(canvas, projection, headlandGroup);
                            }
                            // A boundary group becomes a circle only when it has a config with a
                            // reference point; null groups and groups lacking either are skipped.
                            for (FieldData.BoundaryGroup boundaryGroup : fieldData.boundary) {
                                if (boundaryGroup != null) {
                                    FieldData.BoundaryConfig boundaryConfig = boundaryGroup.config;
                                    if (boundaryConfig != null) {
                                        GeoPoint2 circleCenter = boundaryConfig.reference;
                                        if (circleCenter != null) {
                                            // The radius is the config's spacing in meters,
                                            // narrowed to float and converted to pixels at the
                                            // current zoom; a 5 m spacing therefore grows on
                                            // screen as the map zooms in.
                                            float metersToPixels = projection.metersToPixels((float) boundaryConfig.spacing);
                                            Paint circlePaint = renderer.paint;
                                            Point pixels = projection.toPixels(new GeoPoint(circleCenter.getLatitude(), circleCenter.getLongitude()), null);
                                            circlePaint.setPathEffect(null);
                                            MapStyle.ColorPalette colorPalette = MapStyle.colors;
                                            circlePaint.setColor(colorPalette.lineColor);
                                            circlePaint.setStyle(Paint.Style.STROKE);
                                            MapStyle.Dimens dimensions = MapStyle.dimens;
                                            circlePaint.setStrokeWidth(dimensions.circleStrokeWidth);
                                            // The circle is drawn twice: first the outline in
                                            // lineColor, then the interior in circleFillColor on
                                            // top of it.
                                            canvas.drawCircle(pixels.x, pixels.y, metersToPixels, circlePaint);
                                            circlePaint.setColor(colorPalette.circleFillColor);
                                            circlePaint.setStyle(Paint.Style.FILL);
                                            canvas.drawCircle(pixels.x, pixels.y, metersToPixels, circlePaint);
                                            // Circle labels appear only above zoom level 22.
                                            if (projection.getZoomLevel() > 22) {
                                                circlePaint.setTextSize(dimensions.textSize);
                                                circlePaint.setColor(colorPalette.textStrokeColor);
                                                circlePaint.setStrokeWidth(dimensions.textStrokeWidth);
                                                circlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
                                                StringBuilder sb2 = new StringBuilder();
                                                sb2.append('#');
                                                sb2.append(boundaryGroup.createTime);
                                                String sb3 = sb2.toString();
                                                float descent = circlePaint.descent() - circlePaint.ascent();
                                                float measureText = circlePaint.measureText(sb3);
                                                // The text is centered on the circle: x moves left
                                                // by half the measured width and y down by half the
                                                // line height. For example, a width of 40 and a line
                                                // height of 20 draw at (x - 20, y + 10).
                                                float x = pixels.x;
                                                float half = 2;
                                                float halfWidth = measureText / half;
                                                float y = pixels.y;
                                                float halfHeight = descent / half;
                                                // A stroke pass followed by a fill pass gives
                                                // outlined text, as with the track labels.
                                                canvas.drawText(sb3, x - halfWidth, y + halfHeight, circlePaint);
                                                circlePaint.setColor(colorPalette.textColor);
                                                circlePaint.setStyle(Paint.Style.FILL);
                                                canvas.drawText(sb3, pixels.x - halfWidth, pixels.y + halfHeight, circlePaint);
                                            }
                                        }
                                    }
                                }
                            }
                            renderer.drawIcons(canvas, projection, fieldData.sprayGroups);
                            renderer.drawFeatureLabel(canvas, projection, fieldData, center, true);
                        }
                    }
                } else if (fieldType == FieldEnum.CUSTOM.getType()) {
                    List<FieldData.FieldGroup> fieldGroups = fieldData.fieldGroups;
                    if (!(fieldGroups == null || fieldGroups.isEmpty())) {
                        FieldData.FieldGroup firstGroup = fieldGroups.get(0);
                        if (firstGroup.points.size() >= 3) {
                            List<FieldData.FieldPoint> outlinePoints = firstGroup.points;
                            ArrayList<LatLng> outline = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(outlinePoints, 10));
                            for (FieldData.FieldPoint fieldPoint : outlinePoints) {
                                LatLng latLng = new LatLng();
                                latLng.setLatitude(fieldPoint.latitude);
                                latLng.setLongitude(fieldPoint.longitude);
                                outline.add(latLng);
                            }
                            // Center of the bounding box, longitude wrapped into [-180, 180]
                            double maxLat = -Double.MAX_VALUE;
                            double maxLng = -Double.MAX_VALUE;
                            double minLng = Double.MAX_VALUE;
                            double minLat = Double.MAX_VALUE;
                            for (LatLng position : outline) {
                                double latitude = position.getLatitude();
                                double longitude = position.getLongitude();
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
                            for (FieldData.FieldGroup fieldGroup : fieldGroups) {
                                renderer.drawArea(canvas, renderer.buildPath(fieldGroup.points, projection), true, true);
                            }
                            projection.getZoomLevel();
                            for (FieldData.ObstacleGroup obstacleGroup : fieldData.obstacleGroups) {
                                renderer.drawBoundary(canvas, renderer.buildRoutePath(obstacleGroup.points, projection), false, true);
                                renderer.drawPoints(canvas, projection, obstacleGroup);
                            }
                            for (FieldData.HeadlandGroup headlandGroup : fieldData.headlandGroups) {
                                renderer.drawTrack(canvas, renderer.buildAreaPath(headlandGroup.points, projection), false, true);
                                renderer.drawNodes(canvas, projection, headlandGroup);
                            }
                            for (FieldData.BoundaryGroup boundaryGroup : fieldData.boundary) {
                                List<FieldData.FieldPoint> boundaryPoints;
                                Path boundaryPath;
                                // A null or empty group gives no line. Otherwise the path starts
                                // at the first point and then adds a segment to every point in
                                // order, including the first one.
                                if (boundaryGroup != null && (boundaryPoints = boundaryGroup.points).size() != 0) {
                                    boundaryPath = renderer.path;
                                    Point start = projection.toPixels(new GeoPoint(boundaryPoints.get(0).latitude, boundaryPoints.get(0).longitude), null);
                                    boundaryPath.rewind();
                                    boundaryPath.moveTo(start.x, start.y);
                                    for (FieldData.FieldPoint fieldPoint : boundaryPoints) {
                                        Point pixels = projection.toPixels(new GeoPoint(fieldPoint.latitude, fieldPoint.longitude), null);
                                        boundaryPath.lineTo(pixels.x, pixels.y);
                                    }
                                } else {
                                    boundaryPath = null;
                                }
                                if (boundaryPath != null) {
                                    Paint boundaryPaint = renderer.paint;
                                    boundaryPaint.setColor(MapStyle.colors.lineColor);
                                    boundaryPaint.setStyle(Paint.Style.STROKE);
                                    boundaryPaint.setStrokeWidth(MapStyle.dimens.lineWidth);
                                    canvas.drawPath(boundaryPath, boundaryPaint);
                                }
                                // A null group yields an empty list, so its vertex loop draws
                                // nothing.
                                List<FieldData.FieldPoint> vertices = boundaryGroup != null ? boundaryGroup.points : new ArrayList<FieldData.FieldPoint>();
                                int vertexCount = vertices.size();
                                Paint vertexPaint = renderer.paint;
                                float vertexRadius = MapStyle.dimens.vertexRadius;
                                for (int i = 0; i < vertexCount; i++) {
                                    FieldData.FieldPoint vertex = vertices.get(i);
                                    Point pixels = projection.toPixels(new GeoPoint(vertex.latitude, vertex.longitude), null);
                                    vertexPaint.setStyle(Paint.Style.FILL);
                                    vertexPaint.setColor(MapStyle.colors.vertexColor);
                                    // Each vertex gets a filled dot of vertexRadius pixels in
                                    // vertexColor.
                                    canvas.drawCircle(pixels.x, pixels.y, vertexRadius, vertexPaint);
                                }
                            }
                            renderer.drawIcons(canvas, projection, fieldData.sprayGroups);
                            renderer.drawFeatureLabel(canvas, projection, fieldData, center, true);
                        }
                    }
                }
                // Route drawing runs after the field layers, so routes and collision markers
                // appear above the field; spot fields get no route.
                int currentType = fieldData.fieldType;
                if (currentType == FieldEnum.STANDER.getType()) {
                    StandardRouteDrawing standard = this.standardCollisions;
                    RouteResult standardTask = standard.taskDrawer;
                    // Collision points are refreshed only when the drawer's task is a DeviceTask.
                    // Otherwise the previous points stay and the route is still drawn.
                    DeviceTask task = standardTask instanceof DeviceTask ? (DeviceTask) standardTask : null;
                    if (task != null) {
                        // The list is cleared first, so collisions from an earlier task or frame
                        // do not linger.
                        standard.errorCrossPoints.clear();
                        // The summary value is read as a List; items that are not GeoPoint2 are
                        // skipped, and the rest are copied into new LatLng objects.
                        Object collisions = task.summary.get("collisions");
                        if (collisions != null) {
                            List<?> list = (List<?>) collisions;
                            int size = list.size();
                            for (int i = 0; i < size; i++) {
                                Object item = list.get(i);
                                GeoPoint2 position = item instanceof GeoPoint2 ? (GeoPoint2) item : null;
                                if (position != null) {
                                    standard.errorCrossPoints.add(new LatLng(position.getLatitude(), position.getLongitude()));
                                }
                            }
                        }
                    }
                    // The drawer receives the canvas and map view only after its collision points
                    // are refreshed.
                    this.standardCollisions.drawRoute(canvas, mapView);
                } else if (currentType == FieldEnum.CUSTOM.getType()) {
                    RouteTaskDrawing custom = this.customCollisions;
                    RouteResult customTask = custom.taskDrawer;
                    // Same refresh as in the standard branch, applied to the custom route drawer.
                    DeviceTask task = customTask instanceof DeviceTask ? (DeviceTask) customTask : null;
                    if (task != null) {
                        custom.errorCrossPoints.clear();
                        Object collisions = task.summary.get("collisions");
                        if (collisions != null) {
                            List<?> list = (List<?>) collisions;
                            int size = list.size();
                            for (int i = 0; i < size; i++) {
                                Object item = list.get(i);
                                GeoPoint2 position = item instanceof GeoPoint2 ? (GeoPoint2) item : null;
                                if (position != null) {
                                    custom.errorCrossPoints.add(new LatLng(position.getLatitude(), position.getLongitude()));
                                }
                            }
                        }
                    }
                    this.customCollisions.drawRoute(canvas, mapView);
                }
            }
        }
    }

    /**
     * The new field takes effect on the next draw; passing null stops field and route drawing.
     */
    public final void setField(FieldData fieldData) {
        this.field = fieldData;
    }

    /**
     * Detaches the tasks from both route drawers and from the overlay, so later draws find no
     * DeviceTask and skip the collision refresh.
     */
    public final void clearTasks(RouteResult task) {
        this.standardCollisions.taskDrawer = null;
        this.customCollisions.taskDrawer = null;
        this.fieldTask = null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent, MapView mapView) {
        // Until the first draw creates contextHelper, events return false without reaching the
        // base overlay.
        if (this.contextHelper != null) {
            switch (motionEvent.getAction()) {
                // ACTION_DOWN: remembers the time and position for the tap check on release.
                case 0:
                    this.lastDownTime = System.currentTimeMillis();
                    this.downX = motionEvent.getX();
                    this.downY = motionEvent.getY();
                    break;
                // ACTION_UP: a release within 300 ms whose horizontal travel is under 8 dp passes
                // the tap check. For example, if 8 dp converts to 16 px, a 20 px drift fails it.
                case 1:
                    float x = motionEvent.getX();
                    float y = motionEvent.getY();
                    if (System.currentTimeMillis() - this.lastDownTime < 300 && Math.abs(x - this.downX) < this.contextHelper.dpToPx(8.0f)) {
                        Math.abs(y - this.downY);
                        this.contextHelper.dpToPx(8.0f);
                        break;
                    }
                    break;
            }
            // Once contextHelper exists, every event is handed to the base overlay and its result
            // is returned.
            return super.onTouchEvent(motionEvent, mapView);
        }
        return false;
    }
}
