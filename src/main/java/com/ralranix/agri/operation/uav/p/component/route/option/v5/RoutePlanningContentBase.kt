/*
 * Base fragment for route-planning screens that takes the map session from its host activity and
 * keeps a header showing the UAV name, battery and spray readouts up to date while resumed.
 * Subclasses supply refreshRoute, which a restartable delayed task calls, and addFragment, through
 * which both option pickers open under one shared tag. Before a flight, checkRouteConditions and
 * checkFlightSafety throw a RuntimeException with a localized message at the first failed
 * precondition. buildDsmRouteFile builds terrain route files on a background task, writes them to
 * the DSM directory and then shows their bounds on the map from the main thread.
 */
package com.ralranix.agri.operation.uav.p.component.route.option.v5

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView

import androidx.fragment.app.Fragment

import app.geo2.GeoPoint2 as GeoPoint
import app.geo.measure.GeoMath
import app.util.NumberFormats
import app.task.LambdaSingleTask
import app.map.core.MapController
import app.main.agri.map.base.MapSettings
import app.util.ByteWriter
import app.operation.listener.OperationListener as IMapSupport
import com.ralranix.agri.operation.uav.p.R
import callback.ui.Action
import app.config.ConfigHolder
import app.constants.TimeConstants
import app.constants.VersionConstants
import app.main.agri.operation.uav.plugin.kit.dsm.DsmDeviceConnector
import map.view.RouteMapView as IDSMOverlay
import app.map.overlay3.DsmBoundsLayer
import app.geo.coordinates.DelayedTask
import app.geo.coordinates.ModuleChecker
import app.geo.coordinates.kit.KitUtil
import app.dsm.DsmConfig
import app.dsm.route.DsmRouteBuilder
import app.uav.model.Uav
import app.route.planning.BuildCallback
import app.uav.route.planning.StartOptionChangeListener as ChangeListener
import app.uav.route.planning.GoHomeOptionChangeListener as OptionChangeListener
import app.uav.option.GoHomeOptionFragment2
import app.uav.option.StartOptionFragment
import app.ui.dialog.DialogFactory
import app.common.ResUtils

import com.ralranix.agri.operation.base.db.db.personal.PrivateDB
import app.device.store.DeviceRepository
import com.ralranix.agri.operation.session.util.AppExecutors
import com.ralranix.agri.operation.uav.p.base.base.BaseFragment
import com.ralranix.agri.operation.uav.p.base.event.UIUpdateEvent
import com.ralranix.agri.operation.uav.p.base.model.uav.NavStatus
import com.ralranix.agri.operation.uav.p.base.model.uav.util.UavParams
import com.ralranix.agri.operation.uav.p.component.route.model.GoHomeOption
import com.ralranix.agri.operation.uav.p.component.route.model.RouteOption
import com.ralranix.agri.operation.uav.p.component.route.model.StartOption
import com.ralranix.agri.operation.uav.p.component.route.model.build.RouteProject
import com.ralranix.support.algorithm.route.model.RouteConfig
import com.xaircraft.support.geo.LatLng

import java.io.File

import org.greenrobot.eventbus.Subscribe

import app.util.ByteConverter
abstract class RoutePlanningContentBase : BaseFragment() {

    companion object {
        /**
         * One object held in the companion, so every instance of every subclass shares it.
         */
        var lock: Any = Any()
    }

    var action: Action? = null

    lateinit var map: MapController

    /**
     * Every method below reads project, so it must be assigned before any of them runs or the
     * access throws.
     */
    lateinit var project: RouteProject

    var buildCallback: BuildCallback? = null

