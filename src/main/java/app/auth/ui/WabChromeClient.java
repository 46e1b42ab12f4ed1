/*
 * Lets WabActivity react to page events: the page title goes into the top bar, JavaScript alerts
 * and confirms become long toasts, and console messages are consumed. Null arguments fall back to
 * the WebView's default handling.
 */
package app.auth.ui;

import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.resources5.ViewIds;

import com.ralranix.agri.auth.ui.WabActivity;
import com.ralranix.agri.base.BaseActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class WabChromeClient extends WebChromeClient {
	public final WabActivity activity;

	public WabChromeClient(WabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// Progress is ignored apart from the null check on the view.
		Intrinsics.checkNotNullParameter(view, "view");
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		if(title != null) {
			super.onReceivedTitle(view, title);
			// The matching is case-sensitive. A title containing "http", such as a bare address,
			// or one containing the fixed string sets the top bar to "Blank"; any other title is
			// shown as it is. A null title changes nothing.
			if(!StringsKt.contains(title, "http", false) && !StringsKt.contains(title, "\u627e\u4e0d\u5230\u7f51\u9875", false)) {
				TextView titleView = (AppCompatTextView) activity.findViewCached(ViewIds.topBar_title);
				if(titleView != null) {
					titleView.setText(title);
				}
			} else {
				TextView titleView = (AppCompatTextView) activity.findViewCached(ViewIds.topBar_title);
				if(titleView != null) {
					titleView.setText("Blank");
				}
			}
		}

	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
		if(url != null && message != null && result != null) {
			BaseActivity baseActivity = activity;
			baseActivity.getKit().showLongToast(message);
			// Cancelling completes the script's alert call, and returning true keeps WebView from
			// also showing its own alert.
			result.cancel();
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
		// A non-null message reports true, marking it as handled so it is not logged by default;
		// null gives false.
		return consoleMessage != null;
	}

	@Override
	public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
		if(url != null && message != null && result != null) {
			BaseActivity baseActivity = activity;
			baseActivity.getKit().showLongToast(message);
			// Shown as a toast. Cancelling lets the script's confirm call return. Returning true
			// suppresses the default confirm dialog.
			result.cancel();
			return true;
		} else {
			return false;
		}
	}
}
