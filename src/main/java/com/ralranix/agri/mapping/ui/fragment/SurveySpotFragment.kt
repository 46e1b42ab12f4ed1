/*
 * Runs the survey spot screen: it records points into the selected record of a LandManager and
 * keeps the spot counters, the map overlay and the map gestures in step with that record. onCreate
 * takes the presenter and map from the hosting activity, initHeader finds the views and sets up
 * the map, and initBody attaches the gesture and button handlers. The zoom-out handler records one
 * point from one of three sources: the rover's RTK status, a DSM scorer found through ARouter, or
 * a cloud DSM query. Each source runs in a LambdaSingleTask behind a loading dialog and reports
 * back through runWhenAlive. Between onResume and onPause the fragment listens to the LandManager
 * and EventBus, and each update refreshes the labels, the overlay and the scroll state.
 */
package com.ralranix.agri.mapping.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import app.common.ResUtils
import app.cors.ntrip.RtkManager
import app.login.LoginManager
import com.ralranix.agri.common.executor.SingleTask
import app.rules.Scorer
import app.error.handler.ErrorHandlers
import app.util.NumberFormats
import app.task.LambdaSingleTask
import app.map.core.MapController
import app.map.core.MapSession
import com.ralranix.agri.mapping.R
import app.mapping.check.SurveyCheck.bufferToDsmLocations
import app.mapping.check.SurveyCheck.checkAltitude
import app.mapping.check.SurveyCheck.checkRtkStatus
import app.mapping.check.SurveyCheck.checkStationPosition
import app.mapping.check.SurveyCheck.checkTooCloseToLastPoint
import app.geo.GeometryHolder
import mapping.view.contract.MapToolbar
import mapping.view.contract.MapSettings
import app.land.model.LandDetail
import app.map.geometry.GeometryUtils
import app.map.overlay4.SurveyLandOverlay
import com.ralranix.agri.mapping.mapping.enums.AltTypeEnum
import com.ralranix.agri.mapping.mapping.enums.LandSourceEnum
import com.ralranix.agri.mapping.mapping.enums.SurveyStick
import com.ralranix.agri.mapping.mapping.exception.MappingException
import com.ralranix.agri.mapping.model.Base
import com.ralranix.agri.mapping.model.RecordPoint
import land.edit.LandManager
import app.land.session.DeviceSelection
import app.land.session.RtkListenerHub
import app.land.session.ServiceLocator
import com.ralranix.agri.mapping.rover.model.UiEvent
import app.device.model2.DeviceStateHolder
import app.mapping.bounds.SpotDetailsFragment
import app.mapping.aitask.SurveySpotListener
import app.mapping.aitask.SurveySpotRemoveListener
import app.mapping.aitask.MappingErrorUtils.showMappingError
import com.ralranix.agri.operation.session.protocol.xrtk.model.DeviceStatus
import app.ui.dialog.DialogFactory
import app.ui.fragment2.BaseFragment2
import com.ralranix.cloud.Cloud
import com.ralranix.cloud.exception.ApiException
import com.ralranix.cloud.gis.model.DSMApiResult
import com.ralranix.cloud.gis.model.DSMLocationBean
import com.ralranix.cloud.util.exception.NoNetworkException
import app.net.client.DefaultResponseExtractor
import app.net.client.DefaultResponseValidator
import app.net.client.NetworkChecker
import com.xaircraft.support.geo.LatLng
import app.geo2.GeoPoint2 as GeoPoint
import app.geo.measure.GeoMath
import app.unit.LengthUnits
import app.dialog.ConfirmDialogFragment
import java.util.concurrent.Executors
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Response

/**
 * Implements LandUpdateListener so that onLandUpdated is called while onResume has registered this
 * fragment with the presenter.
 */
