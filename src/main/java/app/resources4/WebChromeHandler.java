/*
 * Routes the WebView's browser-side callbacks into the owning activity. Console output and alerts
 * are logged, alerts and confirms become short toasts, and load progress drives the progress bar.
 * The page title fills the title view. A file input opens a chooser after the page's callback and
 * a camera output URI are stored on the activity, so both are held there when the result for
 * request code 3 arrives.
 */
package app.resources4;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.ralranix.agri.webapp.WebActivity;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class WebChromeHandler extends WebChromeClient {
    public final WebActivity activity;

    public WebChromeHandler(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        String message;
        // Returning true marks the message as handled, so WebView does not also log it itself;
        // null messages are dropped.
        if (!(consoleMessage == null || (message = consoleMessage.message()) == null)) {
            WebActivity webActivity = this.activity;
            int debug = WebActivity.DEBUG;
            webActivity.kit.logLong("WebActivity", message);
        }
        return true;
    }

    @Override
    public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
        if (message != null) {
            WebActivity webActivity = this.activity;
            int debug = WebActivity.DEBUG;
            webActivity.kit.logLong("WebActivity", message);
        }
        if (message != null) {
            WebActivity webActivity2 = this.activity;
            int debug2 = WebActivity.DEBUG;
            webActivity2.kit.showShortToast(message);
        }
        // Cancelling the result closes the alert without any dialog, so the script carries on;
        // true tells WebView the app handled it.
        if (jsResult != null) {
            jsResult.cancel();
        }
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView webView, String url, String message, JsResult jsResult) {
        if (message != null) {
            WebActivity webActivity = this.activity;
            int debug = WebActivity.DEBUG;
            webActivity.kit.showShortToast(message);
        }
        // cancel makes confirm() return false in the page, so every confirm is answered no after
        // its toast.
        if (jsResult != null) {
            jsResult.cancel();
        }
        return true;
    }

    @Override
    public void onProgressChanged(WebView webView, int progress) {
        WebActivity.getProgressBar(this.activity).setProgress(progress);
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
        if (title == null || kotlin.text.StringsKt.contains(title, "http", false) || kotlin.text.StringsKt.contains(title, "找不到网页", false)) {
            TextView textView = this.activity.titleTv;
            if (textView != null) {
                textView.setText("Blank");
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("titleTv");
                throw null;
            }
        } else {
            TextView textView2 = this.activity.titleTv;
            if (textView2 != null) {
                textView2.setText(title);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("titleTv");
                throw null;
            }
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        WebActivity webActivity = this.activity;
        int debug = WebActivity.DEBUG;
        webActivity.kit.logLong("WebActivity", "onShowFileChooser");
        // 0 is PERMISSION_GRANTED. Without camera permission the code asks with request code 4 and
        // returns false, so WebView falls back to its default handling and the callback is not
        // kept.
        if (androidx.core.content.ContextCompat.checkSelfPermission(this.activity.getApplicationContext(), "android.permission.CAMERA") != 0) {
            androidx.core.app.ActivityCompat.requestPermissions(this.activity, new String[]{"android.permission.CAMERA"}, 4);
            return false;
        }
        WebActivity webActivity2 = this.activity;
        // Held on the activity so the chosen URIs can be delivered later; nothing here invokes it.
        webActivity2.filePathCallback = valueCallback;
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.addCategory("android.intent.category.OPENABLE");
        intent.setType("*/*");
        Intent[] intentArr = new Intent[2];
        Intent intent2 = new Intent("android.media.action.IMAGE_CAPTURE");
        File externalFilesDir = this.activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        StringBuilder sb = new StringBuilder();
        // getExternalFilesDir returns null when shared storage is unavailable, and this check then
        // throws.
        Intrinsics.checkNotNull(externalFilesDir);
        StringBuilder dirBuilder = sb.append(externalFilesDir.getAbsolutePath());
        String separator = File.separator;
        String xairPath = dirBuilder.append(separator).append("xair").toString();
        new File(xairPath).mkdirs();
        // The photo path sits directly in the pictures directory as <millis>.jpg, e.g.
        // .../Pictures/12345.jpg, not inside the xair folder made above.
        String photoPath = externalFilesDir.getAbsolutePath() + separator + System.currentTimeMillis() + ".jpg";
        WebActivity webActivity3 = this.activity;
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File file2 = new File(photoPath);
            if (!file2.exists()) {
                file2.getParentFile().mkdirs();
            }
            ContentValues contentValues = new ContentValues(1);
            contentValues.put("_data", file2.getAbsolutePath());
            Application application = this.activity.getApplication();
            Intrinsics.checkNotNullExpressionValue(application, "application");
            uri = application.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        } else {
            uri = Uri.fromFile(new File(photoPath));
        }
        // Stored because a camera given EXTRA_OUTPUT writes the image there and may return no data
        // intent of its own.
        webActivity3.cameraImageUri = uri;
        intent2.putExtra("output", this.activity.cameraImageUri);
        intentArr[0] = intent2;
        Intent intent3 = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent3.setType("image/*");
        intentArr[1] = intent3;
        // Camera capture and gallery pick appear as extra entries beside the main GET_CONTENT
        // intent for any openable type.
        Intent intent4 = new Intent("android.intent.action.CHOOSER");
        intent4.putExtra("android.intent.extra.INITIAL_INTENTS", intentArr);
        intent4.putExtra("android.intent.extra.TITLE", this.activity.getString(StringResources.webapp_string_choose_your_file));
        intent4.putExtra("android.intent.extra.INTENT", intent);
        webActivity2.startActivityForResult(intent4, 3);
        return true;
    }
}
