/*
 * A battery detail tab for a UAV screen. On setup it starts a cloud fetch keyed by the telemetry
 * serial number and observes its result. On each onTick it refreshes the text items, the unlock
 * button, a per-cell bar chart and an error banner from the UAV's telemetry. Views come through
 * findCachedView, which memoizes lookups until onDestroyView clears them. The chart is built once
 * per cell count and rebuilt when modelSeries changes or the view is recreated; later ticks only
 * replace its points and bar colors. Unlocking goes through a consent dialog, then
 * BatteryUnlockHelper, with outcomes posted back as dialogs or toasts.
 */
package com.ralranix.agri.operation.uav.p.component.uav.detail.battery

import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import app.common.ResUtils
import app.error.handler.ErrorHandlers
import app.geo.coordinates.DurationFormatter
import app.geo.coordinates.ResourceUtils
import app.geo.coordinates.toast.ToastUtil
import app.ui.dialog.DialogFactory
import app.uav.command.CloudFetchTask
import app.uav.detail.battery.model.BatteryDeviceObserver
import app.uav.detail.battery.model.BatteryUnlockHelper
import app.uav.detail.battery.model.BatteryViewModel
import app.uav.model.Uav
import app.uav.resource.ColorRes
import app.uav.resource.DrawableIds
import app.uav.resource.LayoutIds
import app.uav.resource.ResourceIds
import app.uav.resource.StringResources
import app.uav.rtk.status.UavBaseFragment
import app.util.NumberFormats
import com.xa.kit.widget.item.ButtonSaoItem
import com.xa.kit.widget.item.TextSaoItem
import com.ralranix.agri.auth.util.AuthErrorHandler
import com.ralranix.agri.common.AppException
import com.ralranix.agri.operation.uav.p.base.model.uav.util.BatteryHelper
import com.ralranix.cloud.exception.ApiException
import java.text.DecimalFormat
import org.achartengine.ChartFactory
import org.achartengine.GraphicalView
import org.achartengine.chart.BarChart
import org.achartengine.model.XYMultipleSeriesDataset
import org.achartengine.model.XYSeries
import org.achartengine.renderer.XYMultipleSeriesRenderer
import org.achartengine.renderer.XYSeriesRenderer

/**
 * onTick and reset dereference uav with !!, so they throw if it is null; initView instead skips
 * all setup when uav is null.
 */
class DetailFragmentBattery : UavBaseFragment() {
    override fun getLayoutId(): Int {
        return LayoutIds.p_uav_fragment_uav_detail_battery
    }

    override fun getIconRes(): Int {
        return DrawableIds.p_uav_selector_tab_battery
    }

    /**
     * Scoped to this fragment through ViewModelProviders and created only on first access.
     */
    private val viewModel: BatteryViewModel by lazy {
        ViewModelProviders.of(this).get(BatteryViewModel::class.java)
    }

    override fun initView(v: View, savedInstanceState: Bundle?) {
        uav?.let { uav ->
            // the view model is created before the battery data is observed
            requireNotNull(viewModel)
            // start the fetch task for this battery if it is not running yet
            val serial = uav.telemetry.serialNumber
            // With an empty or null serial the observer gets a fresh MutableLiveData with no value
            // set, so it is never called; otherwise a CloudFetchTask for that serial is executed
            // unless already active, and its resultLiveData is observed.
            val fetchResultData: LiveData<*> = if (TextUtils.isEmpty(serial)) MutableLiveData<Any>() else {
                val model = CloudFetchTask<Any>(serial!!)
                if (!model.isActive) {
                    model.execute()
                }
                model.resultLiveData
            }

            // Passing the fragment as lifecycle owner ties delivery of fetch results to this
            // fragment's lifecycle.
            fetchResultData.observe(this, BatteryDeviceObserver<Any>(this, uav))
        }

    }

