/*
 * Builds the spreading-options panel for a route, binding a dosage slider, a jet-volume percentage
 * slider, a distance slider and a distance switch to the spread settings of the route option.
 * routeContext must be assigned before setupView runs, because it is read there without any check.
 * The dosage slider's limits come from updateDosageRange, which uses one of two formulas depending
 * on whether a spread distance is set. Enabling the distance or moving its slider starts a
 * control-point correction task instead of updating the range directly. Close and granule taps go
 * through a small index-based click listener.
 */
package app.route.spread

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import app.info.version.Version
import app.task.LambdaSingleTask
import app.ui.fragment.BaseLayoutFragment
import app.geo.coordinates.kit.KitUtil
import app.uav.model.Uav
import app.uav.resource.LayoutIds
import app.uav.resource.ResourceIds
import app.uav.resource.StringResources
import app.uav.route.planning.UnitFormatter
import app.unit.AreaUnits
import app.util.NumberFormats as FloatFormat
import callback.ui.ItemCallback
import com.ralranix.agri.common.executor.SingleTask
import com.ralranix.agri.operation.uav.p.component.route.model.StandardRoute
import com.ralranix.agri.operation.uav.p.component.route.model.build.RouteProject
import com.ralranix.agri.operation.uav.p.view.SeekBarAdvancedView
import java.util.Objects
import app.geo2.GeoPoint2
import com.ralranix.agri.operation.uav.p.component.route.drawer.standard.v2.CorrectControlPointCalculation
import com.ralranix.agri.operation.uav.p.component.route.drawer.standard.v2.CorrectControlPointUpdate

import es.dmoral.toasty.Toasty
class SpreadOptionFragment : BaseLayoutFragment() {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so the host
     * must set it before the view is built.
     */
    lateinit var routeContext: RouteProject

    /**
     * Receives onItem(0, null) after each dosage or jet-volume change; distance changes do not
     * call it, and a null value means nobody is told.
     */
    var changeListener: ItemCallback<*>? = null

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        val uav = routeContext.uav
        val option = routeContext.option as StandardRoute.Option
        // the distance option is offered only for hardware version 2.2.0 of module 25
        val module = uav.deviceInfo.findPointByType(25)
        // A missing module gives null, which never equals the parsed version, so the distance row
        // then stays in its layout default state.
        if (module?.hardwareVersion == Version.parseToLong("2.2.0")) {
            val route = routeContext.route
            if (route != null) {
                val llDistance = requireView().findViewById<LinearLayout>(ResourceIds.ll_distance)
                llDistance.visibility = View.VISIBLE
                // With no rollers the distance is forced to 0, so the switch set near the end of
                // setupView starts unchecked and also stays disabled.
                if (uav.spreadData.rollerNumber == 0) {
                    option.spread.distance = 0.0
                    val swDistance = requireView().findViewById<SwitchCompat>(ResourceIds.sw_distance)
                    swDistance.isEnabled = false
                    // The toast is shown only when the string resolves; a null KitUtil.application
                    // throws with the given message instead.
                    getString(StringResources.p_uav_route_spread_no_calibration)?.let {
                        val application = Objects.requireNonNull(KitUtil.application, "KitUtil must preDeploy!")
                        Toasty.error(application, it, 2000).show()
                    }
                }
            }
        }


        view.findViewById<ImageButton>(ResourceIds.btn_close).setOnClickListener(SpreadOptionFragment.SpreadClickListener(0, this))

        // Hectare units move the dosage slider in 0.1 steps, and any other area unit moves it in
        // whole steps.
        val stepValue = if (AreaUnits.getDefault().symbol == AreaUnits.hectare.symbol) 0.1 else 1.0
        view.findViewById<SeekBarAdvancedView>(ResourceIds.sb_dosage).step = stepValue

