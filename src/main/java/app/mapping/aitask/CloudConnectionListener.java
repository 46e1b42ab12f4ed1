/*
 * Handles the dialog that asks whether to disconnect the A2 cloud link. Cancel leaves the switch
 * on. Confirm stops any running RTCM fetch, turns the switch off, shows and logs a disconnected
 * message, and closes the dialog.
 */
package app.mapping.aitask;

import app.contract.Messenger;
import app.cors.ntrip.RtkManager;
import app.dialog.DialogListener;
import app.dialog.SupportDialogFragment;
import app.cors.ntrip.RtcmFetcher;
import com.ralranix.app.agri.R;

public final class CloudConnectionListener extends DialogListener {    public final RoverLinkFragment owner;
    public final RtkManager rtcmManager;

    public CloudConnectionListener(RoverLinkFragment fragment, RtkManager rtcmManager) {
        owner = fragment;
        this.rtcmManager = rtcmManager;
    }

    @Override
    public void onCancel(SupportDialogFragment dialog) {
        // The switch is forced back on here, so the connection stays as it was.
        owner.openA2CloudSc.setChecked(true);
    }

    @Override
    public void onConfirm(SupportDialogFragment dialog) {
        RtkManager rtcmManger = rtcmManager;
        RtcmFetcher connection = rtcmManger.rtcmFetcher;
        // The fetch is cancelled only when it exists and is still running; if there is none, only
        // the switch and messages change.
        if (connection != null && connection.isRunning()) {
            rtcmManger.rtcmFetcher.cancel();
        }
        owner.openA2CloudSc.setChecked(false);
        Messenger kit = owner.getKit();
        String mapping_a2_cloud_is_disconnected = owner.getString(R.string.mapping_a2_cloud_is_disconnected);
        kit.showLongToast(mapping_a2_cloud_is_disconnected);
        Messenger kit2 = owner.getKit();
        String mapping_a2_cloud_is_disconnected2 = owner.getString(R.string.mapping_a2_cloud_is_disconnected);
        kit2.logInfo(mapping_a2_cloud_is_disconnected2);
        // The dialog may be null, so it is closed only when one is given.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