class SurveySpotFragment : BaseFragment2(), LandManager.LandUpdateListener {
    /**
     * Assigned in onCreate from the activity's MapToolbar. It supplies the map centre, the
     * overlays, redraw and the zoom controller.
     */
    lateinit var map: MapController
    /**
     * Copied once in onCreate and may be null. Every handler reads it into a local and checks it
     * before use.
     */
    var presenter: LandManager? = null
    lateinit var spotNumberTv: TextView
    lateinit var currentSpotRadiusTv: TextView
    lateinit var currentSpotIdTv: TextView
    lateinit var currentSpotPointsBtn: ImageButton
    lateinit var settingsBtn: ImageButton
    lateinit var zoomToCurrentBtn: ImageButton

    /**
     * The hosting activity cast to MapSettings. initHeader configures it and initBody registers
     * the gesture callbacks on it.
     */
    lateinit var recordDelegate: MapSettings

    lateinit var mappingDelegate: MapToolbar

    override fun getLayoutId(): Int {
        return R.layout.mapping_fragment_mapping_spot
    }

    /**
     * Uses recordDelegate, which onCreate assigns. Reading it before onCreate runs throws
     * UninitializedPropertyAccessException.
     */
    override fun initHeader(inflater: LayoutInflater, container: View, savedInstanceState: Bundle?) {
        currentSpotPointsBtn = container.findViewById(R.id.mapping_btn_mapping_spot_points)
        settingsBtn = container.findViewById(R.id.mapping_btn_mapping_spot_settings)
        spotNumberTv = container.findViewById(R.id.mapping_tv_mapping_spot_number)
        currentSpotRadiusTv = container.findViewById(R.id.mapping_tv_mapping_spot_radius)
        currentSpotIdTv = container.findViewById(R.id.mapping_tv_mapping_spot_id)
        zoomToCurrentBtn = container.findViewById(R.id.mapping_btn_mapping_spot_zoom_to_current)

        // Scrolling starts disabled. updateRecordEnabled turns it on once the selected record
        // holds at least one point.
        recordDelegate.setScrollEnabled(false)
        recordDelegate.setCompassVisible2(true)
        recordDelegate.setPaddingTop(0)
        recordDelegate.setMinZoom(0)

        // The settings button is hidden and gets no click listener.
        settingsBtn.visibility = View.GONE
    }

    /**
     * Enables scrolling only when there is a presenter, a selected record and a non-empty point
     * list. A null at any step, or an empty list, disables it.
     */
    fun updateRecordEnabled() {
        val stage = presenter?.selectedRecord
        val points = stage?.recordPoints
        recordDelegate.setScrollEnabled(points != null && !points.isEmpty())
    }

