package com.ralranix.agri.operation.uav.p.component.route.drawer.spiral.v2

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.ResUtils
import app.ui.fragment.BaseLayoutFragment
import app.ui.menu.BottomSheetBuilder
import app.ui.menu.TextMenuItem
import app.uav.option.OptionItem
import app.uav.option.OptionItemProvider
import app.uav.option.spiral.SpiralModeMenuListener
import app.uav.option.spiral.TerrainSpeedSelector
import app.uav.resource.DrawableIds
import app.uav.resource.StringResources
import app.unit.LengthUnits
import app.unit.SpeedUnits
import app.util.NumberFormats
import callback.ui.ItemCallback
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ralranix.agri.operation.uav.p.R
import com.ralranix.agri.operation.uav.p.base.model.uav.util.UavParams
import com.ralranix.agri.operation.uav.p.component.route.model.SpiralRoute
import com.ralranix.agri.operation.uav.p.component.route.model.build.RouteProject
import com.ralranix.agri.operation.uav.p.view.SeekBarAdvancedView

/**
 * Flight options of a spiral route: optionType 1 edits the speed and the spiral mode (screw or
 * hover), 2 the height and the terrain climb speed. Every change is written into the project's
 * option and reported through valueChangedListener as onItem(0, null).
 */
class SpiralRouteFlightOptionDialog : BaseLayoutFragment() {

    @JvmField var valueChangedListener: ItemCallback<*>? = null
    lateinit var project: RouteProject
    var optionType = 0

    val option: SpiralRoute.Option get() = project.option as SpiralRoute.Option

    override fun getLayoutResId(): Int = R.layout.p_uav_dialog_route_option_spiral_flight

    fun setOnValueChangedListener(listener: ItemCallback<*>) {
        valueChangedListener = listener
    }

    fun findCachedView(id: Int): View? = view?.findViewById(id)

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        view.findViewById<ImageButton>(R.id.btn_close).setOnClickListener { dismiss() }
        view.findViewById<View>(R.id.opt_speed).visibility = if (optionType == 1) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.opt_spiral_mode).visibility = if (optionType == 1) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.opt_height).visibility = if (optionType == 2) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.opt_terrain_dsm_level).visibility = if (optionType == 2) View.VISIBLE else View.GONE

        bindSeekBar(view.findViewById(R.id.sb_speed), UavParams.getMinSpeed(), UavParams.getMaxSpeed(option),
            SpeedUnits.getDefault().symbol, option.speed) { option.speed = it }
        bindSeekBar(view.findViewById(R.id.sb_height), UavParams.getMinHeight(option.terrain.mode),
            UavParams.getMaxHeight(project.uav, option.terrain.mode), LengthUnits.getDefault().symbol, option.height) { option.height = it }

        updateModeText()
        view.findViewById<FrameLayout>(R.id.opt_spiral_mode).setOnClickListener {
            val menu = BottomSheetBuilder(requireContext())
            menu.addItem(TextMenuItem(requireContext(), 1, ResUtils.getString(StringResources.p_uav_route_option_spiral_mode_screw)))
            menu.addItem(TextMenuItem(requireContext(), 2, ResUtils.getString(StringResources.p_uav_route_option_spiral_mode_hover)))
            menu.itemClickListener = SpiralModeMenuListener(this, option)
            menu.build().show()
        }

        val low = ResUtils.getString(StringResources.p_uav_common_low)
        val mid = ResUtils.getString(StringResources.p_uav_common_mid)
        val high = ResUtils.getString(StringResources.p_uav_common_high)
        view.findViewById<TextView>(R.id.tv_terrain_digital_level).text = when {
            option.terrain.dsmClimbSpeed > 1.5 -> high
            option.terrain.dsmClimbSpeed > 1.0 -> mid
            else -> low
        }
        view.findViewById<FrameLayout>(R.id.opt_terrain_dsm_level).setOnClickListener {
            val sheet = BottomSheetDialog(requireContext(), 0)
            val provider = OptionItemProvider()
            provider.setNewData(listOf(
                OptionItem(0, low, "", DrawableIds.p_uav_ic_figure_sonar_level_1, 1),
                OptionItem(0, mid, "", DrawableIds.p_uav_ic_figure_sonar_level_2, 1),
                OptionItem(0, high, "", DrawableIds.p_uav_ic_figure_sonar_level_2, 1)))
            provider.setOnItemClickListener(TerrainSpeedSelector(this, mid, low, high, option, sheet))
            val list = RecyclerView(requireContext())
            list.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            list.layoutManager = LinearLayoutManager(context)
            list.adapter = provider
            sheet.setContentView(list)
            sheet.show()
        }
    }

    private fun bindSeekBar(bar: SeekBarAdvancedView, min: Double, max: Double, unit: String, value: Double, set: (Double) -> Unit) {
        bar.max = max
        bar.min = min
        bar.step = 0.1
        bar.setUnitText(unit)
        bar.listener = object : SeekBarAdvancedView.ValueListener {
            override fun onValueChanged(value: Double) {
                set(value)
                valueChangedListener?.onItem(0, null)
            }

            override fun onValueConfirmed(value: Double) {
            }

            override fun formatValue(value: Double): String = NumberFormats.formatOneDecimal(value)
        }
        bar.value = value
    }

    /** Shows the option's spiral mode: hover (1) or screw (0). */
    fun updateModeText() {
        findCachedView(R.id.tv_spiral_mode)?.let {
            (it as TextView).text = ResUtils.getString(
                if (option.spiralMode == SpiralRoute.Option.MODE_HOVER) StringResources.p_uav_route_option_spiral_mode_hover
                else StringResources.p_uav_route_option_spiral_mode_screw)
        }
    }
}
