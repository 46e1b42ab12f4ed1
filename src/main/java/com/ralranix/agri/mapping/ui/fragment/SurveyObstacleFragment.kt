/*
 * Records obstacle outlines inside a surveyed land and shows their statistics, driving a shared
 * LandManager (landSurvey) that the host activity supplies. Callbacks set on the activity's
 * MapSettings start a new obstacle, record a point or ask to remove one, and buttons open the
 * details and settings dialogs. A point comes either from an RTK rover status request or from the
 * map center, whose elevation is fetched from the cloud DSM service, and it is then added to the
 * selected obstacle. Any change reaches the fragment through LandManager listener calls or
 * EventBus UiEvents, and both refresh the counters, the record-enabled state and the overlay
 * selection. Both subscriptions live only between onResume and onPause, and the delegates are
 * assigned in onCreate, before initHeader and initBody use them.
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
import app.geo2.GeoPoint2
import app.dialog.ConfirmDialogFragment
import app.unit.AreaUnits
import app.unit.LengthUnits
import app.common.ResUtils
import app.cors.ntrip.RtkManager
import app.ui.fragment2.BaseFragment2
import app.ui.dialog.DialogFactory
import com.ralranix.agri.common.AppException
import app.error.handler.ErrorHandlers
import app.task.LambdaSingleTask
import com.ralranix.agri.common.executor.SingleTask
import app.login.LoginManager
import app.map.core.MapController
import app.map.core.MapSession
import com.ralranix.agri.mapping.R
import app.mapping.check.SurveyCheck.bufferToDsmLocations
import app.mapping.check.SurveyCheck.checkRtkStatus
import app.mapping.check.SurveyCheck.checkStationPosition
import app.mapping.check.SurveyCheck.checkTooCloseToLastPoint
import mapping.view.contract.MapToolbar
import mapping.view.contract.MapSettings
import app.geo.GeometryHolder
import app.geo.LatLngBuffer
import app.land.model.LandDetail
import app.map.geometry.GeometryUtils
import app.map.overlay4.SurveyLandOverlay
import com.ralranix.agri.mapping.mapping.enums.AltTypeEnum
import com.ralranix.agri.mapping.mapping.enums.LandSourceEnum
import com.ralranix.agri.mapping.mapping.enums.SurveyStick
import com.ralranix.agri.mapping.mapping.exception.MappingException
import com.ralranix.agri.mapping.mapping.model.AIObstacleTaskStatus
import com.ralranix.agri.mapping.model.Base
import com.ralranix.agri.mapping.model.CrossPoint
import com.ralranix.agri.mapping.model.RecordPoint
import app.land.session.RtkListenerHub
import app.land.session.DeviceSelection
import app.land.session.ServiceLocator
import app.device.model2.DeviceStateHolder
import com.ralranix.agri.mapping.rover.model.UiEvent
import app.mapping.MappingRepository
import land.edit.LandManager
import app.mapping.aitask.ObstacleLandSplitTask
import app.mapping.aitask.ObstaclePointRemoveAction
import app.mapping.aitask.SurveyObstacleConfirmListener
import app.mapping.aitask.MappingErrorUtils.showMappingError
import com.ralranix.agri.mapping.ui.dialog.ObstacleDetailsDialogFragment
import com.ralranix.agri.mapping.ui.dialog.RecognitionObstacleDetailsDialog
import app.mapping.bounds.RecognitionObstacleTaskErrorStateDialog
import app.mapping.bounds.RecognitionObstacleTaskRunningStateDialog
import app.mapping.bounds.RoundRouteSettingFragment
import com.ralranix.agri.operation.session.protocol.xrtk.model.DeviceStatus
import com.ralranix.cloud.Cloud
import com.ralranix.cloud.agri.exception.AuthApiException
import com.ralranix.cloud.agri.model.XagApiResult
import com.ralranix.cloud.exception.ApiException
import com.ralranix.cloud.gis.model.DSMApiResult
import com.ralranix.cloud.gis.model.DSMLocationBean
import com.ralranix.cloud.util.exception.NoNetworkException
import app.cloud.res.ApiResponse
import app.net.client.NetworkChecker
import app.net.client.DefaultResponseExtractor
import com.xaircraft.support.geo.LatLng
import kotlinx.android.synthetic.main.mapping_fragment_mapping_obstacle.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList
import java.util.Objects
import java.util.concurrent.Executors

/**
 * Acts as a LandManager.LandUpdateListener so that edits made anywhere on the shared survey
 * refresh this panel while it is resumed.
 */