    /**
     * Each tick repeats the full refresh; since every lookup goes through findCachedView, later
     * ticks mostly hit the view map.
     */
    override fun onTick(sequence: Long) {
        uav!!.let { uavModel ->
            val telemetryBattery = uavModel.telemetry
            val flightMode = uavModel.flightMode


            // check flying state
            val flying = uavModel.isFlying && uavModel.deviceInfo.hasPointOfType(12)
            // Editing is blocked only while the UAV reports flying and its device info has a point
            // of type 12; if either is false, the next tick re-enables it.
            editEnabled.set(!flying)

            // update health summary info
            uavModel.deviceInfo.findPointByType(12)?.let { d2 ->
                if (!d2.isReady) {
                    (findCachedView(ResourceIds.banner) as View).findViewById<TextView>(ResourceIds.tv_summary).text = ""
                }
            } ?: kotlin.run {
                (findCachedView(ResourceIds.banner) as View).findViewById<TextView>(ResourceIds.tv_summary).text = ""
            }

            // update battery info summary
            if (telemetryBattery.isActive) {
                (findCachedView(ResourceIds.banner) as View).findViewById<TextView>(ResourceIds.tv_title).text = getString(StringResources.p_uav_battery_info_type_1)
            } else {
                (findCachedView(ResourceIds.banner) as View).findViewById<TextView>(ResourceIds.tv_title).text = getString(StringResources.p_uav_battery_info_type_2)
                (findCachedView(ResourceIds.banner) as View).findViewById<TextView>(ResourceIds.tv_summary).text = ""
            }


            (findCachedView(ResourceIds.item_model) as TextSaoItem).setText(telemetryBattery.modelName)

            (findCachedView(ResourceIds.item_capacity) as TextSaoItem).visibility = android.view.View.GONE
            (findCachedView(ResourceIds.item_capacity) as TextSaoItem).setText(telemetryBattery.lastUpdate.toString() + "mAh")

            (findCachedView(ResourceIds.item_capacity_design) as TextSaoItem).setText(telemetryBattery.startTime.toString() + "mAh")

            (findCachedView(ResourceIds.item_voltage) as TextSaoItem).setText(NumberFormats.formatOneDecimal(telemetryBattery.temperature) + "V")
            (findCachedView(ResourceIds.item_current) as TextSaoItem).setText(NumberFormats.formatOneDecimal(telemetryBattery.flags / 1000.0) + "A")
            (findCachedView(ResourceIds.item_soc) as TextSaoItem).setText(NumberFormats.formatOneDecimal(telemetryBattery.voltage) + "%")


            // Branch order matters: a flightStatus of 1 wins over the time check; otherwise a
            // timestamp above 3600, such as 3601, shows the calculating text, and 3600 or below is
            // formatted with hour, minute and second units.
            if (flightMode.flightStatus == 1) {
                (findCachedView(ResourceIds.item_remain_time) as TextSaoItem).setText(ResUtils.getString(StringResources.p_uav_battery_info_remaintime_stopped))
            } else if (telemetryBattery.timestamp > 3600) {
                (findCachedView(ResourceIds.item_remain_time) as TextSaoItem).setText(ResUtils.getString(StringResources.p_uav_battery_info_remaintime_calculating))
            } else {
                (findCachedView(ResourceIds.item_remain_time) as TextSaoItem).setText(
                    DurationFormatter.INSTANCE.formatDuration(
                        telemetryBattery.timestamp.toLong(),
                        ResUtils.getString(StringResources.p_uav_common_unit_hour),
                        ResUtils.getString(StringResources.p_uav_common_unit_minute),
                        ResUtils.getString(StringResources.p_uav_common_unit_second)
                    )
                )
            }

            // update battery temps
            val count = telemetryBattery.mode.coerceAtMost(telemetryBattery.faultCodes.size)
            val builder = StringBuilder()
            // count is the smaller of mode and faultCodes.size, so the loop never indexes past the
            // array; each value is divided by 10, e.g. 253 and 261 become "25.3℃  |  26.1℃".
            for (i in 0 until count) {
                if (i != 0) {
                    builder.append("  |  ")
                }
                val temperature = telemetryBattery.faultCodes[i]
                builder.append(NumberFormats.formatOneDecimal(temperature / 10.0) + "℃")
            }
            (findCachedView(ResourceIds.item_temps) as TextSaoItem).setText(builder.toString())




            // update battery temp 3
            (findCachedView(ResourceIds.item_temp3) as TextSaoItem).setText(
                NumberFormats.formatOneDecimal(telemetryBattery.errorCount / 10.0) + "℃"
            )

            // update cycle count
            (findCachedView(ResourceIds.item_cycle) as TextSaoItem).setText(telemetryBattery.warningCount.toString() + " " +  getString(StringResources.p_uav_battery_info_cycle_unit))

            // update unlock button
            if (telemetryBattery.isActive && BatteryHelper.INSTANCE.isSelfLocked(telemetryBattery.uptime) && telemetryBattery.modelCode != 3429) {
                (findCachedView(ResourceIds.item_unlock) as ButtonSaoItem).visibility = View.VISIBLE
                (findCachedView(ResourceIds.item_unlock) as ButtonSaoItem).setActionClickable(true)
                (findCachedView(ResourceIds.item_unlock) as ButtonSaoItem).setClickAction {
                    // Shown only when the battery is active, BatteryHelper reports its uptime as
                    // self-locked, and modelCode is not 3429. The click action is set again on
                    // every tick and captures that tick's uavModel.
                    requestUnlockBattery(uavModel)
                }
            } else {
                (findCachedView(ResourceIds.item_unlock) as ButtonSaoItem).visibility = View.GONE
            }

            // update chart
            if (batteryCount != telemetryBattery.modelSeries) {
                // The bar count follows modelSeries: a change, e.g. from 12 to 14 cells, forces
                // the chart below to be rebuilt with that many renderers and series.
                batteryCount = telemetryBattery.modelSeries
                chartInitialized = false
            }
            if (!chartInitialized) {
                // Building the chart needs ResourceUtils.contextRef to still hold a context, since
                // get()!! throws otherwise.
                val background = ContextCompat.getColor(ResourceUtils.contextRef.get()!!, ColorRes.p_uav_background)
                val color = ContextCompat.getColor(ResourceUtils.contextRef.get()!!, ColorRes.p_uav_text_enabled)
                val density = ResourceUtils.resources.displayMetrics.density
                // The Y axis is fixed at 3.0 to 4.5 and X spans -1 to batteryCount, so with 12
                // cells the bars sit at x 0 to 11 with one unit of space at each end; xLabels = 0
                // turns off numeric X labels so only the text labels 1 to 12 show.
                renderer = XYMultipleSeriesRenderer().apply {
                    isAntialiasing = true
                    marginsColor = background
                    backgroundColor = background
                    setShowGrid(false)
                    xLabelsAlign = Paint.Align.CENTER
                    yLabelsAlign = Paint.Align.RIGHT

                    yLabelsPadding = 4f
                    setYLabelsVerticalPadding(-6f)

                    // Bar width scales with screen density, e.g. 20 pixels at density 2.0.
                    barWidth = 10 * density
                    setPanEnabled(false)
                    setZoomEnabled(false)
                    setXAxisColor(color)
                    xAxisMin = -1.0
                    labelsTextSize = 20f
                    xAxisMax = batteryCount.toDouble()
                    setYAxisColor(color)
                    yAxisMin = 3.0
                    yAxisMax = 4.5
                    xLabels = 0

                    val format = DecimalFormat("0.00")
                    var i = 0
                    // Each cell gets its own series renderer, so onTick can recolor a single bar
                    // through getSeriesRendererAt(i); chart values are drawn with two decimals.
                    while (i < batteryCount) {
                        addXTextLabel(i.toDouble(), (i + 1).toString())
                        val seriesRenderer = XYSeriesRenderer().apply {
                            chartValuesFormat = format
                            this.color = getResources().getColor(ColorRes.p_uav_primary)
                            chartValuesTextAlign = Paint.Align.CENTER
                            isShowLegendItem = false
                            chartValuesTextSize = 22f
                            isDisplayChartValues = true
                        }
                        addSeriesRenderer(seriesRenderer)
                        i++
                    }
                }

                // batteryCount must not exceed 16, the length of seriesArray; each series starts
                // empty here and is filled on every tick below.
                dataset = XYMultipleSeriesDataset()
                for (i in 0 until batteryCount) {
                    seriesArray[i] = XYSeries(null)
                    dataset?.addSeries(seriesArray[i])
                }

                // The new chart view replaces whatever the container held, so a rebuild never
                // leaves the old chart alongside it.
                chartView = ChartFactory.getBarChartView(getContext(), dataset, renderer, BarChart.Type.STACKED)

                (findCachedView(ResourceIds.container_chart) as FrameLayout).removeAllViews()
                (findCachedView(ResourceIds.container_chart) as FrameLayout).addView(
                    chartView,
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                    )
                )

                // Set only after the view is attached; a change in cell count or onDestroyView
                // clears it again.
                chartInitialized = true
            }
            // Each entry is divided by 1000 below and must exist for every index under
            // modelSeries.
            val batteryVolts = telemetryBattery.cellVoltages
            // Shadows the field with the same value, since the field was just synced to
            // modelSeries above.
            val batteryCount = telemetryBattery.modelSeries
            // Every tick empties the dataset and each series and then re-adds them, so the chart
            // always holds exactly one point per cell from the current telemetry.
            dataset?.clear()
            for (i in 0 until batteryCount) {
                seriesArray[i]?.clear()
                val batteryVolt = batteryVolts[i] / 1000.0
                // Thresholds are checked low first: 3.40 gives the dangerous color, 3.60 the
                // warning color (above 3.5, at most 3.65), and 3.80 the primary color.
                val batteryColor = if (batteryVolt <= 3.5) {
                    ColorRes.p_uav_dangerous
                } else if (batteryVolt <= 3.65) {
                    ColorRes.p_uav_warning
                } else {
                    ColorRes.p_uav_primary
                }
                ContextCompat.getColor(ResourceUtils.contextRef.get()!!, batteryColor).also {
                    renderer?.getSeriesRendererAt(i)?.color = it
                }
                seriesArray[i]?.add(i.toDouble(), batteryVolt)
                dataset?.addSeries(seriesArray[i])
            }
            // Redraws the chart with the replaced points and colors.
            chartView?.invalidate()
            // Problems queried with code 1048577 drive the error banner: an empty list hides it,
            // otherwise the messages are joined with ", ", e.g. "A, B".
            val problems = uavModel.problemRepo.getProblems(1048577)
            if (problems.isEmpty()) {
                (findCachedView(ResourceIds.layout_error) as View).visibility = View.GONE
            } else {
                (findCachedView(ResourceIds.layout_error) as View).visibility = View.VISIBLE
                val builder = StringBuilder()
                for (j in problems.indices) {
                    builder.append(problems[j].message)
                    if (j < problems.size - 1) {
                        builder.append(", ")
                    }
                }
                (findCachedView(ResourceIds.layout_error) as View).findViewById<TextView>(ResourceIds.tv_message).text = builder.toString()
            }

            // Gets the same problem count for code 1048577 that reset reads through
            // getProblemCount.
            pageIndex = problems.size
        }
    }

    /**
     * Whether the page's settings may be edited: off while flying with a battery module.
     */
    private val editEnabled = java.util.concurrent.atomic.AtomicBoolean(true)

    private var dataset: XYMultipleSeriesDataset? = null
    private var renderer: XYMultipleSeriesRenderer? = null
    private var chartView: GraphicalView? = null
    private var chartInitialized: Boolean = false
    /**
     * Defaults to 12 until the first tick syncs it with modelSeries.
     */
    private var batteryCount: Int = 12
    /**
     * Fixed at 16 slots; the entries are reused across ticks and replaced on each chart rebuild.
     */
    private val seriesArray = arrayOfNulls<XYSeries>(16)

    /**
     * Null until the first lookup; onDestroyView empties it but does not null it.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Memoizes findViewById by id. A miss before the view exists, or for an absent id, returns
     * null without caching, so a later call tries again. Callers cast the result with as, so a
     * null result throws at the caller.
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var v = viewCache!![id]
        if (v == null) {
            v = this.view?.findViewById<View>(id) ?: return null
            viewCache!![id] = v
        }
        return v
    }


    override fun reset() {
        uav!!.let { uavModel ->
            pageIndex = uavModel.problemRepo.getProblemCount(1048577)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The health item is hidden once the view exists, and onTick never shows it again.
        super.onViewCreated(view, savedInstanceState)
        (findCachedView(ResourceIds.item_health) as TextSaoItem).visibility = View.GONE

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing both makes the first tick on a new view rebuild the chart into the new
        // container and look up fresh views, not ones from the destroyed hierarchy.
        chartInitialized = false
        viewCache?.clear()
    }

    private fun requestUnlockBattery(uav: Uav) {
        // Only the agree button leads to unlockBattery; no callback is set for declining.
        DialogFactory.INSTANCE.createYesNoDialog(ResUtils.getString(StringResources.p_uav_battery_unlock_agreement))
            .apply {
                iconResId = 0
                titleId = StringResources.p_uav_battery_unlock_agreement_title
                countdownSeconds = 20
                gravity = Gravity.LEFT
                noTextId = StringResources.p_uav_common_btn_disagree
                yesTextId = StringResources.p_uav_common_btn_agree
                yesCallback = { dialog ->
                    unlockBattery(uav)
                }
            }
            .showDialog(getParentFragmentManager())
    }

    private fun unlockBattery(uav: Uav) {
        val helper = BatteryUnlockHelper()
        // A new helper and task are created per call, including each retry from the auth handler
        // below.
        val singleTask = helper.unlockBattery(uav)

        // Both outcomes go through postToView before any dialog or toast is shown.
        singleTask.onSuccess { unlocked ->
            postToView {
                var s  =  ResUtils.getString(StringResources.p_uav_battery_unlock_success_message1)
                s += "\n" + ResUtils.getString(StringResources.p_uav_battery_unlock_success_message2)
                // The success dialog shows two messages joined by a newline.
                DialogFactory.INSTANCE.createSuccess(s).showDialog(getParentFragmentManager())
            }
        }

        singleTask.onError { error ->
            postToView {
                    if (error is AppException) {
                        val originalException = error.cause
                        // An ApiException cause goes to AuthErrorHandler. Its failure lambda
                        // toasts the generic failure text plus ErrorHandlers' text for the cause,
                        // and successAction retries the whole unlock with the same uav.
                        if (originalException is ApiException) {
                            AuthErrorHandler(getParentFragmentManager()) {
                                ToastUtil.showLongToast(ResUtils.getString(StringResources.p_uav_battery_unlock_failure_message1) + ", " + ErrorHandlers.handle(it.cause))
                            }.apply {
                                successAction = {
                                    unlockBattery(uav)
                                }
                            }.check(error)
                        } else {
                            val sB = StringBuilder()
                            sB.append(ResUtils.getString(StringResources.p_uav_battery_unlock_failure_message1))
                            sB.append(", ")
                            // Known codes map to specific strings, e.g. 3002 appends the
                            // no-network text; any other code appends error.message.
                            when (error.errorCode) {
                                3001 -> {
                                    sB.append(ResUtils.getString(StringResources.p_uav_battery_unlock_failure_code_1))
                                }
                                3501 -> {
                                    sB.append(ResUtils.getString(StringResources.p_uav_battery_unlock_failure_code_2))
                                }
                                3502 -> {
                                    sB.append(ResUtils.getString(StringResources.p_uav_battery_unlock_failure_code_3))
                                }
                                3504 -> {
                                    sB.append(ResUtils.getString(StringResources.p_uav_battery_unlock_failure_code_4))
                                }
                                3002 -> {
                                    sB.append(ResUtils.getString(StringResources.p_uav_service_error_no_network))
                                }
                                else -> {
                                    sB.append(error.message)
                                }
                            }
                            ToastUtil.showLongToast(sB.toString())
                        }
                    } else {
                        // Errors that are not AppException get only the generic failure text.
                        ToastUtil.showLongToast(ResUtils.getString(StringResources.p_uav_battery_unlock_failure_message1))
                    }
            }
        }
        // start() comes last, after both handlers are registered.
        singleTask.start()
    }

    companion object {
        const val DEFAULT_TAB_INDEX = 0
    }
}
