/*
 * Runnable that swaps any fragment found under the WebErrorFragment simple-name tag for a new one
 * with the server-running-away message, placed in the web content container. Its retry callback
 * removes that same fragment and asks the activity to verify the login again. The flow is the same
 * as LoginExpiredTask; only the message differs.
 */
package app.resources4;

import androidx.fragment.app.Fragment;

import app.webapp.ui.WebErrorFragment;

import com.ralranix.agri.webapp.WebActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ServerAwayTask implements Runnable {
    public final WebActivity activity;

    public ServerAwayTask(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Does nothing after the activity is destroyed, since a posted task can run late.
        if (!this.activity.isDestroyed()) {
            WebActivity webActivity = this.activity;
            int debug = WebActivity.DEBUG;
            int containerId = IdRes.webapp_vg_web_content;
            String simpleName = WebErrorFragment.class.getSimpleName();
            Intrinsics.checkNotNullExpressionValue(simpleName, "WebErrorFragment::class.java.simpleName");
            Fragment existing = webActivity.getNavigator().findFragmentByTag(simpleName);
            if (existing != null) {
                // Removing the old fragment first leaves one error screen instead of stacking
                // them.
                this.activity.getNavigator().remove(existing);
            }
            final WebErrorFragment webErrorFragment = new WebErrorFragment();
            webErrorFragment.message = this.activity.getString(StringResources.webapp_string_server_running_away);
            webErrorFragment.retryListener = new WebErrorFragment.WebErrorRetryListener() {
                @Override // app.webapp.ui.WebErrorFragment.WebErrorRetryListener
                public void onRetry() {
                    ServerAwayTask.this.activity.getNavigator().remove(webErrorFragment);
                    ServerAwayTask.this.activity.verifyLogin();
                }
            };
            this.activity.getNavigator().add(containerId, webErrorFragment, 0, 0);
        }
    }
}
