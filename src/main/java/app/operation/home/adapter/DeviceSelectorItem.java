/*
 * Binds each aircraft row of a device selector list. Each row shows a name, its 1-based position,
 * a status text ending in "%" or "V" with a colour, and a signal icon chosen from two sensor
 * levels. Views come from the holder's id-to-view cache and are fetched again when the cached
 * entry is missing or of the wrong type. When both sensor levels are zero or below, all three
 * texts take the disabled colour.
 */
package app.operation.home.adapter;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import app.common.ResUtils;
import app.device.monitor.Aircraft;
import app.device.status.DeviceStatus2;
import app.resources.Colors;
import app.resources.Drawables;
import app.resources.LayoutRes;
import app.resources.ViewIds;
import app.ui.recycler.BaseListAdapter;
import app.ui.recycler.BaseViewHolder;
import app.util.NumberFormats;

public final class DeviceSelectorItem extends BaseListAdapter {

    public DeviceSelectorItem() {
        super(LayoutRes.operation_item_device_selector);
    }

    @Override
    public void bindItem(BaseViewHolder rvHolder, int position, Object item) {
        // A null item binds nothing, so a recycled holder keeps the texts and icons of its
        // previous item.
        Aircraft aircraft = (Aircraft) item;
        Resources resources;
        int colorId;
        int color;

        if (aircraft != null) {
            // views are looked up once and kept in the holder's view cache
            int tvNameId = ViewIds.tv_name;
            View nameView = rvHolder.views.get(tvNameId);
            // A cached entry of another view type is replaced by a fresh findViewById result under
            // the same id.
            if (nameView == null || !(nameView instanceof TextView)) {
                nameView = rvHolder.itemView.findViewById(tvNameId);
                rvHolder.views.put(tvNameId, nameView);
            }
            TextView tvName = (TextView) nameView;

            int tvIndexId = ViewIds.tv_index;
            View indexView = rvHolder.views.get(tvIndexId);
            if (indexView == null || !(indexView instanceof TextView)) {
                indexView = rvHolder.itemView.findViewById(tvIndexId);
                rvHolder.views.put(tvIndexId, indexView);
            }
            TextView tvIndex = (TextView) indexView;

            int tvBatteryId = ViewIds.tv_battery;
            View batteryView = rvHolder.views.get(tvBatteryId);
            if (batteryView == null || !(batteryView instanceof TextView)) {
                batteryView = rvHolder.itemView.findViewById(tvBatteryId);
                rvHolder.views.put(tvBatteryId, batteryView);
            }
            TextView tvBattery = (TextView) batteryView;

            int ivTaskId = ViewIds.iv_task;
            View taskView = rvHolder.views.get(ivTaskId);
            if (taskView == null || !(taskView instanceof ImageView)) {
                taskView = rvHolder.itemView.findViewById(ivTaskId);
                rvHolder.views.put(ivTaskId, taskView);
            }
            ImageView ivTask = (ImageView) taskView;

            int ivSignalId = ViewIds.iv_signal;
            View signalView = rvHolder.views.get(ivSignalId);
            if (signalView == null || !(signalView instanceof ImageView)) {
                signalView = rvHolder.itemView.findViewById(ivSignalId);
                rvHolder.views.put(ivSignalId, signalView);
            }
            ImageView ivSignal = (ImageView) signalView;

            tvName.setText(aircraft.getTitle());
            // The position is shown 1-based, so the first row reads "1".
            tvIndex.setText(String.valueOf(rvHolder.getPosition() + 1));

            DeviceStatus2 deviceStatus = aircraft.getTelemetry();

            // Active telemetry shows its voltage field as a whole number with "%". The text is
            // operation_red below 35.0 and operation_text_light otherwise, e.g. 34.9 gives red and
            // 35.0 the light colour.
            if (deviceStatus.isActive()) {
                colorId = deviceStatus.voltage < 35.0 ? Colors.operation_red : Colors.operation_text_light;
                resources = app.common.ResUtils.resources;
                color = ResourcesCompat.getColor(resources, colorId, null);

                tvBattery.setText(NumberFormats.formatWhole(deviceStatus.voltage) + "%");
                tvBattery.setTextColor(color);
            } else {
                // Inactive telemetry shows the temperature field to one decimal with "V", always
                // in operation_red. colorId keeps that id for the check near the end.
                tvBattery.setText(NumberFormats.formatOneDecimal(deviceStatus.temperature) + "V");
                colorId = Colors.operation_red;
                resources = ResUtils.resources;
                color = ResourcesCompat.getColor(resources, colorId, null);
                tvBattery.setTextColor(color);
            }

            // Sensor 1's level picks the signal bars. Sensor 2's level matters for the icon only
            // when sensor 1 is zero or below.
            int rssi = aircraft.getSensor(1).level;
            int cloud = aircraft.getSensor(2).level;
            // Levels map as follows: zero or below gives ic_cloud if sensor 2 is above zero and
            // ic_rssi_0 otherwise; 1–5 gives ic_rssi_1; 6–10 gives ic_rssi_2; 11–15 gives
            // ic_rssi_3; above 15 gives ic_rssi_4. For example, a level of 8 shows ic_rssi_2.
            if (rssi <= 0) {
                if (cloud > 0) {
                    ivSignal.setImageResource(Drawables.ic_cloud);
                } else {
                    ivSignal.setImageResource(Drawables.ic_rssi_0);
                }
            } else if (1 <= rssi && rssi <= 5) {
                ivSignal.setImageResource(Drawables.ic_rssi_1);
            } else if (6 <= rssi && rssi <= 10) {
                ivSignal.setImageResource(Drawables.ic_rssi_2);
            } else if (11 <= rssi && rssi <= 15) {
                ivSignal.setImageResource(Drawables.ic_rssi_3);
            } else if (rssi > 15) {
                ivSignal.setImageResource(Drawables.ic_rssi_4);
            }

            // With neither sensor above zero, the name, battery and index text all take
            // operation_text_disable; otherwise all three take operation_text_enabled, except a
            // battery text already shown in operation_red.
            if (rssi <= 0 && cloud <= 0) {
                int offlineColorId = Colors.operation_text_disable;
                resources = ResUtils.resources;
                final int offlineColor = ResourcesCompat.getColor(resources, offlineColorId, null);
                tvName.setTextColor(offlineColor);

                resources = ResUtils.resources;
                tvBattery.setTextColor(ResourcesCompat.getColor(resources, offlineColorId, null));

                resources = ResUtils.resources;
                tvIndex.setTextColor(ResourcesCompat.getColor(resources, offlineColorId, null));
            } else {
                int onlineColorId = Colors.operation_text_enabled;
                resources = ResUtils.resources;
                final int onlineColor = ResourcesCompat.getColor(resources, onlineColorId, null);
                tvName.setTextColor(onlineColor);

                resources = ResUtils.resources;
                // colorId still holds the id chosen in the status branch above, so this compares
                // resource ids, not resolved colours.
                if (colorId != Colors.operation_red) {
                    tvBattery.setTextColor(ResourcesCompat.getColor(resources, onlineColorId, null));
                }

                resources = ResUtils.resources;
                tvIndex.setTextColor(ResourcesCompat.getColor(resources, onlineColorId, null));
            }
        }
    }
}