class SurveyObstacleFragment : BaseFragment2(), LandManager.LandUpdateListener {

    /**
     * Nullable survey state; every handler copies it into a local or uses ?. so that a missing
     * survey turns actions into no-ops or errors rather than crashes.
     */
    var landSurvey: LandManager? = null
    /**
     * Taken from the host activity in onCreate; used for camera moves, overlay lookup and reading
     * the map center.
     */
    lateinit var map: MapController

    /**
     * Host activity cast to MapToolbar; the cast throws ClassCastException if the activity does
     * not implement it.
     */
    lateinit var mappingDelegate: MapToolbar

    private lateinit var obstacleSafeDistanceTv: TextView
    private lateinit var obstacleNumTv: TextView
    private lateinit var obstacleCurrentNumberTv: TextView
    private lateinit var obstacleAreaSizeTv: TextView


    lateinit var currentObstaclePointsBtn: ImageButton
    private lateinit var currentObstacleSettingsBtn: ImageButton


    private lateinit var safeDistanceVg: ViewGroup

    private lateinit var zoomToCurrentBtn: ImageButton

    /**
     * Host activity cast to MapSettings; its zoom and move callbacks are repurposed here as
     * record, remove and new-obstacle actions.
     */
    lateinit var recordDelegate: MapSettings

    override fun getLayoutId(): Int {
        return R.layout.mapping_fragment_mapping_obstacle
    }

    override fun initBody(inflater: LayoutInflater, container: View, savedInstanceState: Bundle?) {
        // Each zoom-out callback records one point and appends it to the selected obstacle.
        recordDelegate.setOnZoomOut {
            recordObstaclePoint()
        }

        // Removing a point is only offered while an obstacle is selected; the confirm dialog's
        // listener performs the actual removal.
        recordDelegate.setOnZoomIn {
            val survey = landSurvey
            if (survey != null) {

                if (survey.selectedObstacle != null) {

                    // parentFragmentManager is not usable while the fragment is detached, so the
                    // handler returns early.
                    if (!isAdded) return@setOnZoomIn
                    // The tag lookup keeps repeated taps from stacking several confirm dialogs.
                    val df = parentFragmentManager.findFragmentByTag("ConfirmDialogFragment")
                    if (df != null) {
                        return@setOnZoomIn
                    }

                    ConfirmDialogFragment().apply {
                        setIconRes(R.drawable.xdk_ic_warning)
                        setMessage(this@SurveyObstacleFragment.getString(R.string.mapping_survey_remove_last_obstacle_point))
                        listener = ObstaclePointRemoveAction(this@SurveyObstacleFragment, survey)
                        show(this@SurveyObstacleFragment.parentFragmentManager, "ConfirmDialogFragment")
                    }
                }
            }
        }

        currentObstaclePointsBtn.setOnClickListener {
            enterObstaclesDetails()
        }

        currentObstacleSettingsBtn.setOnClickListener {

            val survey = landSurvey
            val landEnum = survey?.getLandType()
            // The settings dialog opens only when the land type's ordinal is 1; for other types
            // the button does nothing.
            if (landEnum != null && landEnum.ordinal == 1) {
                RoundRouteSettingFragment().apply {
                    dismissListener = SurveyObstacleConfirmListener(this@SurveyObstacleFragment)
                    show(this@SurveyObstacleFragment.parentFragmentManager, "")
                }
            }
        }

        // Starting a move creates an obstacle and selects it, so that later recorded points go
        // into it; notifyListeners then reaches onLandUpdated here while the fragment is
        // registered.
        recordDelegate.setOnMoveStart {
            landSurvey?.apply {
                createObstacle()
                selectLastObstacle()

                updateObstacleArea()

                notifyListeners()

            }

            kit.logInfo(
                getString(R.string.mapping_survey_create_obstacle) + landSurvey?.selectedObstacle?.id
            )
        }
        zoomToCurrentBtn.setOnClickListener {

            val survey = landSurvey
            if (survey != null) {
                val obstacle = survey.selectedObstacle
                if (obstacle != null) {

                    // The camera moves to the center of the selected obstacle's bounding circle,
                    // with x used as latitude and y as longitude, and only when both are non-zero.
                    val pointsCircle = GeometryUtils.boundingCircle(obstacle.recordPoints)
                    if (pointsCircle.x != 0.0 && pointsCircle.y != 0.0) {
                        map.zoomController.moveTo(LatLng(pointsCircle.x, pointsCircle.y))
                    }

                }

            }

        }

        // A tap opens a dialog that matches the AI task state: the error dialog for -1, the
        // running dialog for 3 and the result summary for 4; other states do nothing.
        fl_mapping_obstacle_ai_task_info.setOnClickListener {
            val survey = landSurvey
            if (survey != null) {
                val obstacleTaskStatus = survey.obstacleTaskStatus
                if (obstacleTaskStatus != null) {
                    when (obstacleTaskStatus.state) {
                        -1 -> {
                            val dialog = RecognitionObstacleTaskErrorStateDialog()
                            dialog.taskStatus = obstacleTaskStatus
                            dialog.fieldGuid = survey.land.fieldGuid
                            dialog.show(parentFragmentManager, "")
                        }
                        3 -> {
                            val obstacleTaskRunningStateDialog =
                                RecognitionObstacleTaskRunningStateDialog()
                            obstacleTaskRunningStateDialog.taskStatus = obstacleTaskStatus
                            obstacleTaskRunningStateDialog.fieldGuid = survey.land.fieldGuid
                            obstacleTaskRunningStateDialog.show(parentFragmentManager, "")
                        }
                        4 -> showAiObstacleResult(obstacleTaskStatus)
                    }
                }
            }
        }

    }

