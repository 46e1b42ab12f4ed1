package app.devices.listener;

import com.ralranix.agri.devices.ui.activity.DeviceActivity;

import com.widget.dialog.core.base.listener.CheckedListener;

public final class DisconnectCallback implements CheckedListener {
   public final DeviceActivity activity;

   @Override
   public final void onDismiss() {
      DeviceActivity activity = this.activity;
      // The flag is cleared before configureMeshNetwork runs, so that call sees no dialog showing.
      activity.deviceSession.showingDialog = false;
      DeviceActivity.configureMeshNetwork(activity);
   }

   public DisconnectCallback(DeviceActivity activity) {
      this.activity = activity;
   }
}
