/*
 * Draws land records onto an osmdroid map canvas: field boundaries, split regions, reference and
 * direct lines, obstacles, no-spray zones, records, markers and text labels. drawLand is the entry
 * point; it picks a branch by land type, projects latitude and longitude to screen pixels through
 * the map Projection, and passes the results to the build*Path and draw* helpers. All methods
 * share one Paint, one Path and one scratch Point held in fields. A Path returned by a builder is
 * that same shared object, so it must be drawn before the next build rewinds it, and each step
 * sets the paint attributes it relies on. drawLand also creates the home icon and the dp helper
 * that drawMarkers and the dashed strokes use, so drawMarkers expects drawLand to have run at
 * least once.
 */
package app.land.overlay;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

import app.style.MapStyle;
import app.resources2.DrawableRes;
import app.util.ContextHelper;
import com.ralranix.agri.operation.core.field.FieldEnum;
import com.ralranix.cloud.agri.model.LandBean;
import com.xaircraft.support.geo.LatLng;
import app.util.TextUtils2;
import kotlin.collections.CollectionsKt;
import app.geo2.GeoPoint2;
import app.unit.AreaUnit;
import app.unit.AreaUnits;

import java.util.ArrayList;
import java.util.List;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;

/**
 * Every method writes into the shared paint, path and scratchPoint fields. Two draws interleaving
 * on one instance would overwrite each other's colours, styles and path contents.
 */
public final class LandOverlay {

    /**
     * The single anti-aliased paint used by every draw. Style, colour, stroke width, text size and
     * path effect carry over from one call to the next, which is why most methods clear the path
     * effect and set style and colour before drawing.
     */
    public final Paint paint;

    /**
     * The reusable path returned by all three build*Path methods and rebuilt inline in drawLand
     * for reference lines, regions, the direct line and records. Each use rewinds it first,
     * discarding whatever the previous step put there.
     */
    public final Path path = new Path();

    /**
     * Receives only the first projected vertex in the build*Path methods. Later vertices get fresh
     * Points from toPixels with a null reuse argument.
     */
    public final Point scratchPoint = new Point();

    /**
     * Decoded on the first drawLand call and null until then. drawMarkers skips the bitmap while
     * it is null but still draws the id text.
     */
    public Bitmap homeIcon;

    /**
     * Formats raw area sizes from the land bound and from split regions into label text. It is
     * taken once per instance from AreaUnits.getDefault().
     */
    public final AreaUnit areaFormatter;

    /**
     * Set in drawLand together with homeIcon. Its dpToPx result sets the marker text offset, the
     * reference-line dash phase and the region dash lengths, so those steps need drawLand's setup
     * first.
     */
    public ContextHelper uiHelper;

