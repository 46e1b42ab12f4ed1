/*
 * Drives the wireless dialog fragment through a disconnect request. A running state shows a
 * progress dialog on the parent fragment manager. A failure hides it and toasts a failure text. A
 * success hides it, toasts success, switches the connected views to their disconnected look and
 * starts a list refresh. Result handling acts only while the fragment is added, and null results
 * or states are ignored.
 */
package app.selvemex.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.xa.kit.widget.item.SwitchSaoItem;
import com.ralranix.cloud.util.RequestState;
import com.ralranix.geo.selvemex.ui.dialog.SelveMexWirelessDialogFragment;

import app.contract.Messenger;
import app.net.client.RequestResult;
import app.res.string.ResIds;
import app.res.string.StringRes;
import app.ui.dialog.MessageDialog;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class WirelessDisconnectObserver<T> implements Observer {
    public WirelessDisconnectObserver(SelveMexWirelessDialogFragment fragment, MessageDialog messageDialog, SwitchSaoItem switchSaoItem) {
        this.fragment = fragment;
        this.dialog = messageDialog;
        this.switchItem = switchSaoItem;
    }

    @Override
    public void onChanged(Object o) {
        RequestResult it = (RequestResult) o;
        RequestState state = it != null ? it.state : null;
        if (state != null) {
            // ordinal 0: request running, 1: request failed, 2: request succeeded
            int ordinal = state.ordinal();
            // In the running state the dialog is shown only when dialog.isAdded() is false, so repeated
            // running updates do not show it twice.
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal == 2 && fragment.isAdded()) {
                        if (dialog.isAdded()) {
                            dialog.dismiss();
                        }
                        Messenger kit = fragment.getKit();
                        String string = fragment.getString(StringRes.selvemex_network_setting_wireless_disconnect_success);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.xstat\u2026eless_disconnect_success)");
                        kit.showLongToast(string);

                        // The flag is cleared in the same branch as the view changes below, so
                        // state and display agree once this branch ends.
                        fragment.wifiConnected = false;
                        final String string2 = fragment.getString(StringRes.selvemex_text_wifi);
                        TextView tv_wireless_connected_ssid = (TextView) fragment.findCachedView(ResIds.selvemex_tv_wireless_connected_ssid);
                        Intrinsics.checkNotNullExpressionValue(tv_wireless_connected_ssid, "selvemex_tv_wireless_connected_ssid");
                        // With no network connected, the SSID label falls back to the generic
                        // Wi-Fi text.
                        tv_wireless_connected_ssid.setText(string2);
                        fragment.hideConnectedBanner();
                        // Unchecks the switch item given at construction so it matches the
                        // disconnected state.
                        switchItem.setChecked(false);
                        BGARefreshLayout vg_wireless_refresh = (BGARefreshLayout) fragment.findCachedView(ResIds.selvemex_vg_wireless_refresh);
                        Intrinsics.checkNotNullExpressionValue(vg_wireless_refresh, "selvemex_vg_wireless_refresh");
                        // The refresh layout is hidden here, and beginRefreshing is still called
                        // on it after the connected layout is hidden, so a reload starts even
                        // while it is GONE.
                        vg_wireless_refresh.setVisibility(View.GONE);
                        ConstraintLayout connected_wifi_layout = (ConstraintLayout) fragment.findCachedView(ResIds.connected_wifi_layout);
                        Intrinsics.checkNotNullExpressionValue(connected_wifi_layout, "connected_wifi_layout");
                        connected_wifi_layout.setVisibility(View.GONE);
                        ((BGARefreshLayout) fragment.findCachedView(ResIds.selvemex_vg_wireless_refresh)).beginRefreshing();
                    }
                } else if (fragment.isAdded()) {
                    if (dialog.isAdded()) {
                        dialog.dismiss();
                    }
                    // Failure leaves the switch, label and layouts as they were; only the dialog
                    // closes and a toast appears.
                    Messenger kit2 = fragment.getKit();
                    String string3 = fragment.getString(StringRes.selvemex_network_setting_wireless_disconnect_fail);
                    Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.xstat\u2026wireless_disconnect_fail)");
                    kit2.showLongToast(string3);
                }
            } else if (!dialog.isAdded()) {
                // Shown through the parent fragment manager, so the progress dialog is hosted
                // beside the wireless fragment rather than inside it.
                dialog.showDialog(fragment.getParentFragmentManager());
            }
        }
    }

    public final SelveMexWirelessDialogFragment fragment;
    public final MessageDialog dialog;
    public final SwitchSaoItem switchItem;
}
