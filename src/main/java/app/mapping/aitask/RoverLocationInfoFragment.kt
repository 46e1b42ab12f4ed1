/*
 * Shows the rover's live RTK fix, accuracy, correction-message flags and the correction data link
 * on one screen. initHeader binds the views and initBody wires the connect button to a menu of
 * correction sources. onRtkStatusChange reads the shared DeviceStateHolder state on each UiEvent
 * and redraws checkboxes, texts, colors and link lines. Station names come from the stationNames
 * cache, and a lookup task is submitted at most once while stationRequestPending is set. onStart
 * and onStop pair locationTicker and EventBus registration, so redraws arrive only while the
 * fragment is started.
 */
package app.mapping.aitask

import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.cors.ntrip.RtkManager as RTCMManger
import rover.api.RoverApi as XRTKProtocol
import rover.api.ApiFactory as XRTKProtocolRetrofit
import com.ralranix.app.agri.R
import app.mapping.bounds.MenuDialog
import app.mapping.bounds.StationConnectFragment
import app.menu.MenuItem
import app.mapping.MappingRepository
import app.land.session.DeviceSelection
import app.land.session.RtkListenerHub
import app.land.session.UiEventPoller
import app.device.model2.DeviceStateHolder
import app.ui.fragment2.BaseFragment2
import app.util.NumberFormats
import com.ralranix.agri.mapping.rover.model.UiEvent
import com.ralranix.cloud.Cloud
import kotlinx.android.synthetic.main.mapping_fragment_rover_location_info.tv_rover_location_info_altitude
import kotlinx.android.synthetic.main.mapping_fragment_rover_location_info.tv_rover_location_info_latitude
import kotlinx.android.synthetic.main.mapping_fragment_rover_location_info.tv_rover_location_info_longitude
import app.unit.LengthUnits
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Locale

/**
 * initBody reads connectStationBtn, which only initHeader assigns. initHeader must therefore run
 * first, or the lateinit access throws UninitializedPropertyAccessException. The same holds for
 * every view field that onRtkStatusChange writes.
 */
class RoverLocationInfoFragment : BaseFragment2() {

    lateinit var mRemoteStationIdInUseTv: TextView
    lateinit var mRemoteStationNameTv: TextView
    lateinit var mRTKModeTv: TextView
    lateinit var mRTKDiffAgeTv: TextView
    lateinit var mRTKSatelliteTv: TextView
    lateinit var mRTKLocationPositionAccuracyTv: TextView
    lateinit var mRTKLocationElevationAccuracyTv: TextView
    lateinit var mRTKBtSourceTv: TextView
    // Data link views
    lateinit var connectStationBtn: Button

    lateinit var mDataLinkMobileStationCl: ConstraintLayout
    lateinit var mDataLinkLocalNetworkLineV: View
    lateinit var mDataLinkRemoteRTKLineV: View
    lateinit var mDataLinkMobileStationStatusLineV: View
    lateinit var mDataLinkLocalNetworkStatusTv: TextView
    lateinit var mDataLinkMobileStationConnectStatusTv: TextView
    lateinit var mCloudStationIv: ImageView
    lateinit var mDataLinkCloudStationNameTv: TextView
    lateinit var mDataLinkMobileStationConnectChannelTv: TextView
    lateinit var mDataLinkRemoteStationStatusTv: TextView
    lateinit var coolectionTypeTv: TextView
    lateinit var mDataLinkCloudStationCorsIv: ImageView
    /**
     * Once this is true, onRtkStatusChange submits no further station lookups, even while the
     * cached name is still missing.
     */
    var stationRequestPending: Boolean = false
    /**
     * Keys are the station id from statusBlock.statusN. A null or empty entry for the current id
     * is what triggers a lookup in onRtkStatusChange.
     */
    val stationNames = SparseArray<String>()
    /**
     * Built once when the fragment instance is constructed, from the factory's create call for the
     * RoverApi interface.
     */
    var xrtkProtocol: XRTKProtocol = XRTKProtocolRetrofit().create(XRTKProtocol::class.java)

    /**
     * Started in onStart and stopped in onStop, alongside the EventBus registration.
     */
    val locationTicker = UiEventPoller(0L, 1)

    override fun getLayoutId(): Int {
        return R.layout.mapping_fragment_rover_location_info
    }

