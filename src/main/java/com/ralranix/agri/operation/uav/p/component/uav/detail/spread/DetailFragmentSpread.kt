/*
 * Shows a drone's spreader status and lets the operator run a manual spread test. initView sets up
 * the views and click handlers and creates the SpreadCommandOperation. Each onTick then rereads
 * uav.spreadData and the device module, refreshes the readouts and builds a list of problems that
 * fills an error banner. The option dialogs are handed this fragment through MotorSelectListener
 * and FanSelectListener. SpreadClickListener and sendSpreadCommand turn the checkbox state plus
 * motorFlow and fanPercent into a SpreadMode1SetTask. All views are looked up through
 * findCachedView, whose cache is emptied in onDestroyView.
 */
package com.ralranix.agri.operation.uav.p.component.uav.detail.spread

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import app.info.version.Version
import app.agri.operation.uav.plugin.ui.R
import app.uav.rtk.status.UavBaseFragment
import app.uav.spread.ui.FanSelectListener
import app.uav.spread.ui.FanValueFormatter
import app.uav.spread.ui.MotorSelectListener
import app.uav.spread.ui.MotorValueFormatter
import app.uav.spread.ui.SeekBarOptionDialog
import app.uav.spread.ui.SpreadMode1SetTask
import app.geo.coordinates.ResourceUtils
import app.chart.animation.ListSeekBarAdapter
import app.uav.spread.ui.UavStrings
import com.xa.kit.widget.item.GroupSaoItem
import com.xa.kit.widget.item.TextSaoItem
import com.ralranix.agri.operation.uav.p.base.model.problem.Problem
import java.util.ArrayList
import java.util.HashMap
import kotlin.math.max
import kotlin.math.min

import app.util.ByteConverter
class DetailFragmentSpread : UavBaseFragment() {
    companion object {
        /**
         * Builds one spread command from the current checkbox state. The command is enabled if
         * either the roller or the fan box is checked, and each rate is sent only for its own
         * checked box, otherwise as zero. Example: roller checked, fan unchecked, motorRate 30 and
         * fanRate 100 give SpreadMode1SetTask(operation, 30, 0, true); both unchecked give (0, 0,
         * false).
         */
        fun sendSpreadCommand(spread: DetailFragmentSpread, motorRate: Int, fanRate: Int) {
            val isEnable =
                (spread.findCachedView(R.id.rb_roller) as CheckBox).isChecked || (spread.findCachedView(
                    R.id.rb_fan
                ) as CheckBox).isChecked
            val motorFlow = if ((spread.findCachedView(R.id.rb_roller) as CheckBox).isChecked) {
                motorRate
            } else {
                0
            }
            val fanFlow = if ((spread.findCachedView(R.id.rb_fan) as CheckBox).isChecked) {
                fanRate
            } else {
                0
            }
            SpreadMode1SetTask(spread.operation, motorFlow, fanFlow, isEnable).start()
        }
    }

    override fun getIconRes(): Int = R.drawable.p_uav_selector_tab_spray

    /**
     * Looks up a view by id in the fragment's current view and memoizes it in viewCache. When no
     * view exists yet it returns null and caches nothing. A null lookup result is stored, but it
     * is retried on the next call because the cache check treats null as a miss.
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null) viewCache = HashMap()
        var view: View? = viewCache!![id]
        if (view == null) {
            view = this.view
            view ?: return null
            view = view.findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    override fun getLayoutId(): Int = R.layout.p_uav_dialog_uav_detail_spread


    /**
     * Created in initView; reading it before then, for example from a click handler or
     * sendSpreadCommand, throws because it is lateinit.
     */
    lateinit var operation: SpreadCommandOperation
    /**
     * Motor rate sent with manual commands. It is reset to the drone's motorFlowMin in initView
     * and when the granule dialog closes, and it is clamped into min..max when the motor dialog
     * opens.
     */
    @JvmField var motorFlow: Int = 0
    /**
     * Fan percentage sent with manual commands, starting at 100; the fan dialog offers 0 or
     * 21..100.
     */
    @JvmField var fanPercent: Int = 100


    /**
     * Keyed by view id. It is cleared in onDestroyView so that views from a destroyed layout are
     * not returned after the view is recreated.
     */
    private var viewCache: HashMap<Int, View?>? = null

