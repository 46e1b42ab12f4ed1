/*
 * A route-planning screen for one aircraft that swaps in an option panel matching the project's
 * route type, or a combined panel once the project holds more than one land. The user drags an
 * aircraft onto other lands drawn by a multi-land overlay, and onLandDropped validates each
 * dropped land before adding it to the shared RouteProject. A route-designer overlay draws the
 * start, the route and the end point from the aircraft's position. The lifecycle callbacks hide or
 * restore the other map overlays, re-register these overlays and post TaskDesignEvent values. The
 * project must be assigned before the fragment reaches onViewCreated.
 */
package com.ralranix.agri.operation.uav.p.component.route

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Vibrator
import android.view.DragEvent
import android.view.View
import android.view.View.OnDragListener
import androidx.fragment.app.Fragment
import app.menu.MenuDialogFragment
import app.menu.MenuItem
import app.map.core.MapController
import app.device.monitor.Aircraft
import com.ralranix.agri.operation.core.event.TaskDesignEvent
import com.ralranix.agri.operation.core.field.FieldEnum
import app.field.FieldData
import app.operation.listener.OperationListener as IMapSupport
import com.ralranix.agri.operation.uav.p.R
import com.ralranix.agri.operation.uav.p.base.base.BaseFragment
import callback.ui.Action
import app.route.planning.BuildRefreshCallback
import app.route.planning.LandSelectAction
import app.route.planning.ProjectLandsListener
import app.common.ResUtils
import map.factory.MapFactoryHolder
import map.view.PlanMapView as IMultiLandOverlay
import map.view.DataMapView as IRouteDesignerOverlay
import map.view.SelectMapView as ISpiralRoutePlanningOverlay
import android.util.Log as LogUtils
import app.geo.coordinates.toast.ToastUtil
import com.ralranix.agri.operation.uav.p.component.route.model.SpiralRoute
import com.ralranix.agri.operation.uav.p.component.route.model.StandardRoute
import com.ralranix.agri.operation.uav.p.component.route.model.VectorRoute
import com.ralranix.agri.operation.uav.p.component.route.model.build.RouteProject
import com.ralranix.agri.operation.uav.p.component.route.option.v5.RoutePlanningContentCombine
import com.ralranix.agri.operation.uav.p.component.route.option.v5.RoutePlanningContentSpiral
import com.ralranix.agri.operation.uav.p.component.route.option.v5.RoutePlanningContentStandard
import com.ralranix.agri.operation.uav.p.component.route.option.v5.RoutePlanningContentVector
import app.res2.NoFlyOverlay
import com.xaircraft.support.geo.LatLng
import org.greenrobot.eventbus.EventBus
import java.util.Objects
import kotlin.math.abs

class RoutePlanningFragmentV2 : BaseFragment() {

