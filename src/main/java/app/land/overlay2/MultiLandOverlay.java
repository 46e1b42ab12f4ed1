/*
 * Draws a list of land records onto an osmdroid map and turns taps on their first boundary into
 * listener callbacks. draw walks the records in order and dispatches on each land's type (STANDER,
 * SPOT or CUSTOM), handing work to the shared LandOverlay renderer. The renderer's single Path and
 * Paint are reused and restyled for every shape, which is why each block rewinds and resets them.
 * Selection is held as keys in selectedUids; a selected land, or any land viewed above zoom 18,
 * gets full detail, while the rest get only a label. onTouchEvent reads a down/up pair as a tap,
 * rebuilds each boundary with buildPath and reports the lands whose boundary was hit.
 */
package app.land.overlay2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.view.MotionEvent;

import app.field2.FieldRecord;
import app.geo2.GeoPoint2;
import app.map.core.MapController;
import app.map.overlay5.BaseOverlay;
import app.style.MapStyle;
import app.util.TextUtils2;
import app.util.ContextHelper;

import com.ralranix.agri.operation.core.field.FieldEnum;
import com.ralranix.cloud.agri.model.LandBean;
import com.xaircraft.support.geo.LatLng;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;

public final class MultiLandOverlay extends BaseOverlay {
    /**
     * Keys of the selected records, compared against FieldRecord.key in draw; setSelectedUid
     * leaves at most one entry.
     */
    public final ArrayList<String> selectedUids = new ArrayList<>();
    public final ContextHelper dpConverter;
    /**
     * Records to draw and hit-test, assigned from outside; draw and onTouchEvent both return early
     * or do nothing while it is null or empty.
     */
    public List<FieldRecord> lands;
    /**
     * Receives tapped records from onTouchEvent; while it is null, taps are detected but not
     * reported.
     */
    public OnLandTapListener listener;
    /**
     * When true, a tap reports every land whose boundary contains it; when false, only the first
     * match in list order.
     */
    public boolean multiSelect;
    /**
     * Time and position of the last down event; onTouchEvent compares the up event against them to
     * decide whether the gesture was a tap.
     */
    public long downTime;
    /**
     * Scratch path that buildPath rewinds and refills on each call, so a returned path is only
     * valid until the next call.
     */
    public final Path path;
    public float downX;
    public float downY;
    /**
     * Reused target for the first projected vertex in buildPath, saving one Point allocation per
     * call.
     */
    public final Point tempPoint;

    /**
     * Renderer whose path, paint, converter and formatter are shared by every drawing step in
     * draw.
     */
    public final LandOverlay renderer;
    public boolean ready;

    /**
     * Gives the overlay a dp converter and renderer built from the map view's context, starts in
     * multi-select mode, and seeds downTime with the current time so the tap check has a value
     * before any down event.
     */
    public MultiLandOverlay(MapController mapController) {
        super(mapController);
        Context context = mapController.getView().getContext();
        this.dpConverter = new ContextHelper(context);
        Context context2 = mapController.getView().getContext();
        this.renderer = new LandOverlay(context2);
        this.ready = true;
        this.multiSelect = true;
        this.downTime = System.currentTimeMillis();
        this.path = new Path();
        this.tempPoint = new Point();
    }

