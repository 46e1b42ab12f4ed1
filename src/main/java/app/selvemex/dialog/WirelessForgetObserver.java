/*
 * Follows a forget-network request from the wireless dialog fragment. A running state shows a
 * progress dialog on the parent fragment manager if it is not yet added. A failure dismisses it
 * and toasts a failure text. A success dismisses it, toasts success and refreshes the Wi-Fi list.
 * Result handling happens only while the fragment is added, and null results or states are
 * ignored.
 */
package app.selvemex.dialog;

import com.ralranix.cloud.util.RequestState;
import com.ralranix.geo.selvemex.ui.dialog.SelveMexWirelessDialogFragment;

import app.contract.Messenger;
import app.net.client.RequestResult;
import app.res.string.StringRes;
import app.ui.dialog.MessageDialog;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class WirelessForgetObserver<T> implements Observer {
    public WirelessForgetObserver(SelveMexWirelessDialogFragment fragment, MessageDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onChanged(Object o) {
        RequestResult it = (RequestResult) o;
        RequestState state = it != null ? it.state : null;
        if (state != null) {
            // ordinal 0: request running, 1: request failed, 2: request succeeded
            int ordinal = state.ordinal();
            // In the running state the dialog is shown only when dialog.isAdded() is false, so repeated
            // running updates show it once.
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal == 2 && fragment.isAdded()) {
                        // isAdded guards the dismiss because the dialog may never have been shown,
                        // e.g. when the first update seen is already the result.
                        if (dialog.isAdded()) {
                            dialog.dismiss();
                        }
                        Messenger kit = fragment.getKit();
                        String string = fragment.getString(StringRes.selvemex_network_setting_wireless_forget_success);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.xstat\u2026_wireless_forget_success)");
                        kit.showLongToast(string);
                        // Only success rereads the Wi-Fi list, so after a failure the shown list
                        // is left unchanged.
                        fragment.refreshWifiList();
                    }
                } else if (fragment.isAdded()) {
                    if (dialog.isAdded()) {
                        dialog.dismiss();
                    }
                    Messenger kit2 = fragment.getKit();
                    String string2 = fragment.getString(StringRes.selvemex_network_setting_wireless_forget_fail);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.xstat\u2026ing_wireless_forget_fail)");
                    kit2.showLongToast(string2);
                }
            } else if (!dialog.isAdded()) {
                // Hosted by the parent fragment manager, beside the wireless fragment rather than
                // inside it.
                dialog.showDialog(fragment.getParentFragmentManager());
            }
        }
    }

    public final SelveMexWirelessDialogFragment fragment;
    public final MessageDialog dialog;
}
