/*
 * Adapts a Kotlin no-argument function into a click listener: each click invokes it, and clicks
 * are ignored when no function was given.
 */
package app.ugv.dialog.apn;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LambdaClickListener implements View.OnClickListener {
    public final Function0<Unit> action;

    @Override
    public final void onClick(View v) {
       if (this.action != null) this.action.invoke();
    }

    public LambdaClickListener(Function0<Unit> action) {
        this.action = action;
    }
}
