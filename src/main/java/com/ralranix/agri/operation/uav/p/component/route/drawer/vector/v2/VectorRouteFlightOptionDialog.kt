/*
 * Runs a route-option panel for a vector route; its controls read from and write straight into
 * routeContext.option, the VectorRoute.Option of the current RouteProject. setupView loads the
 * option's speed, height, terrain and height-protection values into the widgets and wires the two
 * seek bars. afterViewSetup wires the close button, the three terrain rows and the obstacle
 * switch, and refreshOptionVisibility shows only the rows that suit dialogMode. Each edit changes
 * the shared option in place and then calls valueChangedListener.onItem(0, null), so whoever holds
 * the listener sees the option already updated.
 */
package com.ralranix.agri.operation.uav.p.component.route.drawer.vector.v2

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.uav.resource.ColorRes
import app.uav.resource.DrawableIds
import app.uav.resource.LayoutIds
import app.uav.resource.ResourceIds
import app.uav.resource.StringResources
import app.uav.option.OptionItem
import app.uav.option.OptionItemProvider
import app.uav.route.option.listener.TerrainDigitalClickListener
import app.uav.route.option.listener.TerrainLevelClickListener
import app.route.builder.clampOptionToUav
import app.uav.route.planning.RouteOptionDialog
import callback.ui.ItemCallback
import app.ui.fragment.BaseLayoutFragment
import app.geo.coordinates.ResourceUtils
import app.geo.coordinates.kit.KitUtil
import app.uav.maskview.spacing.DividerItemDecoration
import app.util.NumberFormats as FloatFormat
import app.info.version.Version
import app.common.ResUtils
import app.unit.LengthUnits
import app.unit.SpeedUnits
import com.ralranix.agri.operation.uav.p.base.model.uav.util.UavParams
import com.ralranix.agri.operation.uav.p.component.route.model.VectorRoute
import com.ralranix.agri.operation.uav.p.component.route.model.build.RouteProject
import com.ralranix.agri.operation.uav.p.view.SeekBarAdvancedView
import androidx.core.content.ContextCompat
import es.dmoral.toasty.Toasty

import com.google.android.material.bottomsheet.BottomSheetDialog
/**
 * Keeps no copy of the settings: every widget writes into the option object owned by routeContext,
 * so closing the panel needs no save step.
 */
class VectorRouteFlightOptionDialog : BaseLayoutFragment() {

    /**
     * Nullable and called with ?. everywhere, so when no listener is set, edits still land in the
     * option but nobody is told; it can be set directly or through setValueChangedListener.
     */
    @JvmField var valueChangedListener: ItemCallback<*>? = null
    /**
     * Must be assigned before the view is set up, because setupView and every handler reach it
     * through uav and option; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var routeContext: RouteProject

    // 1: speed and obstacle avoidance options, 2: height and terrain options
    var dialogMode = 0

    /**
     * Read through routeContext on each access, so replacing routeContext is seen by later calls.
     */
    val uav get() = routeContext.uav
    /**
     * Casts on every access, so a RouteProject whose option is not a VectorRoute.Option makes the
     * first read throw ClassCastException.
     */
    val option get() = (routeContext.option as VectorRoute.Option)

    override fun getLayoutResId(): Int {
        return LayoutIds.p_uav_dialog_route_option_vector_flight
    }

