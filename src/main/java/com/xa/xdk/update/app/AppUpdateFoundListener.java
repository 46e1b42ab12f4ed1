package com.xa.xdk.update.app;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import app.resources5.StringIds;
import app.ui.dialog.DialogFactory;
import app.update.AppUpdateManager;
import app.update.UpdateDownloadHandler;
import app.ui.dialog.MessageDialog;
import com.ralranix.agri.base.widget.dialog.YesNoDialog;

import com.google.gson.Gson;
import com.ralranix.agri.operation.update.model.AppUpdateInfo;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The update listener that attach gives the manager: a newer release is kept in
 * "app_update_info.inf" (the side menu marks the version item from it, and attach drops it once
 * that version is installed) and announced in a dialog whose yes downloads and installs it.
 */
public final class AppUpdateFoundListener implements AppUpdateManager.UpdateListener {

    public final FragmentActivity activity;
    public final AppUpdateManager manager;

    public AppUpdateFoundListener(FragmentActivity activity, AppUpdateManager manager) {
        this.activity = activity;
        this.manager = manager;
    }

    @Override
    public void onNoUpdate() {
    }

    @Override
    public void onUpdateAvailable(AppUpdateInfo info) {
        try (FileOutputStream out = activity.openFileOutput("app_update_info.inf", Context.MODE_PRIVATE)) {
            out.write(new Gson().toJson(info).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!activity.isFinishing() && !activity.getSupportFragmentManager().isStateSaved()) {
            YesNoDialog found = DialogFactory.INSTANCE.createYesNoDialog(activity.getString(StringIds.xdk_app_update_found) + " " + info.getVersionName());
            found.setTitleId(StringIds.xdk_app_update_title);
            found.setYesCallback(dialog -> {
                MessageDialog progress = DialogFactory.INSTANCE.createMessageDialog(activity.getString(StringIds.xdk_app_update_downloading));
                progress.showDialog(activity.getSupportFragmentManager());
                manager.download(activity, info, new UpdateDownloadHandler(progress, activity.getSupportFragmentManager()));
                return kotlin.Unit.INSTANCE;
            });
            found.showDialog(activity.getSupportFragmentManager());
        }
    }
}
