/*
 * Overlay contract for moving, panning, setting heading and zoom, switching a mode, showing
 * polygons and toggling drawing, with drag start and end reported to a DragListener.
 */
package map.view;

import app.geo2.GeoPoint2;
import app.map.overlay7.TileOverlay;

import java.util.List;

public interface ZoomMapView extends TileOverlay {

    public interface DragListener {
        void onDragEnd();

        void onDragStart();
    }

    boolean isDrawing();

    void moveTo(double d, double d2);

    void panBy(double d, double d2);

    void setDragListener(DragListener dragListener);

    void setHeading(double d);

    void setMode(int i);

    void setPolygons(List<List<GeoPoint2>> list);

    void setDrawingEnabled(boolean z);

    void setZoom(float f);
}
