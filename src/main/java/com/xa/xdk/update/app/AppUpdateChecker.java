package com.xa.xdk.update.app;

import app.update.UpdateChecker;

import com.google.gson.Gson;
import com.ralranix.agri.operation.update.model.AppUpdateInfo;
import com.ralranix.cloud.Cloud;
import com.xa.xdk.common.XDK;
import com.xa.xdk.update.app.model.AppApiResult;
import com.xa.xdk.update.app.model.Data;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Asks the app configuration service (the cloud setting's "app_config" entry) for the latest
 * release of this app (its package and app key, with the user's token) and reports a release whose
 * version code is above the installed one. The answer is posted to the main thread; onCancel drops
 * a check that has not answered yet.
 */
public final class AppUpdateChecker implements UpdateChecker {

    public final String packageName;
    public final String appKey;
    public final String token;
    private volatile int generation;

    public AppUpdateChecker(String packageName, String appKey, String token) {
        this.packageName = packageName;
        this.appKey = appKey;
        this.token = token;
    }

    @Override
    public void startCheck(int delayMs, UpdateCheckCallback callback) {
        int current = ++generation;
        new Thread(() -> {
            try {
                Thread.sleep(delayMs);
                if (current != generation) return;
                AppUpdateInfo info = fetchNewer();
                XDK.MainHandlerHolder.mainHandler.post(() -> {
                    if (current != generation) return;
                    if (info == null) callback.onNoUpdate();
                    else callback.onUpdateAvailable(info);
                });
            } catch (Exception e) {
                XDK.MainHandlerHolder.mainHandler.post(() -> {
                    if (current != generation) return;
                    callback.onError(e);
                });
            }
        }).start();
    }

    @Override
    public void onCancel() {
        generation++;
    }

    private AppUpdateInfo fetchNewer() throws Exception {
        String url = Cloud.INSTANCE.baseUrl("app_config") + "app_version/latest?package_name="
                + URLEncoder.encode(packageName, "UTF-8") + "&app_key=" + URLEncoder.encode(appKey, "UTF-8")
                + "&access_token=" + URLEncoder.encode(token, "UTF-8");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() != 200) {
                throw new IllegalStateException("app update check: HTTP " + connection.getResponseCode());
            }
            AppApiResult result;
            try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                result = new Gson().fromJson(reader, AppApiResult.class);
            }
            Data data = result == null ? null : result.getData();
            long installed = XDK.application.getPackageManager().getPackageInfo(XDK.application.getPackageName(), 0).versionCode;
            if (data == null || data.getVersion_code() <= installed) {
                return null;
            }
            AppUpdateInfo info = new AppUpdateInfo();
            info.setDownloadlink(data.getApk_url());
            info.setFileHash(data.getApk_md5());
            info.setFileName(data.getApk_url().substring(data.getApk_url().lastIndexOf('/') + 1));
            info.setVersionCode(data.getVersion_code());
            info.setVersionName(data.getVersion_name());
            return info;
        } finally {
            connection.disconnect();
        }
    }
}
