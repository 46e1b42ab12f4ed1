/*
 * Runs UAV pairing inside a non-cancelable progress dialog and reports the outcome through
 * PairingCallback. onResume picks a pairing code from the session type, starts a UavPairTask with
 * the session and device the caller assigned, and shows its countdown. onPause and the cancel
 * button both cancel that task. On a result it builds a DLSLinkKeyStore from the returned link
 * infos, attaches it to the device, saves the device through DeviceRepository in a
 * LambdaSingleTask and posts a DeviceEvent. On an error it shows and logs a message, closes the
 * dialog and calls onError.
 */
package com.ralranix.agri.devices.discovery.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.common.ResUtils
import app.login.LoginManager
import app.task.LambdaSingleTask
import app.util.GsonHolder as GsonFactory
import com.ralranix.agri.devices.R
import com.ralranix.agri.devices.db.DevicesDataBase
import com.ralranix.agri.devices.db.entity.DeviceData
import app.device.store.UavPairTask
import com.ralranix.agri.devices.model.DeviceEvent
import app.devices.model.DeviceInfo2
import app.session.core.Session
import com.ralranix.agri.operation.session.exception.LinkIOException
import com.ralranix.agri.operation.session.protocol.dls.DLSLinkKeyStore
import app.rc.session.RCSession
import app.rc.session.WiFiSession
import app.ui.fragment2.KitFragment
import java.io.IOException
import java.util.concurrent.TimeoutException
import org.greenrobot.eventbus.EventBus
import com.ralranix.agri.operation.session.protocol.dls.DLSPairingInfo
import app.device.store.DeviceRepository
import support.ext.uiEx

class DeviceFarmPairingDialog : KitFragment() {