    override fun afterViewSetup() {
        // Kind 0 of OptionClickListener only dismisses this fragment.
        requireView().findViewById<ImageButton>(ResourceIds.btn_close).setOnClickListener(
            OptionClickListener(0, this)
        )
        requireView().findViewById<FrameLayout>(ResourceIds.opt_terrain_mode)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // Computed on each click, so a firmware change after the panel opened is still
                    // seen when the terrain dialog is built.
                    val firmwareSupported = uav.deviceInfo.hasRecentPointOfType(1, Version.parseToLong("1.84.0"))
                    // The trailing lambda is the callback the terrain dialog runs after the user's
                    // choice has been written into option; everything below re-syncs this panel to
                    // the new terrain.mode.
                    RouteOptionDialog.INSTANCE.showRouteOptionDialog(
                        requireContext(),
                        option,
                        !option.useAltitude,
                        firmwareSupported
                    ) {
                        // Height limits depend on terrain.mode, so max and min are reset before
                        // the value is read back; reversing the order would read the value against
                        // the old range.
                        requireView().findViewById<SeekBarAdvancedView>(ResourceIds.sb_height).max =
                            UavParams.getMaxHeight(uav, option.terrain.mode)
                        requireView().findViewById<SeekBarAdvancedView>(ResourceIds.sb_height).min =
                            UavParams.getMinHeight(option.terrain.mode)
                        // Copies the bar's value back so option.height matches what the bar holds
                        // once its bounds have changed.
                        option.height =
                            requireView().findViewById<SeekBarAdvancedView>(ResourceIds.sb_height).value
                        // Re-run so the radar or DSM level row and the terrain mode label follow
                        // the new mode.
                        refreshOptionVisibility()
                        // terrain mode 2 turns on terrain following for take-off and return
                        if (option.terrain.mode == 2) {
                            // Only turned on here, never off: leaving mode 2 later keeps both
                            // flags true.
                            option.start.terrainEnabled = true
                            option.goHome.terrainEnabled = true
                            resources.getString(StringResources.p_uav_switch_dsm_tracing)?.let {
                                Toasty.normal(
                                    KitUtil.getApplication(),
                                    it, 500).show()
                            }
                        }
                        // Fires after the height and flags are updated, so the listener sees the
                        // full result of the terrain change.
                        valueChangedListener?.onItem(0, null)
                    }
                }
            })
        requireView().findViewById<FrameLayout>(ResourceIds.opt_terrain_radar_level)
            .setOnClickListener(OptionClickListener(1, this))
        requireView().findViewById<FrameLayout>(ResourceIds.opt_terrain_dsm_level)
            .setOnClickListener(OptionClickListener(2, this))
        requireView().findViewById<SwitchCompat>(ResourceIds.sw_auto_obstacle_avoid)
            .setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(button: CompoundButton, toggle: Boolean) {
                    option.autoObstacleAvoid = toggle
                    // Runs clampOptionToUav first so the speed bar's new max and value below are
                    // taken from the option as it stands after that call.
                    clampOptionToUav(uav, option, routeContext.limit)
                    requireView().findViewById<SeekBarAdvancedView>(ResourceIds.sb_speed).max =
                        UavParams.getMaxSpeed(option)
                    // Re-seeds the bar from option.speed instead of keeping the bar's old value.
                    requireView().findViewById<SeekBarAdvancedView>(ResourceIds.sb_speed).value =
                        option.speed
                    valueChangedListener?.onItem(0, null)
                }
            })
    }

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        // Bounds and step are set before the value is assigned at the end of this block.
        requireView().findViewById<SeekBarAdvancedView>(ResourceIds.sb_speed).max =
            UavParams.getMaxSpeed(option)
        requireView().findViewById<SeekBarAdvancedView>(ResourceIds.sb_speed).min =
            UavParams.getMinSpeed()
        requireView().findViewById<SeekBarAdvancedView>(ResourceIds.sb_speed).step = 0.1
        requireView().findViewById<SeekBarAdvancedView>(ResourceIds.sb_speed).setUnitText(
            SpeedUnits.getDefault().symbol)
        requireView().findViewById<SeekBarAdvancedView>(ResourceIds.sb_speed).listener =
            object : SeekBarAdvancedView.ValueListener {
                override fun onValueChanged(value: Double) {
                    option.speed = value
                    // Latches off: sprayOpenAll stays true only while speed is at most 2, e.g.
                    // moving to 2.5 clears it, and moving back to 1.5 does not set it again,
                    // because the old value is ANDed in.
                    option.sprayOpenAll = option.sprayOpenAll and (option.speed <= 2)
                    valueChangedListener?.onItem(0, null)
                }

                // Both bars act on every move through onValueChanged, so the confirm hook is left
                // empty.
                override fun onValueConfirmed(value: Double) {
                }

                // Formats shown values through NumberFormats.f1.
                override fun formatValue(value: Double): String =
                    FloatFormat.f1(value)

            }
        requireView().findViewById<SeekBarAdvancedView>(ResourceIds.sb_speed).value =
            option.speed
        requireView().findViewById<SwitchCompat>(ResourceIds.sw_auto_obstacle_avoid)
            .setChecked(option.autoObstacleAvoid)

        requireView().findViewById<SeekBarAdvancedView>(ResourceIds.sb_height).max =
            UavParams.getMaxHeight(uav, option.terrain.mode)
        requireView().findViewById<SeekBarAdvancedView>(ResourceIds.sb_height).min =
            UavParams.getMinHeight(option.terrain.mode)
        requireView().findViewById<SeekBarAdvancedView>(ResourceIds.sb_height).step = 0.1
        requireView().findViewById<SeekBarAdvancedView>(ResourceIds.sb_height).setUnitText(
            LengthUnits.getDefault().symbol)
        requireView().findViewById<SeekBarAdvancedView>(ResourceIds.sb_height).listener =
            object : SeekBarAdvancedView.ValueListener {
                override fun onValueChanged(value: Double) {
                    option.height = value
                    valueChangedListener?.onItem(0, null)
                }

                override fun onValueConfirmed(value: Double) {
                }

                override fun formatValue(value: Double): String =
                    FloatFormat.f1(value)

            }
        requireView().findViewById<SeekBarAdvancedView>(ResourceIds.sb_height).value =
            option.height
        requireView().findViewById<TextView>(ResourceIds.tv_terrain_mode).text =
            when (option.terrain.mode) {
                0 -> ResourceUtils.resources.getString(StringResources.p_uav_dissable)
                1 -> ResourceUtils.resources.getString(StringResources.p_uav_tf)
                2 -> ResUtils.getString(StringResources.p_uav_0228_279)
                else -> "(${option.terrain.mode})"
            }
        requireView().findViewById<TextView>(ResourceIds.tv_terrain_level).text =
            getRadarLevelText(option.terrain.radarLevel)
        // Bands by dsmClimbSpeed with strict greater-than: 1.6 gives high, 1.5 and 1.2 give mid,
        // 1.0 and below give low, and the raw speed is appended, e.g. mid(1.2).
        requireView().findViewById<TextView>(ResourceIds.tv_terrain_digital_level).text =
            when {
                option.terrain.dsmClimbSpeed > 1.5 ->
                    "${ResUtils.getString(StringResources.p_uav_common_high)}(${option.terrain.dsmClimbSpeed})"
                option.terrain.dsmClimbSpeed > 1.0 ->
                    "${ResUtils.getString(StringResources.p_uav_common_mid)}(${option.terrain.dsmClimbSpeed})"
                else ->
                    "${ResUtils.getString(StringResources.p_uav_common_low)}(${option.terrain.dsmClimbSpeed})"
            }
        // setChecked runs before the click listener is attached, and a click listener is not
        // called by setChecked anyway, so loading the saved state never writes back or notifies.
        requireView().findViewById<SwitchCompat>(ResourceIds.sw_height_protection)
            .setChecked(option.heightProtectionEnabled)
        requireView().findViewById<SwitchCompat>(ResourceIds.sw_height_protection)
            .setOnClickListener(object : View.OnClickListener {
                // On a click, SwitchCompat has already toggled, so isChecked is the new state the
                // user chose.
                override fun onClick(view: View) {
                    option.heightProtectionEnabled =
                        requireView().findViewById<SwitchCompat>(ResourceIds.sw_height_protection)
                            .isChecked
                    valueChangedListener?.onItem(0, null)
                }
            })
    }


    /**
     * Builds "terrain label(level)" for radar levels 1 to 4, where 1 to 3 reuse the shared low,
     * mid and high strings and 4 has its own; any other value, such as 0, gives the terrain label
     * followed by the unknown string.
     */
    fun getRadarLevelText(level: Int): String {
        return when (level) {
            1 -> {
                ResUtils.getString(StringResources.p_uav_route_option_terrain) + "(" +
                    ResUtils.getString(StringResources.p_uav_common_low) +
                    ")"
            }
            2 -> {
                ResUtils.getString(StringResources.p_uav_route_option_terrain) + "(" +
                    ResUtils.getString(StringResources.p_uav_common_mid) +
                    ")"
            }
            3 -> {
                ResUtils.getString(StringResources.p_uav_route_option_terrain) + "(" +
                    ResUtils.getString(StringResources.p_uav_common_high) +
                    ")"
            }
            4 -> {
                ResUtils.getString(StringResources.p_uav_route_option_terrain) + "(" +
                    ResUtils.getString(StringResources.p_uav_route_option_terrain_level_4) +
                    ")"
            }
            else -> {
                ResUtils.getString(StringResources.p_uav_route_option_terrain) + "(" +
                    ResUtils.getString(StringResources.unknown) +
                    ")"
            }
        }
    }


    /**
     * Replaces any earlier listener; only one is held at a time.
     */
    fun setValueChangedListener(onValueChangedListener: ItemCallback<*>) {
        valueChangedListener = onValueChangedListener
    }

    /**
     * Hides every option row first, then reveals by dialogMode, so rows from an earlier mode never
     * stay visible; with dialogMode 0 (the default) nothing is shown.
     */
    fun refreshOptionVisibility() {
        requireView().findViewById<ConstraintLayout>(ResourceIds.opt_speed).visibility = View.GONE
        requireView().findViewById<FrameLayout>(ResourceIds.opt_auto_obstacle_avoid).visibility =
            View.GONE
        requireView().findViewById<ConstraintLayout>(ResourceIds.opt_height).visibility = View.GONE
        requireView().findViewById<FrameLayout>(ResourceIds.opt_terrain_mode).visibility =
            View.GONE
        requireView().findViewById<FrameLayout>(ResourceIds.opt_terrain_radar_level).visibility =
            View.GONE
        requireView().findViewById<FrameLayout>(ResourceIds.opt_terrain_dsm_level).visibility =
            View.GONE
        requireView().findViewById<FrameLayout>(ResourceIds.opt_height_protection).visibility =
            View.GONE

        // Mode 1 is speed plus obstacle avoidance; mode 2 is height, terrain mode, the level row
        // for the current terrain mode and, when the firmware allows, height protection.
        if (dialogMode == 1) {
            requireView().findViewById<ConstraintLayout>(ResourceIds.opt_speed).visibility =
                View.VISIBLE
            requireView().findViewById<FrameLayout>(ResourceIds.opt_auto_obstacle_avoid).visibility =
                View.VISIBLE
        } else if (dialogMode == 2) {
            requireView().findViewById<ConstraintLayout>(ResourceIds.opt_height).visibility =
                View.VISIBLE
            requireView().findViewById<FrameLayout>(ResourceIds.opt_terrain_mode).visibility =
                View.VISIBLE
            // Only terrain modes 1 and 2 reveal a level row: 1 shows radar, 2 shows DSM, and mode
            // 0 or any other value leaves both hidden from the reset above.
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
            // If no point of type 1 is found, module is null and the height-protection row stays
            // hidden; it shows only when that module's firmwareVersion reaches the version parsed
            // below.
            val module = uav.deviceInfo.findPointByType(1)
            requireView().findViewById<FrameLayout>(ResourceIds.opt_height_protection)
                .setVisibility(
                    if (module != null && module.firmwareVersion >= Version.parseToLong(
                            "1.82.0"
                        )
                    ) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                )
        }
        // Refreshes the label here too, since the terrain-mode callback calls this method after
        // changing terrain.mode.
        requireView().findViewById<TextView>(ResourceIds.tv_terrain_mode).text =
            when (option.terrain.mode) {
                0 -> ResourceUtils.resources.getString(StringResources.p_uav_dissable)
                1 -> ResourceUtils.resources.getString(StringResources.p_uav_tf)
                2 -> ResUtils.getString(StringResources.p_uav_0228_279)
                else -> "(${option.terrain.mode})"
            }
    }


    /**
     * Re-applying visibility on every resume means a dialogMode set before the panel is shown
     * takes effect when it appears.
     */
    override fun onResume() {
        super.onResume()
        refreshOptionVisibility()
    }

    /**
     * Dispatches by kind: 0 dismisses, 1 opens the radar level sheet and 2 opens the DSM climb
     * level sheet. target must be the VectorRouteFlightOptionDialog itself, or each branch's cast
     * throws ClassCastException; any other kind does nothing.
     */
    class OptionClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {
        override fun onClick(view: View) {
            when (kind) {
                0 -> { (target as VectorRouteFlightOptionDialog).dismiss() }

                1 -> {
                    val dialog = target as VectorRouteFlightOptionDialog
                    val sheet = BottomSheetDialog(dialog.requireContext(), 0)
                    // Four entries in list order, from low sensitivity to the high-crop level,
                    // each with a title, a description and an icon.
                    val items = ArrayList<OptionItem>().apply {
                        add(
                            OptionItem(
                                0,
                                ResUtils.getString(StringResources.p_uav_terrain_sensitivity_low),
                                ResUtils.getString(StringResources.p_uav_terrain_sensitivity_low_desc),
                                DrawableIds.p_uav_ic_figure_sonar_level_1,
                                1
                            )
                        )
                        add(
                            OptionItem(
                                0,
                                ResUtils.getString(StringResources.p_uav_terrain_sensitivity_mid),
                                ResUtils.getString(StringResources.p_uav_terrain_sensitivity_mid_desc),
                                DrawableIds.p_uav_ic_figure_sonar_level_2,
                                1
                            )
                        )
                        add(
                            OptionItem(
                                0,
                                ResUtils.getString(StringResources.p_uav_terrain_sensitivity_hi),
                                ResUtils.getString(StringResources.p_uav_terrain_sensitivity_hi_desc),
                                DrawableIds.p_uav_ic_figure_sonar_level_3,
                                1
                            )
                        )
                        add(
                            OptionItem(
                                0,
                                ResUtils.getString(StringResources.p_uav_terrain_sensitivity_high_crop),
                                ResUtils.getString(StringResources.p_uav_terrain_sensitivity_high_crop_desc),
                                DrawableIds.p_uav_ic_figure_sonar_level_4,
                                1
                            )
                        )
                    }
                    val provider = OptionItemProvider().apply {
                        // The click listener gets both the dialog and the sheet it belongs to.
                        setOnItemClickListener(TerrainLevelClickListener(dialog, sheet))
                        setNewData(items)
                    }
                    // Built in code and filled to the sheet's size, with item animations turned
                    // off.
                    val recyclerView = RecyclerView(dialog.requireContext()).apply {
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        layoutManager = LinearLayoutManager(dialog.context)
                        itemAnimator = null
                        addItemDecoration(
                            DividerItemDecoration(
                                dialog.context,
                                1,
                                dialog.resources.getColor(ColorRes.p_uav_divider)
                            )
                        )
                    }
                    // Here the adapter is attached through bindToRecyclerView, while the DSM
                    // branch assigns the adapter property directly.
                    provider.bindToRecyclerView(recyclerView)
                    sheet.setContentView(recyclerView)
                    sheet.show()
                }

                2 -> {
                    val dialog = target as VectorRouteFlightOptionDialog
                    val sheet = BottomSheetDialog(dialog.requireContext(), 0)
                    // Three entries, low, mid and high, each with an empty description.
                    val items = ArrayList<OptionItem>().apply {
                        add(
                            OptionItem(
                                0,
                                ResUtils.getString(StringResources.p_uav_common_low),
                                "",
                                DrawableIds.p_uav_ic_figure_sonar_level_1,
                                1
                            )
                        )
                        add(
                            OptionItem(
                                0,
                                ResUtils.getString(StringResources.p_uav_common_mid),
                                "",
                                DrawableIds.p_uav_ic_figure_sonar_level_2,
                                1
                            )
                        )
                        add(
                            OptionItem(
                                0,
                                ResUtils.getString(StringResources.p_uav_common_high),
                                "",
                                DrawableIds.p_uav_ic_figure_sonar_level_2,
                                1
                            )
                        )
                    }
                    val provider = OptionItemProvider().apply {
                        // The click listener gets both the dialog and the sheet it belongs to.
                        setOnItemClickListener(TerrainDigitalClickListener(dialog, sheet))
                        setNewData(items)
                    }
                    val recyclerView = RecyclerView(dialog.requireContext()).apply {
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        layoutManager = LinearLayoutManager(dialog.context)
                        itemAnimator = null
                        addItemDecoration(
                            DividerItemDecoration(
                                dialog.context,
                                1,
                                ContextCompat.getColor(ResourceUtils.contextRef.get()!!, ColorRes.base_color_divider)
                            )
                        )
                        // Assigns the adapter directly instead of calling bindToRecyclerView as
                        // the radar branch does.
                        adapter = provider
                    }
                    // The sheet's whole content is the list; no header or buttons are added.
                    sheet.setContentView(recyclerView)
                    sheet.show()
                }
            }
        }
    }

    companion object {

        const val DEFAULT_INDEX = 0
    }

}