    override fun initHeader(inflater: LayoutInflater, container: View, savedInstanceState: Bundle?) {

        // Views are bound here, so initHeader must run before initBody installs listeners that use
        // them.
        obstacleSafeDistanceTv = container.findViewById(R.id.mapping_tv_mapping_obstacle_safe_distance)
        obstacleCurrentNumberTv = container.findViewById(R.id.mapping_tv_mapping_obstacle_current_num)
        obstacleNumTv = container.findViewById(R.id.mapping_tv_mapping_obstacle_num)
        obstacleAreaSizeTv = container.findViewById(R.id.mapping_tv_mapping_obstacle_area_size)


        currentObstaclePointsBtn = container.findViewById(R.id.mapping_btn_mapping_obstacle_points)
        currentObstacleSettingsBtn =
            container.findViewById(R.id.mapping_btn_mapping_obstacle_settings)

        safeDistanceVg = container.findViewById(R.id.mapping_vg_mapping_obstacle_safe_distance)

        zoomToCurrentBtn = container.findViewById(R.id.mapping_btn_mapping_obstacle_zoom_to_current)

        // Recording starts disabled; updateRecordEnabled recomputes this switch from the selected
        // obstacle on every refresh.
        recordDelegate.setScrollEnabled(false)
        recordDelegate.setCompassVisible2(true)

        val landType = landSurvey?.getLandType()
        // For land-type ordinals 2 and 3 the settings button and the safe-distance row are hidden.
        if (landType != null && (landType.ordinal == 2 || landType.ordinal == 3)) {
            currentObstacleSettingsBtn.visibility = View.GONE
            safeDistanceVg.visibility = View.GONE
        }

        // The AI task panel stays hidden until onUiChange sees a state of -1, 3 or 4.
        fl_mapping_obstacle_ai_task_info.visibility = View.GONE
        recordDelegate.setPaddingTop(0)
        recordDelegate.setMinZoom(0)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These four assignments must happen before the body and header setup, which read the
        // lateinit delegates.
        mappingDelegate = activity as MapToolbar
        recordDelegate = activity as MapSettings
        landSurvey = mappingDelegate.getPresenter()
        map = mappingDelegate.getMap()
    }

    /**
     * Shows a blocking message dialog, then runs the split on the repository's disk IO executor;
     * the task receives the fragment, the executors and the dialog, so it can report back and
     * close it.
     */
    fun splitLand() {
        val loadingDialogFragment =
            DialogFactory.INSTANCE.createMessageDialog(getString(R.string.mapping_land_split_splitting_land))
        loadingDialogFragment.showDialog(parentFragmentManager)
        val executors = MappingRepository.serverRegistry.cache
        executors.diskIO.execute(ObstacleLandSplitTask(this, executors, loadingDialogFragment))
    }

