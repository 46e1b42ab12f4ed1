/*
 * Draws work progress for a list of fields on an osmdroid map, choosing a style by field type. For
 * standard fields it strokes the reference lines whose progress target is marked, at the spray
 * width converted to pixels. For custom fields it strokes each completed boundary group and dots
 * its two ends, and for spot fields it fills a circle of the configured spacing around each
 * completed group's reference point. Progress comes from LandProgressManager, looked up by the
 * field's description. The path, paints and temporary GeoPoint are reused across fields and calls,
 * so two draws running at once would overwrite each other's state.
 */
package app.map.overlay3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;

import app.field.FieldData;
import app.geo2.GeoPoint2;
import app.map.core.MapController;
import app.map.overlay5.BaseOverlay;
import app.style.MapStyle;

import com.ralranix.agri.operation.core.field.FieldEnum;
import com.ralranix.agri.operation.uav.p.base.model.record.FieldProgress;
import com.ralranix.agri.operation.uav.p.base.model.record.LandProgressManager;
import com.ralranix.agri.operation.uav.p.base.model.record.RouteProgress;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;

public final class FieldOverlay extends BaseOverlay {

    public final Path path;
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG; its style, width and colour are set per field inside draw,
     * and the custom branch reuses whatever an earlier field left on it.
     */
    public final Paint fillPaint = new Paint(1);
    public List<FieldData> fields = new ArrayList();
    public final Paint circlePaint = new Paint(1); // 圆点
    public final Paint strokePaint = new Paint(1); // 画线
    /**
     * Scratch point overwritten by every toPoint call, which avoids allocating a GeoPoint per
     * vertex.
     */
    public final GeoPoint tempGeoPoint;

    public FieldOverlay(MapController map) {
        super(map);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(map, "map");
        Context context = map.getView().getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "map.getView().context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        new Handler(Looper.getMainLooper());
        this.path = new Path();
        this.strokePaint.setStyle(Paint.Style.STROKE);
        MapStyle mapStyle = MapStyle.INSTANCE;
        this.strokePaint.setColor(MapStyle.colors.primary);
        this.strokePaint.setStrokeCap(Paint.Cap.ROUND);
        this.strokePaint.setStrokeJoin(Paint.Join.ROUND);
        this.circlePaint.setStyle(Paint.Style.FILL);
        this.circlePaint.setColor(MapStyle.colors.secondary);
        this.tempGeoPoint = new GeoPoint(0.0d, 0.0d);
    }

