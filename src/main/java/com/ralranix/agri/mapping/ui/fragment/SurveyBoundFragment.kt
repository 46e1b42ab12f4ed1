/*
 * Drives the boundary-survey panel of the mapping screen. It shows the area, spray width and safe
 * distance of the land held in landModel, and it records boundary points into that land. The
 * cached mapping_source_type picks where each point comes from: the selected rover over RTK, or
 * the map center with a DSM altitude lookup. Each recording runs in a LambdaSingleTask, and its
 * result comes back through a loading dialog, log lines and toasts. onCreate must run first,
 * because it binds the host activity's MapToolbar and MapSettings, which initHeader and initBody
 * then use. onStart and onStop register and unregister the land-update listener as a pair.
 */
package com.ralranix.agri.mapping.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import app.cloud.res.ApiResponse
import app.cors.ntrip.RtkManager
import app.dialog.ConfirmDialogFragment
import app.device.model2.DeviceStateHolder
import app.error.handler.ErrorHandlers
import app.geo.GeometryHolder
import land.edit.LandManager
import app.land.model.LandDetail
import app.land.session.DeviceSelection
import app.land.session.RtkListenerHub
import app.land.session.ServiceLocator
import app.login.LoginManager
import app.map.core.MapController
import app.map.core.MapSession
import app.mapping.MappingRepository
import app.mapping.aitask.BoundaryPointRemoveAction
import app.mapping.aitask.SurveyBoundTask
import app.mapping.aitask.SurveyBoundaryActionListener
import app.mapping.aitask.SurveyBoundaryStateListener
import app.mapping.aitask.MappingErrorUtils.showMappingError
import app.mapping.bounds.BoundDetailsFragment
import app.mapping.bounds.RoundRouteSettingFragment
import app.mapping.check.SurveyCheck.bufferToDsmLocations
import app.mapping.check.SurveyCheck.checkRtkStatus
import app.mapping.check.SurveyCheck.checkStationPosition
import app.mapping.check.SurveyCheck.checkTooCloseToLastPoint
import app.net.client.NetworkChecker
import app.net.client.DefaultResponseExtractor
import app.task.LambdaSingleTask
import app.ui.dialog.DialogFactory
import app.ui.fragment2.BaseFragment2
import app.unit.AreaUnits
import app.unit.LengthUnits
import com.ralranix.agri.common.AppException
import com.ralranix.agri.mapping.R
import mapping.view.contract.MapToolbar
import mapping.view.contract.MapSettings
import com.ralranix.agri.mapping.mapping.enums.AltTypeEnum
import com.ralranix.agri.mapping.mapping.enums.BoundEnum
import com.ralranix.agri.mapping.mapping.enums.LandEnum
import com.ralranix.agri.mapping.mapping.enums.LandSourceEnum
import com.ralranix.agri.mapping.mapping.enums.SurveyStick
import com.ralranix.agri.mapping.mapping.exception.MappingException
import com.ralranix.agri.mapping.model.Base
import com.ralranix.agri.mapping.model.RecordPoint
import com.ralranix.agri.operation.session.protocol.xrtk.model.DeviceStatus
import com.ralranix.cloud.Cloud
import com.ralranix.cloud.agri.exception.AuthApiException
import com.ralranix.cloud.agri.model.XagApiResult
import com.ralranix.cloud.exception.ApiException
import com.ralranix.cloud.gis.model.DSMApiResult
import com.ralranix.cloud.gis.model.DSMLocationBean
import com.ralranix.cloud.util.exception.NoNetworkException
import com.xaircraft.support.geo.LatLng
import java.util.Objects
import java.util.concurrent.Executors

/**
 * Implements LandManager.LandUpdateListener so that every land change refreshes the labels and the
 * host scroll state while the fragment is started.
 */
