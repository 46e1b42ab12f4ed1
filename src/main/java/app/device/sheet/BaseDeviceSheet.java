/*
 * Base for device bottom sheets. It gives each sheet its own DeviceRepository and a default
 * layout, and it runs the onCleanup hook right after the view is destroyed so subclasses can
 * release view references.
 */
package app.device.sheet;

import app.device.store.DeviceRepository;
import app.resource2.LayoutIds;
import app.ui.fragment2.BaseBottomSheetFragment;

public abstract class BaseDeviceSheet extends BaseBottomSheetFragment {
    public final DeviceRepository deviceRepository = new DeviceRepository();

    @Override
    public int getLayoutId() {
        return LayoutIds.devices_dialog_bottom_sheet_device;
    }

    @Override
    public void onCleanup() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        onCleanup();
    }
}
