/*
 * Runnable that loads the activity's targetUrl into its main WebView, unless the activity is
 * already destroyed.
 */
package app.resources4;

import android.webkit.WebView;

import com.ralranix.agri.webapp.WebActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LoadHomeTask implements Runnable {
    public final WebActivity activity;

    public LoadHomeTask(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (!this.activity.isDestroyed()) {
            WebActivity webActivity = this.activity;
            WebView webView = webActivity.mainWv;
            if (webView != null) {
                webView.loadUrl(webActivity.targetUrl);
            } else {
                // Reached when mainWv was never assigned; the Kotlin helper throws, so the throw
                // null after it is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("mainWv");
                throw null;
            }
        }
    }
}
