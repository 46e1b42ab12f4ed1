/*
 * Marks a row as a header; TableAdapter gives it view type 0 and renders each cell through its
 * default text column.
 */
package app.table;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class HeaderRow extends CellRow {

    /**
     * 定义表格头形式
     * @param cells 要显示的表格头列表
     */
    public HeaderRow(Object ... cells) {
        super(Arrays.copyOf(cells, cells.length));
        Intrinsics.checkNotNullParameter(cells, "arr");
    }
}