    @SuppressLint("SetTextI18n")
    override fun initView(view: View, savedInstanceState: Bundle?) {
        val viewBanner = findCachedView(R.id.banner)!!
        viewBanner.findViewById<TextView>(
            R.id.tv_title
        ).text = UavStrings.getString(R.string.p_uav_spread_system)

        // Must run before any click handler fires, since every handler reads operation.
        operation = SpreadCommandOperation(uav)

        motorFlow = uav.spreadData.motorFlowMin
        fanPercent = 100
        // A minimum rate of zero disables the motor option and shows a fixed text instead of a
        // value; otherwise the option shows the rate followed by a unit string.
        if (motorFlow == 0) {
            (findCachedView(R.id.item_motor_option) as TextSaoItem).isEnabled = false
            (findCachedView(R.id.item_motor_option) as TextSaoItem).setText(UavStrings.getString(R.string.p_uav_0228_5))
        } else {
            (findCachedView(R.id.item_motor_option) as TextSaoItem).isEnabled = true
            (findCachedView(R.id.item_motor_option) as TextSaoItem).setText("$motorFlow${UavStrings.getString(R.string.p_uav_0228_4)}")
        }
        (findCachedView(R.id.item_granule) as FrameLayout)
            .setOnClickListener(SpreadClickListener(0, this))
        (findCachedView(R.id.item_motor_option) as TextSaoItem).setOnClickAction {
            val motorFlowMin = operation.uav.spreadData.motorFlowMin
            val motorFlowMax = operation.uav.spreadData.motorFlowMax
            val list = arrayListOf<Int>()
            // Inclusive range: min 10 and max 12 offer 10, 11 and 12, and a min above max gives an
            // empty list.
            for (i in motorFlowMin..motorFlowMax) {
                list.add(i)
            }

            val bAdapter = ListSeekBarAdapter<Any>(list)
            // Clamps the stored motorFlow into the offered range; for example, motorFlow 15 with
            // range 10..12 preselects 12.
            bAdapter.setValue(max(min(motorFlowMax, motorFlow), motorFlowMin))
            bAdapter.formatter = MotorValueFormatter()
            bAdapter.listener = MotorSelectListener(this@DetailFragmentSpread)
            SeekBarOptionDialog().apply {
                setTitle(UavStrings.getString(R.string.p_uav_spread_seeding_rate))
                setUnit("g/min")
                setAdapter(bAdapter)
            }.show(childFragmentManager, "option_dialog")

        }
        (findCachedView(R.id.item_fan_option) as TextSaoItem).visibility = View.GONE
        (findCachedView(R.id.item_fan_option) as TextSaoItem).setText("$fanPercent%")
        (findCachedView(R.id.item_fan_option) as TextSaoItem).setOnClickAction {

            // Builds 0 followed by 21..100, which is 81 entries, so the fan is either off or set
            // between 21 and 100 percent, and values 1..20 are never offered.
            val count = 100 - 20
            val list = arrayListOf<Int>()
            list.add(0)
            for (i in 1..count) {
                list.add(i + 20)
            }

            val bAdapter = ListSeekBarAdapter<Any>(list)
            bAdapter.setValue(fanPercent)
            bAdapter.formatter = FanValueFormatter()
            bAdapter.listener = FanSelectListener(this@DetailFragmentSpread)
            SeekBarOptionDialog().apply {
                setTitle(UavStrings.getString(R.string.p_uav_0228_2))
                setUnit("%")
                setAdapter(bAdapter)
            }.show(childFragmentManager, "option_dialog")
        }
        (findCachedView(R.id.rb_roller) as CheckBox)
            .setOnClickListener(SpreadClickListener(1, this))
        (findCachedView(R.id.rb_fan) as CheckBox).setOnClickListener(SpreadClickListener(2, this))

        (findCachedView(R.id.group_debug) as GroupSaoItem).visibility = View.GONE
    }

