/*
 * Keeps per-key selection flags in a SparseBooleanArray and pushes them to live items found
 * through a WeakItemCache. setSelection changes flags according to the choice mode and notifies
 * each affected item it can find. clearSelection, which setChoiceMode also calls, resets every
 * flag and refreshes every cached item. This class only reads cache.items; entries have to be put
 * there by its users, and keys never cached are tracked only as flags.
 */
package app.selection;

import android.util.SparseBooleanArray;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择跟踪器, 其内部通过一个key-Boolean映射来记录每个项的选中状态
 * <p>
 * 使用时的约定是, 通过一个唯一的key来表示一项
 */
public class SelectionTracker {

    /**
     * Deselected keys stay as false entries, so readers must check values, not just presence.
     */
    public SparseBooleanArray selectedItems;
    public WeakItemCache cache;
    /**
     * When false, setSelection ignores every call, and notifyItem passes the value on to each
     * item.
     */
    public boolean selectable;
    public int choiceMode;

    /**
     * 选中将是上一次被选中的项
     */
    public static final int CHOICE_MODE_SINGLE = 1;

    /**
     * 可以多选, 不会将之前的取消
     */
    public static final int CHOICE_MODE_MULTI = 2;


    /**
     * 选中时取消其他项, 被点击的项总是置为选中
     */
    public static final int CHOICE_MODE_MULTI_SINGLE = 3;

    public SelectionTracker() {
        selectedItems = new SparseBooleanArray();
        cache = new WeakItemCache();
        selectable = true;
        choiceMode = CHOICE_MODE_SINGLE;
    }

    /**
     * 取消全部项
     */
    public void clearSelection() {
        selectedItems.clear();
        WeakItemCache itemCache = cache;
        // Items are collected first and notified afterwards, with all flags already cleared, so
        // each one receives setSelected(false).
        ArrayList<SelectableItem> cached = new ArrayList<>();
        // 倒序遍历, getItem 会移除失效的项
        for (int i = itemCache.items.size() - 1; i >= 0; i--) {
            SelectableItem item = itemCache.getItem(itemCache.items.keyAt(i));
            if (item != null) {
                cached.add(item);
            }
        }
        for (SelectableItem item : cached) {
            notifyItem(item);
        }
    }

    /**
     * @return 当前选中项的数量
     */
    public int getSelectedCount() {
        // Counts only keys whose value is true.
        return getSelectedKeys().size();
    }

    /**
     * @return 返回当前选中项的key的集合
     */
    public List<Integer> getSelectedKeys() {
        List<Integer> keys = new ArrayList<>();
        for (int i = 0; i < selectedItems.size(); i++) {
            // False entries are skipped. Keys come out in ascending order, because
            // SparseBooleanArray keeps them sorted.
            if (selectedItems.valueAt(i)) {
                int key = selectedItems.keyAt(i);
                keys.add(key);
            }
        }
        return keys;
    }

    public int getFirstSelected() {
        List<Integer> keys = getSelectedKeys();
        // Returns the smallest selected key, or -1 when nothing is selected.
        return keys.size() < 1 ? -1 : keys.get(0);
    }

    /**
     * @param itemId 当前项的id
     * @return 是否选中
     */
    public boolean isSelected(int itemId) {
        // A key never set reads as false.
        return selectedItems.get(itemId);
    }

    public final void notifyItem(SelectableItem item) {
        // A null item, meaning the key is not cached or its item was collected, is ignored; only
        // flags change for it.
        if (item == null) {
            return;
        }
        // Selectable is set before selected on each notification.
        item.setSelectable(selectable);
        boolean selected = selectedItems.get(item.getKey());
        item.setSelected(selected);
    }

    /**
     * 切换选择模式, 模式改变时清空选择
     */
    public void setChoiceMode(int mode) {
        // Passing the current mode keeps the selection; any other mode clears it.
        if (this.choiceMode == mode) {
            return;
        }

        this.choiceMode = mode;
        clearSelection();
    }

    /**
     * @param itemId   当前被点击的项的id
     * @param selected 当前被点击的项目选中情况
     *
     */
    public void setSelection(int itemId, boolean selected) {
        if (!selectable) {
            return;
        }
        switch (choiceMode) {
            case CHOICE_MODE_SINGLE:
                // For example, selecting key 7 while key 3 is selected sets 3 to false and
                // notifies it, then sets 7 to true. Deselecting only clears the clicked key.
                if (selected) {
                    List<Integer> selectedKeys = getSelectedKeys();
                    for (Integer key : selectedKeys) {
                        if (key != itemId) {
                            selectedItems.put(key, false);
                            notifyItem(cache.getItem(key));
                        }
                    }
                }
                selectedItems.put(itemId, selected);
                notifyItem(cache.getItem(itemId));
                break;
            case CHOICE_MODE_MULTI:
                // Multi mode changes only the clicked key and leaves others as they are.
                selectedItems.put(itemId, selected);
                notifyItem(cache.getItem(itemId));
                break;
            case CHOICE_MODE_MULTI_SINGLE:
                // The clearing is the same as in single mode, but the clicked key is always set
                // true, so setSelection(7, false) still leaves 7 selected.
                if (selected) {
                    List<Integer> selectedKeys = getSelectedKeys();
                    for (Integer key : selectedKeys) {
                        if (key != itemId) {
                            selectedItems.put(key, false);
                            notifyItem(cache.getItem(key));
                        }
                    }
                }
                selectedItems.put(itemId, true);
                notifyItem(cache.getItem(itemId));
                break;
        }
    }
}
