/*
 * Read access to stored FieldData, either all, those since a time, or one by name, with listeners
 * told when the data changes.
 */
package app.field;

import java.util.List;

public interface FieldDataRepository {
    List<FieldData> listAll();
    List<FieldData> listSince(long startTime);
    FieldData findByName(String name);
    void addListener(Listener listener);
    void removeListener(Listener listener);


    public interface Listener {
        void onChanged();
    }
}
