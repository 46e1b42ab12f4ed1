/*
 * Runs a Kotlin callback on every click and discards what it returns. A null callback makes clicks
 * do nothing.
 */
package app.uav.detail.info;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CallbackClickListener implements View.OnClickListener {
    public final Function0 callback;

    public CallbackClickListener(Function0 function0) {
        this.callback = function0;
    }

    public final void onClick(View view) {
        Function0 function0 = this.callback;
        if (function0 != null) {
            // The result is cast to Unit, so a callback that returns any other non-null type fails
            // with a ClassCastException.
            Unit unit = (Unit) function0.invoke();
        }
    }
}
