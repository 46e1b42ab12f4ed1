/*
 * Holds one table row's cell values, copied from the varargs array into a new list; a null array
 * throws.
 */
package app.table;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public class CellRow {
    public List<Object> cells;

    public CellRow(Object ... cells) {
        Intrinsics.checkNotNullParameter(cells, "arr");
        List<Object> cellList = new ArrayList<>();
        this.cells=cellList;
        Collections.addAll(cellList, Arrays.copyOf(cells, cells.length));
    }
}
