/*
 * Handles taps on the WG1 device sheet's three action buttons, choosing by the constructor id and
 * casting the stored fragment to WG1DeviceSheet. Actions 0 and 1 run tasks. The first is a
 * device-info query whose result goes to the show handler and whose failure goes to the failed
 * handler. The second is a removal with its own pair of handlers. Action 2 opens the WG upgrade
 * activity with the device's mesh id only when the device is connected, and otherwise shows an
 * offline toast.
 */
package app.device.sheet;

import android.content.Intent;
import android.view.View;

import app.contract.Messenger;
import app.devices.model.DeviceInfo2;
import app.resource2.StringResources;
import app.task.LambdaSingleTask;

import com.ralranix.agri.common.executor.SingleTask;
import com.ralranix.agri.devices.ui.fragment.WG1DeviceSheetRemoveDevice1;
import com.ralranix.agri.devices.ui.fragment.WG1DeviceSheetRemoveDevice2;
import com.ralranix.agri.devices.ui.fragment.WG1DeviceSheetRemoveDevice3;
import com.ralranix.agri.devices.ui.fragment.WG1DeviceSheetQueryDeviceInfo;
import com.ralranix.agri.devices.ui.fragment.WG1DeviceSheetShowDeviceInfo;
import com.ralranix.agri.devices.ui.fragment.WG1DeviceSheetDeviceInfoFailed;
import com.ralranix.agri.devices.update.device.wg.WGUpgradeActivity;

public final class WG1ActionListener
    implements View.OnClickListener {
  /**
   * 0, 1 or 2 as passed by WG1DeviceSheet.initBody; other values reach the default branch, whose
   * throw null raises a NullPointerException.
   */
  public final int id;
  /**
   * Held as Object and cast to WG1DeviceSheet in every branch; another type fails with
   * ClassCastException.
   */
  public final Object fragment;

  public WG1ActionListener(int id, Object fragment) {
    this.id = id;
    this.fragment = fragment;
  }

  // 0: open settings, 1: remove device, 2: check for updates
  @Override public final void onClick(View view) {
    switch(this.id){
      case 0 : {
        WG1DeviceSheet fragment = (WG1DeviceSheet)this.fragment;

        WG1DeviceSheetQueryDeviceInfo runnable = new WG1DeviceSheetQueryDeviceInfo(fragment);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(runnable, "runnable");
        SingleTask task = new LambdaSingleTask(runnable);
        // Handlers are attached before start() so they are in place when the query ends; the sheet
        // is dismissed at once without waiting for either.
        task.onSuccess(new WG1DeviceSheetShowDeviceInfo(fragment));
        task.onError(new WG1DeviceSheetDeviceInfoFailed(fragment));
        task.start();

        fragment.dismiss();
        return;
      }
      case 1 : {
        WG1DeviceSheet fragment = (WG1DeviceSheet)this.fragment;

        WG1DeviceSheetRemoveDevice1 runnable = new WG1DeviceSheetRemoveDevice1(fragment);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(runnable, "runnable");
        SingleTask task = new LambdaSingleTask(runnable);
        task.onSuccess(new WG1DeviceSheetRemoveDevice2(fragment));
        task.onError(new WG1DeviceSheetRemoveDevice3(fragment));
        task.start();
        // There is no dismiss() call on this path; the removal result is handled only by the task
        // handlers.
        return;
      }
      case 2 : {
        WG1DeviceSheet fragment = (WG1DeviceSheet)this.fragment;
        DeviceInfo2 device = fragment.device;
        if(device==null){
          kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("device");
          throw null;
        }
        // connected is read at click time: false gives the short offline toast with the sheet left
        // open; true passes the meshId bytes under ADDRESS, then dismisses.
        if (!device.connected) {
          Messenger messenger = fragment.getKit();
          String string = fragment.getString(StringResources.devices_device_offline);
          kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.devices_device_offline)");
          messenger.showShortToast(string);
        } else {
          Intent intent = new Intent(fragment.getContext(), WGUpgradeActivity.class);
          device = fragment.device;
          if(device==null){
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("device");
            throw null;
          }
          intent.putExtra("ADDRESS", device.meshId);
          fragment.startActivity(intent);
          fragment.dismiss();
        }
        return;
      }
      default:
        throw null;
    }
  }
}