    /**
     * Runs refreshRoute on the fragment's handler. resetRefreshTimer cancels and restarts it, so a
     * burst of calls collapses into one refresh, and onPause cancels it so no refresh fires after
     * pausing.
     */
    private val refreshTask = DelayedTask({
        this@RoutePlanningContentBase.refreshRoute()
    }, this.handler)

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // The cast throws ClassCastException if the host activity does not implement IMapSupport,
        // and map is usable only from this point on.
        this.map = (activity as IMapSupport).getSession()
    }

    override fun onCreateAnimation(i: Int, z: Boolean, i2: Int): Animation {

        // z is the enter flag of onCreateAnimation: entering plays the show animation and leaving
        // plays the hide one, whatever transit or nextAnim say.
        return if(z)
            AnimationUtils.loadAnimation(this.context, R.anim.p_uav_anim_view_show)
        else
            AnimationUtils.loadAnimation(this.context, R.anim.p_uav_anim_view_hide)
    }

    override fun onDestroy() {
        super.onDestroy()
        this.buildCallback = null
        this.action = null
    }
    

    override fun onPause() {
        // Unregisters here and registers in onResume, so UIUpdateEvent is delivered only while the
        // fragment is resumed.
        ByteConverter.unregisterEventBus(this)
        super.onPause()
        this.refreshTask.cancel()
    }


    @Subscribe
    fun onUIUpdateEvent(event: UIUpdateEvent){
        val uav = this.project.uav
        // Events can arrive before the view exists or after it is gone, so the handler stops when
        // there is no view.
        val view: View = this.view ?: return
        view.findViewById<TextView>(R.id.tv_uav_name).text = this.project.uav.name
        view.findViewById<TextView>(R.id.tv_uav_battery).text = NumberFormats.formatWhole(this.project.uav.telemetry.voltage) + "%"
        // If deviceInfo holds a point of type 25, the property title and value are hidden.
        // Otherwise the value shows the spray capacity with "ml" appended.
        if (uav.deviceInfo.findPointByType(25) != null) {
            view.findViewById<TextView>(R.id.tv_uav_property_title).visibility = View.GONE
            view.findViewById<TextView>(R.id.tv_uav_property).visibility = View.GONE
        } else {
            view.findViewById<TextView>(R.id.tv_uav_property).text = ""+this.project.uav.sprayData.capacity+"ml"
        }
    }

    override fun onResume() {
        super.onResume()
        ByteConverter.registerEventBus(this)
    }

    abstract fun refreshRoute()

    /**
     * The whole build runs off the main thread on a LambdaSingleTask behind a loading dialog, and
     * UI changes are posted back through AppExecutors.mainExecutor. A null route or any wrapped
     * failure reaches onError as a toast.
     */
    fun buildDsmRouteFile(successAction: () -> Unit) {
        val loading = DialogFactory.INSTANCE.createMessageDialog(ResUtils.getString(R.string.p_uav_0228_310))
        loading.showDialog(parentFragmentManager)
        val task = LambdaSingleTask {
            val uav = this.project.uav
            val route = this.project.route ?: throw NullPointerException(ResUtils.getString(R.string.p_uav_0228_311))
            // A normal return ends the task successfully, so for any terrain mode other than 2 no
            // files are written but successAction still runs.
            if(route.option.terrain.mode != 2) return@LambdaSingleTask
            val settings = DsmConfig.Settings()
            val builder = DsmRouteBuilder()

            // With DSM source 4, the first stored device of type 16 must exist, otherwise the task
            // fails with a localized message, and a connection to its address is requested before
            // generation.
            if(MapSettings.config.dsm.source == 4){
                val deviceDB = PrivateDB.instance ?: throw NullPointerException("Personal DB was not init")
                val deviceDao = DeviceRepository()
                val deviceEntity = deviceDao.allDevices
                val meshDevice = deviceEntity.firstOrNull { it.type == 16 } ?: throw RuntimeException(ResUtils.getString(R.string.p_uav_0228_312))
                DsmDeviceConnector.getInstance().requestConnection(meshDevice.address)
            }
            try {
                builder.generateDsmFiles(uav, route, settings)
                AppExecutors.mainExecutor.execute {
                    loading.setMessage(ResUtils.getString(R.string.p_uav_0228_313))
                }
            }catch (e: java.lang.UnsatisfiedLinkError){
                throw RuntimeException(ResUtils.getString(R.string.p_uav_0228_314), e)
            }catch (e: Exception){
                e.printStackTrace()
                throw RuntimeException(ResUtils.getString(R.string.p_uav_0228_315), e)
            }

            val config = RouteConfig()
            val customData = ByteWriter()
            // taskId, landId and route id are written in that order, and whatever reads
            // config.custom must read the three longs in the same order.
            customData.putLong(route.taskId)
            customData.putLong(route.landId)
            customData.putLong(route.id)
            config.custom = customData.buffer()
            config.startPointIndex = 0
            // Starting at index 0 with the full waypoint count makes the configuration cover every
            // waypoint of the route.
            config.waypointNumber = route.wayPoints.size
            val output = settings.route
            output.config = config
            output.waypoints = route.wayPoints

            val directory = DsmConfig.DIRECTORY
            val routeIO = DsmConfig(File(directory))
            routeIO.saveRouteConfigureFile(output.config!!)
            routeIO.saveWaypointListFile(output.waypoints!!)
            routeIO.saveOutputDescription(settings)

            AppExecutors.mainExecutor.execute {
                // Adds the bounds layer once under IDSMOverlay's simple class name. The lookup
                // after it is null-checked, so camera and bounds steps are skipped if nothing is
                // found under that name.
                if (this.map.overlayManager.getOverlay<IDSMOverlay>(IDSMOverlay::class.java.simpleName) == null) {
                    val overlays = this.map.overlayManager
                    val layer = DsmBoundsLayer()
                    val simpleName = IDSMOverlay::class.java.simpleName
                    overlays.add(layer, simpleName)
                }
                val overlay = this.map.overlayManager.getOverlay<IDSMOverlay>(IDSMOverlay::class.java.simpleName)
                if (overlay != null) {
                    this.map.overlayManager.bringToBack(overlay)
                    overlay.moveCamera(settings.startLat, settings.startLon)
                    val bounds = settings.extent
                    // Each pair of arguments gives the Y value before the X value.
                    overlay.setBounds(bounds.minY, bounds.minX, bounds.maxY, bounds.maxX)
                    overlay.showRoutes(bounds.points)
                    this.map.overlayManager.bringToBack(overlay)
                }
            }
        }
        // Dismissal goes through postIfAttached, but successAction is called directly, whether or
        // not the fragment is still attached.
        task.onSuccess {
            this.postIfAttached {
                loading.dismiss()
            }
            successAction()
        }
        task.onError { e ->
            this.postIfAttached {
                loading.dismiss()
                val text = ResUtils.getString(R.string.p_uav_0228_317) + " " + e.message
                KitUtil.showToast(text,2000)
            }
        }
        task.start()
    }

    /**
     * Does nothing while a fragment tagged FG_ROUTE_OPTION is already in childFragmentManager. The
     * guard prevents duplicates only if the subclass's addFragment adds to that same manager.
     */
    fun showRouteOptionFragment(option: RouteOption, terrainAvailable: Boolean = true,guideHeightVisible: Boolean = true,callback: ResultCallback<GoHomeOption>) {
        if (this.childFragmentManager.findFragmentByTag("FG_ROUTE_OPTION") == null) {
            val fragment = GoHomeOptionFragment2()
            fragment.let {
                it.uav = this.project.uav
                it.maxDistance = 300.0
                // first() throws NoSuchElementException when the project has no lands.
                it.routePlan = this.project.lands.first()
                it.terrainAvailable = terrainAvailable
                it.obstacleAvoidAvailable = UavParams.isAutoObstacleAvoidAvailable(this.project.uav)
                it.guideHeightVisible = guideHeightVisible
                it.option = option
                // The listener gets this fragment, the caller's callback and the option passed in,
                // and it delivers the picked GoHomeOption through the callback.
                it.changeListener = OptionChangeListener(this, callback, option)
            }

            showFragment(fragment, "FG_ROUTE_OPTION")
        }
    }

    /**
     * Shares the FG_ROUTE_OPTION tag with showRouteOptionFragment, so only one of the two pickers
     * can be open at a time. startOptionVisible is passed on as terrainAvailable.
     */
    fun showStartOptionFragment(option: RouteOption, startOptionVisible: Boolean = true,guideHeightVisible: Boolean = true,callback: ResultCallback<StartOption>){
        if (this.childFragmentManager.findFragmentByTag("FG_ROUTE_OPTION") == null) {
            val fragment = StartOptionFragment()
            fragment.let{
                it.uav = this.project.uav
                it.maxGuideDistance = 300.0
                it.terrainAvailable = startOptionVisible
                it.obstacleAvoidAvailable = UavParams.isAutoObstacleAvoidAvailable(this.project.uav)
                it.guideHeightVisible = guideHeightVisible
                it.option = option
                it.changeListener = ChangeListener(this, callback, option)
            }
            showFragment(fragment, "FG_ROUTE_OPTION")
        }
    }

    fun showFragment(obj: Fragment, str: String = "FG_ROUTE_OPTION") {
        this.addFragment(obj, str)
    }

    abstract fun addFragment(fragment: Fragment, tag: String)

    /**
     * A null route skips the module checks. Action 101 needs a valid point 10 that passes the
     * coreVersion check, and action 102 needs a valid point 25 that passes the mapVersion check.
     */
    fun checkRouteConditions() {
        /**
         * 飞行任务前提检查
         */
        val debug = ConfigHolder.debugConfig
        val uav: Uav = this.project.uav
        val route = this.project.route

        if (route != null) {
            val config = ConfigHolder.debugConfig
            if (route.action == 101) {
                if (!uav.deviceInfo.hasValidPoint(10))
                    throw RuntimeException(ResUtils.getString(R.string.p_uav_0402_1))
                ModuleChecker.checkModule(uav.deviceInfo, 10, VersionConstants.coreVersion)
            }
            if (route.action == 102) {
                if (!uav.deviceInfo.hasValidPoint(25))
                    throw RuntimeException(ResUtils.getString(R.string.p_uav_0402_2))
                ModuleChecker.checkModule(uav.deviceInfo, 25, VersionConstants.mapVersion)
            }
        }


        // With the box alarm enabled, action 101 is refused when spray capacity is zero or less.
        if (ConfigHolder.userConfig.spray.boxAlarmEnabled) {
            val uav: Uav = this.project.uav
            val route = this.project.route
            if (route!= null && route.action == 101 && uav.sprayData.capacity <= 0) {
                throw RuntimeException("作业药箱药量不能为空")
            }
        }
    }

    /**
     * Checks run in a fixed order and the first failure throws. The point 1 module check comes
     * first, then the spreader, the point 12 requirement, the cell voltages, the flags, terrain,
     * height protection and obstacle avoidance.
     */
    fun checkFlightSafety() {
        val uav: Uav = this.project.uav
        val option = this.project.option

        val debug = ConfigHolder.debugConfig
        ModuleChecker.checkModule(uav.deviceInfo, 1, VersionConstants.sdkVersion)

        // 检查播撒机，如果存在
        if (uav.deviceInfo.hasValidPoint(25)) {
            // 覆盖用户设置
            val spread = option.spread
            // Sets spread.enabled on the project's option before the calibration check, so it
            // stays enabled even when that check throws.
            spread.enabled = true
            if (!spread.hasCalibrated()) throw RuntimeException(ResUtils.getString(R.string.p_uav_0228_131))
        }

            if (uav.deviceInfo.hasValidPoint(12)) {
                // Only the first min(modelSeries, list size) cells are checked, and their
                // millivolt values are divided by 1000. For example, with cells [3800, 3350] and
                // modelSeries 2, 3.35 is below 3.4 and the check fails, but with modelSeries 1
                // only 3.8 is read and it passes.
                val gccArray = minOf(uav.telemetry.modelSeries, uav.telemetry.cellVoltages.size)
                val needRepair = (0 until gccArray).any {
                     uav.telemetry.cellVoltages[it] / 1000.0 < 3.4
                }
                if (!needRepair)
                {
                    // A cell temperature high (0x20) or in error (0x30) blocks the flight, as the
                    // battery's flags read the pair (BatteryHelper); a low one (0x10) does not.
                    if ((uav.telemetry.uptime and 0x30L) == 0x20L ||
                            (uav.telemetry.uptime and 0x30L) == 0x30L)
                        throw RuntimeException(ResUtils.getString(R.string.p_uav_0402_4))

                    val m = option.terrain.mode
                    // && binds tighter than ||, so this means mode 1, or mode 0 with start terrain
                    // on, or mode 0 with go-home terrain on. For example, mode 0 with only go-home
                    // terrain on gives true, which a valid point 11 or 22 then clears.
                    var clustered = m == 1 || m == 0 && option.start.terrainEnabled
                            || m == 0 && option.goHome.terrainEnabled
                    val heightProtection = option.heightProtectionEnabled
                    clustered = clustered && !(uav.deviceInfo.hasValidPoint(11)|| uav.deviceInfo.hasValidPoint(22))
                    if (clustered) {
                        throw RuntimeException(ResUtils.getString(R.string.p_uav_0228_127))
                    }

                    if (heightProtection && !(uav.deviceInfo.hasValidPoint(11)|| uav.deviceInfo.hasValidPoint(22))) {
                        // 开启了地形保护
                        throw RuntimeException(ResUtils.getString(R.string.p_uav_0228_128))
                    }

                    // Obstacle avoidance needs a valid point 23 or 21. The radar check below runs
                    // only with point 23 and a NavStatus tag.
                    if (option.autoObstacleAvoid) {
                        val isOpened = uav.deviceInfo.hasValidPoint(23)
                        val is2DOpened = uav.deviceInfo.hasValidPoint(21)
                        if (!(uav.deviceInfo.hasValidPoint(23) || uav.deviceInfo.hasValidPoint(21))) {
                            throw RuntimeException(ResUtils.getString(R.string.p_uav_0402_3))
                        }

                        val navStatus = uav.findTag("P_UAV_STATUS_NAV") as? NavStatus
                        if (isOpened && navStatus != null) {
                            // Fails if any online radar has firmware newer than protocolVersion,
                            // nav software is newer than flightVersion, and bits 4 to 7 of its
                            // status are all clear.
                            val radarTemp = uav.radarData.radars.any { it.online
                                    &&  (it.firmware > VersionConstants.protocolVersion && navStatus.software > VersionConstants.flightVersion)
                                    && (it.status and 0xF0) == 0
                            }
                            if(radarTemp){
                                throw RuntimeException(ResUtils.getString(R.string.p_uav_0402_8))
                            }
                        }
                    }
                } else {
                    throw RuntimeException(ResUtils.getString(R.string.p_uav_0228_126))
                }
            } else {
                throw RuntimeException(ResUtils.getString(R.string.p_uav_0228_125))
            }
    }

    /**
     * Cancelling before starting restarts the delay, so the refresh runs once, after the last
     * call.
     */
    fun resetRefreshTimer() {
        this.refreshTask.cancel()
        this.refreshTask.start()
    }

    interface ResultCallback<T>{
        fun onResult(result: T)
    }

    /**
     * Guide point record serialized to JSON by SaveUavLandGuidePointTask. A timestamp of 0 marks
     * it as never saved.
     */
    class HomePoint {
        var location: LatLng? = null

        var startOption: StartOption? = null

        var goHomeOption: GoHomeOption? = null
        var timestamp: Long = 0L

        /**
         * Returns 1 when there is no location or timestamp. Within guidePointValidTime of the
         * timestamp, it returns -2 if the UAV is more than 10 from a location with non-zero
         * latitude and longitude, and 1 otherwise. For example, a fresh point 25 away gives -2 and
         * one 5 away gives 1. Once the valid time has elapsed, it returns -1.
         */
        fun checkUavDistance(uavPos: GeoPoint): Int {
            val location = this.location
            if (location == null || timestamp == 0L) {
                return 1
            }
            // The difference is in milliseconds, because timestamp is taken from
            // System.currentTimeMillis.
            if (System.currentTimeMillis() - timestamp < TimeConstants.guidePointValidTime) {
                location.let {
                    location.let {
                        val distance = GeoMath.distance(it, uavPos)
                        return if (distance > 10 && this.location!!.latitude != 0.0 && this.location!!.longitude != 0.0) -2 else 1
                    }
                }
            }
            return -1
        }
    }
}
