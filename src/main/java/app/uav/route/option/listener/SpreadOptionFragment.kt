/*
 * Edits the spread settings of a vector route: a dosage slider, a jetVolume slider shown as a
 * percentage, and the granule name. The dosage bounds come from the UAV's motor flow limits
 * divided by 60 and by the route's spray width times speed, then converted to the display yield
 * unit. Each slider change is written into the option's spread and reported to listener with
 * ACTION_CHANGED. routeContext must be set before view setup, and its option must be a
 * VectorRoute.Option or the cast throws ClassCastException. Clicks on the close button and the
 * granule row go through ClickHandler, keyed by a kind number.
 */
package app.uav.route.option.listener

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.annotation.LayoutRes
import app.ui.fragment.BaseLayoutFragment
import app.uav.resource.LayoutIds
import app.uav.resource.ResourceIds
import app.uav.route.planning.UnitFormatter
import app.unit.AreaUnit
import app.unit.AreaUnits
import app.util.NumberFormats
import callback.ui.ItemCallback
import com.ralranix.agri.operation.uav.p.component.route.model.VectorRoute
import com.ralranix.agri.operation.uav.p.component.route.model.build.RouteProject
import com.ralranix.agri.operation.uav.p.view.SeekBarAdvancedView

class SpreadOptionFragment : BaseLayoutFragment() {
    var listener: ItemCallback<*>? = null
    lateinit var routeContext: RouteProject
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    @LayoutRes
    override fun getLayoutResId(): Int =LayoutIds.p_uav_dialog_route_option_standard_spread

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        // Kind 0 is the close button, which dismisses this fragment.
        requireView().findViewById<ImageButton>(ResourceIds.btn_close).setOnClickListener(ClickHandler(0, this))

        val uav = routeContext.uav
        val vectorOption = routeContext.option as VectorRoute.Option
        val unitFormatter:AreaUnit = AreaUnits.getDefault()
        val haUnit = AreaUnits.hectare
        // Hectare as the default area unit gives finer 0.1 steps; any other unit steps by 1.0.
        val step =  if (unitFormatter.symbol == haUnit.symbol) 0.1 else 1.0
        val sb_dosage = ResourceIds.sb_dosage
        requireView().findViewById<SeekBarAdvancedView>(sb_dosage).step = step

        requireView().findViewById<SeekBarAdvancedView>(sb_dosage).unitText = UnitFormatter.YIELD.yieldUnitLabel

        requireView().findViewById<SeekBarAdvancedView>(sb_dosage).listener =  object : SeekBarAdvancedView.ValueListener {

            override fun onValueChanged(value: Double) {
                // The slider works in display units, so each change is converted back to the base
                // yield unit before it is stored.
                vectorOption.spread.dosage = UnitFormatter.YIELD.toBaseYield(value)
                listener?.onItem(ACTION_CHANGED, null)
            }

            override fun onValueConfirmed(value: Double) {
            }

            override fun formatValue(value: Double): String {
                // formatValue receives a display value. It is converted to base and wrapped in
                // YieldValue, which produces the text.
                return UnitFormatter.YieldFormatter.YieldValue(UnitFormatter.YIELD.toBaseYield(value)).toString()
            }
        }

        // 计算用量范围
        run {
            val max1 = uav.spreadData.motorFlowMax
            val min1 = uav.spreadData.motorFlowMin
            val sprayWidth = vectorOption.sprayWidth
            val speed = vectorOption.speed
            // For example, motorFlowMax 120, sprayWidth 5 and speed 4 give 120 / 60 / (5 * 4) =
            // 0.1 in base yield units. The minimum is derived the same way from motorFlowMin.
            val yieldMax:Double = (max1 / 60.0 / (sprayWidth * speed))
            val yieldMin:Double = min1 / 60.0 / (sprayWidth * speed)
            // The Pair holds (max, min) in that order, so component1 feeds the slider max and
            // component2 the min.
            val range = Pair(yieldMax,yieldMin)
            val component1 = range.component1()
            val component2 = range.component2()
            UnitFormatter.YIELD.toDisplayYield(component1)
            UnitFormatter.YIELD.toDisplayYield(component2)
            requireView().findViewById<SeekBarAdvancedView>(sb_dosage).max = UnitFormatter.YIELD.toDisplayYield(component1)
            requireView().findViewById<SeekBarAdvancedView>(sb_dosage).min = UnitFormatter.YIELD.toDisplayYield(component2)
            val dosage =
                UnitFormatter.YIELD.toDisplayYield(vectorOption.spread.dosage)
            // Shows the stored dosage converted to the display unit, after the bounds above have
            // been set.
            requireView().findViewById<SeekBarAdvancedView>(sb_dosage).value = dosage
            requireView().findViewById<SeekBarAdvancedView>(sb_dosage).invalidate()
        }

        val sb_speed = ResourceIds.sb_speed
        // The jetVolume slider spans 21 to 100 in whole steps, and its value is stored without
        // conversion.
        requireView().findViewById<SeekBarAdvancedView>(sb_speed).max = 100.0
        requireView().findViewById<SeekBarAdvancedView>(sb_speed).min = 21.0
        requireView().findViewById<SeekBarAdvancedView>(sb_speed).step = 1.0
        requireView().findViewById<SeekBarAdvancedView>(sb_speed).unitText = "%"
        requireView().findViewById<SeekBarAdvancedView>(sb_speed).listener = object : SeekBarAdvancedView.ValueListener {
            override fun onValueChanged(value: Double) {
                vectorOption.spread.jetVolume = value
                listener?.onItem(ACTION_CHANGED, null)
            }

            override fun formatValue(value: Double): String {
                return NumberFormats.formatOneDecimal(value)
            }

            override fun onValueConfirmed(value: Double) {
            }
        }

        val setting = vectorOption.spread
        requireView().findViewById<SeekBarAdvancedView>(sb_speed).value = setting.jetVolume

        run {
            // Kind 1 is the granule row, whose handler performs no action.
            requireView().findViewById<FrameLayout>(ResourceIds.opt_granule).setOnClickListener(ClickHandler(1, this))
        }


        val textview = requireView().findViewById<TextView>(ResourceIds.tv_granule)
        textview.setText(setting.granuleName)
    }

    /**
     * Holds a kind number and the owning fragment as an untyped value, and casts the value back to
     * SpreadOptionFragment on click.
     */
    private class ClickHandler : View.OnClickListener {
        // 0: close button, 1: granule option
        private val kindId: Int

        constructor(arg:Int, v:Any) : super() {
            kindId = arg
            value = v
        }

        override fun onClick(view: View) {
            // Kind 0 dismisses the fragment, kind 1 only casts, and any other kind throws
            // NullPointerException.
            if (kindId != 0) {
                if (kindId != 1) throw NullPointerException()
                // The granule option has no action.
                value as SpreadOptionFragment
            } else {
                (value as SpreadOptionFragment).dismiss()
            }

        }

        private val value: Any
    }


    override fun afterViewSetup() {
    }

    override fun onStart() {
        super.onStart()

    }

    companion object {
        /**
         * Action code sent with every dosage or jetVolume change.
         */
        const val ACTION_CHANGED = 0
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
