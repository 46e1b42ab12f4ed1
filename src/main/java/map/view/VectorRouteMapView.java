/*
 * Overlay contract for a vector route: callers hand it a RouteState of start, end, fields, option
 * and route, set selected segments through setSelected, and hear about segment selection through a
 * SegmentListener.
 */
package map.view;

import app.field.FieldData;
import app.geo2.GeoPoint2;
import app.map.overlay7.TileOverlay;
import com.ralranix.agri.operation.uav.p.component.route.model.Route;
import com.ralranix.agri.operation.uav.p.component.route.model.VectorRoute;
import com.xaircraft.support.geo.LatLng;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public interface VectorRouteMapView extends TileOverlay {

    public static final class RouteState {
        public GeoPoint2 end;
        public List<FieldData> fields;
        public VectorRoute.Option option;
        public Route<?> route;
        public GeoPoint2 start;

        /**
         * Every field except route starts non-null: empty LatLng start and end, a default
         * VectorRoute.Option and an empty field list.
         */
        public RouteState() {
            this.start = new LatLng();
            this.end = new LatLng();
            this.option = new VectorRoute.Option();
            this.fields = new ArrayList();
        }

        /**
         * Each setter rejects null before assigning, so start, end, fields and option stay
         * non-null unless the public fields are written directly; route has no setter and may be
         * null.
         */
        public final void setEnd(GeoPoint2 end) {
            Intrinsics.checkNotNullParameter(end, "<set-?>");
            this.end = end;
        }

        public final void setFields(List<FieldData> fields) {
            Intrinsics.checkNotNullParameter(fields, "<set-?>");
            this.fields = fields;
        }

        public final void setOption(VectorRoute.Option option) {
            Intrinsics.checkNotNullParameter(option, "<set-?>");
            this.option = option;
        }

        public final void setStart(GeoPoint2 start) {
            Intrinsics.checkNotNullParameter(start, "<set-?>");
            this.start = start;
        }
    }

    public interface SegmentListener {
        void onSegmentSelected(int i, List<Integer> list);
    }

    void setRouteListener(RouteState routeState);

    void setSegmentListener(SegmentListener segmentListener);

    void setSelected(List<Integer> list);
}
