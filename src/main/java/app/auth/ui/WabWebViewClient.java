/*
 * Serves as WabActivity's WebViewClient. It syncs cookies after each page finishes, and it hands
 * tel:, sms: and mailto: links to an ACTION_VIEW intent instead of loading them in the page.
 */
package app.auth.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralranix.agri.auth.ui.WabActivity;

import kotlin.text.StringsKt;

public final class WabWebViewClient extends WebViewClient {
	public final WabActivity activity;

	public WabWebViewClient(WabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		// createInstance must run before getInstance. It is called on every finished page, and
		// then the cookies are flushed.
		CookieSyncManager.createInstance(activity.getApplicationContext());
		CookieSyncManager.getInstance().sync();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if(url != null) {
			if(StringsKt.startsWith(url, "tel:", false) || StringsKt.startsWith(url, "sms:", false) || StringsKt.startsWith(url, "mailto:", false)) {
				// If no activity can take the intent, the exception is printed, and true is still
				// returned so the WebView does not try to load the scheme.
				try {
					Intent intent = new Intent("android.intent.action.VIEW");
					intent.setData(Uri.parse(url));
					activity.startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}

				return true;
			}
		}

		// Null URLs and all other schemes return false, so the WebView loads them itself.
		return false;
	}
}