    /**
     * Recording is enabled only when a selected obstacle already has at least one point; a null
     * survey, a null obstacle or an empty point list all disable it, because isNullOrEmpty is true
     * for a null list.
     */
    fun updateRecordEnabled() {
        val survey = landSurvey
        if (survey == null) {
            recordDelegate.setScrollEnabled(false)
        } else {
            val obstacle = survey.selectedObstacle
            recordDelegate.setScrollEnabled(!obstacle?.recordPoints.isNullOrEmpty())
        }
    }

    /**
     * Rebuilds the four labels from the current land: the safe distance, the obstacle count, the
     * selected obstacle id and the summed area.
     */
    fun updateStatistics() {
        landSurvey?.apply {
            val land = land
            val safeDistance = land.settings.obstacleBoundSafeDistance
            val sectors = land.sectors
            val selectedObstacle = selectedObstacle

            val areaSizeUnitsDefault = AreaUnits.getDefault()


            // The safe distance is stored in the standard unit and converted into the user's
            // default length unit for display.
            val distanceLabel = LengthUnits.getDefault().formatFromStandard(safeDistance)
            obstacleSafeDistanceTv.text = distanceLabel

            val obstacleNum = sectors.size
            obstacleNumTv.text = obstacleNum.toString()


            if (selectedObstacle != null) {

                val currentObstacleAreaSize = selectedObstacle.detail.areaSize

                // Areas above 700 use the default area unit, and smaller ones are shown in square
                // meters; for example 650 is shown in square meters and 800 is converted.
                val currentLabel = if (currentObstacleAreaSize > 700) {
                    areaSizeUnitsDefault.formatFromStandard(currentObstacleAreaSize)
                } else {
                    AreaUnits.squareMeter.format(currentObstacleAreaSize)
                }

                obstacleCurrentNumberTv.text = selectedObstacle.id.toString()

            } else {
                // A dash placeholder marks that no obstacle is selected.
                obstacleCurrentNumberTv.text = "--"
            }

            // The total covers every sector of the land; for example obstacles of 300 and 500 give
            // 800, which then crosses the 700 threshold.
            val obstacleAreaSize = sectors.sumByDouble {
                it.detail.areaSize
            }
            val areaSizeLabel = if (obstacleAreaSize > 700) {
                areaSizeUnitsDefault.formatFromStandard(obstacleAreaSize)
            } else {
                AreaUnits.squareMeter.format(obstacleAreaSize)
            }
            obstacleAreaSizeTv.text = areaSizeLabel
        }
    }

    /**
     * Points the survey overlay's highlighted line at the selected obstacle's index and redraws
     * the map.
     */
    fun updateSurveyOverlay() {

        landSurvey?.apply {

            val obstacleIndex = getObstacleIndex()

            // The overlay is looked up by the SurveyLandOverlay class's simple name, and the index
            // is set only if the found overlay really is that type; the redraw happens in both
            // cases.
            val overlay = map.overlayManager.getOverlay<app.map.overlay7.TileOverlay>(SurveyLandOverlay::class.java.simpleName)
            if (overlay is SurveyLandOverlay) {
                overlay.selectedRefLineIndex = obstacleIndex
            }

            map.redraw()
        }
    }

    /**
     * Delivered on the main thread, and only while the fragment is registered between onResume and
     * onPause.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUiChange(event: UiEvent) {
        updateStatistics()
        updateRecordEnabled()


        val survey = landSurvey
        if (survey != null) {
            // -1: task failed, 3: recognition running, 4: recognition finished
            when (survey.obstacleTaskStatus.state) {
                -1 -> {
                    // A failed task shows the error icon without a progress bar.
                    fl_mapping_obstacle_ai_task_info.visibility = View.VISIBLE
                    tv_mapping_obstacle_ai_task_progress.setBackgroundResource(R.drawable.mapping_ic_wrong_info)
                    pb_ai_task_progress.visibility = View.GONE
                }

                3 -> {
                    // While recognition runs, the ring background and the progress bar are both
                    // shown.
                    fl_mapping_obstacle_ai_task_info.visibility = View.VISIBLE
                    tv_mapping_obstacle_ai_task_progress.setBackgroundResource(R.drawable.mapping_shape_bg_ring)
                    pb_ai_task_progress.visibility = View.VISIBLE

                }
                4 -> {
                    // A finished task keeps the ring background but hides the progress bar.
                    fl_mapping_obstacle_ai_task_info.visibility = View.VISIBLE

                    pb_ai_task_progress.visibility = View.GONE

                    tv_mapping_obstacle_ai_task_progress.setBackgroundResource(R.drawable.mapping_shape_bg_ring)
                }
                else -> {
                    fl_mapping_obstacle_ai_task_info.visibility = View.GONE
                }
            }
        } else {
            fl_mapping_obstacle_ai_task_info.visibility = View.GONE
        }

    }

    /**
     * Runs the same refresh as onResume whenever the land changes.
     */
    override fun onLandUpdated(land: LandDetail) {

        updateStatistics()
        updateSurveyOverlay()
        updateRecordEnabled()
    }

