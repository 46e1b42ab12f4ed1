/*
 * Shows a route's flight settings (speed, height, terrain mode and its sensitivity, obstacle
 * avoidance, height protection) and writes each edit straight into the shared
 * StandardRoute.Option. The owner must set option, uav, optionType and, through setRouteContext,
 * project before they are read: setupView reads option and uav, and the obstacle-avoid handler
 * reads project. setupView seeds the sliders, labels and switches from option, afterViewSetup
 * wires the click handlers, and onStart shows only the group that optionType selects. Slider,
 * switch and terrain-mode edits end by calling valueChangedListener with item 0 and a null
 * payload.
 */
package com.ralranix.agri.operation.uav.p.component.route.drawer.standard.v2

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import callback.ui.ItemCallback
import app.common.ResUtils
import app.geo.coordinates.ResourceUtils
import app.geo.coordinates.kit.KitUtil
import app.info.version.Version
import app.route.builder.clampSprayDosage
import app.route.builder.clampOptionToUav
import app.route.spread.DosageSelectListener
import app.route.spread.RadarLevelListener
import app.uav.model.Uav
import app.uav.option.OptionItem
import app.uav.option.OptionItemProvider
import app.uav.resource.DrawableIds
import app.uav.resource.LayoutIds
import app.uav.resource.ResourceIds
import app.uav.resource.StringResources
import app.uav.route.planning.RouteOptionDialog
import app.ui.fragment.BaseLayoutFragment
import app.unit.LengthUnits
import app.unit.SpeedUnits
import app.util.NumberFormats as FloatFormat

import com.ralranix.agri.operation.uav.p.base.model.uav.util.UavParams
import com.ralranix.agri.operation.uav.p.component.route.model.StandardRoute
import com.ralranix.agri.operation.uav.p.component.route.model.build.RouteProject
import com.ralranix.agri.operation.uav.p.view.SeekBarAdvancedView

import java.util.Objects

import es.dmoral.toasty.Toasty

import com.google.android.material.bottomsheet.BottomSheetDialog
class StandardRouteOptionDialogFlight : BaseLayoutFragment() {

    companion object {
        /**
         * Passed as the close button's OptionClickListener index; index 0 maps to owner.dismiss().
         */
        const val DEFAULT_VALUE = 0
    }

    /**
     * Read only by the obstacle-avoid handler, which passes its limit to clampOptionToUav; reading
     * it before setRouteContext throws UninitializedPropertyAccessException.
     */
    lateinit var project: RouteProject

    /**
     * Mutated in place by every control here, so the owner sees edits without copying anything
     * back.
     */
    lateinit var option: StandardRoute.Option

    lateinit var uav: Uav

    /**
     * Selects the visible group in updateOptionVisibility: 1 shows speed and obstacle avoidance, 2
     * shows height and terrain rows, and any other value leaves every option row hidden.
     */
    var optionType = 0

    /**
     * Public read, private write; OptionClickListener reads it through owner to report
     * obstacle-avoid changes.
     */
    var valueChangedListener: ItemCallback<*>? = null
        private set

    fun setOnValueChangedListener(onValueChangedListener: ItemCallback<*>) {
        valueChangedListener = onValueChangedListener
    }

    fun setRouteContext(routeContext: RouteProject) {
        project = routeContext
    }

    /**
     * Runs after the view exists, so requireView succeeds, and reapplies visibility each time the
     * fragment starts.
     */
    override fun onStart() {
        super.onStart()
        updateOptionVisibility()
    }

