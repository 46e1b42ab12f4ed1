/*
 * Overlay contract for an editable list of LatLng points with colour and width settings, reporting
 * drag start and end to a PointListener as two ints and a flag.
 */
package map.view;

import app.map.overlay7.TileOverlay;
import com.xaircraft.support.geo.LatLng;

import java.util.List;

public interface PointMapView extends TileOverlay {

    public interface PointListener {
        void onDragEnd(int i, int i2, boolean z);

        void onDragStart(int i, int i2, boolean z);
    }

    void setColor(int i);

    void setEditable(boolean z);

    void setPoints(List<? extends LatLng> list);

    void setPointListener(PointListener pointListener);

    void setWidth(int i);
}
