/*
 * Handles the outcome of a wireless connect request for a ConnectWifiDialog. On failure it
 * dismisses the owner's presenter and opens an OK message dialog with the connect-failure text on
 * the parent fragment manager. On success it marks the owner ready and runs its onConnected
 * callback if one is set. Other states, null results and null states cause no change.
 */
package app.selvemex.dialog;

import com.ralranix.cloud.util.RequestState;

import app.net.client.RequestResult;
import app.res.string.StringRes;
import app.ui.dialog.OkMessageDialog;
import androidx.lifecycle.Observer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConnectResultObserver<T> implements Observer {
    public ConnectResultObserver(ConnectWifiDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(Object o) {
        RequestResult it = (RequestResult) o;
        RequestState state = it != null ? it.state : null;
        if (state != null) {
            // ordinal 1: request failed, 2: request succeeded
            int i = state.ordinal();
            if (i == 1) {
                // Both branches act only while owner.isAdded() is true; otherwise the result is dropped
                // with no change.
                if (owner.isAdded()) {
                    owner.presenter.dismiss();
                    OkMessageDialog instance = new OkMessageDialog();
                    instance.messageId = StringRes.selvemex_network_setting_wireless_connect_fail;
                    instance.okTextId = StringRes.selvemex_text_ok;
                    instance.showDialog(owner.getParentFragmentManager());
                }
            } else if (i == 2 && owner.isAdded()) {
                // ready is set before the callback runs, so the callback already sees the owner as
                // ready.
                owner.ready = true;
                Function0<Unit> onConnected = owner.onConnected;
                if (onConnected != null) {
                    Unit invoke = onConnected.invoke();
                }
            }
        }
    }

    public final ConnectWifiDialog owner;
}
