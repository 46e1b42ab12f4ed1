/*
 * Handles taps on the RTK device sheet's three action buttons and picks the action from the id
 * given at construction. Each branch casts the stored fragment to RtkDeviceSheet and reads its
 * device field. That field must already be assigned, or a Kotlin
 * UninitializedPropertyAccessException naming "device" is thrown. Opening settings routes through
 * ARouter with the device's network id, name and mesh id as extras. Removal runs as a task whose
 * outcome goes to the done and error handlers. The update check opens the upgrade activity only
 * for a connected device.
 */
package app.device.sheet;

import android.content.Intent;
import android.view.View;

import app.contract.Messenger;
import app.devices.model.DeviceInfo2;
import app.resource2.StringResources;
import app.task.LambdaSingleTask;

import com.ralranix.agri.common.executor.SingleTask;
import com.ralranix.agri.devices.ui.fragment.RemoveDeviceAction;
import com.ralranix.agri.devices.ui.fragment.RemoveDeviceDoneHandler;
import com.ralranix.agri.devices.ui.fragment.RemoveDeviceErrorHandler;
import com.ralranix.agri.devices.update.device.xrtk.XRTKUpgradeActivity;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;

public final class RtkActionListener
    implements View.OnClickListener {
  /**
   * Action selector, 0, 1 or 2 as passed by RtkDeviceSheet.initBody; any other value reaches the
   * default branch, where throw null raises a NullPointerException.
   */
  public final int id;
  /**
   * Held as Object and cast to RtkDeviceSheet in every branch, so any other type fails with
   * ClassCastException on the first click.
   */
  public final Object fragment;

  public RtkActionListener(int id, Object fragment) {
    this.id = id;
    this.fragment = fragment;
  }

  // 0: open base station settings, 1: remove device, 2: check for updates
  @Override public final void onClick(View view) {
    switch(this.id){
      case 0 : {
        RtkDeviceSheet fragment = (RtkDeviceSheet)this.fragment;

        // All three extras go into the Postcard's bundle before navigation(), and the sheet is
        // dismissed only after navigating.
        Postcard request = ARouter.getInstance().build("/galratra/home");
        DeviceInfo2 device = fragment.device;
        if(device==null){
          kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("device");
          throw null;
        }
        int type = device.networkId;
        request.getExtras().putInt("device_type", type);
        device = fragment.device;
        if(device==null){
          kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("device");
          throw null;
        }
        String sn = device.name;
        request.getExtras().putString("device_sn", sn);
        device = fragment.device;
        if(device==null){
          kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("device");
          throw null;
        }
        byte[] address = device.meshId;
        request.getExtras().putByteArray("device_address", address);
        request.navigation();
        fragment.dismiss();
        return;
      }
      case 1 : {
        RtkDeviceSheet fragment = (RtkDeviceSheet)this.fragment;

        RemoveDeviceAction runnable = new RemoveDeviceAction(fragment);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(runnable, "runnable");
        SingleTask task = new LambdaSingleTask(runnable);
        // Both handlers are attached before start() so they are in place when the work ends; this
        // branch never dismisses the sheet, leaving the outcome to them.
        task.onSuccess(new RemoveDeviceDoneHandler(fragment));
        task.onError(new RemoveDeviceErrorHandler(fragment));
        task.start();
        return;
      }
      case 2 : {
        RtkDeviceSheet fragment = (RtkDeviceSheet)this.fragment;
        DeviceInfo2 device = fragment.device;
        if(device==null){
          kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("device");
          throw null;
        }
        // connected is read at click time: false gives a short offline toast and leaves the sheet
        // open; true passes the meshId bytes under ADDRESS and then dismisses.
        if (!device.connected) {
          Messenger messenger = fragment.getKit();
          String string = fragment.getString(StringResources.devices_device_offline);
          kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.devices_device_offline)");
          messenger.showShortToast(string);
        } else {
          Intent intent = new Intent(fragment.getContext(), XRTKUpgradeActivity.class);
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