    override fun onResume() {
        super.onResume()

        // Registration here is paired with unregistration in onPause; EventBus rejects registering
        // the same subscriber twice, so the two calls must stay balanced.
        EventBus.getDefault().register(this)

        landSurvey?.addListener(this)

        updateStatistics()
        updateRecordEnabled()

        updateSurveyOverlay()

    }

    override fun onPause() {
        // Both subscriptions are dropped before super.onPause, so that no update touches views
        // while the fragment is not resumed.
        EventBus.getDefault().unregister(this)
        landSurvey?.removeListener(this)

        super.onPause()
    }

    /**
     * After the user picks an obstacle in the details dialog, the counters, the record switch and
     * the overlay are refreshed to match the new selection.
     */
    private fun enterObstaclesDetails() {
        ObstacleDetailsDialogFragment().apply {
            selectionListener = { position ->
                updateStatistics()
                updateRecordEnabled()

                updateSurveyOverlay()
            }
            show(this@SurveyObstacleFragment.parentFragmentManager, "")
        }
    }

    private fun recordObstaclePoint() {
        // The point source comes from the geometry cache and defaults to RTK when the key is
        // absent; the !! throws if the cache itself is null.
        val source = GeometryHolder.geometryCache!!.getInt("mapping_source_type", LandSourceEnum.RTK.type)

        if (source == LandSourceEnum.RTK.type) {
            // A position of -1 is never inside 0 until size, so points recorded this way are
            // always appended rather than inserted.
            recordObstaclePointByRTKAt(-1)
        } else {
            recordObstaclePointByHMapAt(-1)
        }
    }

