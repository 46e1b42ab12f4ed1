/*
 * Overlay contract exposing a mutable route-drawing state through getData, plus a redraw request.
 */
package map.view;

import app.field.FieldData;
import app.geo2.GeoPoint2;
import app.map.overlay7.TileOverlay;
import com.ralranix.agri.operation.uav.p.component.route.model.Route;
import com.xaircraft.support.geo.LatLng;

import java.util.ArrayList;
import java.util.List;

public interface DataMapView extends TileOverlay {

    public static final class RouteLayerState {
        public GeoPoint2 end;
        public List<FieldData> fields;
        public Route<?> route;
        public GeoPoint2 start;
        public int state;
        /** The index of the land that route planning shows as selected (the last one added). */
        public int selectedLand;

        /**
         * Starts with empty LatLng start and end points and an empty field list; route stays null,
         * and state and selectedLand start at 0.
         */
        public RouteLayerState() {
            this.start = new LatLng();
            this.end = new LatLng();
            this.fields = new ArrayList();
        }
    }

    RouteLayerState getData();

    void redraw();
}
