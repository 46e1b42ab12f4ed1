/*
 * Column type for RowAdapter: creates a cell view and binds a row value into it.
 */
package app.ugv.dialog.list;

import android.content.Context;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public abstract class ColumnDefine {
    public ColumnDefine(String name, int mask) {
        // The name argument is not stored. With mask bit 0 set the checked value is non-null and
        // passes; with it clear the check throws.
        Intrinsics.checkNotNullParameter((mask & 1) != 0 ? "" : null, "name");
    }

    public ColumnDefine() {
        this(null, 1);
    }

    public abstract View createView(Context context);

    public abstract void bindView(View view, Object value);
}
