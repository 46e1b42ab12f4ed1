/*
 * Maps int keys to weakly held SelectableItems. getItem returns the item only while it is still
 * alive and still reports the same key. Otherwise it removes the entry and returns null; for
 * example, an item stored under 5 whose getKey() now returns 8 is dropped.
 */
package app.selection;

import android.util.SparseArray;

import java.lang.ref.WeakReference;

public class WeakItemCache {

    public SparseArray<WeakReference<SelectableItem>> items;

    public WeakItemCache() {
        items = new SparseArray<>();
    }

    public SelectableItem getItem(int key) {
        WeakReference<SelectableItem> weakRef = items.get(key);
        if (weakRef == null) {
            return null;
        }
        SelectableItem item = weakRef.get();

        if (item == null || item.getKey() != key) {
            items.remove(key);
            return null;
        }

        return item;
    }


}
