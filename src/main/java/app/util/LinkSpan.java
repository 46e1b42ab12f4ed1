package app.util;

import android.text.style.ClickableSpan;
import android.view.View;

import k0.a0.u;

import kotlin.jvm.functions.Function1;

public final class LinkSpan extends ClickableSpan {
    public final Function1 action;
    public final String url;


    // Ignores clicks within 500 ms of the previous one
    @Override
    public void onClick(View widget) {
        // The last-click time is a static field, so all spans share one window. It is updated only
        // after the action returns.
        if (System.currentTimeMillis() - u.e_3 > 500) {
            action.invoke(this.url);
            u.e_3 = System.currentTimeMillis();
        }
    }

    public LinkSpan(Function1 action, String url) {
        super();
        this.action = action;
        this.url = url;
    }
}