    /**
     * Also called after the terrain-mode dialog closes, so row visibility and the mode label
     * follow option.terrain.mode.
     */
    fun updateOptionVisibility() {
        // Every row is hidden first so that a row shown for an earlier optionType or terrain mode
        // does not stay visible.
        requireView()
            .findViewById<ConstraintLayout>(ResourceIds.opt_speed)
            .visibility = View.GONE
        requireView()
            .findViewById<FrameLayout>(ResourceIds.opt_auto_obstacle_avoid)
            .visibility = View.GONE
        requireView()
            .findViewById<ConstraintLayout>(ResourceIds.opt_height)
            .visibility = View.GONE
        requireView()
            .findViewById<FrameLayout>(ResourceIds.opt_terrain_mode)
            .visibility = View.GONE
        requireView()
            .findViewById<FrameLayout>(ResourceIds.opt_terrain_radar_level)
            .visibility = View.GONE
        requireView()
            .findViewById<FrameLayout>(ResourceIds.opt_terrain_dsm_level)
            .visibility = View.GONE
        requireView()
            .findViewById<FrameLayout>(ResourceIds.opt_height_protection)
            .visibility = View.GONE
        when (optionType) {
            1 -> {
                requireView().findViewById<ConstraintLayout>(ResourceIds.opt_speed).visibility =
                    View.VISIBLE
                requireView().findViewById<FrameLayout>(ResourceIds.opt_auto_obstacle_avoid).visibility =
                    View.VISIBLE
            }
            2 -> {
                requireView().findViewById<ConstraintLayout>(ResourceIds.opt_height).visibility =
                    View.VISIBLE
                requireView().findViewById<FrameLayout>(ResourceIds.opt_terrain_mode).visibility =
                    View.VISIBLE
                // Mode 0 shows neither level row because both were hidden above; for example,
                // switching from mode 1 to 0 hides the radar row.
                when (option.terrain.mode) {
                    1 -> {
                        requireView().findViewById<FrameLayout>(ResourceIds.opt_terrain_radar_level).visibility =
                            View.VISIBLE
                        requireView().findViewById<FrameLayout>(ResourceIds.opt_terrain_dsm_level).visibility =
                            View.GONE
                    }
                    2 -> {
                        requireView().findViewById<FrameLayout>(ResourceIds.opt_terrain_radar_level).visibility =
                            View.GONE
                        requireView().findViewById<FrameLayout>(ResourceIds.opt_terrain_dsm_level).visibility =
                            View.VISIBLE
                    }
                }
                // Height protection is shown only when module 1 runs version 1.82.0 or newer
                val module = uav.deviceInfo.findPointByType(1)
                requireView().findViewById<FrameLayout>(ResourceIds.opt_height_protection).visibility =
                    if (module != null && module.firmwareVersion >= Version.parseToLong("1.82.0")
                    ) View.VISIBLE else View.GONE
            }
        }
        // Repeats the label logic from setupView so the text refreshes after the mode changes; an
        // unknown mode such as 3 shows "(3)".
        requireView().findViewById<TextView>(ResourceIds.tv_terrain_mode).text =
            when (option.terrain.mode) {
                0 -> {
                    ResourceUtils.resources.getString(StringResources.p_uav_dissable)
                }
                1 -> {
                    ResourceUtils.resources.getString(StringResources.p_uav_tf)
                }
                2 -> {
                    ResUtils.getString(StringResources.p_uav_0228_279)
                }
                else -> "(${option.terrain.mode})"
            }
    }

    override fun getLayoutResId() = LayoutIds.p_uav_fragment_route_option_standard_flight

