/*
 * Brings the operation screen in line with the device manager's current list. It refills the
 * adapter, selects the first device and sets the control board, rebuilds the map's device label
 * overlays, and hands the list to each module registration. The selection is written before
 * onDevicesRegistered and the registrations run.
 */
package com.ralranix.agri.operation.ui.activity

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import app.registry.ModuleRegistry
import app.land.overlay2.DeviceLabelOverlay
import app.operation.fragment.DeployNoticeFragment
import com.ralranix.agri.operation.core.device.enum_.SuperXDeviceEnum

internal class DeviceListUpdater(
    private val activity: OperationHomeActivity,
) : (Unit) -> Unit {

    override fun invoke(p1: Unit) {

        val devices = activity.deviceManager.devices

        activity.requireDeviceAdapter().replaceAll(devices)

        // Zero or one device hides the device strip; for example, size 1 gives GONE and size 2
        // gives VISIBLE.
        if (devices.size <= 1) {
            activity.findViewById<RecyclerView>(ViewIds.operation_rvc_deployed_devices)
                .visibility =
                View.GONE
        } else {
            activity.findViewById<RecyclerView>(ViewIds.operation_rvc_deployed_devices)
                .visibility =
                View.VISIBLE
        }

        if (devices.size > 0) {

            // The first device becomes both the adapter's selection and the registry's selected
            // device, so the two agree.
            activity.deviceAdapter.tracker.setSelection(0, true)

            val device = devices[0]

            (activity.deviceManager as app.device.control.DeviceRegistry).selectedDevice = device

            // If the device's priority is not a supported type, the control board that is already
            // shown stays in place.
            if (SuperXDeviceEnum.isSupportedType(device.priority)) {

                val superXDevice = SuperXDeviceEnum.fromType(device.priority)

                val layer = ModuleRegistry.getOperationManager().getConfig(superXDevice.series)
                    .createLayer(activity.applicationContext, device)

                activity.navigator.replaceDefault(
                    ViewIds.operation_vg_control_board, layer
                )
            }
        } else {

            // An empty list puts the deploy notice in the control board instead.
            activity.navigator.replaceDefault(
                ViewIds.operation_vg_control_board, DeployNoticeFragment()
            )
        }

        activity.onDevicesRegistered(activity, devices)

        activity.requireMap().apply {

            val tileOverlays = overlayManager

            // Every device label overlay is removed before the per-device pass below.
            tileOverlays.overlays().forEach {

                if (it is DeviceLabelOverlay) {

                    tileOverlays.remove(it)
                }
            }

            devices.forEach {

                if (SuperXDeviceEnum.isSupportedType((it.priority))) {

                    // Overlays are keyed by device id; an existing one gets the new device, and
                    // otherwise a new overlay is added under that id.
                    val overlay = tileOverlays.getOverlay(it.id) as DeviceLabelOverlay?

                    if (overlay != null) {

                        overlay.device = it
                    } else {

                        val overlay = DeviceLabelOverlay(
                            activity.requireMap()
                        )

                        overlay.device = it

                        tileOverlays.add(overlay, it.id)
                    }
                }
            }
        }

        // Each registration receives the full list, even when it is empty.
        for (registration in activity.moduleRegistry.getAll()) {

            registration.setLayers(devices)
        }
    }
}
