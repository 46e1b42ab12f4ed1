/*
 * Shows the aircraft's sensor status on a detail tab and refreshes it from the shared uav state
 * each time onTick runs. onViewCreated sets the banner title, binds the four radar diagram views
 * into radarViews and wires the calibration button. onDestroyView releases those views and clears
 * the bound flag that onTick checks before it draws the diagram. Each tick copies the four radar
 * readings into radarViews and redraws the diagram, then fills the x-sense group, the terrain rows
 * and the four radar rows, using updateRadarItem for each radar row. Any string that fails to load
 * falls back to the literal "[String Error]".
 */
package com.ralranix.agri.operation.uav.p.component.uav.detail.senses

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ui.dialog.DialogFactory
import app.task.LambdaSingleTask
import app.uav.resource.DrawableIds
import app.uav.resource.LayoutIds
import app.uav.resource.ResourceIds
import app.uav.resource.StringResources
import app.uav.rtk.status.UavBaseFragment
import app.geo.coordinates.toast.ToastUtil
import uav.session.helper.SessionHelper
import app.constants.VersionConstants
import app.common.ResUtils
import app.units.AltitudeFormatter
import com.xa.kit.widget.item.ButtonSaoItem
import com.xa.kit.widget.item.GroupSaoItem
import com.xa.kit.widget.item.TextSaoItem
import com.ralranix.agri.operation.session.protocol.CommandManager
import com.ralranix.agri.operation.session.protocol.fc.model.xsense.XSenseCalibration
import com.ralranix.agri.operation.uav.p.base.model.uav.NavStatus
import com.ralranix.agri.operation.uav.p.base.model.uav.RadarData
import java.util.Objects
import es.dmoral.toasty.Toasty

class DetailFragmentSenses : UavBaseFragment() {

    /**
     * No poll fills these readings, so the array starts empty and the single-aircraft distance row
     * shows the x-sense obstacle distance.
     */
    private var obstacleDistances: FloatArray = FloatArray(0)

    /**
     * Holds the radar diagram's view references and the last copied reading per radar. All arrays
     * have four slots, indexed front 0, back 1, right 2 and left 3, which is the order
     * onViewCreated binds them and uav.radarData.radars is read.
     */
    class RadarViews {
        // One radar's copied reading; index selects which view slot in the arrays it draws into.
        class RadarState(val index: Int) {
            var online: Boolean = false
            var exist: Boolean = false
            var distance: Int = 0
        }

        // True only between onViewCreated binding the views and onDestroyView clearing them; while
        // false, onTick skips every diagram update.
        var bound: Boolean = false
        var detectIcons: Array<ImageView?> = arrayOfNulls(4)
        var valueTexts: Array<TextView?> = arrayOfNulls(4)
        var deviceIcons: Array<ImageView?> = arrayOfNulls(4)
        // Built once with indexes 0 to 3, so radars[i].index always equals i.
        var radars: Array<RadarState> = arrayOf(
            RadarState(0),
            RadarState(1),
            RadarState(2),
            RadarState(3)
        )
    }

    private var radarViews: RadarViews = RadarViews()

    override fun getLayoutId(): Int {
        return LayoutIds.p_uav_fragment_uav_detail_senses
    }

    override fun getIconRes(): Int {
        return DrawableIds.p_uav_selector_tab_senses
    }