    /**
     * Runs periodically to refresh the page from the uav state. It returns early when the fragment
     * is not added, so no view is touched.
     */
    override fun onTick(second: Long) {
        if (!isAdded) {
            return
        }
        // Without a device entry of type 25, the mask is hidden and nothing else is refreshed on
        // this tick.
        val moduleInfo = uav.deviceInfo.findPointByType(25)
        if (moduleInfo == null) {
            viewWrapper.setMaskVisible(false)
            return
        }

        // The page is masked unless the drone is flying and the module reports ready.
        viewWrapper.setMaskVisible(!(uav.isFlying && moduleInfo.isReady))

        val spreadData = uav.spreadData

        // Collects every active fault for this tick. Its size becomes pageIndex, and its messages
        // fill the error banner.
        val problemList = ArrayList<Problem>()
        if (spreadData.materielStatus == 1) {
            problemList.add(
                Problem(
                    "SPREAD_MATERIEL_ERROR",
                    0,
                    UavStrings.getString(R.string.p_uav_0228_10)
                )
            )
        }
        // 回转
        if (spreadData.motorSpeedStatus == 1) {
            problemList.add(
                Problem(
                    "SPREAD_MOTOR_SPEED_ERROR",
                    0,
                    UavStrings.getString(R.string.p_uav_0228_112)
                )
            )
        }
        if (spreadData.motorCurrentStatus == 1) {
            problemList.add(
                Problem(
                    "SPREAD_MOTOR_CURRENT_ERROR",
                    0,
                    UavStrings.getString(R.string.p_uav_0228_275)
                )
            )
        }

        if (spreadData.rollerStatus == 1) {
            problemList.add(Problem("SPREAD_ROLLER_ERROR", 0, "滚筒异常"))
        }
        for (i in 0..3) {
            // Each fan has a 2-bit status field, with fan i at bits 2i..2i+1, and any nonzero
            // value flags that fan. Example: fanStatus 0x0C gives 0 for i = 0 and 3 for i = 1, so
            // only a fan 2 error is added.
            val value = (spreadData.fanStatus shr (i * 2)) and 0x03
            if (value != 0) {
                problemList.add(
                    Problem(
                        "SPREAD_MOTOR_FAN_${i + 1}_ERROR",
                        0,
                        UavStrings.getString(R.string.p_uav_spread_fan_error, i + 1)
                    )
                )
            }

        }
        // Module firmware below 1.5.8 adds a problem; both versions are compared as longs from
        // Version.parseToLong.
        if (moduleInfo.firmwareVersion < Version.parseToLong("1.5.8")) {
            problemList.add(
                Problem(
                    "SPREAD_FIRMWARE_REQUIRE",
                    0,
                    UavStrings.getString(R.string.p_uav_0228_14)
                )
            )
        }

        (findCachedView(R.id.item_container) as TextSaoItem)
            .setText(when (spreadData.materielStatus) {
            // Material status 0 and 1 map to fixed texts, and any other code is shown in hex
            // through the unknown-value string.
            0 -> UavStrings.getString(R.string.p_uav_0228_159)
            1 -> UavStrings.getString(R.string.p_uav_0228_10)
            else -> UavStrings.getString(
                R.string.p_uav_common_unknown_0x,
                ByteConverter.intToHex(spreadData.materielStatus)
            )
        })
        (findCachedView(R.id.item_roller) as TextSaoItem)
            .setText("${spreadData.motorRPM}RPM")
        // 回转盘个数
        if (moduleInfo.hardwareVersion == Version.parseToLong("2.2.0")) {
            (findCachedView(R.id.item_roller2) as TextSaoItem).setText(if (spreadData.rollerNumber > 0) spreadData.rollerNumber.toString() else UavStrings.getString(
                    R.string.p_uav_0228_9
                ))
            (findCachedView(R.id.item_roller2) as TextSaoItem).visibility = View.VISIBLE
            (findCachedView(R.id.item_mode) as TextSaoItem).setText(UavStrings.getSpreadModeText(spreadData.mode))
        } else {
            (findCachedView(R.id.item_mode) as TextSaoItem).setText(UavStrings.getSprayModeText(spreadData.mode))
        }
        // Speeds come as in/out pairs per fan, with even indices inbound and odd indices outbound,
        // so four fans need 8 entries. A shorter list leaves the previous texts unchanged.
        val list = spreadData.fanSpeeds
        if (list.size >= 8) {
            (findCachedView(R.id.tv_fan1_in) as TextView).setFanSpeedText(list[0])
            (findCachedView(R.id.tv_fan2_in) as TextView).setFanSpeedText(list[2])
            (findCachedView(R.id.tv_fan3_in) as TextView).setFanSpeedText(list[4])
            (findCachedView(R.id.tv_fan4_in) as TextView).setFanSpeedText(list[6])
            (findCachedView(R.id.tv_fan1_out) as TextView).setFanSpeedText(list[1])
            (findCachedView(R.id.tv_fan2_out) as TextView).setFanSpeedText(list[3])
            (findCachedView(R.id.tv_fan3_out) as TextView).setFanSpeedText(list[5])
            (findCachedView(R.id.tv_fan4_out) as TextView).setFanSpeedText(list[7])
        }
        // With multiple drones and a task route present, the manual test row is hidden and the
        // granule picker is disabled and loses its arrow. Otherwise both are restored, and this is
        // reapplied on every tick.
        if(uav.isMultiple && ((uav.isMultiple && uav.deviceTaskStatus.route != null))){
            (findCachedView(R.id.ll_manual_check) as LinearLayout).visibility = View.GONE
            (findCachedView(R.id.item_granule) as FrameLayout).isEnabled = false
            (findCachedView(R.id.item_granule_name) as TextView)
                .setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        }else{
            (findCachedView(R.id.ll_manual_check) as LinearLayout).visibility = View.VISIBLE
            (findCachedView(R.id.item_granule) as FrameLayout).isEnabled = true
            (findCachedView(R.id.item_granule_name) as TextView)
                .setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.kit_widget_ic_right_arrow,
                    0
                )
        }

