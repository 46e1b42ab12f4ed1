/*
 * One table row holding its column values in order.
 */
package app.ugv.dialog.list;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public class Row {
    public List<Object> values;

    public Row(Object... arr) {
        Intrinsics.checkNotNullParameter(arr, "arr");
        // The values are copied into a new growable list, so later changes to the caller's array
        // do not affect the row.
        this.values = new ArrayList<>();
        Collections.addAll(this.values, Arrays.copyOf(arr, arr.length));
    }
}
