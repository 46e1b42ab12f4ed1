/*
 * Draws land plots on an osmdroid map. Each plot in lands is filled and outlined with palette
 * colours, and its obstacles are drawn over it as translucent fills with solid outlines.
 * selectedLand is drawn last, on top, with the boundary colours. Every outline is projected from
 * LatLng to screen pixels into one shared Path, which is rewound and rebuilt for each shape, so
 * each built path is drawn before the next shape overwrites it.
 */
package app.map.overlay4;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.view.MotionEvent;

import com.xaircraft.support.geo.LatLng;

import java.util.ArrayList;
import java.util.List;

import app.land.model.AiTaskLand;
import app.map.core.MapController;
import app.map.overlay5.BaseOverlay;
import app.style.MapStyle;
import kotlin.jvm.internal.Intrinsics;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;

/**
 * 地块绘制
 */
public final class LandOverlay extends BaseOverlay {

    /**
     * Plots drawn each frame in list order; later plots paint over earlier ones.
     */
    public final ArrayList<AiTaskLand> lands = new ArrayList<>();
    /**
     * Single reusable Path for every shape; buildPath and the selected-plot code both rewind it,
     * so its content is only valid until the next build.
     */
    public final Path path = new Path();
    public final Paint paint = new Paint();
    public AiTaskLand selectedLand;


    public LandOverlay(MapController map) {
        super(map);
        paint.setAntiAlias(true);
    }


    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        if (canvas == null || mapView == null) {
            return;
        }
        Projection projection = mapView.getProjection();
        if (projection == null) {
            return;
        }
        int count = lands.size();
        for (int position = 0; position < count; position++) {
            AiTaskLand land = lands.get(position);
            // buildPath returns null only for an empty point list; the plot's obstacles are still
            // drawn in that case.
            final Path path = buildPath(land.landPoints, projection);
            if (path != null) {
                // Fill pass, then a stroke pass over the same path in the stroke colour; the
                // stroke width set here carries into the outline pass.
                paint.setPathEffect(null);
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                paint.setColor(MapStyle.palette.landFill);
                paint.setStrokeWidth(MapStyle.strokeWidths.landWidth);
                canvas.drawPath(path, paint);

                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(MapStyle.palette.landStroke);
                canvas.drawPath(path, paint);
            }
            List<AiTaskLand.Boundary> obstacles = land.obstacles;
            if (!obstacles.isEmpty()) {
                final int obstacleColor = MapStyle.palette.obstacleColor;
                for (final AiTaskLand.Boundary obstacle : obstacles) {
                    final Path obstaclePath = buildPath(obstacle.points, projection);
                    if (obstaclePath == null) {
                        continue;
                    }
                    paint.setPathEffect(null);
                    paint.setStyle(Paint.Style.FILL);
                    // & binds tighter than ^, so this keeps the obstacle colour's RGB and sets
                    // alpha to 0x30: 0xFFFF0000 becomes 0x30FF0000, a faint fill under the opaque
                    // outline drawn next.
                    paint.setColor(obstacleColor & 0xFFFFFF ^ 0x30000000);
                    paint.setStrokeWidth(MapStyle.strokeWidths.obstacleWidth);
                    canvas.drawPath(obstaclePath, paint);
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setColor(obstacleColor);
                    canvas.drawPath(obstaclePath, paint);
                }
            }
        }
        // The selected plot is drawn after all others so its highlight stays on top, whether or
        // not it is also in lands; its path is traced the same way buildPath does it.
        final AiTaskLand selected = selectedLand;
        Path selectedPath = null;
        if (selected != null) {
            final List<LatLng> landPoints = selected.landPoints;
            if (!landPoints.isEmpty()) {
                Path path = this.path;
                Point point;
                LatLng latLng;
                path.rewind();
                latLng = landPoints.get(0);
                point = projection.toPixels(new GeoPoint(latLng.getLatitude(), latLng.getLongitude()), null);
                path.moveTo(point.x, point.y);
                for (LatLng value : landPoints) {
                    point = projection.toPixels(new GeoPoint(value.getLatitude(), value.getLongitude()), null);
                    path.lineTo(point.x, point.y);
                }
                if (landPoints.size() >= 3) {
                    path.close();
                }
                selectedPath = path;
            }
        }
        if (selectedPath != null) {
            paint.setPathEffect(null);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setColor(MapStyle.palette.boundaryFill);
            paint.setStrokeWidth(MapStyle.strokeWidths.boundaryWidth);
            canvas.drawPath(selectedPath, paint);

            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(MapStyle.palette.boundaryStroke);
            canvas.drawPath(selectedPath, paint);
        }
    }

    /**
     * Rewinds the shared path and traces the projected points in order. Three or more points are
     * closed into a polygon, two give an open line, and an empty list returns null.
     */
    public final Path buildPath(List<LatLng> points, Projection projection) {
        if (points.isEmpty()) {
            return null;
        }
        Path path = this.path;
        path.rewind();
        LatLng latLng = points.get(0);
        Point point = projection.toPixels(new GeoPoint(latLng.getLatitude(),
                latLng.getLongitude()), null);
        path.moveTo(point.x, point.y);
        for (LatLng value : points) {
            point = projection.toPixels(new GeoPoint(value.getLatitude(),
                    value.getLongitude()), null);
            path.lineTo(point.x, point.y);
        }
        if (points.size() >= 3) {
            path.close();
        }
        return path;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event, MapView mapView) {
        Intrinsics.checkNotNullParameter(event, "event");
        Intrinsics.checkNotNullParameter(mapView, "mapView");
        return super.onTouchEvent(event, mapView);
    }
}