    /**
     * Uses option and uav, so both must be set before the fragment's view is created.
     */
    override fun setupView(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<SeekBarAdvancedView>(ResourceIds.sb_speed).apply {
            // The speed ceiling depends on option, which is why the obstacle-avoid handler
            // recomputes it after changing option.
            this.max = UavParams.getMaxSpeed(option)
            this.min = UavParams.getMinSpeed()
            this.step = 0.1
            this.setUnitText(SpeedUnits.getDefault().symbol)
            this.setListener(object : SeekBarAdvancedView.ValueListener {
                override fun formatValue(value: Double): String {
                    return FloatFormat.f1(value)
                }

                override fun onValueChanged(value: Double) {
                    option.speed = value
                    // Open-all spraying only stays on at speeds up to 2.0
                    option.sprayOpenAll = option.sprayOpenAll and (option.speed <= 2.0)
                    // Runs after the speed change, so the dosage is clamped against the new speed
                    // and the uav's spray profile.
                    clampSprayDosage(uav.sprayData.getProfile(), option)
                    valueChangedListener?.onItem(0, null)
                }

                override fun onValueConfirmed(value: Double) {}

            })
            // Applied after the listener is installed.
            this.setValue(option.speed)
        }

        requireView().findViewById<SeekBarAdvancedView>(ResourceIds.sb_height).apply {
            // Both bounds depend on terrain.mode, and the terrain-mode dialog callback recomputes
            // them when the mode changes.
            this.max = UavParams.getMaxHeight(uav, option.terrain.mode)
            this.min = UavParams.getMinHeight(option.terrain.mode)
            this.step = 0.1
            this.setUnitText(LengthUnits.getDefault().symbol)
            this.setListener(object : SeekBarAdvancedView.ValueListener {
                override fun formatValue(value: Double): String {
                    return FloatFormat.f1(value)
                }

                override fun onValueChanged(value: Double) {
                    option.height = value
                    valueChangedListener?.onItem(0, null)
                }

                override fun onValueConfirmed(value: Double) {}

            })
            this.setValue(option.height)
        }
        requireView().findViewById<TextView>(ResourceIds.tv_terrain_mode).text = when (option.terrain.mode) {
            0 -> ResourceUtils.resources.getString(StringResources.p_uav_dissable)
            1 -> ResourceUtils.resources.getString(StringResources.p_uav_tf)
            2 -> ResUtils.getString(StringResources.p_uav_0228_279)
            else -> "(${option.terrain.mode})"
        }
        requireView().findViewById<TextView>(ResourceIds.tv_terrain_level).text =
            getRadarLevelText(option.terrain.radarLevel)
        // Thresholds are strict: 2.0 shows high, 1.5 shows mid, 1.0 and below show low, each
        // followed by the raw climb speed in parentheses, e.g. "(1.5)".
        requireView().findViewById<TextView>(ResourceIds.tv_terrain_digital_level).text =
            when {
                option.terrain.dsmClimbSpeed > 1.5 -> ResUtils.getString(
                    StringResources.p_uav_common_high
                ) + "(" + option.terrain.dsmClimbSpeed + ")"
                option.terrain.dsmClimbSpeed > 1.0 -> ResUtils.getString(
                    StringResources.p_uav_common_mid
                ) + "(" + option.terrain.dsmClimbSpeed + ")"
                else -> ResUtils.getString(StringResources.p_uav_common_low) + "(" + option.terrain.dsmClimbSpeed + ")"
            }

        // Only the initial state is set here; the click handler that writes it back is an
        // OptionClickListener with index 3, attached in afterViewSetup.
        requireView().findViewById<SwitchCompat>(ResourceIds.sw_auto_obstacle_avoid)
            .isChecked = option.autoObstacleAvoid
        requireView().findViewById<SwitchCompat>(ResourceIds.sw_height_protection).apply {
            isChecked = option.heightProtectionEnabled
            // A click listener fires after the switch has toggled, so isChecked already holds the
            // new state when it is copied into option.
            setOnClickListener {
                option.heightProtectionEnabled =
                    requireView().findViewById<SwitchCompat>(ResourceIds.sw_height_protection).isChecked
                valueChangedListener?.onItem(0, null)
            }
        }
    }

