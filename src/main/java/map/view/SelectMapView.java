package map.view;

import app.field.FieldData;
import app.geo2.GeoPoint2;
import app.map.overlay7.TileOverlay;
import com.ralranix.agri.operation.uav.p.component.route.model.Route;
import com.xaircraft.support.geo.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Overlay contract with a mutable selection state, a listener told of selections as an int and a
 * list of integers, and setters for the state and the selection.
 */
public interface SelectMapView extends TileOverlay {

    public interface ItemListener {
        void onSelected(int i, List<Integer> list);
    }

    public static final class SelectState {
        public GeoPoint2 end;
        public List<FieldData> fields;
        public Route<?> route;
        public GeoPoint2 start;

        /**
         * Defaults to empty LatLng start and end and an empty field list, leaving route null.
         */
        public SelectState() {
            this.start = new LatLng();
            this.end = new LatLng();
            this.fields = new ArrayList();
        }
    }

    SelectState getData();

    void setItemListener(ItemListener itemListener);

    void setSelectListener(SelectState selectState);

    void setSelected(List<Integer> list);
}
