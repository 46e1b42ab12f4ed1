/*
 * Reacts to an update download on screen. Progress rewrites the message of a MessageDialog. On
 * completion it dismisses the dialog and opens the downloaded APK in the system installer. On
 * failure it dismisses the dialog and shows an OkMessageDialog through the given FragmentManager.
 */
package app.update;

import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import app.ui.dialog.DialogFactory;
import app.ui.dialog.MessageDialog;
import app.ui.dialog.OkMessageDialog;
import app.resources5.StringIds;
import app.common.ResUtils;

import com.xa.xdk.common.XDK;

import java.io.File;
import java.util.Arrays;

import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateDownloadHandler implements AppUpdateManager.UpdateDownloadListener {

    public final MessageDialog dialog;
    public final FragmentManager fragmentManager;

    public UpdateDownloadHandler(MessageDialog dialog, FragmentManager fragmentManager) {
        this.dialog = dialog;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void onProgress(double downloadProgress) {
        MessageDialog messageDialog = dialog;
        int resId = StringIds.xdk_app_update_download_progress;
        // The cast truncates, so 99.9 percent is shown as 99.
        Object[] formatArgs = {(int) downloadProgress};
        Intrinsics.checkNotNullParameter(formatArgs, "formatArgs");
        String string;
        try {
            Resources resources = ResUtils.resources;
            // If ResUtils.resources was never set, the exception thrown here is a
            // RuntimeException. The catch below turns it into the "[String Error]" text.
            if (resources == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resources");
                throw null;
            }
            // Arrays.copyOf hands the arguments to getString's varargs parameter as a separate
            // array.
            string = resources.getString(resId, Arrays.copyOf(formatArgs, formatArgs.length));
            Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId, *formatArgs)");
        } catch (Exception e) {
            e.printStackTrace();
            string = "[String Error]";
        }
        messageDialog.setMessage(string);
    }

    @Override
    public void onComplete(File downloadedFile) {
        Intrinsics.checkNotNullParameter(downloadedFile, "downloadedFile");
        // The dialog is dismissed before the file check, so it closes even when the file is
        // missing and nothing is installed.
        dialog.dismiss();
        if (downloadedFile.exists()) {
            Intrinsics.checkNotNullParameter(downloadedFile, "file");
            if (downloadedFile.exists()) {
                // An unset XDK.application throws here, and nothing in this method catches it, so
                // the exception reaches the caller.
                Application application = XDK.application;
                if (application == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("application");
                    throw null;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri uri;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    uri = Uri.fromFile(downloadedFile);
                    Intrinsics.checkNotNullExpressionValue(uri, "Uri.fromFile(file)");
                } else {
                    StringBuilder builder = new StringBuilder();
                    Application packageApp = XDK.application;
                    if (packageApp == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("application");
                        throw null;
                    }
                    String authority = builder.append(packageApp.getPackageName().toString()).append(".xdk.provider").toString();
                    Application providerApp = XDK.application;
                    if (providerApp == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("application");
                        throw null;
                    }
                    uri = FileProvider.getUriForFile(providerApp, authority, downloadedFile);
                    Intrinsics.checkNotNullExpressionValue(uri, "FileProvider.getUriForFi\u2026etApp(), authority, file)");
                    // setFlags replaces any earlier flags. FLAG_ACTIVITY_NEW_TASK is added
                    // afterwards with addFlags, so both flags end up set.
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                Application grantingApp = XDK.application;
                if (grantingApp == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("application");
                    throw null;
                }
                grantingApp.grantUriPermission(grantingApp.getPackageName(), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // This APK MIME type is what makes the system route the intent to the package
                // installer.
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
                // Application context, not from an Activity.
                Intent newTaskIntent = intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Intrinsics.checkNotNullExpressionValue(newTaskIntent, "intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)");
                application.startActivity(newTaskIntent);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        Intrinsics.checkNotNullParameter(e, "e");
        e.printStackTrace();
        dialog.dismiss();

        DialogFactory factory = DialogFactory.INSTANCE;
        int resId = StringIds.xdk_app_update_fail;
        String string;
        try {
            Resources resources = ResUtils.resources;
            if (resources == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resources");
                throw null;
            }
            // A failure to load the string is handled as in onProgress, so the dialog still
            // appears with "[String Error]".
            string = resources.getString(resId);
            Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId)");
        } catch (Exception e1) {
            e1.printStackTrace();
            string = "[String Error]";
        }
        Intrinsics.checkNotNullParameter(string, "message");
        OkMessageDialog okDialog = new OkMessageDialog();
        okDialog.setMessage(string);
        okDialog.showDialog(fragmentManager);
    }
}
