/*
 * Fills a rover "about" screen with device details. initHeader binds every text view from the
 * layout that getLayoutId names, and initFooter then reads the current position block from the
 * shared DeviceStateHolder and writes the serial, packed versions and raw byte strings into those
 * views. The lateinit fields are set only in initHeader, so initFooter must run after it or any
 * field access throws UninitializedPropertyAccessException. The block's mode decides which rows
 * are filled in and whether the extra 4G rows are shown or collapsed.
 */
package app.mapping.aitask

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.device.model2.DeviceStateHolder
import app.resource.LayoutRes
import app.resource.ResourceIds
import app.ui.fragment2.BaseFragment2
import app.rover.buffer.Version
import app.util.ByteConverter

class RoverAboutFragment: BaseFragment2() {
    lateinit var firmWareVersionTv: TextView
    lateinit var hardWareVersionTv: TextView
    /**
     * Unlike the other fields this is a whole row container, so its visibility can be switched
     * without touching the version text.
     */
    lateinit var networkCardVersionLl: LinearLayout
    lateinit var deviceIdVersionTv: TextView
    lateinit var bootloaderVersionTv: TextView
    lateinit var gpsVersionTv: TextView
    lateinit var networkCardVersionTv: TextView
    lateinit var dataTransmissionVersionTv: TextView
    lateinit var m4gVersionTv: TextView
    lateinit var mIMEITv: TextView
    lateinit var mIMEI2Tv: TextView
    lateinit var mIMEI3Tv: TextView
    lateinit var mICCIDTv: TextView
    lateinit var mICCID2Tv: TextView
    lateinit var mICCID3Tv: TextView


    override fun getLayoutId(): Int {
        return LayoutRes.mapping_dialog_about_rover
    }

    override fun initHeader(
        inflater: LayoutInflater,
        container: View,
        savedInstanceState: Bundle?
    ) {

        firmWareVersionTv = container.findViewById(ResourceIds.tv_location_system_firmware_version)
        hardWareVersionTv = container.findViewById(ResourceIds.tv_location_system_hardware_version)
        deviceIdVersionTv = container.findViewById(ResourceIds.tv_location_system_device_id)
        bootloaderVersionTv = container.findViewById(ResourceIds.tv_location_system_bootloader_version)
        gpsVersionTv = container.findViewById(ResourceIds.tv_location_system_gps_version)
        dataTransmissionVersionTv = container.findViewById(ResourceIds.tv_rover_module_data_transmission_version)
        networkCardVersionLl = container.findViewById(ResourceIds.ll_rover_module_network_card_version)
        networkCardVersionTv = container.findViewById(ResourceIds.tv_rover_module_network_card_version)
        m4gVersionTv = container.findViewById(ResourceIds.tv_network_card_details_4g_version)
        mIMEITv = container.findViewById(ResourceIds.tv_network_card_details_imei)
        mIMEI2Tv = container.findViewById(ResourceIds.tv_network_card_details_imei2)
        mIMEI3Tv = container.findViewById(ResourceIds.tv_network_card_details_imei3)
        mICCIDTv = container.findViewById(ResourceIds.tv_network_card_details_iccid)
        mICCID2Tv = container.findViewById(ResourceIds.tv_network_card_details_iccid2)
        mICCID3Tv = container.findViewById(ResourceIds.tv_network_card_details_iccid3)

    }

    override fun initFooter(
        inflater: LayoutInflater,
        container: View,
        savedInstanceState: Bundle?
    ) {

        // The state is read once when the footer is built, so later changes to DeviceStateHolder
        // are not shown until the view is built again.
        val status = DeviceStateHolder.INSTANCE.state
        // the device info reply: serial dev_id, mode dev_model, timestampA..E hardware, firmware, boot, radio and
        // 4G versions, rawA..G IMEI, ICCID, GPS version, IMEI 2, IMEI 3, ICCID 2, ICCID 3
        val positionBlockDataStatus = status.positionBlock

        // The device id is written only when serial has bytes; an empty serial leaves whatever
        // text the layout gives the view. The hex text is uppercased, so a converter result of
        // "0aff" is shown as "0AFF".
        val serialEmpty = positionBlockDataStatus.serial.isEmpty()
        if(!serialEmpty){
            deviceIdVersionTv.text = ByteConverter.toHexString(positionBlockDataStatus.serial, "").uppercase()
        }

        hardWareVersionTv.text = Version.formatPacked(positionBlockDataStatus.timestampA)
        firmWareVersionTv.text = Version.formatPacked(positionBlockDataStatus.timestampB)
        bootloaderVersionTv.text = Version.formatPacked(positionBlockDataStatus.timestampC)
        // The bytes are decoded as UTF-8 with no trimming, so any padding bytes in rawC become
        // part of the shown text.
        gpsVersionTv.text = String(positionBlockDataStatus.rawC)
        dataTransmissionVersionTv.text = Version.formatPacked(positionBlockDataStatus.timestampD)

        // Modes 4 to 7 fill the network card version from timestampE. The row is made visible in
        // every mode, but other modes leave its text unset.
        when (positionBlockDataStatus.mode) {
            4,5, 6, 7 -> {
                //network card
                networkCardVersionTv.text = Version.formatPacked(positionBlockDataStatus.timestampE)
                networkCardVersionLl.visibility = View.VISIBLE
            }
            else -> {
                //network card
                networkCardVersionLl.visibility = View.VISIBLE
            }
        }

        // 4G Module
        mIMEITv.text = String(positionBlockDataStatus.rawA)
        mICCIDTv.text = String(positionBlockDataStatus.rawB)
        // Visibility is switched on each view's parent row so that a label and its value hide
        // together. These casts throw if the layout does not put each of these views inside a
        // ViewGroup.
        val rl4GDetailsVersion = m4gVersionTv.parent as ViewGroup
        val rlImei2 = mIMEI2Tv.parent as ViewGroup
        val rlImei3 = mIMEI3Tv.parent as ViewGroup
        val rlICCID2 = mICCID2Tv.parent as ViewGroup
        val rlICCID3 = mICCID3Tv.parent as ViewGroup
        // Only modes 5 and 6 show the extra IMEI/ICCID rows. In those modes timestampE feeds both
        // this 4G version and the network card version above, so the two show the same text.
        when (positionBlockDataStatus.mode) {
            5, 6 -> {
                rl4GDetailsVersion.visibility = View.VISIBLE
                rlImei2.visibility = View.VISIBLE
                rlImei3.visibility = View.VISIBLE
                rlICCID2.visibility = View.VISIBLE
                rlICCID3.visibility = View.VISIBLE
                m4gVersionTv.text = Version.formatPacked(positionBlockDataStatus.timestampE)
                mIMEI2Tv.text = String(positionBlockDataStatus.rawD)
                mIMEI3Tv.text = String(positionBlockDataStatus.rawE)
                mICCID2Tv.text = String(positionBlockDataStatus.rawF)
                mICCID3Tv.text = String(positionBlockDataStatus.rawG)
            }
            else -> {
                // GONE collapses the rows so they take no layout space. Their text is left as it
                // was.
                rl4GDetailsVersion.visibility = View.GONE
                rlImei2.visibility = View.GONE
                rlImei3.visibility = View.GONE
                rlICCID2.visibility = View.GONE
                rlICCID3.visibility = View.GONE
            }
        }

    }

    override fun onCleanup() {
    }

    override fun onDestroy() {
        super.onDestroy()

    }


}
