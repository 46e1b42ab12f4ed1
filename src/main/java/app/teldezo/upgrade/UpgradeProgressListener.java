/*
 * Relays transfer progress and errors for one firmware item to the XRTK upgrade task. onProgress
 * writes a status message, a percentage label and the numeric percent into the task's progress
 * object, then publishes it. onError maps status codes to outcomes: 200 marks the item enabled,
 * -1, -2 and -3 throw with a localized message, and any other code is ignored.
 */
package app.teldezo.upgrade;

import android.content.res.Resources;

import app.common.ResUtils;
import app.devices.res.StringResources;
import app.devices.update.FirmwareUpdateInfo;

import com.ralranix.agri.devices.update.device.xrtk.XRTKUpgradeProgressFragment;
import com.ralranix.agri.operation.session.update.UpdateException;

import java.util.concurrent.CancellationException;

import kotlin.jvm.internal.Intrinsics;

import session.transfer.ProgressListener;
import session.transfer.TransferStats;

public final class UpgradeProgressListener implements ProgressListener {
    /**
     * The item whose enabled flag is set on a 200 status.
     */
    public final FirmwareUpdateInfo item;
    /**
     * Owns the progress object that onProgress fills in and then publishes.
     */
    public final XRTKUpgradeProgressFragment.UpgradeTask progressHost;

    public UpgradeProgressListener(XRTKUpgradeProgressFragment.UpgradeTask upgradeTask, FirmwareUpdateInfo firmwareUpdateInfo) {
        this.progressHost = upgradeTask;
        this.item = firmwareUpdateInfo;
    }

    @Override
    public void onProgress(TransferStats transferStats) {
        String str;
        Intrinsics.checkNotNullParameter(transferStats, "progress");
        // All three fields of this one progress object are set before publishProgress is called.
        XRTKUpgradeProgressFragment.ProgressState progressState = this.progressHost.progress;
        int resId = StringResources.devices_update_0228_239;
        try {
            Resources resources = ResUtils.resources;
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
            // A missing resource or unset ResUtils.resources leaves the placeholder as the status
            // message, and progress reporting carries on.
            str = "[String Error]";
        }
        progressState.setMessage(str);
        XRTKUpgradeProgressFragment.ProgressState progressState2 = this.progressHost.progress;
        StringBuilder sb = new StringBuilder();
        // The label is the percent with a trailing sign, so 42 becomes "42%". percent() is read
        // again below for the numeric field.
        int percent = transferStats.percent();
        sb.append(String.valueOf(percent));
        sb.append("%");
        progressState2.setProgressInfo(sb.toString());
        XRTKUpgradeProgressFragment.ProgressState progressState3 = this.progressHost.progress;
        progressState3.setProgressPercent(transferStats.percent());
        // Passes the host's own progress object, not a new one.
        this.progressHost.publishProgress(this.progressHost.progress);
    }

    @Override
    public void onError(int i, Throwable th) {
        String str;
        // 200 counts as success: the item is enabled and the method returns without throwing.
        // Codes other than 200, -1, -2 and -3 match no branch and do nothing.
        if (i == 200) {
            this.item.enabled = true;
        } else if (i == -3) {
            int resId = StringResources.devices_update_0228_240;
            try {
                Resources resources = ResUtils.resources;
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
                str = "[String Error]";
            }
            throw new RuntimeException(str);
        } else if (i == -1) {
            // For -1, an UpdateException adds its code directly after the message, with no
            // separator. Any other throwable gets the plain message below.
            if (th instanceof UpdateException) {
                StringBuilder sb = new StringBuilder();
                int resId = StringResources.devices_update_0228_243;
                try {
                    Resources resources2 = ResUtils.resources;
                    if (resources2 != null) {
                        String string2 = resources2.getString(resId);
                        Intrinsics.checkNotNullExpressionValue(string2, "resources.getString(resId)");
                        str = string2;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("resources");
                        throw null;
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                    str = "[String Error]";
                }
                sb.append(str);
                sb.append(((UpdateException) th).getCode());
                throw new RuntimeException(sb.toString());
            }
            int resId = StringResources.devices_update_0228_241;
            try {
                Resources resources3 = ResUtils.resources;
                if (resources3 != null) {
                    String string3 = resources3.getString(resId);
                    Intrinsics.checkNotNullExpressionValue(string3, "resources.getString(resId)");
                    str = string3;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("resources");
                    throw null;
                }
            } catch (Exception e3) {
                e3.printStackTrace();
                str = "[String Error]";
            }
            throw new RuntimeException(str);
        } else if (i == -2) {
            // -2 throws CancellationException instead of a plain RuntimeException, so it can be
            // told apart by type, though it is still unchecked.
            int resId = StringResources.devices_update_0228_242;
            try {
                Resources resources4 = ResUtils.resources;
                if (resources4 != null) {
                    String string4 = resources4.getString(resId);
                    Intrinsics.checkNotNullExpressionValue(string4, "resources.getString(resId)");
                    str = string4;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("resources");
                    throw null;
                }
            } catch (Exception e4) {
                e4.printStackTrace();
                str = "[String Error]";
            }
            throw new CancellationException(str);
        }
    }
}
