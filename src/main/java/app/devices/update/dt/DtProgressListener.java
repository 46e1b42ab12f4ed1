/*
 * Forwards firmware transfer events into an upgrade task. onProgress writes a message, a percent
 * text and a percent value into the task's state object and publishes that same object. onError
 * maps status codes to outcomes: 200 marks the firmware entry enabled, −3 and −1 throw
 * RuntimeException, and −2 throws CancellationException. Any failure to load a string resource
 * falls back to the text "[String Error]".
 */
package app.devices.update.dt;

import android.content.res.Resources;

import app.common.ResUtils;
import app.devices.res.StringResources;
import app.devices.update.FirmwareUpdateInfo;
import session.transfer.ProgressListener;
import session.transfer.TransferStats;

import com.ralranix.agri.devices.update.device.dt.DTUpgradeProgressFragment;
import com.ralranix.agri.operation.session.update.UpdateException;

import java.util.concurrent.CancellationException;

import kotlin.jvm.internal.Intrinsics;

public final class DtProgressListener implements ProgressListener {

    /**
     * The upgrade task whose state is updated and published on every progress event.
     */
    public final DTUpgradeProgressFragment.UpgradeTask fragment;
    /**
     * The firmware entry whose enabled flag is set when status 200 arrives.
     */
    public final FirmwareUpdateInfo endpoint;

    public DtProgressListener(DTUpgradeProgressFragment.UpgradeTask upgradeTask, FirmwareUpdateInfo firmwareUpdateInfo) {
        this.fragment = upgradeTask;
        this.endpoint = firmwareUpdateInfo;
    }

    @Override
    public void onProgress(TransferStats transferStats) {
        Intrinsics.checkNotNullParameter(transferStats, "progress");
        DTUpgradeProgressFragment.UpgradeState upgradeState = this.fragment.state;
        String message;
        try {
            // Any exception here, including a null resources field, is caught, and the placeholder
            // text is used instead.
            Resources resources = ResUtils.resources;
            message = resources.getString(StringResources.devices_update_0228_239);
        } catch (Exception e) {
            e.printStackTrace();
            message = "[String Error]";
        }
        upgradeState.setMessage(message);
        // A percent of 42, for example, gives the text "42%" and the progress value 42.
        upgradeState.setProgressInfo(transferStats.percent() + "%");
        upgradeState.setProgress(transferStats.percent());
        // The same state object is changed and published each time, so the receiver always sees
        // the latest values.
        this.fragment.publishProgress(this.fragment.state);
    }

    @Override
    public void onError(int i, Throwable th) {
        // Code 200 is handled without an exception. Any code other than 200, −3, −1 and −2 falls
        // through and is ignored.
        if (i == 200) {
            this.endpoint.enabled = true;
        } else if (i == -3) {
            String message = "[String Error]";
            try {
                Resources resources = ResUtils.resources;
                message = resources.getString(StringResources.devices_update_0320_4);
            } catch (Exception e) {
                e.printStackTrace();
            }
            throw new RuntimeException(message);
        } else if (i == -1) {
            String message = "[String Error]";
            if (th instanceof UpdateException) {
                try {
                    Resources resources = ResUtils.resources;
                    message = resources.getString(StringResources.devices_update_0320_7);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The numeric code is appended straight after the message text, with no separator.
                throw new RuntimeException(message + ((UpdateException) th).getCode());
            }
            try {
                Resources resources = ResUtils.resources;
                message = resources.getString(StringResources.devices_update_0320_8);
            } catch (Exception e) {
                e.printStackTrace();
            }
            throw new RuntimeException(message);
        } else if (i == -2) {
            String message = "[String Error]";
            try {
                Resources resources = ResUtils.resources;
                message = resources.getString(StringResources.devices_update_0320_9);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Cancellation gets its own exception type, which lets a caller tell it apart from the
            // RuntimeException failures above.
            throw new CancellationException(message);
        }
    }
}
