/*
 * Row that RowAdapter renders with header text cells, view type 0.
 */
package app.ugv.dialog.list;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class HeaderRow extends Row {
    public HeaderRow(Object... arr) {
        super(Arrays.copyOf(arr, arr.length));
        Intrinsics.checkNotNullParameter(arr, "arr");
    }
}