    @Override
    public void draw(Canvas canvas, MapView mapView, boolean z) {
        if (!isEnabled()) {
            return;
        }
        // When z is true, nothing is drawn, so all drawing happens in the pass where z is false.
        if (z) {
            return;
        }
        if (canvas == null || mapView == null) {
            return;
        }
        List<FieldRecord> list = this.lands;
        if (list == null) {
            return;
        }
        if (list.isEmpty()) {
            return;
        }
        for (FieldRecord fieldRecord : list) {
            LandBean land = fieldRecord.land;
            if (land == null) {
                continue;
            }
            // Selection is matched against FieldRecord.key, so the strings given to
            // setSelectedUid must be keys.
            boolean isSelected = this.selectedUids.contains(fieldRecord.key);
            LandOverlay renderer = this.renderer;
            // The projection is fetched again for each record and converts geo points to screen
            // pixels for everything drawn for this land.
            Projection projection = mapView.getProjection();
            int type = land.getType();
            if (type == FieldEnum.STANDER.getType()) {
                List<LandBean.BoundBean> bounds = land.getBounds();
                if (bounds == null || bounds.isEmpty()) {
                    continue;
                }
                LandBean.BoundBean bound = bounds.get(0);
                // At least three vertices are needed for a polygon; only the first bound is
                // checked, and the others are drawn whatever their size.
                if (bound.getPoints().size() < 3) {
                    continue;
                }
                // Reference lines are drawn only for a selected land, in two passes over the same
                // points so that each segment goes into exactly one of the two paths.
                if (isSelected) {
                    List<LandBean.RefLineBean> refLines = land.getExtends().getReference_lines();
                    Path path2 = renderer.path;
                    // rewind clears the renderer's shared path, which may still hold the previous
                    // shape, while keeping its storage.
                    path2.rewind();
                    int size = refLines.size();
                    for (int i = 0; i < size; i++) {
                        List<LandBean.RefPointBean> points2 = refLines.get(i).getPoints();
                        if (!points2.isEmpty()) {
                            LandBean.RefPointBean refPointBean = points2.get(0);
                            // The first point of each reference line only moves the pen, so
                            // separate lines are never joined to each other.
                            Point point = projection.toPixels(new GeoPoint(refPointBean.getLat(), refPointBean.getLng()), null);
                            path2.moveTo(point.x, point.y);
                            int size2 = points2.size();
                            for (int i2 = 1; i2 < size2; i2++) {
                                LandBean.RefPointBean nextPoint = points2.get(i2);
                                int pointType = nextPoint.getType();
                                Point pt = projection.toPixels(new GeoPoint(nextPoint.getLat(), nextPoint.getLng()), null);
                                // Solid pass: segments ending in a type 1 or 2 point are drawn
                                if (pointType != 2 && pointType != 1) {
                                    path2.moveTo(pt.x, pt.y);
                                } else {
                                    path2.lineTo(pt.x, pt.y);
                                }
                            }
                        }
                    }
                    int color = MapStyle.colors.lineColor;
                    Paint paint2 = renderer.paint;
                    paint2.setColor(color);
                    paint2.setStyle(Paint.Style.STROKE);
                    paint2.setStrokeWidth(MapStyle.dimens.lineWidth);
                    // Clearing the path effect is needed because the shared paint may still carry
                    // a dash from an earlier shape.
                    paint2.setPathEffect(null);
                    canvas.drawPath(path2, paint2);
                    // path3 is the same object as path2; it has already been drawn, so rewinding
                    // it here for the dashed pass is safe. Example: for points A, B(type 1),
                    // C(type 0), the solid pass drew A to B and this pass draws B to C.
                    Path path3 = renderer.path;
                    path3.rewind();
                    int size2 = refLines.size();
                    for (int i2 = 0; i2 < size2; i2++) {
                        List<LandBean.RefPointBean> points3 = refLines.get(i2).getPoints();
                        if (!points3.isEmpty()) {
                            LandBean.RefPointBean refPointBean2 = points3.get(0);
                            Point point = projection.toPixels(new GeoPoint(refPointBean2.getLat(), refPointBean2.getLng()), null);
                            path3.moveTo(point.x, point.y);
                            int size3 = points3.size();
                            for (int i3 = 1; i3 < size3; i3++) {
                                LandBean.RefPointBean refPointBean3 = points3.get(i3);
                                int pointType = refPointBean3.getType();
                                Point pt = projection.toPixels(new GeoPoint(refPointBean3.getLat(), refPointBean3.getLng()), null);
                                // Dashed pass: the remaining segments
                                if (pointType != 2 && pointType != 1) {
                                    path3.lineTo(pt.x, pt.y);
                                } else {
                                    path3.moveTo(pt.x, pt.y);
                                }
                            }
                        }
                    }
                    int i4 = MapStyle.colors.dashedLineColor;
                    Paint paint3 = renderer.paint;
                    paint3.setColor(i4);
                    paint3.setStyle(Paint.Style.STROKE);
                    paint3.setStrokeWidth(MapStyle.dimens.lineWidth);
                    // Dash of 6 on, 2 off in raw pixels, starting at a phase of dpToPx(2).
                    paint3.setPathEffect(new DashPathEffect(new float[]{6.0f, 2.0f}, renderer.converter.dpToPx(2.0f)));
                    canvas.drawPath(path3, paint3);
                }
                List<LandBean.PointBean> points = bound.getPoints();
                // collectionSizeOrDefault returns the list size for a Collection, so the list is
                // sized to hold one converted point per boundary vertex.
                ArrayList<GeoPoint2> arrayList2 = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(points, 10));
                for (LandBean.PointBean pointBean : points) {
                    LatLng latLng = new LatLng();
                    latLng.setLatitude(pointBean.getLat());
                    latLng.setLongitude(pointBean.getLng());
                    arrayList2.add(latLng);
                }
                // The max values start at -Double.MAX_VALUE and the mins at Double.MAX_VALUE, so
                // the first point sets all four.
                double maxLat = -1.7976931348623157E308d;
                double maxLng = -1.7976931348623157E308d;
                double minLat = Double.MAX_VALUE;
                double minLng = Double.MAX_VALUE;
                for (GeoPoint2 next : arrayList2) {
                    double latitude = next.getLatitude();
                    double longitude = next.getLongitude();
                    minLat = Math.min(minLat, latitude);
                    minLng = Math.min(minLng, longitude);
                    maxLat = Math.max(maxLat, latitude);
                    maxLng = Math.max(maxLng, longitude);
                }
                // Bounding-box center, longitude wrapped into [-180, 180]
                double centerLat = (maxLat + minLat) / 2.0d;
                double centerLng = (maxLng + minLng) / 2.0d;
                // Example: lats 30.0 and 30.2 with lngs 120.0 and 120.4 give a center of 30.1,
                // 120.2. A value of 190 would be wrapped to -170 by the loops below, and the final
                // min/max clamp keeps the result inside [-180, 180].
                if (maxLng < minLng) {
                    centerLng += 180.0d;
                }
                while (centerLng < -180) {
                    centerLng += 360.0d;
                }
                while (centerLng > 180) {
                    centerLng -= 360.0d;
                }
                // This center of the first bound's bounding box is where drawLandLabel places the
                // land label further down.
                LatLng center = new LatLng(centerLat, Math.min(Math.max(centerLng, -180.0d), 180.0d));
                // Every bound is drawn, not just the first; the true argument is passed unchanged
                // and isSelected lets the renderer style selected lands differently.
                for (LandBean.BoundBean boundBean : bounds) {
                    renderer.drawBoundaryPath(canvas, renderer.buildBoundaryPath(boundBean.getPoints(), projection), true, isSelected);
                    List<LandBean.SplitRegionBean> splitRegions = boundBean.getExtends().getSplit_regions();
                    for (LandBean.SplitRegionBean splitRegionBean : splitRegions) {
                        List<LandBean.RegionPoint> points4 = splitRegionBean.getPoints();
                        int size4 = points4.size();
                        Path path5;
                        // A split region without points yields no path, and nothing is drawn for
                        // it.
                        if (size4 <= 0) {
                            path5 = null;
                        } else {
                            path5 = renderer.path;
                            LandBean.RegionPoint regionPoint = points4.get(0);
                            Point first = projection.toPixels(new GeoPoint(regionPoint.getLat(), regionPoint.getLng()), null);
                            path5.rewind();
                            path5.moveTo(first.x, first.y);
                            for (int b2 = 1; b2 < size4; b2++) {
                                LandBean.RegionPoint regionPoint2 = points4.get(b2);
                                Point next = projection.toPixels(new GeoPoint(regionPoint2.getLat(), regionPoint2.getLng()), null);
                                path5.lineTo(next.x, next.y);
                            }
                            // Closing joins the last vertex back to the first, so the region is
                            // drawn as a polygon.
                            path5.close();
                        }
                        if (path5 != null) {
                            Paint paint2 = renderer.paint;
                            paint2.setPathEffect(null);
                            // Only disabled regions get a filled interior; enabled ones, and
                            // disabled ones after their fill, get the same dashed outline.
                            int fillColor = splitRegionBean.isEnable() ? MapStyle.colors.splitRegionEnabledColor : MapStyle.colors.splitRegionDisabledColor;
                            if (!splitRegionBean.isEnable()) {
                                paint2.setStyle(Paint.Style.FILL);
                                paint2.setColor(fillColor);
                                canvas.drawPath(path5, paint2);
                            }
                            paint2.setStrokeWidth(MapStyle.dimens.lineWidth);
                            paint2.setStyle(Paint.Style.STROKE);
                            // The on and off lengths here are converted from dp (6 and 2), unlike
                            // the reference-line dash, and the phase is 8 raw pixels.
                            paint2.setPathEffect(new DashPathEffect(new float[]{renderer.converter.dpToPx(6.0f), renderer.converter.dpToPx(2.0f)}, 8.0f));
                            paint2.setColor(MapStyle.colors.splitRegionStrokeColor);
                            canvas.drawPath(path5, paint2);
                            // indexOf plus one gives a 1-based number for the label, so the third
                            // region in the list is shown as number 3.
                            int indexOf = splitRegions.indexOf(splitRegionBean) + 1;
                            // Region labels appear from zoom 18 upward. At exactly 18 an
                            // unselected land still shows them, because the label-only branch
                            // below also covers zoom 18.
                            if (projection.getZoomLevel() >= 18) {
                                Paint paint3 = renderer.paint;
                                ArrayList<GeoPoint2> arrayList8 = new ArrayList<>();
                                for (LandBean.RegionPoint regionPoint : splitRegionBean.getPoints()) {
                                    arrayList8.add(new LatLng(regionPoint.getLat(), regionPoint.getLng()));
                                }
                                double regionMinLng = Double.MAX_VALUE;
                                double regionMinLat = Double.MAX_VALUE;
                                double regionMaxLat = -1.7976931348623157E308d;
                                double regionMaxLng = -1.7976931348623157E308d;
                                for (GeoPoint2 next2 : arrayList8) {
                                    double latitude = next2.getLatitude();
                                    double longitude = next2.getLongitude();
                                    regionMinLat = Math.min(regionMinLat, latitude);
                                    regionMinLng = Math.min(regionMinLng, longitude);
                                    regionMaxLat = Math.max(regionMaxLat, latitude);
                                    regionMaxLng = Math.max(regionMaxLng, longitude);
                                }
                                // Same bounding-box center and longitude wrap as the land center,
                                // applied to this region's points to place its label.
                                double regionLat = (regionMaxLat + regionMinLat) / 2.0d;
                                double regionLng = (regionMaxLng + regionMinLng) / 2.0d;
                                if (regionMaxLng < regionMinLng) {
                                    regionLng += 180.0d;
                                }
                                while (regionLng < -180) {
                                    regionLng += 360.0d;
                                }
                                while (regionLng > 180) {
                                    regionLng -= 360.0d;
                                }
                                GeoPoint2 labelPoint = new LatLng(regionLat, Math.min(Math.max(regionLng, -180.0d), 180.0d));
                                Point pixels = projection.toPixels(new GeoPoint(labelPoint.getLatitude(), labelPoint.getLongitude()), null);
                                // The area text comes from the renderer's formatter and is drawn
                                // one text line below the index label.
                                String areaText = renderer.formatter.format(splitRegionBean.getAreaSize());
                                // Each line is drawn twice: first with a FILL_AND_STROKE pass in
                                // textStrokeColor using the thicker textStrokeWidth, then in
                                // textColor on top, which gives outlined text that stays readable
                                // on any background.
                                paint3.setColor(MapStyle.colors.textStrokeColor);
                                paint3.setPathEffect(null);
                                paint3.setStyle(Paint.Style.FILL_AND_STROKE);
                                paint3.setStrokeWidth(MapStyle.dimens.textStrokeWidth);
                                paint3.setTextSize(MapStyle.dimens.textSize);
                                // descent minus ascent is the full line height for the current
                                // text size, used to drop the area text one line below the label.
                                float height = paint3.descent() - paint3.ascent();
                                canvas.drawText(TextUtils2.buildIndexedLabel(splitRegionBean, TextUtils2.newBuilder('#'), '(', indexOf, ')'), pixels.x, pixels.y, paint3);
                                canvas.drawText(areaText, pixels.x, pixels.y + height, paint3);
                                paint3.setColor(MapStyle.colors.textColor);
                                canvas.drawText(TextUtils2.buildIndexedLabel(splitRegionBean, TextUtils2.styleAndNewBuilder(paint3, Paint.Style.FILL, '#'), '(', indexOf, ')'), pixels.x, pixels.y, paint3);
                                canvas.drawText(areaText, pixels.x, pixels.y + height, paint3);
                            }
                        }
                    }
                }
                // Example: at zoom 17 an unselected land gets only its label; at zoom 19, or at
                // any zoom when selected, obstacles and no-spray zones are drawn as well, and then
                // the label.
                if (projection.getZoomLevel() <= 18.0d && !isSelected) {
                    renderer.drawLandLabel(canvas, projection, land, center, isSelected);
                } else {
                    // Obstacles are drawn before no-spray zones, so where they overlap the
                    // no-spray zones are painted on top.
                    for (LandBean.ObstacleBean obstacleBean : land.getObstacles()) {
                        renderer.drawObstaclePath(canvas, renderer.buildObstaclePath(obstacleBean.getPoints(), projection), false, true);
                        renderer.drawObstaclePoints(canvas, projection, obstacleBean);
                    }
                    for (LandBean.NoSprayBean noSprayBean : land.getNosprays()) {
                        renderer.drawNoSprayPath(canvas, renderer.buildNoSprayPath(noSprayBean.getPoints(), projection), false, true);
                        renderer.drawNoSprayPoints(canvas, projection, noSprayBean);
                    }
                    // Markers and the direct line are shown only for the selected land, not for
                    // unselected lands at high zoom.
                    if (isSelected) {
                        renderer.drawMarkers(canvas, projection, land.getMarkers());
                        List<LandBean.RefPointBean> directLine = land.getExtends().getDirectLine();
                        Path path22;
                        // The direct line needs at least two points; only the first two are used
                        // and any further points are ignored.
                        if (directLine == null || directLine.size() < 2) {
                            path22 = null;
                        } else {
                            path22 = renderer.path;
                            LandBean.RefPointBean directLine2 = directLine.get(0);
                            LandBean.RefPointBean directLine3 = directLine.get(1);
                            Point start = projection.toPixels(new GeoPoint(directLine2.getLat(), directLine2.getLng()), null);
                            Point end = projection.toPixels(new GeoPoint(directLine3.getLat(), directLine3.getLng()), null);
                            path22.rewind();
                            path22.moveTo(start.x, start.y);
                            path22.lineTo(end.x, end.y);
                        }
                        if (path22 != null) {
                            Paint paint7 = renderer.paint;
                            paint7.setStyle(Paint.Style.STROKE);
                            paint7.setStrokeWidth(MapStyle.dimens.lineWidth);
                            paint7.setPathEffect(null);
                            paint7.setColor(MapStyle.colors.directLineColor);
                            canvas.drawPath(path22, paint7);
                        }
                    }
                    // The label is drawn last in this branch so it sits on top of everything else
                    // drawn for the land.
                    renderer.drawLandLabel(canvas, projection, land, center, isSelected);
                }
            } else if (type == FieldEnum.SPOT.getType()) {
                List<LandBean.BoundBean> bounds2 = land.getBounds();
                if (bounds2 == null || bounds2.isEmpty()) {
                    continue;
                }
                LandBean.BoundBean bound2 = bounds2.get(0);
                if (bound2.getPoints().size() < 3) {
                    continue;
                }
                List<LandBean.PointBean> points5 = bound2.getPoints();
                ArrayList<GeoPoint2> arrayList22 = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(points5, 10));
                for (LandBean.PointBean pointBean5 : points5) {
                    LatLng latLng2 = new LatLng();
                    latLng2.setLatitude(pointBean5.getLat());
                    latLng2.setLongitude(pointBean5.getLng());
                    arrayList22.add(latLng2);
                }
                double maxLatitude = -1.7976931348623157E308d;
                double maxLongitude = -1.7976931348623157E308d;
                double minLatitude = Double.MAX_VALUE;
                double minLongitude = Double.MAX_VALUE;
                for (GeoPoint2 next4 : arrayList22) {
                    double latitude = next4.getLatitude();
                    double longitude = next4.getLongitude();
                    minLatitude = Math.min(minLatitude, latitude);
                    minLongitude = Math.min(minLongitude, longitude);
                    maxLatitude = Math.max(maxLatitude, latitude);
                    maxLongitude = Math.max(maxLongitude, longitude);
                }
                double centerLat = (maxLatitude + minLatitude) / 2.0d;
                double centerLng = (maxLongitude + minLongitude) / 2.0d;
                if (maxLongitude < minLongitude) {
                    centerLng += 180.0d;
                }
                while (centerLng < -180) {
                    centerLng += 360.0d;
                }
                while (centerLng > 180) {
                    centerLng -= 360.0d;
                }
                LatLng center = new LatLng(centerLat, Math.min(Math.max(centerLng, -180.0d), 180.0d));
                // Unlike STANDER, nothing but boundaries is drawn per bound here.
                for (LandBean.BoundBean bound5 : bounds2) {
                    renderer.drawBoundaryPath(canvas, renderer.buildBoundaryPath(bound5.getPoints(), projection), true, isSelected);
                }
                if (projection.getZoomLevel() <= 18.0d && !isSelected) {
                    renderer.drawLandLabel(canvas, projection, land, center, isSelected);
                } else {
                    for (LandBean.ObstacleBean obstacleBean2 : land.getObstacles()) {
                        renderer.drawObstaclePath(canvas, renderer.buildObstaclePath(obstacleBean2.getPoints(), projection), false, true);
                        renderer.drawObstaclePoints(canvas, projection, obstacleBean2);
                    }
                    for (LandBean.NoSprayBean noSprayBean2 : land.getNosprays()) {
                        renderer.drawNoSprayPath(canvas, renderer.buildNoSprayPath(noSprayBean2.getPoints(), projection), false, true);
                        renderer.drawNoSprayPoints(canvas, projection, noSprayBean2);
                    }
                    if (isSelected) {
                        // A record gets a circle only when the record, its extends and its center
                        // are all non-null; the rest are skipped without error.
                        for (LandBean.RecordBean recordBean : land.getRecords()) {
                            if (recordBean != null) {
                                LandBean.RecordExtendsBean recordExtends = recordBean.getExtends();
                                if (recordExtends != null) {
                                    LandBean.CenterBean centerBean = recordExtends.getCenter();
                                    if (centerBean != null) {
                                        // metersToPixels converts the radius in meters to pixels
                                        // at the current zoom, so the circle grows as the map
                                        // zooms in.
                                        float radius = projection.metersToPixels((float) recordBean.getExtends().getRadius());
                                        Paint paint4 = renderer.paint;
                                        Point pointCenter = projection.toPixels(new GeoPoint(centerBean.getLat(), centerBean.getLng()), null);
                                        paint4.setPathEffect(null);
                                        paint4.setColor(MapStyle.colors.lineColor);
                                        paint4.setStyle(Paint.Style.STROKE);
                                        paint4.setStrokeWidth(MapStyle.dimens.circleStrokeWidth);
                                        // The stroke is drawn before the fill, so the fill, drawn
                                        // second with the same radius, lies over the inner half of
                                        // the outline.
                                        canvas.drawCircle(pointCenter.x, pointCenter.y, radius, paint4);
                                        paint4.setColor(MapStyle.colors.recordFillColor);
                                        paint4.setStyle(Paint.Style.FILL);
                                        canvas.drawCircle(pointCenter.x, pointCenter.y, radius, paint4);
                                        // Record ids are written only above zoom 22, where circles
                                        // are large enough to hold the text.
                                        if (projection.getZoomLevel() > 22) {
                                            paint4.setTextSize(MapStyle.dimens.textSize);
                                            paint4.setColor(MapStyle.colors.textStrokeColor);
                                            paint4.setStrokeWidth(MapStyle.dimens.textStrokeWidth);
                                            String label = TextUtils2.styleAndNewBuilder(paint4, Paint.Style.FILL_AND_STROKE, '#').append(recordBean.getId()).toString();
                                            float height2 = paint4.descent() - paint4.ascent();
                                            float measureText = paint4.measureText(label);
                                            // Half the text width and height are used to center
                                            // the label on the circle's center; for example a 40
                                            // px wide label starts 20 px left of center.
                                            float halfWidth = measureText / 2;
                                            float halfHeight = height2 / 2;
                                            canvas.drawText(label, pointCenter.x - halfWidth, pointCenter.y + halfHeight, paint4);
                                            paint4.setColor(MapStyle.colors.textColor);
                                            paint4.setStyle(Paint.Style.FILL);
                                            canvas.drawText(label, pointCenter.x - halfWidth, pointCenter.y + halfHeight, paint4);
                                        }
                                    }
                                }
                            }
                        }
                        renderer.drawMarkers(canvas, projection, land.getMarkers());
                    }
                    renderer.drawLandLabel(canvas, projection, land, center, isSelected);
                }
            } else if (type == FieldEnum.CUSTOM.getType()) {
                List<LandBean.BoundBean> bounds5 = land.getBounds();
                if (bounds5 == null || bounds5.isEmpty()) {
                    continue;
                }
                LandBean.BoundBean bound6 = bounds5.get(0);
                if (bound6.getPoints().size() < 3) {
                    continue;
                }
                List<LandBean.PointBean> points7 = bound6.getPoints();
                ArrayList<GeoPoint2> arrayList3 = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(points7, 10));
                for (LandBean.PointBean pointBean7 : points7) {
                    LatLng latLng3 = new LatLng();
                    latLng3.setLatitude(pointBean7.getLat());
                    latLng3.setLongitude(pointBean7.getLng());
                    arrayList3.add(latLng3);
                }
                double maxLat = -1.7976931348623157E308d;
                double maxLng = -1.7976931348623157E308d;
                double minLat = Double.MAX_VALUE;
                double minLng = Double.MAX_VALUE;
                for (GeoPoint2 next5 : arrayList3) {
                    double latitude = next5.getLatitude();
                    double longitude = next5.getLongitude();
                    minLat = Math.min(minLat, latitude);
                    minLng = Math.min(minLng, longitude);
                    maxLat = Math.max(maxLat, latitude);
                    maxLng = Math.max(maxLng, longitude);
                }
                double centerLat = (maxLat + minLat) / 2.0d;
                double centerLng = (maxLng + minLng) / 2.0d;
                if (maxLng < minLng) {
                    centerLng += 180.0d;
                }
                while (centerLng < -180) {
                    centerLng += 360.0d;
                }
                while (centerLng > 180) {
                    centerLng -= 360.0d;
                }
                LatLng latLng5 = new LatLng(centerLat, Math.min(Math.max(centerLng, -180.0d), 180.0d));
                for (LandBean.BoundBean boundBean : bounds5) {
                    renderer.drawBoundaryPath(canvas, renderer.buildBoundaryPath(boundBean.getPoints(), projection), true, isSelected);
                }
                if (projection.getZoomLevel() <= 18.0d && !isSelected) {
                    renderer.drawLandLabel(canvas, projection, land, latLng5, isSelected);
                } else {
                    for (LandBean.ObstacleBean polygonBean : land.getObstacles()) {
                        renderer.drawObstaclePath(canvas, renderer.buildObstaclePath(polygonBean.getPoints(), projection), false, true);
                        renderer.drawObstaclePoints(canvas, projection, polygonBean);
                    }
                    for (LandBean.NoSprayBean noSprayBean3 : land.getNosprays()) {
                        renderer.drawNoSprayPath(canvas, renderer.buildNoSprayPath(noSprayBean3.getPoints(), projection), false, true);
                        renderer.drawNoSprayPoints(canvas, projection, noSprayBean3);
                    }
                    if (isSelected) {
                        for (LandBean.RecordBean recordBean2 : land.getRecords()) {
                            List<LandBean.PointBean> recordPoints;
                            Path recordPath;
                            // A record with no points gets no line, but the loop below still runs
                            // for it and draws no dots.
                            if (recordBean2 != null && (recordPoints = recordBean2.getPoints()).size() != 0) {
                                recordPath = renderer.path;
                                Point first = projection.toPixels(new GeoPoint(recordPoints.get(0).getLat(), recordPoints.get(0).getLng()), null);
                                recordPath.rewind();
                                recordPath.moveTo(first.x, first.y);
                                // The loop starts again from the first point, after moveTo has
                                // already been placed there.
                                for (LandBean.PointBean recordPoint : recordPoints) {
                                    Point next = projection.toPixels(new GeoPoint(recordPoint.getLat(), recordPoint.getLng()), null);
                                    recordPath.lineTo(next.x, next.y);
                                }
                            } else {
                                recordPath = null;
                            }
                            if (recordPath != null) {
                                Paint strokePaint = renderer.paint;
                                strokePaint.setColor(MapStyle.colors.lineColor);
                                strokePaint.setStyle(Paint.Style.STROKE);
                                strokePaint.setStrokeWidth(MapStyle.dimens.lineWidth);
                                // The line is drawn with whatever path effect the shared paint
                                // still has, since none is set here.
                                canvas.drawPath(recordPath, strokePaint);
                            }
                            // Null records are skipped here, which guards the getPoints call
                            // below.
                            if (recordBean2 == null) {
                                continue;
                            }
                            List<LandBean.PointBean> path13 = recordBean2.getPoints();
                            int size = path13.size();
                            Paint pointPaint = renderer.paint;
                            float pointRadius = MapStyle.dimens.pointRadius;
                            // Each point gets a filled dot of MapStyle.dimens.pointRadius pixels
                            // in recordPointColor, drawn over the record line.
                            for (int i = 0; i < size; i++) {
                                LandBean.PointBean recordPoint = path13.get(i);
                                Point pixels = projection.toPixels(new GeoPoint(recordPoint.getLat(), recordPoint.getLng()), null);
                                pointPaint.setStyle(Paint.Style.FILL);
                                pointPaint.setColor(MapStyle.colors.recordPointColor);
                                canvas.drawCircle(pixels.x, pixels.y, pointRadius, pointPaint);
                            }
                        }
                        renderer.drawMarkers(canvas, projection, land.getMarkers());
                    }
                    renderer.drawLandLabel(canvas, projection, land, latLng5, isSelected);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent, MapView mapView) {
        if (!isEnabled()) {
            return super.onTouchEvent(motionEvent, mapView);
        }
        // Action 0 is MotionEvent.ACTION_DOWN and action 1 is ACTION_UP; other actions are not
        // handled here.
        if (motionEvent.getAction() == 0) {
            this.downTime = System.currentTimeMillis();
            this.downX = motionEvent.getX();
            this.downY = motionEvent.getY();
        } else if (motionEvent.getAction() == 1) {
            float x = motionEvent.getX();
            float y = motionEvent.getY();
            // A tap: short press without moving more than 8dp
            if (System.currentTimeMillis() - this.downTime < 300 && Math.abs(x - this.downX) < dpConverter.dpToPx(8.0f) && Math.abs(y - this.downY) < dpConverter.dpToPx(8.0f)) {
                // Each record is hit-tested against its first boundary only, in the pixels of the
                // current projection.
                if (this.multiSelect) {
                    List<FieldRecord> list = this.lands;
                    ArrayList<FieldRecord> arrayList = new ArrayList<>();
                    if (list != null && !list.isEmpty()) {
                        for (FieldRecord fieldRecord : list) {
                            LandBean landBean = fieldRecord.land;
                            if (landBean != null) {
                                List<LandBean.BoundBean> bounds = landBean.getBounds();
                                if (bounds != null && !bounds.isEmpty()) {
                                    LandBean.BoundBean bound = bounds.get(0);
                                    Projection projection = mapView.getProjection();
                                    // buildPath refills the same shared path for every land, so
                                    // the hit test must run before the next land is built.
                                    Path buildPath = buildPath(bound.getPoints(), projection);
                                    if (hitTestPath(buildPath, motionEvent)) {
                                        arrayList.add(fieldRecord);
                                    }
                                }
                            }
                        }
                    }
                    // The listener is not called when nothing was hit, so it never receives an
                    // empty list.
                    if (!arrayList.isEmpty()) {
                        OnLandTapListener onLandTapListener = this.listener;
                        if (onLandTapListener != null) {
                            onLandTapListener.onLandsTapped(arrayList);
                        }
                    }
                } else {
                    List<FieldRecord> list2 = this.lands;
                    if (list2 != null && !list2.isEmpty()) {
                        Iterator<FieldRecord> it3 = list2.iterator();
                        while (true) {
                            if (!it3.hasNext()) {
                                break;
                            }
                            FieldRecord fieldRecord2 = it3.next();
                            LandBean landBean2 = fieldRecord2.land;
                            if (landBean2 != null) {
                                List<LandBean.BoundBean> bounds2 = landBean2.getBounds();
                                if (bounds2 != null && !bounds2.isEmpty()) {
                                    LandBean.BoundBean bound2 = bounds2.get(0);
                                    Projection projection2 = mapView.getProjection();
                                    // In single-select mode the loop stops at the first hit, so
                                    // earlier records in the list take precedence.
                                    Path buildPath2 = buildPath(bound2.getPoints(), projection2);
                                    if (hitTestPath(buildPath2, motionEvent)) {
                                        OnLandTapListener onLandTapListener2 = this.listener;
                                        if (onLandTapListener2 != null) {
                                            // The single hit is wrapped in a new one-element list
                                            // so both modes use the same callback.
                                            ArrayList<FieldRecord> hit = new ArrayList<>();
                                            hit.add(fieldRecord2);
                                            onLandTapListener2.onLandsTapped(hit);
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return super.onTouchEvent(motionEvent, mapView);
    }

    /**
     * Projects the points to screen pixels and joins them into a closed polygon in the overlay's
     * scratch path. Returns null for an empty list; otherwise returns this.path, which the next
     * call overwrites.
     */
    public final Path buildPath(List<LandBean.PointBean> list, Projection projection) {
        int size4 = list.size();
        if (size4 <= 0) {
            return null;
        }
        Path path = this.path;
        LandBean.PointBean pointBean = list.get(0);
        // The first projected point goes into tempPoint; later points are projected into new
        // Points.
        Point point = projection.toPixels(new GeoPoint(pointBean.getLat(), pointBean.getLng()), this.tempPoint);
        path.rewind();
        path.moveTo(point.x, point.y);
        for (int i = 1; i < size4; i++) {
            LandBean.PointBean pointBean2 = list.get(i);
            Point point2 = projection.toPixels(new GeoPoint(pointBean2.getLat(), pointBean2.getLng()), null);
            path.lineTo(point2.x, point2.y);
        }
        // Closing adds the edge from the last vertex back to the first, so a tap near that edge
        // falls inside the shape.
        path.close();
        return path;
    }

    /**
     * Replaces the selection with exactly this one key, so at most one land is selected after
     * the call.
     */
    public final void setSelectedUid(String str) {
        this.selectedUids.clear();
        if (!this.selectedUids.contains(str)) {
            this.selectedUids.add(str);
        }
    }

    /**
     * Callback for taps on land boundaries: it receives one record in single-select mode and one
     * or more in multi-select mode, always in the order of the lands list.
     */
    public interface OnLandTapListener {
        void onLandsTapped(List<FieldRecord> list);
    }
}
