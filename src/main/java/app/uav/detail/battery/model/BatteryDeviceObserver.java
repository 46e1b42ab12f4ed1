/*
 * Watches a Resource that carries a cloud Device, and only acts when the resource's status ordinal
 * is 0. When it acts, it copies the device's SN into the Uav telemetry's deviceName and shows it
 * in the battery fragment's banner summary. A null device clears deviceName. A device whose SN is
 * null or empty leaves both the name and the banner unchanged.
 */
package app.uav.detail.battery.model;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.device.status.DeviceStatus2;
import app.uav.model.Uav;
import app.uav.resource.ResourceIds;

import com.ralranix.agri.operation.uav.p.base.util.executor.Resource;
import com.ralranix.agri.operation.uav.p.component.uav.detail.battery.DetailFragmentBattery;
import com.ralranix.cloud.agri.model.Device;

import androidx.lifecycle.Observer;

/**
 * 监听电池设备变化
 */
public final class BatteryDeviceObserver<T> implements Observer {

    public final DetailFragmentBattery fragment;
    public final Uav viewModel;

    public BatteryDeviceObserver(DetailFragmentBattery fragment, Uav viewModel){
        this.fragment = fragment;
        this.viewModel = viewModel;
    }

    @Override
    public void onChanged(Object o) {
        Resource resource = (Resource) o;
        // A null resource, or any status other than ordinal 0, is ignored without touching
        // telemetry or the view.
        if(resource != null && resource.status.ordinal() == 0) {
            Device device = (Device)resource.data;
            DeviceStatus2 deviceStatus = viewModel.getTelemetry();
            if(device == null) {
                deviceStatus.deviceName = null;
                return;
            }
            if (!TextUtils.isEmpty(device.getSn())) {
                deviceStatus.deviceName = device.getSn();
                View view = fragment.findCachedView(ResourceIds.banner);
                // For an SN of "B123", the summary text becomes "SN: B123".
                String summary = "SN: " + deviceStatus.deviceName;
                TextView tvSummary = (TextView)view.findViewById(ResourceIds.tv_summary);
                tvSummary.setText(summary);
            }
        }
    }
}
