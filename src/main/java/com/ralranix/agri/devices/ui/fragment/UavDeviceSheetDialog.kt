/*
 * A bottom sheet of actions for one UAV device: its header shows the product name and serial, and
 * its buttons deploy or undeploy the UAV, open a network inspector, remove it, or start a firmware
 * upgrade. Deploy, undeploy and remove each run the repository work in a LambdaSingleTask.
 * Callbacks are registered before start(), and the shared in-memory device and the button state
 * change only in onSuccess. Each successful change posts a DeviceEvent through ByteConverter. The
 * device field must be assigned before the sheet builds its views, because every handler reads it.
 */
package com.ralranix.agri.devices.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import app.common.ResUtils
import app.device.sheet.BaseDeviceSheet
import app.devices.model.DeviceInfo2
import app.resource2.DrawableIds
import app.resource2.LayoutIds
import app.resource2.ResourceIds
import app.resource2.StringResources
import app.task.LambdaSingleTask
import app.ui.dialog.DialogFactory
import com.ralranix.agri.devices.model.DeviceEvent
import com.ralranix.agri.devices.update.device.uav.UavUpgradeActivity
import com.ralranix.agri.common.exception.XAException
import com.ralranix.agri.operation.core.device.enum_.SuperXDeviceEnum
import app.util.ByteConverter
class UavDeviceSheetDialog : BaseDeviceSheet() {
    /**
     * 无人机
     */
    internal lateinit var device: DeviceInfo2

    companion object {
        const val DEFAULT_MODE = 0

        /**
         * Passes the whole device to deleteBySn. On success it dismisses the sheet and posts
         * DeviceEvent(2). No onError is registered, so a failed delete leaves the sheet open.
         */
        private fun removeDevice(dialog: UavDeviceSheetDialog) {
            val deviceRepository = dialog.deviceRepository
            val task = LambdaSingleTask {
                deviceRepository.deleteBySn(dialog.getDevice())
            }
            task.onSuccess { _ ->
                dialog.dismiss()
                ByteConverter.post(DeviceEvent(2))
            }
            task.start()
        }
    }

    /**
     * Consumes clicks without acting; it is attached to btn_modify so that button does nothing.
     */
    object EmptyClickListener : View.OnClickListener {
        override fun onClick(v: View?) {}
    }

    override fun getLayoutId(): Int {
        return LayoutIds.devices_dialog_bottom_sheet_device_uav
    }

