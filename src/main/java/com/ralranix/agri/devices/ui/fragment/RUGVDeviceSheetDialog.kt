/*
 * Shows a bottom sheet for one ground-vehicle device, filling in its name and serial and wiring
 * buttons to deploy or undeploy it, open a network inspector, remove it and start an upgrade.
 * Deploy changes run inside a LambdaSingleTask that writes isDeploy to the repository. Its
 * onSuccess then updates device.paired, refreshes the button through updateDeployState and posts a
 * DeviceEvent. The device field must be assigned before the header and body are initialised,
 * because both read it. Removal goes through the companion's removeDevice, which deletes the
 * record, dismisses the sheet and posts the remove code.
 */
package com.ralranix.agri.devices.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import app.ui.dialog.DialogFactory
import app.task.LambdaSingleTask
import app.resource2.DrawableIds
import app.resource2.LayoutIds
import app.resource2.ResourceIds
import app.resource2.StringResources
import app.devices.model.DeviceInfo2
import app.device.sheet.BaseDeviceSheet
import app.common.ResUtils
import com.ralranix.agri.common.exception.XAException
import com.ralranix.agri.devices.model.DeviceEvent
import com.ralranix.agri.devices.update.device.rugv.RUGVUpgradeActivity
import com.ralranix.agri.operation.core.device.enum_.SuperXDeviceEnum
import app.util.ByteConverter
class RUGVDeviceSheetDialog : BaseDeviceSheet() {

    /**
     * Must be set by the caller before the sheet is shown, since every init step and click handler
     * reads it. Its paired flag tracks the deploy state and changes only after a repository write
     * succeeds.
     */
    lateinit var device: DeviceInfo2

    override fun getLayoutId(): Int {
        return LayoutIds.devices_dialog_bottom_sheet_device_rugv
    }

    @SuppressLint("SetTextI18n")
    override fun initHeader(inflater: LayoutInflater, container: View, savedInstanceState: Bundle?) {
        requireView().findViewById<TextView>(ResourceIds.tv_name).apply {
            text = device.productName
        }
        requireView().findViewById<TextView>(ResourceIds.tv_sn).apply {
            text = "SN " + device.name
        }
        // Makes the first render of the use button and its label match the paired flag the device
        // arrived with.
        updateDeployState(device.paired)
    }