    companion object {
        const val DEFAULT_FLAG = 0
        /**
         * Accepts a land only when the dragged aircraft's description matches the project's UAV
         * serial; otherwise the drop is silently ignored. Each failed check shows a toast and
         * returns before the project is changed.
         */
        fun onLandDropped(
            fragment: RoutePlanningFragmentV2, device: Aircraft,
            field: FieldData
        ) {
            val project = fragment.project
            if (device.description == project.uav.sn) {
                val exist = project.lands.find {
                    it.description == field.description
                }
                if (exist != null) { //同一块地多次添加麻烦
                    ToastUtil.showLongToastRes(R.string.p_uav_err_combine_rout_landh_had_exist)
                    return
                }
                // Spray widths may differ by at most 0.5, so 5.0 against 5.4 passes while 5.0
                // against 5.6 is rejected.
                if (abs(project.getLand().workArea.sprayWidth - field.workArea.sprayWidth) > 0.5) {
                    ToastUtil.showLongToastRes(R.string.p_uav_err_no_same_spray_width)
                    return
                }
                if (field.fieldType != 1) {
                    ToastUtil.showLongToastRes(R.string.p_uav_err_no_support_combine_work)
                    return
                }
                val trackPoints = device.trackPoints
                // Any track point of type 25 on the aircraft blocks adding a land.
                if (trackPoints.findPointByType(25) != null) {
                    ToastUtil.showLongToast(
                        ResUtils.getString(
                            R.string.p_uav_err_spray_no_exist
                        )
                    )
                    return
                }
                project.lands.add(field)
                // Each added land gets its own copy of the current option, keyed by its
                // description, so later edits to the shared option do not change it.
                project.fieldOptions.put(field.description, project.option.clone())
                // Rebuilds the panel after the land list changes, so a second land switches the
                // screen to the combined panel.
                fragment.showRouteContent()
            }
        }

        // Lets the user pick one of several lands found under the drop point
        fun popupFieldMenu(
            fragment: Fragment,
            fields: List<FieldData>,
            callback: (FieldData) -> Unit
        ) {
            val menu = MenuDialogFragment()
            for (field in fields) {
                // Unknown field types fall back to the standard-land icon.
                val icon = when (field.fieldType) {
                    FieldEnum.STANDER.type -> R.drawable.base_ic_stander_land
                    FieldEnum.SPOT.type -> R.drawable.base_ic_spot_land
                    FieldEnum.CUSTOM.type -> R.drawable.base_ic_custom_land
                    else -> R.drawable.base_ic_stander_land
                }
                val item = MenuItem(icon, field.code)
                // The tag carries the FieldData back to the listener, which casts it to hand the
                // chosen land to the callback.
                item.tag = field
                menu.addMenuItem(item)
            }
            menu.listener = MenuDialogFragment.OnMenuItemSelectedListener { item -> callback(item.tag as FieldData) }
            menu.show(fragment.parentFragmentManager, "menu")
        }
    }

    /**
     * Must be set before onActivityCreated, onViewCreated and onResume, which all read it.
     */
    lateinit var project: RouteProject
    lateinit var map: MapController
    /**
     * Run once in onStop, if one has been set.
     */
    var contentController: Action? = null
    /**
     * Created in onViewCreated and added to the overlay manager again on every resume.
     */
    private var routeDesignerOverlay: IRouteDesignerOverlay? = null
    /**
     * Exposed as a plain Java field so Java callers can read the multi-land overlay directly.
     */
    @JvmField
    var multiLandOverlay: IMultiLandOverlay? = null

    override fun getLayoutId(): Int {
        return R.layout.p_uav_fragment_route_planning_v2
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val uav = project.uav
        // Paired with onStop, which sets the flag back to false.
        uav.isActive = true
    }

