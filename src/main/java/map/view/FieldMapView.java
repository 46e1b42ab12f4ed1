/*
 * Overlay contract for centring and locking the view and for showing obstacle groups, a home point
 * and a list of home point targets.
 */
package map.view;

import app.field.FieldData;
import app.geo2.GeoPoint2;
import app.map.overlay7.TileOverlay;
import com.ralranix.agri.operation.uav.p.base.model.route.HomePointTarget;

import java.util.List;

public interface FieldMapView extends TileOverlay {
    void setCenter(GeoPoint2 geoPosition);

    void setLocked(boolean z);

    void showFields(List<FieldData.ObstacleGroup> list);

    void showHome(GeoPoint2 geoPosition);

    void showHomePoints(List<HomePointTarget> list);
}
