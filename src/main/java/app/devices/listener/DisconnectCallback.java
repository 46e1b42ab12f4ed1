/*
 * When the check callback fires, clears the activity's deviceSession busy flag and then reruns
 * DeviceActivity.configureMeshNetwork, in that order.
 */
package app.devices.listener;

import com.ralranix.agri.devices.ui.activity.DeviceActivity;

import app.ui.callback.CheckedListener;

public final class DisconnectCallback implements CheckedListener {
   public final DeviceActivity activity;

   @Override
   public final void onChecked() {
      DeviceActivity activity = this.activity;
      activity.deviceSession.busy = false;
      DeviceActivity.configureMeshNetwork(activity);
   }

   public DisconnectCallback(DeviceActivity activity) {
      this.activity = activity;
   }
}
