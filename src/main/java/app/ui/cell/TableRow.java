/*
 * Wraps an array of cells as one table row and builds rows from strings, with one new cell per
 * string in order.
 */
package app.ui.cell;

import kotlin.jvm.internal.Intrinsics;

/**
 * 表格的一行数据对象
 */
public class TableRow {
    /**
     * Kept as given; its length must equal the row layout's child count for the adapter to bind
     * it.
     */
    public final TableCell[] cells;

    public TableRow(TableCell[] cellArr) {
        Intrinsics.checkNotNullParameter(cellArr, "cells");
        this.cells = cellArr;
    }

    /**
     * 创建一行文本，第一列字体小一点
     */
    public static final TableRow createHeaderRow(String... strArr) {
        Intrinsics.checkNotNullParameter(strArr, "texts");
        // Only the first cell shrinks to 12, so ("Time", "A", "B") gives sizes 12, 14, 14; no
        // strings gives an empty row.
        TableCell[] tableCellArr = new TableCell[strArr.length];
        int i = 0;
        for (String str : strArr) {
            int i2 = i + 1;
            TableCell tableCell = new TableCell();
            if (i == 0) {
                tableCell.textSize = 12f;
            }
            tableCell.setText(str);
            tableCellArr[i] = tableCell;
            i = i2;
        }
        return new TableRow(tableCellArr);
    }

    public static final TableRow createRow(String... strArr) {
        Intrinsics.checkNotNullParameter(strArr, "texts");
        TableCell[] tableCellArr = new TableCell[strArr.length];
        int i = 0;
        for (String str : strArr) {
            int i2 = i + 1;
            TableCell tableCell = new TableCell();
            // Every cell gets 14, the same as the TableCell default.
            tableCell.textSize = 14f;
            tableCell.setText(str);
            tableCellArr[i] = tableCell;
            i = i2;
        }
        return new TableRow(tableCellArr);
    }
}
