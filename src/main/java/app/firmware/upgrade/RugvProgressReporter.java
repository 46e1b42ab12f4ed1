/*
 * Turns transfer callbacks from a firmware update into UI state for one RUGV upgrade task.
 * Progress callbacks fill the task's shared ProgressState with a localized message and a
 * percentage, then publish it. Status callbacks either mark the update info enabled, post an
 * interim message, or throw to end the upgrade. Each localized string is looked up through
 * ResUtils.resources, and "[String Error]" is used whenever that lookup fails.
 */
package app.firmware.upgrade;

import android.content.res.Resources;

import app.devices.res.StringResources;
import app.devices.update.FirmwareUpdateInfo;
import session.transfer.ProgressListener;
import session.transfer.TransferStats;
import app.common.ResUtils;

import com.ralranix.agri.devices.update.device.rugv.RUGVUpgradeProgressFragment;
import com.ralranix.agri.operation.session.update.UpdateException;

import java.util.concurrent.CancellationException;

import kotlin.jvm.internal.Intrinsics;

public final class RugvProgressReporter implements ProgressListener {
    /**
     * Owns the ProgressState this class writes into before each publish.
     */
    public final RUGVUpgradeProgressFragment.UpgradeTask host;
    /**
     * Only touched on status 200, where its enabled flag is set.
     */
    public final FirmwareUpdateInfo state;

    public RugvProgressReporter(RUGVUpgradeProgressFragment.UpgradeTask upgradeTask, FirmwareUpdateInfo firmwareUpdateInfo) {
        this.host = upgradeTask;
        this.state = firmwareUpdateInfo;
    }

    @Override
    public void onProgress(TransferStats transferStats) {
        Intrinsics.checkNotNullParameter(transferStats, "progress");
        RUGVUpgradeProgressFragment.UpgradeTask upgradeTask = this.host;
        RUGVUpgradeProgressFragment.ProgressState progressState = upgradeTask.state;
        int resId = StringResources.devices_update_0320_3;
        String string;
        try {
            Resources resources = ResUtils.resources;
            // If ResUtils has not been initialized, this throw is caught below, so the message
            // falls back to the placeholder and progress reporting still continues.
            if (resources == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resources");
                throw null;
            }
            string = resources.getString(resId);
            Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId)");
        } catch (Exception e) {
            e.printStackTrace();
            string = "[String Error]";
        }
        progressState.setMessage(string);
        // Example: percent() of 42 gives progress info "42%" and a progress value of 42.
        upgradeTask.state.setProgressInfo(String.valueOf(transferStats.percent()) + "%");
        upgradeTask.state.setProgress(transferStats.percent());
        // The message, text and value are all set before publishing, so one publish carries all
        // three together.
        this.host.publishProgress(upgradeTask.state);
    }

    // Status -3, -1 and -2 abort the upgrade by throwing
    @Override
    public void onError(int status, Throwable throwable) {
        // The placeholder is kept unless a resource lookup succeeds, and every branch below starts
        // from it.
        String str = "[String Error]";
        // Status 200 only flips enabled and publishes nothing. Statuses not listed here fall
        // through with no effect.
        if (status == 200) {
            this.state.enabled = true;
        } else if (status == -3) {
            StringBuilder sb = new StringBuilder();
            int resId = StringResources.devices_update_0320_4;
            try {
                Resources resources = ResUtils.resources;
                if (resources == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resources");
                    throw null;
                }
                String string = resources.getString(resId);
                Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId)");
                str = string;
            } catch (Exception e) {
                e.printStackTrace();
            }
            sb.append(str);
            sb.append("Fail:");
            // A null throwable is appended as the text "null", giving the localized text followed
            // by "Fail:null".
            sb.append(throwable != null ? throwable.toString() : null);
            throw new RuntimeException(sb.toString());
        } else if (status == 100) {
            RUGVUpgradeProgressFragment.ProgressState progressState = this.host.state;
            int resId = StringResources.devices_update_0320_5;
            try {
                Resources resources = ResUtils.resources;
                if (resources == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resources");
                    throw null;
                }
                String string = resources.getString(resId);
                Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId)");
                str = string;
            } catch (Exception e) {
                e.printStackTrace();
            }
            progressState.setMessage(str);
            // Statuses 100 and 201 clear the percentage text and post only a message. The numeric
            // progress stays at its last value.
            this.host.state.setProgressInfo("");
            RUGVUpgradeProgressFragment.UpgradeTask upgradeTask = this.host;
            upgradeTask.publishProgress(upgradeTask.state);
        } else if (status == 201) {
            RUGVUpgradeProgressFragment.ProgressState progressState = this.host.state;
            int resId = StringResources.devices_update_0320_6;
            try {
                Resources resources = ResUtils.resources;
                if (resources == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resources");
                    throw null;
                }
                String string = resources.getString(resId);
                Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId)");
                str = string;
            } catch (Exception e) {
                e.printStackTrace();
            }
            progressState.setMessage(str);
            // Same handling as status 100, differing only in which message is shown.
            this.host.state.setProgressInfo("");
            RUGVUpgradeProgressFragment.UpgradeTask upgradeTask = this.host;
            upgradeTask.publishProgress(upgradeTask.state);
        } else if (status == -1) {
            // For an UpdateException, the message is the localized text followed directly by its
            // code, with no separator.
            if (throwable instanceof UpdateException) {
                StringBuilder sb = new StringBuilder();
                int resId = StringResources.devices_update_0320_7;
                try {
                    Resources resources = ResUtils.resources;
                    if (resources == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("resources");
                        throw null;
                    }
                    String string = resources.getString(resId);
                    Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId)");
                    str = string;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                sb.append(str);
                sb.append(((UpdateException) throwable).getCode());
                throw new RuntimeException(sb.toString());
            } else {
                StringBuilder sb = new StringBuilder();
                int resId = StringResources.devices_update_0320_8;
                try {
                    Resources resources = ResUtils.resources;
                    if (resources == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("resources");
                        throw null;
                    }
                    String string = resources.getString(resId);
                    Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId)");
                    str = string;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                sb.append(str);
                sb.append(":Error");
                // Other throwables are appended after ":Error" with no space, and a null throwable
                // gives "null".
                sb.append(throwable != null ? throwable.toString() : null);
                throw new RuntimeException(sb.toString());
            }
        } else if (status == -2) {
            int resId = StringResources.devices_update_0320_9;
            try {
                Resources resources = ResUtils.resources;
                // Same lookup with the branches swapped. A null resources still throws into the
                // catch, so the exception then carries "[String Error]".
                if (resources != null) {
                    String string = resources.getString(resId);
                    Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId)");
                    str = string;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("resources");
                    throw null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Thrown as CancellationException rather than a plain RuntimeException, so the -2 case
            // can be told apart by type from the failure branches.
            throw new CancellationException(str);
        }
    }
}