    private fun recordObstaclePointByRTKAt(position: Int) {
        // A detached fragment has no usable parentFragmentManager, and an existing loading dialog
        // means a recording is already in progress, so both cases return early.
        if (!isAdded) return
        val df = parentFragmentManager.findFragmentByTag("loadingDialogFragment")
        if (df != null) {
            return
        }
        val loadingDialogFragment = DialogFactory.INSTANCE.createMessageDialogById(R.string.mapping_survey_getting_rover_info)
        loadingDialogFragment.show(parentFragmentManager, "loadingDialogFragment")

        val task: SingleTask<Boolean> = LambdaSingleTask {
            // Each MappingException thrown in this body aborts the recording before any point is
            // added and reaches onError below with its code (1000, 1001 or 1002).
            val survey =
                landSurvey ?: throw MappingException(1000, getString(R.string.mapping_survey_recording_no_spray_fail_voice))

            val rtkManager = RtkManager.getInstance()
            // The CORS flag is read once and used consistently for the station check and for the
            // base fields written below.
            val inCors = rtkManager.isCorsRunning


            val session = RtkListenerHub.instance.session
                ?: throw MappingException(1001, getString(R.string.mapping_rover_connect_not_connected))
            val device = DeviceSelection.selectedDevice
                ?: throw MappingException(1001, getString(R.string.mapping_rover_connect_not_connected))

            val api = ServiceLocator.service
            val endpoint = device.ipCodec
            // The device-status request gets a 300 timeout and up to three retries against the
            // selected device's endpoint.
            val execute = session
                .newRequest(api.deviceStatus)
                .timeout(300L)
                .retry(3)
                .to(endpoint)
                .execute()

            // A missing result becomes error 1002.
            val status = execute.getResult() ?: throw MappingException(1002, "获取测绘器状态失败")

            val state = DeviceStateHolder.INSTANCE.state
            val location = state.locationBlock

            val altitude = status.Altitude
            val latitude = status.Latitude
            val longitude = status.Longitude

            // The raw altitude is divided by 1000, so for example 12345 becomes 12.345.
            val altitudes = altitude / 1000.0


            // The RTK status, the station position (checked only outside CORS) and the distance to
            // the last point are all validated before the point is built, so a failed check leaves
            // the obstacle unchanged.
            checkRtkStatus(state)
            if (!inCors) {
                checkStationPosition(state)
            }

            val sector = survey.selectedObstacle


            // With no selected obstacle, an empty list is passed, so the distance check has no
            // previous point to compare against.
            checkTooCloseToLastPoint(LatLng(latitude, longitude), sector?.recordPoints ?: ArrayList())

            val recordPoint = RecordPoint()
            recordPoint.altitude = altitudes
            recordPoint.latitude = latitude
            recordPoint.longitude = longitude
            recordPoint.alt_type = AltTypeEnum.REALITY.getType()
            recordPoint.alt_offset = SurveyStick.NoneStick.getHeight()
            recordPoint.alt_valid = true
            recordPoint.createAt = System.currentTimeMillis()
            recordPoint.createBy = LoginManager.INSTANCE.user.guid

            val rtk = LandSourceEnum.RTK


            recordPoint.source = rtk.getType()

            val base = Base()
            // In CORS mode the base is written with accuracy 2 and base_id 1; otherwise the
            // accuracy comes from the station location and base_id is 0.
            base.accuracy = if (inCors) 2 else location.indexA
            base.altitude = location.coordC / 1000.0
            base.bs_id = location.indexB.toLong()
            base.latitude = location.coordB
            base.longitude = location.coordA
            base.base_id = if (inCors) 1L else 0L
            recordPoint.base = base


            // A position inside the current point range inserts at that index, while anything else
            // appends; for example, with 4 points, position 2 inserts as the third point and -1
            // appends as the fifth.
            if (sector != null && position in 0 until sector.recordPoints.size) {

                survey.insertObstaclePoint(recordPoint, position)
            } else {

                survey.addObstaclePoint(recordPoint)
            }

            // Recording through this path marks the land source as RTK.
            survey.setLandSource(rtk)
            true
        }

        // runWhenAlive keeps these UI steps from running on a dead fragment; a non-empty
        // crossPoints list after the add triggers the boundary-intersection message instead of the
        // success message.
        task.onSuccess { record ->
            runWhenAlive {
                loadingDialogFragment.dismiss()

                if (record) {
                    val crossPoints: List<CrossPoint> =
                        landSurvey?.land?.crossPoints ?: ArrayList()

                    if (crossPoints.size > 0) {
                        kit.logInfo(getString(R.string.mapping_survey_error_boundary_intersection))
                    } else

                        kit.logInfo(getString(R.string.mapping_survey_record_obstacle_point_voice))
                } else
                    kit.logInfo(getString(R.string.mapping_survey_record_obstacle_point_fail_voice))

                /**
                 * The camera is centered on the device position from the status block, using
                 * statusI as latitude and statusH as longitude.
                 */
                val locationBlock = DeviceStateHolder.INSTANCE.state.statusBlock
                map.zoomController.moveTo(LatLng(locationBlock.statusI, locationBlock.statusH))
            }
        }

        // Failures close the loading dialog and go through the shared mapping-error display.
        task.onError { e ->
            runWhenAlive {
                loadingDialogFragment.dismiss()

                showMappingError(kit, e)
            }
        }

        task.start()
    }

