package app.uav.mission.homepoint.util

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import app.geo.coordinates.kit.KitUtil
import app.common.ResUtils
import app.geo.mixer.GeometryHelper as GeometryUtil
import app.map.core.MapController
import app.map.overlay.focus.RangeRingOverlay
import app.res2.NoFly
import app.res2.NoFlyManager
import app.uav.base.safety.FlightSafety
import app.uav.command.TapAndGoCommand
import app.uav.model.FlightParams
import app.uav.model.Uav
import app.util.NumberFormats
import callback.ui.OnDismissListener
import com.vividsolutions.jts.operation.buffer.BufferOp
import com.vividsolutions.jts.operation.buffer.BufferParameters
import com.vividsolutions.jts.operation.overlay.OverlayOp
import com.ralranix.agri.operation.base.db.db.personal.PrivateDB
import com.ralranix.agri.operation.core.map.IMapSupport
import com.ralranix.agri.operation.uav.p.R
import com.ralranix.agri.operation.uav.p.base.base.BaseFragment
import com.ralranix.agri.operation.uav.p.base.db.db.personal.entity.ProfileEntity
import com.ralranix.agri.operation.uav.p.base.event.UIUpdateEvent
import com.ralranix.agri.operation.uav.p.base.model.uav.util.UavParams
import com.ralranix.agri.operation.uav.p.component.route.model.RouteOption
import com.ralranix.agri.operation.uav.p.component.route.model.StandardRoute
import com.ralranix.nofly.NoFlyException
import app.geo2.GeoPoint2
import app.geo2.GeoProjection
import com.xaircraft.support.geo.Point
import app.geo.measure.GeoMath
import app.unit.LengthUnits
import app.unit.SpeedUnits
import es.dmoral.toasty.Toasty
import map.factory.MapFactoryHolder
import map.view.ZoomMapView as ITapAndGoOverlay
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Locale

/**
 * Screen fragment for sending a tap-and-go command: the map center is the target, the UAV position
 * is the origin, and routeModel decides whether the move is allowed.
 */
class TapAndGoFragment : BaseFragment() {
    /**
     * Holds the start and end obstacle geometries and the planar projection; filled from the
     * task's field in initView and read by updateRouteState for the collision check.
     */
    private val geometryCache = MissionGeometry()
    private lateinit var map: MapController
    lateinit var uav: Uav

    /**
     * Created in initView and null before that, so every use goes through a safe call.
     */
    internal var tapAndGoOverlay: ITapAndGoOverlay? = null
    private val routeOption = StandardRoute.Option()
    /**
     * Shared state: updateRouteState writes origin, target and index, and syncOverlay,
     * updateErrorText and the Go button read them. Index is -1 when out of range, -3 on collision,
     * 1 for a direct move and 2 for a clipped target.
     */
    private val routeModel = MapTargetState()

