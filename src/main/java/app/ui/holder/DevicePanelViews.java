/*
 * Holds the root, back button and title view of a device panel layout; the constructor does not
 * keep the frame layout and web view it receives.
 */
package app.ui.holder;

import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

public final class DevicePanelViews {

	public DevicePanelViews(LinearLayout view, FrameLayout frameLayout, AppCompatImageButton imageButton, AppCompatTextView textView, WebView webView) {
		this.root = view;
		this.backButton = imageButton;
		this.titleView = textView;
	}

	public final LinearLayout            root;
	public final AppCompatImageButton    backButton;
	public final AppCompatTextView       titleView;
}
