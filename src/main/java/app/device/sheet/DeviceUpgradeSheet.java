/*
 * Bottom sheet that offers a firmware upgrade for one device. initHeader shows the device's
 * productModel, blanks the SN label and enables the check-update controls only for networkId 4 or
 * 4101. initBody makes the check-update button open RCUpgradeActivity with that networkId and then
 * close the sheet. Views are looked up through a per-instance cache that maps ids to Views and is
 * emptied when the view is destroyed. The device field must be assigned before either init method
 * runs or the button is tapped.
 */
package app.device.sheet;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import app.devices.model.DeviceInfo2;
import app.resource2.LayoutIds;
import app.resource2.ResourceIds;

import com.ralranix.agri.devices.update.device.rc.RCUpgradeActivity;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceUpgradeSheet extends BaseDeviceSheet {
    /**
     * Read as a Kotlin lateinit property: every use throws UninitializedPropertyAccessException
     * while it is still null.
     */
    public DeviceInfo2 device;
    /**
     * Created lazily by findCachedView and cleared by onCleanup, so it only ever holds views of
     * the current layout.
     */
    public HashMap viewCache;

    @Override
    public int getLayoutId() {
        return LayoutIds.devices_dialog_bottom_sheet_device_acb;
    }

    @Override
    public void initHeader(LayoutInflater layoutInflater, View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        Intrinsics.checkNotNullParameter(view, "container");
        // findCachedView returns null while the fragment has no root view, and the Kotlin null
        // check then throws a NullPointerException naming tv_name, so this only works after the
        // layout is inflated.
        TextView textView = (TextView) findCachedView(ResourceIds.tv_name);
        Intrinsics.checkNotNullExpressionValue(textView, "tv_name");
        DeviceInfo2 deviceInfo2 = this.device;
        if (deviceInfo2 != null) {
            textView.setText(deviceInfo2.productModel);
            DeviceInfo2 deviceInfo22 = this.device;
            if (deviceInfo22 != null) {
                // Only networkId 4 or 4101 enables the button and its label. For example, 4101
                // enables both, while 7 leaves them as the layout defines them. Every branch
                // blanks the SN text.
                int i = deviceInfo22.networkId;
                if (i == 4) {
                    TextView textView2 = (TextView) findCachedView(ResourceIds.tv_sn);
                    Intrinsics.checkNotNullExpressionValue(textView2, "tv_sn");
                    textView2.setText("");
                    ImageButton imageButton = (ImageButton) findCachedView(ResourceIds.btn_checkupdate);
                    Intrinsics.checkNotNullExpressionValue(imageButton, "btn_checkupdate");
                    imageButton.setEnabled(true);
                    TextView textView3 = (TextView) findCachedView(ResourceIds.tv_checkupdate);
                    Intrinsics.checkNotNullExpressionValue(textView3, "tv_checkupdate");
                    textView3.setEnabled(true);
                } else if (i == 4101) {
                    TextView textView4 = (TextView) findCachedView(ResourceIds.tv_sn);
                    Intrinsics.checkNotNullExpressionValue(textView4, "tv_sn");
                    textView4.setText("");
                    ImageButton imageButton2 = (ImageButton) findCachedView(ResourceIds.btn_checkupdate);
                    Intrinsics.checkNotNullExpressionValue(imageButton2, "btn_checkupdate");
                    imageButton2.setEnabled(true);
                    TextView textView5 = (TextView) findCachedView(ResourceIds.tv_checkupdate);
                    Intrinsics.checkNotNullExpressionValue(textView5, "tv_checkupdate");
                    textView5.setEnabled(true);
                } else {
                    TextView textView6 = (TextView) findCachedView(ResourceIds.tv_sn);
                    Intrinsics.checkNotNullExpressionValue(textView6, "tv_sn");
                    textView6.setText("");
                }
            } else {
                // The Kotlin helper always throws, so the throw null after it is never reached.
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
        ((ImageButton) findCachedView(ResourceIds.btn_checkupdate)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Intent intent = new Intent(DeviceUpgradeSheet.this.getContext(), RCUpgradeActivity.class);
                DeviceInfo2 deviceInfo2 = DeviceUpgradeSheet.this.device;
                if (deviceInfo2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("device");
                    throw null;
                }
                // The upgrade screen receives the device's networkId under the DEVICE_TYPE key,
                // and the sheet is dismissed only after the launch has been requested.
                intent.putExtra("DEVICE_TYPE", deviceInfo2.networkId);
                DeviceUpgradeSheet.this.startActivity(intent);
                DeviceUpgradeSheet.this.dismiss();
            }
        });
    }

    /**
     * Returns the cached View for an id. On a miss it searches the fragment's root view and stores
     * the result. It returns null without caching when getView() is null.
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
            // A null result is stored as well, but get() then returns null again, so an id that is
            // not in the layout is searched again on every call.
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void onCleanup() {
        // Dropping the cached Views means a recreated layout is looked up afresh instead of
        // reusing views from the destroyed one.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        // super.onDestroyView already calls onCleanup through the base class, so the cache is
        // cleared twice, and the second clear finds an empty map.
        super.onDestroyView();
        onCleanup();
    }
}