        // The slider holds display-unit values: formatValue and onValueChanged both convert back
        // to base yield, and only the base value is stored in option.spread.dosage.
        view.findViewById<SeekBarAdvancedView>(ResourceIds.sb_dosage).unitText = UnitFormatter.YIELD.getYieldUnitLabel()
        view.findViewById<SeekBarAdvancedView>(ResourceIds.sb_dosage).listener = object : SeekBarAdvancedView.ValueListener {
            override fun onValueConfirmed(value: Double) {

            }

            override fun formatValue(value: Double): String {
                val yieldValue = UnitFormatter.YIELD.toBaseYield(value)
                return UnitFormatter.YieldFormatter.YieldValue(yieldValue).toString()
            }

            override fun onValueChanged(value: Double) {
                option.spread.dosage = UnitFormatter.YIELD.toBaseYield(value)
                changeListener?.onItem(0, null)
            }
        }
        // The range is computed here, before the distance switch is wired, so it uses the distance
        // as loaded or as zeroed above.
        updateDosageRange(uav, option)

        // Jet volume runs from 21 to 100 percent in steps of 1 and is stored as shown, with no
        // unit conversion.
        view.findViewById<SeekBarAdvancedView>(ResourceIds.sb_speed).max = 100.0
        view.findViewById<SeekBarAdvancedView>(ResourceIds.sb_speed).min = 21.0
        view.findViewById<SeekBarAdvancedView>(ResourceIds.sb_speed).step = 1.0
        view.findViewById<SeekBarAdvancedView>(ResourceIds.sb_speed).unitText = "%"
        view.findViewById<SeekBarAdvancedView>(ResourceIds.sb_speed).listener = object : SeekBarAdvancedView.ValueListener {
            override fun onValueConfirmed(value: Double) {

            }

            override fun formatValue(value: Double): String {
                return FloatFormat.f1(value)
            }

            override fun onValueChanged(value: Double) {
                option.spread.jetVolume = value
                changeListener?.onItem(0, null)
            }
        }
        view.findViewById<SeekBarAdvancedView>(ResourceIds.sb_speed).value = option.spread.jetVolume

