/*
 * Reacts to a wireless connect request started from the wireless dialog fragment for one SSID. On
 * success it records the connect time, marks the fragment connected with the pending SSID, and
 * after 1000 ms refreshes the Wi-Fi list through ReloadRunnable. On failure it clears the
 * awaiting-connect flag and toasts the connect-failure text. Both branches act only while the
 * fragment is added.
 */
package app.selvemex.dialog;

import com.ralranix.cloud.util.RequestState;
import com.ralranix.geo.selvemex.ui.dialog.SelveMexWirelessDialogFragment;

import app.contract.Messenger;
import app.net.client.RequestResult;
import app.res.string.StringRes;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class WirelessConnectObserver<T> implements Observer {
    public WirelessConnectObserver(SelveMexWirelessDialogFragment fragment, String s) {
        this.fragment = fragment;
        this.ssid = s;
    }

    @Override
    public void onChanged(Object o) {
        RequestResult it = (RequestResult) o;
        RequestState state = it != null ? it.state : null;
        if (state != null) {
            // ordinal 1: request failed, 2: request succeeded
            int ordinal = state.ordinal();
            if (ordinal != 1) {
                if (ordinal == 2 && fragment.isAdded()) {
                    // The timestamp, flag and pending SSID are all set before the delayed refresh
                    // is posted, so the refresh runs with them in place.
                    fragment.connectStartTime = System.currentTimeMillis();
                    fragment.wifiConnected = true;
                    fragment.pendingSsid = ssid;
                    // The refresh runs 1000 ms later rather than at once; ReloadRunnable reaches
                    // the fragment through this observer's field.
                    fragment.getKit().postDelayed(new ReloadRunnable(this), 1000L);
                }
            } else if (fragment.isAdded()) {
                fragment.awaitingConnect = false;
                Messenger kit = fragment.getKit();
                String string = fragment.getString(StringRes.selvemex_network_setting_wireless_connect_fail);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.xstat\u2026ng_wireless_connect_fail)");
                kit.showLongToast(string);
            }
        }
    }

    public final SelveMexWirelessDialogFragment fragment;
    public final String ssid;
}
