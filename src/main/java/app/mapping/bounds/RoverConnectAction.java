/*
 * Confirm handler in StationConnectFragment that configures a remote station when the chosen
 * device is an RtkDevice. It needs a selected rover and a ready session in RtkListenerHub.EMPTY.
 * If both are present, it shows a progress dialog and runs RtkConfigTask with the device status,
 * station id, session and rover address. If either is missing, it toasts the not-connected
 * message.
 */
package app.mapping.bounds;

import java.util.Objects;

import app.dialog.DialogListener;
import app.dialog.SupportDialogFragment;
import app.contract.Messenger;
import app.device.model2.Device2;
import app.device.model2.DeviceRef;
import app.device.model2.DeviceStateHolder;
import app.device.model2.DeviceStatus2;
import app.device.model2.RtkDevice;
import app.land.session.DeviceSelection;
import app.land.session.RtkListenerHub;
import app.resource.StringResources;
import app.session.core.Addressable;
import app.session.core.Session;
import app.ui.dialog.DialogFactory;
import app.ui.dialog.MessageDialog;

public final class RoverConnectAction extends DialogListener {
    public final DeviceRef connection;
    public final StationConnectFragment fragment;

    public RoverConnectAction(StationConnectFragment fragment, DeviceRef deviceRef) {
        this.fragment = fragment;
        this.connection = deviceRef;
    }

    @Override
    public void onConfirm(SupportDialogFragment dialog) {
        Object device = this.connection.getDevice();
        // Any device that is not an RtkDevice becomes null, so nothing happens and the confirm
        // dialog stays open.
        if (!(device instanceof RtkDevice)) {
            device = null;
        }
        RtkDevice rtk = (RtkDevice) device;
        if (rtk != null) {
            StationConnectFragment fragment2 = this.fragment;
            int stationId = rtk.stationId;
            Objects.requireNonNull(fragment2);
            DeviceStatus2 status = DeviceStateHolder.INSTANCE.state;
            Device2 rover = DeviceSelection.selectedDevice;
            // A missing rover and a session that is absent or not ready both give the same
            // not-connected toast.
            if (rover == null) {
                Messenger kit = fragment2.getKit();
                String error = fragment2.getString(StringResources.mapping_rover_connect_not_connected);
                kit.showLongToast(error);
            } else {
                RtkListenerHub $this$with = RtkListenerHub.INSTANCE;
                Session session = RtkListenerHub.EMPTY.session;
                if (session != null && session.isReady()) {
                    Addressable addressable = rover.getIpCodec();
                    MessageDialog createMessageDialogById = DialogFactory.INSTANCE.createMessageDialogById(StringResources.mapping_station_setting_setting_remote_station);
                    createMessageDialogById.showDialog(fragment2.getParentFragmentManager());
                    // The task gets everything through its constructor, including the progress
                    // dialog, so it is executed with an empty argument array.
                    new RtkConfigTask(fragment2, status, stationId, session, addressable, createMessageDialogById).execute(new Void[0]);
                } else {
                    Messenger kit2 = fragment2.getKit();
                    String error2 = fragment2.getString(StringResources.mapping_rover_connect_not_connected);
                    kit2.showLongToast(error2);
                }
            }
            // For an RtkDevice, the confirm dialog closes whatever the outcome, including after
            // the not-connected toasts.
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Cancelling only closes the dialog.
     */
    @Override
    public void onCancel(SupportDialogFragment dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
