/*
 * Base for table columns, which make and fill cell views.
 */
package app.table;

import android.content.Context;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public abstract class ColumnDefine {

    /**
     * A set lowest bit in i replaces name with "", which lets the no-argument constructor's null
     * pass the check.
     */
    public ColumnDefine(String name, int i) {
        if ((i & 1) != 0) {
            name = "";
        }
        Intrinsics.checkNotNullParameter(name, "name");
    }

    public ColumnDefine() {
        this(null, 1);
    }

    /**
     * 返回单元格的视图，该方法必须返回一个新的 View 对象，
     * 而不是某个重用的引用。否则会导致视图重复的问题
     */
    public abstract View createView(Context context);

    public abstract void bindView(View view, Object object);
}
