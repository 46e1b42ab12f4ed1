/*
 * Relays transfer progress for one firmware item to an RCUpgradeProgressFragment.UpgradeTask, and
 * turns transfer result codes into either a flag on the item or an exception. Progress fills the
 * task's state object and then publishes that same object, while onError handles the result codes.
 */
package app.devices.update.rc;

import app.common.ResUtils;
import app.devices.res.StringResources;
import app.devices.update.FirmwareUpdateInfo;
import session.transfer.ProgressListener;
import session.transfer.TransferStats;

import com.ralranix.agri.devices.update.device.rc.RCUpgradeProgressFragment;
import com.ralranix.agri.operation.session.update.UpdateException;

import java.util.concurrent.CancellationException;

public final class UpgradeProgressListener implements ProgressListener {
    public final RCUpgradeProgressFragment.UpgradeTask fragment;
    public final FirmwareUpdateInfo item;

    public UpgradeProgressListener(RCUpgradeProgressFragment.UpgradeTask fragment, FirmwareUpdateInfo item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override // session.transfer.ProgressListener
    public void onProgress(TransferStats progress) {
        this.fragment.state.setMessage(ResUtils.getString(StringResources.devices_update_0228_239));
        // The same percent feeds both the text, so 42 becomes "42%", and the numeric progress.
        this.fragment.state.setProgressInfo(String.valueOf(progress.percent()) + "%");
        this.fragment.state.setProgress(progress.percent());
        RCUpgradeProgressFragment.UpgradeTask upgradeTask = this.fragment;
        // Publishing comes after all three setters, so the published state carries the message,
        // text and value together.
        upgradeTask.publishProgress(upgradeTask.state);
    }

    @Override // session.transfer.ProgressListener
    public void onError(int result, Throwable th) {
        // Result 200 marks the item enabled and returns without throwing; -3, -1 and -2 throw, and
        // any other code does nothing.
        if (result == 200) {
            this.item.enabled = true;
        } else if (result == -3) {
            throw new RuntimeException(ResUtils.getString(StringResources.devices_update_0228_240));
        } else {
            if (result == -1) {
                // The code of an UpdateException is appended to the message text; other -1
                // failures get a fixed message.
                if (th instanceof UpdateException) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(ResUtils.getString(StringResources.devices_update_0228_243));
                    sb.append(((UpdateException) th).getCode());
                    throw new RuntimeException(sb.toString());
                }
                throw new RuntimeException(ResUtils.getString(StringResources.devices_update_0228_241));
            } else if (result != -2) {
            } else {
                // Result -2 throws CancellationException rather than RuntimeException, so callers
                // can tell cancellation apart from failure.
                throw new CancellationException(ResUtils.getString(StringResources.devices_update_0228_242));
            }
        }
    }
}
