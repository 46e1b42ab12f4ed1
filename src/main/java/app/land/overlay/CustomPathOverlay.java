/*
 * Map overlay that strokes each custom path as a wide translucent band and lets a single tap
 * select or deselect a path. draw converts each path's geographic points to screen pixels through
 * the map projection, builds them into one reused Path, and strokes it with a width taken from the
 * helper. onSingleTapConfirmed rebuilds each path that has at least two points as a pixel-space
 * JTS line and buffers it by 18. If the tap falls inside that buffer, the tap toggles
 * selectedPath, tells the listener the new state and vibrates. strokeHelper is only assigned in
 * draw, so a tap before any draw skips the vibration.
 */
package app.land.overlay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.view.MotionEvent;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.xaircraft.support.geo.LatLngAlt;
import com.xaircraft.support.math.jts.JtsHelper;

import java.util.ArrayList;
import java.util.List;

import app.map.overlay5.MapOverlayBase;
import app.style.MapStyle;
import app.ugv.task.model.CustomPath;
import app.util.ContextHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;
import org.osmdroid.views.Projection;

public final class CustomPathOverlay extends MapOverlayBase {
    /**
     * Holds the path most recently selected by a tap, or null. Later taps are compared with it by
     * seq, not by object identity.
     */
    public CustomPath selectedPath;
    public ContextHelper strokeHelper;
    /**
     * Called with the tapped path and true when that path becomes selected, or false when it is
     * deselected.
     */
    public Function2<? super CustomPath, ? super Boolean, Unit> listener;
    /**
     * setCustomPaths replaces the whole list; draw and tap handling both iterate whatever list is
     * current.
     */
    public List<CustomPath> customPaths = new ArrayList<>();
    public final GeometryFactory geometryFactory = JtsHelper.getGeometryFactory();
    /**
     * Reused as the output point for projection.toPixels during tap tests, so no Point is
     * allocated for each vertex.
     */
    public final Point tempPoint = new Point();
    public final Paint paint = new Paint(1);
    /**
     * One Path object is rewound and refilled for each custom path drawn.
     */
    public final Path path = new Path();

    @Override
    public void draw(Canvas canvas, MapView mapView, boolean z) {
        if (canvas == null) {
            return;
        }
        if (mapView != null) {
            Projection projection = mapView.getProjection();
            if (projection != null) {
                if (this.strokeHelper == null) {
                    Context context = mapView.getContext();
                    this.strokeHelper = new ContextHelper(context);
                }
                for (CustomPath customPath : this.customPaths) {
                    List<? extends LatLngAlt> points = customPath.points;
                    // path stays null for a path with no points, and the check below skips it.
                    Path path = null;
                    if (!points.isEmpty()) {
                        path = this.path;
                        LatLngAlt first = points.get(0);
                        Point pixels = projection.toPixels(new GeoPoint(first.getLatitude(), first.getLongitude(), first.getAltitude()), null);
                        // rewind clears the previous custom path's segments before this one is
                        // built.
                        path.rewind();
                        path.moveTo(pixels.x, pixels.y);
                        for (LatLngAlt latLng : points) {
                            Point pixels2 = projection.toPixels(new GeoPoint(latLng.getLatitude(), latLng.getLongitude(), latLng.getAltitude()), null);
                            path.lineTo(pixels2.x, pixels2.y);
                        }
                    }
                    if (path == null) {
                        continue;
                    }
                    ContextHelper helper = this.strokeHelper;
                    // The helper was assigned at the top of draw if it was missing, so in practice
                    // this check passes.
                    if (helper != null) {
                        Paint paint = this.paint;
                        MapStyle mapStyle = MapStyle.INSTANCE;
                        // path color with its alpha replaced by 0x46
                        paint.setColor(MapStyle.colors.pathColor & 0xffffff ^ 0x46000000);
                        paint.setStyle(Paint.Style.STROKE);
                        // The stroke width is recomputed from 16 through the helper on every draw.
                        paint.setStrokeWidth(helper.dpToPx(16.0F));
                        canvas.drawPath(path, paint);
                    }
                }
            }
        }
    }

    public final void setCustomPaths(List<CustomPath> customPaths) {
        this.customPaths = customPaths;
    }

    public final void setOnPathClickListener(Function2<? super CustomPath, ? super Boolean, Unit> listener) {
        this.listener = listener;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event, MapView mapView) {
        // A disabled overlay returns false, which leaves the tap to other handlers.
        if (!isEnabled()) {
            return false;
        }
        if (mapView != null) {
            Projection projection = mapView.getProjection();
            if (projection != null && event != null) {
                // With no paths, there is nothing to hit.
                if (this.customPaths.isEmpty()) {
                    return false;
                }
                int size = this.customPaths.size();
                for (int pathIndex = 0; pathIndex < size; pathIndex++) {
                    CustomPath customPath = this.customPaths.get(pathIndex);
                    List<? extends LatLngAlt> points = customPath.points;
                    int pointCount = points.size();
                    // A JTS line string needs at least two coordinates, so paths with zero or one
                    // point cannot be tapped.
                    if (pointCount < 2) {
                        continue;
                    }
                    // The coordinates are screen pixels, so the 18 buffer below is a fixed
                    // on-screen tolerance at every zoom level.
                    Coordinate[] coordinates = new Coordinate[pointCount];
                    for (int pointIndex = 0; pointIndex < pointCount; pointIndex++) {
                        LatLngAlt point = points.get(pointIndex);
                        // Altitude is not passed here, unlike in draw; only the pixel x and y are
                        // used.
                        projection.toPixels(new GeoPoint(point.getLatitude(), point.getLongitude()), this.tempPoint);
                        coordinates[pointIndex] = new Coordinate(this.tempPoint.x, this.tempPoint.y);
                    }
                    // a tap within 18 pixels of the line selects or deselects the path
                    if (this.geometryFactory.createLineString(coordinates).buffer(18.0)
                            .contains(this.geometryFactory.createPoint(new Coordinate(event.getX(), event.getY())))) {
                        CustomPath selected = this.selectedPath;
                        // Selection is compared by seq, so tapping the selected path again clears
                        // the selection and reports false.
                        if (selected != null && selected.seq == customPath.seq) {
                            Function2<? super CustomPath, ? super Boolean, Unit> listener = this.listener;
                            if (listener != null) {
                                listener.invoke(customPath, Boolean.FALSE);
                            }
                            this.selectedPath = null;
                        } else {
                            Function2<? super CustomPath, ? super Boolean, Unit> listener = this.listener;
                            if (listener != null) {
                                listener.invoke(customPath, Boolean.TRUE);
                            }
                            this.selectedPath = customPath;
                        }
                        ContextHelper helper = this.strokeHelper;
                        if (helper != null) {
                            helper.vibrate();
                        }
                        // Returning true consumes the tap and stops the loop, so where buffers
                        // overlap, the path earlier in the list wins.
                        return true;
                    }
                }
                // When no path is hit, the tap is left to the base class.
                return super.onSingleTapConfirmed(event, mapView);
            }
        }
        // A null map view, projection or event ends here with false.
        return false;
    }
}