    override fun initBody(inflater: LayoutInflater, container: View, savedInstanceState: Bundle?) {
        requireView().findViewById<ImageButton>(ResourceIds.btn_use).setOnClickListener {
            // Shadows the field with the same object, so changes to paired below also update the
            // field.
            val device = getDevice()
            // Toggles deployment: a paired device is undeployed without any checks, and an
            // unpaired one must pass the checks below first.
            if (device.paired) {
                val task = LambdaSingleTask {
                    val findById = deviceRepository.getDeviceById(device.deviceId)
                    if (findById != null) {
                        findById.isDeploy = false
                        deviceRepository.updateDevice(findById)
                    }
                }
                // paired flips only after the stored isDeploy write succeeds, so the icon and
                // label follow the repository.
                task.onSuccess { _ ->
                    device.paired = false
                    updateDeployState(device.paired)
                    ByteConverter.post(DeviceEvent(3))
                }
                task.start()
            } else {
                val task = LambdaSingleTask {
                    val loadAll = deviceRepository.getAllDevices()
                    // Any stored device of type R_UGV aborts with code 4001 before the count and
                    // lock checks run. Only the first failing check is reported.
                    loadAll.forEach {
                        val fromType: SuperXDeviceEnum = SuperXDeviceEnum.fromType(it.type)
                        val rUgv = SuperXDeviceEnum.R_UGV
                        if (fromType == rUgv) {
                            val string = getString(StringResources.devices_deploy_error_both_uav_and_ugv)
                            throw XAException(4001, string)
                        }
                    }
                    // Counts every stored device. With 5 the check passes, and with 6 it throws
                    // 4002.
                    if (loadAll.size > 5) {
                        val string = getString(StringResources.devices_deploy_over_number)
                        throw XAException(4002, string)
                    } else if (device.lastSeenAt > 0) {
                        val string = getString(StringResources.devices_deploy_error_locked)
                        throw XAException(4003, string)
                    } else {
                        val findById = deviceRepository.getDeviceById(device.deviceId)
                        if (findById != null) {
                            findById.isDeploy = true
                            deviceRepository.updateDevice(findById)
                        }
                    }
                }
                task.onSuccess { _ ->
                    device.paired = true
                    updateDeployState(device.paired)
                    ByteConverter.post(DeviceEvent(3))
                }
                // An XAException's message and code fill the format string of a warning dialog,
                // for example the over-number text with 4002. Any other failure only shows a
                // generic long toast.
                task.onError {
                    if (it is XAException) {
                        val instance = ResUtils.getFormattedString(
                            StringResources.devcies_deploy_fail_1,
                            it.message ?: "",
                            it.code
                        )
                        val createWarning = DialogFactory.INSTANCE.createWarning(instance)
                        createWarning.showDialog(parentFragmentManager)
                    } else {
                        val kit = getKit()
                        val string =
                            getString(StringResources.devcies_deploy_fail)
                        kit.showLongToast(string)
                    }
                }
                task.start()
            }
        }
        requireView().findViewById<ImageButton>(ResourceIds.btn_inspector).setOnClickListener {
            val networkInspectorDialog = NetworkInspectorDialog()
            // Hands the current device to the inspector. The show call ignores an
            // IllegalStateException, and the sheet is dismissed either way.
            networkInspectorDialog.uav = device
            try {
                networkInspectorDialog.show(parentFragmentManager, "DIALOG")
            } catch (unused: IllegalStateException) {
            }
            dismiss()
        }
        requireView().findViewById<ImageButton>(ResourceIds.btn_remove).setOnClickListener {
            // Paired devices need a yes/no confirmation before removal, while unpaired ones are
            // removed at once.
            if (getDevice().paired) {
                val yesNoDialog =
                    DialogFactory.INSTANCE.createYesNoDialog(getString(StringResources.devices_remove_device))
                yesNoDialog.yesCallback = {
                    removeDevice(this)
                }
                yesNoDialog.showDialog(parentFragmentManager)
            } else {
                removeDevice(this)
            }
        }
        requireView().findViewById<ImageButton>(ResourceIds.btn_modify)
            .setOnClickListener(EmptyClickListener)
        requireView().findViewById<ImageButton>(ResourceIds.btn_checkupdate).setOnClickListener {
            val intent = Intent(context, UavUpgradeActivity::class.java)
            // The upgrade screen receives the four link keys and the mesh id under "ADDRESS". The
            // sheet dismisses right after the activity is launched.
            val linkKeyStore = getDevice().linkKeyStore
            intent.putExtra("appKey", linkKeyStore.appKey)
            intent.putExtra("arcKey", linkKeyStore.arcKey)
            intent.putExtra("acbKey", linkKeyStore.acbKey)
            intent.putExtra("acsKey", linkKeyStore.acsKey)
            intent.putExtra("ADDRESS", getDevice().meshId)
            startActivity(intent)
            dismiss()
        }
    }

    override fun initHeader(inflater: LayoutInflater, container: View, savedInstanceState: Bundle?) {
        val textView = requireView().findViewById<TextView>(ResourceIds.tv_name)
        textView.text = device.productName
        val textView2 = requireView().findViewById<TextView>(ResourceIds.tv_sn)
        // Prefixes the device name, so a name "A1" shows as "SN A1".
        textView2.text = StringBuilder().append("SN ").append(device.name).toString()
        // Sets the deploy button from the stored paired flag when the header is first built.
        updateDeployState(device.paired)
    }

    /**
     * Returns the lateinit field and throws if it was never assigned.
     */
    fun getDevice(): DeviceInfo2 {
        val dv = device
        return dv
    }

    /**
     * A paired device shows the unselected icon with the undeploy label, and an unpaired one shows
     * the selected icon with the deploy label. Both branches look up the views again through
     * requireView, so call it only while the view exists.
     */
    fun updateDeployState(paired: Boolean) {
        if (paired) {
            requireView().findViewById<ImageButton>(ResourceIds.btn_use)
                .setImageResource(DrawableIds.devices_ic_button_uav_unselected)
            val textView = requireView().findViewById<TextView>(ResourceIds.tv_use)
            textView.text = getString(StringResources.devices_undeploy)
            return
        }
        requireView().findViewById<ImageButton>(ResourceIds.btn_use)
            .setImageResource(DrawableIds.devices_ic_button_uav_selected)
        val textView2 = requireView().findViewById<TextView>(ResourceIds.tv_use)
        textView2.text = getString(StringResources.devices_deploy)
    }

    /**
     * Adds nothing beyond the base class behaviour.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