    {
        // The instance initializer runs before any constructor body, so the formatter and the
        // anti-aliased paint exist before the first draw call.
        areaFormatter = AreaUnits.getDefault();
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    /**
     * Optionally fills an obstacle polygon, using the active fill colour when enable is true and
     * the normal obstacle fill otherwise. It then strokes the outline at obstacleWidth. A null
     * path, which the builders return for an empty point list, draws nothing. drawLand always
     * passes enable false and fill true.
     */
    public final void drawObstaclePath(Canvas canvas, Path path, boolean enable, boolean fill) {
        if (path == null) return;
        Paint paint = this.paint;
        // Clears any dash effect left by the reference-line or region drawing, so both the fill
        // and the outline are solid.
        paint.setPathEffect(null);
        if (fill) {
            final int obstacleFill = enable ? MapStyle.palette.obstacleFillActive : MapStyle.palette.obstacleFill;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(obstacleFill);
            canvas.drawPath(path, paint);
        }
        // The outline comes after the fill so the edge stays visible on top of the filled area.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(MapStyle.dimens.obstacleWidth);
        paint.setColor(MapStyle.palette.obstacleOutline);
        canvas.drawPath(path, paint);
    }

    /**
     * Marks every obstacle vertex with a filled dot of pointRadius at its projected screen
     * position. A null point list draws nothing. Style and colour are reset inside the loop, so
     * each dot uses obstaclePoint whatever the paint held before.
     */
    public final void drawObstaclePoints(Canvas canvas, Projection projection, LandBean.ObstacleBean bean) {
        List<LandBean.PointBean> points = bean.getPoints();
        if (points == null) return;
        int size = points.size();
        final Paint paint = this.paint;
        final float radius = MapStyle.dimens.pointRadius;
        paint.setPathEffect(null);
        for (int i = 0; i < size; i++) {
            LandBean.PointBean point = points.get(i);
            Point screen = projection.toPixels(new GeoPoint(point.getLat(), point.getLng()), null);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(MapStyle.palette.obstaclePoint);
            canvas.drawCircle(screen.x, screen.y, radius, paint);
        }
    }

    /**
     * Fills and outlines a field boundary. When selected is true, the outline is drawn a second
     * time in the accent colour over the boundaryOutline stroke, so the accent is the colour that
     * shows. A null path draws nothing.
     */
    public final void drawBoundaryPath(Canvas canvas, Path path, boolean fill, boolean selected) {
        if (path == null) return;
        final Paint paint = this.paint;
        paint.setPathEffect(null);
        if (fill) {
            final int boundaryFill = MapStyle.palette.boundaryFill;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(boundaryFill);
            // The stroke width is set only inside the fill branch. With fill false, the outline
            // takes whatever width the shared paint last held.
            paint.setStrokeWidth(MapStyle.dimens.lineWidth);
            canvas.drawPath(path, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(MapStyle.palette.boundaryOutline);
        canvas.drawPath(path, paint);
        if (selected) {
            paint.setColor(MapStyle.palette.accent);
            canvas.drawPath(path, paint);
        }
    }

    /**
     * Draws the three-line label at the land centre through LabelDrawer: a title built from the
     * id, the name, and the formatted area. It draws first as a thick stroked halo, then as filled
     * text on top. Nothing is drawn below zoom 18, for a land with no bounds, or when the first
     * bound has fewer than three points. center is the bounding-box centre computed in drawLand.
     */
    public final void drawAreaLabel(Canvas canvas, Projection projection, LandBean land, GeoPoint2 center, boolean shouldDrawRefLine) {
        if (projection.getZoomLevel() < 18) return;
        List<LandBean.BoundBean> bounds = land.getBounds();
        if (bounds.isEmpty()) return;
        LandBean.BoundBean bound = bounds.get(0);
        if (bound.getPoints().size() < 3) return;
        Point point = projection.toPixels(new GeoPoint(center.getLatitude(), center.getLongitude()), null);
        final Paint paint = this.paint;
        final long id = land.getId();
        final String landName = land.getName();
        // A null land name becomes an empty string, so the middle line draws nothing visible
        // instead of passing null to drawText.
        final String name = landName == null ? "" : landName;
        // The area shown comes from the first bound's extends only, even when the land has several
        // bounds.
        final double areaSize = bound.getExtends().getArea_size();
        final String area = areaFormatter.format(areaSize);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(MapStyle.palette.labelStroke);
        paint.setStrokeWidth(MapStyle.dimens.labelStrokeWidth);
        paint.setTextSize(MapStyle.dimens.textSize);
        paint.setPathEffect(null);
        // Only the digits of the id are measured, and all three lines are shifted left by half
        // that width. If "1234" measures 40 px and the anchor x is 300, every line starts at x
        // 280.
        final float textWidth = paint.measureText(String.valueOf(id));
        // The line spacing is one full font height, ascent to descent, measured after the text
        // size is set. LabelDrawer uses it to put the title above the anchor and the area below
        // it.
        final float textHeight = paint.descent() - paint.ascent();
        final Runnable command = new LabelDrawer(
                canvas, id, point, textWidth, textHeight, paint, name, area
        );
        // First run: FILL_AND_STROKE in labelStroke at labelStrokeWidth, which paints a widened
        // outline of each glyph behind the final text.
        command.run();
        // LabelDrawer holds a reference to this same paint, so changing colour and style here
        // changes how the second run draws. drawLand passes selected as this flag, so a selected
        // land's label text uses the accent colour.
        if (shouldDrawRefLine) {
            paint.setColor(MapStyle.palette.accent);
        } else {
            paint.setColor(MapStyle.palette.labelColor);
        }
        paint.setStyle(Paint.Style.FILL);
        // Second run: the same strings and positions with FILL only. The wider stroke from the
        // first run stays visible as a border around the glyphs.
        command.run();
    }

    /**
     * For each marker, centres homeIcon on the marker's first point. Above zoom 18, it also writes
     * the marker id 10 dp right of and below that point, as a stroked halo and then filled text.
     * Markers with an empty point list are skipped; an empty marker list returns at once.
     */
    public final void drawMarkers(Canvas canvas, Projection projection, List<LandBean.MarkerBean> markers) {
        if (markers.isEmpty()) {
            return;
        }
        final Paint paint = this.paint;
        paint.setPathEffect(null);
        for (LandBean.MarkerBean marker : markers) {
            List<LandBean.PointBean> points = marker.getPoints();
            if (points.isEmpty()) {
                continue;
            }
            final LandBean.PointBean first = points.get(0);
            final Point point = projection.toPixels(
                    new GeoPoint(first.getLat(), first.getLng()), null
            );

            final Bitmap icon = homeIcon;
            if (icon != null) {
                // Subtracting half the bitmap size centres the icon on the point. A 48 by 48 icon
                // at (200, 300) is drawn from (176, 276).
                final int src_x = icon.getWidth() / 2;
                final int src_y = icon.getHeight() / 2;
                canvas.drawBitmap(icon, point.x - src_x, point.y - src_y, paint);
            }

            // The test is strictly greater than 18, whereas area labels already appear at zoom 18.
            if (projection.getZoomLevel() > 18) {
                paint.setTextSize(MapStyle.dimens.textSize);
                paint.setStrokeWidth(MapStyle.dimens.labelStrokeWidth);
                paint.setColor(MapStyle.palette.labelStroke);
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                // The same dp offset is used on both axes. The halo and fill passes use the
                // identical position, so the fill sits exactly on the halo.
                final float offset = uiHelper.dpToPx(10);
                canvas.drawText(String.valueOf(marker.getId()), point.x + offset, point.y + offset, paint);
                paint.setColor(MapStyle.palette.labelColor);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawText(String.valueOf(marker.getId()), point.x + offset, point.y + offset, paint);
            }
        }
    }

    /**
     * The same fill-then-outline sequence as drawObstaclePath, using the no-spray palette and
     * noSprayWidth. drawLand always passes enable false and fill true. A null path draws nothing.
     */
    public final void drawNoSprayPath(Canvas canvas, Path path, boolean enable, boolean fill) {
        if (path == null) return;
        Paint paint = this.paint;
        paint.setPathEffect(null);
        if (fill) {
            final int noSprayFill = enable ? MapStyle.palette.noSprayFillActive : MapStyle.palette.noSprayFill;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(noSprayFill);
            canvas.drawPath(path, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(MapStyle.dimens.noSprayWidth);
        paint.setColor(MapStyle.palette.noSprayOutline);
        canvas.drawPath(path, paint);
    }

    /**
     * The same vertex dots as drawObstaclePoints, coloured with noSprayPoint. A null point list
     * draws nothing.
     */
    public final void drawNoSprayPoints(Canvas canvas, Projection projection, LandBean.NoSprayBean bean) {
        List<LandBean.PointBean> points = bean.getPoints();
        if (points == null) return;
        int size = points.size();
        final Paint paint = this.paint;
        paint.setPathEffect(null);
        final float radius = MapStyle.dimens.pointRadius;
        for (int i = 0; i < size; i++) {
            LandBean.PointBean point = points.get(i);
            Point screen = projection.toPixels(new GeoPoint(point.getLat(), point.getLng()), null);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(MapStyle.palette.noSprayPoint);
            canvas.drawCircle(screen.x, screen.y, radius, paint);
        }
    }

    /**
     * Projects each point to screen pixels and joins them into a closed polygon in the shared path
     * field. It returns null for an empty list. The returned object is this.path itself, so it
     * stays valid only until the next build or inline rebuild rewinds it.
     */
    public final Path buildBoundaryPath(List<LandBean.PointBean> points, Projection projection) {
        final int size = points.size();
        if (size <= 0) {
            return null;
        }
        final Path path = this.path;
        final LandBean.PointBean first = points.get(0);
        final Point point = projection.toPixels(
                new GeoPoint(first.getLat(), first.getLng()), scratchPoint
        );
        // rewind drops the previous contents but keeps the path's internal storage, so the one
        // Path can be reused for every shape in every frame.
        path.rewind();
        path.moveTo(point.x, point.y);
        for (int i = 1; i < size; i++) {
            final LandBean.PointBean item = points.get(i);
            final Point screen = projection.toPixels(
                    new GeoPoint(item.getLat(), item.getLng()), null
            );
            path.lineTo(screen.x, screen.y);
        }
        // close adds the edge back to the first vertex, so a three-point list yields a triangle
        // and a one-point list yields no visible area.
        path.close();
        return path;
    }

    /**
     * The same projection and closing as buildBoundaryPath, writing the same shared path. It
     * returns null for an empty list.
     */
    public final Path buildNoSprayPath(List<LandBean.PointBean> points, Projection projection) {
        final int size = points.size();
        if (size <= 0) {
            return null;
        }
        final Path path = this.path;
        final LandBean.PointBean first = points.get(0);
        final Point point = projection.toPixels(
                new GeoPoint(first.getLat(), first.getLng()), scratchPoint
        );
        path.rewind();
        path.moveTo(point.x, point.y);
        for (int i = 1; i < size; i++) {
            final LandBean.PointBean item = points.get(i);
            final Point screen = projection.toPixels(
                    new GeoPoint(item.getLat(), item.getLng()), null
            );
            path.lineTo(screen.x, screen.y);
        }
        path.close();
        return path;
    }

    /**
     * The same projection and closing as buildBoundaryPath, writing the same shared path. It
     * returns null for an empty list.
     */
    public final Path buildObstaclePath(List<LandBean.PointBean> points, Projection projection) {
        final int size = points.size();
        if (size <= 0) {
            return null;
        }
        final Path path = this.path;
        final LandBean.PointBean first = points.get(0);
        final Point point = projection.toPixels(
                new GeoPoint(first.getLat(), first.getLng()), scratchPoint
        );
        path.rewind();
        path.moveTo(point.x, point.y);
        for (int i = 1; i < size; i++) {
            final LandBean.PointBean item = points.get(i);
            final Point screen = projection.toPixels(
                    new GeoPoint(item.getLat(), item.getLng()), null
            );
            path.lineTo(screen.x, screen.y);
        }
        path.close();
        return path;
    }

    /**
     * Draws one land according to its type, STANDER, SPOT or CUSTOM from FieldEnum; any other type
     * draws nothing. Each branch returns early when bounds are null or empty or the first bound
     * has fewer than three points. It then draws the boundaries, the overlays gated by zoom or
     * selection, and finally the area label.
     */
    public void drawLand(Canvas canvas, MapView mapView, LandBean land, boolean selected) {

        // Setup keyed on homeIcon. If the decoded bitmap is null, both uiHelper and homeIcon are
        // created again on the next call.
        if (homeIcon == null) {
            uiHelper = new ContextHelper(mapView.getContext());
            homeIcon = BitmapFactory.decodeResource(mapView.getResources(), DrawableRes.r_ugv_ic_home);
        }

        final Projection projection = mapView.getProjection();
        final int landType = land.getType();

        // Only the standard branch draws reference lines, split regions and the direct line.
        if (landType == FieldEnum.STANDER.getType()) {

            final List<LandBean.BoundBean> bounds = land.getBounds();
            if (bounds == null || bounds.isEmpty()) {
                return;
            }

            final LandBean.BoundBean bound = bounds.get(0);
            if (bound.getPoints().size() < 3) {
                return;
            }

            // Reference lines are drawn only for the selected land, in two passes over the same
            // points.
            if (selected) {
                final List<LandBean.RefLineBean> lines = land.getExtends().getReference_lines();
                final Path line = this.path;
                line.rewind();
                // First pass: from each line's first point, a solid segment leads to every later
                // point of type 1 or 2, while a point of any other type only moves the pen there.
                // For point types [first, 1, 3, 2], this draws p0 to p1 and p2 to p3.
                for (LandBean.RefLineBean llBean : lines) {
                    final List<LandBean.RefPointBean> llPoints = llBean.getPoints();
                    // Lines with an empty point list add nothing to either pass.
                    if (!llPoints.isEmpty()) {
                        final LandBean.RefPointBean llPoint = llPoints.get(0);
                        final Point xy = projection.toPixels(
                                new GeoPoint(llPoint.getLat(), llPoint.getLng()), null
                        );
                        line.moveTo(xy.x, xy.y);
                        for (int j = 1, n_points = llPoints.size(); j < n_points; j++) {
                            final LandBean.RefPointBean llPoint_i = llPoints.get(j);
                            final int type = llPoint_i.getType();
                            final Point xy_i = projection.toPixels(
                                    new GeoPoint(llPoint_i.getLat(), llPoint_i.getLng()), null
                            );
                            if (type == 1 || type == 2) {
                                line.lineTo(xy_i.x, xy_i.y);
                            } else {
                                line.moveTo(xy_i.x, xy_i.y);
                            }
                        }
                    }
                }
                final int color = MapStyle.palette.lineColor;
                final Paint paint = this.paint;
                paint.setColor(color);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(MapStyle.dimens.lineWidth);
                // The solid pass clears any dash effect before stroking with lineColor at
                // lineWidth.
                paint.setPathEffect(null);
                canvas.drawPath(line, paint);

                // second pass: the segments skipped above, drawn dashed
                final Path paths = this.path;
                paths.rewind();
                for (LandBean.RefLineBean linesBean : lines) {
                    List<LandBean.RefPointBean> linesPoints = linesBean.getPoints();
                    if (!linesPoints.isEmpty()) {
                        final LandBean.RefPointBean linesPoint = linesPoints.get(0);
                        final Point xy = projection.toPixels(
                                new GeoPoint(linesPoint.getLat(), linesPoint.getLng()), null
                        );
                        paths.moveTo(xy.x, xy.y);

                        for (int j = 1, n_points = linesPoints.size(); j < n_points; j++) {
                            final LandBean.RefPointBean linesPoint_i = linesPoints.get(j);
                            final int type = linesPoint_i.getType();
                            final Point xy_i = projection.toPixels(
                                    new GeoPoint(linesPoint_i.getLat(), linesPoint_i.getLng()), null
                            );
                            // The inverse of the first pass. With the same [first, 1, 3, 2]
                            // example, it draws only p1 to p2, so the solid and dashed pieces
                            // together cover every consecutive pair of points.
                            if (type == 1 || type == 2) {
                                paths.moveTo(xy_i.x, xy_i.y);
                            } else {
                                paths.lineTo(xy_i.x, xy_i.y);
                            }
                        }
                    }

                }

                final int dashDefault = MapStyle.palette.dashedLine;
                paint.setColor(dashDefault);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(MapStyle.dimens.lineWidth);
                // The dash intervals 6 and 2 are passed as given, while the phase is 2 dp
                // converted through uiHelper.
                paint.setPathEffect(new DashPathEffect(
                        new float[]{6f, 2f}, uiHelper.dpToPx(2)
                ));
                canvas.drawPath(paths, paint);
            }

            // The centre for the area label comes from the first bound only, which the guard above
            // ensures has at least three points.
            final List<LandBean.PointBean> points = bound.getPoints();

            // collectionSizeOrDefault only presizes the new list from the source list's size.
            final ArrayList<GeoPoint2> points_land = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(points, 10));
            for (LandBean.PointBean pointBean : points) {
                LatLng e = new LatLng();
                e.setLatitude(pointBean.getLat());
                e.setLongitude(pointBean.getLng());
                points_land.add(e);
            }

            // centre of the bounding box, longitude wrapped into [-180, 180]
            final GeoPoint2 center_land;
            {
                List<GeoPoint2> polyLine = points_land;
                double minLatitude = Double.MAX_VALUE;
                double minLongitude = Double.MAX_VALUE;
                double maxLatitude = -Double.MAX_VALUE;
                double maxLongitude = -Double.MAX_VALUE;
                for (GeoPoint2 e : polyLine) {
                    double latitude = e.getLatitude();
                    double longitude = e.getLongitude();
                    minLatitude = Math.min(minLatitude, latitude);
                    minLongitude = Math.min(minLongitude, longitude);
                    maxLatitude = Math.max(maxLatitude, latitude);
                    maxLongitude = Math.max(maxLongitude, longitude);
                }
                // This is the midpoint of the extreme coordinates, not an area centroid. Latitudes
                // 30.0 and 30.4 with longitudes 120.1 and 120.3 give a centre of (30.2, 120.2).
                double centerLatitude = (maxLatitude + minLatitude) / 2;
                double centerLongitude = (maxLongitude + minLongitude) / 2;
                // Once at least one point has been read, the maximum is never below the minimum,
                // so this branch applies only to an empty list. The three-point guard rules that
                // out here.
                if (maxLongitude < minLongitude) {
                    centerLongitude += 180;
                }
                // The two loops bring the longitude into [-180, 180] in 360-degree steps; for
                // example, 190 becomes -170. The clamp after them then bounds the value a final
                // time.
                while (centerLongitude < -180) {
                    centerLongitude = centerLongitude + 360;
                }

                while (centerLongitude > 180) {
                    centerLongitude = centerLongitude - 360;
                }
                centerLongitude = Math.min(Math.max(centerLongitude, -180.0), 180.0);
                center_land = new LatLng(centerLatitude, centerLongitude);
            }

            // Every bound is projected, filled and outlined, and its split regions are drawn after
            // it. Only the first bound feeds the guards and the centre.
            for (LandBean.BoundBean boundBean : bounds) {

                Path drawBoundBean = buildBoundaryPath(boundBean.getPoints(), projection);
                drawBoundaryPath(canvas, drawBoundBean, true, selected);

                List<LandBean.SplitRegionBean> regions = boundBean.getExtends().getSplit_regions();
                for (LandBean.SplitRegionBean region : regions) {
                    List<LandBean.RegionPoint> points_region = region.getPoints();
                    Path drawPath = null;
                    {
                        // An inline copy of the polygon builder for RegionPoint lists, writing the
                        // same shared path. A region with no points leaves drawPath null and is
                        // skipped entirely, including its label.
                        int size = points_region.size();
                        if (size > 0) {
                            Path drawPath1 = this.path;
                            final LandBean.RegionPoint first = points_region.get(0);
                            final Point point = projection.toPixels(new GeoPoint(first.getLat(), first.getLng()), null);
                            drawPath1.rewind();
                            drawPath1.moveTo(point.x, point.y);
                            for (int i = 1; i < size; i++) {
                                final LandBean.RegionPoint item = points_region.get(i);
                                final Point screen = projection.toPixels(
                                        new GeoPoint(item.getLat(), item.getLng()), null
                                );
                                drawPath1.lineTo(screen.x, screen.y);
                            }
                            drawPath1.close();
                            drawPath = drawPath1;
                        }
                    }
                    if (drawPath != null) {
                        Path drawRegion = drawPath;
                        final Paint paint = this.paint;
                        paint.setPathEffect(null);
                        final int regionEnabled = MapStyle.palette.regionEnabled;
                        final int regionDisabled = MapStyle.palette.regionDisabled;
                        final int regionStroke = MapStyle.palette.regionStroke;
                        final float lineWidth = MapStyle.dimens.lineWidth;
                        final float labelStrokeWidth = MapStyle.dimens.labelStrokeWidth;
                        final float textSize = MapStyle.dimens.textSize;
                        final int labelStroke = MapStyle.palette.labelStroke;
                        final int labelColor = MapStyle.palette.labelColor;
                        int enabled = region.isEnable() ? regionEnabled : regionDisabled;
                        // Only disabled regions are filled, with regionDisabled, before their
                        // outline is drawn.
                        if (!region.isEnable()) {
                            paint.setStyle(Paint.Style.FILL);
                            paint.setColor(enabled);
                            canvas.drawPath(drawRegion, paint);
                        }
                        // Every region gets a dashed outline of 6 dp dashes and 2 dp gaps at phase
                        // 8 in regionStroke. This dash effect stays on the paint until a later
                        // step clears it.
                        paint.setStrokeWidth(lineWidth);
                        paint.setStyle(Paint.Style.STROKE);
                        paint.setPathEffect(new DashPathEffect(
                                new float[]{uiHelper.dpToPx(6), uiHelper.dpToPx(2)}, 8.0f
                        ));
                        paint.setColor(regionStroke);
                        canvas.drawPath(drawRegion, paint);
                        // Numbering is 1-based from the region's position found by indexOf.
                        // indexOf returns the first equal element, so regions that compare equal
                        // get the same number.
                        int i_region = regions.indexOf(region) + 1;

                        // region number and area label
                        boolean belowLabelZoom = projection.getZoomLevel() < 18;
                        // Region labels use the same zoom-18 threshold as drawAreaLabel.
                        if (!belowLabelZoom) {
                            // find center point
                            GeoPoint2 center_region;
                            {
                                ArrayList<GeoPoint2> polyLine = new ArrayList<>();
                                for (LandBean.RegionPoint e : region.getPoints()) {
                                    LatLng e1 = new LatLng(e.getLat(), e.getLng());
                                    polyLine.add(e1);
                                }
                                // The same bounding-box centre and longitude wrapping as for the
                                // land, applied to this region's points, which are known to be
                                // non-empty here.
                                double minLatitude = Double.MAX_VALUE;
                                double minLongitude = Double.MAX_VALUE;
                                double maxLatitude = -Double.MAX_VALUE;
                                double maxLongitude = -Double.MAX_VALUE;
                                for (GeoPoint2 e : polyLine) {
                                    double latitude = e.getLatitude();
                                    double longitude = e.getLongitude();
                                    minLatitude = Math.min(minLatitude, latitude);
                                    minLongitude = Math.min(minLongitude, longitude);
                                    maxLatitude = Math.max(maxLatitude, latitude);
                                    maxLongitude = Math.max(maxLongitude, longitude);
                                }
                                double centerLatitude = (maxLatitude + minLatitude) / 2;
                                double centerLongitude = (maxLongitude + minLongitude) / 2;
                                if (maxLongitude < minLongitude) {
                                    centerLongitude += 180;
                                }
                                while (centerLongitude < -180) {
                                    centerLongitude = centerLongitude + 360;
                                }

                                while (centerLongitude > 180) {
                                    centerLongitude = centerLongitude - 360;
                                }
                                centerLongitude = Math.min(Math.max(centerLongitude, -180.0), 180.0);
                                center_region = new LatLng(centerLatitude, centerLongitude);
                            }
                            Point point_region = projection.toPixels(new GeoPoint(center_region.getLatitude(), center_region.getLongitude()), null);
                            String r_area = this.areaFormatter.format(region.getAreaSize());
                            paint.setColor(labelStroke);
                            paint.setStyle(Paint.Style.FILL_AND_STROKE);
                            paint.setStrokeWidth(labelStrokeWidth);
                            paint.setTextSize(textSize);
                            // The area text goes one font height below the region label line.
                            float height = paint.descent() - paint.ascent();
                            // The first pair of drawText calls paints the region label and its
                            // area in the FILL_AND_STROKE halo style using labelStroke.
                            canvas.drawText(TextUtils2.buildIndexedLabel(region, TextUtils2.newBuilder('#'), '(', i_region, ')'), point_region.x, point_region.y, paint);
                            canvas.drawText(r_area, point_region.x, point_region.y + height, paint);
                            // The second pair repeats both strings in labelColor, with the builder
                            // given the paint and Paint.Style.FILL, so the text lands on the halo
                            // at the same positions.
                            paint.setColor(labelColor);
                            canvas.drawText(TextUtils2.buildIndexedLabel(region, TextUtils2.styledBuilder(paint, Paint.Style.FILL, '#'), '(', i_region, ')'), point_region.x, point_region.y, paint);
                            canvas.drawText(r_area, point_region.x, point_region.y + height, paint);
                        }
                    }
                }
            }

            // Obstacles, no-spray zones, markers and the direct line appear above zoom 18, or at
            // any zoom when the land is selected.
            if (projection.getZoomLevel() > 18 || selected) {

                // Each build call overwrites the shared path, and the draw call right after it
                // consumes the path before the next build.
                for (LandBean.ObstacleBean obstacle : land.getObstacles()) {
                    drawObstaclePath(canvas, buildObstaclePath(obstacle.getPoints(), projection), false, true);
                    drawObstaclePoints(canvas, projection, obstacle);
                }

                for (LandBean.NoSprayBean nosprayBean : land.getNosprays()) {
                    drawNoSprayPath(canvas, buildNoSprayPath(nosprayBean.getPoints(), projection), false, true);
                    drawNoSprayPoints(canvas, projection, nosprayBean);
                }

                if (selected) {
                    final List<LandBean.MarkerBean> markers = land.getMarkers();
                    drawMarkers(canvas, projection, markers);

                    Path path = null;

                    List<LandBean.RefPointBean> direct_line = land.getExtends().getDirectLine();
                    // The direct line needs at least two points. Only the first two are used,
                    // joined by one open segment in the accent colour.
                    boolean missing = direct_line == null || direct_line.size() < 2;
                    if (!missing) {
                        LandBean.RefPointBean lbean0 = direct_line.get(0);
                        LandBean.RefPointBean lbean1 = direct_line.get(1);
                        Point point1 = projection.toPixels(new GeoPoint(lbean0.getLat(), lbean0.getLng()), null);
                        Point point2 = projection.toPixels(new GeoPoint(lbean1.getLat(), lbean1.getLng()), null);
                        Path path0 = this.path;
                        path0.rewind();
                        path0.moveTo(point1.x, point1.y);
                        path0.lineTo(point2.x, point2.y);
                        path = path0;
                    }
                    if (path != null) {
                        final Path line = path;
                        final Paint paint = this.paint;
                        paint.setStyle(Paint.Style.STROKE);
                        final float lineWidth = MapStyle.dimens.lineWidth;
                        paint.setStrokeWidth(lineWidth);
                        paint.setPathEffect(null);
                        final int accent = MapStyle.palette.accent;
                        paint.setColor(accent);
                        canvas.drawPath(line, paint);
                    }

                }

                // Both branches end with the same label call, so the label is drawn after, and
                // therefore over, everything else for this land.
                drawAreaLabel(canvas, projection, land, center_land, selected);
            } else {
                drawAreaLabel(canvas, projection, land, center_land, selected);
            }

            return;
        }

        // Spot fields share the standard branch's guards, centre calculation and boundary drawing
        // but have no reference lines or split regions. When selected, they draw record circles
        // instead of the direct line.
        if (landType == FieldEnum.SPOT.getType()) {

            final List<LandBean.BoundBean> bounds = land.getBounds();
            if (bounds == null || bounds.isEmpty()) {
                return;
            }

            final LandBean.BoundBean bound = bounds.get(0);
            if (bound.getPoints().size() < 3) {
                return;
            }

            final List<LandBean.PointBean> points = bound.getPoints();

            final ArrayList<GeoPoint2> points_land = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(points, 10));
            for (LandBean.PointBean pointBean : points) {
                LatLng e = new LatLng();
                e.setLatitude(pointBean.getLat());
                e.setLongitude(pointBean.getLng());
                points_land.add(e);
            }

            final GeoPoint2 center_land;
            {
                List<GeoPoint2> polyLine = points_land;
                double minLatitude = Double.MAX_VALUE;
                double minLongitude = Double.MAX_VALUE;
                double maxLatitude = -Double.MAX_VALUE;
                double maxLongitude = -Double.MAX_VALUE;
                for (GeoPoint2 e : polyLine) {
                    double latitude = e.getLatitude();
                    double longitude = e.getLongitude();
                    minLatitude = Math.min(minLatitude, latitude);
                    minLongitude = Math.min(minLongitude, longitude);
                    maxLatitude = Math.max(maxLatitude, latitude);
                    maxLongitude = Math.max(maxLongitude, longitude);
                }
                double centerLatitude = (maxLatitude + minLatitude) / 2;
                double centerLongitude = (maxLongitude + minLongitude) / 2;
                if (maxLongitude < minLongitude) {
                    centerLongitude += 180;
                }
                while (centerLongitude < -180) {
                    centerLongitude = centerLongitude + 360;
                }

                while (centerLongitude > 180) {
                    centerLongitude = centerLongitude - 360;
                }
                centerLongitude = Math.min(Math.max(centerLongitude, -180.0), 180.0);
                center_land = new LatLng(centerLatitude, centerLongitude);
            }

            for (LandBean.BoundBean boundBean : bounds) {

                Path drawBoundBean = buildBoundaryPath(boundBean.getPoints(), projection);
                drawBoundaryPath(canvas, drawBoundBean, true, selected);

            }

            if (projection.getZoomLevel() > 18 || selected) {

                for (LandBean.ObstacleBean obstacle : land.getObstacles()) {
                    drawObstaclePath(canvas, buildObstaclePath(obstacle.getPoints(), projection), false, true);
                    drawObstaclePoints(canvas, projection, obstacle);
                }

                for (LandBean.NoSprayBean nosprayBean : land.getNosprays()) {
                    drawNoSprayPath(canvas, buildNoSprayPath(nosprayBean.getPoints(), projection), false, true);
                    drawNoSprayPoints(canvas, projection, nosprayBean);
                }

                if (selected) {
                    final List<LandBean.RecordBean> records = land.getRecords();
                    // Records with a null entry, null extends or null centre are skipped, and the
                    // loop moves on to the next record.
                    for (LandBean.RecordBean record : records) {
                        if (record == null) {
                            continue;
                        }
                        final LandBean.RecordExtendsBean extendsBean = record.getExtends();
                        if (extendsBean == null) {
                            continue;
                        }

                        final LandBean.CenterBean center = extendsBean.getCenter();
                        if (center == null) {
                            continue;
                        }


                        // The radius in metres is converted to pixels at the current zoom by the
                        // projection, so the circle grows and shrinks with the map.
                        final float radius = projection.metersToPixels((float) record.getExtends().getRadius());
                        final Paint paint = this.paint;
                        final Point point = projection.toPixels(
                                new GeoPoint(center.getLat(), center.getLng()), null
                        );
                        paint.setPathEffect(null);
                        paint.setColor(MapStyle.palette.lineColor);
                        paint.setStyle(Paint.Style.STROKE);
                        paint.setStrokeWidth(MapStyle.dimens.recordStrokeWidth);
                        // The ring is stroked first, and the circleFill colour is then drawn over
                        // the same disc. Because a stroke straddles the path, the fill covers the
                        // inner half of the ring.
                        canvas.drawCircle(point.x, point.y, radius, paint);
                        paint.setColor(MapStyle.palette.circleFill);
                        paint.setStyle(Paint.Style.FILL);
                        canvas.drawCircle(point.x, point.y, radius, paint);
                        // Record ids appear only above zoom 22.
                        if (projection.getZoomLevel() > 22) {
                            paint.setTextSize(MapStyle.dimens.textSize);
                            paint.setColor(MapStyle.palette.labelStroke);
                            paint.setStrokeWidth(MapStyle.dimens.labelStrokeWidth);
                            final String label = TextUtils2.styledBuilder(
                                    paint, Paint.Style.FILL_AND_STROKE, '#'
                            ).append(record.getId()).toString();
                            final float textHeight = paint.descent() - paint.ascent();
                            final float textWidth = paint.measureText(label);
                            // Centring offsets: a label 40 px wide and 30 px tall at (200, 300) is
                            // drawn with its text origin at (180, 315).
                            canvas.drawText(label, point.x - (textWidth / 2), point.y + (textHeight / 2), paint);
                            paint.setColor(MapStyle.palette.labelColor);
                            paint.setStyle(Paint.Style.FILL);
                            canvas.drawText(label, point.x - (textWidth / 2), point.y + (textHeight / 2), paint);
                        }
                    }

                    final List<LandBean.MarkerBean> markers = land.getMarkers();
                    drawMarkers(canvas, projection, markers);
                }

                drawAreaLabel(canvas, projection, land, center_land, selected);
            } else {
                drawAreaLabel(canvas, projection, land, center_land, selected);
            }

            return;
        }

        // Custom fields, when selected, draw each record as an open polyline through its points
        // plus a dot at every point, followed by the markers.
        if (landType == FieldEnum.CUSTOM.getType()) {

            final List<LandBean.BoundBean> bounds = land.getBounds();
            if (bounds == null || bounds.isEmpty()) {
                return;
            }

            final LandBean.BoundBean bound = bounds.get(0);
            if (bound.getPoints().size() < 3) {
                return;
            }

            final List<LandBean.PointBean> points = bound.getPoints();

            final ArrayList<GeoPoint2> points_land = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(points, 10));
            for (LandBean.PointBean pointBean : points) {
                LatLng e = new LatLng();
                e.setLatitude(pointBean.getLat());
                e.setLongitude(pointBean.getLng());
                points_land.add(e);
            }

            final GeoPoint2 center_land;
            {
                List<GeoPoint2> polyLine = points_land;
                double minLatitude = Double.MAX_VALUE;
                double minLongitude = Double.MAX_VALUE;
                double maxLatitude = -Double.MAX_VALUE;
                double maxLongitude = -Double.MAX_VALUE;
                for (GeoPoint2 e : polyLine) {
                    double latitude = e.getLatitude();
                    double longitude = e.getLongitude();
                    minLatitude = Math.min(minLatitude, latitude);
                    minLongitude = Math.min(minLongitude, longitude);
                    maxLatitude = Math.max(maxLatitude, latitude);
                    maxLongitude = Math.max(maxLongitude, longitude);
                }
                double centerLatitude = (maxLatitude + minLatitude) / 2;
                double centerLongitude = (maxLongitude + minLongitude) / 2;
                if (maxLongitude < minLongitude) {
                    centerLongitude += 180;
                }
                while (centerLongitude < -180) {
                    centerLongitude = centerLongitude + 360;
                }

                while (centerLongitude > 180) {
                    centerLongitude = centerLongitude - 360;
                }
                centerLongitude = Math.min(Math.max(centerLongitude, -180.0), 180.0);
                center_land = new LatLng(centerLatitude, centerLongitude);
            }

            for (LandBean.BoundBean boundBean : bounds) {

                Path drawBoundBean = buildBoundaryPath(boundBean.getPoints(), projection);
                drawBoundaryPath(canvas, drawBoundBean, true, selected);

            }

            if (projection.getZoomLevel() > 18 || selected) {

                for (LandBean.ObstacleBean obstacle : land.getObstacles()) {
                    drawObstaclePath(canvas, buildObstaclePath(obstacle.getPoints(), projection), false, true);
                    drawObstaclePoints(canvas, projection, obstacle);
                }

                for (LandBean.NoSprayBean nosprayBean : land.getNosprays()) {
                    drawNoSprayPath(canvas, buildNoSprayPath(nosprayBean.getPoints(), projection), false, true);
                    drawNoSprayPoints(canvas, projection, nosprayBean);
                }

                if (selected) {
                    final List<LandBean.RecordBean> records = land.getRecords();
                    for (LandBean.RecordBean record : records) {
                        List<LandBean.PointBean> record_points = record.getPoints();
                        Path path = null;
                        {
                            // first_pt holds the record's point count. An empty record leaves path
                            // null and gets neither a line nor dots.
                            int first_pt = record_points.size();
                            if (first_pt != 0) {
                                Path path0 = this.path;
                                Point pointStart = projection.toPixels(
                                        new GeoPoint(record_points.get(0).getLat(), record_points.get(0).getLng()), null);
                                path0.rewind();
                                path0.moveTo(pointStart.x, pointStart.y);
                                // The loop runs over every point including the first, so the first
                                // lineTo lands on the moved-to start, and the polyline is never
                                // closed.
                                for (LandBean.PointBean record_pt : record_points) {
                                    Point point = projection.toPixels(new GeoPoint(record_pt.getLat(), record_pt.getLng()), null);
                                    path0.lineTo(point.x, point.y);
                                }

                                path = path0;
                            }

                        }
                        if (path != null) {
                            final Paint paint = this.paint;
                            paint.setColor(MapStyle.palette.lineColor);
                            paint.setStyle(Paint.Style.STROKE);
                            paint.setStrokeWidth(MapStyle.dimens.lineWidth);
                            canvas.drawPath(path, paint);
                        }

                        // The vertex dots use recordPoint and pointRadius and are drawn after the
                        // line, so they sit on top of it.
                        final List<LandBean.PointBean> points_records = record.getPoints();
                        final int size = points_records.size();
                        final Paint paint = this.paint;
                        final float radius = MapStyle.dimens.pointRadius;
                        for (int i = 0; i < size; i++) {
                            LandBean.PointBean point = points_records.get(i);
                            Point screen = projection.toPixels(new GeoPoint(point.getLat(), point.getLng()), null);
                            paint.setStyle(Paint.Style.FILL);
                            paint.setColor(MapStyle.palette.recordPoint);
                            canvas.drawCircle(screen.x, screen.y, radius, paint);
                        }
                    }

                    // Markers are drawn after all records, so the home icon and ids appear above
                    // the record lines and dots.
                    final List<LandBean.MarkerBean> markers = land.getMarkers();
                    drawMarkers(canvas, projection, markers);
                }

                drawAreaLabel(canvas, projection, land, center_land, selected);
            } else {
                drawAreaLabel(canvas, projection, land, center_land, selected);
            }

            return;
        }
    }

}