class SurveyBoundFragment : BaseFragment2(), LandManager.LandUpdateListener {
    override fun getLayoutId() = R.layout.mapping_fragment_mapping_bound
    /**
     * Wires the four panel controls to one BoundButtonClickListener each, keyed 0 to 3, and maps
     * the host's zoom-in and zoom-out gestures to removing and recording points. It uses views
     * found in initHeader, so initHeader must have run first, or the lateinit fields throw.
     */
    override fun initBody(inflater: LayoutInflater, container: View, savedInstanceState: Bundle?) {
        boundPointsBtn.setOnClickListener(BoundButtonClickListener(0, this))
        boundSettingsBtn.setOnClickListener(BoundButtonClickListener(1, this))
        zoomToBoundBtn.setOnClickListener(BoundButtonClickListener(2, this))
        areaSizeTv.setOnClickListener(BoundButtonClickListener(3, this))

        // Zoom-in asks to remove the last boundary point. It does nothing unless a land is bound,
        // the land has at least one segment, and its current boundary holds points, so the dialog
        // never offers an empty removal.
        recordDelegate.setOnZoomIn {
            // 这里要判断是否有选择地
            val land = landModel ?: return@setOnZoomIn
            val segments = land.land.segments
            if (segments.isEmpty()) {
                return@setOnZoomIn
            }
            val curBound = land.currentBoundary ?: return@setOnZoomIn
            if (curBound.recordPoints.isEmpty()) {
                return@setOnZoomIn
            }


            // The tag lookup keeps a second confirmation dialog from stacking when the gesture
            // repeats. The removal itself is left to BoundaryPointRemoveAction, with the land
            // captured here.
            if (isAdded && fragmentKit.findFragmentByTag("ConfirmDialogFragment") == null) {
                val dialog = ConfirmDialogFragment()
                dialog.setIconRes(R.drawable.xdk_ic_warning)
                dialog.setMessage(getString(R.string.mapping_survey_remove_last_boundary_point))
                dialog.listener = BoundaryPointRemoveAction(this, land)
                dialog.show(parentFragmentManager, "ConfirmDialogFragment")
            }
        }
        // Zoom-out records with position -1, which recordBoundPoint treats as out of range, so the
        // point is always appended to the end of the boundary.
        recordDelegate.setOnZoomOut {
            recordBoundPoint(-1)
        }
        recordDelegate.setOnMoveStart {
        }

    }


    override fun onCleanup() {
    }

    /**
     * Called while registered between onStart and onStop. It recomputes the labels and the scroll
     * state from landModel rather than from the argument.
     */
    override fun onLandUpdated(land: LandDetail) {
        updateAreaLabels()
        updateRecordButton()
    }

    /**
     * Registers for land updates and refreshes at once, because changes made while the fragment
     * was stopped were not delivered to this listener.
     */
    override fun onStart() {
        super.onStart()
        landModel?.addListener(this)
        updateAreaLabels()
        updateRecordButton()
    }

    /**
     * Unregisters before super.onStop so that no update reaches the views after the fragment
     * stops. When no land is bound, the safe call skips the removal.
     */
    override fun onStop() {
        landModel?.removeListener(this)
        super.onStop()
    }

    /**
     * landModel comes from the toolbar's presenter and may be null; every method here checks it
     * before use.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host activity must implement both MapToolbar and MapSettings, or these
        // casts throw.
        mappingDelegate = activity as MapToolbar
        landModel = mappingDelegate.presenter
        recordDelegate = activity as MapSettings

        // The map controller is cached for the zoom button and for recentering after an RTK
        // record.
        map = mappingDelegate.map
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Formats the area with the default area unit, and the spray width and boundary safe distance
     * with the default length unit. It returns without touching the views when no land is bound.
     */
    private fun updateAreaLabels() {
        val model = landModel ?: return
        val land = model.land
        val settings = land.settings
        val areaUnit = AreaUnits.getDefault()
        val lengthUnit = LengthUnits.getDefault()
        areaSizeTv.text = areaUnit.formatScaled(land.area)
        sprayWidthTv.text = lengthUnit.formatScaled(settings.sprayWidth)
        safeDistanceTv.text = lengthUnit.formatScaled(settings.boundSafeDistance)
    }

    /**
     * Host scrolling is enabled only when a current boundary exists, its kind is not
     * BoundEnum.CALCULATE, and it already holds at least one point. Every other case, including no
     * land, leaves scrolling disabled.
     */
    private fun updateRecordButton() {
        val land = landModel ?: return
        val curBound = land.currentBoundary
        if (curBound == null) {
            recordDelegate.setScrollEnabled(false)
        } else {
            if (curBound.kind == BoundEnum.CALCULATE.type) {
                recordDelegate.setScrollEnabled(false)
            } else {
                recordDelegate.setScrollEnabled(curBound.recordPoints.isNotEmpty())
            }
        }
    }

