/*
 * Bottom-sheet dialog for one device. initHeader fills the title and the SN line from the device
 * field and hides the update button and its label. initBody wires three buttons to ClickHandler
 * instances, and findCachedView memoises view lookups by resource id. The device field must be set
 * before the views are built, because both the header and the click actions dereference it. The
 * cache is cleared in onDestroyView, so a newly created view is looked up afresh.
 */
package app.device.sheet;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import app.contract.Messenger;
import app.devices.model.DeviceInfo2;
import app.resource2.LayoutIds;
import app.resource2.ResourceIds;
import app.resource2.StringResources;
import app.task.LambdaSingleTask;

import com.ralranix.agri.common.executor.SingleTask;
import com.ralranix.agri.devices.ui.fragment.SelveMexDeviceSheetRemoveDevice1;
import com.ralranix.agri.devices.ui.fragment.SelveMexDeviceSheetRemoveDevice2;
import com.ralranix.agri.devices.ui.fragment.SelveMexDeviceSheetRemoveDevice3;
import com.ralranix.agri.devices.update.device.dt.DTUpgradeActivity;

import java.util.HashMap;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;

public final class SelveMexDeviceSheetDialog extends BaseDeviceSheet {
    public static final int DEFAULT_VALUE;
    public DeviceInfo2 device;
    public HashMap viewCache;

    /**
     * One listener class serves all three buttons and picks its behaviour from the action code.
     * Code 0 opens the device home route, 1 runs removal as a background task, and 2 starts the
     * upgrade screen or reports that the device is offline. For each code the target is cast to
     * the dialog.
     */
    public static final class ClickHandler implements View.OnClickListener {
        public final int action;
        public final Object target;

        public ClickHandler(int action, Object target) {
            this.action = action;
            this.target = target;
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            int i = this.action;
            if (i == 0) {
                SelveMexDeviceSheetDialog dialog = (SelveMexDeviceSheetDialog) this.target;

                DeviceInfo2 deviceInfo = dialog.device;

                Postcard routeRequestABuilder = ARouter.getInstance().build("/selvemex/home");
                DeviceInfo2 device = dialog.device;

                // The route receives the device name under the key sn and its mesh id bytes under
                // the key ip.
                routeRequestABuilder.getExtras().putString("sn", deviceInfo.name);
                routeRequestABuilder.getExtras().putByteArray("ip", device.meshId);
                routeRequestABuilder.navigation();
                dialog.dismiss();
                return;
            }
            if (i == 1) {
                SelveMexDeviceSheetDialog dialog = (SelveMexDeviceSheetDialog) this.target;

                SelveMexDeviceSheetRemoveDevice1 removeRunnable = new SelveMexDeviceSheetRemoveDevice1(dialog);

                // Removal runs in a task. The success and error handlers each receive the dialog
                // and are attached before start is called.
                SingleTask task = new LambdaSingleTask(removeRunnable);
                task.onSuccess(new SelveMexDeviceSheetRemoveDevice2(dialog));
                task.onError(new SelveMexDeviceSheetRemoveDevice3(dialog));
                task.start();
                return;
            }
            if (i == 2) {
                SelveMexDeviceSheetDialog dialog = (SelveMexDeviceSheetDialog) this.target;
                // Only a connected device opens the upgrade screen, with its mesh id passed as
                // ADDRESS. Otherwise a short offline toast is shown and the dialog stays open.
                if (dialog.device.connected) {
                    Intent intent = new Intent(dialog.getContext(), DTUpgradeActivity.class);
                    intent.putExtra("ADDRESS", dialog.device.meshId);
                    dialog.startActivity(intent);
                    dialog.dismiss();
                    return;
                }

                Messenger kit = dialog.getKit();
                String string = dialog.getString(StringResources.devices_device_offline);
                kit.showShortToast(string);
                return;
            }
            throw null;
        }
    }

    static {
        int value = 0;
        DEFAULT_VALUE = value;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.devices_dialog_bottom_sheet_device_selvemex;
    }

    @Override
    public void initHeader( LayoutInflater inflater,  View view,  Bundle bundle) {
        TextView tv_name = (TextView) findCachedView(ResourceIds.tv_name);
        tv_name.setText(getString(StringResources.devices_device_type_dt));
        TextView tv_sn = (TextView) findCachedView(ResourceIds.tv_sn);

        StringBuilder append = new StringBuilder().append("SN: ");
        DeviceInfo2 device = this.device;
        append.append(device.name);

        tv_sn.setText(append.toString());

        ImageButton b = (ImageButton) findCachedView(ResourceIds.btn_open);
        b.setEnabled(true);

        ImageButton btn = (ImageButton) findCachedView(ResourceIds.btn_checkupdate);
        // 8 is View.GONE, which removes both the update button and its label from the layout.
        btn.setVisibility(8);

        TextView btnView = (TextView) findCachedView(ResourceIds.tv_checkupdate);
        btnView.setVisibility(8);
    }

    @Override
    public void initBody(LayoutInflater inflater, View view, Bundle bundle) {


        ((ImageButton) findCachedView(ResourceIds.btn_open)).setOnClickListener(new ClickHandler(0, this));

        ((ImageButton) findCachedView(ResourceIds.btn_remove)).setOnClickListener(new ClickHandler(1, this));

        ((ImageButton) findCachedView(ResourceIds.btn_checkupdate)).setOnClickListener(new ClickHandler(2, this));
    }

    /**
     * Looks a view up once and then reuses it. The map is created lazily, and a miss falls back to
     * getView().findViewById and stores the result. If the dialog has no view yet, it returns null
     * without caching. For example, the first call for tv_name searches the hierarchy and the
     * second returns the stored view. A null found by findViewById is stored too, but it still
     * counts as a miss on the next call.
     */
    public View findCachedView(int resId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(resId);
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(resId);
            this.viewCache.put(resId, view);
        }
        return view;
    }

    @Override
    public void onCleanup() {
        HashMap map = this.viewCache;
        if (map != null) {
            map.clear();
        }
    }

    /**
     * The cache is emptied after the superclass tears down the view, so no entry outlives the view
     * it came from.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        onCleanup();
    }

}