    /**
     * Attaches the handlers after setupView has filled the view, and each one acts through this
     * fragment's option and uav.
     */
    override fun afterViewSetup() {
        requireView().findViewById<ImageButton>(ResourceIds.btn_close)
            .setOnClickListener(OptionClickListener(DEFAULT_VALUE, this))

        requireView().findViewById<FrameLayout>(ResourceIds.opt_terrain_mode)
            .setOnClickListener {
                // The last argument reports whether the uav holds a recent point of type 1 at
                // version 1.84.0 or newer; the trailing lambda runs after the dialog finishes with
                // option.
                RouteOptionDialog.INSTANCE.showRouteOptionDialog(
                    requireContext(),
                    option,
                    true,
                    uav.deviceInfo.hasRecentPointOfType(1,
                        Version.parseToLong("1.84.0"))
                ) {
                    // The height bounds depend on the terrain mode, so they are reset before the
                    // slider's current value is copied back into option.height.
                    with(ResourceIds.sb_height) {
                        requireView().findViewById<SeekBarAdvancedView>(this)
                            .max = UavParams.getMaxHeight(uav, option.terrain.mode)
                        requireView().findViewById<SeekBarAdvancedView>(this)
                            .min = UavParams.getMinHeight(option.terrain.mode)
                        option.height =
                            requireView().findViewById<SeekBarAdvancedView>(this).getValue()
                    }
                    updateOptionVisibility()
                    // Mode 2 also turns on terrain following for the start and go-home legs and
                    // shows a short toast with 500 as its duration argument.
                    if (option.terrain.mode == 2) {
                        option.start.terrainEnabled = true
                        option.goHome.terrainEnabled = true
                        val message: String? = getResources().getString(StringResources.p_uav_switch_dsm_tracing)
                        if (message != null) {
                            // Throws NullPointerException with this message if KitUtil.app has not
                            // been set.
                            val app = Objects.requireNonNull(KitUtil.app, "KitUtil must preDeploy!")
                            Toasty.normal(app, message, 500).show()
                        }
                    }
                    valueChangedListener?.onItem(0, null)
                }
            }
        // Indexes 1 and 2 open bottom-sheet pickers for the radar and DSM levels; index 3 applies
        // the obstacle-avoid switch.
        requireView().findViewById<FrameLayout>(ResourceIds.opt_terrain_radar_level)
            .setOnClickListener(OptionClickListener(1, this))
        requireView().findViewById<FrameLayout>(ResourceIds.opt_terrain_dsm_level)
            .setOnClickListener(OptionClickListener(2, this))
        requireView().findViewById<SwitchCompat>(ResourceIds.sw_auto_obstacle_avoid)
            .setOnClickListener(OptionClickListener(3, this))
    }

    /**
     * Levels 1 to 4 give the terrain label with that level's name in parentheses; any other value,
     * such as 0 or 5, gives the bare label.
     */
    fun getRadarLevelText(i: Int): String {
        return when (i) {
            1 -> "${ResUtils.getString(StringResources.p_uav_route_option_terrain)}(" +
                    ResUtils.getString(StringResources.p_uav_route_option_terrain_level_1) +
                    ")"
            2 -> "${ResUtils.getString(StringResources.p_uav_route_option_terrain)}(" +
                    ResUtils.getString(StringResources.p_uav_route_option_terrain_level_2) +
                    ")"
            3 -> "${ResUtils.getString(StringResources.p_uav_route_option_terrain)}(" +
                    ResUtils.getString(StringResources.p_uav_route_option_terrain_level_3) +
                    ")"
            4 -> "${ResUtils.getString(StringResources.p_uav_route_option_terrain)}(" +
                    ResUtils.getString(StringResources.p_uav_route_option_terrain_level_4) +
                    ")"
            else -> ResUtils.getString(StringResources.p_uav_route_option_terrain)
        }
    }

