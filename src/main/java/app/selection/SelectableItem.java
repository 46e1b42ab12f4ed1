/*
 * Item side of SelectionTracker: a stable key plus selected and selectable setters.
 */
package app.selection;

public interface SelectableItem {

    /**
     * @return 该项的key
     */
    int getKey();

    /**
     * 设置选中
     */
    void setSelected(boolean selected);

    /**
     * 是否可以被选中
     */
    void setSelectable(boolean selectable);
}