    override fun initBody(inflater: LayoutInflater, container: View, savedInstanceState: Bundle?) {
        // When a presenter exists, creates a new record, selects it and notifies listeners. While
        // resumed, this fragment is one of those listeners, so onLandUpdated refreshes the screen.
        // The id is then logged; with no presenter the logged id is null.
        recordDelegate.setOnMoveStart {
            val landManager = presenter

            if (landManager != null) {
                val landStage = landManager.createRecord()
                landManager.selectedRecord = landStage
                landManager.selectLastRecord()
                landManager.notifyListeners()
                landManager.selectedRecord!!
            }

            val id = presenter?.selectedRecord?.id
            kit.logInfo(getString(R.string.mapping_survey_create_spot_point) + id)
        }

        // Records one point. The source type comes from geometryCache and falls back to RTK when
        // the key is absent. The !! throws if the cache itself is null.
        recordDelegate.setOnZoomOut {
            // A negative position appends the new point after the existing ones
            val position = -1
            val source = GeometryHolder.geometryCache!!.getInt("mapping_source_type", LandSourceEnum.RTK.type)

            if (source == LandSourceEnum.RTK.type) {
                // The tag check stops a second RTK task from starting while its loading dialog is
                // still shown. isAdded comes first because parentFragmentManager throws when the
                // fragment is not attached.
                if (isAdded() && parentFragmentManager.findFragmentByTag("loadingDialogFragment") == null) {
                    val loadingDialog = DialogFactory.INSTANCE.createMessageDialogById(R.string.mapping_survey_getting_rover_info)
                    loadingDialog.show(getParentFragmentManager(), "loadingDialogFragment")

                    // The lambda only ever returns true. Every failure leaves it as a thrown
                    // MappingException or another exception.
                    val task: SingleTask<Boolean> = LambdaSingleTask<Boolean> {
                        val landManager = presenter
                            ?: throw MappingException(1000, getString(R.string.mapping_survey_recording_boundary_point_fail_voice))

                        // Read once at the start. It decides whether the station position is
                        // checked and which accuracy and base_id go into the Base.
                        val isCors = RtkManager.getInstance().isCorsRunning()
                        val session = RtkListenerHub.instance.session
                            ?: throw MappingException(1001, getString(R.string.mapping_rover_connect_not_connected))

                        val xrnetDevice = DeviceSelection.selectedDevice
                            ?: throw MappingException(1001, getString(R.string.mapping_rover_connect_not_connected))

                        val api = ServiceLocator.service
                        val dst = xrnetDevice.ipCodec
                        val deviceStatus = api.deviceStatus

                        // Asks the selected device for its status: a 300 timeout, 3 retries, sent
                        // to that device's ipCodec. get() waits for the reply, and a null reply
                        // throws code 1002.
                        val ds1 = session.newRequest(deviceStatus).timeout(300L).retries(3).via(dst).send().get() as DeviceStatus?
                            ?: throw MappingException(1002, "获取测绘器状态失败")

                        // The checks and the Base use this holder's state, while the point's own
                        // coordinates and altitude come from ds1.
                        val drState = DeviceStateHolder.INSTANCE.state
                        val dlb = drState.locationBlock

                        // Divides by 1000, so an Altitude of 52340 gives 52.34.
                        val height = ds1.Altitude / 1000.0
                        val lat = ds1.Latitude
                        val lon = ds1.Longitude

                        // The checks run in a fixed order: RTK status, station position (only
                        // without CORS), distance to the existing points, then altitude. The first
                        // check that throws stops the step, so nothing is added.
                        checkRtkStatus(drState)

                        if (!isCors) {
                            checkStationPosition(drState)
                        }

                        val selected = landManager.selectedRecord
                        // With no selected record the distance check compares against an empty
                        // list. checkAltitude is given the raw list, which may be null.
                        val points = selected?.recordPoints ?: ArrayList()
                        checkTooCloseToLastPoint(LatLng(lat, lon), points)

                        checkAltitude(selected?.recordPoints, height)

                        val ecp = RecordPoint()
                        ecp.latitude = lat
                        ecp.longitude = lon
                        ecp.altitude = height
                        ecp.alt_valid = true
                        // No survey stick offset is applied, and the altitude is marked valid and
                        // of REALITY type.
                        ecp.alt_offset = SurveyStick.NoneStick.height
                        ecp.alt_type = AltTypeEnum.REALITY.type
                        ecp.createAt = System.currentTimeMillis()
                        ecp.createBy = LoginManager.INSTANCE.user.username
                        ecp.source = LandSourceEnum.RTK.type
                        val baseInfo = Base()
                        // With CORS, accuracy is 2 and base_id is 1. Otherwise accuracy comes from
                        // indexA and base_id is 0. coordB and coordA become latitude and
                        // longitude, and coordC is divided by 1000 like the rover altitude.
                        baseInfo.accuracy = if (isCors) 2 else dlb.indexA
                        baseInfo.altitude = dlb.coordC / 1000.0
                        baseInfo.bs_id = dlb.indexB.toLong()
                        baseInfo.latitude = dlb.coordB
                        baseInfo.longitude = dlb.coordA
                        baseInfo.base_id = if (isCors) 1L else 0L
                        ecp.base = baseInfo

                        // Inserts only for an index from 0 to size-1. Any other value, including
                        // one equal to size, appends.
                        if (selected != null && position >= 0 && position < selected.recordPoints.size) {
                            landManager.insertRecordPoint(ecp, position)
                        } else {
                            landManager.addRecordPoint(ecp)
                        }

                        // The sample goes to altitudeTracker after the add. The success handler
                        // reads the tracker's sample count to choose its message.
                        landManager.setLandSource(LandSourceEnum.RTK)
                        landManager.land.altitudeTracker.addSample(ecp)
                        true
                    }

                    // Runs through runWhenAlive, so the dialog and the views are touched only
                    // while the fragment is still usable.
                    task.onSuccess { succeed ->
                        runWhenAlive {
                            loadingDialog.dismiss()

                            if (succeed) {
                                val tracker = presenter?.land?.altitudeTracker
                                val points = tracker?.samples ?: ArrayList()
                                // With exactly two samples, the message reports the altitude
                                // difference. For example, a delta of -2.0 takes the second
                                // message and reports the magnitude 2.0 with the meter unit, while
                                // a delta of 3.5 takes the first message. Any other sample count
                                // gives the plain recorded message.
                                if (points.size == 2) {
                                    val delta = tracker?.altitudeDelta() ?: 0.0
                                    if (delta > 0) {
                                        kit.logInfo(getString(R.string.mapping_survey_record_spot_point_voice2) + NumberFormats.formatOneDecimal(Math.abs(delta)) + getString(R.string.mapping_common_meter))
                                    } else {
                                        kit.logInfo(getString(R.string.mapping_survey_recording_spot_point_voice3) + NumberFormats.formatOneDecimal(Math.abs(delta)) + getString(R.string.mapping_common_meter))
                                    }
                                } else {
                                    kit.logInfo(getString(R.string.mapping_survey_record_spot_point_voice))
                                }
                            } else {
                                kit.logInfo(getString(R.string.mapping_survey_recording_spot_point_fail_voice))
                            }

                            // Runs whether succeed is true or false. The map moves to statusI as
                            // latitude and statusH as longitude from the status block.
                            val dsb = DeviceStateHolder.INSTANCE.state.statusBlock
                            map.zoomController.moveTo(LatLng(dsb.statusI, dsb.statusH))
                        }
                    }

                    // Dismisses the dialog before the error is shown, so the dialog never stays on
                    // screen after a failure.
                    task.onError { exc ->
                        runWhenAlive {
                            loadingDialog.dismiss()
                            showMappingError(kit, exc)
                        }
                    }

                    task.start()
                }
            } else {
                // Any source other than RTK is handled here. Tile type 4 takes the scorer path,
                // and every other tile type takes the cloud path.
                val mapType = MapSession.instance.settings.tileType

                if (mapType == 4) {
                    val loadingDialog = DialogFactory.INSTANCE.createMessageDialogById(R.string.mapping_survey_getting_altitude)
                    loadingDialog.showDialog(getParentFragmentManager())
                    val task: SingleTask<Boolean> = LambdaSingleTask<Boolean> {
                        val landManager = presenter
                            ?: throw MappingException(1000, getString(R.string.mapping_survey_recording_boundary_point_fail_voice))

                        // The centre is read when the task runs, and the tile type is read again
                        // inside the task. Types 2 and 4 pass; any other type throws 1015.
                        val center = map.center
                        val type = MapSession.instance.settings.tileType
                        if (type == 2 || type == 4) {
                            // as? turns a missing route or a target that is not a Scorer into
                            // null, which throws code 1000.
                            val scorer = ARouter.getInstance().build("/operation/map/dsm/point").navigation() as? Scorer
                            if (scorer == null) {
                                throw MappingException(1000, "No DSM Provider")
                            } else {
                                val lat = center.latitude
                                val lon = center.longitude

                                val selected = landManager.selectedRecord
                                val points = selected?.recordPoints ?: ArrayList()
                                if (!points.isEmpty()) {
                                    // Compares the centre with every existing point. The first
                                    // point closer than the threshold throws 1014, and no point is
                                    // added.
                                    for (ecp in points) {
                                        val dist = GeoMath.distance(ecp, center)
                                        // 距离小于30厘米认为是太近
                                        if (dist < 0.3) {
                                            // If the resource lookup fails, the exception still
                                            // carries a fixed placeholder text, so the thrown code
                                            // stays 1014.
                                            val msg: String = try {
                                                ResUtils.resources.getString(R.string.mapping_survey_error_too_close_to_last_point_voice)
                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                                "[String Error]"
                                            }
                                            throw MappingException(1014, msg)
                                        }
                                    }
                                }

                                // The count is taken before the centre is added, and the insert
                                // bounds check below uses it.
                                val oldPointCount = points.size
                                val newPoints = ArrayList<GeoPoint>(points)
                                newPoints.add(center)

                                val ecp = RecordPoint()

                                ecp.createBy = LoginManager.INSTANCE.user.username
                                ecp.latitude = center.latitude
                                ecp.longitude = center.longitude
                                ecp.createAt = System.currentTimeMillis()
                                ecp.source = LandSourceEnum.HMAP.type
                                // The altitude is the scorer's value at the map centre, converted
                                // to Double.
                                ecp.altitude = scorer.computeScore(LatLng(center.latitude, center.longitude)).toDouble()
                                ecp.alt_type = AltTypeEnum.REALITY.type
                                ecp.alt_offset = SurveyStick.NoneStick.height
                                ecp.alt_valid = true

                                if (selected != null && position >= 0 && position < oldPointCount) {
                                    landManager.insertRecordPoint(ecp, position)
                                } else {
                                    landManager.addRecordPoint(ecp)
                                }
                                landManager.setLandSource(LandSourceEnum.HMAP)
                                true
                            }
                        } else {
                            throw MappingException(1015, getString(R.string.mapping_survey_error_hd_map_needed))
                        }
                    }

                    // Unlike the RTK branch, success here does not move the map.
                    task.onSuccess { succeed ->
                        runWhenAlive {
                            loadingDialog.dismiss()
                            if (succeed) {
                                kit.logInfo(getString(R.string.mapping_survey_record_spot_point_voice))
                            } else {
                                kit.logInfo(getString(R.string.mapping_survey_recording_spot_point_fail_voice))
                            }
                        }
                    }

                    // A MappingException is logged and shown with its code above the message. For
                    // example, code 1014 shows as "1014 \n" followed by its text. Any other
                    // exception goes through ErrorHandlers.handle for its toast text.
                    task.onError { exc ->
                        runWhenAlive {
                            loadingDialog.dismiss()
                            if (exc is MappingException) {
                                val code = exc.code
                                val message = exc.message
                                kit.logInfo(message ?: "")
                                kit.showLongToast("$code \n$message")
                            } else {
                                kit.showLongToast(ErrorHandlers.handle(exc))
                            }
                        }
                    }

                    task.start()
                } else {
                    val loadingDialog = DialogFactory.INSTANCE.createMessageDialogById(R.string.mapping_survey_getting_altitude)
                    loadingDialog.showDialog(getParentFragmentManager())

                    // The cloud path. It asks the GIS service for a DSM value at the centre, using
                    // the existing points plus the centre.
                    val task: SingleTask<Boolean> = LambdaSingleTask<Boolean> {
                        val landManager = presenter
                            ?: throw MappingException(1000, getString(R.string.mapping_survey_recording_boundary_point_fail_voice))

                        val center = map.center
                        val type = MapSession.instance.settings.tileType
                        if (type == 2 || type == 4) {
                            val lat = center.latitude
                            val lon = center.longitude

                            val selected = landManager.selectedRecord
                            val points = selected?.recordPoints ?: ArrayList()

                            // The shared helper rejects a centre too close to the existing points
                            // before any network work starts.
                            checkTooCloseToLastPoint(center, points)

                            val oldPointCount = points.size
                            val newPoints = ArrayList<GeoPoint>(points)
                            newPoints.add(center)

                            // The centre is appended after the existing points, and all of them
                            // are converted before the upload.
                            val locations = bufferToDsmLocations(newPoints)

                            val account = LoginManager.INSTANCE.user.username
                            val call = Cloud.instance.xgisService.uploadDsmLocations(account, locations)

                            Executors.newScheduledThreadPool(3)

                            Handler(Looper.getMainLooper())

                            val rv = DefaultResponseValidator()
                            val re = DefaultResponseExtractor()

                            var retryCount = 0

                            // Only a NoNetworkException leaves this block. Any other exception
                            // from the check, including a null NetworkChecker instance, is
                            // swallowed and the call still runs.
                            try {
                                if (!NetworkChecker.instance!!.isConnected()) {
                                    throw NoNetworkException(1001, "net not connected")
                                }
                            } catch (e: Exception) {
                                if (e is NoNetworkException) {
                                    throw e
                                }
                            }

                            // execute() is synchronous. With retryCount at zero, the first
                            // exception from it is rethrown to the task's error handler.
                            var wr: Response<DSMApiResult<DSMLocationBean>>? = null
                            while (true) {
                                try {
                                    wr = call.execute()
                                } catch (e: Exception) {
                                    if (retryCount <= 0) {
                                        throw e
                                    }
                                    if (--retryCount > 0) {
                                        continue
                                    }
                                    wr = null
                                }
                                break
                            }

                            wr?.code()
                            // A missing body throws ApiException 2001. The validator then checks
                            // the body, and a null extracted bean throws 2000.
                            val resp = wr?.body() ?: throw ApiException(2001, "no body")
                            rv.validate(resp)

                            val bean = re.extract(resp) as DSMLocationBean?
                                ?: throw ApiException(2000, "no dsm")

                            val ecp = RecordPoint()

                            // The point's altitude is the bean's max value.
                            val altitude = bean.max
                            ecp.createBy = account
                            ecp.latitude = center.latitude
                            ecp.longitude = center.longitude
                            ecp.createAt = System.currentTimeMillis()
                            ecp.source = LandSourceEnum.HMAP.type
                            ecp.altitude = altitude
                            ecp.alt_type = AltTypeEnum.REALITY.type
                            ecp.alt_offset = SurveyStick.NoneStick.height
                            ecp.alt_valid = true

                            if (selected != null && position >= 0 && position < oldPointCount) {
                                landManager.insertRecordPoint(ecp, position)
                            } else {
                                landManager.addRecordPoint(ecp)
                            }
                            // The land source is set after the point is added, as in the scorer
                            // path.
                            landManager.setLandSource(LandSourceEnum.HMAP)
                            true
                        } else {
                            throw MappingException(1015, getString(R.string.mapping_survey_error_hd_map_needed))
                        }
                    }

                    task.onSuccess { succeed ->
                        runWhenAlive {
                            loadingDialog.dismiss()
                            if (succeed) {
                                kit.logInfo(getString(R.string.mapping_survey_record_spot_point_voice))
                            } else {
                                kit.logInfo(getString(R.string.mapping_survey_recording_spot_point_fail_voice))
                            }
                        }
                    }

                    task.onError { exc ->
                        runWhenAlive {
                            loadingDialog.dismiss()
                            if (exc is MappingException) {
                                val code = exc.code
                                val message = exc.message
                                kit.logInfo(message ?: "")
                                kit.showLongToast("$code \n$message")
                            } else {
                                kit.showLongToast(ErrorHandlers.handle(exc))
                            }
                        }
                    }

                    task.start()
                }
            }
        }

        // Acts only when a record is selected. The tag check keeps a single confirm dialog open,
        // and SurveySpotRemoveListener handles the user's answer.
        recordDelegate.setOnZoomIn {
            val pres = presenter
            if (pres != null && pres.selectedRecord != null) {
                if (isAdded() && parentFragmentManager.findFragmentByTag("ConfirmDialogFragment") == null) {
                    val dialog = ConfirmDialogFragment()
                    dialog.setIconRes(R.drawable.xdk_ic_warning)
                    dialog.setMessage(getString(R.string.mapping_survey_remove_last_spot_point))
                    dialog.listener = SurveySpotRemoveListener(this, pres, dialog)
                    dialog.show(getParentFragmentManager(), "ConfirmDialogFragment")
                }
            }
        }

        // The selection listener is attached right after show(). SurveySpotListener gets this
        // fragment so that it can act on it.
        currentSpotPointsBtn.setOnClickListener {
            val spotListDialog = SpotDetailsFragment()
            spotListDialog.show(getParentFragmentManager(), SpotDetailsFragment::class.java.simpleName)
            spotListDialog.selectedListener = SurveySpotListener(this)
        }

        // The same centring logic lives in the companion so that it can be called with any
        // SurveySpotFragment.
        zoomToCurrentBtn.setOnClickListener { centerOnCurrentSpot(this) }
    }

