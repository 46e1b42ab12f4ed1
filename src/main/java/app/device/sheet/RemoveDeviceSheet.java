/*
 * Bottom sheet for removing one device. initHeader shows the device's productModel and builds an
 * "SN: " line from device.name. initBody makes the remove button start a removal task, and both
 * its success and failure handlers receive this sheet. Views come from a lazily built cache that
 * maps ids to Views and is emptied when the view is destroyed. The device field must be assigned
 * before initHeader runs.
 */
package app.device.sheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import app.devices.model.DeviceInfo2;
import app.resource2.LayoutIds;
import app.resource2.ResourceIds;
import app.task.LambdaSingleTask;
import app.util.TextUtils2;

import com.ralranix.agri.common.executor.SingleTask;
import com.ralranix.agri.devices.ui.fragment.RemoveDeviceTask;
import com.ralranix.agri.devices.ui.fragment.RemoveDeviceSuccess;
import com.ralranix.agri.devices.ui.fragment.RemoveDeviceFailure;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class RemoveDeviceSheet extends BaseDeviceSheet {
    public static final int DEFAULT_VALUE = 0;
    public DeviceInfo2 device;
    /**
     * Maps view ids to Views. It is created on first lookup and cleared in onCleanup.
     */
    public HashMap viewCache;

    @Override
    public int getLayoutId() {
        return LayoutIds.devices_dialog_bottom_sheet_device;
    }

    @Override
    public void initHeader(LayoutInflater layoutInflater, View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        Intrinsics.checkNotNullParameter(view, "container");
        // Throws a NullPointerException naming tv_name if the root view is not yet available,
        // because findCachedView then returns null.
        TextView textView = (TextView) findCachedView(ResourceIds.tv_name);
        Intrinsics.checkNotNullExpressionValue(textView, "tv_name");
        DeviceInfo2 deviceInfo2 = this.device;
        if (deviceInfo2 != null) {
            textView.setText(deviceInfo2.productModel);
            TextView textView2 = (TextView) findCachedView(ResourceIds.tv_sn);
            Intrinsics.checkNotNullExpressionValue(textView2, "tv_sn");
            // The "SN: " prefix is built first, and the builder itself is handed with device.name
            // and the target label to TextUtils2.appendAndSetText.
            StringBuilder sb = new StringBuilder();
            sb.append("SN: ");
            DeviceInfo2 deviceInfo22 = this.device;
            if (deviceInfo22 != null) {
                TextUtils2.appendAndSetText(sb, deviceInfo22.name, textView2);
            } else {
                // Raised when device was never assigned; the helper always throws, so throw null
                // is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("device");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("device");
            throw null;
        }
    }

    @Override
    public void initBody(LayoutInflater layoutInflater, View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        Intrinsics.checkNotNullParameter(view, "container");
        ((ImageButton) findCachedView(ResourceIds.btn_remove)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                RemoveDeviceSheet sheet = RemoveDeviceSheet.this;
                // Each tap builds a fresh task. The removal action and both handlers hold this
                // sheet, and the handlers are registered before start() is called.
                RemoveDeviceTask removeAction = new RemoveDeviceTask(sheet);
                // runs the removal in the background, then reports the outcome to the sheet
                SingleTask task = new LambdaSingleTask(removeAction);
                task.onSuccess(new RemoveDeviceSuccess(sheet));
                task.onError(new RemoveDeviceFailure(sheet));
                task.start();
            }
        });
    }

    /**
     * Cache lookup first. On a miss it calls findViewById on the root view and stores the result,
     * including a null result, which is then searched again on the next call. It returns null
     * uncached when there is no root view.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void onCleanup() {
        // Clearing releases Views of the destroyed layout so a recreated view is not served stale
        // references.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        // The base onDestroyView already invokes onCleanup, so this second call clears an already
        // empty map.
        super.onDestroyView();
        onCleanup();
    }
}