    /**
     * Dispatches on the fixed position given in initBody: 0 opens the boundary point list, 1 opens
     * the loop-route settings and 2 zooms to the boundary. It holds the fragment so each branch
     * can reach its land, managers and map.
     */
    class BoundButtonClickListener(private val position: Int, private val fragment: SurveyBoundFragment) : View.OnClickListener {
        override fun onClick(v: View) {
            when (position) {
                0 -> {
                    // 边界点列表
                    val boundListFragment = BoundDetailsFragment()
                    boundListFragment.listener = SurveyBoundaryActionListener(fragment)
                    boundListFragment.show(
                        fragment.parentFragmentManager,
                        BoundDetailsFragment::class.java.simpleName
                    )
                }
                1 -> {
                    // 回环航线设置
                    if (fragment.landModel?.getLandType() == LandEnum.STANDER) {
                        val f = RoundRouteSettingFragment()
                        f.dismissListener = SurveyBoundaryStateListener(fragment)
                        f.show(fragment.parentFragmentManager, "")
                    }
                }
                2 ->{
                    try {
                        // Takes the record points of segment DEFAULT_POSITION. It returns early
                        // when there are no segments or that segment has no points, so
                        // zoomToBounds never receives an empty list.
                        val boundaryRecordPoints = fragment.landModel?.land?.segments?.let {
                            if (it.size > 0) {
                                it[DEFAULT_POSITION]
                            } else {
                                null
                            }
                        }?.recordPoints?.let {
                            if (it.size > 0) {
                                it
                            } else {
                                null
                            }
                        } ?: return
                        val latLngList = mutableListOf<LatLng>()
                        boundaryRecordPoints.forEach {
                            latLngList.add(LatLng(it.latitude, it.longitude))
                        }
                        val mapView = fragment.map
                        // Fits every point on screen with 80 dp of padding, converted to pixels by
                        // uiHelper. Any exception is only printed, so a failed zoom leaves the
                        // panel running.
                        mapView.zoomController.zoomToBounds(latLngList,fragment.uiHelper.dpToPx(80f))
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                }
                3->{


                }
            }
        }
    }

    companion object {
        /**
         * Index of the segment whose points the zoom button fits.
         */
        const val DEFAULT_POSITION = 0

        /**
         * Shows a land-splitting message dialog, then runs a SurveyBoundTask on the disk I/O
         * executor of the server registry's mapping cache. The dialog is passed to the task
         * together with the fragment and the cache.
         */
        @JvmStatic
        fun startLandSplit(fragment: SurveyBoundFragment) {
            val loadingDialog = DialogFactory.INSTANCE.createMessageDialog(
                fragment.getString(R.string.mapping_land_split_splitting_land))
            loadingDialog.showDialog(fragment.parentFragmentManager)
            val repository = MappingRepository.serverRegistry
            val mappingCache = repository.cache
            val task = SurveyBoundTask(fragment, mappingCache, loadingDialog)
            val executor = mappingCache.diskIO
            executor.execute(task)
        }
    }

