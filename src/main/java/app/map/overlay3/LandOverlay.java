/*
 * Draws a list of farm lands as an osmdroid map overlay and tests which lands lie under a screen
 * touch. setItems fills the land list; addItem and removeItem set the "current" and "selected"
 * names that drawContent compares with each land's description to choose highlight styles.
 * drawContent stores the projection it is given, which itemsAt then reuses, so itemsAt depends on
 * at least one draw having happened. Below zoom 13 each land is a dot; from zoom 13 each land is
 * culled against the screen and drawn by its field type, with more detail at zooms 14, 18 and 19.
 * Hit tests turn each boundary into a polygon in screen pixels and ask the geometry library
 * whether the touch point lies inside it.
 */
package app.map.overlay3;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.view.MotionEvent;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.ralranix.agri.operation.core.field.FieldEnum;
import com.ralranix.agri.operation.uav.p.base.model.record.FieldProgress;
import com.ralranix.agri.operation.uav.p.base.model.record.LandProgressManager;
import com.ralranix.agri.operation.uav.p.base.model.record.RouteProgress;
import com.xaircraft.support.geo.LatLng;

import java.util.ArrayList;
import java.util.List;

import app.config.ConfigHolder;
import app.config.DebugConfig;
import app.field.FieldData;
import app.map.overlay.base.BaseOverlay;
import app.map.overlay.route.PolygonOverlayPainter;
import app.route.draw.RouteOverlay;
import app.style.MapStyle;
import map.view.PlanMapView;
import app.geo2.AltitudePoint;
import app.geo2.GeoPoint2;
import app.uav.route.planning.UnitFormatter.AreaFormatter;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.util.TextUtils2;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;

/**
 * Holds all drawing state in reusable fields (paths, points, rects, paints), so each draw refills
 * these objects instead of allocating new ones.
 */
public final class LandOverlay extends BaseOverlay implements PlanMapView {
    /**
     * Builds the polygons and points for the pixel-space containment tests in itemsAt and hitTest.
     */
    public final GeometryFactory geometryFactory = new GeometryFactory();
    public final Paint strokePaint = new Paint(1);
    /**
     * Lands in draw order; a land later in the list is painted over earlier ones where they
     * overlap. setItems replaces the whole contents.
     */
    public final ArrayList<FieldData> lands = new ArrayList<>();
    public final PolygonOverlayPainter paintStyle = new PolygonOverlayPainter();
    /**
     * Applied to both paints in the constructor, and to strokePaint again at the start of each
     * near-zoom draw.
     */
    public int color = (int) 4294967295L;
    public final float baseStrokeWidth = 2.0f;
    /**
     * Applied once per near-zoom draw, but each land then resets the stroke width to
     * baseStrokeWidth before it is drawn.
     */
    public float strokeWidth = baseStrokeWidth;
    /**
     * Output buffer for toPixels in toPolygonCoordinates; its values are copied into a new
     * Coordinate straight away, so reusing it for the next point loses nothing.
     */
    public final Point tempPoint = new Point();
    /**
     * Filled only by removeItem, with at most one description; drawContent checks each land
     * against it to set isSelected.
     */
    public final List<String> selectedNames = new ArrayList<>();
    /**
     * Reused for every land's culling outline; it is rewound before each land is traced.
     */
    public Path path = new Path();
    /**
     * Refreshed from the projection on every drawContent call, in both zoom modes.
     */
    public Rect screenRect;
    /**
     * Set by addItem to a land's exact description; a land whose description equals it is drawn as
     * "current".
     */
    public String selectedName;
    public final Paint textPaint = new TextPaint(1);
    /**
     * Result of the most recent hitTest; it is cleared at the start of each call, so it never
     * holds lands from an earlier touch.
     */
    public final ArrayList<FieldData> hitLands = new ArrayList<>();
    /**
     * Projection from the last drawContent call; itemsAt and the far-zoom branch read it.
     */
    public Projection projection;
    public boolean clickable = true;
    /**
     * A land whose createTime equals this value is skipped in the near-zoom branch. With the
     * default of -1, only lands whose createTime is -1 are skipped.
     */
    public long selectedId = -1;

    /**
     * Both paints start with the same colour, and the stroke paint starts with the current stroke
     * width.
     */
    public LandOverlay() {
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setColor(color);
        strokePaint.setColor(color);
        strokePaint.setStrokeWidth(strokeWidth);
    }