    /**
     * Records a point at the current map center and takes its altitude from the cloud DSM service;
     * a failed elevation lookup still records the point but marks its altitude invalid.
     */
    private fun recordObstaclePointByHMapAt(position: Int) {
        val loadingDialogFragment = DialogFactory.INSTANCE.createMessageDialogById(R.string.mapping_survey_getting_altitude)
        loadingDialogFragment.showDialog(parentFragmentManager)

        val task: SingleTask<Boolean> = LambdaSingleTask {
            val survey =
                landSurvey ?: throw MappingException(1000, getString(R.string.mapping_survey_recording_boundary_point_fail_voice))

            val latLng = map.center
            // only the high-definition map layers (2 and 4) carry elevation data
            val mapType = MapSession.instance.settings.tileType
            // Error 1015 aborts the recording before any point is added.
            if (mapType != 2 && mapType != 4) {
                throw MappingException(1015, getString(R.string.mapping_survey_error_hd_map_needed))
            }
            val latitude = latLng.latitude
            val longitude = latLng.longitude

            val sector = survey.selectedObstacle

            // The distance check runs against the selected obstacle's points, so a point too close
            // to the previous one is rejected before any network call.
            checkTooCloseToLastPoint(latLng, sector?.recordPoints ?: ArrayList())

            val recordPoint = RecordPoint()
            recordPoint.altitude = 0.0
            recordPoint.latitude = latLng.latitude
            recordPoint.longitude = latLng.longitude
            recordPoint.createBy = LoginManager.INSTANCE.user.guid
            recordPoint.createAt = System.currentTimeMillis()

            val hmap = LandSourceEnum.HMAP
            recordPoint.source = hmap.getType()

            // Every exception thrown inside this block, including network, auth and empty-data
            // errors, falls into the catch below rather than failing the recording.
            try {
                val dsmLocations = bufferToDsmLocations(listOf(latLng))
                val userId = LoginManager.INSTANCE.user.guid
                val call = Cloud.instance.xgisService.uploadDsmLocations(userId, dsmLocations)
                Executors.newScheduledThreadPool(3)
                Handler(Looper.getMainLooper())
                val extractor = DefaultResponseExtractor()
                // In this inner catch only NoNetworkException is rethrown; any other failure, such
                // as a null checker instance, is swallowed and the request still runs.
                try {
                    val networkChecker: NetworkChecker =
                        Objects.requireNonNull(NetworkChecker.instance, "please init netManager first")
                    if (!networkChecker.isConnected()) {
                        throw NoNetworkException(1001, "net not connected")
                    }
                } catch (e: Exception) {
                    if (e is NoNetworkException) {
                        throw e
                    }
                }
                val execute = call.execute()
                execute?.code()
                val body: ApiResponse<*> = execute?.body() ?: throw ApiException(2001, "no body")
                // For XagApiResult any status other than 200 fails, with 4301 to 4305 mapped to
                // AuthApiException; for example 4303 gives an auth error and 500 gives an
                // ApiException. For DSMApiResult only a negative status fails.
                if (body is XagApiResult<*>) {
                    val status = body.status
                    val message = body.message
                    if (status != 200) {
                        when (status) {
                            in 4301..4305 -> throw AuthApiException(status, "")
                            else -> throw ApiException(status, message)
                        }
                    }
                } else if (body is DSMApiResult<*>) {
                    val status = body.status
                    val message = body.message
                    if (status < 0) {
                        throw ApiException(status, message)
                    }
                }
                // A null extracted bean raises AppException, which the outer catch turns into an
                // invalid-altitude point.
                val bean = extractor.extract(body) as DSMLocationBean?
                    ?: throw AppException(0, "no dsm data")

                // The maximum DSM elevation around the buffered location becomes the point's
                // altitude, and the point is marked valid.
                val max = bean.max
                recordPoint.altitude = max
                recordPoint.alt_type = AltTypeEnum.REALITY.getType()
                recordPoint.alt_offset = SurveyStick.NoneStick.getHeight()
                recordPoint.alt_valid = true
            }
            catch (e: Exception) {

                // On any failure the point keeps altitude 0 with alt_valid false, so later code
                // can tell that it carries no real elevation.
                recordPoint.altitude = 0.0
                recordPoint.alt_type = AltTypeEnum.REALITY.getType()
                recordPoint.alt_offset = SurveyStick.NoneStick.getHeight()
                recordPoint.alt_valid = false
            }



            // Same rule as the RTK path: insert when the position is within range, otherwise
            // append.
            if (sector != null && position in 0 until sector.recordPoints.size) {

                survey.insertObstaclePoint(recordPoint, position)
            } else {

                survey.addObstaclePoint(recordPoint)
            }

            // Recording through this path marks the land source as HMAP.
            survey.setLandSource(hmap)
            true
        }

        task.onSuccess { record ->

            if (loadingDialogFragment.isAdded) {
                loadingDialogFragment.dismiss()
            }
            if (!isAdded) return@onSuccess

            if (record) {
                val crossPoints: List<CrossPoint> =
                    landSurvey?.land?.crossPoints ?: ArrayList()

                if (crossPoints.size > 0) {
                    kit.logInfo(getString(R.string.mapping_survey_error_boundary_intersection))
                } else

                    kit.logInfo(getString(R.string.mapping_survey_record_obstacle_point_voice))
            } else

                kit.logInfo(getString(R.string.mapping_survey_record_obstacle_point_fail_voice))
        }

        // Errors show a toast built by the shared error handler and the spoken failure message,
        // under the same attachment guards as success.
        task.onError { e ->

            if (loadingDialogFragment.isAdded) loadingDialogFragment.dismiss()
            if (!isAdded) return@onError

            kit.showLongToast(ErrorHandlers.handle(e))
            kit.logInfo(getString(R.string.mapping_survey_record_obstacle_point_fail_voice))
        }

        task.start()
    }