    /**
     * The activity must implement both MapToolbar and MapSettings; otherwise these casts throw
     * ClassCastException. The presenter and map are taken from the toolbar side only.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mappingDelegate = activity as MapToolbar
        recordDelegate = activity as MapSettings
        presenter = mappingDelegate.presenter
        map = mappingDelegate.map
    }

    override fun onCleanup() {
    }

    /**
     * The number shown is the count of stages. For example, with 3 stages and none selected, the
     * labels read "3", "--" plus the unit symbol, and "--".
     */
    fun refreshSpotInfo() {
        val landManager = presenter ?: return

        val land = landManager.land

        val stages = land.stages

        val stage = landManager.selectedRecord

        val unit = LengthUnits.getDefault()

        spotNumberTv.text = stages.size.toString()

        if (stage != null) {
            // The radius comes from the selected stage's stats, formatted in the default length
            // unit.
            currentSpotRadiusTv.text = unit.formatScaled(stage.stats.radius)
            currentSpotIdTv.text = stage.id.toString()
        } else {
            currentSpotRadiusTv.text = "--" + unit.symbol
            currentSpotIdTv.text = "--"
        }
    }

    /**
     * The overlay receives -1 when there is no presenter. The map is redrawn even when no
     * SurveyLandOverlay is found.
     */
    fun updateSurveyLandOverlay() {
        val index = presenter?.getRecordIndex() ?: -1

        // Overlays are registered under their class's simple name
        val overlay = map.overlayManager.getOverlay<app.map.overlay7.TileOverlay>(SurveyLandOverlay::class.java.simpleName) as? SurveyLandOverlay

        if (overlay != null) {
            overlay.selectedCurveIndex = index
        }

        map.redraw()
    }

