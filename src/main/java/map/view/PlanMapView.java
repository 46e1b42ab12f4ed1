/*
 * Overlay contract holding FieldData items that can be set, added, removed, and queried by two
 * float coordinates through itemsAt.
 */
package map.view;

import app.field.FieldData;
import app.map.overlay7.TileOverlay;

import java.util.List;

public interface PlanMapView extends TileOverlay {
    void addItem(FieldData fieldData);

    List<FieldData> itemsAt(float f, float f2);

    void removeItem(FieldData fieldData);

    void setItems(List<FieldData> list);
}
