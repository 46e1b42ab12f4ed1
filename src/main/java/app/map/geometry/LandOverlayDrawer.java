/*
 * Renders land records onto an osmdroid map canvas: boundaries, split regions, obstacles, no-spray
 * areas, reference and direction lines, records, markers and text labels. drawLand is the entry
 * point. It checks the land type and first boundary, and takes a label anchor from that boundary's
 * bounding box. It then calls the build*Path helpers to project lat/lng points into screen pixels,
 * and the draw* helpers to paint the results. The helpers share one Paint, one Path and one Point
 * owned by this drawer, so each step sets the paint state it needs and must draw a built path
 * before the next one is built. Which detail layers appear depends on the zoom level and on
 * whether the land is selected.
 */
package app.map.geometry;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

import app.resource.MappingDrawableRes;
import app.style.MapStyle;
import app.util.ContextHelper;
import kotlin.collections.CollectionsKt;
import app.util.ByteConverter;
import app.geo2.GeoPoint2;
import app.unit.AreaUnit;
import app.unit.AreaUnits;
import app.util.TextUtils2;

import com.ralranix.agri.mapping.mapping.enums.LandEnum;
import com.ralranix.cloud.agri.model.LandBean;
import com.xaircraft.support.geo.LatLng;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;

public final class LandOverlayDrawer {
    /**
     * A single Paint reused by every draw step. Its style, color, stroke width, text size and path
     * effect carry over from one call to the next. That is why each step resets what it relies on,
     * above all the path effect, since the dashed steps leave a DashPathEffect installed.
     */
    public final Paint paint;
    /**
     * A single Path reused by the build*Path helpers and by the inline path code in drawLand. A
     * returned path stays valid only until the next build rewinds it, so callers draw it first.
     */
    public final Path path;
    /**
     * Reused as the output point when the first vertex of each built path is projected, which
     * saves one allocation per path. The other vertices get a new Point from toPixels.
     */
    public final Point point;
    /**
     * Converts dp values to pixels for the dash lengths and for the marker label offset.
     */
    public final ContextHelper density;
    public final AreaUnit areaFormatter;
    /**
     * Decoded once in the constructor, then drawn centered on the first point of each marker.
     */
    public final Bitmap homeIcon;

