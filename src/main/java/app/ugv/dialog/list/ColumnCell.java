/*
 * Pairs a column's definition with the view created for it in one row.
 */
package app.ugv.dialog.list;

import android.view.View;

public final class ColumnCell {
    public ColumnDefine define;

    public View view;

    public ColumnCell(ColumnDefine define, View view) {
        this.define = define;
        this.view = view;
    }
}
