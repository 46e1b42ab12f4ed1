/*
 * Pairs a column definition with the view made for it, so TableAdapter can bind that column's
 * value into that view; neither may be null.
 */
package app.table;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ColumnCell {
    public ColumnDefine define;
    public View cellView;

    public ColumnCell(ColumnDefine columnDefine, View view) {
        Intrinsics.checkNotNullParameter(columnDefine,"columnDefine");
        Intrinsics.checkNotNullParameter(view,"view");
        define = columnDefine;
        cellView = view;
    }

}