    /**
     * Runs once per tick and rewrites every sensor view from the current uav state, so nothing
     * drawn earlier needs clearing. The mask covers the page whenever the aircraft is not
     * connected.
     */
    override fun onTick(timestamp: Long) {
        viewWrapper.setMaskVisible(!isUavConnected)

        //update radars
        for (i in 0..3) {
            // Reads radars 0 to 3 directly, so uav.radarData.radars must hold at least four
            // entries or this throws.
            radarViews.radars[i].exist = uav.radarData.radars.get(i).exist
            radarViews.radars[i].online = uav.radarData.radars.get(i).online
            radarViews.radars[i].distance = uav.radarData.radars.get(i).distance
        }

        //update radar views
        for (i in 0..3) {
            val radar = radarViews.radars[i]
            // Before binding or after onDestroyView the slots are null, so every radar is skipped
            // until onViewCreated sets bound.
            if (!radarViews.bound) {
                continue
            }
            val index = radar.index
            val exist = radar.exist
            val online = radar.online
            val distance = radar.distance
            // Scales the raw distance by 0.01; for example a raw 450 becomes 4.5.
            val distanceMeters = distance.toDouble() * 0.01

            if (index !in 0..3) continue
            val detectIconView = radarViews.detectIcons.get(index) ?: continue
            val deviceIconView = radarViews.deviceIcons.get(index) ?: continue
            val valueTextView = radarViews.valueTexts.get(index) ?: continue
            // All three views start hidden on each tick, so a radar that stops existing, or whose
            // reading leaves the range, disappears on the next pass.
            deviceIconView.visibility = View.GONE
            detectIconView.visibility = View.GONE
            valueTextView.visibility = View.GONE
            if (exist) {
                if (online) {
                    deviceIconView.setImageResource(DrawableIds.p_uav_ic_radar_online)
                    deviceIconView.visibility = View.VISIBLE
                } else {
                    deviceIconView.setImageResource(DrawableIds.p_uav_ic_radar_offline)
                    deviceIconView.visibility = View.VISIBLE
                }
                // Only raw values from 1 to 1999 show a detection. Zero, negatives and 2000 or
                // more leave just the device icon.
                if (distance <= 0 || distance >= 2000) {
                    detectIconView.visibility = View.GONE
                    valueTextView.visibility = View.GONE
                } else {
                    detectIconView.visibility = View.VISIBLE
                    // Picks the icon by scaled distance: a raw 450 gives 4.5, at most 5.0, so
                    // dangerous; 800 gives 8.0, mid; 1500 gives 15.0, far.
                    if (distanceMeters <= 5.0) {
                        detectIconView.setImageResource(DrawableIds.p_uav_ic_radar_detection_dangerous)
                    } else if (distanceMeters <= 10.0) {
                        detectIconView.setImageResource(DrawableIds.p_uav_ic_radar_detection_mid)
                    } else {
                        detectIconView.setImageResource(DrawableIds.p_uav_ic_radar_detection_far)
                    }

                    valueTextView.text = AltitudeFormatter.format(distanceMeters.toFloat())
                    valueTextView.visibility = View.VISIBLE
                }
            }
        }

        //update senses
        if (uav.deviceInfo.hasPointOfType(21)) {
            val groupXsense: GroupSaoItem = requireView().findViewById(ResourceIds.group_xsense)
            groupXsense.visibility = View.VISIBLE

            val itemXsenseStatus: TextSaoItem = requireView().findViewById(ResourceIds.item_xsense_status)
            itemXsenseStatus.isEnabled = true
            val itemXsenseDistance: TextSaoItem = requireView().findViewById(ResourceIds.item_xsense_distance)
            itemXsenseDistance.isEnabled = true
            val itemXsenseCalibration: ButtonSaoItem = requireView().findViewById(ResourceIds.item_xsense_calibration)
            itemXsenseCalibration.isEnabled = true

            if (true) {
                val deviceStatus = uav.xSenseData.deviceStatus
                var statusId = 0
                var strStatus = "[String Error]"
                // Codes 1 to 0x0B map to fixed strings; anything else, including 0, falls to the
                // hex text.
                when (deviceStatus) {
                    1 -> statusId = StringResources.p_uav_xsense_status_01
                    2 -> statusId = StringResources.p_uav_xsense_status_02
                    3 -> statusId = StringResources.p_uav_xsense_status_03
                    4 -> statusId = StringResources.p_uav_xsense_status_04
                    5 -> statusId = StringResources.p_uav_xsense_status_05
                    6 -> statusId = StringResources.p_uav_xsense_status_06
                    7 -> statusId = StringResources.p_uav_xsense_status_07
                    8 -> statusId = StringResources.p_uav_xsense_status_08
                    9 -> statusId = StringResources.p_uav_xsense_status_09
                    0x0A -> statusId = StringResources.p_uav_xsense_status_0A
                    0x0B -> statusId = StringResources.p_uav_xsense_status_0B
                    else -> {
                        try {
                            // The unknown text shows the status in hex, like the terrain row.
                            // statusId stays 0 here, so the
                            // branch below picks strStatus.
                            strStatus = ResUtils.resources.getString(StringResources.p_uav_common_unknown_0x, Integer.toHexString(deviceStatus))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                // A statusId of 0 means no known string matched, so the hex text built above is
                // used. If that text also failed to load, strStatus keeps "[String Error]".
                if (statusId != 0) {
                    val str = try {
                        ResUtils.resources.getString(statusId)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        "[String Error]"
                    }
                    itemXsenseStatus.setText(str)
                } else {
                    itemXsenseStatus.setText(strStatus)
                }
            }
            if (true) {
                // With several aircraft the row shows the x-sense obstacle distance unchanged,
                // with no threshold.
                if (uav.isMultiple) {
                    itemXsenseDistance.setText(AltitudeFormatter.format(uav.xSenseData.obstacleDistance))
                } else {
                    if (obstacleDistances.isNotEmpty()) {
                        // Starts at 999 and uses <=, so a reading above 999 never becomes the
                        // minimum. For [3.2, 0, 7.5] the minimum is 0 and the sum is 10.7, so 0 is
                        // shown; for [0, 0] the sum is 0 and the temp_1001 string is shown
                        // instead.
                        var minDistance: Float = 999f
                        var sum = 0f
                        for (i in obstacleDistances.indices) {
                            if (obstacleDistances[i] <= minDistance) {
                                minDistance = obstacleDistances[i]
                            }
                            sum += obstacleDistances[i]
                        }
                        if (sum == 0f) {
                            itemXsenseDistance.setText(
                                try {
                                    ResUtils.resources.getString(StringResources.p_uav_temp_1001)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    "[String Error]"
                                }
                            )
                        } else {
                            itemXsenseDistance.setText(AltitudeFormatter.format(minDistance))
                        }
                    } else {
                        // Below 19.9 the value is shown, so 12.3 is formatted as a distance; 19.9
                        // or more shows the n/a string.
                        if (uav.xSenseData.obstacleDistance < 19.9) {
                            itemXsenseDistance.setText(AltitudeFormatter.format(uav.xSenseData.obstacleDistance))
                        } else {
                            itemXsenseDistance.setText(
                                try {
                                    ResUtils.resources.getString(StringResources.p_uav_common_na)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    "[String Error]"
                                }
                            )
                        }
                    }
                }

            }
        } else {
            // Without that point the group is hidden, both text rows are disabled and read n/a,
            // and the calibration button is disabled so it cannot send a command.
            val groupXsense: GroupSaoItem = requireView().findViewById(ResourceIds.group_xsense)
            groupXsense.visibility = View.GONE

            val itemXsenseStatus: TextSaoItem = requireView().findViewById(ResourceIds.item_xsense_status)
            itemXsenseStatus.isEnabled = false
            itemXsenseStatus.setText(
                try {
                    ResUtils.resources.getString(StringResources.p_uav_common_na)
                } catch (e: Exception) {
                    e.printStackTrace()
                    "[String Error]"
                }
            )

            val itemXsenseDistance: TextSaoItem = requireView().findViewById(ResourceIds.item_xsense_distance)
            itemXsenseDistance.isEnabled = false
            itemXsenseDistance.setText(
                try {
                    ResUtils.resources.getString(StringResources.p_uav_common_na)
                } catch (e: Exception) {
                    e.printStackTrace()
                    "[String Error]"
                }
            )

            val itemXsenseCalibration: ButtonSaoItem = requireView().findViewById(ResourceIds.item_xsense_calibration)
            itemXsenseCalibration.isEnabled = false
        }

        // optical flow (terrain) sensor
        if (uav.deviceInfo.hasPointOfType(22)) {
            // For the terrain rows, commandData.row holds the status code and commandData.column
            // the LED state.
            val param = uav.commandData
            val itemTerrainStatus: TextSaoItem = requireView().findViewById(ResourceIds.item_terrain_status)
            itemTerrainStatus.isEnabled = true
            val status = param.row

            var statusId = 0
            when (status) {
                0x01 -> statusId = StringResources.p_uav_opticalflow_status_01
                0x02 -> statusId = StringResources.p_uav_opticalflow_status_02
                0x03 -> statusId = StringResources.p_uav_opticalflow_status_03
                0x04 -> statusId = StringResources.p_uav_opticalflow_status_04
                0x05 -> statusId = StringResources.p_uav_opticalflow_status_05
                0x06 -> statusId = StringResources.p_uav_opticalflow_status_06
                0x07 -> statusId = StringResources.p_uav_opticalflow_status_07
                0x08 -> statusId = StringResources.p_uav_opticalflow_status_08
                0x09 -> statusId = StringResources.p_uav_opticalflow_status_09
                0x0A -> statusId = StringResources.p_uav_opticalflow_status_0A
                0x0B -> statusId = StringResources.p_uav_opticalflow_status_0B
                0x0C -> statusId = StringResources.p_uav_opticalflow_status_0C
                0x0D -> statusId = StringResources.p_uav_opticalflow_status_0D
                else -> {
                    var strStatus = "[String Error]"
                    try {
                        strStatus = ResUtils.resources.getString(StringResources.p_uav_common_unknown_0x, Integer.toHexString(status))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    itemTerrainStatus.setText(strStatus)
                }
            }
            if (statusId != 0) {
                val str = try {
                    ResUtils.resources.getString(statusId)
                } catch (e: Exception) {
                    e.printStackTrace()
                    "[String Error]"
                }
                itemTerrainStatus.setText(str)
            }

            val itemTerrainLed: TextSaoItem = requireView().findViewById(ResourceIds.item_terrain_led)
            itemTerrainLed.isEnabled = true
            // Column 0 shows the off string; any other value, including negatives, shows on.
            val ledIdOpen = if (param.column == 0) {
                StringResources.p_uav_common_off
            } else {
                StringResources.p_uav_common_on
            }
            var strLedFormat = "[String Error]"
            try {
                strLedFormat = ResUtils.resources.getString(ledIdOpen)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            itemTerrainLed.setText(strLedFormat)
        } else {
            // Without a point of type 22 both terrain rows are disabled and show n/a.
            val itemTerrainStatus: TextSaoItem = requireView().findViewById(ResourceIds.item_terrain_status)
            itemTerrainStatus.isEnabled = false
            itemTerrainStatus.setText(
                try {
                    ResUtils.resources.getString(StringResources.p_uav_common_na)
                } catch (e: Exception) {
                    e.printStackTrace()
                    "[String Error]"
                }
            )

            val itemTerrainLed: TextSaoItem = requireView().findViewById(ResourceIds.item_terrain_led)
            itemTerrainLed.isEnabled = false
            var strLedFormat = "[String Error]"
            try {
                strLedFormat = ResUtils.resources.getString(StringResources.p_uav_common_na)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            itemTerrainLed.setText(strLedFormat)
        }

        // Rows follow the same index order as the diagram: 0 front, 1 back, 2 right, 3 left.
        val radarFront = uav.radarData.radars[0]
        updateRadarItem(radarFront, requireView().findViewById(ResourceIds.item_radar_front))

        val radarBack = uav.radarData.radars[1]
        updateRadarItem(radarBack, requireView().findViewById(ResourceIds.item_radar_back))

        val radarRight = uav.radarData.radars[2]
        updateRadarItem(radarRight, requireView().findViewById(ResourceIds.item_radar_right))

        val radarLeft = uav.radarData.radars[3]
        updateRadarItem(radarLeft, requireView().findViewById(ResourceIds.item_radar_left))
    }

    /**
     * Left empty; onTick already rewrites every view from the uav state on each call.
     */
    override fun reset() {

    }

    /**
     * Hides the row when the radar does not exist and shows the offline string when it exists but
     * is offline. An online radar shows a decoded status only when both the flight software and
     * the radar firmware are newer than the VersionConstants thresholds; otherwise it shows the ok
     * string. A missing or non-NavStatus tag counts as software 0L.
     */
    private fun updateRadarItem(radar: RadarData.Radar, item: TextSaoItem) {
        if (radar.exist) {
            item.visibility = View.VISIBLE

            if (radar.online) {
                // detailed radar status needs recent enough flight and radar firmware
                val nav = uav.findTag("P_UAV_STATUS_NAV") as? NavStatus
                if ((nav?.software ?: 0L) > VersionConstants.flightVersion && radar.firmware > VersionConstants.protocolVersion) {
                    val status = radar.status
                    var statusId = 0
                    // Only the high nibble picks the text: 0x1A masks to 0x10 and reads ok, 0x05
                    // masks to 0x00 and reads error. A status such as 0x35 masks to 0x30, an
                    // unknown value, so its full code is shown in hex.
                    when (status and 0xF0) {
                        0x00 -> statusId = StringResources.p_uav_common_status_error
                        0x10 -> statusId = StringResources.p_uav_common_status_ok
                        0x20 -> statusId = StringResources.p_uav_common_status_ok
                        else -> {
                            var strStatus = "[String Error]"
                            try {
                                // The unknown text shows the full, unmasked status in hex.
                                strStatus = ResUtils.resources.getString(StringResources.p_uav_common_unknown_0x, Integer.toHexString(status))
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            item.setText(strStatus)
                        }
                    }
                    if (statusId != 0) {
                        val str = try {
                            ResUtils.resources.getString(statusId)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            "[String Error]"
                        }
                        item.setText(str)
                    }
                } else {
                    item.setText(
                        try {
                            ResUtils.resources.getString(StringResources.p_uav_common_status_ok)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            "[String Error]"
                        }
                    )
                }


            } else {
                item.setText(
                    try {
                        ResUtils.resources.getString(StringResources.p_uav_offline)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        "[String Error]"
                    }
                )
            }
        } else {
            item.visibility = View.GONE
        }
    }

    /**
     * Nulls every bound view and clears bound so the diagram loop stops drawing. This also keeps
     * the fragment from holding views of the destroyed hierarchy, since the fragment can outlive
     * its view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        radarViews.bound = false
        for (i in radarViews.valueTexts.indices) {
            radarViews.valueTexts[i] = null
        }
        for (i in radarViews.detectIcons.indices) {
            radarViews.detectIcons[i] = null
        }
        for (i in radarViews.deviceIcons.indices) {
            radarViews.deviceIcons[i] = null
        }

    }

    /**
     * Binds views once per view creation. onTick can draw the diagram only after the run block
     * below sets bound.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val banner: View = requireView().findViewById(ResourceIds.banner)
        banner.findViewById<TextView>(ResourceIds.tv_title).text =
            try {
                ResUtils.resources.getString(StringResources.p_uav_detail_senses)
            } catch (e: Exception) {
                e.printStackTrace()
                "[String Error]"
            }


        //init radar views
        val radarDiagram: View = view.findViewById(ResourceIds.diagram_radar)
        // Each array slot must match the radar index it is filled for, because onTick draws
        // radars[i] into slot i.
        run {
            radarViews.valueTexts[0] = radarDiagram.findViewById(ResourceIds.tv_radar_value_front)
            radarViews.valueTexts[1] = radarDiagram.findViewById(ResourceIds.tv_radar_value_back)
            radarViews.valueTexts[2] = radarDiagram.findViewById(ResourceIds.tv_radar_value_right)
            radarViews.valueTexts[3] = radarDiagram.findViewById(ResourceIds.tv_radar_value_left)

            radarViews.detectIcons[0] = radarDiagram.findViewById(ResourceIds.ic_radar_detect_front)
            radarViews.detectIcons[1] = radarDiagram.findViewById(ResourceIds.ic_radar_detect_back)
            radarViews.detectIcons[2] = radarDiagram.findViewById(ResourceIds.ic_radar_detect_right)
            radarViews.detectIcons[3] = radarDiagram.findViewById(ResourceIds.ic_radar_detect_left)

            radarViews.deviceIcons[0] = radarDiagram.findViewById(ResourceIds.ic_radar_device_front)
            radarViews.deviceIcons[1] = radarDiagram.findViewById(ResourceIds.ic_radar_device_back)
            radarViews.deviceIcons[2] = radarDiagram.findViewById(ResourceIds.ic_radar_device_right)
            radarViews.deviceIcons[3] = radarDiagram.findViewById(ResourceIds.ic_radar_device_left)

            radarViews.bound = true
        }


        //x-sense calibration
        val itemXsenseCalibration: ButtonSaoItem = requireView().findViewById(ResourceIds.item_xsense_calibration)
        // The calibration command is sent only after the user confirms the yes/no dialog. The
        // button is enabled or disabled on each tick by the x-sense branch of onTick.
        itemXsenseCalibration.setClickAction {
            val dialog = DialogFactory.INSTANCE.createYesNoDialogById(StringResources.p_uav_self_calibration_start)
            dialog.yesTextId = StringResources.p_uav_main_uav_confirm
            dialog.yesCallback = {
                LambdaSingleTask<Any?> {
                    SessionHelper.currentSession()?.let { session ->
                        val uavPoint = uav.currentPoint
                        val command = CommandManager.xSenseCommand
                        val param = XSenseCalibration.Param(XSenseCalibration.Param.START_AUTO)
                        session.newRequest(command.calibrate(param))
                            .retry(3)
                            .target(uavPoint)
                            .send()
                    }
                }.onSuccess {
                    val str = try {
                        ResUtils.resources.getString(StringResources.p_uav_0228_32)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        "[String Error]"
                    }
                    // requireNonNull throws with the given message if ToastUtil.application has
                    // not been set. The success toast gets 500 and the error toast 2000 as its
                    // duration.
                    Toasty.success(Objects.requireNonNull(ToastUtil.application, "KitUtil must preDeploy!"), str, 500).show()
                }
                    .onError {
                        val str = try {
                            ResUtils.resources.getString(StringResources.p_uav_0228_33)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            "[String Error]"
                        }
                        Toasty.error(Objects.requireNonNull(ToastUtil.application, "KitUtil must preDeploy!"), str, 2000).show()
                    }.start()
            }
            // Uses the fragment's fragmentManager as it is at the time of the click.
            dialog.showDialog(fragmentManager)
        }
    }
}
