/*
 * Handles device-search callbacks for a DeviceActivity but acts only when a device is found. Each
 * discovery writes a per-device entry into the activity's pendingCounts map, keyed by the device
 * id rendered as upper-case hex. The map belongs to the activity and is changed in place here.
 * Start, stop and event callbacks are no-ops.
 */
package app.devices.listener;

import app.device.store.DeviceSearchTask;
import com.ralranix.agri.devices.ui.activity.DeviceActivity;
import com.ralranix.agri.operation.session.protocol.dls.model.Description;
import com.ralranix.agri.operation.session.protocol.dls.model.DiscoveryDevice;
import com.ralranix.agri.operation.session.protocol.dls.model.PSeriesDescription;
import com.ralranix.agri.operation.session.protocol.dls.model.RTKDescription;
import com.ralranix.agri.operation.session.protocol.dls.model.SelveMexDescription;

import java.util.Locale;
import java.util.Map;

import app.util.ByteConverter;

public final class DeviceDiscoveryListener implements DeviceSearchTask.DeviceSearchListener {
   public final DeviceActivity activity;

   public DeviceDiscoveryListener(DeviceActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onStart() {
   }

   @Override
   public void onStop() {
   }

   @Override
   public void onEvent(DeviceSearchTask.DeviceEvent2 event) {
   }

   @Override
   public void onDeviceFound(DiscoveryDevice discoveryDevice) {
      DeviceActivity activity = this.activity;
      Description description = discoveryDevice.getDescription();
      // The RTK, P-series, SelveMex and fallback branches run identical code, so the description
      // type does not change the key or the stored value.
      int count = 0;
      // Every description type is counted the same way, keyed by the upper-case hex device id
      if (description instanceof RTKDescription) {
         String hex = ByteConverter.toHexString(description.getDeviceId(), "");
         Locale locale = Locale.getDefault();
         String deviceId = hex.toUpperCase(locale);
         Map<String, Integer> counts = activity.pendingCounts;
         Integer current = counts.get(deviceId);
         if (current != null) {
            count = current;
         }
         // For an id not yet in the map, 0 + 10 = 10 is capped to 8. An entry already at 8 becomes
         // 18 and is again capped to 8, so the stored value is 8 unless the previous value was
         // below -2.
         count += 10;
         counts.put(deviceId, Math.min(count, 8));
      } else if (description instanceof PSeriesDescription) {
         String hex = ByteConverter.toHexString(description.getDeviceId(), "");
         Locale locale = Locale.getDefault();
         String deviceId = hex.toUpperCase(locale);
         Map<String, Integer> counts = activity.pendingCounts;
         Integer current = counts.get(deviceId);
         if (current != null) {
            count = current;
         }
         count += 10;
         counts.put(deviceId, Math.min(count, 8));
      } else if (description instanceof SelveMexDescription) {
         String hex = ByteConverter.toHexString(description.getDeviceId(), "");
         Locale locale = Locale.getDefault();
         String deviceId = hex.toUpperCase(locale);
         Map<String, Integer> counts = activity.pendingCounts;
         Integer current = counts.get(deviceId);
         if (current != null) {
            count = current;
         }
         count += 10;
         counts.put(deviceId, Math.min(count, 8));
      } else {
         String hex = ByteConverter.toHexString(description.getDeviceId(), "");
         Locale locale = Locale.getDefault();
         String deviceId = hex.toUpperCase(locale);
         Map<String, Integer> counts = activity.pendingCounts;
         Integer current = counts.get(deviceId);
         if (current != null) {
            count = current;
         }
         count += 10;
         counts.put(deviceId, Math.min(count, 8));
      }
   }
}
