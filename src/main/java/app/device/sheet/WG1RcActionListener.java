/*
 * Handles taps on the WG1 RC device sheet's buttons by id and casts the stored fragment to
 * WG1RcDeviceSheet. The info query runs a shared singleton runnable that is not given the sheet,
 * while its show and failed handlers are. The removal task's runnable and handlers are all bound
 * to the sheet. Both task paths dismiss the sheet as soon as the task starts. The update path
 * checks the connected flag: false shows a long offline toast built from ResUtils resources, and
 * true opens the RC upgrade activity.
 */
package app.device.sheet;

import android.content.Intent;
import android.content.res.Resources;
import android.view.View;

import app.common.ResUtils;
import app.contract.Messenger;
import app.devices.model.DeviceInfo2;
import app.resource2.StringResources;
import app.task.LambdaSingleTask;

import com.ralranix.agri.common.executor.SingleTask;
import com.ralranix.agri.devices.ui.fragment.WG1RcDeviceSheetRemoveDevice1;
import com.ralranix.agri.devices.ui.fragment.WG1RcDeviceSheetRemoveDevice2;
import com.ralranix.agri.devices.ui.fragment.WG1RcDeviceSheetRemoveDevice3;
import com.ralranix.agri.devices.ui.fragment.WG1RcDeviceSheetQueryDeviceInfo;
import com.ralranix.agri.devices.ui.fragment.WG1RcDeviceSheetShowDeviceInfo;
import com.ralranix.agri.devices.ui.fragment.WG1RcDeviceSheetDeviceInfoFailed;
import com.ralranix.agri.devices.update.device.wg.WGRCUpgradeActivity;

public final class WG1RcActionListener
    implements View.OnClickListener {
  /**
   * id is 0, 1 or 2 as passed by WG1RcDeviceSheet.initBody; any other id makes onClick throw a
   * NullPointerException through throw null.
   */
  public WG1RcActionListener(int id, Object fragment) {
    this.id = id;
    this.fragment = fragment;
  }

  // 0: open settings, 1: remove device, 2: check for updates
  @Override public final void onClick(View view) {
    switch(this.id){
      case 0 : {
        WG1RcDeviceSheet fragment = (app.device.sheet.WG1RcDeviceSheet)this.fragment;

        // INSTANCE is shared across clicks and holds no reference to the sheet; only the handlers
        // below are bound to this fragment.
        WG1RcDeviceSheetQueryDeviceInfo runnable = WG1RcDeviceSheetQueryDeviceInfo.INSTANCE;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(runnable, "runnable");
        SingleTask task = new LambdaSingleTask(runnable);
        task.onSuccess(new WG1RcDeviceSheetShowDeviceInfo(fragment));
        task.onError(new WG1RcDeviceSheetDeviceInfoFailed(fragment));
        task.start();
        fragment.dismiss();
        return;
      }
      case 1 : {
        WG1RcDeviceSheet fragment = (app.device.sheet.WG1RcDeviceSheet)this.fragment;

        WG1RcDeviceSheetRemoveDevice1 runnable = new WG1RcDeviceSheetRemoveDevice1(fragment);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(runnable, "runnable");
        SingleTask task = new LambdaSingleTask(runnable);
        task.onSuccess(new WG1RcDeviceSheetRemoveDevice2(fragment));
        task.onError(new WG1RcDeviceSheetRemoveDevice3(fragment));
        task.start();

        // Unlike the WG1 and RTK sheets, removal here also calls dismiss() right after start() without
        // waiting for the result.
        fragment.dismiss();

        return;
      }
      case 2 : {
        WG1RcDeviceSheet fragment = (app.device.sheet.WG1RcDeviceSheet)this.fragment;
        DeviceInfo2 device = fragment.device;
        if(device==null){
          kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("device");
          throw null;
        }
        if (!device.connected) {
          Messenger messenger = fragment.getKit();
          int resId = StringResources.devices_0228_107;

          String string;
          try {
            // Any failure in this block is caught, such as an unset ResUtils.resources throwing
            // UninitializedPropertyAccessException or a missing resource id, and the toast then
            // falls back to the literal "[String Error]".
            Resources resources = ResUtils.resources;
            if(resources==null){
              kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("resources");
              throw null;
            }
            string = resources.getString(resId);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId)");
          } catch (Exception e) {
            e.printStackTrace();
            string = "[String Error]";
          }
          // Long toast here, where the other listeners' offline path uses a short one; the sheet
          // stays open.
          messenger.showLongToast(string);
        } else {
          // dismiss() runs before the upgrade intent is built, the reverse of the WG1 and RTK order.
          fragment.dismiss();
          device = fragment.device;
          if(device==null){
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("device");
            throw null;
          }
          byte[] address = device.meshId;
          int size = address.length;
          // This Intent carries no extras, unlike the RTK and WG1 listeners, which put meshId
          // under ADDRESS.
          fragment.startActivity(new Intent(fragment.getContext(), WGRCUpgradeActivity.class));
        }
        return;
      }
      default:
        throw null;
    }

  }

  public final int id;
  /**
   * Held as Object and cast to WG1RcDeviceSheet in each branch; another type fails with
   * ClassCastException.
   */
  public final Object fragment;
}
