/*
 * Plain mutable holder for a panel's column, row, checked flag and count.
 */
package app.ugv.dialog.apn;

public final class PanelState {
    public int columnIndex;
    public int rowIndex;
    public boolean checked;
    public int count;
}