    /**
     * Leaves lands unchanged and only sets selectedName: the first land whose description exactly
     * equals the item's becomes current. A null item, or an item whose description matches no
     * land, clears selectedName. For example, if lands hold "North" and "South", passing an item
     * described "South" makes that land current, while passing "south" clears the selection.
     */
    @Override
    public void addItem(FieldData item) {
        if (item != null) {
            FieldData land = null;
            for (FieldData fieldData : lands) {
                // This comparison is null-safe and case-sensitive, and the loop stops at the first
                // match, so duplicate descriptions resolve to the earliest land.
                if (Intrinsics.areEqual(fieldData.description, item.description)) {
                    land = fieldData;
                    break;
                }
            }
            selectedName = land != null ? land.description : null;
        } else {
            selectedName = null;
        }
    }

    /**
     * Replaces selectedNames with at most one description, so earlier selections are always
     * dropped. A null item, or an item that matches no land, leaves the list empty and no land is
     * drawn as selected.
     */
    @Override
    public void removeItem(FieldData item) {
        if (item != null) {
            selectedNames.clear();
            FieldData match = null;
            for (FieldData fieldData : lands) {
                // The match ignores case, and the name stored is the matched land's own spelling.
                // Drawing later compares names with case-sensitive contains.
                if (StringsKt.equals(fieldData.description, item.description, true)) {
                    match = fieldData;
                    break;
                }
            }
            if (match != null) {
                selectedNames.add(match.description);
            }
        } else {
            selectedNames.clear();
        }
    }

