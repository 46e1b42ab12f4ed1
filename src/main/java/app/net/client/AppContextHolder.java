package app.net.client;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class AppContextHolder {

    /** The first context stored (the devices module's handler sets it). */
    public static AppContextHolder instance;

    public final Context context;

    /**
     * Context is stored as passed, not swapped for the application context.
     */
    public AppContextHolder(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }
}
