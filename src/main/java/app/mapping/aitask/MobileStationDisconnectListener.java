/*
 * On confirm, stops the running CORS connection and moves on to connecting a mobile station. It
 * resets CORS through the RtkManager, shows the disconnect text as a long toast and logs the same
 * text. It then opens the fragment's connect dialog and closes the confirm dialog.
 */
package app.mapping.aitask;

import app.contract.Messenger;
import app.cors.ntrip.RtkManager;
import app.dialog.DialogListener;
import app.dialog.SupportDialogFragment;
import app.resource.StringResources;
import kotlin.jvm.internal.Intrinsics;

public final class MobileStationDisconnectListener extends DialogListener {
    public final RoverLocationInfoFragment fragment;
    public final RtkManager rtcmManager;

    @Override
    public void onConfirm(SupportDialogFragment dialog) {
        // resetCors comes before showConnectDialog, so the disconnect happens before a new
        // connection is offered.
        rtcmManager.resetCors();
        Messenger messenger = fragment.getKit();
        int disconnectRes = StringResources.mapping_cors_disconnect;
        String message = fragment.getString(disconnectRes);
        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.mapping_cors_disconnect)");
        messenger.showLongToast(message);
        Messenger voice = fragment.getKit();
        String voiceMessage = fragment.getString(disconnectRes);
        Intrinsics.checkNotNullExpressionValue(voiceMessage, "getString(R.string.mapping_cors_disconnect)");
        voice.logInfo(voiceMessage);
        fragment.showConnectDialog();
        // dialog may be null; only a non-null one is dismissed.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public MobileStationDisconnectListener(RoverLocationInfoFragment fragment,
                                   RtkManager rtcmManager) {
        this.fragment = fragment;
        this.rtcmManager = rtcmManager;
    }
}
