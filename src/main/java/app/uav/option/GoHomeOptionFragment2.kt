/*
 * Lets the user edit the return-home settings kept in `option.goHome`: the home point, the
 * guide-point height mode, the height and speed sliders, the terrain and auto obstacle-avoid
 * switches, and up to `maxGuidePoints` guide points placed at the map centre. `onCreate` takes the
 * map controller from the host activity. `initHeader` adds a crosshair overlay and loads the
 * current values into the views, and `onResume` rebuilds the list of home-point targets. Every
 * handler writes straight into the shared `RouteOption`, then calls
 * `changeListener.onOptionChanged()` so the owner can react. `uav` and `option` are `lateinit`, so
 * they must be assigned before the view setup and lifecycle methods use them, or Kotlin throws
 * `UninitializedPropertyAccessException`.
 */
package app.uav.option

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.common.interpretAsString
import app.geo.coordinates.toPoint
import app.geo.coordinates.toPolygon
import app.geo.coordinates.kit.KitUtil
import app.geo.measure.GeoMath
import app.geo2.GeoProjection
import app.map.core.MapController
import map.factory.MapFactoryHolder
import map.view.CrossHairLayer as ICrossOverlay
import app.route.geometry.HomePointBuilder
import app.ui.fragment2.BaseFragment2
import app.ui.menu.BottomSheetBuilder
import app.ui.menu.FigureMenuItem
import app.ui.menu.MenuItem
import app.uav.model.Uav
import app.uav.resource.DimenResources
import app.uav.resource.DrawableIds
import app.uav.resource.LayoutIds
import app.uav.resource.ResourceIds
import app.uav.resource.StringResources
import app.unit.LengthUnits
import app.unit.SpeedUnits
import app.util.NumberFormats as FloatFormat
import app.operation.listener.OperationListener as IMapSupport
import app.field.FieldData
import com.ralranix.agri.operation.uav.p.base.model.route.HomePointTarget
import com.ralranix.agri.operation.uav.p.base.model.uav.util.UavParams
import com.ralranix.agri.operation.uav.p.component.route.model.RouteOption
import com.ralranix.agri.operation.uav.p.component.uav.mission.HomePointBottomSheetDialog
import com.ralranix.agri.operation.uav.p.view.SeekBarAdvancedView
import com.xaircraft.support.geo.LatLng
import es.dmoral.toasty.Toasty

/**
 * Two nested listener classes pick their action from an integer type code, so all button and
 * switch handling lives in `GoHomeClickListener` and `GoHomeCheckListener`.
 */
class GoHomeOptionFragment2 : BaseFragment2() {
    companion object {
        /**
         * Used as type code 0 in `GoHomeClickListener`, which removes this fragment, as wired to
         * the back button.
         */
        const val DEFAULT_ZERO = 0
    }

    /**
     * Assigned in `onCreate` from the host activity's `getSession()`, and used for the crosshair
     * overlay, the map centre when adding guide points, and the redraw in `onDestroy`.
     */
    lateinit var map: MapController

    lateinit var uav: Uav
    lateinit var option: RouteOption
    var routePlan: FieldData? = null
    /**
     * Filled in `onResume` and read by the home-point row's click handler, which checks
     * `isInitialized` first because the list may not be built yet.
     */
    lateinit var homePoints: List<HomePointTarget>

    //引导点高度模式选项可见
    var guideHeightVisible = false

    /**
     * Caps `option.goHome.guidePoints`: the add button is disabled at this size and the add
     * handler shows a toast instead of adding.
     */
    val maxGuidePoints = 2

    /**
     * Limit on the distance from the flight start point to a new guide point, compared in whatever
     * unit `GeoMath.distance` returns.
     */
    var maxDistance = 300.0

    /**
     * When false, `initHeader` forces the terrain switch off, disables it and hides the
     * terrain-mode row.
     */
    var terrainAvailable = false
    /**
     * When false, `initHeader` forces the obstacle-avoid switch off and disables it.
     */
    var obstacleAvoidAvailable = true

    var changeListener: OptionChangeListener? = null

    /**
     * Kept so the overlay created in `initHeader` can be dropped in `onDestroy`; removal itself
     * goes through the overlay manager by key.
     */
    var crossOverlay: ICrossOverlay? = null

    override fun getLayoutId() = LayoutIds.p_uav_fragment_route_option_gohome