    /**
     * Each click builds a new MenuDialog. The order of the addMenuItem calls sets the displayed
     * order: cloud station, mobile station, CORS. The choice is handed to RtkMenuClickListener,
     * which receives this fragment.
     */
    override fun initBody(inflater: LayoutInflater, container: View, savedInstanceState: Bundle?) {
        connectStationBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Offer the correction sources to choose from
                val menuDialog = MenuDialog()
                menuDialog.addMenuItem(
                    MenuItem(R.drawable.xdk_ic_basesource_high, getString(R.string.mapping_common_cloud_station))
                )
                menuDialog.addMenuItem(
                    MenuItem(R.drawable.xdk_ic_basesource_low, getString(R.string.mapping_mobile_station))
                )
                menuDialog.addMenuItem(
                    MenuItem(R.drawable.xdk_ic_basesource_cors, getString(R.string.mapping_common_cors))
                )
                menuDialog.itemListener = RtkMenuClickListener(this@RoverLocationInfoFragment)
                menuDialog.show(parentFragmentManager, "")
            }
        })
    }

    /**
     * Only looks up and stores views; nothing is read from the device state here.
     */
    override fun initHeader(inflater: LayoutInflater, container: View, savedInstanceState: Bundle?) {
        mRemoteStationIdInUseTv = container.findViewById(R.id.tv_rover_location_info_remote_station_id_in_use)
        mRemoteStationNameTv = container.findViewById(R.id.tv_rover_location_info_remote_station_name)
        mRTKModeTv = container.findViewById(R.id.mapping_tv_rover_location_info_rtk_mode)
        mRTKDiffAgeTv = container.findViewById(R.id.mapping_tv_rover_location_info_rtk_diff_age)
        mRTKSatelliteTv = container.findViewById(R.id.tv_rover_location_info_rtk_satellite)
        mRTKLocationPositionAccuracyTv = container.findViewById(R.id.tv_rover_location_info_location_position_accuracy)
        mRTKLocationElevationAccuracyTv = container.findViewById(R.id.tv_rover_location_info_location_elevation_accuracy)
        mRTKBtSourceTv = container.findViewById(R.id.tv_rover_location_info_bt_source)
        // Data link views
        mDataLinkMobileStationCl =
            container.findViewById(R.id.cl_rover_data_link_mobile_station)
        val cloudStationCl: ConstraintLayout =
            container.findViewById(R.id.cl_rover_data_link_cloud_station)

        mDataLinkLocalNetworkLineV = container.findViewById(R.id.iv_data_link_local_network_line)

        mDataLinkRemoteRTKLineV = container.findViewById(R.id.iv_data_link_remote_rtk_line)
        mDataLinkMobileStationStatusLineV =
            container.findViewById(R.id.tv_data_link_mobile_station_connect_status_line)
        mDataLinkLocalNetworkStatusTv =
            container.findViewById(R.id.tv_data_link_local_network_status)
        mDataLinkMobileStationConnectStatusTv =
            container.findViewById(R.id.tv_data_link_mobile_station_connect_status)
        mCloudStationIv = container.findViewById(R.id.iv_data_link_cloud_station)

        mDataLinkCloudStationNameTv =
            container.findViewById(R.id.tv_data_link_cloud_station_name)
        mDataLinkMobileStationConnectChannelTv =
            container.findViewById(R.id.tv_data_link_mobile_station_connect_channel)
        mDataLinkRemoteStationStatusTv =
            container.findViewById(R.id.tv_data_link_remote_cloud_station_remote_station_status)
        coolectionTypeTv = container.findViewById(R.id.tv_rover_location_info_coolection_type)
        mDataLinkCloudStationCorsIv = container.findViewById(R.id.iv_data_link_cloud_station_cors_status)
        connectStationBtn = container.findViewById(R.id.btn_data_link_connect_station)
        // Stays hidden until onRtkStatusChange finds configD bit 0x01 set together with one of the
        // accepted radio flag bits.
        mDataLinkMobileStationCl.visibility = View.GONE
    }

    /**
     * Without an RtkListenerHub session, a long toast is shown and no dialog opens. The dialog is
     * not cancelable, so it must close itself. An IllegalStateException from show is caught and
     * ignored, and the dialog then simply does not appear.
     */
    fun showConnectDialog() {
        if (RtkListenerHub.instance.session == null) {
            kit.showLongToast(getString(R.string.mapping_rover_connect_not_connected))
            return
        }
        val dialog = StationConnectFragment()
        dialog.isCancelable = false
        val fm = parentFragmentManager
        try {
            dialog.show(fm, "DIALOG")
        } catch (e: IllegalStateException) {
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Runs on the main thread for every UiEvent, whatever the event holds; all data comes from
     * DeviceStateHolder.INSTANCE.state, which is read again at several points.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRtkStatusChange(event: UiEvent) {
        val holder = DeviceStateHolder.INSTANCE
        // statusP, statusR and statusQ are bit sets for the radio, BT and cloud rows. Bits 0x01,
        // 0x02, 0x04, 0x08, 0x10, 0x20 and 0x80 check the boxes whose ids end in 1074, 1084, 1124,
        // 1006, 1019, 1020 and 1033. Bit 0x40 drives no box. Example: statusP 0x89 checks radio
        // 1074, 1006 and 1033 and clears the other four.
        val status2 = holder.state

        // Radio link
        val rtcmFlag = status2.statusBlock.statusP
        (view?.findViewById<CheckBox>(R.id.cb_radio_1074) as CheckBox).isChecked = (rtcmFlag and 0x01) == 0x01
        (view?.findViewById<CheckBox>(R.id.cb_radio_1084) as CheckBox).isChecked = (rtcmFlag and 0x02) == 0x02
        (view?.findViewById<CheckBox>(R.id.cb_radio_1124) as CheckBox).isChecked = (rtcmFlag and 0x04) == 0x04
        (view?.findViewById<CheckBox>(R.id.cb_radio_1006) as CheckBox).isChecked = (rtcmFlag and 0x08) == 0x08
        (view?.findViewById<CheckBox>(R.id.cb_radio_1019) as CheckBox).isChecked = (rtcmFlag and 0x10) == 0x10
        (view?.findViewById<CheckBox>(R.id.cb_radio_1020) as CheckBox).isChecked = (rtcmFlag and 0x20) == 0x20
        (view?.findViewById<CheckBox>(R.id.cb_radio_1033) as CheckBox).isChecked = (rtcmFlag and 0x80) == 0x80

        // BT link
        val btFlags = status2.statusBlock.statusR
        (view?.findViewById<CheckBox>(R.id.cb_bt_1074) as CheckBox).isChecked = (btFlags and 0x01) == 0x01
        (view?.findViewById<CheckBox>(R.id.cb_bt_1084) as CheckBox).isChecked = (btFlags and 0x02) == 0x02
        (view?.findViewById<CheckBox>(R.id.cb_bt_1124) as CheckBox).isChecked = (btFlags and 0x04) == 0x04
        (view?.findViewById<CheckBox>(R.id.cb_bt_1006) as CheckBox).isChecked = (btFlags and 0x08) == 0x08
        (view?.findViewById<CheckBox>(R.id.cb_bt_1019) as CheckBox).isChecked = (btFlags and 0x10) == 0x10
        (view?.findViewById<CheckBox>(R.id.cb_bt_1020) as CheckBox).isChecked = (btFlags and 0x20) == 0x20
        (view?.findViewById<CheckBox>(R.id.cb_bt_1033) as CheckBox).isChecked = (btFlags and 0x80) == 0x80

        // Cloud station link
        val cloudFlags = status2.statusBlock.statusQ
        (view?.findViewById<CheckBox>(R.id.cb_cloud_1074) as CheckBox).isChecked = (cloudFlags and 0x01) == 0x01
        (view?.findViewById<CheckBox>(R.id.cb_cloud_1084) as CheckBox).isChecked = (cloudFlags and 0x02) == 0x02
        (view?.findViewById<CheckBox>(R.id.cb_cloud_1124) as CheckBox).isChecked = (cloudFlags and 0x04) == 0x04
        (view?.findViewById<CheckBox>(R.id.cb_cloud_1006) as CheckBox).isChecked = (cloudFlags and 0x08) == 0x08
        (view?.findViewById<CheckBox>(R.id.cb_cloud_1019) as CheckBox).isChecked = (cloudFlags and 0x10) == 0x10
        (view?.findViewById<CheckBox>(R.id.cb_cloud_1020) as CheckBox).isChecked = (cloudFlags and 0x20) == 0x20
        (view?.findViewById<CheckBox>(R.id.cb_cloud_1033) as CheckBox).isChecked = (cloudFlags and 0x80) == 0x80

        // The checkbox updates above run before this guard; everything below is skipped when the
        // fragment has no context or is not added.
        if (context == null || !isAdded) return
        val status = holder.state
        val statusBlock = status.statusBlock
        val locationBlock = status.locationBlock

        // Read before any lookup is submitted, so a name fetched now appears only on a later
        // event.
        val cachedName = stationNames.get(statusBlock.statusN)
        // Look up the station name once when it is not cached yet
        if (!stationRequestPending && (cachedName == null || cachedName.isEmpty())) {
            // A lookup needs all of the following: a selected device, an active session, a state
            // version above 0 and a nonzero station id. If any one is missing, nothing is sent and
            // the flag stays unchanged.
            val device = DeviceSelection.selectedDevice
            if (device != null) {
                val latest = holder.state
                val session = RtkListenerHub.instance.session
                if (session != null) {
                    val ipEndPoint = device.ipCodec
                    val registry = MappingRepository.serverRegistry
                    val rtkApi = Cloud.INSTANCE.rtkService
                    if (latest.version > 0) {
                        val block = latest.statusBlock
                        val id = block.statusN
                        // An id of 0 is the case shown as unassigned further down, so no lookup is
                        // made for it.
                        if (id != 0) {
                            // Set before the task is queued, so events arriving while the request
                            // is in flight do not send it again.
                            stationRequestPending = true
                            // The request carries the station id plus statusI and statusH, the
                            // same fields shown below as latitude and longitude.
                            val call = rtkApi.getStationInfo(
                                "diVHDI@dkfhv%+sd=0vtTqC",
                                id,
                                block.statusI,
                                block.statusH
                            )
                            // The task runs on the registry cache's networkIO executor, not on the
                            // main thread. It receives this fragment, the prepared call, the state
                            // snapshot, the session and the device's ipCodec.
                            registry.cache.networkIO.execute(
                                RtkStationInfoTask(
                                    this,
                                    call,
                                    latest,
                                    session,
                                    ipEndPoint
                                )
                            )
                        }
                    }
                }
            }
        }
        // A missing name clears the text instead of leaving the previous station's name visible.
        if (cachedName != null) {
            mRemoteStationNameTv.text = cachedName
        } else {
            mRemoteStationNameTv.text = ""
        }
        val stationId = statusBlock.statusN
        // A nonzero id shows as "(id)", for example 1203 becomes "(1203)", in the normal text
        // color. Id 0 shows the unassigned string in parentheses, and both the id and the name
        // turn red.
        if (stationId != 0) {
            mRemoteStationIdInUseTv.text = String.format("(%s)", stationId.toString())
            mRemoteStationNameTv.setTextColor(kit.handler.getColor(R.color.base_color_text))
            mRemoteStationIdInUseTv.setTextColor(kit.handler.getColor(R.color.base_color_text))
        } else {
            mRemoteStationIdInUseTv.text = String.format("(%s)", getString(R.string.mapping_common_unassigned))
            mRemoteStationIdInUseTv.setTextColor(kit.handler.getColor(R.color.base_color_red))
            mRemoteStationNameTv.setTextColor(kit.handler.getColor(R.color.base_color_red))
        }

        // Get the RTK mode
        val rtkMode = statusBlock.statusF
        // Only mode 3 gets the normal color. Mode 4 is labeled "FIX" but is still drawn red, like
        // every mode other than 3.
        if (rtkMode == 3) { // RTK
            mRTKModeTv.setTextColor(kit.handler.getColor(R.color.base_color_text))
        } else { // Other modes
            mRTKModeTv.setTextColor(kit.handler.getColor(R.color.base_color_red))
        }
        when (rtkMode) {
            0 -> mRTKModeTv.text = "NONE"

            1 -> mRTKModeTv.text = "SINGLE"

            2 -> mRTKModeTv.text = "FLOAT"

            3 -> mRTKModeTv.text = "RTK"

            4 -> mRTKModeTv.text = "FIX"
            else -> mRTKModeTv.text = ("Unknown(0x" + Integer.toHexString(rtkMode)).toString() + ")"
        }

        val diffAge: Int = statusBlock.statusM
        // Differential ages 1 through 4 are drawn normal; 0 and anything 5 or above are drawn red.
        // Example: 3 is normal and shows "(3s)".
        if (diffAge < 5 && diffAge != 0) {
            mRTKDiffAgeTv.setTextColor(kit.handler.getColor(R.color.base_color_text))
        } else {
            mRTKDiffAgeTv.setTextColor(kit.handler.getColor(R.color.base_color_red))
        }
        mRTKDiffAgeTv.text = String.format("(%ss)", statusBlock.statusM.toString())
        // Number of satellites
        if (statusBlock.statusG > 8) {
            // More than 8 satellites is normal; exactly 8 or fewer is red.
            mRTKSatelliteTv.setTextColor(kit.handler.getColor(R.color.base_color_text))
        } else {
            mRTKSatelliteTv.setTextColor(kit.handler.getColor(R.color.base_color_red))
        }
        mRTKSatelliteTv.text = statusBlock.statusG.toString()

        // Latitude and longitude
        tv_rover_location_info_latitude.text =
            NumberFormats.formatSevenDecimals(status.statusBlock.statusI)

        // Latitude and longitude use seven decimals. Altitude divides statusJ by 1000 and formats
        // two decimals, then appends the default length unit's symbol. Example: 12340 becomes
        // 12.34 followed by the symbol.
        tv_rover_location_info_longitude.text =
            NumberFormats.formatSevenDecimals(status.statusBlock.statusH)

        // Altitude
        tv_rover_location_info_altitude.text = StringBuilder()
            .append(NumberFormats.formatTwoDecimals(status.statusBlock.statusJ / 1000.0))
            .append(LengthUnits.getDefault().symbol)
            .toString()

        // statusK feeds the position accuracy view. It is normal only when below 0.1 and nonzero,
        // so 0 is shown red. Example: 0.05 is normal and prints with three decimals plus "m".
        val altitudeAccuracy: Float = statusBlock.statusK
        if (altitudeAccuracy < 0.1 && altitudeAccuracy != 0.0f) {
            mRTKLocationPositionAccuracyTv.setTextColor(kit.handler.getColor(R.color.base_color_text))
        } else {
            mRTKLocationPositionAccuracyTv.setTextColor(kit.handler.getColor(R.color.base_color_red))
        }
        mRTKLocationPositionAccuracyTv.text = String.format(
            "%sm",
            NumberFormats.formatThreeDecimals(
                statusBlock.statusK.toDouble()
            )
        )

        // statusL feeds the elevation accuracy view, which is normal only when below 0.5 and
        // nonzero.
        val elevationAccuracy: Float = statusBlock.statusL
        if (elevationAccuracy < 0.5 && elevationAccuracy != 0.0f) {
            mRTKLocationElevationAccuracyTv.setTextColor(kit.handler.getColor(R.color.base_color_text))
        } else {
            mRTKLocationElevationAccuracyTv.setTextColor(kit.handler.getColor(R.color.base_color_red))
        }
        mRTKLocationElevationAccuracyTv.text = String.format(
            "%sm",
            NumberFormats.formatThreeDecimals(
                statusBlock.statusL.toDouble()
            )
        )
        // Values 5 and 6 both map to the submeter string. Any other value leaves the previous text
        // in place.
        when (locationBlock.indexA) {
            0 -> coolectionTypeTv.setText(R.string.mapping_remote_station_accuracy_type_none)
            1 -> coolectionTypeTv.setText(R.string.mapping_remote_station_accuracy_type_high_input)
            2 -> coolectionTypeTv.setText(R.string.mapping_remote_station_accuracy_type_high)
            3 -> coolectionTypeTv.setText(R.string.mapping_remote_station_accuracy_type_low)
            4 -> coolectionTypeTv.setText(R.string.mapping_remote_station_accuracy_type_low_input)
            6 -> coolectionTypeTv.setText(R.string.mapping_remote_station_accuracy_type_submeter)
            5 -> coolectionTypeTv.setText(R.string.mapping_remote_station_accuracy_type_submeter)
        }

        // Data Link
        //
        // Correction Source / network
        if (RTCMManger.getInstance().isCorsRunning) {
            // CORS takes precedence when both CORS and RTCM are running. With neither running, the
            // source reads as Bluetooth.
            mRTKBtSourceTv.text = "CORS"
        } else if (RTCMManger.getInstance().isRtcmRunning) {
            mRTKBtSourceTv.text = "A2"
        } else {
            mRTKBtSourceTv.setText(R.string.mapping_common_bluetooth)
        }
        // Correction Source / Network
        if (RTCMManger.getInstance().isCorsRunning) {
            // When either CORS or RTCM is running, the local network line is green regardless of
            // statusO and statusQ. The CORS status icon is visible in both cases.
            mDataLinkCloudStationCorsIv.visibility = View.VISIBLE
            mDataLinkLocalNetworkLineV.setBackgroundResource(R.drawable.mapping_shape_line_green)
            mDataLinkLocalNetworkStatusTv.setText(R.string.mapping_rover_location_info_data_link_local_network_status_normal)
            mDataLinkCloudStationNameTv.text = "CORS"
            mCloudStationIv.setImageResource(R.drawable.xdk_ic_data_link_station)
        } else if (RTCMManger.getInstance().isRtcmRunning) {
            mDataLinkCloudStationCorsIv.visibility = View.VISIBLE
            mDataLinkLocalNetworkLineV.setBackgroundResource(R.drawable.mapping_shape_line_green)
            mDataLinkLocalNetworkStatusTv.setText(R.string.mapping_rover_location_info_data_link_local_network_status_normal)
            mDataLinkCloudStationNameTv.setText(R.string.mapping_common_cloud_station)
            mCloudStationIv.setImageResource(R.drawable.xdk_ic_data_link_station)
        } else {
            mDataLinkCloudStationCorsIv.visibility = View.INVISIBLE
            mDataLinkCloudStationNameTv.setText(R.string.mapping_common_cloud_station)
            mCloudStationIv.setImageResource(R.drawable.xdk_ic_data_link_station)
            // With statusO above 0, the network link counts as normal only if statusQ has bit
            // 0x01, 0x02, 0x04, 0x08 or 0x80 set. Example: statusQ 0x30 has only 0x10 and 0x20
            // set, so the line is red dashed and reads disconnect.
            if (statusBlock.statusO > 0) { // IOT network
                val linkFlags = statusBlock.statusQ
                if ((linkFlags and 0x01) == 0x01 || (linkFlags and 0x02) == 0x02 || (linkFlags and 0x04) == 0x04 || (linkFlags and 0x08) == 0x08 || (linkFlags and 0x80) == 0x80
                ) {
                    mDataLinkLocalNetworkLineV.setBackgroundResource(R.drawable.mapping_shape_line_green)
                    mDataLinkLocalNetworkStatusTv.setText(R.string.mapping_rover_location_info_data_link_local_network_status_normal)
                } else {
                    mDataLinkLocalNetworkLineV.setBackgroundResource(R.drawable.mapping_shape_line_dash_red)
                    mDataLinkLocalNetworkStatusTv.setText(R.string.mapping_rover_location_info_data_link_local_network_status_disconnect)
                }
            } else {
                mDataLinkLocalNetworkLineV.setBackgroundResource(R.drawable.mapping_shape_line_dash_red)
                mDataLinkLocalNetworkStatusTv.setText(R.string.mapping_rover_location_info_data_link_local_network_status_disconnect)
            }
        }
        // BT
        val radioFlag = statusBlock.statusP
        // This block runs after the network block and overwrites the station name and icon. An
        // active mobile station link therefore replaces even the CORS label. The accepted statusP
        // bits are the same five as for the network check.
        if ((status.configBlock.configD and 0x01) == 0x01) { // BT
            val btLinkCount = radioFlag and 0x01 == 0x01 || radioFlag and 0x02 == 0x02 || radioFlag and 0x04 == 0x04 ||  radioFlag and 0x08 == 0x08 ||  radioFlag and 0x80 == 0x80
            if (btLinkCount) {
                mDataLinkMobileStationCl.visibility = View.VISIBLE
                mDataLinkMobileStationStatusLineV.setBackgroundResource(R.drawable.mapping_shape_line_green)
                mDataLinkMobileStationConnectStatusTv.setText(R.string.mapping_rover_location_info_data_link_local_network_status_normal)
                mDataLinkCloudStationNameTv.setText(R.string.mapping_mobile_station)
                mCloudStationIv.setImageResource(R.drawable.xdk_ic_data_link_mobile_station)
                // The channel label is the short channel string followed by configF, for example
                // the prefix followed by 3.
                val channel = String.format(
                    Locale.getDefault(),
                    "%s%d",
                    getString(R.string.mapping_common_channel_simple),
                    status.configBlock.configF
                )
                mDataLinkMobileStationConnectChannelTv.setText(channel)
            } else {
                mDataLinkMobileStationCl.visibility = View.GONE
                mDataLinkMobileStationConnectStatusTv.setText(R.string.mapping_rover_location_info_data_link_local_network_status_disconnect)
                mDataLinkMobileStationStatusLineV.setBackgroundResource(R.drawable.mapping_shape_line_dash_red)
                mDataLinkCloudStationNameTv.setText(R.string.mapping_common_cloud_station)
                mCloudStationIv.setImageResource(R.drawable.xdk_ic_data_link_station)
            }
        } else {
            mDataLinkMobileStationCl.visibility = View.GONE
            mDataLinkCloudStationNameTv.setText(R.string.mapping_common_cloud_station)
            mCloudStationIv.setImageResource(R.drawable.xdk_ic_data_link_station)
        }
        // RTCM
        when (statusBlock.statusT) {
            // Only status 200 draws the remote line green. Codes 0, 404 and 800 to 805 each pick a
            // specific message; 803 and any other code fall to unknown, all drawn red dashed.
            0 -> {
                mDataLinkRemoteStationStatusTv.setText(R.string.mapping_remote_status_no_response)
                mDataLinkRemoteRTKLineV.setBackgroundResource(R.drawable.mapping_shape_line_dash_red)
            }
            200 -> {
                mDataLinkRemoteStationStatusTv.setText(R.string.mapping_rover_location_info_data_link_local_network_status_normal)
                mDataLinkRemoteRTKLineV.setBackgroundResource(R.drawable.mapping_shape_line_green)
            }
            404 -> {
                mDataLinkRemoteStationStatusTv.setText(R.string.mapping_remote_status_not_found)
                mDataLinkRemoteRTKLineV.setBackgroundResource(R.drawable.mapping_shape_line_dash_red)
            }
            800 -> {
                mDataLinkRemoteRTKLineV.setBackgroundResource(R.drawable.mapping_shape_line_dash_red)
                mDataLinkRemoteStationStatusTv.setText(R.string.mapping_remote_status_out_of_reach)
            }
            801 -> {
                mDataLinkRemoteRTKLineV.setBackgroundResource(R.drawable.mapping_shape_line_dash_red)
                mDataLinkRemoteStationStatusTv.setText(R.string.mapping_remote_status_offline)
            }
            804 -> {
                mDataLinkRemoteRTKLineV.setBackgroundResource(R.drawable.mapping_shape_line_dash_red)
                mDataLinkRemoteStationStatusTv.setText(R.string.mapping_remote_status_low_power)
            }
            805 -> {
                mDataLinkRemoteRTKLineV.setBackgroundResource(R.drawable.mapping_shape_line_dash_red)
                mDataLinkRemoteStationStatusTv.setText(R.string.mapping_remote_status_station_been_moved)
            }
            802 -> {
                mDataLinkRemoteRTKLineV.setBackgroundResource(R.drawable.mapping_shape_line_dash_red)
                mDataLinkRemoteStationStatusTv.setText(R.string.mapping_remote_status_data_lost)
            }
            else -> {
                mDataLinkRemoteRTKLineV.setBackgroundResource(R.drawable.mapping_shape_line_dash_red)
                mDataLinkRemoteStationStatusTv.setText(R.string.mapping_common_unknown)
            }
        }
    }

    /**
     * Registering here and unregistering in onStop keeps onRtkStatusChange from writing to views
     * while the fragment is stopped.
     */
    override fun onStart() {
        super.onStart()
        locationTicker.start()
        EventBus.getDefault().register(this)
    }

    /**
     * Mirrors onStart: the ticker stops and EventBus delivery ends together.
     */
    override fun onStop() {
        super.onStop()
        locationTicker.stop()
        EventBus.getDefault().unregister(this)
    }
}