    /**
     * Set when a command is sent; onUIUpdate keeps drawing and the Go button disabled for 3000 ms
     * after this time.
     */
    private var lastCommandTime = 0L
    /**
     * Largest origin-to-target distance before index becomes -1; it is also passed to setZoom and
     * shown, formatted, in the out-of-range toast.
     */
    private var warnDistance = 50f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The hosting activity must implement IMapSupport, otherwise this cast throws
        // ClassCastException.
        map = (activity as IMapSupport).getMap()
    }

    override fun getLayoutId() = R.layout.p_uav_fragment_tap_and_go

    override fun initView(view: View, savedInstanceState: Bundle?) {
        val option: RouteOption = routeOption

        val db = PrivateDB.instance ?: throw NullPointerException("Personal DB was not init")
        val speedEntity: ProfileEntity? = db.profileDao().getProfile("TAP_AND_GO", "0", "SPEED")
        // The stored speed is an integer in tenths: a stored "35" gives 3.5, and a missing profile
        // gives 10 / 10 = 1.0. A non-numeric value makes toInt throw.
        option.speed = (speedEntity?.value?.toInt() ?: 10) / 10.0

        val flightMode = uav.flightMode
        // A non-zero tfMode selects altitude instead of height, and the terrain mode follows the
        // same test (1 or 0).
        option.height = if (flightMode.tfMode != 0) flightMode.altitude else flightMode.height
        option.terrain.mode = if (flightMode.tfMode != 0) 1 else 0

        UavParams.isUseFlow(uav)
        // Runs after speed and height are set so the labels show the loaded values.
        updateSpeedAndHeightText()

        // 有航线时，根据地块加载障碍物图形
        if (uav.deviceTaskStatus.route != null) {
            // Obstacle geometry is loaded only when the task has both a route and a field;
            // otherwise geometryCache keeps its initial state.
            val field = uav.deviceTaskStatus.field
            if (field != null) {
                geometryCache.update(field)
            }
        }

        // Throws if no map factory has been registered before this screen opens.
        val mapFactory = MapFactoryHolder.factory ?: throw NullPointerException("Map factory was not init")
        tapAndGoOverlay = mapFactory.createPresenter(map, ITapAndGoOverlay::class.java)
        tapAndGoOverlay?.apply {
            // Both ends of the overlay start at the UAV's reported position.
            moveTo(flightMode.latitude, flightMode.longitude)
            panBy(flightMode.latitude, flightMode.longitude)
            setZoom(warnDistance)
            // Drag start and drag end run the same three steps. The order matters because
            // updateRouteState must write routeModel before syncOverlay and updateErrorText read
            // it.
            setDragListener(object : ITapAndGoOverlay.DragListener {
                override fun onDragStart() {
                    updateRouteState()
                    syncOverlay()
                    updateErrorText()
                }

                override fun onDragEnd() {
                    updateRouteState()
                    syncOverlay()
                    updateErrorText()
                }
            })
        }
        // Polygons are pushed under the same condition that enables the collision check in
        // updateRouteState.
        if (!geometryCache.visible) {
            tapAndGoOverlay?.setPolygons(geometryCache.segments)
        }
        tapAndGoOverlay?.let {
            // The overlay is registered under its class's simple name; onPause and onResume remove
            // and re-add it by that same key.
            map.overlayManager.add(it, ITapAndGoOverlay::class.java.simpleName)
        }
        map.zoomController.moveTo(uav.location)
        // A zoom below 14 jumps straight to 20; at 14 or above the current zoom is kept.
        if (map.zoom < 14) {
            map.zoomController.zoomTo(20.0)
        }

        requireView().findViewById<FrameLayout>(R.id.btn_go).run {
            // The button stays disabled until onUIUpdate enables it.
            isEnabled = false
            setOnClickListener {
                // Route state is recomputed on click, so the decision uses the map center at the
                // moment of the tap.
                updateRouteState()
                syncOverlay()
                updateErrorText()
                // Index -1 shows a toast, -3 does nothing here because the error text already
                // explains it, and 1 or 2 go on to the no-fly checks.
                if (routeModel.index == -1) {
                    val warning = String.format(Locale.getDefault(),
                            getString(R.string.p_uav_tapandgo_warning), LengthUnits.getDefault().format(warnDistance))
                    val application = KitUtil.application ?: throw NullPointerException("KitUtil must preDeploy!")
                    Toasty.normal(application, warning, 500).show()
                } else if (routeModel.index != -3) {
                    val flight = uav.flightMode
                    val endLocation = routeModel.target
                    FlightSafety.checker.prepare()

                    // 本地禁飞区
                    if (!NoFly.initialized) {
                        throw NoFlyException("Please init() first")
                    }
                    val noFlyManager = NoFly.manager ?: throw NoFlyException("Manager is null")
                    // The current position is checked first. If it is unsafe, a toast prefixed
                    // with the UAV name is shown and no command is sent.
                    if (!NoFlyManager.checkNoFly(noFlyManager, flight.latitude, flight.longitude, 0.0, 4).safe) {
                        val errorText = StringBuilder().append(uav.name).append(" ")
                        // This placeholder is kept if the resource lookup throws.
                        var noFlyText = "[String Error]"
                        try {
                            noFlyText = ResUtils.resources.getString(R.string.p_uav_in_nolfy)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        val application = KitUtil.application ?: throw NullPointerException("KitUtil must preDeploy!")
                        Toasty.normal(application, errorText.append(noFlyText).toString(), 500).show()
                    } else {
                        // 目标不能在禁飞区中
                        if (!NoFly.initialized) {
                            throw NoFlyException("Please init() first")
                        }
                        val targetManager = NoFly.manager ?: throw NoFlyException("Manager is null")
                        // The target is checked with the same parameters. When index is 2, this is
                        // the clipped point, not the map center.
                        if (!NoFlyManager.checkNoFly(targetManager, endLocation.latitude, endLocation.longitude, 0.0, 4).safe) {
                            var errorText: String
                            try {
                                errorText = ResUtils.resources.getString(R.string.p_uav_0228_364)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                errorText = "[String Error]"
                            }
                            val application = KitUtil.application ?: throw NullPointerException("KitUtil must preDeploy!")
                            Toasty.normal(application, errorText, 500).show()
                        } else {
                            // 根据目标设置合适的姿态
                            lastCommandTime = System.currentTimeMillis()
                            TapAndGoCommand(endLocation, routeOption, 2).run {

                                this.uav = this@TapAndGoFragment.uav

                                setOnSuccess {
                                    // enter and exit bracket the attitude changes, and the finally
                                    // block makes exit run even if one of the changes throws.
                                    this@TapAndGoFragment.uav.flightCommandManager.run {
                                        enter()
                                        try {
                                            // 姿态接管
                                            changeCameraPan(flight.gimbalPan)
                                            // Tilt is 0 when tfMode is non-zero and -5 otherwise.
                                            changeCameraTilt(if (flight.tfMode != 0) 0 else -5)
                                            changeHeadingLock(FlightParams.HeadingLockMode.FOLLOW_HEADING,
                                                    flight.heading, FlightParams.SpeedLimit.TAPANDGO_MAX_SPEED)
                                        } finally {
                                            exit()
                                        }
                                    }
                                }
                                setOnError { app.geo.coordinates.toast.ToastUtil.showLongToast(it.message) }
                                execute()
                            }
                        }
                    }
                }
            }
        }

        requireView().findViewById<TextView>(R.id.tv_error).run {
            visibility = View.GONE
            isClickable = true
        }

        requireView().findViewById<ImageButton>(R.id.btn_close).setOnClickListener {
            close()
        }
        requireView().findViewById<LinearLayout>(R.id.btn_config).setOnClickListener {
            // The dialog receives the same routeOption instance, so its edits change what the next
            // command sends. Its dismiss listener refreshes the speed and height labels.
            TapAndGoConfigDialog().also { dialog ->
                dialog.option = routeOption
                dialog.uav = uav
                val fragmentManager = requireFragmentManager()
                try {
                    // show throws IllegalStateException once the fragment state is saved; in that
                    // case the dialog is simply not shown.
                    dialog.show(fragmentManager, "DIALOG")
                } catch (e: IllegalStateException) {
                    // 界面状态已保存时无法显示对话框，忽略
                }
                dialog.dismissListener2 = object : OnDismissListener {
                    override fun onDismiss() {
                        updateSpeedAndHeightText()
                    }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateSpeedAndHeightText() {
        requireView().findViewById<TextView>(R.id.tv_speed).apply {
            text = NumberFormats.f1(routeOption.speed) + SpeedUnits.getDefault().symbol
        }
        requireView().findViewById<TextView>(R.id.tv_height).apply {
            text = NumberFormats.f1(routeOption.height) + LengthUnits.getDefault().symbol
        }
    }

    private fun updateErrorText() {
        // Returns early when the fragment is detached or its view is gone, so it can be called
        // from callbacks that arrive late.
        if (!isAdded) return
        val errorView = view?.findViewById<TextView>(R.id.tv_error)
        if (errorView == null) {
            // Fragment正在被销毁！
            return
        }
        // Only -1 and -3 show the error view. Indexes 1 and 2, and any other value, hide it.
        when (routeModel.index) {
            // 目标点超出距离
            -1 -> {
                errorView.visibility = View.VISIBLE
                errorView.setText(R.string.p_uav_common_out_of_range)
            }
            // 连线与障碍物碰撞
            -3 -> {
                errorView.visibility = View.VISIBLE
                errorView.text = "存在碰撞，无法往该方向移动"
            }
            else /* 1, 2 */ -> {
                errorView.visibility = View.GONE
            }
        }
    }

    /**
     * Origin is the UAV location and target is the map center. With warnDistance 50, a distance of
     * 62 gives index -1 and a distance of 30 gives index 1. The obstacle check then runs only for
     * index 1.
     */
    private fun updateRouteState() {
        val centerLoc = uav.location
        val targetLoc = map.center
        val distance = GeoMath.distance(centerLoc, targetLoc)

        with(routeModel) {
            origin = centerLoc
            target = targetLoc

            // 判断是否在距离内
            if (distance > warnDistance) {
                index = -1
            } else {
                index = 1
            }

            if (!geometryCache.visible && index == 1) {
                // 判断起点和终点连线是否存在障碍物
                val thisStart: GeoPoint2 = routeModel.origin
                val thisEnd: GeoPoint2 = routeModel.target

                val pj: GeoProjection = geometryCache.overlayStyle!!
                // Both points are projected to planar coordinates so that the line, buffer and
                // overlay operations work in one plane.
                val startPoint = pj.toPlanar(thisStart)
                val endPoint = pj.toPlanar(thisEnd)
                val line = GeometryUtil.createLine(startPoint.x, startPoint.y, endPoint.x, endPoint.y)
                val parameters = BufferParameters()
                parameters.setEndCapStyle(BufferParameters.CAP_FLAT)
                parameters.setJoinStyle(BufferParameters.JOIN_MITRE)
                parameters.setMitreLimit(1.5)
                // Builds a corridor 1.5 planar units to each side of the line. Flat caps keep it
                // from extending past the endpoints, and the mitre limit of 1.5 bounds the joins.
                val distanceBuffer = BufferOp.bufferOp(line, 1.5, parameters)
                val isEndCollided = line.endPoint.intersects(geometryCache.endGeometry!!)
                // isCrossed can be true only when the end point itself is clear but the corridor
                // touches the end geometry, so the two flags never both hold.
                val isCrossed = !isEndCollided && distanceBuffer.intersects(geometryCache.endGeometry!!)

                // When the end point is inside the end geometry and the corridor also touches the
                // start geometry, the target snaps back to the origin with index -3. Otherwise
                // index stays 1 and the target is left unchanged.
                if (isEndCollided) {
                    if (distanceBuffer.intersects(geometryCache.startGeometry!!)) {
                        target = thisStart
                        index = -3
                    }
                } else if (isCrossed) {
                    // 连线和边界相交
                    val lines = OverlayOp.overlayOp(line, geometryCache.endGeometry!!, OverlayOp.DIFFERENCE)
                    if (line.numGeometries > 0) {
                        val coordinates = lines.getGeometryN(0).coordinates
                        // A part with fewer than two vertices leaves both the target and index 1
                        // unchanged.
                        if (coordinates.size > 1) {
                            target = pj.fromPlanar(Point(coordinates[1].x, coordinates[1].y))
                            index = 2
                        }
                    }
                }
            }
        }
    }

    private fun syncOverlay() {
        tapAndGoOverlay?.run {
            // The overlay mode is the current index, and the origin-to-target distance is what is
            // passed to setHeading.
            val distance = GeoMath.distance(routeModel.origin, routeModel.target)
            setMode(routeModel.index)
            moveTo(routeModel.origin.latitude, routeModel.origin.longitude)
            panBy(routeModel.target.latitude, routeModel.target.longitude)
            setHeading(distance)
        }
    }

    override fun onPause() {
        super.onPause()

        // Paired with onResume: event delivery stops and the overlay leaves the map while the
        // screen is paused.
        EventBus.getDefault().unregister(this)
        map.overlayManager.remove(ITapAndGoOverlay::class.java.simpleName)
    }

    override fun onResume() {
        super.onResume()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        tapAndGoOverlay?.let {
            // Removing before adding keeps a single overlay under the key if onPause did not run
            // first.
            map.overlayManager.remove(ITapAndGoOverlay::class.java.simpleName)
            map.overlayManager.add(it, ITapAndGoOverlay::class.java.simpleName)
        }
    }

    /**
     * Delivered on the main thread, so it can touch views directly; each event also recomputes the
     * route against the current map center.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUIUpdate(e: UIUpdateEvent) {
        val flightMode = uav.flightMode

        val buttonGo = requireView().findViewById<FrameLayout>(R.id.btn_go)

        // Drawing and Go are disabled when tapAndGoStatus is 2, when the UAV is not multiple, or
        // within 3000 ms of the last command. For a command at time t, an event at t+2000 disables
        // them, while an event at t+3500 re-enables them only if the overlay is not already
        // drawing.
        if (flightMode.tapAndGoStatus == 2
                || !uav.isMultiple
                || System.currentTimeMillis() - lastCommandTime < 3000
        ) {
            tapAndGoOverlay?.setDrawingEnabled(false)
            buttonGo.isEnabled = false
        } else if (tapAndGoOverlay?.isDrawing == false) {
            tapAndGoOverlay?.setDrawingEnabled(true)
            tapAndGoOverlay?.panBy(flightMode.latitude, flightMode.longitude)
            // Go is enabled only when the reported flightMode equals 9.
            buttonGo.isEnabled = flightMode.flightMode == 9
        }
        (tapAndGoOverlay as? RangeRingOverlay)?.run {
            with(uav.location) {
                endGeo.latitude = latitude
                endGeo.longitude = longitude
            }
        }
        // A reported target is drawn only when the status is 2 and the index is positive;
        // otherwise hasTargets is cleared.
        if (flightMode.tapAndGoStatus != 2
                || flightMode.tapAndGoIndex <= 0) {
            (tapAndGoOverlay as? RangeRingOverlay)?.run {
                hasTargets = false
            }
        } else {
            val targetLat = flightMode.tapAndGoLatitude
            val targetLng = flightMode.tapAndGoLongitude

            (tapAndGoOverlay as? RangeRingOverlay)?.run {
                hasTargets = true
                with(startGeo) {
                    latitude = targetLat
                    longitude = targetLng
                }
            }
        }

        UavParams.isUseFlow(uav)
        // Recomputing on every event keeps the error text and overlay in step with the map center
        // even without a drag.
        updateRouteState()
        syncOverlay()
        updateErrorText()
    }

}