        // A selected but uncalibrated granule adds a problem, and having no selection clears the
        // shown name.
        val selectedGranule = spreadData.granuleManager.selectedGranule
        if (selectedGranule != null) {
            (findCachedView(R.id.item_granule_name) as TextView).text = selectedGranule.name
            if (!selectedGranule.isCalibrated()) {
                val msg = "${selectedGranule.name}${UavStrings.getString(
                    R.string.p_uav_0228_9
                )}"
                problemList.add(Problem("SPREAD_Granule_ERROR", 0, msg))
            }
        } else {
            (findCachedView(R.id.item_granule_name) as TextView).text = ""
        }

        pageIndex = problemList.size

        if (problemList.size == 0) {
            findCachedView(R.id.layout_error)!!.visibility = View.GONE
        } else {
            findCachedView(R.id.layout_error)!!.visibility = View.VISIBLE
            val sb = StringBuilder()
            // Joins the messages with ", " between them and none after the last; for example, two
            // problems give "A, B".
            for (i in 0 until problemList.size) {
                sb.append(problemList[i].message)
                if (i < problemList.size - 1) {
                    sb.append(", ")
                }
            }
            findCachedView(R.id.layout_error)!!.findViewById<TextView>(R.id.tv_message).text =
                sb.toString()
        }
    }

    override fun reset() {
        // Takes the problem repository's count for 1048580 instead of the locally built list,
        // until the next onTick overwrites pageIndex.
        pageIndex = uav.problemRepo.getProblemCount(1048580)
    }

    /**
     * A zero speed is grayed out and any other speed uses the primary color.
     * ResourceUtils.contextRef must still hold a context, or the !! throws.
     */
    fun TextView.setFanSpeedText(speed: Int) {
        text = speed.toString()
        if (speed == 0) {
            setTextColor(ContextCompat.getColor(ResourceUtils.contextRef.get()!!, R.color.base_color_gray_light))
        } else {
            setTextColor(ContextCompat.getColor(ResourceUtils.contextRef.get()!!, R.color.base_color_primary))
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops operation on pause only while spreadData.mode is 1; in other modes it is left
        // alone.
        if (uav.spreadData.mode == 1) {
            operation.stop()
        }
    }

    override fun onResume() {
        super.onResume()


        // When the page returns to the foreground, any dialog fragment tagged TAG_DIALOG in the
        // parent fragment manager is dismissed.
        val taskDialog = parentFragmentManager.findFragmentByTag("TAG_DIALOG")
        if (taskDialog != null && taskDialog is DialogFragment) {
            taskDialog.dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache?.clear()
    }

}
