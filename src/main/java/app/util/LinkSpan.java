/*
 * A clickable text span that passes its stored url to a Kotlin function when clicked.
 */
package app.util;

import android.text.style.ClickableSpan;
import android.view.View;


import kotlin.jvm.functions.Function1;

public final class LinkSpan extends ClickableSpan {
    public final Function1 action;
    public final String url;
    /**
     * Static, so it throttles every LinkSpan together: a click on one link blocks another for 500
     * ms.
     */
    public static long lastClickTime;


    // Ignores clicks within 500 ms of the previous one
    @Override
    public void onClick(View widget) {
        if (System.currentTimeMillis() - lastClickTime > 500) {
            action.invoke(this.url);
            lastClickTime = System.currentTimeMillis();
        }
    }

    public LinkSpan(Function1 action, String url) {
        super();
        this.action = action;
        this.url = url;
    }
}