        view.findViewById<SwitchCompat>(ResourceIds.sw_distance).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                // Turning the switch on copies the distance slider's current value into the option
                // and starts a correction. Turning it off zeroes the distance and recomputes the
                // range with the motor-flow formula.
                if (isChecked) {
                    view.findViewById<ConstraintLayout>(ResourceIds.opt_distance).visibility = View.VISIBLE
                    val value = view.findViewById<SeekBarAdvancedView>(ResourceIds.sb_distance).value
                    option.spread.distance = value
                    correctControlPoint(value, option)
                } else {
                    option.spread.distance = 0.0
                    view.findViewById<ConstraintLayout>(ResourceIds.opt_distance).visibility = View.INVISIBLE
                    updateDosageRange(uav, option)
                }
            }
        })

        // The distance is picked in whole metres from 1 to 5, which matches formatValue truncating
        // to an integer.
        view.findViewById<SeekBarAdvancedView>(ResourceIds.sb_distance).max = 5.0
        view.findViewById<SeekBarAdvancedView>(ResourceIds.sb_distance).min = 1.0
        view.findViewById<SeekBarAdvancedView>(ResourceIds.sb_distance).step = 1.0
        view.findViewById<SeekBarAdvancedView>(ResourceIds.sb_distance).unitText = "m"

        view.findViewById<SeekBarAdvancedView>(ResourceIds.sb_distance).listener = object : SeekBarAdvancedView.ValueListener {
            override fun onValueConfirmed(value: Double) {

            }

            override fun formatValue(value: Double): String {
                return value.toInt().toString()
            }

            override fun onValueChanged(value: Double) {
                option.spread.distance = value

                correctControlPoint(value, option)
            }
        }
        view.findViewById<SeekBarAdvancedView>(ResourceIds.sb_distance).value = option.spread.distance

        // The change listener is registered before this, so if the checked state changes here it
        // runs; a stored positive distance therefore starts a correction as soon as the panel
        // opens.
        view.findViewById<SwitchCompat>(ResourceIds.sw_distance).isChecked = option.spread.distance > 0

        view.findViewById<FrameLayout>(ResourceIds.opt_granule).setOnClickListener(SpreadOptionFragment.SpreadClickListener(1, this))

        // The granule row only shows the stored name; its tap listener below has no action.
        view.findViewById<TextView>(ResourceIds.tv_granule).text = option.spread.granuleName

    }

    /**
     * Sets the dosage slider's min, max and current value from either motor flow or groove data,
     * leaving both bounds at 0 when the distance branch has no route.
     */
    fun updateDosageRange(
            uav: Uav,
            option: StandardRoute.Option
    ) {
        var min: Double = 0.0
        var max: Double = 0.0

        // With no distance the bounds are flow per second over coverage per second; for example,
        // motorFlowMax 1200, width 5 and speed 4 give 1200 / 60 / 20 = 1.0.
        if (option.spread.distance == 0.0) {
            val maxValue = uav.spreadData.motorFlowMax
            val minValue = uav.spreadData.motorFlowMin

            val unit = option.sprayWidth * option.speed
            max = maxValue / 60.0 / unit
            min = minValue / 60.0 / unit

        } else {
            val route = routeContext.route
            if (route != null) {
                // With a distance, total = point count × groove dosage; for example, 10 points ×
                // 0.5 = 5, with 2 rollers giving 2.5 and speed 5 giving 2 / 5 × 5 = 2.0. The
                // larger result becomes the max and the smaller the min, each divided by the area.
                val count = option.spread.contortPoints.size
                val once = uav.spreadData.grooveDosage
                val roller = uav.spreadData.rollerNumber
                val minSpeed = option.speed

                val total = count * once
                val rollerDosage = (total / roller) * 1.0
                val speedDosage = 2 / minSpeed * total
                // dosage spread over the route area in the default area unit
                val area = route.summary.getDouble("area_size", 0.0) * AreaUnits.getDefault().factor
                // Dividing by area / factor cancels the factor applied to area just above, so both
                // bounds are divided by the raw area_size from the summary.
                max = Math.max(rollerDosage, speedDosage) / (area / AreaUnits.getDefault().factor)
                min = Math.min(rollerDosage, speedDosage) / (area / AreaUnits.getDefault().factor)
                val maxNativeDosage = UnitFormatter.YIELD.toDisplayYield(max)
                val minNativeDosage = UnitFormatter.YIELD.toDisplayYield(min)

            }
        }
        // This needs a live fragment view; once the view is gone, for example when a task
        // callback arrives late, the sliders are left alone.
        if (view == null) return
        // The bounds and the stored dosage are in base units and are converted to display units
        // here, mirroring the conversion in the dosage listener.
        view!!.findViewById<SeekBarAdvancedView>(ResourceIds.sb_dosage).max = UnitFormatter.YIELD.toDisplayYield(max)
        view!!.findViewById<SeekBarAdvancedView>(ResourceIds.sb_dosage).min = UnitFormatter.YIELD.toDisplayYield(min)
        view!!.findViewById<SeekBarAdvancedView>(ResourceIds.sb_dosage).value = UnitFormatter.YIELD.toDisplayYield(option.spread.dosage)

    }

    override fun getLayoutResId() =
            LayoutIds.p_uav_dialog_route_option_standard_spread

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun correctControlPoint(distance: Double, option: StandardRoute.Option) {
        // Control points are corrected through a SingleTask: on success they are stored and the
        // dosage range follows them; on failure the range is recomputed from the old ones.
        val task: SingleTask<List<GeoPoint2>> = LambdaSingleTask(CorrectControlPointCalculation(this, distance))
        task.onSuccess(CorrectControlPointUpdate(this, option))
        task.onError { updateDosageRange(routeContext.uav, option) }
        task.start()
    }

    /**
     * Maps a fixed index to an action; the fragment is held as Any and cast back when the close
     * index is tapped.
     */
    private class SpreadClickListener : View.OnClickListener {
        private val index: Int
        private val target: Any

        internal constructor(index: Int, target: SpreadOptionFragment) {
            this.index = index
            this.target = target
        }

        override fun onClick(view: View) {
            // Index 0 calls dismiss() on the fragment, index 1 does nothing, and any other index throws.
            when (index) {
                0 -> (this.target as SpreadOptionFragment).dismiss()
                1 -> {
                    // the granule option has no action
                }
                else -> throw NullPointerException()
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
