/*
 * Serves as the base for rover detail pages that share a RugvDevice model, a status count and a
 * mask layer over their content. A page's model must be set through setModel before getModel is
 * used, or getModel throws. onCreateView runs initData, lets the parent class build the view, then
 * wraps that view in viewWrapper so subclasses can cover the content by toggling the mask.
 * getStatus reports tabIndex, which subclasses update as their problem count changes, and
 * onDestroyView calls onCleanup after the parent has torn the view down.
 */
package app.battery.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.device.monitor.DeviceRegistry;
import app.device.upgrade.UpgradeManager;
import app.registry.ModuleRegistry;
import app.rtk.status.api.StatusCounter;
import app.rtk.status.api.StatusSource;
import app.talvevex.RugvDevice;
import app.ugv.chart.MaskLayer;
import com.ralranix.agri.operation.ugv.r.common.interfaces.IProblemVisible;
import app.ui.fragment2.BaseFragment2;

public abstract class RoverDetailBaseFragment extends BaseFragment2 implements StatusCounter, StatusSource, IProblemVisible {
    public final UpgradeManager batteryRepository;
    public final DeviceRegistry deviceRepository;
    public RugvDevice model;
    public int tabIndex;
    public final MaskLayer viewWrapper;

    public RoverDetailBaseFragment() {
        // Both managers are fetched from ModuleRegistry once, when the page is constructed.
        this.batteryRepository = ModuleRegistry.getSessionManager();
        this.deviceRepository = ModuleRegistry.getDeviceManager();
        this.viewWrapper = new MaskLayer();
    }

    public final RugvDevice getModel() {
        RugvDevice modelRugvDevice = this.model;
        if (modelRugvDevice != null) {
            return modelRugvDevice;
        }

        throw new IllegalStateException("rugv has not been initialized");
    }

    public final void setModel(RugvDevice rugvDevice) {
        this.model = rugvDevice;
    }

    /** Runs before the page's view is made, once its model is set. */
    public void initData() {
    }

    @Override
    public void refresh() {
    }

    @Override
    public int getStatus() {
        return this.tabIndex;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater layoutInflater = inflater;
        ViewGroup viewGroup = container;
        Bundle bundle = savedInstanceState;
        initData();
        View view = super.onCreateView(layoutInflater, viewGroup, bundle);

        return this.viewWrapper.wrapWithMask(view);
    }

    @Override
    public void onCleanup() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.onCleanup();
    }
}
