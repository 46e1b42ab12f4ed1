package com.ralranix.agri.galratra.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentManager
import app.resources.strings.LayoutIds
import app.resources.strings.StringResources
import com.ralranix.agri.galratra.R
import app.ralreto.dialog.TextLengthValidator
import app.rtk.config.RtkHolder
import app.rtk.connect.ConnectionState
import app.task.LambdaSingleTask
import app.ui.dialog.InputDialog
import app.ui.fragment2.KitFragment
import com.ralranix.agri.operation.session.protocol.xrtk.model.StationConfig

/**
 * The base station's settings (its home's setting button): the station's name (at most 24 bytes,
 * TextLengthValidator), its versions page and its mobile network (APN) settings, one button each.
 */
class RTKSettingV2Dialog : KitFragment() {

    override fun getLayoutId(): Int = LayoutIds.galratra_dialog_rtk_setting

    override fun initBody(inflater: LayoutInflater, container: View, bundle: Bundle?) {
        container.findViewById<View>(R.id.btn_back).setOnClickListener { dismiss() }
        container.findViewById<View>(R.id.btn_station_name).setOnClickListener {
            InputDialog().apply {
                setTitle(this@RTKSettingV2Dialog.getString(StringResources.galratra_setting_station_name))
                initialText = RtkHolder.device.name ?: ""
                validator = TextLengthValidator(this@RTKSettingV2Dialog)
                confirmListener = InputDialog.OnConfirmListener { name -> writeStationName(name) }
            }.showSafely(parentFragmentManager)
        }
        container.findViewById<View>(R.id.btn_device_version).setOnClickListener {
            RTKDeviceVersionDialog().showDialog(parentFragmentManager)
        }
        container.findViewById<View>(R.id.btn_apn_setting).setOnClickListener {
            APNSettingDialog().apply { setTitle(this@RTKSettingV2Dialog.getString(StringResources.galratra_network_info)) }.showSafely(parentFragmentManager)
        }
    }

    fun show(fragmentManager: FragmentManager) {
        setFullScreen(true)
        showDialog(fragmentManager)
    }

    /** Reads the station's config, puts the name in its zero-padded name field and writes it back. */
    private fun writeStationName(name: String) {
        LambdaSingleTask { _ ->
            val session = ConnectionState.session ?: throw RuntimeException("No Session")
            val config = session.newRequest(RtkHolder.api.stationConfig).target(RtkHolder.connection).execute().result as StationConfig
            val bytes = name.toByteArray(Charsets.UTF_8)
            config.Station_Name = ByteArray(48).also { System.arraycopy(bytes, 0, it, 0, minOf(bytes.size, it.size)) }
            if (session.newRequest(RtkHolder.api.setStationConfig(config)).target(RtkHolder.connection).execute().result != true) {
                throw RuntimeException("Set Station-Config fail")
            }
            RtkHolder.device.name = config.stationName
        }.onSuccess { runWhenAlive { getKit().showShortToast(getString(StringResources.galratra_setting_succeed)) } }
            .onError { runWhenAlive { getKit().showShortToast(getString(StringResources.galratra_setting_failed)) } }
            .start()
    }
}