    override fun initBody(inflater: LayoutInflater, container: View, savedInstanceState: Bundle?) {
        requireView().findViewById<ImageButton>(ResourceIds.btn_use).apply {
            setOnClickListener {
                // The same button toggles: a paired device is undeployed on tap, otherwise the
                // deploy checks below run.
                if (device.paired) {
                    LambdaSingleTask {
                        deviceRepository.getDeviceById(device.deviceId)
                            ?.let {
                                it.isDeploy = false
                                deviceRepository.updateDevice(it)
                            }
                    }.onSuccess {
                        // The local flag and UI change only in onSuccess, after the repository
                        // write, so a failed task leaves the sheet as it was.
                        device.paired = false
                        updateDeployState(false)
                        ByteConverter.post(DeviceEvent(AIRCRAFT_EVENT_DEPLOY))
                    }.start()
                } else {
                    LambdaSingleTask {

                        // The checks below read every stored device, not only the deployed ones.
                        val list = deviceRepository.getAllDevices()

                        // A ground vehicle can't be deployed together with a plant-protection aircraft
                        list.forEach {
                            // Any stored device whose type maps to P_UAV aborts the deploy with
                            // code 4001.
                            when (SuperXDeviceEnum.fromType(it.type)) {
                                SuperXDeviceEnum.P_UAV -> {
                                    throw XAException(4001, getString(StringResources.devices_deploy_error_both_uav_and_ugv))
                                }
                                else -> {}
                            }
                        }

                        // The limit counts stored devices: with six stored this throws 4002, while
                        // five passes.
                        if (list.size > 5) {
                            throw XAException(4002, getString(StringResources.devices_deploy_over_number))
                        }

                        // Any positive lastSeenAt on this device blocks deploying with code 4003.
                        if (device.lastSeenAt > 0) {
                            throw XAException(4003, getString(StringResources.devices_deploy_error_locked))
                        }

                        deviceRepository.getDeviceById(device.deviceId)
                            ?.let {
                                it.isDeploy = true
                                deviceRepository.updateDevice(it)
                            }
                    }.onSuccess {
                        device.paired = true
                        updateDeployState(true)
                        ByteConverter.post(DeviceEvent(AIRCRAFT_EVENT_DEPLOY))
                    }.onError {
                        when (it) {
                            is XAException -> {
                                DialogFactory.INSTANCE.createWarning(ResUtils.getFormattedString(StringResources.devcies_deploy_fail_1, it.message ?: "", it.code)).showDialog(parentFragmentManager)
                            }
                            else -> {
                                kit.showLongToast(getString(StringResources.devcies_deploy_fail))
                            }
                        }
                    }.start()
                }
            }
        }

        requireView().findViewById<ImageButton>(ResourceIds.btn_inspector).apply {
            setOnClickListener {
                // Hands this device to the inspector as its uav before it is shown.
                val inspector = NetworkInspectorDialog().apply {
                    uav = device
                }
                val fragmentManager = parentFragmentManager
                try {
                    inspector.show(fragmentManager, "DIALOG")
                } catch (e: IllegalStateException) {

                }
                // The sheet is dismissed whether or not the inspector could be shown.
                dismiss()
            }
        }
        requireView().findViewById<ImageButton>(ResourceIds.btn_remove).apply {
            setOnClickListener {
                // A paired device needs a yes/no confirmation before removal, while an unpaired
                // one is removed at once.
                if (device.paired) {
                    DialogFactory.INSTANCE.createYesNoDialog(getString(StringResources.devices_remove_device)).apply {
                        yesCallback = {
                            removeDevice(this@RUGVDeviceSheetDialog)
                        }
                    }.showDialog(parentFragmentManager)
                } else {
                    removeDevice(this@RUGVDeviceSheetDialog)
                }
            }
        }
        requireView().findViewById<ImageButton>(ResourceIds.btn_modify).apply {
            setOnClickListener {

            }
        }
        requireView().findViewById<ImageButton>(ResourceIds.btn_checkupdate).apply {
            setOnClickListener {
                // Passes the four link keys and the mesh id as extras under these exact keys, so
                // the receiving activity must read the same names.
                val intent = Intent(this@RUGVDeviceSheetDialog.context, RUGVUpgradeActivity::class.java)
                intent.putExtra("appKey", device.linkKeyStore.appKey)
                intent.putExtra("arcKey", device.linkKeyStore.arcKey)
                intent.putExtra("acbKey", device.linkKeyStore.acbKey)
                intent.putExtra("acsKey", device.linkKeyStore.acsKey)
                intent.putExtra("ADDRESS", device.meshId)
                startActivity(intent)
                dismiss()
            }
        }
    }

    /**
     * true shows the undeploy label with the unselected icon, and false shows the deploy label
     * with the selected icon.
     */
    private fun updateDeployState(deployed: Boolean) {
        if (deployed) {
            requireView().findViewById<ImageButton>(ResourceIds.btn_use).apply {
                setImageResource(DrawableIds.devices_ic_button_uav_unselected)
            }
            requireView().findViewById<TextView>(ResourceIds.tv_use).apply {
                text = getString(StringResources.devices_undeploy)
            }
        } else {
            requireView().findViewById<ImageButton>(ResourceIds.btn_use).apply {
                setImageResource(DrawableIds.devices_ic_button_uav_selected)
            }
            requireView().findViewById<TextView>(ResourceIds.tv_use).apply {
                text = getString(StringResources.devices_deploy)
            }
        }
    }

    companion object {
        /**
         * Codes posted in a DeviceEvent: 3 after either a deploy or an undeploy succeeds, and 2
         * after a removal.
         */
        const val AIRCRAFT_EVENT_DEPLOY = 3
        const val AIRCRAFT_REMOVE_DEPLOY = 2

        /**
         * Takes the dialog explicitly so that both click paths and the confirmation callback can
         * share it. It deletes through deleteBySn with the whole device and only dismisses and
         * posts the event on success.
         */
        private fun removeDevice(dialog: RUGVDeviceSheetDialog) {
            LambdaSingleTask {
                dialog.deviceRepository.deleteBySn(dialog.device)
            }.onSuccess {
                dialog.dismiss()
                ByteConverter.post(DeviceEvent(AIRCRAFT_REMOVE_DEPLOY))
            }.start()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
