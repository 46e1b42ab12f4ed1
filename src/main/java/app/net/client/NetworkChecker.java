/*
 * Answers whether the device has a connected active network, using the ConnectivityManager fetched
 * once from the given context. ApiCall reads the static instance, which stays null until some code
 * assigns it.
 */
package app.net.client;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkChecker {
    public static NetworkChecker instance;
    public final ConnectivityManager connectivityManager;

    public NetworkChecker(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Object systemService = context.getSystemService("connectivity");
        // A missing or wrong-typed service leaves the manager null, which isConnected then reports
        // as offline.
        this.connectivityManager = (ConnectivityManager) (systemService instanceof ConnectivityManager ? systemService : null);
    }

    public final boolean isConnected() {
        NetworkInfo activeNetworkInfo;
        ConnectivityManager manager = this.connectivityManager;
        // No manager, no active network, or an active network that is not connected all yield
        // false.
        return (manager == null || (activeNetworkInfo = manager.getActiveNetworkInfo()) == null || !activeNetworkInfo.isConnected()) ? false : true;
    }
}
