package app.net.client;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class AppContextHolder {

    public final Context context;

    /**
     * Context is stored as passed, not swapped for the application context.
     */
    public AppContextHolder(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }
}
