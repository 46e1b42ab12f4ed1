/*
 * Adapts an osmdroid Overlay to the app's TileOverlay contract: the id is a plain string field,
 * visibility is the overlay's enabled flag, refresh asks the shared MapController to redraw, and
 * removal goes through that controller's overlay manager. The draw here paints nothing, so drawing
 * is left to subclasses. Two final helpers hit-test screen geometry: one checks whether a touch
 * falls inside a filled Path, and one checks whether a point lies within a tolerance of a line
 * segment.
 */
package app.map.overlay5;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.MotionEvent;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.Overlay;

import app.map.core.MapController;
import app.map.overlay7.TileOverlay;
import app.util.TextUtils2;

public class BaseOverlay extends Overlay implements TileOverlay {
    
    public final MapController map;
    public String overlayId;

    public BaseOverlay(MapController map) {
        super();
        this.map = map;
        this.overlayId = "";
    }

    @Override
    public String getId() {
        return this.overlayId;
    }

    @Override
    public void setId(String id) {
        this.overlayId = id;
    }

    @Override
    public boolean isVisible() {
        return this.isEnabled();
    }

    @Override
    public void setVisible(boolean visible) {
        this.setEnabled(visible);
    }

    @Override
    public void refresh() {
        this.map.redraw();
    }

    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        // Base overlays rendering logic empty by default, sub-classes override
    }

    @Override
    public void dispose() {
        removeFromMap();
    }

    public void removeFromMap() {
        this.map.getOverlayManager().remove(this);
    }

    public final boolean hitTestPath(Path path, MotionEvent event) {
        if (event == null || path == null || path.isEmpty()) {
            return false;
        }
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        Region region = new Region();
        // The clip is the path's bounds truncated to whole pixels; the region then covers the
        // path's filled area inside that clip, and the touch point is truncated to ints to match.
        region.setPath(path, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));
        return region.contains((int) event.getX(), (int) event.getY());
    }

    /**
     * Returns true only when the perpendicular distance from point to the segment's line is at
     * most tolerance and the foot of that perpendicular lies between the endpoints without landing
     * on either. Example: segment (0,0)-(0,10) and point (3,5) give distance 3 and foot (0,5), so
     * the result is true for tolerance 3 or more; point (3,0) has its foot on (0,0) and gives
     * false.
     */
    public final boolean isPointNearSegment(Point point, Point segmentPoint1, Point segmentPoint2, double tolerance) {
        double distance;
        
        double l1Latitude = (double) segmentPoint1.x;
        double l1Longitude = (double) segmentPoint1.y;
        double l2Latitude = (double) segmentPoint2.x;
        double l2Longitude = (double) segmentPoint2.y;
        
        // Distance from the point to the segment's line
        if (Math.abs(l1Latitude - l2Latitude) <= 1.0E-8d) {
            distance = Math.abs(((double) point.x) - l1Latitude);
        } else {
            double y1 = l2Longitude - l1Longitude;
            double x1 = l2Latitude - l1Latitude;
            double a = y1 / x1;
            double b = TextUtils2.mulSubDiv(l1Latitude, l2Longitude, l2Latitude * l1Longitude, x1);
            double x0 = (double) point.x;
            // Point-to-line distance |a·x0 − y0 + b| / √(a²+1), where a is the segment's slope
            // dy/dx.
            distance = Math.abs(((a * x0) - ((double) point.y)) + b) / Math.sqrt((a * a) + 1.0d);
        }
        
        // Foot of the perpendicular from the point onto the segment's line
        Point perpendicularPoint;
        if (Math.abs(l1Latitude - l2Latitude) <= 1.0E-8d) {
            perpendicularPoint = new Point((int) l1Latitude, point.y);
        } else if (Math.abs(l1Longitude - l2Longitude) <= 1.0E-8d) {
            perpendicularPoint = new Point(point.x, (int) l1Longitude);
        } else {
            double a3 = (l2Longitude - l1Longitude) / (l2Latitude - l1Latitude);
            double b3 = TextUtils2.mulSubDiv(l1Latitude, l2Longitude, l2Latitude * l1Longitude, l2Latitude - l1Latitude);
            double a4 = -1.0d / a3;
            double b4 = ((double) point.y) - (((double) point.x) * a4);
            // Intersection of the segment's line with the perpendicular through the point, whose
            // slope is -1/a; both coordinates are truncated to int.
            perpendicularPoint = new Point((int) ((b4 - b3) / (a3 - a4)), (int) TextUtils2.mulSubDiv(a4, b3, a3 * b4, a3 - a4));
        }

        double defaultEpsilon = 1.0E-8d;
        
        // All coordinates here are ints, so these epsilon checks mean the foot lands exactly on an
        // endpoint, which counts as off the segment.
        boolean isDegenerateSegment = Math.abs(perpendicularPoint.x - segmentPoint1.x) < defaultEpsilon && Math.abs(perpendicularPoint.y - segmentPoint1.y) < defaultEpsilon;
        boolean isDegenerateEndPoint = Math.abs(perpendicularPoint.x - segmentPoint2.x) < defaultEpsilon && Math.abs(perpendicularPoint.y - segmentPoint2.y) < defaultEpsilon;

        // A product at or below zero means the foot's x lies between the two endpoint x values,
        // endpoints included; the next line checks y the same way.
        boolean isInXBounds = (perpendicularPoint.x - segmentPoint2.x) * (perpendicularPoint.x - segmentPoint1.x) < 1.0E-16d;
        boolean isInYBounds = (perpendicularPoint.y - segmentPoint2.y) * (perpendicularPoint.y - segmentPoint1.y) < 1.0E-16d;

        boolean isOnSegment = !isDegenerateSegment && !isDegenerateEndPoint && isInXBounds && isInYBounds;

        return distance <= tolerance && isOnSegment;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event, org.osmdroid.views.MapView mapView) {
        int action = event.getAction();
        // Action 1 is ACTION_UP and 3 is ACTION_CANCEL; either one redraws the map, and every
        // action still reaches the superclass.
        if (action != 1) {
            if (action == 3) {
                refresh();
            }
        } else {
            refresh();
        }
        return super.onTouchEvent(event, mapView);
    }
}
