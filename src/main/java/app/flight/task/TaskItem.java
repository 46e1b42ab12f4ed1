/*
 * Pairs a fixed type code and title with a mutable selected flag that starts true on construction.
 */
package app.flight.task;

public final class TaskItem {
    public final int typeCode;
    public final String title;

    public TaskItem(int typeCode, String title) {
        this.typeCode = typeCode;
        this.title = title;
        this.selected = true;
    }

    public boolean selected;
}