    fun showRouteContent() {
        // A multi-land project always gets the combined panel, whatever project.type is.
        if (project.lands.size > 1) {
            showOptionFragment(RoutePlanningContentCombine().apply {
                project = this@RoutePlanningFragmentV2.project
                map = this@RoutePlanningFragmentV2.map
                buildCallback = BuildRefreshCallback(this@RoutePlanningFragmentV2)
                action = ProjectLandsListener(this@RoutePlanningFragmentV2)
            })
        } else {
            when (project.type) {
                1 -> {
                    // Each single-land branch replaces project.option with a fresh Option, so
                    // earlier settings are dropped whenever this runs. Types other than 1, 4 and 8
                    // show nothing and leave the option as it is.
                    project.option = StandardRoute.Option()
                    showOptionFragment(RoutePlanningContentStandard().apply {
                        project = this@RoutePlanningFragmentV2.project
                        map = this@RoutePlanningFragmentV2.map
                        buildCallback = BuildRefreshCallback(this@RoutePlanningFragmentV2)
                        action = LandSelectAction(this@RoutePlanningFragmentV2)
                    })

                }
                4 -> {
                    project.option = SpiralRoute.Option()
                    run {
                        val content = RoutePlanningContentSpiral().apply {
                            map = this@RoutePlanningFragmentV2.map
                            project = this@RoutePlanningFragmentV2.project
                            buildCallback = BuildRefreshCallback(this@RoutePlanningFragmentV2)
                            action = LandSelectAction(this@RoutePlanningFragmentV2)
                        }
                        LogUtils.d("DEV_UAV", "showContent start = ${System.currentTimeMillis()}")
                        showOptionFragment(content)
                    }

                }
                8 -> {
                    project.option = VectorRoute.Option()
                    showOptionFragment(RoutePlanningContentVector().apply {
                        map = this@RoutePlanningFragmentV2.map
                        project = this@RoutePlanningFragmentV2.project
                        buildCallback = BuildRefreshCallback(this@RoutePlanningFragmentV2)
                        action = LandSelectAction(this@RoutePlanningFragmentV2)
                    })
                }

            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host activity must implement the aliased OperationListener, or this cast throws.
        map = (activity as IMapSupport).getSession()


    }


    /**
     * Installs the drop handling on the map view. It does nothing when the fragment is detached,
     * because the listener needs requireContext.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun setDragEvent(
        overlay: IMultiLandOverlay
    ) {
        if (!isAdded)
            return
        map.view.setOnDragListener(OnDragListener { v, event ->
            when (event.action) {
                DragEvent.ACTION_DRAG_STARTED -> {
                    val vibrator =
                        requireContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    // Uses the Vibrator pattern form: wait 100 ms, vibrate 200 ms, and -1 means
                    // the pattern does not repeat.
                    vibrator.vibrate(longArrayOf(100, 200), -1)
                }
                DragEvent.ACTION_DROP -> {
                    val x = event.x
                    val y = event.y
                    // Hit-tests the overlay at the drop point. One hit is used directly, several
                    // open a menu, and none does nothing.
                    val fields = overlay.itemsAt(x, y)

                    when {
                        fields.size == 1 -> {
                            val selected = fields.single()

                            // Only drags whose local state is an Aircraft are handled, so other
                            // drag sources are ignored.
                            val device = event.localState as? Aircraft
                            if (device != null) {
                                overlay.removeItem(selected)
                                onLandDropped(this, device, selected)
                            }

                        }
                        fields.size > 1 -> {
                            val device = event.localState as? Aircraft
                            if (device != null) {
                                // With overlapping lands, the land is removed and added only after
                                // the user picks it from the menu.
                                popupFieldMenu(this, fields) { field ->
                                    overlay.removeItem(field)
                                    onLandDropped(
                                        this,
                                        device,
                                        field
                                    )
                                }
                            }
                        }
                    }

                }
                DragEvent.ACTION_DRAG_ENDED -> {
                    overlay.removeItem(null)
                }
                DragEvent.ACTION_DRAG_LOCATION -> {
                    val x = event.x
                    val y = event.y
                    val fields = overlay.itemsAt(x, y)
                    when {
                        fields.size == 1 -> {
                            val field = fields.single()

                            overlay.removeItem(field)
                        }
                    }

                }
            }

            // Returning true for every event, including ACTION_DRAG_STARTED, keeps the view
            // registered for the rest of the drag, including the drop.
            true
        })
    }

    fun showOptionFragment(
        fragment: Fragment
    ) {
        val fragmentManager = this@RoutePlanningFragmentV2.childFragmentManager
        // Uses replace on the same container, so every call discards the previous option panel.
        // commit schedules the change rather than running it at once.
        fragmentManager.beginTransaction().replace(
            R.id.vg_route_content,
            fragment,
            "RouteOptionContent"
        ).commit()


    }

    fun updateRouteOverlay() {
        val uav = project.uav
        val route = project.route

        val flightMode = uav.flightMode
        var lat = flightMode.latitude
        var lng = flightMode.longitude
        // RTK coordinates are preferred only when more than one satellite is reported and both RTK
        // values are non-zero. Otherwise the plain latitude and longitude are kept.
        if (flightMode.satelliteNumber > 1 && abs(flightMode.rtkLatitude) > 0 &&
            abs(
                flightMode.rtkLongitude
            ) > 0
        ) {
            lat = flightMode.rtkLatitude
            lng = flightMode.rtkLongitude

    }

    val overlay = map.overlayManager.getOverlay<IRouteDesignerOverlay>(IRouteDesignerOverlay::class.java.simpleName)
        if (overlay != null) {
        var data = overlay.data
        data.start = LatLng(lat, lng)
        data.route = route
        // A go-home index other than 0 ends the route at the home point. Otherwise the end is the
        // start, so the drawn route closes at the aircraft.
        if (route != null && route.option.goHome.index != 0) {
            data.end = LatLng(route.option.goHome.homePoint)
        } else {
            data.end = data.start
        }

        // Redraws the overlay before asking the map to repaint.
        overlay.redraw()
        map.redraw()
    }
}

/**
 * Removes the three overlays by their class-name keys, the same keys used when adding them in
 * onResume, and then detaches the build callback from the project.
 */
override fun onStop() {
    super.onStop()
    project.uav.isActive = false
    map.overlayManager.remove(IMultiLandOverlay::class.java.simpleName)
    map.overlayManager.remove(IRouteDesignerOverlay::class.java.simpleName)
    map.overlayManager.remove(ISpiralRoutePlanningOverlay::class.java.simpleName)
    contentController?.run()
    project.requestBuildCallback = null
}

override fun onPause() {
    super.onPause()
    val overlayManager = map.overlayManager
    overlayManager.remove(IRouteDesignerOverlay::class.java.simpleName)
    // Restores every overlay that onResume hid, after first removing the route designer overlay.
    overlayManager.overlays().forEach {
        it.isVisible = true
    }
    project.uav.ready = false

    // Posts TaskDesignEvent 2 here, while onResume posts 1.
    EventBus.getDefault().post(
        TaskDesignEvent(2)
    )
}

/**
 * Hides every overlay except the one whose id equals the UAV id and the no-fly overlay. Its own
 * overlays are added afterwards, so the hiding pass does not reach them.
 */
override fun onResume() {
    super.onResume()
    val overlayManager = map.overlayManager
    val overlays = overlayManager.overlays()
    project.uav.ready = true

    val uavId = project.uav.id
    overlays.forEach {
        if (it.id != uavId && it.id != NoFlyOverlay::class.java.simpleName) {
            it.isVisible = false
        }
    }
    // Rebinds the drag listener before the overlay is added again, so drops keep working after
    // each resume.
    multiLandOverlay?.let {
        setDragEvent(it)
        it.removeItem(null)
        overlayManager.add(it, IMultiLandOverlay::class.java.simpleName)
    }
    routeDesignerOverlay?.let {
        overlayManager.add(it, IRouteDesignerOverlay::class.java.simpleName)
    }
    // Each resume rebuilds the option panel, which for a single land also resets project.option.
    showRouteContent()
    EventBus.getDefault().post(
        TaskDesignEvent(1)
    )

}

fun onResumed() {}

/**
 * Clearing the touch listener leaves touches to the map view and the child panel.
 */
override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    view.setOnTouchListener(null)

    // requireNonNull throws with this message if MapFactoryHolder.factory has not been set.
    val routeDesignerOverlay =
        Objects.requireNonNull(MapFactoryHolder.factory, "Map factory was not init")
            .createPresenter(map, IRouteDesignerOverlay::class.java)
    var data = routeDesignerOverlay.data
    // Selects the last land index. With three lands that gives 2, and with no lands the range
    // 0..-1 gives -1.
    data.selectedLand = project.lands.indices.last

    data.start = project.uav.location
    data.fields = project.lands
    this.routeDesignerOverlay = routeDesignerOverlay


    val multiLandsOverlay =
        Objects.requireNonNull(MapFactoryHolder.factory, "Map factory was not init")
            .createPresenter(map, IMultiLandOverlay::class.java) as IMultiLandOverlay
    // Shows only otherVisibleLands, which are the lands the user can drag an aircraft onto.
    multiLandsOverlay.setItems(project.otherVisibleLands)
    multiLandsOverlay.isVisible = true
    multiLandOverlay = multiLandsOverlay
}

}
