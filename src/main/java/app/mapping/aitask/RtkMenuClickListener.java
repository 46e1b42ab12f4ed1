/*
 * Handles the choice in the RTK source menu, matching the item title against the localized strings
 * for cloud station, mobile station and CORS. Each branch ends by asking RtkManager whether CORS
 * is running. If it is, a warning confirm dialog appears whose listener disconnects and carries
 * on; otherwise the connect screen for that source opens directly. Before that, the CORS branch
 * checks three things: the network must be connected, the rover status must have a version above
 * zero, and statusF must be nonzero. Each failure shows a long toast plus a log line. All dialogs
 * go to the host's parent fragment manager under the tag "DIALOG".
 */
package app.mapping.aitask;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import app.contract.Messenger;
import app.cors.ntrip.RtkManager;
import app.device.model2.DeviceStateHolder;
import app.device.model2.DeviceStatus2;
import app.dialog.ConfirmDialogFragment;
import app.menu.MenuItem;
import app.mapping.bounds.CloudStationConnectFragment;
import app.mapping.bounds.CorsLoginFragment;
import app.mapping.bounds.MenuDialog;
import app.net.client.NetworkChecker;
import app.resource.MappingDrawableRes;
import app.resource.StringResources;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class RtkMenuClickListener implements MenuDialog.OnItemSelectedListener {
    public final RoverLocationInfoFragment fragment;

    public RtkMenuClickListener(RoverLocationInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "menuItem");

        // A title that matches none of the three strings falls through, and nothing happens.
        String tag = menuItem.title;
        RoverLocationInfoFragment host = this.fragment;
        if (Intrinsics.areEqual(tag, host.getString(StringResources.mapping_common_cloud_station))) {

            Objects.requireNonNull(host);
            // The instance checked here is the same one handed to the disconnect listener.
            RtkManager rtcmManager = RtkManager.getInstance();
            Intrinsics.checkNotNullExpressionValue(rtcmManager, "rtcmManger");
            if (rtcmManager.isCorsRunning()) {
                ConfirmDialogFragment confirmDialog = new ConfirmDialogFragment();
                confirmDialog.setIconRes(MappingDrawableRes.xdk_ic_warning);
                confirmDialog.setMessage(host.getString(StringResources.mapping_cors_confirm_to_disconnect_the_cors));
                // Each source has its own disconnect listener: CorsDisconnectDialogListener here,
                // MobileStationDisconnectListener for mobile station, CorsDisconnectListener for CORS.
                confirmDialog.listener = new CorsDisconnectDialogListener(host, rtcmManager);
                FragmentManager manager = host.getParentFragmentManager();

                try {
                    // An IllegalStateException from show is dropped and the tap then shows nothing;
                    // the same holds for the other show calls in this method.
                    confirmDialog.show(manager, "DIALOG");
                } catch (IllegalStateException e) {
                }
            } else {
                // The cloud station dialog is made non-cancelable, so back or a tap outside does
                // not close it.
                DialogFragment connectDialog = new CloudStationConnectFragment();
                connectDialog.setCancelable(false);
                FragmentManager manager = host.getParentFragmentManager();

                try {
                    connectDialog.show(manager, "DIALOG");
                } catch (IllegalStateException e) {
                }
            }
        } else if (Intrinsics.areEqual(tag, host.getString(StringResources.mapping_mobile_station))) {

            Objects.requireNonNull(host);
            RtkManager rtcmManager = RtkManager.getInstance();
            Intrinsics.checkNotNullExpressionValue(rtcmManager, "rtcmManger");
            if (rtcmManager.isCorsRunning()) {
                ConfirmDialogFragment confirmDialog = new ConfirmDialogFragment();
                confirmDialog.setIconRes(MappingDrawableRes.xdk_ic_warning);
                confirmDialog.setMessage(host.getString(StringResources.mapping_cors_confirm_to_disconnect_the_cors));
                confirmDialog.listener = new MobileStationDisconnectListener(host, rtcmManager);
                FragmentManager manager = host.getParentFragmentManager();

                try {
                    confirmDialog.show(manager, "DIALOG");
                } catch (IllegalStateException e) {
                }
            } else {
                // With CORS idle, the mobile station path goes straight to the host's connect
                // dialog, the same one MobileStationDisconnectListener opens after disconnecting.
                host.showConnectDialog();
            }

        } else if (Intrinsics.areEqual(tag, host.getString(StringResources.mapping_common_cors))) {

            Objects.requireNonNull(host);
            // The checker must have been set up earlier; a null instance fails here with the
            // message "please init netManager first".
            NetworkChecker checker = NetworkChecker.instance;
            Objects.requireNonNull(checker, "please init netManager first");
            Intrinsics.checkNotNull(checker);
            // The checks run in order and stop at the first failure: network, then device version,
            // then statusF, then whether CORS is running. For example, with the network up but
            // version 0, only the not-connected message appears.
            if (!checker.isConnected()) {
                Messenger messenger = host.getKit();
                int noConnectRes = StringResources.mapping_common_no_connect;
                String message = host.getString(noConnectRes);
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.mapping_common_no_connect)");
                messenger.showLongToast(message);
                // In the no-network case the same string goes to both the toast and logInfo.
                Messenger voice = host.getKit();
                String voiceMessage = host.getString(noConnectRes);
                Intrinsics.checkNotNullExpressionValue(voiceMessage, "getString(R.string.mapping_common_no_connect)");
                voice.logInfo(voiceMessage);
            } else {
                DeviceStateHolder holder = DeviceStateHolder.INSTANCE;
                DeviceStatus2 status = holder.state;
                // A version of zero or below leads to the not-connected message.
                if (status.version <= 0) {
                    Messenger messenger = host.getKit();
                    String message = host.getString(StringResources.mapping_rover_connect_not_connected);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.mappi…er_connect_not_connected)");
                    messenger.showLongToast(message);
                    Messenger voice = host.getKit();
                    // Unlike the no-network case, logInfo gets a separate resource from the toast.
                    String voiceMessage = host.getString(StringResources.mapping_rover_connect_not_connected_voice);
                    Intrinsics.checkNotNullExpressionValue(voiceMessage, "getString(R.string.mappi…nect_not_connected_voice)");
                    voice.logInfo(voiceMessage);
                } else if (status.statusBlock.statusF == 0) {
                    Messenger messenger = host.getKit();
                    String message = host.getString(StringResources.mapping_cors_error_no_position);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.mapping_cors_error_no_position)");
                    messenger.showLongToast(message);
                    Messenger voice = host.getKit();
                    String voiceMessage = host.getString(StringResources.mapping_cors_error_no_position_voice);
                    Intrinsics.checkNotNullExpressionValue(voiceMessage, "getString(R.string.mappi…_error_no_position_voice)");
                    voice.logInfo(voiceMessage);
                } else {
                    RtkManager rtcmManager = RtkManager.getInstance();
                    Intrinsics.checkNotNullExpressionValue(rtcmManager, "rtcmManger");
                    if (rtcmManager.isCorsRunning()) {
                        ConfirmDialogFragment confirmDialog = new ConfirmDialogFragment();
                        confirmDialog.setIconRes(MappingDrawableRes.xdk_ic_warning);
                        confirmDialog.setMessage(host.getString(StringResources.mapping_cors_confirm_to_disconnect_the_cors));
                        confirmDialog.listener = new CorsDisconnectListener(host, rtcmManager);
                        FragmentManager manager = host.getParentFragmentManager();

                        try {
                            confirmDialog.show(manager, "DIALOG");
                        } catch (IllegalStateException e) {
                        }
                    } else {
                        // With CORS idle and all checks passed, the login dialog opens; unlike the
                        // cloud station dialog it keeps its default cancelable setting.
                        DialogFragment loginDialog = new CorsLoginFragment();
                        FragmentManager manager = host.getParentFragmentManager();

                        try {
                            loginDialog.show(manager, "DIALOG");
                        } catch (IllegalStateException e) {
                        }
                    }
                }
            }
        }
    }

}
