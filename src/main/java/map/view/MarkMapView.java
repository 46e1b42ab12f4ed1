/*
 * Overlay contract showing one FieldData with a settable colour and width, reporting changes and
 * commits as int pairs to a Callback.
 */
package map.view;

import app.field.FieldData;
import app.map.overlay7.TileOverlay;

public interface MarkMapView extends TileOverlay {

    public interface Callback {
        void onChanged(int i, int i2);

        void onCommitted(int i, int i2);
    }

    void setCallback(Callback callback);

    void setColor(int i);

    void setWidth(int i);

    void showItem(FieldData fieldData);
}