    /**
     * Returns every land that has a boundary group containing the touch position, with coordinates
     * truncated to whole pixels. A land is added once for each of its groups that contains the
     * point, so two overlapping groups of one land give two entries. Groups with fewer than three
     * points are skipped because they cannot form a polygon.
     */
    @Override
    public List<FieldData> itemsAt(float touchX, float touchY) {
        int x = (int) touchX;
        int y = (int) touchY;
        // Uses the projection saved by the last drawContent call, not a fresh one from the map
        // view.
        Projection pj = projection;
        List<FieldData> result = new ArrayList<>();
        for (FieldData land : lands) {
            for (FieldData.FieldGroup group : land.fieldGroups) {
                List<FieldData.FieldPoint> points = group.points;
                // Three points become four coordinates once toPolygonCoordinates closes the ring,
                // which is the smallest ring the geometry library accepts for a polygon.
                if (!points.isEmpty() && points.size() >= 3) {
                    Coordinate[] coords = toPolygonCoordinates(pj, points);
                    // The containment test is strict, so a touch exactly on a polygon edge does
                    // not count as a hit.
                    if (geometryFactory.createPolygon(coords).contains(geometryFactory.createPoint(new Coordinate(x, y)))) {
                        result.add(land);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Fills hitLands with the lands under the touch and returns whether there were any. Unlike
     * itemsAt, it takes the projection fresh from the map view and breaks after the first group
     * that contains the point, so each land is added at most once.
     */
    public final boolean hitTest(MotionEvent e, MapView mapView) {
        // When the overlay is disabled, not clickable or has no lands, hitLands is left empty.
        this.hitLands.clear();
        if (isEnabled() && this.clickable && !this.lands.isEmpty()) {
            // Event coordinates are truncated to whole pixels before the test, so a touch at 10.9
            // is tested at 10.
            int x = (int) e.getX();
            int y = (int) e.getY();
            Projection pj = mapView.getProjection();
            for (FieldData land : lands) {
                for (FieldData.FieldGroup group : land.fieldGroups) {
                    List<FieldData.FieldPoint> points = group.points;
                    if (!points.isEmpty() && points.size() >= 3) {
                        Coordinate[] coords = toPolygonCoordinates(pj, points);
                        if (geometryFactory.createPolygon(coords).contains(geometryFactory.createPoint(new Coordinate(x, y)))) {
                            this.hitLands.add(land);
                            // Ends only the group loop; the outer loop goes on, so every land
                            // under the touch is collected, not just the first.
                            break;
                        }
                    }
                }
            }
        }
        return !this.hitLands.isEmpty();
    }

    /**
     * Records the projection and then draws in one of two modes based on zoom. Below 13 it draws a
     * dot per land. From 13 it culls each land against the screen and draws it by field type
     * (STANDER, SPOT or CUSTOM), using isCurrent and isSelected to choose highlight styles. Every
     * draw goes through the shared paintStyle painter and its reused paint and paths.
     */
    @Override
    public void drawContent(Canvas canvas, MapView mapView, Projection pj) {
        PolygonOverlayPainter polygonOverlayPainter = this.paintStyle;
        Context context = mapView.getContext();
        // The painter's highlighted flag works as a once-only guard here: on the first draw the
        // painter's scale is set from the display density, and later draws skip this lookup.
        if (!polygonOverlayPainter.highlighted) {
            Resources resources = context.getResources();
            polygonOverlayPainter.scale = resources.getDisplayMetrics().density;
            polygonOverlayPainter.highlighted = true;
        }
        // Saved before any drawing so that itemsAt can later project its polygons the same way.
        this.projection = pj;
        if (pj.getZoomLevel() < 13) {
            // Far zoom: only a dot at each land's first boundary point
            if (!this.lands.isEmpty()) {
                this.screenRect = pj.getScreenRect();
                Rect currentRect = this.screenRect;
                // A copy of the screen rect, used only for the point-in-screen test below.
                Rect visibleRect = new Rect(currentRect);
                for (int i = 0; i < this.lands.size(); i++) {
                    FieldData land = this.lands.get(i);
                    // Guards both first() calls: taking the first element of an empty list throws,
                    // so lands with no groups, or an empty first group, get no dot.
                    if (!land.fieldGroups.isEmpty() && !CollectionsKt.first(land.fieldGroups).points.isEmpty()) {
                        FieldData.FieldPoint firstPoint = CollectionsKt.first(CollectionsKt.first(land.fieldGroups).points);
                        Projection projection = this.projection;
                        double latitude = firstPoint.latitude;
                        double longitude = firstPoint.longitude;
                        Point pixels = projection.toPixels(new GeoPoint(latitude, longitude), null);
                        // Only the first point's position is tested, so a land that is partly on
                        // screen gets no dot when that point lies off screen.
                        if (visibleRect.contains(pixels.x, pixels.y)) {
                            PolygonOverlayPainter painter = this.paintStyle;
                            painter.shapePaint.setStyle(Paint.Style.FILL);
                            // Style and colour are set again for every dot because shapePaint is
                            // shared and other drawing changes it.
                            painter.shapePaint.setColor((int) 2164260863L);
                            canvas.drawCircle((float) pixels.x, (float) pixels.y, 8.0f, painter.shapePaint);
                        }
                    }
                }
            }
        } else if (!this.lands.isEmpty()) {
            // Near-zoom branch; selection, land type and zoom thresholds decide what each land
            // shows.
            this.screenRect = pj.getScreenRect();
            this.strokePaint.setColor(this.color);
            this.strokePaint.setStrokeWidth(this.strokeWidth);
            Rect currentRect = this.screenRect;
            RectF screenBound = new RectF(currentRect);
            RectF rcSrc = new RectF();
            RectF rcOut = new RectF();
            int size = this.lands.size();
            for (int i = 0; i < size; i++) {
                FieldData land = this.lands.get(i);
                // This land is left out of the near-zoom draw entirely, including its labels and
                // obstacles.
                if (land.createTime != this.selectedId) {
                    // isSelected comes from removeItem's list (case-sensitive contains); isCurrent
                    // comes from addItem's exact name.
                    boolean isSelected = this.selectedNames.contains(land.description);
                    boolean isCurrent = Intrinsics.areEqual(this.selectedName, land.description);
                    this.strokePaint.setStrokeWidth(baseStrokeWidth);
                    boolean canDraw = true;
                    // Culling uses only the first boundary group. A land with no groups keeps
                    // canDraw true, and each type branch then checks the groups again.
                    if (!land.fieldGroups.isEmpty()) {
                        List<FieldData.FieldPoint> outlinePoints = land.fieldGroups.get(0).points;
                        int pointCount = outlinePoints.size();
                        Path outline;
                        // An empty first group gives no outline, so the land is not culled and
                        // goes on to its type branch.
                        if (pointCount == 0) {
                            outline = null;
                        } else {
                            outline = this.path;
                            GeoPoint2 start = outlinePoints.get(0);
                            double latitude = start.getLatitude();
                            double longitude = start.getLongitude();
                            Point point = pj.toPixels(new GeoPoint(latitude, longitude), null);
                            // Rewinding clears the previous land's outline while keeping the path
                            // object for reuse.
                            outline.rewind();
                            outline.moveTo(point.x, point.y);
                            for (int k = 1; k < pointCount; k++) {
                                GeoPoint2 next = outlinePoints.get(k);
                                double nextLatitude = next.getLatitude();
                                double nextLongitude = next.getLongitude();
                                Point nextPoint = pj.toPixels(new GeoPoint(nextLatitude, nextLongitude), null);
                                outline.lineTo(nextPoint.x, nextPoint.y);
                            }
                            outline.close();
                        }
                        if (outline != null) {
                            // For example, with a screen of 0..1080 by 0..1920 and an outline
                            // spanning x 1200..1400, the rectangles do not intersect and neither
                            // contains the other, so the land is skipped.
                            outline.computeBounds(rcSrc, false);
                            rcOut.setEmpty();
                            boolean intersect = rcOut.setIntersect(screenBound, rcSrc);
                            // Skip lands whose outline lies entirely off screen
                            if (!intersect && !screenBound.contains(rcSrc) && !rcSrc.contains(screenBound)) {
                                canDraw = false;
                            }
                        }
                    }
                    if (canDraw) {
                        // Standard lands: filled shape, then progress and reference lines,
                        // obstacles and headlands, then labels, each at its own zoom threshold.
                        if (land.fieldType == FieldEnum.STANDER.getType()) {
                            PolygonOverlayPainter painter = this.paintStyle;
                            Projection pj2 = mapView.getProjection();
                            if (!land.fieldGroups.isEmpty()) {
                                // The painter builds its own screen path from the first group; a
                                // null result skips every drawing step for this land.
                                Path shapePath = painter.buildPath(pj2, land.fieldGroups.get(0).points);
                                if (shapePath != null) {
                                    // The centre of the path's bounds anchors all text labels for
                                    // this land.
                                    shapePath.computeBounds(painter.bounds, false);
                                    float centerX = painter.bounds.centerX();
                                    float centerY = painter.bounds.centerY();
                                    double minZoom = 14;
                                    // At zoom 13 only lands with area of at least 1333.334 are
                                    // filled; from zoom 14 every land is. For example, an area of
                                    // 1000 at zoom 13 draws nothing here.
                                    if (pj2.getZoomLevel() >= minZoom || land.area >= 1333.334d) {
                                        painter.drawShape(canvas, shapePath, isCurrent, isSelected);
                                    }
                                    double detailZoom = 18;
                                    // Everything in this block, including obstacles and headlands,
                                    // appears only from zoom 18.
                                    if (pj2.getZoomLevel() >= detailZoom) {
                                        // Progress and reference lines are drawn only for the
                                        // current or selected land.
                                        if (isSelected || isCurrent) {
                                            painter.shapePaint.setStrokeWidth(painter.density);
                                            if (pj2.getZoomLevel() > minZoom) {
                                                // Progress is looked up by the land's description,
                                                // the same key used for selection.
                                                FieldProgress fieldProgress = LandProgressManager.INSTANCE.get(land.description);
                                                List<FieldData.RefLine> lines = land.workArea.refLines;
                                                List targets = fieldProgress.getTargets();
                                                Path donePath;
                                                // Completed lines are drawn only when there are both
                                                // progress targets and reference lines; otherwise
                                                // donePath stays null and this step is skipped.
                                                if (targets != null && !targets.isEmpty() && lines != null && !lines.isEmpty()) {
                                                    donePath = painter.scratchPath;
                                                    donePath.rewind();
                                                    int lineCount = lines.size();
                                                    for (int k = 0; k < lineCount; k++) {
                                                        // Line k counts as done when target k's first item
                                                        // is nonzero. Lines with no matching target (k at or
                                                        // past the number of targets) are never drawn as
                                                        // done.
                                                        if (k < targets.size() && ((Number) ((RouteProgress.Target) targets.get(k)).getItems().get(0)).intValue() != 0) {
                                                            FieldData.RefLine refLine = lines.get(k);
                                                            if (!refLine.points.isEmpty()) {
                                                                FieldData.RefLinePoint pointF = refLine.points.get(0);
                                                                Point point = pj2.toPixels(new GeoPoint(pointF.latitude, pointF.longitude), null);
                                                                // Each done line starts with moveTo, so separate
                                                                // lines are not joined into one stroke.
                                                                donePath.moveTo((float) point.x, (float) point.y);
                                                                int pointCount = refLine.points.size();
                                                                for (int j = 1; j < pointCount; j++) {
                                                                    FieldData.RefLinePoint p = refLine.points.get(j);
                                                                    Point point2 = pj2.toPixels(new GeoPoint(p.latitude, p.longitude), null);
                                                                    donePath.lineTo((float) point2.x, (float) point2.y);
                                                                }
                                                            }
                                                        }
                                                    }
                                                } else {
                                                    donePath = null;
                                                }
                                                if (donePath != null) {
                                                    RouteOverlay.Companion companion = RouteOverlay.Companion;
                                                    int completedColor = MapStyle.RouteStyle.completedColor;
                                                    // The stroke width is the land's spray width
                                                    // converted from metres to pixels, so a done line
                                                    // shows the covered swath. For example, 5 m at 0.5 m
                                                    // per pixel gives a 10-pixel stroke.
                                                    float metersToPixels = pj2.metersToPixels((float) land.workArea.sprayWidth);
                                                    Paint paint = painter.shapePaint;
                                                    TextUtils2.applyStroke(paint, Paint.Style.STROKE, metersToPixels, completedColor);
                                                    canvas.drawPath(donePath, paint);
                                                }
                                                // Reference lines are drawn in two passes over the
                                                // same points. A segment belongs to the solid pass
                                                // when the point it ends at has type 1, and to the
                                                // dashed pass otherwise.
                                                List<FieldData.RefLine> routeLines = land.workArea.refLines;
                                                if (routeLines != null && !routeLines.isEmpty()) {
                                                    Paint linePaint = painter.shapePaint;
                                                    Path linePath = painter.scratchPath;
                                                    linePath.rewind();
                                                    int lineCount = routeLines.size();
                                                    // Solid segments: points of type 1
                                                    for (int k = 0; k < lineCount; k++) {
                                                        FieldData.RefLine refLine = routeLines.get(k);
                                                        int pointCount = refLine.points.size();
                                                        boolean isFirst = true;
                                                        for (int j = 0; j < pointCount; j++) {
                                                            FieldData.RefLinePoint pointF = refLine.points.get(j);
                                                            Point point = pj2.toPixels(new GeoPoint(pointF.latitude, pointF.longitude), null);
                                                            // For types [_,1,0,1] on points p0..p3, this pass
                                                            // draws p0→p1, moves to p2 and draws p2→p3; the
                                                            // dashed pass below moves to p0, moves to p1, draws
                                                            // p1→p2 and then moves to p3.
                                                            if (isFirst) {
                                                                linePath.moveTo((float) point.x, (float) point.y);
                                                                isFirst = false;
                                                            } else if (pointF.type == 1) {
                                                                linePath.lineTo((float) point.x, (float) point.y);
                                                            } else {
                                                                linePath.moveTo((float) point.x, (float) point.y);
                                                            }
                                                        }
                                                    }
                                                    // The path effect is cleared so that a dash left on
                                                    // the shared paint from an earlier draw does not
                                                    // affect the solid pass.
                                                    linePaint.setPathEffect(null);
                                                    linePaint.setStyle(Paint.Style.STROKE);
                                                    linePaint.setStrokeWidth(painter.density);
                                                    linePaint.setColor(painter.defaultColor);
                                                    canvas.drawPath(linePath, linePaint);
                                                    // The same scratch path is emptied between passes so
                                                    // solid segments are not drawn again dashed.
                                                    linePath.rewind();
                                                    int lineCount2 = routeLines.size();
                                                    // Dashed segments: all other points
                                                    for (int k = 0; k < lineCount2; k++) {
                                                        FieldData.RefLine refLine = routeLines.get(k);
                                                        int pointCount = refLine.points.size();
                                                        boolean isFirst = true;
                                                        for (int j = 0; j < pointCount; j++) {
                                                            FieldData.RefLinePoint pointF = refLine.points.get(j);
                                                            Point point = pj2.toPixels(new GeoPoint(pointF.latitude, pointF.longitude), null);
                                                            if (isFirst) {
                                                                linePath.moveTo((float) point.x, (float) point.y);
                                                                isFirst = false;
                                                            } else if (pointF.type != 1) {
                                                                linePath.lineTo((float) point.x, (float) point.y);
                                                            } else {
                                                                linePath.moveTo((float) point.x, (float) point.y);
                                                            }
                                                        }
                                                    }
                                                    // The pattern is 8 pixels drawn, 8 pixels skipped,
                                                    // with a phase of 1.
                                                    linePaint.setPathEffect(new DashPathEffect(new float[]{8.0f, 8.0f}, 1.0f));
                                                    linePaint.setStyle(Paint.Style.STROKE);
                                                    linePaint.setStrokeWidth(painter.density);
                                                    linePaint.setColor(painter.defaultColor);
                                                    canvas.drawPath(linePath, linePaint);
                                                    // The dash is removed again because later shapes
                                                    // share this paint.
                                                    linePaint.setPathEffect(null);
                                                }
                                            }
                                        }
                                        ConfigHolder configHolder = ConfigHolder.instance;
                                        DebugConfig debugConfig = ConfigHolder.debugConfig;
                                        // Each obstacle group gets its own path and highlight
                                        // draw.
                                        if (!land.obstacleGroups.isEmpty()) {
                                            int obstacleCount = land.obstacleGroups.size();
                                            for (int k = 0; k < obstacleCount; k++) {
                                                painter.drawHighlight(canvas, painter.buildPath(pj2, land.obstacleGroups.get(k).points));
                                            }
                                        }
                                        painter.drawPolygons(canvas, pj2, land.headlandGroups);
                                    }
                                    // Labels need the painter to be enabled and the zoom to be at
                                    // least 18.
                                    boolean showLabel = true;
                                    if (!painter.enabled) {
                                        showLabel = false;
                                    }
                                    if (showLabel && pj2.getZoomLevel() >= detailZoom) {
                                        // From zoom 19 the land shows three rows around the
                                        // centre: "#" plus createTime above, the code in the
                                        // middle and the formatted area below, each offset by
                                        // labelSize × scale. For example, a labelSize of 12 at
                                        // scale 2 places the rows 24 pixels apart.
                                        if (pj2.getZoomLevel() >= 19) {
                                            float labelY = centerY - painter.labelSize * painter.scale;
                                            StringBuilder builder = TextUtils2.builderOf("#");
                                            PolygonOverlayPainter.drawLabel(painter, canvas, centerX, labelY, TextUtils2.appendToString(land.createTime, builder), isCurrent, isSelected, 0.0f, 64);
                                            boolean isEmpty = true;
                                            // An empty code skips only the middle row; the top and
                                            // bottom rows stay in place.
                                            if (!(land.code.length() == 0)) {
                                                isEmpty = false;
                                            }
                                            if (!isEmpty) {
                                                painter.drawText(canvas, centerX, centerY, land.code, isCurrent, isSelected, painter.smallTextSize);
                                            }
                                            float areaY = painter.labelSize * painter.scale + centerY;
                                            String areaText = AreaFormatter.format(land.area);
                                            painter.drawText(canvas, centerX, areaY, areaText, isCurrent, isSelected, painter.smallTextSize);
                                        } else {
                                            // At zoom 18 the text size depends on area: below
                                            // 53333.333… the tiny size is used, otherwise the
                                            // small size. The row offset is scale × textSize, so
                                            // smaller text also sits closer to the centre.
                                            float textSize = land.area < 53333.333333333336 ? painter.tinyTextSize : painter.smallTextSize;
                                            float labelY = centerY - painter.scale * textSize;
                                            StringBuilder builder = TextUtils2.builderOf("#");
                                            painter.drawText(canvas, centerX, labelY, TextUtils2.appendToString(land.createTime, builder), isCurrent, isSelected, textSize);
                                            boolean isEmpty2 = true;
                                            if (!(land.code.length() == 0)) {
                                                isEmpty2 = false;
                                            }
                                            if (!isEmpty2) {
                                                painter.drawText(canvas, centerX, centerY, land.code, isCurrent, isSelected, textSize);
                                            }
                                            float areaY = painter.scale * textSize + centerY;
                                            String areaText2 = AreaFormatter.format(land.area);
                                            painter.drawText(canvas, centerX, areaY, areaText2, isCurrent, isSelected, textSize);
                                        }
                                    }
                                }
                            }
                        } else if (land.fieldType == FieldEnum.SPOT.getType()) {
                            PolygonOverlayPainter painter = this.paintStyle;
                            Projection pj3 = mapView.getProjection();
                            if (!land.fieldGroups.isEmpty()) {
                                Path shapePath = painter.buildPath(pj3, land.fieldGroups.get(0).points);
                                if (shapePath != null) {
                                    painter.drawShape(canvas, shapePath, isCurrent, isSelected);
                                    Paint spotPaint = painter.shapePaint;
                                    // Each boundary group with a reference point can draw a circle
                                    // there, but only for the current or selected land.
                                    if (!land.boundary.isEmpty()) {
                                        FieldProgress fieldProgress = LandProgressManager.INSTANCE.get(land.description);
                                        int groupCount = land.boundary.size();
                                        for (int k = 0; k < groupCount; k++) {
                                            FieldData.BoundaryGroup boundaryGroup = land.boundary.get(k);
                                            AltitudePoint bPoint = boundaryGroup.config.reference;
                                            // Groups without a reference point draw no circle.
                                            if (bPoint != null) {
                                                Point pt = PolygonOverlayPainter.positionToPixels(painter, pj3, bPoint, null, 4);
                                                if (isSelected || isCurrent) {
                                                    FieldData.BoundaryConfig config = boundaryGroup.config;
                                                    double d = config.spacing;
                                                    // A negative spacing skips the circle. Otherwise the
                                                    // radius is spacing plus endOffset, converted from
                                                    // metres to pixels, so a spacing of 3 with an
                                                    // endOffset of 1 gives a 4-metre radius.
                                                    if (d >= 0) {
                                                        float pxBound = pj3.metersToPixels((float) (d + config.endOffset));
                                                        // A completed item k is shown as a filled circle in
                                                        // the completed colour; an unfinished one is shown
                                                        // as an outline in the default colour.
                                                        if (fieldProgress.isItemCompleted(k)) {
                                                            spotPaint.setStyle(Paint.Style.FILL);
                                                            RouteOverlay.Companion companion = RouteOverlay.Companion;
                                                            spotPaint.setColor(MapStyle.RouteStyle.completedColor);
                                                            canvas.drawCircle((float) pt.x, (float) pt.y, pxBound, spotPaint);
                                                        } else {
                                                            spotPaint.setStyle(Paint.Style.STROKE);
                                                            spotPaint.setStrokeWidth(painter.density);
                                                            spotPaint.setColor(painter.defaultColor);
                                                            canvas.drawCircle((float) pt.x, (float) pt.y, pxBound, spotPaint);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    if (!land.obstacleGroups.isEmpty()) {
                                        int obstacleCount = land.obstacleGroups.size();
                                        for (int k = 0; k < obstacleCount; k++) {
                                            painter.drawHighlight(canvas, painter.buildPath(pj3, land.obstacleGroups.get(k).points));
                                        }
                                    }
                                    painter.drawPolygons(canvas, pj3, land.headlandGroups);
                                    if (painter.enabled) {
                                        double latitude = land.area;
                                        double longitude = land.perimeter;
                                        // The label position is a LatLng built from the land's
                                        // area and perimeter fields.
                                        Point labelPoint = PolygonOverlayPainter.positionToPixels(painter, pj3, new LatLng(latitude, longitude), null, 4);
                                        float labelX = labelPoint.x;
                                        float labelY = labelPoint.y;
                                        StringBuilder builder = TextUtils2.builderOf("#");
                                        PolygonOverlayPainter.drawLabel(painter, canvas, labelX, labelY, TextUtils2.appendToString(land.createTime, builder), isCurrent, isSelected, 0.0f, 64);
                                    }
                                }
                            }
                        } else if (land.fieldType == FieldEnum.CUSTOM.getType()) {
                            PolygonOverlayPainter painter = this.paintStyle;
                            Projection pj4 = mapView.getProjection();
                            Paint customPaint = painter.shapePaint;
                            customPaint.setStyle(Paint.Style.STROKE);
                            customPaint.setStrokeWidth(painter.density);
                            customPaint.setColor(painter.defaultColor);
                            if (!land.boundary.isEmpty()) {
                                Path linePath = painter.scratchPath;
                                float lineWidth = pj4.metersToPixels((float) land.workArea.sprayWidth);
                                List targets = LandProgressManager.INSTANCE.get(land.description).getTargets();
                                // The targets are copied into a new list, and each index is
                                // checked against its size before use.
                                ArrayList targetList = new ArrayList<>(targets);
                                int groupCount = land.boundary.size();
                                for (int k = 0; k < groupCount; k++) {
                                    // Each group's path is rewound because it is drawn on its own
                                    // with its own paint settings.
                                    linePath.rewind();
                                    boolean isCommandSelected = false;
                                    // Group k is highlighted when target k's first item equals 1;
                                    // groups beyond the number of targets are never highlighted.
                                    if (k < targetList.size() && ((Number) ((RouteProgress.Target) targetList.get(k)).getItems().get(0)).intValue() == 1) {
                                        isCommandSelected = true;
                                    }
                                    boolean isFirst = true;
                                    for (FieldData.FieldPoint pointF : land.boundary.get(k).points) {
                                        Point pt = PolygonOverlayPainter.positionToPixels(painter, pj4, pointF, null, 4);
                                        if (isFirst) {
                                            linePath.moveTo((float) pt.x, (float) pt.y);
                                            isFirst = false;
                                        } else {
                                            linePath.lineTo((float) pt.x, (float) pt.y);
                                        }
                                    }
                                    customPaint.setStyle(Paint.Style.STROKE);
                                    float width = 2.0f;
                                    if (isCommandSelected) {
                                        customPaint.setColor(painter.homeColor);
                                        // A non-positive spray width falls back to 2 pixels. For
                                        // example, a spray width of 0 m gives a lineWidth of 0, so
                                        // the width stays 2.
                                        if (lineWidth > 0) {
                                            width = lineWidth;
                                        }
                                        customPaint.setStrokeWidth(width);
                                        // The round cap stays set on the shared paint and affects
                                        // later strokes drawn with it.
                                        customPaint.setStrokeCap(Paint.Cap.ROUND);
                                    } else {
                                        customPaint.setStrokeWidth(2.0f);
                                        customPaint.setColor(painter.defaultColor);
                                    }
                                    // shapePaint is the same object as customPaint, so the
                                    // settings made above apply to this draw.
                                    canvas.drawPath(linePath, painter.shapePaint);
                                }
                            }
                            if (!land.obstacleGroups.isEmpty()) {
                                int obstacleCount = land.obstacleGroups.size();
                                for (int k = 0; k < obstacleCount; k++) {
                                    FieldData.ObstacleGroup obstacleGroup = land.obstacleGroups.get(k);
                                    painter.drawHighlight(canvas, painter.buildPath(pj4, obstacleGroup.points));
                                }
                            }
                            painter.drawPolygons(canvas, pj4, land.headlandGroups);
                            // The shape is drawn after the boundary lines, so its outline lies on
                            // top of them.
                            if (!land.fieldGroups.isEmpty()) {
                                Path shapePath = painter.buildPath(pj4, land.fieldGroups.get(0).points);
                                if (shapePath != null) {
                                    painter.drawShape(canvas, shapePath, isCurrent, isSelected);
                                    if (painter.enabled) {
                                        double latitude = land.area;
                                        double longitude = land.perimeter;
                                        Point labelPoint = PolygonOverlayPainter.positionToPixels(painter, pj4, new LatLng(latitude, longitude), null, 4);
                                        float labelX = labelPoint.x;
                                        float labelY = labelPoint.y;
                                        StringBuilder builder = TextUtils2.builderOf("#");
                                        PolygonOverlayPainter.drawLabel(painter, canvas, labelX, labelY, TextUtils2.appendToString(land.createTime, builder), isCurrent, isSelected, 0.0f, 64);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Consumes the long press when a land is under it. With no hit it defers to the base class,
     * and it returns false at once when the overlay is disabled or not clickable.
     */
    @Override
    public boolean onLongPress(MotionEvent e, MapView mapView) {
        if (!isEnabled()) {
            return false;
        }
        if (!this.clickable) {
            return false;
        }
        if (hitTest(e, mapView)) {
            return true;
        }
        return super.onLongPress(e, mapView);
    }

    /**
     * Updates hitLands for the tap but never consumes it, so the event is not stopped here.
     */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent e, MapView mapView) {
        if (!isEnabled()) {
            return false;
        }
        if (!this.clickable) {
            return false;
        }
        hitTest(e, mapView);
        return false;
    }

    /**
     * Replaces the land list; null or empty input leaves it empty. Selection names and selectedId
     * are left as they were.
     */
    @Override
    public void setItems(List<FieldData> list) {
        this.lands.clear();
        if (!(list == null || list.isEmpty())) {
            // The elements are copied into this list, so later changes to the caller's list do not
            // change what is drawn.
            this.lands.addAll(list);
        }
    }

    // Converts the points to rotated screen coordinates, closing the ring with the first point
    public final Coordinate[] toPolygonCoordinates(Projection projection, List<? extends GeoPoint2> list) {
        // The array is one longer than the point list so the ring can be closed. For example,
        // three points give four coordinates, with index 3 equal to index 0. Both callers pass at
        // least three points.
        Coordinate[] coordinates = new Coordinate[(list.size() + 1)];
        int size = list.size();
        for (int i = 0; i < size; i++) {
            GeoPoint2 geoPoint2 = list.get(i);
            // tempPoint receives the projected pixel position. rotateAndScalePoint then applies
            // the map's current rotation and scaling to it, writing the result back into the same
            // Point.
            Point pixelPoint = projection.toPixels(new GeoPoint(geoPoint2.getLatitude(), geoPoint2.getLongitude()), this.tempPoint);
            projection.rotateAndScalePoint(pixelPoint.x, pixelPoint.y, pixelPoint);
            coordinates[i] = new Coordinate(pixelPoint.x, pixelPoint.y);
        }
        // The closing entry is the same Coordinate object as the first one, which satisfies the
        // library's rule that a ring ends where it starts.
        coordinates[list.size()] = coordinates[0];
        return coordinates;
    }
}