    lateinit var tv_message: TextView
    lateinit var tv_countdown: TextView
    lateinit var btn_cancel: Button
    /**
     * Must be assigned, along with device, before the dialog resumes, because onResume reads both
     * and reading an unassigned lateinit throws.
     */
    lateinit var session: Session
    lateinit var device: DeviceInfo2
    var listener: PairingCallback? = null
    /**
     * Holds the task from the latest onResume so that cancel and onPause reach the one in flight;
     * each resume replaces it.
     */
    var pairingTask: UavPairTask? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)!!
        contentView = inflater.inflate(R.layout.devices_dialog_pairing_progress, contentFrame)
        setCancelable(false)
        setTopBarVisible(false)

        tv_message = view.findViewById(R.id.tv_message)
        tv_countdown = view.findViewById(R.id.tv_countdown)
        btn_cancel = view.findViewById(R.id.btn_cancel)

        // Cancels the task, closes the dialog and then tells the listener, in that order; if no
        // task has started yet, the safe call skips the cancel.
        btn_cancel.setOnClickListener {
            pairingTask?.cancel()
            dismiss()
            listener?.onCancel()
        }

        return view
    }

    override fun onCleanup() {

    }

    override fun onResume() {
        super.onResume()

        tv_message.text = getString(R.string.devices_pairing)
        // WiFi sessions keep DEFAULT_CODE. A session that is neither WiFi nor RC is rejected
        // before any task is created.
        var code = DEFAULT_CODE
        when (session) {
            is WiFiSession -> {
                // WiFi sessions pair with the default code
            }
            is RCSession -> {
                val user = LoginManager.INSTANCE.user
                // For a non-negative id the code falls in 1..15. For example, id 47 gives 47 % 15
                // = 2, so the code is 3.
                code = (user.id % 15 + 1).toInt()
            }
            else -> {
                val message = ResUtils.getString(R.string.devices_communication_error)
                getKit().showShortToast(message)
                getKit().logInfo(message)
                listener?.onError()
                dismiss()
                return
            }
        }
        // A new task is built on every resume, so coming back after onPause starts pairing again.
        val task = UavPairTask(session, device, code)
        pairingTask = task
        task.onProgress {
            uiEx {
                // Integer division floors the value, so 9500 shows as "9s".
                tv_countdown.text = "${it / 1000}s"
            }
        }.onResult { result ->
            // When isAdded() is false the result is dropped: no key is stored, nothing is saved and the
            // listener is not called.
            if (!isAdded()) {
                return@onResult Unit
            }
            // Keys are chosen by priority. An info whose key size is not 2, or whose priority
            // matches no branch, is skipped. A repeated priority keeps the last key seen.
            val store = DLSLinkKeyStore()
            for (info in (result as DLSPairingInfo).linkInfos) {
                if (info.linkKey.size != 0x02) continue
                when (info.priority) {
                    0x04 -> {
                        store.appKey = info.linkKey
                    }
                    0x14 -> {
                        store.acsKey = info.linkKey
                    }
                    0x0B -> {
                        store.acbKey = info.linkKey
                    }
                    0x20 -> {
                        store.arcKey = info.linkKey
                    }
                }
            }
            // Must be set before the save below, which serializes device.linkKeyStore into
            // linkKeyInfos.
            device.linkKeyStore = store
            val message = getString(R.string.devices_main_uav_pairing_message_completed)
            getKit().showLongToast(message)
            getKit().logInfo(message)

            LambdaSingleTask {
                // When the database instance is null the task throws here, so nothing is inserted
                // and no event is posted.
                DevicesDataBase.instance
                    ?: throw RuntimeException("dataBase not init")
                // Some columns take device values under other names, such as sn from name and
                // productName from productModel, so check each pair when editing.
                val data = DeviceData().apply {
                    this.deviceId = device.deviceId
                    this.address = device.meshId
                    this.type = device.networkId
                    this.firmwareVersion = device.firmwareVersion
                    this.hardwareVersion = device.hardwareVersion
                    this.sn = device.name
                    this.deviceName = device.productName
                    this.productName = device.productModel
                    this.edition = device.edition
                    this.region = device.region
                    this.model = device.model
                    this.isDeploy = device.paired
                    this.updateAt = device.updatedAt
                    this.linkKeyInfos = GsonFactory.gson.toJson(device.linkKeyStore)
                }
                DeviceRepository().insertDevice(data)
                // Posted only after insertDevice returns without throwing.
                EventBus.getDefault().post(DeviceEvent(1))
            }.start()

            // The dialog closes and onSuccess fires right after start(), without waiting for the
            // save.
            dismiss()
            listener?.onSuccess()
        }.onError {
            // Like the result path, this does nothing once the fragment is no longer added.
            uiEx {
                if (!isAdded()) {
                    return@uiEx Unit
                }
                // The branches are tested in order and the first matching type sets the message. A
                // null message falls back to the failed string, with errorCode appended for
                // LinkIOException.
                if (it is TimeoutException) {
                    val message = getString(R.string.devices_main_uav_pairing_message_timeout)
                    getKit().showLongToast(message)
                    getKit().logInfo(message)
                } else if (it is LinkIOException) {
                    val message = it.message ?: run {
                        getString(R.string.devices_main_uav_pairing_message_failed) + ": ${it.errorCode}"
                    }
                    getKit().showLongToast(message)
                    getKit().logInfo(message)
                } else if (it is IOException) {
                    val message = it.message ?: run {
                        getString(R.string.devices_main_uav_pairing_message_failed)
                    }
                    getKit().showLongToast(message)
                    getKit().logInfo(message)
                } else {
                    val message = getString(R.string.devices_main_uav_pairing_message_failed)
                    getKit().showLongToast(message)
                    getKit().logInfo(message)
                }

                it.printStackTrace()

                dismiss()
                listener?.onError()
            }
        }.start()
    }

    override fun onPause() {
        super.onPause()
        // Cancels any running pairing whenever the fragment pauses.
        pairingTask?.cancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface PairingCallback {
        fun onSuccess()
        fun onCancel()
        fun onError()
    }

    companion object {
        private const val DEFAULT_CODE = 0
    }
}
