/*
 * Route drawing that renders nothing and never consumes touches. When redraw selects it for state
 * 4, the overlay shows only the fields.
 */
package app.map.overlay.route;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;

import com.ralranix.agri.operation.uav.p.base.map.osmdroid.overlay.route.RouteDrawing;

import org.osmdroid.views.MapView;

public final class StyledRouteDrawing extends RouteDrawing {
    public final LabelledPolygonPainter style;

    public StyledRouteDrawing() {
        new Path();
        new Paint(Paint.ANTI_ALIAS_FLAG);
        new DashPathEffect(new float[]{8.0f, 4.0f, 8.0f, 4.0f}, 1.0f);
        style = new LabelledPolygonPainter();
        style.visible = true;
    }

    @Override
    public void draw(Canvas canvas, MapView mapView) {
        // draws nothing
    }

    @Override
    public boolean onTouchEvent(MotionEvent e, MapView mapView) {
        // Returning false lets RouteOverlay pass every touch on to its base overlay.
        return false;
    }
}