    /**
     * Each instance is bound to one action by index and holds the fragment so it can reach option,
     * uav, project and the views.
     */
    class OptionClickListener(
        private val index: Int,
        private val owner: StandardRouteOptionDialogFlight
    ) :
        View.OnClickListener {
        override fun onClick(v: View?) {
            when (index) {
                // This is the close action used with DEFAULT_VALUE.
                0 -> owner.dismiss()
                1 -> {
                    // 地形跟随灵敏度设置
                    val dialog = BottomSheetDialog(owner.requireContext(), 0)

                    // Four sensitivity entries in the order low, mid, high and high-crop;
                    // RadarLevelListener receives the fragment and the sheet to handle the choice.
                    val dataList = mutableListOf<OptionItem>()
                    dataList.add(
                        OptionItem(
                            0,
                            ResUtils.getString(StringResources.p_uav_terrain_sensitivity_low),
                            ResUtils.getString(StringResources.p_uav_terrain_sensitivity_low_desc),
                            DrawableIds.p_uav_ic_figure_sonar_level_1,
                            1
                        )
                    )
                    dataList.add(
                        OptionItem(
                            0,
                            ResUtils.getString(StringResources.p_uav_terrain_sensitivity_mid),
                            ResUtils.getString(StringResources.p_uav_terrain_sensitivity_mid_desc),
                            DrawableIds.p_uav_ic_figure_sonar_level_2,
                            1
                        )
                    )
                    dataList.add(
                        OptionItem(
                            0,
                            ResUtils.getString(StringResources.p_uav_terrain_sensitivity_hi),
                            ResUtils.getString(StringResources.p_uav_terrain_sensitivity_hi_desc),
                            DrawableIds.p_uav_ic_figure_sonar_level_3,
                            1
                        )
                    )
                    dataList.add(
                        OptionItem(
                            0,
                            ResUtils.getString(StringResources.p_uav_terrain_sensitivity_high_crop),
                            ResUtils.getString(StringResources.p_uav_terrain_sensitivity_high_crop_desc),
                            DrawableIds.p_uav_ic_figure_sonar_level_4,
                            1
                        )
                    )
                    // Item clicks are handled by RadarLevelListener, which is given the fragment
                    // and this dialog.
                    val adapter = OptionItemProvider()
                    adapter.setOnItemClickListener(RadarLevelListener(owner, dialog))
                    adapter.setNewData(dataList)

                    // The list is built in code and becomes the sheet's whole content, filling it
                    // in both directions.
                    val recycleView = RecyclerView(owner.requireContext())
                    recycleView.layoutParams =
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    recycleView.layoutManager = LinearLayoutManager(owner.getContext())
                    recycleView.itemAnimator = null
                    recycleView.addItemDecoration(
                        DividerItemDecoration(
                            owner.getContext(),
                            DividerItemDecoration.VERTICAL
                        )
                    )
                    recycleView.adapter = adapter

                    dialog.setContentView(recycleView)
                    dialog.show()
                }
                2 -> {
                    val dialog = BottomSheetDialog(owner.requireContext(), 0)

                    // Three climb-level entries, low, mid and high, with empty descriptions;
                    // choices go to DosageSelectListener together with the fragment and the sheet.
                    val dataList = mutableListOf<OptionItem>()
                    dataList.add(
                        OptionItem(
                            0,
                            ResUtils.getString(StringResources.p_uav_common_low),
                            "",
                            DrawableIds.p_uav_ic_figure_sonar_level_1,
                            1
                        )
                    )
                    dataList.add(
                        OptionItem(
                            0,
                            ResUtils.getString(StringResources.p_uav_common_mid),
                            "",
                            DrawableIds.p_uav_ic_figure_sonar_level_2,
                            1
                        )
                    )
                    dataList.add(
                        OptionItem(
                            0,
                            ResUtils.getString(StringResources.p_uav_common_high),
                            "",
                            DrawableIds.p_uav_ic_figure_sonar_level_2,
                            1
                        )
                    )
                    val adapter = OptionItemProvider()
                    adapter.setOnItemClickListener(DosageSelectListener(owner, dialog))
                    adapter.setNewData(dataList)

                    val recycleView = RecyclerView(owner.requireContext())
                    recycleView.layoutParams =
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                    recycleView.layoutManager = LinearLayoutManager(owner.getContext())
                    recycleView.itemAnimator = null
                    recycleView.addItemDecoration(
                        DividerItemDecoration(
                            owner.getContext(),
                            DividerItemDecoration.VERTICAL
                        )
                    )
                    recycleView.adapter = adapter

                    dialog.setContentView(recycleView)
                    dialog.show()
                }
                3 -> {
                    // The cast holds because index 3 is attached only to the obstacle-avoid
                    // SwitchCompat; a click arrives after the toggle, so isChecked is the new
                    // state.
                    val isChecked = (v as SwitchCompat).isChecked
                    owner.option.autoObstacleAvoid = isChecked
                    // Turning avoidance on or off can change the allowed option values, so option
                    // is clamped against the uav and the project's limit before the speed slider
                    // is refreshed.
                    clampOptionToUav(owner.uav, owner.option, owner.project.limit)
                    // Sets the new maximum before the value so the slider shows the clamped speed
                    // within its updated range.
                    owner.requireView().findViewById<SeekBarAdvancedView>(ResourceIds.sb_speed).apply {
                        this.max = UavParams.getMaxSpeed(owner.option)
                        this.setValue(owner.option.speed)
                    }
                    // Notifies the owner only after option and the slider agree.
                    owner.valueChangedListener?.onItem(0, null)
                }
                else -> throw NullPointerException()
            }
        }
    }

}
