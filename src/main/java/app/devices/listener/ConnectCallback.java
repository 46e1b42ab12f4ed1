/*
 * On upgrade success, reads the current session from LinkHolder and runs
 * DeviceActivity.configureMeshNetwork for its activity. It then stores that session in the
 * activity's deviceSession. Start and error callbacks do nothing.
 */
package app.devices.listener;

import app.rc.link.LinkHolder;
import app.session.core.Session;
import app.device.upgrade.UpgradeListener;

import com.ralranix.agri.devices.ui.activity.DeviceActivity;

public final class ConnectCallback implements UpgradeListener {
   public final DeviceActivity activity;

   public ConnectCallback(DeviceActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onStart() {
   }

   @Override
   public void onSuccess() {
      Session session = LinkHolder.getLink();
      DeviceActivity.configureMeshNetwork(this.activity);
      this.activity.deviceSession.session = session;
   }

   @Override
   public void onError(Throwable e) {
   }
}