    private fun showAiObstacleResult(aiObstacleTaskState: AIObstacleTaskStatus) {
        val result = aiObstacleTaskState.result
        // An empty result list gives a plain warning dialog; otherwise the user sees the obstacle
        // count and can choose to inspect the results.
        if (result.isEmpty()) {
            val messages =
                DialogFactory.INSTANCE.createWarning(getString(R.string.mapping_ai_obstacle_no_recognition_obstacle))
            messages.title = getString(R.string.mapping_ai_obstacle_finish_recognition)
            messages.okTextId = R.string.mapping_common_got_it
            messages.showDialog(parentFragmentManager)
        } else {
            // If formatting the count string fails, a fixed placeholder text is shown so the
            // dialog still opens.
            val message = try {
                ResUtils.resources.getString(R.string.mapping_ai_obstacle_recognition_num, result.size.toString())
            } catch (e: Exception) {
                e.printStackTrace()
                "[String Error]"
            }
            val tip = DialogFactory.INSTANCE.createYesNoDialog(message)
            tip.setTitle(getString(R.string.mapping_ai_obstacle_finish_recognition))
            tip.noTextId = R.string.mapping_common_ok
            tip.setYesText(getString(R.string.mapping_ai_obstacle_check))
            // Choosing yes converts the results into outlines and opens the review dialog.
            tip.yesCallback = { dialog ->
                checkAiObstacleResult(aiObstacleTaskState)
            }
            tip.showDialog(parentFragmentManager)
        }
    }

    /**
     * Each AI result's points become a polygon by buffering them by 1.5 with LatLngBuffer; a
     * result whose buffer yields no points is dropped, so the list can be shorter than the result
     * count.
     */
    private fun checkAiObstacleResult(aiObstacleTaskState: AIObstacleTaskStatus) {
        val task: SingleTask<ArrayList<LandDetail.Sector>> = LambdaSingleTask {
            val mappingForbiddenBuffers = ArrayList<LandDetail.Sector>()
            for (result in aiObstacleTaskState.result) {
                val sector = LandDetail.Sector()
                val points = ArrayList<GeoPoint2>()
                for (recordPoint in result.recordPoints) {
                    points.add(LatLng(recordPoint.latitude, recordPoint.longitude))
                }
                val sectorBuffers = LatLngBuffer.buffer(points, 1.5)
                for (buffer in sectorBuffers) {
                    // Only latitude and longitude are copied into the new points; altitude and the
                    // other fields keep their defaults.
                    sector.recordPoints.add(RecordPoint().apply {
                        latitude = buffer.latitude
                        longitude = buffer.longitude
                    })
                }
                if (sector.recordPoints.isNotEmpty()) {
                    mappingForbiddenBuffers.add(sector)
                }
            }
            mappingForbiddenBuffers
        }
        // The review dialog receives the buffered sectors and the shared survey, so that accepted
        // obstacles can be applied to it.
        task.onSuccess { obstacles ->
            val dialog = RecognitionObstacleDetailsDialog()
            dialog.obstacles = obstacles
            dialog.landManager = landSurvey
            try {
                // Showing the dialog after the host state is saved throws IllegalStateException;
                // that case is caught, and the dialog is then not shown.
                dialog.show(parentFragmentManager, "DIALOG")
            } catch (ignore: IllegalStateException) {
            }
        }
        task.start()
    }
}