    override fun initBody(inflater: LayoutInflater,
                          container: View,
                          savedInstanceState: Bundle?) {
        // Type 0 is `DEFAULT_ZERO`, which removes this fragment from `fragmentKit`.
        view!!.findViewById<ImageButton>(ResourceIds.btn_back).setOnClickListener(GoHomeClickListener(0, this))
        view!!.findViewById<FrameLayout>(ResourceIds.opt_home_point).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // `homePoints` is only set once `onResume` succeeds, so a tap before that, or
                // after building failed, does nothing.
                if (!::homePoints.isInitialized) {
                    return
                }
                val dialog = HomePointBottomSheetDialog()
                dialog.targets = homePoints as MutableList<HomePointTarget>
                // The dialog opens with the stored index selected; `onResume` has already reset
                // that index to 0 if it was out of range.
                dialog.selectedIndex = option.goHome.index
                val homeChangedListener: HomePointBottomSheetDialog.OnTargetSelectedListener = object : HomePointBottomSheetDialog.OnTargetSelectedListener {
                    override fun onTargetSelected(index: Int, homepoint: HomePointTarget) {
                        option.goHome.index = index
                        option.goHome.homeName = homepoint.name

                        // Choosing the first entry stores 0.0/0.0 in `homePoint` instead of the
                        // target's coordinates, so only indices above 0 put a real position into
                        // `option.goHome.homePoint`.
                        if (index == 0) {
                            option.goHome.homePoint.latitude = 0.0
                            option.goHome.homePoint.longitude = 0.0
                        } else {
                            option.goHome.homePoint.latitude = homepoint.latitude
                            option.goHome.homePoint.longitude = homepoint.longitude
                        }

                        val nameView = view!!.findViewById<TextView>(ResourceIds.opt_home_point_name)
                        nameView.text = homepoint.name
                        changeListener?.onOptionChanged()

                    }

                }
                dialog.listener = homeChangedListener
                dialog.showSafely(childFragmentManager)
            }
        })


        // Check-listener type 0 handles terrain and type 1 handles auto obstacle avoid; see
        // `GoHomeCheckListener`.
        view!!.findViewById<SwitchCompat>(ResourceIds.sw_terrain).setOnCheckedChangeListener(GoHomeCheckListener(0, this))
        view!!.findViewById<SwitchCompat>(ResourceIds.sw_auto_obstacle_avoid).setOnCheckedChangeListener(GoHomeCheckListener(1, this))


        // Click-listener type 1 adds a guide point at the map centre, and type 2 removes the last
        // one.
        view!!.findViewById<Button>(ResourceIds.btn_guide_add).setOnClickListener(GoHomeClickListener(1, this))
        view!!.findViewById<Button>(ResourceIds.btn_guide_remove).setOnClickListener(GoHomeClickListener(2, this))
        view!!.findViewById<FrameLayout>(ResourceIds.opt_guide_height_mode).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val builder = BottomSheetBuilder(context)
                builder.title = StringResources.p_uav_option_guidepoint_gohome_height_mode_title.interpretAsString()
                builder.itemsHeight = requireContext().resources.getDimensionPixelSize(DimenResources.p_uav_bottom_sheet_height_2x)
                // Menu item ids are the height mode plus one: id 1 means mode 0, id 2 means mode
                // 1.
                builder.addItem(FigureMenuItem(
                        context,
                        1,
                        StringResources.p_uav_option_guidepoint_gohome_height_mode_a,
                        StringResources.p_uav_option_guidepoint_gohome_height_mode_a_desc,
                        DrawableIds.p_uav_ic_figure_guide_height_mode_0))
                builder.addItem(FigureMenuItem(
                        context,
                        2,
                        StringResources.p_uav_option_guidepoint_gohome_height_mode_b,
                        StringResources.p_uav_option_guidepoint_gohome_height_mode_b_desc,
                        DrawableIds.p_uav_ic_figure_guide_height_mode_1))
                // Pre-selects the item for the current mode using the same +1 offset, so mode 1
                // highlights item id 2.
                builder.setSelected(option.goHome.guideHeightMode + 1, true)

                builder.listener = object : BottomSheetBuilder.OnSelectionChangedListener {
                    override fun onSelectionChanged(items: MutableList<MenuItem>) {
                        // An empty selection leaves the mode, the label and the listener
                        // untouched.
                        if (items.isEmpty()) {
                            return
                        }

                        val item = items[0]
                        when (item.itemId) {
                            1 -> {
                                option.goHome.guideHeightMode = 0
                                val modeNameView = view!!.findViewById<TextView>(ResourceIds.opt_guide_height_mode_name)
                                modeNameView.setText(getHeightModeName(option.goHome.guideHeightMode))
                                changeListener?.onOptionChanged()
                            }
                            2 -> {
                                option.goHome.guideHeightMode = 1
                                val modeNameView = view!!.findViewById<TextView>(ResourceIds.opt_guide_height_mode_name)
                                modeNameView.setText(getHeightModeName(option.goHome.guideHeightMode))
                                changeListener?.onOptionChanged()
                            }

                            3 -> {
                                option.goHome.guideHeightMode = 2
                                val modeNameView = view!!.findViewById<TextView>(ResourceIds.opt_guide_height_mode_name)
                                modeNameView.setText(getHeightModeName(option.goHome.guideHeightMode))
                                changeListener?.onOptionChanged()
                            }
                        }
                    }
                }

                builder.build()
            }

        })
    }

    override fun initHeader(inflater: LayoutInflater, container: View, savedInstanceState: Bundle?) {
        // The factory may return null, in which case no overlay is registered but the rest of the
        // header is still set up.
        val overlay = MapFactoryHolder.factory.createPresenter<ICrossOverlay>(map, ICrossOverlay::class.java)
        crossOverlay = overlay
        if (overlay != null) {
            // Registered under the class's simple name, the same key that `onDestroy` uses to
            // remove it.
            map.getOverlayManager().add(overlay, ICrossOverlay::class.java.simpleName)
        }
        val modeNameView = view!!.findViewById<TextView>(ResourceIds.opt_guide_height_mode_name)
        modeNameView.setText(getHeightModeName(option.goHome.guideHeightMode))

        // The height-mode row is only shown when the owner has set `guideHeightVisible` to true
        // before this runs.
        view!!.findViewById<FrameLayout>(ResourceIds.opt_guide_height_mode).visibility = if (guideHeightVisible) View.VISIBLE else View.GONE

        val heightView = view!!.findViewById<SeekBarAdvancedView>(ResourceIds.sb_height)
        // The height range depends on the route's terrain mode and on whether terrain following is
        // on for going home; `GoHomeCheckListener` recomputes it whenever the terrain switch
        // changes.
        heightView.max = UavParams.getMaxHeight(uav, option.terrain.mode, option.goHome.terrainEnabled)
        heightView.min = UavParams.getMinHeight(option.terrain.mode, option.goHome.terrainEnabled)
        heightView.setStep(0.1)
        heightView.setUnitText(LengthUnits.getDefault().symbol)
        // The listener is attached before the initial value is assigned at the end of this block.
        heightView.listener = object : SeekBarAdvancedView.ValueListener {
            override fun formatValue(value: Double): String {
                return FloatFormat.f1(value)
            }

            override fun onValueConfirmed(value: Double) {
            }

            override fun onValueChanged(value: Double) {
                // Each slider change marks the go-home settings dirty, stores the new height and
                // notifies the owner right away; `onValueConfirmed` does nothing.
                option.goHome.dirty = true
                option.goHome.height = value
                changeListener?.onOptionChanged()
            }
        }
        heightView.value = option.goHome.height


        val speedView = view!!.findViewById<SeekBarAdvancedView>(ResourceIds.sb_speed)
        // The maximum go-home speed is taken from both the aircraft and the route option.
        speedView.max = UavParams.getGoHomeMaxSpeed(uav = uav, option = option)
        speedView.min = UavParams.getMinSpeed()
        speedView.setStep(0.1)
        speedView.setUnitText(SpeedUnits.getDefault().symbol)
        speedView.listener = SpeedSeekListener(this)
        speedView.value = option.goHome.speed

        // Setting `isChecked` from code notifies an attached `OnCheckedChangeListener` only when
        // the checked state actually changes.
        if (terrainAvailable) {
            view!!.findViewById<SwitchCompat>(ResourceIds.sw_terrain).isChecked = option.goHome.terrainEnabled
            view!!.findViewById<SwitchCompat>(ResourceIds.sw_terrain).isEnabled = true
            view!!.findViewById<FrameLayout>(ResourceIds.opt_terrain_mode).visibility = View.VISIBLE
        } else {
            view!!.findViewById<SwitchCompat>(ResourceIds.sw_terrain).isChecked = false
            view!!.findViewById<SwitchCompat>(ResourceIds.sw_terrain).isEnabled = false
            view!!.findViewById<FrameLayout>(ResourceIds.opt_terrain_mode).visibility = View.GONE
        }

        if (obstacleAvoidAvailable) {
            view!!.findViewById<SwitchCompat>(ResourceIds.sw_auto_obstacle_avoid).isChecked = option.goHome.autoObstacleAvoid
            view!!.findViewById<SwitchCompat>(ResourceIds.sw_auto_obstacle_avoid).isEnabled = true
        } else {
            view!!.findViewById<SwitchCompat>(ResourceIds.sw_auto_obstacle_avoid).isChecked = false
            view!!.findViewById<SwitchCompat>(ResourceIds.sw_auto_obstacle_avoid).isEnabled = false
        }
        // The obstacle-avoid row is always hidden here, whatever `obstacleAvoidAvailable` holds;
        // only the switch's checked and enabled state follow that flag.
        view!!.findViewById<FrameLayout>(ResourceIds.opt_auto_obstacle_avoid).visibility = View.GONE
    }

    /**
     * Maps mode 0 and mode 1 to their labels; any other value, including 2, gets the unknown
     * label.
     */
    fun getHeightModeName(guideHeightMode: Int): String {
        when (guideHeightMode) {
            0 -> {
                return StringResources.p_uav_option_guidepoint_gohome_height_mode_a.interpretAsString()
            }

            1 -> {
                return StringResources.p_uav_option_guidepoint_gohome_height_mode_b.interpretAsString()
            }
            else -> {
                return StringResources.unknown.interpretAsString()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host activity must implement `IMapSupport`, or this cast throws `ClassCastException`
        // when the fragment is created.
        map = (activity as IMapSupport).getSession()
    }

    /**
     * With 0 points only add is enabled, with 1 point both are enabled, and with 2 points only
     * remove is enabled.
     */
    fun updateGuideButtons() {
        view!!.findViewById<Button>(ResourceIds.btn_guide_add).isEnabled = option.goHome.guidePoints.size < maxGuidePoints
        view!!.findViewById<Button>(ResourceIds.btn_guide_remove).isEnabled = option.goHome.guidePoints.size > 0
    }

    override fun onStart() {
        super.onStart()
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the crosshair by the key used in `initHeader` and redraws so it disappears from
        // the map.
        map.getOverlayManager().remove(ICrossOverlay::class.java.simpleName)
        map.redraw()
        crossOverlay = null
    }

    override fun onResume() {
        super.onResume()
        try {
            val location = uav.location
            // The list is rebuilt on every resume from the aircraft's current location and the
            // plan's spray groups, or null spray groups when there is no plan.
            homePoints = HomePointBuilder.buildHomePoints(location, routePlan?.sprayGroups)
            // Resets a stale index, for example 3 when only 2 targets exist, to 0 so the name
            // lookup below stays in range.
            if (option.goHome.index < 0 || option.goHome.index >= homePoints.size) {
                option.goHome.index = 0
            }
            val nameView = view!!.findViewById<TextView>(ResourceIds.opt_home_point_name)
            // If the built list is empty, this lookup throws; the exception is swallowed below,
            // leaving the name label unchanged.
            nameView.text = homePoints[option.goHome.index].name

        } catch (ex: Exception) {
            // errors while building the home point list are ignored
        }
    }

    /**
     * `type` selects the action: 0 closes the fragment, 1 adds a guide point and 2 removes the
     * last one. Any other code throws when clicked.
     */
    class GoHomeClickListener(private val type: Int, val owner: GoHomeOptionFragment2) : View.OnClickListener {
        override fun onClick(v: View?) {
            when (type) {
                DEFAULT_ZERO -> {
                    owner.fragmentKit.remove(owner)
                }
                1 -> {
                    if (owner.option.goHome.guidePoints.size >= owner.maxGuidePoints) {
                        val msg = StringResources.p_uav_0228_117.interpretAsString(owner.maxGuidePoints)
                        // Each toast needs the application context from `KitUtil`; if it is null,
                        // the click throws instead of showing a message.
                        val app = KitUtil.application ?: throw NullPointerException("KitUtil must preDeploy!")
                        Toasty.normal(app, msg, 500).show()
                    } else {
                        // The candidate guide point is the current map centre, where the crosshair
                        // overlay sits.
                        val center = owner.map.getCenter()
                        val fdoc = owner.uav.flightMode
                        // Without a route plan, no checks run and no point is added, and no
                        // message is shown.
                        if (owner.routePlan != null) {
                            //check obstacle
                            val flightStartPoint = LatLng(fdoc.latitude, fdoc.longitude)
                            // Obstacle polygons and the candidate point are projected around the
                            // flight start point, so the containment test runs in one shared
                            // plane.
                            val projection = GeoProjection(flightStartPoint)
                            for (group in owner.routePlan!!.obstacleGroups) {
                                val obstacleGefence = toPolygon(projection, group.points)
                                // The new guide point is tested against each obstacle polygon;
                                // the first hit aborts with a toast.
                                if (obstacleGefence.contains(toPoint(projection, LatLng(center.latitude, center.longitude)))) {
                                    val app = KitUtil.application ?: throw NullPointerException("KitUtil must preDeploy!")
                                    Toasty.normal(app, StringResources.p_uav_0228_118.interpretAsString(), 500).show()
                                    return
                                }
                            }


                            //check distance
                            if (GeoMath.distance(flightStartPoint, center) > owner.maxDistance) {
                                val msg = StringResources.p_uav_option_guidepoint_condition.interpretAsString(
                                        FloatFormat.f1(owner.maxDistance),
                                        FloatFormat.f1(GeoMath.distance(flightStartPoint, center)))
                                val app = KitUtil.application ?: throw NullPointerException("KitUtil must preDeploy!")
                                Toasty.normal(app, msg, 500).show()
                                return
                            }

                            //add
                            if (owner.option.goHome.guidePoints.size < owner.maxGuidePoints) {
                                owner.option.goHome.guidePoints.add(LatLng(center.latitude, center.longitude))
                            }
                            // Refreshes the add and remove buttons for the new count before the
                            // owner is told about the change.
                            owner.updateGuideButtons()
                            owner.changeListener?.onOptionChanged()
                        }
                    }
                }
                2 -> {
                    // Removal is last-in, first-out: [A, B] becomes [A], and an empty list returns
                    // without notifying anyone.
                    if (owner.option.goHome.guidePoints.size == 0) return
                    if (owner.option.goHome.guidePoints.size > 0) {
                        owner.option.goHome.guidePoints.removeAt(owner.option.goHome.guidePoints.size - 1)
                        owner.updateGuideButtons()
                        owner.changeListener?.onOptionChanged()
                    }
                }
                else -> {
                    throw NullPointerException()
                }
            }

        }

    }

    /**
     * `type` 0 handles the terrain switch and 1 the obstacle-avoid switch; any other code throws
     * on the first toggle. Both mark the go-home settings dirty before notifying the owner.
     */
    class GoHomeCheckListener(private val type: Int, val owner: GoHomeOptionFragment2) : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            when (type) {
                0 -> {
                    // Toggling terrain changes the allowed height range, so max and min are recomputed
                    // before the height is read back from the view under the new range.
                    owner.option.goHome.dirty = true
                    owner.option.goHome.terrainEnabled = isChecked

                    // Uses the fragment's view, so this handler assumes the view still exists when
                    // the switch fires.
                    val heightView = owner.view!!.findViewById<SeekBarAdvancedView>(ResourceIds.sb_height)
                    heightView.max = UavParams.getMaxHeight(owner.uav, owner.option.terrain.mode, owner.option.goHome.terrainEnabled)
                    heightView.min = UavParams.getMinHeight(owner.option.terrain.mode, owner.option.goHome.terrainEnabled)

                    owner.option.goHome.height = heightView.value
                    owner.changeListener?.onOptionChanged()
                }

                1 -> {
                    owner.option.goHome.dirty = true
                    // Only the flag changes; no other view depends on obstacle avoid here.
                    owner.option.goHome.autoObstacleAvoid = isChecked
                    owner.changeListener?.onOptionChanged()
                }
                else -> throw NullPointerException()
            }
        }

    }

    /**
     * Called after every edit with no arguments, so the receiver reads the shared `option` itself
     * to see what changed.
     */
    interface OptionChangeListener {
        fun onOptionChanged()
    }
}