    /**
     * Records one boundary point at position. A value from 0 to the current point count minus one
     * inserts there; anything else appends. For example, with 5 points, position 2 inserts and 5
     * or -1 appends. The cached mapping_source_type picks the source and falls back to RTK when
     * unset; its !! throws if the geometry cache is null.
     */
    fun recordBoundPoint(position: Int) {
        val sourceType = GeometryHolder.geometryCache!!.getInt("mapping_source_type", LandSourceEnum.RTK.type)
        if (sourceType == LandSourceEnum.RTK.type) {
            if (isAdded) {
                // The RTK path runs only while the fragment is attached, and it is skipped when a
                // dialog with this tag already exists, so repeated taps do not start parallel
                // reads.
                if (fragmentKit.findFragmentByTag("loadingDialogFragment") == null) {
                    val loadingDialogFragment = DialogFactory.INSTANCE.createMessageDialogById(R.string.mapping_survey_getting_rover_info)
                    loadingDialogFragment.show(parentFragmentManager, "loadingDialogFragment")

                    // Runs as a task. Each failure is thrown as a MappingException with a code
                    // (1000 no land, 1001 no rover session or selected device, 1002 status read
                    // failed) and ends up in onError.
                    val task = LambdaSingleTask<Boolean> {

                        // 获取当前地块信息 RTK CORS 位置信息
                        // 没有地块 直接失败
                        val land = landModel ?: throw MappingException(1000, getString(R.string.mapping_survey_recording_boundary_point_fail_voice))
                        val rtk = RtkManager.getInstance()
                        // 连接状态
                        val isCors = rtk.isCorsRunning
                        val communicator = RtkListenerHub.EMPTY.session
                            ?: throw MappingException(1001, getString(R.string.mapping_rover_connect_not_connected))
                        val rover = DeviceSelection.selectedDevice
                            ?: throw MappingException(1001, getString(R.string.mapping_rover_connect_not_connected))
                        // 读取现状信息
                        val api = ServiceLocator.service
                        val handler = rover.ipCodec
                        // Requests DeviceStatus through the rover's codec with a 300 timeout and 3
                        // retries. Any failure, including a response that fails the cast, becomes
                        // code 1002.
                        val deviceStatus = try {
                            val response =
                                communicator.newRequest(api.deviceStatus).to(handler)
                                    .timeout(300L).retries(3).execute()
                            response.get() as DeviceStatus
                        } catch (e: Exception) {
                            throw MappingException(1002, getString(R.string.mapping_mapping_point_failure_read_data))
                        }
                        val state = DeviceStateHolder.INSTANCE.state
                        val cachedLocationBlock = state.locationBlock

                        // The device altitude is divided by 1000, so 12345 becomes 12.345.
                        // Latitude and longitude are used as received.
                        val altitude = deviceStatus.Altitude / 1000.0
                        val latitude = deviceStatus.Latitude
                        val longitude = deviceStatus.Longitude
                        // 状态检查
                        checkRtkStatus(state)
                        if (!isCors) {
                            // 固定基站需要检查其位置是否合适
                            checkStationPosition(state)
                        }
                        val boundary = land.currentBoundary
                        val recordPoints = boundary?.recordPoints ?: mutableListOf()
                        // When there is no current boundary, an empty list is passed as the
                        // history for the distance check.
                        checkTooCloseToLastPoint(LatLng(latitude,longitude),recordPoints)
                        val point = RecordPoint()
                        point.altitude = altitude
                        point.latitude = latitude
                        point.longitude = longitude
                        point.alt_type = AltTypeEnum.REALITY.type
                        point.alt_valid = true
                        point.alt_offset = SurveyStick.NoneStick.height
                        point.createAt = System.currentTimeMillis()
                        point.createBy = LoginManager.INSTANCE.user.guid
                        point.source = LandSourceEnum.RTK.type
                        // 参考
                        val model = cachedLocationBlock
                        // The reference base comes from the cached location block. Under CORS,
                        // accuracy is fixed at 2 and base_id at 1; otherwise accuracy is indexA
                        // and base_id is 0. coordB fills the latitude and coordA the longitude,
                        // and coordC is divided by 1000 like the rover altitude.
                        val base = Base()
                        base.accuracy = if (isCors) 2 else model.indexA
                        base.altitude = model.coordC / 1000.0
                        base.bs_id = model.indexB.toLong()
                        base.latitude = model.coordB
                        base.longitude = model.coordA
                        base.base_id = if (isCors) 1L else 0L
                        point.base = base
                        // 保存
                        if (boundary != null && position>=0 && position<boundary.recordPoints.size){
                            land.insertBoundaryPoint(point,position)
                        }else{
                            land.appendBoundaryPoint(point)
                        }
                        land.setLandSource(LandSourceEnum.RTK)
                        true
                    }

                    // On success, the message depends on whether the land now reports crossing
                    // points. The map then recenters on statusI and statusH from the device status
                    // block.
                    task.onSuccess {computed->
                        runWhenAlive {
                            loadingDialogFragment.setLoading(false, false)
                            if (computed){
                                val land = landModel
                                val crossPoints = land?.land?.crossPoints ?: mutableListOf()
                                if (crossPoints.size>0){
                                    kit.logInfo(getString(R.string.mapping_survey_error_boundary_intersection))
                                }else{
                                    kit.logInfo(getString(R.string.mapping_survey_record_boundary_point_voice))
                                }
                            }else{
                                kit.logInfo(getString(R.string.mapping_survey_recording_boundary_point_fail_voice))
                            }
                            val deviceState = DeviceStateHolder.INSTANCE.state
                            val d2 = deviceState.statusBlock

                            map.zoomController.moveTo(LatLng(d2.statusI,d2.statusH))
                        }
                    }
                    // Clears the loading state and passes the thrown exception, MappingException
                    // or any other, to showMappingError.
                    task.onError {
                        runWhenAlive {
                            loadingDialogFragment.setLoading(false, false)
                            showMappingError(kit, it)
                        }
                    }
                    // 发出
                    task.start()

                }
            }
        }else{
            // Map-center path: the point is taken at the current map center, with its altitude
            // looked up afterwards.
            val loadingDialogFragment = DialogFactory.INSTANCE.createMessageDialogById(R.string.mapping_survey_getting_altitude)
            loadingDialogFragment.showDialog(parentFragmentManager)

            LambdaSingleTask<Boolean> {

                // 获取当前地块信息 RTK CORS 位置信息
                // 没有地块 直接失败
                val land = landModel ?: throw MappingException(1000, getString(R.string.mapping_survey_recording_boundary_point_fail_voice))
                // 地图位置
                val center = map.center
                val mapType = MapSession.instance.settings.tileType
                // Only tile types 2 and 4 allow recording; any other value throws code 1015 before
                // a point is built.
                if (mapType != 2 && mapType != 4){
                    // 无光栅图不能记录点
                    throw MappingException(1015,getString(R.string.mapping_survey_error_hd_map_needed))
                }
                val latitude = center.latitude
                val longitude = center.longitude
                // 状态检查
                val boundary = land.currentBoundary
                val recordPoints = boundary?.recordPoints ?: mutableListOf()
                checkTooCloseToLastPoint(center,recordPoints)

                // Starts from altitude 0 and offset 0; the DSM result or the fallback below then
                // replaces these.
                val point = RecordPoint()
                point.latitude = center.latitude
                point.longitude = center.longitude
                point.altitude = 0.0
                point.alt_type = AltTypeEnum.REALITY.type
                point.alt_valid = true
                point.alt_offset = 0.0
                point.createBy = LoginManager.INSTANCE.user.guid
                point.createAt = System.currentTimeMillis()
                // 来源
                point.source = LandSourceEnum.HMAP.type

                // The whole altitude lookup sits inside one catch-all. No network, a failed call,
                // an error status or a missing DSM bean never fails the record: the point is still
                // saved with altitude 0 and alt_valid false.
                try {
                    val dsmQuery = bufferToDsmLocations(mutableListOf(center))
                    val dsmLocationsCall = Cloud.instance.xgisService.uploadDsmLocations(LoginManager.INSTANCE.user.guid,dsmQuery)
                    val executorService = Executors.newScheduledThreadPool(3)
                    val handler = Handler(Looper.getMainLooper())
                    val extractor = DefaultResponseExtractor()
                    // 网络检查，只有无网络时才中断
                    try {
                        val netManager = NetworkChecker.instance
                        Objects.requireNonNull(netManager, "please init netManager first")
                        if (!netManager!!.isConnected()) {
                            throw NoNetworkException(1001, "net not connected")
                        }
                    } catch (e: Exception) {
                        if (e is NoNetworkException) {
                            throw e
                        }
                    }
                    var statusCode = 0
                    val response = try {
                        dsmLocationsCall.execute()
                    } catch (e: Exception) {
                        throw e
                    }
                    if (response != null) {
                        // statusCode takes the raw HTTP code when a response exists; a null body
                        // becomes ApiException 2001.
                        statusCode = response.raw().code
                    }
                    val result: ApiResponse<*> = response?.body() ?: throw ApiException(2001, "no body")
                    // One result type treats any status other than 200 as a failure and maps 4301
                    // to 4305 to AuthApiException. The DSM result type fails only on a negative
                    // status.
                    if (result is XagApiResult<*>) {
                        val status = result.status
                        val message = result.message
                        if (status != 200) {
                            throw when (status) {
                                4301 -> AuthApiException(4301, "")
                                4302 -> AuthApiException(4302, "")
                                4303 -> AuthApiException(4303, "")
                                4304 -> AuthApiException(4304, "")
                                4305 -> AuthApiException(4305, "")
                                else -> ApiException(status, message)
                            }
                        }
                    } else if (result is DSMApiResult<*>) {
                        val status = result.status
                        val message = result.message
                        if (status < 0) {
                            throw ApiException(status, message)
                        }
                    }
                    // The extracted bean's max becomes the altitude, with the NoneStick offset.
                    // Anything other than a DSMLocationBean throws and so falls to the fallback.
                    val bean = extractor.extract(result)
                    if(bean is DSMLocationBean){
                        point.altitude = bean.max
                        point.alt_type = AltTypeEnum.REALITY.type
                        point.alt_offset = SurveyStick.NoneStick.height
                        point.alt_valid = true
                    }else{
                        throw AppException(0,"no dsm data")
                    }
                } catch (e: Exception) {
                    point.altitude = 0.0
                    point.alt_type = AltTypeEnum.REALITY.type
                    point.alt_offset = SurveyStick.NoneStick.height
                    point.alt_valid = false
                }

                // 保存
                if (boundary != null && position>=0 && position<boundary.recordPoints.size){
                    land.insertBoundaryPoint(point,position)
                }else{
                    land.appendBoundaryPoint(point)
                }
                land.setLandSource(LandSourceEnum.HMAP)
                true
            }.also { task ->
                task.onSuccess {computed->
                    runWhenAlive {
                        loadingDialogFragment.setLoading(false, false)
                        if (computed){
                            val land = landModel
                            val crossPoints = land?.land?.crossPoints ?: mutableListOf()
                            if (crossPoints.size>0){
                                kit.logInfo(getString(R.string.mapping_survey_error_boundary_intersection))
                            }else{
                                kit.logInfo(getString(R.string.mapping_survey_record_boundary_point_voice))
                            }
                        }else{
                            kit.logInfo(getString(R.string.mapping_survey_recording_boundary_point_fail_voice))
                        }
                    }
                }
                // A MappingException is logged and shown as a toast with its code and message; any
                // other error is turned into toast text by ErrorHandlers.
                task.onError {
                    runWhenAlive {
                        loadingDialogFragment.setLoading(false, false)
                        if (it is MappingException){
                            val code = it.code
                            val message = it.message
                            kit.logInfo(message ?: "")
                            kit.showLongToast("$code \n$message")
                        }else{
                           val notice = ErrorHandlers.handle(it)
                            kit.showLongToast(notice)
                        }
                    }
                }
            }.start()
        }
    }


