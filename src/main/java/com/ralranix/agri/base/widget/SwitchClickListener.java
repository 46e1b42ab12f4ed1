/*
 * Adapts a Kotlin no-argument function into a View click listener that calls it on every click,
 * whichever view was clicked.
 */
package com.ralranix.agri.base.widget;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SwitchClickListener implements View.OnClickListener {
    public final Function0<Unit> listener;

    @Override
    public final void onClick(final View view) {
        this.listener.invoke();
    }

    public SwitchClickListener(final Function0<Unit> listener) {
        this.listener = listener;
    }
}
