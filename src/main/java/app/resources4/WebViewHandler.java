/*
 * Steers page loading in the activity's WebView. Links under the activity's baseUrl load inside
 * the WebView, and any other link goes to an external VIEW intent. Page start and finish show and
 * hide the progress bar, and load errors show a WebErrorFragment with a message for the error
 * code. On finish, a login-page URL hands off to LoginExpiredTask. A seed-page URL sets the
 * activity's hasPending flag, so the next doUpdateVisitedHistory call clears the back history.
 */
package app.resources4;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.webapp.ui.WebErrorFragment;

import com.ralranix.agri.webapp.WebActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class WebViewHandler extends WebViewClient {
    public final WebActivity activity;

    public WebViewHandler(WebActivity webActivity) {
        this.activity = webActivity;
    }

    private boolean isSameSite(String url) {
        String base = this.activity.baseUrl;
        if (url == null || base == null || !url.startsWith(base)) {
            return false;
        }
        if (url.length() == base.length() || base.endsWith("/")) {
            return true;
        }
        char next = url.charAt(base.length());
        return next == '/' || next == '?' || next == '#';
    }

    @Override
    public void doUpdateVisitedHistory(WebView webView, String url, boolean isReload) {
        super.doUpdateVisitedHistory(webView, url, isReload);
        WebActivity webActivity = this.activity;
        // hasPending is set in onPageFinished for the seed page and reset here, so only the first
        // history update after it clears the older entries.
        if (webActivity.hasPending) {
            webActivity.hasPending = false;
            if (webView != null) {
                webView.clearHistory();
            }
            WebActivity webActivity2 = this.activity;
            webActivity2.kit.logLong("WebActivity", "清理历史" + url);
        }
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        WebActivity webActivity = this.activity;
        int debug = WebActivity.DEBUG;
        webActivity.kit.logLong("WebActivity", "onPageFinished:" + url);
        // Hidden on every finish and shown again by onPageStarted.
        WebActivity.getProgressBar(this.activity).setVisibility(View.GONE);
        WebActivity webActivity2 = this.activity;
        Objects.requireNonNull(webActivity2);
        // A URL containing loginPagePath posts LoginExpiredTask to the UI thread, then blanks the
        // WebView and clears its history. A null URL compares as null and skips this.
        if (Intrinsics.areEqual(url != null ? Boolean.valueOf(kotlin.text.StringsKt.contains(url, webActivity2.loginPagePath, false)) : null, Boolean.TRUE)) {
            webActivity2.kit.runOnUi(new LoginExpiredTask(webActivity2));
            WebView webView2 = webActivity2.mainWv;
            if (webView2 != null) {
                webView2.loadUrl("");
                WebView webView3 = webActivity2.mainWv;
                if (webView3 != null) {
                    webView3.clearHistory();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mainWv");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mainWv");
                throw null;
            }
        }
        // createInstance must come before getInstance, which throws if no instance exists; sync
        // writes the WebView cookies to storage.
        CookieSyncManager.createInstance(this.activity.getApplicationContext());
        CookieManager.getInstance().getCookie(url);
        CookieSyncManager.getInstance().sync();
        // Runs after the login check, so a URL containing both paths triggers both.
        if (url != null && kotlin.text.StringsKt.contains(url, this.activity.seedPagePath, false)) {
            WebActivity webActivity3 = this.activity;
            webActivity3.hasPending = true;
            webActivity3.kit.logLong("WebActivity", "预备清理历史" + url);
        }
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        WebActivity.getProgressBar(this.activity).setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        WebActivity webActivity = this.activity;
        int debug = WebActivity.DEBUG;
        String simpleName = WebErrorFragment.class.getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "WebErrorFragment::class.java.simpleName");
        // Unlike the tasks, which remove the found fragment directly, this pops the fragment
        // manager's top back-stack entry.
        if (webActivity.getNavigator().findFragmentByTag(simpleName) != null) {
            this.activity.getSupportFragmentManager().popBackStack();
        }
        final WebErrorFragment webErrorFragment = new WebErrorFragment();
        // errorCode values are WebViewClient's ERROR_ constants. -3 and -10 share the illegal-link
        // text, and any other code leaves the message unset.
        switch (errorCode) {
            case -1:
                webErrorFragment.message = this.activity.getString(StringResources.webapp_string_server_unknown_error);
                break;
            case -2:
                webErrorFragment.message = this.activity.getString(StringResources.webapp_string_server_domain_not_found);
                break;
            case -3:
                webErrorFragment.message = this.activity.getString(StringResources.webapp_string_server_illegal_link);
                break;
            case -4:
                webErrorFragment.message = this.activity.getString(StringResources.webapp_string_server_auth_fail);
                break;
            case -5:
                webErrorFragment.message = this.activity.getString(StringResources.webapp_string_server_proxy_auth_fail);
                break;
            case -6:
                webErrorFragment.message = this.activity.getString(StringResources.webapp_string_server_connect_fail);
                break;
            case -7:
                webErrorFragment.message = this.activity.getString(StringResources.webapp_string_server_read_write_fail);
                break;
            case -8:
                webErrorFragment.message = this.activity.getString(StringResources.webapp_string_server_connect_timeout);
                break;
            case -9:
                webErrorFragment.message = this.activity.getString(StringResources.webapp_string_server_redirect_busy);
                break;
            case -10:
                webErrorFragment.message = this.activity.getString(StringResources.webapp_string_server_illegal_link);
                break;
            case -11:
                webErrorFragment.message = this.activity.getString(StringResources.webapp_string_server_handshake_fail);
                break;
            case -12:
                webErrorFragment.message = this.activity.getString(StringResources.webapp_string_server_connect_error);
                break;
            case -13:
                webErrorFragment.message = this.activity.getString(StringResources.webapp_string_server_file_error);
                break;
            case -14:
                webErrorFragment.message = this.activity.getString(StringResources.webapp_string_server_file_not_found);
                break;
            case -15:
                webErrorFragment.message = this.activity.getString(StringResources.webapp_string_server_request_busy);
                break;
            default:
                break;
        }
        webErrorFragment.retryListener = new WebErrorFragment.WebErrorRetryListener() {
            @Override // app.webapp.ui.WebErrorFragment.WebErrorRetryListener
            public void onRetry() {
                WebViewHandler.this.activity.getNavigator().remove(webErrorFragment);
                if (WebViewHandler.this.activity.isNetworkAvailable()) {
                    WebView mainView = WebViewHandler.this.activity.mainWv;
                    if (mainView != null) {
                        mainView.reload();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mainWv");
                        throw null;
                    }
                }
            }
        };
        this.activity.getNavigator().add(IdRes.webapp_vg_web_content, webErrorFragment, 0, 0);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Every path returns true, so WebView never navigates by itself. Same-site URLs are loaded
        // through loadUrl. All other URLs are sent as VIEW intents, and a missing handler app is
        // logged, not thrown. A null URL fails the checkNotNull.
        WebActivity webActivity = this.activity;
        int debug = WebActivity.DEBUG;
        webActivity.kit.logLong("WebActivity", "shouldOverrideUrlLoading4.0 url=" + url);
        Boolean sameSite = url != null ? Boolean.valueOf(isSameSite(url)) : null;
        Intrinsics.checkNotNull(sameSite);
        if (sameSite.booleanValue()) {
            if (webView != null) {
                webView.loadUrl(url);
            }
            return true;
        } else if (kotlin.text.StringsKt.startsWith(url, "tel:", false) || kotlin.text.StringsKt.startsWith(url, "sms:", false) || kotlin.text.StringsKt.startsWith(url, "mailto:", false)) {
            try {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(url));
                this.activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } else {
            try {
                Intent intent2 = new Intent("android.intent.action.VIEW");
                intent2.setData(Uri.parse(url));
                this.activity.startActivity(intent2);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            return true;
        }
    }

    @Override
    @TargetApi(21)
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        // Follows the same routing as the String overload, keyed on the request URL's text. A null
        // request becomes the text "null", which is not same-site and reaches the VIEW intent with
        // no data.
        Uri url = webResourceRequest != null ? webResourceRequest.getUrl() : null;
        String urlText = String.valueOf(url);
        WebActivity webActivity = this.activity;
        int debug = WebActivity.DEBUG;
        webActivity.kit.logLong("WebActivity", "shouldOverrideUrlLoading5.0 url=" + urlText);
        // The WebView's own navigation is always cancelled by returning true and is replaced by a
        // fresh loadUrl of the same text.
        if (isSameSite(urlText)) {
            if (webView != null) {
                webView.loadUrl(urlText);
            }
        } else if (kotlin.text.StringsKt.startsWith(urlText, "tel:", false) || kotlin.text.StringsKt.startsWith(urlText, "sms:", false) || kotlin.text.StringsKt.startsWith(urlText, "mailto:", false)) {
            try {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(url);
                this.activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                Intent intent2 = new Intent("android.intent.action.VIEW", url);
                this.activity.startActivity(intent2);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return true;
    }
}
