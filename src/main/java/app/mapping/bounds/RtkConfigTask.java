/*
 * AsyncTask that configures the RTK device for a remote station and then commits the setting.
 * doInBackground builds an RTKConfig from stationInfo's motionBlock values and the chosen station
 * id, and sends setRtkConfig through the session. Only when the device answers true does it send
 * apply(). It returns 0 when both commands succeed, 1 when either one answers false or null, and 2
 * on any exception. onPostExecute runs on the UI thread: it dismisses the loading dialog and shows
 * a matching toast, and on success it also closes the fragment.
 */
package app.mapping.bounds;

import android.os.AsyncTask;

import com.ralranix.agri.operation.session.protocol.xrtk.model.RTKConfig;

import app.contract.Messenger;
import app.device.model2.DeviceStatus2;
import app.resource.StringResources;
import app.rc.session.CommandMessage;
import app.session.core.Addressable;
import app.session.core.Session;
import app.ui.dialog.MessageDialog;
import kotlin.jvm.internal.Intrinsics;

public final class RtkConfigTask extends AsyncTask<Void, Void, Integer> {
    public final StationConnectFragment fragment;
    /**
     * Supplies the position and mode values copied into the config.
     */
    public final DeviceStatus2 stationInfo;
    public final int stationId;
    public final Session commandSender;
    /**
     * The target for both the config command and the apply command.
     */
    public final Addressable device;
    public final MessageDialog loadingHelper;

    public RtkConfigTask(StationConnectFragment fragment, DeviceStatus2 stationInfo, int stationId, Session session, Addressable device, MessageDialog loadingHelper) {
        this.fragment = fragment;
        this.stationInfo = stationInfo;
        this.stationId = stationId;
        this.commandSender = session;
        this.device = device;
        this.loadingHelper = loadingHelper;
    }

    @Override
    public Integer doInBackground(Void[] params) {
        Integer result;
        boolean success;
        Intrinsics.checkNotNullParameter(params, "params");
        try {

            RTKConfig rtkConfig = new RTKConfig();
            // The motionBlock fields map as follows: F to Altitude, E to Latitude, D to Longitude,
            // A to pos_mode and B to Req_type.
            rtkConfig.Altitude = stationInfo.motionBlock.motionF;
            rtkConfig.Latitude = stationInfo.motionBlock.motionE;
            rtkConfig.Longitude = stationInfo.motionBlock.motionD;
            rtkConfig.pos_mode = stationInfo.motionBlock.motionA;
            rtkConfig.Req_type = stationInfo.motionBlock.motionB;
            rtkConfig.remote_station_id = stationId;
            CommandMessage<Boolean> xrtkCommand = fragment.protocolApi.setRtkConfig(rtkConfig);
            Intrinsics.checkNotNullExpressionValue(xrtkCommand, "xrtkCommand");

            // The request chain has no null checks. A null at any step throws
            // NullPointerException, which leads to result 2.
            Object outcome1 = this.commandSender.newRequest(xrtkCommand)
                    .to(device).retry(30).timeout(5000L)
                    .execute().getResult();
            // A missing answer counts as a refusal and leads to result 1.
            if (outcome1 != null) {
                success = (Boolean) outcome1;
            } else {
                success = false;
            }

            // apply is sent only after the device accepts the config. Its request sets no retry or
            // timeout of its own.
            if (success) {
                CommandMessage<Boolean> xrtkProtocol = fragment.protocolApi.apply();
                Intrinsics.checkNotNullExpressionValue(xrtkProtocol, "xrtkProtocol.apply()");

                outcome1 = this.commandSender
                        .newRequest(xrtkProtocol)
                        .to(device)
                        .execute().getResult();

                if (outcome1 != null) {
                    success = (Boolean) outcome1;
                } else {
                    success = false;
                }
                if (!success) {
                    result = Integer.valueOf(1);
                } else {
                    result = 0;
                }
            }
            else {
                result = Integer.valueOf(1);
            }


        } catch (Exception e) {
            e.printStackTrace();
            // Every exception becomes result 2. The UI reports this case as a timeout.
            result = Integer.valueOf(2);
        }
        return result;
    }

    @Override
    public void onPostExecute(Integer result) {
        // If the fragment is no longer added, nothing happens, not even dismissing the loading
        // dialog.
        if (fragment.isAdded()) {
            loadingHelper.dismiss();

            // Result 1 shows the failure toast and result 2 shows the timeout toast. Any other
            // non-zero value, or null, only closes the loading dialog.
            if (result == null || result != 0) {
                if (result != null && result == 1) {
                    Messenger messenger = fragment.getKit();
                    String text = fragment.getString(StringResources.mapping_station_setting_station_setting_fail);
                    Intrinsics.checkNotNullExpressionValue(text, "getString(R.string.mappi\u2026ing_station_setting_fail)");
                    messenger.showLongToast(text);
                }
                else if (result != null && result == 2) {
                    Messenger messenger = fragment.getKit();
                    String text = fragment.getString(StringResources.mapping_station_setting_setting_time_out);
                    Intrinsics.checkNotNullExpressionValue(text, "getString(R.string.mappi\u2026setting_setting_time_out)");
                    messenger.showLongToast(text);
                }
            } else {
                fragment.dismiss();
                Messenger messenger = fragment.getKit();
                String text = fragment.getString(StringResources.mapping_station_setting_setting_success);
                // The station id is appended to the success text. For example, station id 5
                // produces the success message followed by "5".
                messenger.showLongToast(text + stationId);
            }
        }
    }
}
