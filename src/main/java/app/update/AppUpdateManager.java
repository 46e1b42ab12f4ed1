/*
 * Sets up in-app updates. attach reads the installed package info and an app key from manifest
 * meta-data, removes cached update info that matches the installed version, builds a manager with
 * an AppUpdateFoundListener as its listener, and registers a lifecycle observer on the activity.
 * download fetches the release file into the app's external files directory through a DownloadTask
 * whose validator compares the file's MD5 with the release hash. DownloadProgressRelay then passes
 * progress on as a percentage.
 */
package app.update;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;

import app.info.BuildFlags;
import app.download2.DownloadTask;

import com.google.gson.Gson;
import com.xa.xdk.update.app.AppUpdateChecker;
import com.xa.xdk.update.app.AppUpdateFoundListener;
import com.ralranix.agri.operation.update.AppUpdateManager$Companion$attach$2;
import com.ralranix.agri.operation.update.model.AppUpdateInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import kotlin.jvm.internal.Intrinsics;

public final class AppUpdateManager {

    public static final Companion Companion = new Companion(null);

    public final String packageName;
    public final String appKey;
    public final UpdateChecker updateChecker;
    /**
     * attach sets this after construction. UpdateCheckRelay reads it on each callback and skips
     * the callback while it is null.
     */
    public AppUpdateManager.UpdateListener listener;
    public String token;
    public DownloadTask downloadTask;

    public AppUpdateManager(String packageName, String appKey, String token) {
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        Intrinsics.checkNotNullParameter(appKey, "appKey");
        Intrinsics.checkNotNullParameter(token, "token");
        this.packageName = packageName;
        this.appKey = appKey;
        this.token = token;
        this.updateChecker = new AppUpdateChecker(packageName, appKey, token);
    }

    /** Downloads the release's APK into the app's external files, checked against its MD5; listener installs it. */
    public void download(Context context, AppUpdateInfo info, UpdateDownloadListener listener) {
        File apk = new File(context.getExternalFilesDir(null), info.getFileName());
        // The validator reads the whole file into memory, computes the MD5 as lowercase hex and
        // compares it with getFileHash ignoring case. A mismatch reaches the listener's onError.
        downloadTask = new DownloadTask(info.getDownloadlink(), apk,
                file -> info.getFileHash().equalsIgnoreCase(okio.ByteString.of(kotlin.io.FilesKt.readBytes(file)).md5().hex()));
        // Only the most recent download is kept in downloadTask.
        downloadTask.start(new DownloadProgressRelay(listener));
    }

    /** Attaches the update check to the activity (checks on each resume), with the user's token. */
    public static AppUpdateManager attach(FragmentActivity activity, String token) {
        // Passes no second token and a mask of 0.
        return Companion.attach(Companion, activity, token, null, 0);
    }

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {}

        public static AppUpdateManager attach(Companion companion, FragmentActivity activity, String token, String token2, int defaultMask) {
            try {
                int tokenDefaultBit = defaultMask & 4;
                Intrinsics.checkNotNullParameter(activity, "activity");
                Intrinsics.checkNotNullParameter(token, "token");
                // getPackageInfo can throw the checked NameNotFoundException. The enclosing catch
                // passes it through sneakyThrow so attach needs no throws clause.
                PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
                ApplicationInfo applicationInfo = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
                Intrinsics.checkNotNullExpressionValue(applicationInfo, "activity.packageManager.…ageManager.GET_META_DATA)");
                String appKey = "";
                // BuildFlags.enabled decides which meta-data key supplies the app key. The key
                // defaults to "" when it is absent.
                if(BuildFlags.enabled) {
                    String value = applicationInfo.metaData.getString("DATA_OME_APP_KEY", "");
                    if(value != null)
                        appKey = value;
                } else {
                    String value = applicationInfo.metaData.getString("XA_APP_KEY", "");
                    if(value != null)
                        appKey = value;
                }
                try {
                    AppUpdateInfo appUpdateInfo = companion.readCachedUpdateInfo(activity);
                    // When the cached info's versionCode equals the installed one, the cache file
                    // is deleted. Read or delete failures are only printed, so attach continues.
                    if (appUpdateInfo != null && packageInfo.versionCode == appUpdateInfo.getVersionCode()) {
                        activity.deleteFile("app_update_info.inf");
                    }
                } catch (Exception e) { e.printStackTrace(); }
                String packageName = packageInfo.packageName;
                Intrinsics.checkNotNullExpressionValue(packageName, "packageName");
                final AppUpdateManager manager = new AppUpdateManager(packageName, appKey, token);

                UpdateListener listener = new AppUpdateFoundListener(activity, manager);
                Intrinsics.checkNotNullParameter(listener, "listener");
                manager.listener = listener;

                // The observer holds both the manager and the activity, so it lives as long as the
                // activity's lifecycle.
                activity.getLifecycle().addObserver(new AppUpdateManager$Companion$attach$2(manager, activity));

                return manager;
            } catch (Throwable thrown) {
                // sneakyThrow always throws the original Throwable unchanged. The outer throw is
                // there only so the compiler sees that this branch ends.
                throw sneakyThrow(thrown);
            }
        }

        /**
         * Reads the private file app_update_info.inf as UTF-8 JSON and parses it with Gson. It
         * returns null when the file is missing or reading or parsing fails, because those
         * exceptions are caught and printed.
         */
        public final AppUpdateInfo readCachedUpdateInfo(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            try (FileInputStream fis = context.openFileInput("app_update_info.inf")) {
                Intrinsics.checkNotNullExpressionValue(fis, "context.openFileInput(\"app_update_info.inf\")");
                Charset charset = kotlin.text.Charsets.UTF_8;
                String data = kotlin.io.TextStreamsKt.readText(new InputStreamReader(fis, charset));
                AppUpdateInfo info = new Gson().fromJson(data, AppUpdateInfo.class);
                return info;
            } catch (Exception e) { e.printStackTrace(); }
            return null;
        }

        // Rethrows checked exceptions without declaring them.
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast to T is erased at runtime, and T is inferred as an unchecked type at the
            // call site, so a checked exception leaves without being declared or wrapped.
            throw (T) thrown;
        }
    }

    public interface UpdateDownloadListener {
        /**
         * Receives the progress as a percentage from 0 to 100, not as a byte count.
         */
        void onProgress(double downloadProgress);
        void onComplete(File downloadedFile);
        void onError(Throwable e);
    }

    public interface UpdateListener {
        void onNoUpdate();
        void onUpdateAvailable(AppUpdateInfo info);
    }

}