    /**
     * Converts a GeoPoint2 to screen pixels through the shared tempGeoPoint. When bit 4 of i is
     * set, a new Point is passed as the output; otherwise null is passed and Projection.toPixels
     * allocates one itself. Every caller in draw passes 4.
     */
    public static Point toPoint(FieldOverlay overlay, Projection projection, GeoPoint2 geoPosition, Point point, int i) {
        Point point2;
        if ((i & 4) != 0) {
            point2 = new Point();
        } else {
            point2 = null;
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(projection, "pj");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(geoPosition, "pos");
        overlay.tempGeoPoint.setLatitude(geoPosition.getLatitude());
        overlay.tempGeoPoint.setLongitude(geoPosition.getLongitude());
        Point pixels = projection.toPixels(overlay.tempGeoPoint, point2);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(pixels, "pj.toPixels(tempGeoPoint, reuse)");
        return pixels;
    }

    @Override
    public void draw(Canvas canvas, MapView mapView, boolean z) {
        // Nothing is drawn when the overlay is disabled, on the shadow pass (z true), or without a
        // canvas, map view or projection.
        if (isEnabled() && canvas != null && !z && mapView != null) {
            Projection projection = mapView.getProjection();
            if (projection != null) {
                List<FieldData> list = this.fields;
                if (!list.isEmpty()) {
                    // Iterating a copy keeps the loop independent of changes made to fields while
                    // this pass runs.
                    for (FieldData fieldData : new ArrayList<>(list)) {
                        if (fieldData.fieldType == FieldEnum.STANDER.getType()) {
                            FieldProgress progress = LandProgressManager.INSTANCE.get(fieldData.description);
                            List<FieldData.RefLine> list2 = fieldData.workArea.refLines;
                            List<RouteProgress.Target> targets = progress.getTargets();
                            // Needs both progress targets and reference lines; if either is
                            // missing or empty, the field is skipped.
                            if (!(targets == null || targets.isEmpty()) && !(list2 == null || list2.isEmpty())) {
                                Path path2 = this.path;
                                // One path collects every marked reference line of this field, so
                                // they are stroked in a single drawPath call.
                                path2.rewind();
                                int size = list2.size();
                                for (int i = 0; i < size; i++) {
                                    if (i < targets.size() && targets.get(i).getItems().get(0).intValue() != 0) {
                                        FieldData.RefLine line = list2.get(i);
                                        // A line with no points adds nothing; otherwise it starts
                                        // with moveTo, so separate lines are not joined to each
                                        // other.
                                        if (!line.points.isEmpty()) {
                                            FieldData.RefLinePoint refLinePoint = line.points.get(0);
                                            Point pixels = projection.toPixels(new GeoPoint(refLinePoint.latitude, refLinePoint.longitude), null);
                                            path2.moveTo((float) pixels.x, (float) pixels.y);
                                            int size2 = line.points.size();
                                            for (int i2 = 1; i2 < size2; i2++) {
                                                FieldData.RefLinePoint refLinePoint2 = line.points.get(i2);
                                                Point pixels2 = projection.toPixels(new GeoPoint(refLinePoint2.latitude, refLinePoint2.longitude), null);
                                                path2.lineTo((float) pixels2.x, (float) pixels2.y);
                                            }
                                        }
                                    }
                                }
                                MapStyle mapStyle = MapStyle.INSTANCE;
                                int i3 = MapStyle.colors.primary;
                                // Spray width in metres becomes the stroke width in pixels at the
                                // current zoom; for example, 5 m at 3 px per metre gives a
                                // 15-pixel stroke.
                                float metersToPixels = projection.metersToPixels((float) fieldData.workArea.sprayWidth);
                                Paint paint = this.fillPaint;
                                paint.setStyle(Paint.Style.STROKE);
                                paint.setStrokeWidth(metersToPixels);
                                paint.setColor(i3);
                                canvas.drawPath(path2, paint);
                            }
                        } else if (fieldData.fieldType == FieldEnum.CUSTOM.getType()) {
                            List<FieldData.BoundaryGroup> list3 = fieldData.boundary;
                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(fieldData, "field");
                            if (!list3.isEmpty()) {
                                float width = (float) fieldData.workArea.sprayWidth;
                                Path path3 = this.path;
                                int i4 = 0;
                                for (FieldData.BoundaryGroup group : list3) {
                                    // i4 counts every group, including skipped ones, so the
                                    // progress item index always matches the group's position in
                                    // boundary.
                                    int i5 = i4 + 1;
                                    Collection<FieldData.FieldPoint> collection = group.points;
                                    // A group is drawn only if it has points and its item is
                                    // completed in the field's progress.
                                    if (collection != null && !collection.isEmpty()
                                            && LandProgressManager.INSTANCE.get(fieldData.description).isItemCompleted(i4)) {
                                        FieldData.FieldPoint fieldPoint = (FieldData.FieldPoint) kotlin.collections.CollectionsKt.first(group.points);
                                        Point point = toPoint(this, projection, fieldPoint, null, 4);
                                        FieldData.FieldPoint fieldPoint2 = (FieldData.FieldPoint) kotlin.collections.CollectionsKt.last(group.points);
                                        Point point2 = toPoint(this, projection, fieldPoint2, null, 4);
                                        // The path is rewound per group, so each completed group
                                        // is drawn as its own stroke.
                                        path3.rewind();
                                        path3.moveTo((float) point.x, (float) point.y);
                                        // The loop starts again at the first point, adding one
                                        // zero-length segment after moveTo; the drawn polyline is
                                        // unchanged.
                                        for (FieldData.FieldPoint fieldPoint3 : group.points) {
                                            Point point3 = toPoint(this, projection, fieldPoint3, null, 4);
                                            path3.lineTo((float) point3.x, (float) point3.y);
                                        }
                                        // abs keeps a negative spray width from giving a negative
                                        // stroke width; for example, -4 m is drawn like 4 m.
                                        float metersToPixels2 = projection.metersToPixels(Math.abs(width));
                                        Paint paint2 = this.strokePaint;
                                        paint2.setStrokeWidth(metersToPixels2);
                                        paint2.setStyle(Paint.Style.STROKE);
                                        canvas.drawPath(path3, paint2);
                                        // Only the style is set here, so fillPaint keeps the width
                                        // and colour last set by a standard or spot field, or its
                                        // defaults if none was drawn yet.
                                        this.fillPaint.setStyle(Paint.Style.STROKE);
                                        canvas.drawPath(path3, this.fillPaint);
                                        // Switches from the constructor's FILL to FILL_AND_STROKE;
                                        // the dots mark the group's first and last points at the
                                        // style's circle radius.
                                        this.circlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
                                        float f = (float) point.x;
                                        float f2 = (float) point.y;
                                        MapStyle mapStyle2 = MapStyle.INSTANCE;
                                        MapStyle.Dimens strokeWidths = MapStyle.strokeWidths;
                                        canvas.drawCircle(f, f2, strokeWidths.circleRadius, this.circlePaint);
                                        canvas.drawCircle((float) point2.x, (float) point2.y, strokeWidths.circleRadius, this.circlePaint);
                                    }
                                    i4 = i5;
                                }
                            }
                        } else if (fieldData.fieldType == FieldEnum.SPOT.getType()) {
                            List<FieldData.BoundaryGroup> list4 = fieldData.boundary;
                            Paint paint3 = this.fillPaint;
                            if (!list4.isEmpty()) {
                                int size3 = list4.size();
                                for (int i6 = 0; i6 < size3; i6++) {
                                    FieldData.BoundaryConfig boundaryConfig = list4.get(i6).config;
                                    if (boundaryConfig.reference != null) {
                                        Point point4 = toPoint(this, projection, boundaryConfig.reference, null, 4);
                                        double d = boundaryConfig.spacing;
                                        // Negative spacing or an uncompleted item draws nothing;
                                        // spacing 0 still passes and gives a zero-radius circle.
                                        if (d >= ((double) 0) && LandProgressManager.INSTANCE.get(fieldData.description).isItemCompleted(i6)) {
                                            MapStyle mapStyle3 = MapStyle.INSTANCE;
                                            paint3.setStrokeWidth((float) (MapStyle.strokeWidths.lineWidth / 2));
                                            paint3.setColor(MapStyle.colors.primary);
                                            paint3.setStyle(Paint.Style.FILL);
                                            // Spacing in metres is the circle radius; for example,
                                            // 2 m at 4 px per metre gives an 8-pixel radius filled
                                            // in the primary colour.
                                            float metersToPixels3 = projection.metersToPixels((float) d);
                                            canvas.drawCircle((float) point4.x, (float) point4.y, metersToPixels3, paint3);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