    /**
     * Creates the shared drawing objects once, so repeated draws for many lands allocate no Paint
     * or Path of their own.
     */
    public LandOverlayDrawer(Context context) {
        paint = new Paint();
        path = new Path();
        point = new Point();
        density = new ContextHelper(context);
        // Read once. If another unit is selected later, this drawer keeps the one it
        // got here.
        areaFormatter = AreaUnits.manager.selected;
        // Smooths the edges of every path, circle and text drawn with the shared paint; no later
        // step turns this off.
        paint.setAntiAlias(true);
        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), MappingDrawableRes.mapping_ic_home);
        homeIcon = bmp;
    }

    /**
     * Draws one obstacle polygon as an optional fill with an outline on top. A null path, which
     * the build helpers return for an empty point list, draws nothing. When fill is true, the
     * empty flag picks the selected fill color over the normal one. drawLand always passes false
     * for empty, so there the normal fill is used and the land_half_transparent value decides
     * whether any fill is drawn.
     */
    public final void drawObstacle(Canvas canvas, Path path, boolean empty, boolean fill) {
        if (path == null) {
            return;
        }
        int landFill;
        Paint paint = this.paint;
        // Clears any dash pattern that reference lines or split regions left on the shared paint,
        // so the obstacle draws solid.
        paint.setPathEffect(null);
        if (fill) {
            if (empty) {
                landFill = MapStyle.colors.landFillSelected;
            } else {
                landFill = MapStyle.colors.landFill;
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(landFill);
            canvas.drawPath(path, paint);
        }
        // The outline is drawn after the fill so it stays visible on top of it.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(MapStyle.dimens.obstacleStroke);
        paint.setColor(MapStyle.colors.landStroke);
        canvas.drawPath(path, paint);
    }

    /**
     * Draws one boundary polygon. Here the empty flag, not a separate fill flag, turns the fill
     * on. The outline is always drawn. When highlight is true, the same outline is stroked a
     * second time in the highlight color, covering the normal stroke color.
     */
    public final void drawBoundary(Canvas canvas, Path path, boolean empty, boolean highlight) {
        if (path == null) {
            return;
        }
        int boundaryFill;
        Paint paint = this.paint;
        paint.setPathEffect(null);
        if (empty) {
            boundaryFill = MapStyle.colors.boundaryFill;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(boundaryFill);
            // The outline stroke below sets this same width again.
            paint.setStrokeWidth(MapStyle.dimens.thinStroke);
            canvas.drawPath(path, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(MapStyle.dimens.thinStroke);
        paint.setColor(MapStyle.colors.boundaryStroke);
        canvas.drawPath(path, paint);
        if (highlight) {
            paint.setColor(MapStyle.colors.highlight);
            canvas.drawPath(path, paint);
        }
    }

    /**
     * Draws the land's id, name and area around the pixel of the given geographic point, and only
     * from zoom 18 up. LandLabelTask itself draws only above zoom 20, so text actually appears
     * only above 20. A land with no bounds, or whose first bound has fewer than three points, gets
     * no label.
     */
    public final void drawLandLabel(Canvas canvas, Projection projection, LandBean land, GeoPoint2 point, boolean selected) {
        if (projection.getZoomLevel() < 18) {
            return;
        }
        List<LandBean.BoundBean> bounds = land.getBounds();
        if (!bounds.isEmpty()) {
            LandBean.BoundBean first_bound = bounds.get(0);
            if (first_bound.getPoints().size() < 3) {
                return;
            }
            final Point pixel = projection.toPixels(new GeoPoint(point.getLatitude(), point.getLongitude()), null);
            Paint paint = this.paint;
            final long id = land.getId();
            String name = land.getName();
            // A missing name becomes an empty line, so drawText still receives a string.
            String str = name == null ? "" : name;
            // The area shown is the first bound's area, formatted with the unit captured when this
            // drawer was built.
            final String area_size = areaFormatter.format(first_bound.getExtends().getArea_size());
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setColor(MapStyle.colors.labelStroke);
            paint.setStrokeWidth(MapStyle.dimens.labelStrokeWidth);
            paint.setTextSize(MapStyle.dimens.labelTextSize);
            paint.setPathEffect(null);
            // The width is measured from the id digits alone. It is then used to shift all three
            // lines, so every line starts at the same x whatever its own length.
            final float measureText = paint.measureText(String.valueOf(id));
            // Full line height, from the highest point above the baseline to the lowest below it;
            // this is the vertical gap between the three lines.
            final float descent = paint.descent() - paint.ascent();
            // The task keeps a reference to the shared paint, so each run draws with whatever
            // settings the paint has at that time.
            LandLabelTask landLabelTask = new LandLabelTask(
                    projection,
                    canvas,
                    id,
                    pixel,
                    measureText,
                    descent,
                    paint,
                    str,
                    area_size
            );
            // First pass: thick FILL_AND_STROKE text in the stroke color forms a halo behind the
            // letters.
            landLabelTask.run();
            // The second run draws the same text as plain fill on top: in the highlight color for
            // a selected land, and the normal label color otherwise.
            if (selected) {
                paint.setColor(MapStyle.colors.highlight);
            } else {
                paint.setColor(MapStyle.colors.labelFill);
            }
            paint.setStyle(Paint.Style.FILL);
            landLabelTask.run();
        }
    }

    /**
     * Draws a home icon on the first point of each marker and, above zoom 18, the marker id beside
     * it. Markers with no points are skipped, and an empty list returns before the paint is
     * touched.
     */
    public final void drawMarkers(Canvas canvas, Projection projection, List<LandBean.MarkerBean> list) {
        if (list.isEmpty()) {
            return;
        }
        Paint paint = this.paint;
        paint.setPathEffect(null);
        for (LandBean.MarkerBean land_mark : list) {
            List<LandBean.PointBean> points = land_mark.getPoints();
            if (!points.isEmpty()) {
                LandBean.PointBean pointBean = points.get(0);
                Point pixel = projection.toPixels(new GeoPoint(pointBean.getLat(), pointBean.getLng()), null);
                // The icon is centered on the point using integer halves of its size. A 48 x 48
                // icon at pixel (300, 400) is drawn with its top-left corner at (276, 376).
                canvas.drawBitmap(homeIcon, (float) (pixel.x - (homeIcon.getWidth() / 2)), (float) (pixel.y - (homeIcon.getHeight() / 2)), paint);
                // The icon is drawn at every zoom; only the id text is limited to zoom levels
                // above 18.
                if (projection.getZoomLevel() <= 18) {
                    continue;
                }
                paint.setTextSize(MapStyle.dimens.labelTextSize);
                paint.setStrokeWidth(MapStyle.dimens.labelStrokeWidth);
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                paint.setColor(MapStyle.colors.labelStroke);
                // The text baseline starts 10 dp to the right of and below the marker point, away
                // from the icon's center.
                float px = density.dpToPx(10f);
                float f = (float) pixel.x;
                float f2 = (float) pixel.y;
                // Outline pass in the stroke color. A fill pass follows with the same text and
                // position, giving outlined text.
                canvas.drawText(String.valueOf(land_mark.getId()), f + px, f2 + px, paint);
                paint.setColor(MapStyle.colors.labelFill);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawText(String.valueOf(land_mark.getId()), f + px, f2 + px, paint);
            }
        }
    }

    /**
     * Uses the same fill-then-outline scheme as drawObstacle, with the no-spray colors and stroke
     * width. The empty flag picks the selected fill color, and the fill flag turns the fill on.
     */
    public final void drawNoSprayArea(Canvas canvas, Path path, boolean empty, boolean fill) {
        if (path == null) {
            return;
        }
        int noSprayFill;
        Paint paint = this.paint;
        paint.setPathEffect(null);
        if (fill) {
            if (empty) {
                noSprayFill = MapStyle.colors.noSprayFillSelected;
            } else {
                noSprayFill = MapStyle.colors.noSprayFill;
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(noSprayFill);
            canvas.drawPath(path, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(MapStyle.dimens.noSprayWidth);
        paint.setColor(MapStyle.colors.noSprayStroke);
        canvas.drawPath(path, paint);
    }

    /**
     * Marks every vertex of a no-spray area with a filled dot of pointRadius pixels. A null point
     * list draws nothing and leaves the paint as it was.
     */
    public final void drawNoSprayPoints(Canvas canvas, Projection projection, LandBean.NoSprayBean list) {
        List<LandBean.PointBean> points = list.getPoints();
        if (points != null) {
            int size = points.size();
            Paint paint = this.paint;
            paint.setPathEffect(null);
            float noSprayPoint = MapStyle.dimens.pointRadius;
            for (int i = 0; i < size; i++) {
                LandBean.PointBean pointBean = points.get(i);
                Point pixel = projection.toPixels(new GeoPoint(pointBean.getLat(), pointBean.getLng()), null);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(MapStyle.colors.noSprayPoint);
                canvas.drawCircle((float) pixel.x, (float) pixel.y, noSprayPoint, paint);
            }
        }
    }

    /**
     * Projects a boundary's lat/lng points to screen pixels and joins them into a closed polygon
     * in the shared path, which it returns. An empty list returns null and leaves the shared path
     * unchanged. For example, three points give a triangle, because close adds the edge from the
     * last vertex back to the first.
     */
    public final Path buildBoundaryPath(List<LandBean.PointBean> boundary, Projection projection) {
        int perimeter = boundary.size();
        if (perimeter <= 0) {
            return null;
        }
        Path path = this.path;
        LandBean.PointBean pointBean = boundary.get(0);
        // The first vertex is written into the reused point field, which toPixels fills and
        // returns.
        Point point = projection.toPixels(new GeoPoint(pointBean.getLat(), pointBean.getLng()), this.point);
        // Rewind empties whatever the previous build left in the shared path and keeps its storage
        // for reuse.
        path.rewind();
        path.moveTo((float) point.x, (float) point.y);
        for (int i = 1; i < perimeter; i++) {
            LandBean.PointBean point3 = boundary.get(i);
            Point point5 = projection.toPixels(new GeoPoint(point3.getLat(), point3.getLng()), null);
            path.lineTo((float) point5.x, (float) point5.y);
        }
        path.close();
        return path;
    }

    /**
     * Uses the same projection and closing as buildBoundaryPath, for a no-spray area; the result
     * also lives in the shared path.
     */
    public final Path buildNoSprayPath(List<LandBean.PointBean> points, Projection projection) {
        int perimeter = points.size();
        if (perimeter <= 0) {
            return null;
        }
        Path path = this.path;
        LandBean.PointBean pointBean = points.get(0);
        Point pnt = projection.toPixels(new GeoPoint(pointBean.getLat(), pointBean.getLng()), this.point);
        path.rewind();
        path.moveTo((float) pnt.x, (float) pnt.y);
        for (int i = 1; i < perimeter; i++) {
            LandBean.PointBean point3 = points.get(i);
            Point point5 = projection.toPixels(new GeoPoint(point3.getLat(), point3.getLng()), null);
            path.lineTo((float) point5.x, (float) point5.y);
        }
        path.close();
        return path;
    }

    /**
     * Does the same as buildBoundaryPath for an obstacle. Every build rewinds the one shared path,
     * so callers must draw this result before building another.
     */
    public final Path buildObstaclePath(List<LandBean.PointBean> points, Projection projection) {
        int size = points.size();
        if(size <= 0) {
            return null;
        }

        Path path = this.path;
        LandBean.PointBean pointBean = points.get(0);
        Point point = projection.toPixels(new GeoPoint(pointBean.getLat(), pointBean.getLng()), this.point);
        path.rewind();
        path.moveTo(point.x, point.y);
        for(int i = 1; i < size; ++i) {
            pointBean = points.get(i);
            Point point1 = projection.toPixels(new GeoPoint(pointBean.getLat(), pointBean.getLng()), null);
            path.lineTo(point1.x, point1.y);
        }

        path.close();
        return path;
    }

    /**
     * Draws one land according to its type. STANDER, SPOT and CUSTOM each have a branch, and any
     * other type draws nothing. Each branch needs non-null, non-empty bounds whose first bound has
     * at least three points, and uses that bound's bounding-box center as the label anchor. It
     * then draws every bound, adds obstacles and no-spray areas above zoom 18 or when the land is
     * selected, adds the selection-only details, and finishes with the label.
     */
    public void drawLand(Canvas canvas, MapView mapView, LandBean land, boolean selected) {
        Projection projection = mapView.getProjection();
        int land_type = land.getType();
        // STANDER lands get reference lines when selected, then boundaries with their split
        // regions, then the common detail layers.
        if (land_type == LandEnum.STANDER.getType()) {
            List<LandBean.BoundBean> bound = land.getBounds();
            if (bound != null && !bound.isEmpty()) {
                LandBean.BoundBean center = bound.get(0);
                if (center.getPoints().size() >= 3) {
                    if (selected) {
                        // Reference lines are drawn in two passes over the same points: solid
                        // segments first, dashed segments after. Each segment's style depends on
                        // the type of the point it ends at.
                        List<LandBean.RefLineBean> getterExts = land.getExtends().getReference_lines();
                        Path path = this.path;
                        path.rewind();
                        int reflineSize = getterExts.size();
                        for(int i = 0; i < reflineSize; i++) {
                            LandBean.RefLineBean ref_line = getterExts.get(i);
                            List<LandBean.RefPointBean> ref_point = ref_line.getPoints();
                            if(!ref_point.isEmpty()) {
                                LandBean.RefPointBean ref_start = ref_point.get(0);
                                Point pnt_start = projection.toPixels(new GeoPoint(ref_start.getLat(), ref_start.getLng()), null);
                                path.moveTo(pnt_start.x, pnt_start.y);
                                int pntNum = ref_point.size();
                                for(int i1 = 1; i1 < pntNum; i1++) {
                                    LandBean.RefPointBean ref_point_ele = ref_point.get(i1);
                                    int className = ref_point_ele.getType();
                                    Point pnt_ele = projection.toPixels(new GeoPoint(ref_point_ele.getLat(), ref_point_ele.getLng()), null);
                                    // A segment ending at a point of type 1 or 2 goes into the
                                    // solid path. Any other type only moves the pen, leaving that
                                    // segment to the dashed pass. Example: if the points after the
                                    // first have types 1, 0 and 2, the segments are solid, dashed
                                    // and solid.
                                    if(className == 2 || className == 1) {
                                        path.lineTo(pnt_ele.x, pnt_ele.y);
                                        continue;
                                    }
                                    path.moveTo(pnt_ele.x, pnt_ele.y);
                                }
                            }
                        }

                        int referenceLine = MapStyle.colors.primaryLine;
                        Paint linePaint = this.paint;
                        linePaint.setColor(referenceLine);
                        linePaint.setStyle(Paint.Style.STROKE);
                        linePaint.setStrokeWidth(MapStyle.dimens.thinStroke);
                        linePaint.setPathEffect(null);
                        // These lines are drawn before the boundaries below, so boundary fills
                        // painted later cover them where the two overlap.
                        canvas.drawPath(path, linePaint);

                        // The solid path is already on the canvas, so the shared path can be
                        // rewound and reused for the dashed pass.
                        Path path_dash = this.path;
                        path_dash.rewind();
                        int dashLineSize = getterExts.size();
                        for(int i1 = 0; i1 < dashLineSize; i1++) {
                            List<LandBean.RefPointBean> pointRef = getterExts.get(i1).getPoints();
                            if(!pointRef.isEmpty()) {
                                LandBean.RefPointBean refPoint = pointRef.get(0);
                                Point p = projection.toPixels(new GeoPoint(refPoint.getLat(), refPoint.getLng()), null);
                                path_dash.moveTo(p.x, p.y);

                                int size3 = pointRef.size();
                                for(int i3 = 1; i3 < size3; i3++) {
                                    LandBean.RefPointBean point_ele = pointRef.get(i3);
                                    int eleType = point_ele.getType();
                                    Point pnt_ele2 = projection.toPixels(new GeoPoint(point_ele.getLat(), point_ele.getLng()), null);
                                    // Mirror of the solid pass: points of type 1 and 2 only move
                                    // the pen, and every other type draws a dashed segment to it.
                                    if(eleType == 2 || eleType == 1) {
                                        path_dash.moveTo(pnt_ele2.x, pnt_ele2.y);
                                        continue;
                                    }

                                    path_dash.lineTo(pnt_ele2.x, pnt_ele2.y);
                                }
                            }
                        }

                        int dashColor = MapStyle.colors.referenceLineDashed;
                        Paint dashPaint = this.paint;
                        dashPaint.setColor(dashColor);
                        dashPaint.setStyle(Paint.Style.STROKE);
                        dashPaint.setStrokeWidth(MapStyle.dimens.thinStroke);
                        // Dashes are 6 pixels on and 2 off, with their start shifted by 2 dp. The
                        // effect stays on the shared paint until a later step clears it.
                        dashPaint.setPathEffect(new DashPathEffect(new float[]{6f, 2f}, this.density.dpToPx(2f)));
                        canvas.drawPath(path_dash, dashPaint);
                    }

                    /// Collect the boundary points as LatLng.
                    List<LandBean.PointBean> boundPoints = center.getPoints();
                    // The capacity hint comes from the list size, with 10 used when the size is
                    // not known.
                    List<LatLng> latLngList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(boundPoints, 10));
                    for (LandBean.PointBean pointBean : boundPoints) {
                        LatLng point_element = new LatLng();
                        point_element.setLatitude(pointBean.getLat());
                        point_element.setLongitude(pointBean.getLng());
                        latLngList.add(point_element);
                    }

                    /// Calculate the center of the land.
                    double boundingBoxBottomLeftLat = Double.MAX_VALUE;
                    // The minimums start at the largest double and the maximums at its negative,
                    // so the first point sets all four bounds. The first bound has at least three
                    // points here, so the start values are always replaced.
                    double boundingBoxBottomLeftLon = Double.MAX_VALUE;
                    double boundingBoxTopRightLon = -1.7976931348623157E308;
                    double boundingBoxTopRightLat = -1.7976931348623157E308;
                    for (GeoPoint2 point_element : latLngList) {
                        double lat = point_element.getLatitude();
                        double lon = point_element.getLongitude();
                        boundingBoxBottomLeftLat = Math.min(boundingBoxBottomLeftLat, lat);
                        boundingBoxBottomLeftLon = Math.min(boundingBoxBottomLeftLon, lon);
                        boundingBoxTopRightLat = Math.max(boundingBoxTopRightLat, lat);
                        boundingBoxTopRightLon = Math.max(boundingBoxTopRightLon, lon);
                    }

                    // This is the center of the bounding box, not the polygon's centroid. Points
                    // at longitudes 10 and 12 and latitudes 50 and 52 give the center (51, 11).
                    // Only the first bound's points count, even when the land has several bounds.
                    double centerLat = (boundingBoxTopRightLat + boundingBoxBottomLeftLat) / 2.0D;
                    double centerLon = (boundingBoxTopRightLon + boundingBoxBottomLeftLon) / 2.0D;

                    // Wrap the center longitude into [-180, 180].
                    if (boundingBoxTopRightLon < boundingBoxBottomLeftLon) {
                        centerLon += 180.0D;
                    }

                    while (centerLon < -180.0D) {
                        centerLon += 360.0D;
                    }

                    while (centerLon > 180.0D) {
                        centerLon -= 360.0D;
                    }

                    // Latitude is passed through unchanged; only the longitude is clamped into the
                    // map's range before the anchor is built.
                    LatLng landCenter = new LatLng(centerLat, Math.min(Math.max(centerLon, -180.0D), 180.0D));
                    // Every bound is drawn, each followed by its own split regions. A bound's
                    // regions therefore sit above it, but the next bound's fill may cover them.
                    Iterator splitRegion = bound.iterator();

                    while (splitRegion.hasNext()) {
                        LandBean.BoundBean boundBean = (LandBean.BoundBean) splitRegion.next();
                        Path bounds_path = this.buildBoundaryPath(boundBean.getPoints(), projection);
                        // The flag is passed as drawBoundary's empty argument, so a true value
                        // turns on the boundary fill. It is fetched again for every bound.
                        boolean isTransparent = ByteConverter.getBoolean(mapView.getContext(), "land_half_transparent", true);
                        this.drawBoundary(canvas, bounds_path, isTransparent, selected);
                        List<LandBean.SplitRegionBean> splitRegionInfo = boundBean.getExtends().getSplit_regions();
                        Iterator regionIterator = splitRegionInfo.iterator();

                        while (regionIterator.hasNext()) {
                            LandBean.SplitRegionBean splitRegion1 = (LandBean.SplitRegionBean) regionIterator.next();
                            List<LandBean.RegionPoint> points = splitRegion1.getPoints();
                            int splitRegionLength = points.size();
                            Path regionPath;
                            // An empty region yields no path and is skipped. It still counts
                            // toward later regions' numbers, because numbering comes from the list
                            // position.
                            if (splitRegionLength <= 0) {
                                regionPath = null;
                            } else {
                                // Region paths are also built in the shared path. The bound has
                                // already been drawn at this point, so its path is no longer
                                // needed.
                                Path splitRegionPath = this.path;
                                LandBean.RegionPoint regionPoint = points.get(0);
                                // Unlike in the build helpers, every vertex here gets a fresh
                                // Point, the first one included.
                                Point point = projection.toPixels(new GeoPoint(regionPoint.getLat(), regionPoint.getLng()), null);
                                splitRegionPath.rewind();
                                splitRegionPath.moveTo(point.x, point.y);

                                for (int i = 1; i < splitRegionLength; ++i) {
                                    LandBean.RegionPoint point2 = points.get(i);
                                    Point point3 = projection.toPixels(new GeoPoint(point2.getLat(), point2.getLng()), null);
                                    splitRegionPath.lineTo(point3.x, point3.y);
                                }

                                splitRegionPath.close();

                                regionPath = splitRegionPath;
                            }

                            if (regionPath != null) {
                                Paint regionPaint = this.paint;
                                regionPaint.setPathEffect(null);

                                int splitRegionFillColor;
                                // Only disabled regions are filled; enabled ones get just the
                                // dashed outline below.
                                if (splitRegion1.isEnable()) {
                                    splitRegionFillColor = MapStyle.colors.splitRegionEnabled;
                                } else {
                                    splitRegionFillColor = MapStyle.colors.splitRegionDisabled;
                                }
                                if (!splitRegion1.isEnable()) {
                                    regionPaint.setStyle(Paint.Style.FILL);
                                    regionPaint.setColor(splitRegionFillColor);
                                    canvas.drawPath(regionPath, regionPaint);
                                }

                                regionPaint.setStrokeWidth(MapStyle.dimens.thinStroke);
                                regionPaint.setStyle(Paint.Style.STROKE);
                                // The dash lengths here are converted from 6 and 2 dp and use a
                                // fixed 8-pixel phase, unlike the reference-line dash, which is in
                                // raw pixels.
                                regionPaint.setPathEffect(new DashPathEffect(new float[]{this.density.dpToPx(6f), this.density.dpToPx(2f)}, 8f));
                                regionPaint.setColor(MapStyle.colors.splitRegionStroke);
                                canvas.drawPath(regionPath, regionPaint);

                                // indexOf returns the position of the first entry equal to this
                                // region, so the label number is 1-based. The third region in the
                                // list is shown as 3 when no earlier entry equals it.
                                int regionIndex = splitRegionInfo.indexOf(splitRegion1);
                                // Region labels appear from zoom 18 up, one level earlier than
                                // obstacles, which need a zoom above 18 unless the land is
                                // selected.
                                if (projection.getZoomLevel() >= 18) {
                                    int splitRegionAreaIndex = regionIndex + 1;
                                    Paint labelPaint = this.paint;
                                    List<LandBean.RegionPoint> splitRegionPoints = splitRegion1.getPoints();
                                    List<LatLng> regionLatLngs = new ArrayList<>();
                                    for (LandBean.RegionPoint splitRegionPoint : splitRegionPoints) {
                                        regionLatLngs.add(new LatLng(splitRegionPoint.getLat(), splitRegionPoint.getLng()));
                                    }

                                    /// Calculate the center of a split region
                                    double splitRegionLabelBoundingBoxTopRightLon = -1.7976931348623157E308;
                                    double splitRegionLabelBoundingBoxBottomLeftLat = Double.MAX_VALUE;
                                    double splitRegionLabelBoundingBoxBottomLeftLon = Double.MAX_VALUE;
                                    double splitRegionLabelBoundingBoxTopRightLat = -1.7976931348623157E308;
                                    for (GeoPoint2 latlng : regionLatLngs) {
                                        double splitRegionLabelLatitude = latlng.getLatitude();
                                        double splitRegionLabelLongitude = latlng.getLongitude();
                                        splitRegionLabelBoundingBoxBottomLeftLat = Math.min(splitRegionLabelBoundingBoxBottomLeftLat, splitRegionLabelLatitude);
                                        splitRegionLabelBoundingBoxBottomLeftLon = Math.min(splitRegionLabelBoundingBoxBottomLeftLon, splitRegionLabelLongitude);
                                        splitRegionLabelBoundingBoxTopRightLat = Math.max(splitRegionLabelBoundingBoxTopRightLat, splitRegionLabelLatitude);
                                        splitRegionLabelBoundingBoxTopRightLon = Math.max(splitRegionLabelBoundingBoxTopRightLon, splitRegionLabelLongitude);
                                    }

                                    // The same bounding-box center as the land anchor, computed
                                    // from this region's own points. The region has at least one
                                    // point here, so the start extremes are always replaced.
                                    double splitRegionLabelLat = (splitRegionLabelBoundingBoxTopRightLat + splitRegionLabelBoundingBoxBottomLeftLat) / 2.0D;
                                    double splitRegionLabelLon = (splitRegionLabelBoundingBoxTopRightLon + splitRegionLabelBoundingBoxBottomLeftLon) / 2.0D;

                                    // Wrap the label longitude into [-180, 180].
                                    if (splitRegionLabelBoundingBoxTopRightLon < splitRegionLabelBoundingBoxBottomLeftLon) {
                                        splitRegionLabelLon += 180.0D;
                                    }

                                    while (splitRegionLabelLon < -180.0D) {
                                        splitRegionLabelLon += 360.0D;
                                    }

                                    while (splitRegionLabelLon > 180.0D) {
                                        splitRegionLabelLon -= 360.0D;
                                    }

                                    LatLng splitRegionLabelCentroid = new LatLng(splitRegionLabelLat, Math.min(Math.max(splitRegionLabelLon, -180.0D), 180.0D));

                                    Point splitRegionLabelCenter = projection.toPixels(new GeoPoint(splitRegionLabelCentroid.getLatitude(), splitRegionLabelCentroid.getLongitude()), null);
                                    String splitRegionFormattedArea = this.areaFormatter.format(splitRegion1.getAreaSize());

                                    int labelStroke = MapStyle.colors.labelStroke;
                                    labelPaint.setColor(labelStroke);
                                    labelPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                                    labelPaint.setStrokeWidth(MapStyle.dimens.labelStrokeWidth);
                                    labelPaint.setTextSize(MapStyle.dimens.labelTextSize);
                                    float fontHeight = labelPaint.descent() - labelPaint.ascent();
                                    // The label text is built from '#', the region id and the
                                    // 1-based position in parentheses; for example, region id 7 at
                                    // position 3.
                                    String splitRegionLabelText = TextUtils2.newBuilder('#').append(splitRegion1.getId()).append('(').append(splitRegionAreaIndex).append(')').toString();
                                    // The text starts at the center pixel rather than being
                                    // centered on it. The formatted area goes one line height
                                    // lower.
                                    canvas.drawText(splitRegionLabelText, (float)splitRegionLabelCenter.x, (float)splitRegionLabelCenter.y, labelPaint);
                                    canvas.drawText(splitRegionFormattedArea, (float)splitRegionLabelCenter.x, (float)splitRegionLabelCenter.y + fontHeight, labelPaint);

                                    // Fill pass in the label color over the halo drawn above, at
                                    // the same two positions.
                                    int labelFill = MapStyle.colors.labelFill;
                                    labelPaint.setColor(labelFill);
                                    String labelText = TextUtils2.createBuilder(labelPaint, Paint.Style.FILL, '#').append(splitRegion1.getId()).append('(').append(splitRegionAreaIndex).append(')').toString();
                                    canvas.drawText(labelText, (float)splitRegionLabelCenter.x, (float)splitRegionLabelCenter.y, labelPaint);
                                    canvas.drawText(splitRegionFormattedArea, (float)splitRegionLabelCenter.x, (float)splitRegionLabelCenter.y + fontHeight, labelPaint);
                                }
                            }
                        }
                    }

                    // Obstacles and no-spray areas appear above zoom 18, or at any zoom for a
                    // selected land.
                    if (projection.getZoomLevel() > 18 || selected) {
                        Iterator obstacle = land.getObstacles().iterator();

                        while (obstacle.hasNext()) {
                            LandBean.ObstacleBean obstacle_element = (LandBean.ObstacleBean) obstacle.next();
                            Path obstacle_path = this.buildObstaclePath(obstacle_element.getPoints(), projection);
                            boolean is_opaque = ByteConverter.getBoolean(mapView.getContext(), "land_half_transparent", true);
                            // Obstacles are drawn with empty set to false, so the normal obstacle
                            // fill is used, and the flag decides whether they are filled at all.
                            this.drawObstacle(canvas, obstacle_path, false, is_opaque);
                        }

                        Iterator noSprayArea = land.getNosprays().iterator();

                        while (noSprayArea.hasNext()) {
                            LandBean.NoSprayBean noSpray = (LandBean.NoSprayBean) noSprayArea.next();
                            Path noSpray_path = this.buildNoSprayPath(noSpray.getPoints(), projection);
                            boolean is_opaque = ByteConverter.getBoolean(mapView.getContext(), "land_half_transparent", true);
                            this.drawNoSprayArea(canvas, noSpray_path, false, is_opaque);
                            // Vertex dots are drawn right after each area's outline, so they sit
                            // above it.
                            this.drawNoSprayPoints(canvas, projection, noSpray);
                        }

                        if (selected) {
                            List<LandBean.MarkerBean> land_mark = land.getMarkers();
                            this.drawMarkers(canvas, projection, land_mark);
                            // The direct line uses only its first two points; a null list or a
                            // shorter one draws nothing.
                            List<LandBean.RefPointBean> extend = land.getExtends().getDirectLine();
                            Path directPath;
                            if (extend != null && extend.size() >= 2) {
                                Path line = this.path;
                                LandBean.RefPointBean start_point = extend.get(0);
                                LandBean.RefPointBean end_point = extend.get(1);
                                Point startPoint = projection.toPixels(new GeoPoint(start_point.getLat(), start_point.getLng()), (Point) null);
                                Point endPoint = projection.toPixels(new GeoPoint(end_point.getLat(), end_point.getLng()), (Point) null);
                                line.rewind();
                                line.moveTo((float) startPoint.x, (float) startPoint.y);
                                line.lineTo((float) endPoint.x, (float) endPoint.y);
                                directPath = line;
                            } else {
                                directPath = null;
                            }

                            if (directPath != null) {
                                Paint directPaint = this.paint;
                                directPaint.setStyle(Paint.Style.STROKE);
                                directPaint.setStrokeWidth(MapStyle.dimens.thinStroke);
                                directPaint.setPathEffect(null);
                                // Drawn as a single straight segment in the highlight color, with
                                // no dash.
                                directPaint.setColor(MapStyle.colors.highlight);
                                canvas.drawPath(directPath, directPaint);
                            }
                        }
                    }

                    // The label comes last so it sits above every other layer of this land.
                    this.drawLandLabel(canvas, projection, land, landCenter, selected);
                }
            }
        } else if (land_type == LandEnum.SPOT.getType()) {
            // SPOT lands use the same anchor and boundary drawing as STANDER, without reference
            // lines or split regions, and add circle records when selected.
            List<LandBean.BoundBean> boundBean = land.getBounds();
            if (boundBean != null && !boundBean.isEmpty()) {
                LandBean.BoundBean bound_spot = boundBean.get(0);
                // A first bound with fewer than three points draws nothing for this land, the
                // label included.
                if (bound_spot.getPoints().size() < 3) {

                } else {
                    /// Collect the boundary points as LatLng.
                    List<LandBean.PointBean> spotPoints = bound_spot.getPoints();
                    List<LatLng> latLngList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(spotPoints, 10));
                    for(LandBean.PointBean pointBean : spotPoints) {
                        LatLng point_element = new LatLng();
                        point_element.setLatitude(pointBean.getLat());
                        point_element.setLongitude(pointBean.getLng());
                        latLngList.add(point_element);
                    }

                    /// Calculate the simple center of the land
                    double land_lon_min = Double.MAX_VALUE;
                    double land_lat_min = Double.MAX_VALUE;
                    double land_lon_max = -1.7976931348623157E308;
                    double land_lat_max = -1.7976931348623157E308;

                    for (GeoPoint2 point_element : latLngList) {
                        double land_lat = point_element.getLatitude();
                        double land_lon = point_element.getLongitude();

                        /// Track the bounding box of the land
                        land_lat_min = Math.min(land_lat_min, land_lat);
                        land_lon_min = Math.min(land_lon_min, land_lon);
                        land_lat_max = Math.max(land_lat_max, land_lat);
                        land_lon_max = Math.max(land_lon_max, land_lon);
                    }

                    // The same bounding-box center as in the STANDER branch, taken from the first
                    // bound only.
                    double centerLat = (land_lat_max + land_lat_min) / 2.0D;
                    double avg_lon = (land_lon_max + land_lon_min) / 2.0D;

                    // Wrap the center longitude into [-180, 180].
                    if (land_lon_max < land_lon_min) {
                        avg_lon += 180.0D;
                    }

                    while (avg_lon < -180.0D) {
                        avg_lon += 360.0D;
                    }

                    while (avg_lon > 180.0D) {
                        avg_lon -= 360.0D;
                    }

                    LatLng center = new LatLng(centerLat, Math.min(Math.max(avg_lon, -180.0D), 180.0D));

                    // All bounds are drawn, with the land_half_transparent value again deciding
                    // whether they are filled.
                    for (LandBean.BoundBean bean : boundBean) {
                        Path spotBound = this.buildBoundaryPath(bean.getPoints(), projection);
                        boolean isOpaque = ByteConverter.getBoolean(mapView.getContext(), "land_half_transparent", true);
                        this.drawBoundary(canvas, spotBound, isOpaque, selected);
                    }

                    if (projection.getZoomLevel() > 18 || selected) {
                        for (LandBean.ObstacleBean obstacleBean : land.getObstacles()) {
                            Path obstacle_path = this.buildObstaclePath(obstacleBean.getPoints(), projection);
                            boolean flg = ByteConverter.getBoolean(mapView.getContext(), "land_half_transparent", true);
                            this.drawObstacle(canvas, obstacle_path, false, flg);
                        }

                        for (LandBean.NoSprayBean noSprayBean : land.getNosprays()) {
                            Path nosprayRegionPath = this.buildNoSprayPath(noSprayBean.getPoints(), projection);
                            boolean flg = ByteConverter.getBoolean(mapView.getContext(), "land_half_transparent", true);
                            this.drawNoSprayArea(canvas, nosprayRegionPath, false, flg);
                            this.drawNoSprayPoints(canvas, projection, noSprayBean);
                        }

                        if (selected) {
                            // Records of a SPOT land are circles. A null record, or one without
                            // extends or without a center, is skipped.
                            for (LandBean.RecordBean record_bean : land.getRecords()) {
                                if (record_bean == null) {
                                    continue;
                                }
                                record_bean.getPoints();
                                LandBean.RecordExtendsBean localExts = record_bean.getExtends();
                                if (localExts == null) {
                                    continue;
                                }

                                LandBean.CenterBean recordCenter = localExts.getCenter();
                                if (recordCenter == null) {
                                    continue;
                                }

                                // The radius in meters is turned into pixels at the current zoom,
                                // so circles grow as the map zooms in.
                                float radius = projection.metersToPixels((float) record_bean.getExtends().getRadius());
                                Paint circlePaint = this.paint;
                                Point centerPixel = projection.toPixels(new GeoPoint(recordCenter.getLat(), recordCenter.getLng()), (Point) null);
                                circlePaint.setPathEffect(null);
                                circlePaint.setColor(MapStyle.colors.primaryLine);
                                // The outline is drawn first, then the circle fill is drawn over
                                // it with the same center and radius.
                                circlePaint.setStyle(Paint.Style.STROKE);
                                circlePaint.setStrokeWidth(MapStyle.dimens.circleStroke);
                                canvas.drawCircle((float) centerPixel.x, (float) centerPixel.y, radius, circlePaint);
                                circlePaint.setColor(MapStyle.colors.circleFill);
                                circlePaint.setStyle(Paint.Style.FILL);
                                canvas.drawCircle((float) centerPixel.x, (float) centerPixel.y, radius, circlePaint);
                                // Record ids appear only above zoom 22.
                                if (projection.getZoomLevel() > 22) {
                                    circlePaint.setTextSize(MapStyle.dimens.labelTextSize);
                                    circlePaint.setColor(MapStyle.colors.labelStroke);
                                    circlePaint.setStrokeWidth(MapStyle.dimens.labelStrokeWidth);
                                    String label = TextUtils2.createBuilder(circlePaint, Paint.Style.FILL_AND_STROKE, '#').append(record_bean.getId()).toString();
                                    // The text is centered horizontally on the circle center, with
                                    // its baseline half a line below it. A center of (200, 300),
                                    // width 30 and height 20 put the text at (185, 310).
                                    float textHeight = circlePaint.descent() - circlePaint.ascent();
                                    float str_len = circlePaint.measureText(label);
                                    float offset_x = (float) centerPixel.x - str_len / 2.0F;
                                    float offset_y = (float) centerPixel.y + textHeight / 2.0F;
                                    canvas.drawText(label, offset_x, offset_y, circlePaint);
                                    // Fill pass over the outline drawn just before, at the same
                                    // position.
                                    circlePaint.setColor(MapStyle.colors.labelFill);
                                    circlePaint.setStyle(Paint.Style.FILL);
                                    offset_x = (float) centerPixel.x - str_len / 2.0F;
                                    offset_y = (float) centerPixel.y + textHeight / 2.0F;
                                    canvas.drawText(label, offset_x, offset_y, circlePaint);
                                }
                            }

                            List<LandBean.MarkerBean> markers = land.getMarkers();
                            this.drawMarkers(canvas, projection, markers);
                        }

                        // The label is drawn whether or not the detail layers were, because both
                        // branches make the same call.
                        this.drawLandLabel(canvas, projection, land, center, selected);
                    } else {
                        this.drawLandLabel(canvas, projection, land, center, selected);
                    }
                }
            }
        } else if (land_type == LandEnum.CUSTOM.getType()) {
            // CUSTOM lands use the same anchor, boundaries, obstacles and no-spray areas as SPOT.
            // When selected, their records are drawn as open lines with dots at their points.
            List<LandBean.BoundBean> part_bounds = land.getBounds();
            if (part_bounds != null && !part_bounds.isEmpty()) {
                LandBean.BoundBean part_bound = part_bounds.get(0);
                if (part_bound.getPoints().size() < 3) {

                } else {
                    /// Collect the boundary points as LatLng.
                    List<LandBean.PointBean> partPoints = part_bound.getPoints();
                    List<LatLng> latLngList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(partPoints, 10));
                    for(LandBean.PointBean pointBean : partPoints) {
                        LatLng point_element = new LatLng();
                        point_element.setLatitude(pointBean.getLat());
                        point_element.setLongitude(pointBean.getLng());
                        latLngList.add(point_element);
                    }

                    /// Calculate the simple center of the land
                    double land_lon_min = Double.MAX_VALUE;
                    double land_lat_min = Double.MAX_VALUE;
                    double land_lon_max = -1.7976931348623157E308;
                    double land_lat_max = -1.7976931348623157E308;

                    for (GeoPoint2 point_element : latLngList) {
                        double land_lat = point_element.getLatitude();
                        double land_lon = point_element.getLongitude();

                        /// Track the bounding box of the land
                        land_lat_min = Math.min(land_lat_min, land_lat);
                        land_lon_min = Math.min(land_lon_min, land_lon);
                        land_lat_max = Math.max(land_lat_max, land_lat);
                        land_lon_max = Math.max(land_lon_max, land_lon);
                    }

                    double centerLat = (land_lat_max + land_lat_min) / 2.0D;
                    double avg_lon = (land_lon_max + land_lon_min) / 2.0D;

                    // Wrap the center longitude into [-180, 180].
                    if (land_lon_max < land_lon_min) {
                        avg_lon += 180.0D;
                    }

                    while (avg_lon < -180.0D) {
                        avg_lon += 360.0D;
                    }

                    while (avg_lon > 180.0D) {
                        avg_lon -= 360.0D;
                    }

                    LatLng center = new LatLng(centerLat, Math.min(Math.max(avg_lon, -180.0D), 180.0D));

                    Iterator boundarySet = part_bounds.iterator();

                    while (boundarySet.hasNext()) {
                        LandBean.BoundBean boundBean = (LandBean.BoundBean) boundarySet.next();
                        Path bound_path = this.buildBoundaryPath(boundBean.getPoints(), projection);
                        boolean isOpaque = ByteConverter.getBoolean(mapView.getContext(), "land_half_transparent", true);
                        this.drawBoundary(canvas, bound_path, isOpaque, selected);
                    }

                    if (projection.getZoomLevel() > 18 || selected) {
                        Iterator obstacleBeanIterator = land.getObstacles().iterator();

                        while (obstacleBeanIterator.hasNext()) {
                            LandBean.ObstacleBean obstacleBean = (LandBean.ObstacleBean) obstacleBeanIterator.next();
                            Path obstacleRegionPath = this.buildObstaclePath(obstacleBean.getPoints(), projection);
                            boolean isOpaque = ByteConverter.getBoolean(mapView.getContext(), "land_half_transparent", true);
                            this.drawObstacle(canvas, obstacleRegionPath, false, isOpaque);
                        }

                        Iterator nosprayRegionIterator = land.getNosprays().iterator();

                        while (nosprayRegionIterator.hasNext()) {
                            LandBean.NoSprayBean nosprayRegion = (LandBean.NoSprayBean) nosprayRegionIterator.next();
                            Path nosprayRegionPath = this.buildNoSprayPath(nosprayRegion.getPoints(), projection);
                            boolean isOpaque = ByteConverter.getBoolean(mapView.getContext(), "land_half_transparent", true);
                            this.drawNoSprayArea(canvas, nosprayRegionPath, false, isOpaque);
                            this.drawNoSprayPoints(canvas, projection, nosprayRegion);
                        }

                        if (selected) {
                            for (LandBean.RecordBean recordBean : land.getRecords()) {
                                List<LandBean.PointBean> recordPoints;
                                Path recordPath;
                                // A null record, or one with no points, gets no path. The
                                // assignment inside the condition runs only for non-null records.
                                if (recordBean != null && (recordPoints = recordBean.getPoints()).size() != 0) {
                                    recordPath = this.path;
                                    Point firstPixel = projection.toPixels(new GeoPoint(recordPoints.get(0).getLat(), recordPoints.get(0).getLng()), (Point) null);
                                    recordPath.rewind();
                                    // The path is never closed, so the record draws as a line
                                    // through its points rather than a polygon.
                                    recordPath.moveTo((float) firstPixel.x, (float) firstPixel.y);
                                    for (LandBean.PointBean pointBean : recordPoints) {
                                        Point pixel = projection.toPixels(new GeoPoint(pointBean.getLat(), pointBean.getLng()), (Point) null);
                                        recordPath.lineTo((float) pixel.x, (float) pixel.y);
                                    }
                                } else {
                                    recordPath = null;
                                }

                                if (recordPath != null) {
                                    Paint recordPaint = this.paint;
                                    recordPaint.setColor(MapStyle.colors.primaryLine);
                                    recordPaint.setStyle(Paint.Style.STROKE);
                                    recordPaint.setStrokeWidth(MapStyle.dimens.thinStroke);
                                    canvas.drawPath(recordPath, recordPaint);
                                }

                                // Non-null records reach the dot loop even with no points; an
                                // empty list simply draws no dots.
                                if (recordBean == null) {
                                    continue;
                                }
                                List<LandBean.PointBean> pointList = recordBean.getPoints();
                                int size = pointList.size();
                                Paint pointPaint = this.paint;
                                float radius = MapStyle.dimens.pointRadius;
                                // Each record point gets a filled dot of pointRadius pixels in the
                                // record color. The dots are drawn after the line, so they cover
                                // its joints.
                                for (int i = 0; i < size; i++) {
                                    LandBean.PointBean recordPoint = pointList.get(i);
                                    Point pointPixel = projection.toPixels(new GeoPoint(recordPoint.getLat(), recordPoint.getLng()), (Point) null);
                                    pointPaint.setStyle(Paint.Style.FILL);
                                    pointPaint.setColor(MapStyle.colors.recordFill);
                                    canvas.drawCircle((float) pointPixel.x, (float) pointPixel.y, radius, pointPaint);
                                }
                            }

                            // Markers come after the records, so the home icons sit above record
                            // lines and dots.
                            List<LandBean.MarkerBean> markers = land.getMarkers();
                            this.drawMarkers(canvas, projection, markers);
                        }

                        this.drawLandLabel(canvas, projection, land, center, selected);
                    } else {
                        this.drawLandLabel(canvas, projection, land, center, selected);
                    }
                }
            }
        }
    }
}
