/*
 * Reacts to the outcome of the pairing progress dialog. On success it copies the paired device's
 * fields into a DeviceData entity and inserts it through the discovery dialog's device store,
 * inside a LambdaSingleTask that starts at once. After that it announces completion, posts
 * DeviceEvent(1) and closes both dialogs. The cancel and error paths close the dialogs directly
 * and never touch the store.
 */
package com.ralranix.agri.devices.discovery.fragment

import app.util.GsonHolder as GsonFactory
import app.task.LambdaSingleTask
import app.devices.R
import app.devices.pairing.AddDeviceDiscoveryDialog
import app.devices.discovery.fragment.DevicePairingProgressDialog as PairingProgressDialog
import app.devices.model.DeviceInfo2
import com.ralranix.agri.devices.db.entity.DeviceData
import com.ralranix.agri.devices.model.DeviceEvent
import app.util.ByteConverter
class GotoPairingDeviceListener(
    private val dialog: AddDeviceDiscoveryDialog,
    private val view: PairingProgressDialog
) : PairingProgressDialog.PairingListener {

    override fun onSuccess(device: DeviceInfo2) {
        LambdaSingleTask {
            // Several fields change names here: meshId becomes address, networkId becomes type,
            // name becomes sn, productName becomes deviceName and productModel becomes
            // productName.
            val entity = DeviceData()
            entity.deviceId = device.deviceId
            entity.address = device.meshId
            entity.type = device.networkId
            entity.firmwareVersion = device.firmwareVersion
            entity.hardwareVersion = device.hardwareVersion
            entity.sn = device.name
            entity.deviceName = device.productName
            entity.productName = device.productModel
            entity.edition = device.edition
            entity.region = device.region
            entity.model = device.model
            entity.isDeploy = device.paired
            entity.updateAt = device.updatedAt
            // The link key store is saved as a JSON string made by the shared Gson instance.
            entity.linkKeyInfos = GsonFactory.gson.toJson(device.linkKeyStore)
            dialog.deviceStore.insertDevice(entity)
        }.onSuccess {
            dialog.getKit().showLongToast(
                dialog.getString(R.string.devices_pairing_message_completed)
            )
            dialog.getKit().logInfo(
                dialog.getString(R.string.devices_pairing_message_completed)
            )
            ByteConverter.post(DeviceEvent(1))
            view.dismiss()
            dialog.dismiss()
        }.start()
    }

    /**
     * Also cancels pairing on the discovery dialog; unlike the success and error paths, dialog.dismiss()
     * is not called here.
     */
    override fun onCancel() {
        dialog.cancelPairing()
        view.dismiss()
    }

    /**
     * The toast is shown before the stack trace is printed and dismiss() is called on both dialogs.
     */
    override fun onError(e: Throwable) {
        dialog.getKit().showLongToast(
            dialog.getString(R.string.devices_main_uav_pairing_message_failed)
        )
        e.printStackTrace()
        view.dismiss()
        dialog.dismiss()
    }
}
