/*
 * Binds TaskDraft entries to wireless list rows that show a name, a status line and a signal icon.
 * Views come from the holder's cache keyed by view id, which findViewById fills on first use. A
 * null entry leaves all three views as they were.
 */
package app.selvemex.ui.adapter;

import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.recycler.BaseListAdapter;
import app.ui.recycler.BaseViewHolder;
import app.res.string.ResDrawables;
import app.res.string.ResIds;
import app.res.string.ResLayouts;
import app.flight.task.TaskDraft;

public final class WifiAdapter extends BaseListAdapter {

    public WifiAdapter() {
        super(ResLayouts.selvemex_item_xbox_wifi);
    }

    @Override
    public void bindItem(BaseViewHolder rvHolder,
                                 int position,
                                 Object data) {
        TaskDraft item = (TaskDraft) data;
        // Views are taken from the holder's cache and looked up again when missing.
        int ssidId = ResIds.selvemex_tv_wireless_ssid;
        View ssidView = rvHolder.views.get(ssidId);
        // A cached view of the wrong type is looked up again and overwrites the cache entry.
        if (ssidView == null || !(ssidView instanceof TextView)) {
            ssidView = rvHolder.itemView.findViewById(ssidId);
            rvHolder.views.put(ssidId, ssidView);
        }
        TextView selvemex_tv_wireless_ssid = (TextView) ssidView;
        int rssiId = ResIds.selvemex_iv_wireless_rssi;
        View rssiView = rvHolder.views.get(rssiId);
        if (rssiView == null || !(rssiView instanceof ImageView)) {
            rssiView = rvHolder.itemView.findViewById(rssiId);
            rvHolder.views.put(rssiId, rssiView);
        }
        ImageView selvemex_iv_wireless_rssi = (ImageView) rssiView;
        int statusId = ResIds.selvemex_tv_wireless_status;
        View statusView = rvHolder.views.get(statusId);
        if (statusView == null || !(statusView instanceof TextView)) {
            statusView = rvHolder.itemView.findViewById(statusId);
            rvHolder.views.put(statusId, statusView);
        }
        TextView selvemex_tv_wireless_status = (TextView) statusView;

        if (item != null) {
            // The entry's note is shown as the network name.
            selvemex_tv_wireless_ssid.setText(item.note);
            // The status line is shown only for enabled entries and is removed from the layout
            // otherwise.
            selvemex_tv_wireless_status.setVisibility(item.enabled ? View.VISIBLE : View.GONE);
            // With 12 levels the result lies between 0 and 11. The branches below split that range
            // into four icons of three levels each, so a level of 7 selects wifi_3.
            int level = WifiManager.calculateSignalLevel(5 * 2, 12);
            if (level >= 9) {
                selvemex_iv_wireless_rssi.setImageResource(ResDrawables.selvemex_ic_wifi_4);
            } else if (level >= 6) {
                selvemex_iv_wireless_rssi.setImageResource(ResDrawables.selvemex_ic_wifi_3);
            } else if (level >= 3) {
                selvemex_iv_wireless_rssi.setImageResource(ResDrawables.selvemex_ic_wifi_2);
            } else {
                selvemex_iv_wireless_rssi.setImageResource(ResDrawables.selvemex_ic_wifi_1);
            }
        }
    }
}