    /**
     * View fields bound in initHeader. Because they are lateinit, reading one before initHeader
     * runs throws.
     */
    private lateinit var boundPointsBtn: ImageButton
    private lateinit var boundSettingsBtn: ImageButton
    private lateinit var zoomToBoundBtn: ImageButton
    private lateinit var areaSizeTv: TextView
    private lateinit var sprayWidthTv: TextView
    private lateinit var safeDistanceTv: TextView
    private lateinit var safeDistanceVg: ViewGroup
    private lateinit var sprayWidthVg: ViewGroup
    @JvmField
    var landModel: LandManager? = null
    /**
     * The host activity seen as MapSettings, assigned in onCreate. It controls scrolling, compass
     * visibility, top padding and the minimum zoom.
     */
    private lateinit var recordDelegate: MapSettings
    lateinit var mappingDelegate: MapToolbar
    private lateinit var map: MapController

    /**
     * Binds the views and starts the host with scrolling off, compass hidden, padding 4 and
     * minimum zoom 0; updateRecordButton later decides scrolling. SPOT and CUSTOM land hide the
     * settings button and the safe-distance and spray-width groups, while any other type, or no
     * land, keeps them.
     */
    override fun initHeader(inflater: LayoutInflater, container: View, savedInstanceState: Bundle?) {
        boundSettingsBtn = container.findViewById(R.id.mapping_btn_mapping_bound_settings)
        zoomToBoundBtn = container.findViewById(R.id.mapping_btn_mapping_bound_zoom_to_current)
        boundPointsBtn = container.findViewById(R.id.mapping_btn_mapping_bound_points)
        areaSizeTv = container.findViewById(R.id.mapping_tv_mapping_bound_area_size)
        sprayWidthTv = container.findViewById(R.id.mapping_tv_mapping_bound_spray_width)
        safeDistanceTv =
            container.findViewById(R.id.mapping_tv_mapping_bound_safe_distance)
        safeDistanceVg = container.findViewById(R.id.mapping_vg_mapping_bound_safe_distance)
        sprayWidthVg = container.findViewById(R.id.mapping_vg_mapping_bound_spray_width)


        recordDelegate.setScrollEnabled(false)
        recordDelegate.setCompassVisible2(false)

        when (landModel?.getLandType()) {
            LandEnum.SPOT,
            LandEnum.CUSTOM -> {

                boundSettingsBtn.visibility = View.GONE
                safeDistanceVg.visibility = View.GONE
                sprayWidthVg.visibility = View.GONE
            }
            else -> {
                // do nothing
            }
        }
        recordDelegate.setPaddingTop(4)
        recordDelegate.setMinZoom(0)
    }
}