    /**
     * EventBus delivers on the main thread. Events arrive only between register in onResume and
     * unregister in onPause.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUiChange(event: UiEvent) {
        refreshSpotInfo()
    }

    /**
     * Same refresh steps, in the same order, as in onResume.
     */
    override fun onLandUpdated(land: LandDetail) {
        refreshSpotInfo()
        updateSurveyLandOverlay()
        updateRecordEnabled()
    }

    /**
     * The listener and the EventBus are registered before the refresh, so updates that arrive
     * after resuming are not missed.
     */
    override fun onResume() {
        presenter?.addListener(this)
        EventBus.getDefault().register(this)
        refreshSpotInfo()
        updateSurveyLandOverlay()
        updateRecordEnabled()
        super.onResume()
    }

    /**
     * Undoes both registrations from onResume, so no updates reach the fragment while it is
     * paused.
     */
    override fun onPause() {
        presenter?.removeListener(this)
        EventBus.getDefault().unregister(this)
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun centerOnCurrentSpot(fragment: SurveySpotFragment) {
            val pres = fragment.presenter
            if (pres != null) {
                val selectedRecord = pres.selectedRecord
                if (selectedRecord != null) {
                    val circle = GeometryUtils.boundingCircle(selectedRecord.recordPoints)
                    if (circle.x != 0.0 && circle.y != 0.0) {
                        fragment.map.zoomController.moveTo(LatLng(circle.x, circle.y))
                    }
                }
            }
        }
    }
}
