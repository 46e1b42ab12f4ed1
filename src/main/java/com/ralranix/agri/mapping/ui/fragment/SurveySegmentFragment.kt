/*
 * Lets the user build survey segments of a land on the map by wiring the host activity's delegate
 * callbacks to three actions: create a segment, record a point and remove the last point. The host
 * activity supplies the LandManager presenter and the map controller. A point is recorded by a
 * background SingleTask, either from the rover's live RTK status or from the map centre with
 * altitude fetched from a DSM service. Both paths validate the point, build a RecordPoint, and
 * then insert or append it through the presenter. Counters, overlay highlight and scroll state are
 * redrawn from presenter state whenever onLandUpdated or an EventBus UiEvent arrives. Listener and
 * EventBus registration are tied to onResume and onPause.
 */
package com.ralranix.agri.mapping.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import app.login.LoginManager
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
import mapping.view.contract.MapToolbar
import mapping.view.contract.MapSettings
import land.edit.LandManager
import app.land.model.LandDetail
import app.map.overlay4.SurveyLandOverlay
import app.land.session.DeviceSelection
import app.land.session.RtkListenerHub
import app.land.session.ServiceLocator
import app.device.model2.DeviceStateHolder
import app.geo.GeometryHolder
import app.mapping.bounds.SegmentDetailsFragment
import app.mapping.aitask.SurveyPointActionListener as ActionPointListener
import app.mapping.aitask.SurveyRefreshListener as ActionSegmentListener
import app.mapping.aitask.RemoveSegmentVoiceConfirm
import app.mapping.aitask.MappingErrorUtils.showMappingError
import app.net.client.NetworkChecker
import app.net.client.DefaultResponseExtractor
import app.common.ResUtils
import app.cors.ntrip.RtkManager
import app.dialog.ConfirmDialogFragment
import app.geo.measure.GeoMath
import app.unit.LengthUnits
import app.ui.dialog.DialogFactory
import app.ui.fragment2.BaseFragment2
import com.ralranix.agri.common.AppException
import com.ralranix.agri.common.executor.SingleTask
import com.ralranix.agri.mapping.mapping.enums.AltTypeEnum
import com.ralranix.agri.mapping.mapping.enums.LandSourceEnum
import com.ralranix.agri.mapping.mapping.enums.SurveyStick
import com.ralranix.agri.mapping.mapping.exception.MappingException
import com.ralranix.agri.mapping.model.Base
import com.ralranix.agri.mapping.model.RecordPoint
import com.ralranix.agri.mapping.rover.model.UiEvent
import com.ralranix.agri.operation.session.protocol.xrtk.model.DeviceStatus
import com.ralranix.cloud.Cloud
import com.ralranix.cloud.agri.exception.AuthApiException
import com.ralranix.cloud.agri.model.XagApiResult
import com.ralranix.cloud.exception.ApiException
import com.ralranix.cloud.gis.model.DSMApiResult
import com.ralranix.cloud.gis.model.DSMLocationBean
import com.ralranix.cloud.gis.model.DSMLocationBody
import com.ralranix.cloud.util.exception.NoNetworkException
import com.xaircraft.support.geo.LatLng
import java.util.Objects
import java.util.concurrent.Executors
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Response

/**
 * Implements LandUpdateListener so that presenter changes reach onLandUpdated while the fragment
 * is resumed.
 */
class SurveySegmentFragment : BaseFragment2(), LandManager.LandUpdateListener {

    /**
     * Taken from the host activity in onCreate. Each method checks it for null first: a missing
     * presenter makes the refreshes no-ops and makes recordings fail with MappingException 1000.
     */
    var presenter: LandManager? = null

    lateinit var map: MapController
    lateinit var mappingDelegate: MapToolbar
    lateinit var recordDelegate: MapSettings

    lateinit var segmentNumberTv: TextView
    lateinit var currentSegmentLengthTv: TextView
    lateinit var currentSegmentIdTv: TextView
    lateinit var zoomToCurrentBtn: ImageButton
    lateinit var segmentSettingsBtn: ImageButton
    lateinit var segmentPointsBtn: ImageButton

    override fun getLayoutId(): Int = R.layout.mapping_fragment_survey_segment

    /**
     * Binds the views and puts the delegate into its starting state. It reads recordDelegate, so
     * it depends on onCreate having assigned it. Scrolling starts disabled and is re-enabled by
     * refreshRecordButtons once the selected segment has points.
     */
    override fun initHeader(inflater: LayoutInflater, container: View, savedInstanceState: Bundle?) {
        segmentSettingsBtn = container.findViewById(R.id.mapping_btn_mapping_segment_settings)
        segmentPointsBtn = container.findViewById(R.id.mapping_btn_mapping_segment_points)

        segmentNumberTv = container.findViewById(R.id.mapping_tv_mapping_segment_number)
        currentSegmentLengthTv = container.findViewById(R.id.mapping_tv_mapping_current_segment_length)
        currentSegmentIdTv = container.findViewById(R.id.mapping_tv_mapping_segment_current_segment_id)
        zoomToCurrentBtn = container.findViewById(R.id.mapping_btn_mapping_segment_zoom_to_current)

        recordDelegate.setScrollEnabled(false)
        recordDelegate.setCompassVisible2(true)
        segmentSettingsBtn.visibility = View.GONE
        recordDelegate.setPaddingTop(0)
        recordDelegate.setMinZoom(0)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host activity must implement both MapToolbar and MapSettings, otherwise these casts
        // throw ClassCastException.
        mappingDelegate = activity as MapToolbar
        recordDelegate = activity as MapSettings
        presenter = mappingDelegate.getPresenter()
        map = mappingDelegate.getMap()
    }

    override fun initBody(inflater: LayoutInflater, container: View, savedInstanceState: Bundle?) {
        // Starting a new segment: the presenter creates a record, selects the last record and
        // notifies its listeners, which leads back to onLandUpdated. The new record's id is then
        // logged.
        recordDelegate.setOnMoveStart {
            presenter?.run {
                selectedRecord = createRecord()
                selectLastRecord()
                notifyListeners()
                selectedRecord!!
            }
            kit.logInfo(getString(R.string.mapping_survey_create_segment) + presenter?.selectedRecord?.id)
        }
        // This callback always passes -1, which fails the index range check in
        // recordSegmentPointAt, so the point is appended to the end of the selected segment.
        recordDelegate.setOnZoomOut {
            recordSegmentPointAt(-1)
        }
        recordDelegate.setOnZoomIn {
            val presenter = presenter
            val dialogTag = "ConfirmDialogFragment"
            // The dialog opens only when a segment is selected, the fragment is attached, and no
            // dialog with the same tag is already showing, so repeated taps do not stack
            // confirmations.
            if (presenter != null && presenter.selectedRecord != null && isAdded()
                    && fragmentKit.findFragmentByTag(dialogTag) == null) {
                val confirmDialog = ConfirmDialogFragment()
                confirmDialog.setIconRes(R.drawable.xdk_ic_warning)
                confirmDialog.setMessage(getString(R.string.mapping_survey_remove_last_segment_point))
                // The confirm listener receives this fragment, the presenter and the dialog
                // itself, so it can act on the segment and close the dialog.
                confirmDialog.listener = RemoveSegmentVoiceConfirm(this, presenter, confirmDialog)
                confirmDialog.show(getParentFragmentManager(), dialogTag)
            }
        }
        // Delegates to the companion helper so that the zoom logic can also be called without a
        // click.
        zoomToCurrentBtn.setOnClickListener { zoomToCurrentSegment(this) }
        segmentSettingsBtn.setOnClickListener { }
        // Opens the segment details dialog with segment and point listeners bound to this
        // fragment, so actions taken in the dialog can reach back into it.
        segmentPointsBtn.setOnClickListener {
            val segmentDialog = SegmentDetailsFragment()
            segmentDialog.segmentListener = ActionSegmentListener(this)
            segmentDialog.pointListener = ActionPointListener(this)
            segmentDialog.show(getParentFragmentManager(), SegmentDetailsFragment::class.java.simpleName)
        }
    }

    /**
     * Scrolling is enabled only when the selected segment has at least one point; no selection or
     * an empty point list disables it.
     */
    fun refreshRecordButtons() {
        val presenter = this.presenter;
        if (presenter == null) return;
        val datas = presenter.selectedRecord?.recordPoints
        val hasPoints = datas != null && datas.isNotEmpty()
        recordDelegate.setScrollEnabled(hasPoints)
    }

    /**
     * Records one point into the selected segment. The path depends on the stored
     * mapping_source_type: the RTK type, which is also the default when the key is missing, reads
     * the rover, and any other type uses the map centre. An index from 0 to size-1 inserts at that
     * position and any other value appends. For a segment of 3 points, index 1 inserts in the
     * middle, while 3 or -1 appends.
     */
    fun recordSegmentPointAt(
            index: Int) {
        // The non-null assertion throws if the geometry cache has not been set up before a
        // recording is requested.
        val settings = GeometryHolder.geometryCache!!
        val rtkSource = LandSourceEnum.RTK
        if (settings.getInt("mapping_source_type", rtkSource.getType()) == rtkSource.getType()) {
            // The loading dialog's tag doubles as a busy flag: while one RTK recording is in
            // flight, a second request does nothing.
            if (isAdded() && fragmentKit.findFragmentByTag("loadingDialogFragment") == null) {
                val loadingDialog =
                        DialogFactory.INSTANCE.createMessageDialogById(R.string.mapping_survey_getting_rover_info)
                loadingDialog.show(getParentFragmentManager(), "loadingDialogFragment")
                val task: SingleTask<Boolean> = LambdaSingleTask<Boolean> {
                    val presenter = presenter
                            ?: throw MappingException(1000, getString(R.string.mapping_survey_recording_boundary_point_fail_voice))

                    val rtcmManager = RtkManager.getInstance()
                    // Read once and used twice: to skip the base station position check and to
                    // fill the base fields below.
                    val usingCORS = rtcmManager.isCorsRunning()
                    val session =
                            RtkListenerHub.instance.session ?: throw MappingException(1001, getString(R.string.mapping_rover_connect_not_connected))
                    val device = DeviceSelection.selectedDevice ?: throw MappingException(1001, getString(R.string.mapping_rover_connect_not_connected))
                    val api = ServiceLocator.service
                    val topic = device.ipCodec
                    // Asks the selected device for its status, addressed to its ipCodec, with a
                    // timeout value of 300 and 3 retries. A null result aborts with code 1002.
                    val status = session.newRequest(api.deviceStatus).setTimeout(300L).retries(3).setTarget(topic).execute().getResult() as DeviceStatus?
                            ?: throw MappingException(1002, "获取测绘器状态失败")

                    val deviceState = DeviceStateHolder.INSTANCE.state
                    val locationBlock = deviceState.locationBlock
                    // The reported altitude is divided by 1000: a status value of 45250 gives
                    // 45.25.
                    val altitude = status.Altitude / 1000.0
                    val latitude: Double = status.Latitude

                    val longitude: Double = status.Longitude
                    // The checks run before the point is built, so any exception they raise
                    // reaches onError without changing the presenter. The base station position
                    // check is skipped while CORS is running.
                    checkRtkStatus(deviceState)
                    if (!usingCORS) {
                        checkStationPosition(deviceState)
                    }

                    val record = presenter.selectedRecord
                    // With no selected segment, the distance check runs against an empty list.
                    val const = record?.recordPoints ?: ArrayList()
                    checkTooCloseToLastPoint(LatLng(latitude, longitude), const)

                    checkAltitude(record?.recordPoints, altitude)

                    // The point is tagged with the RTK source, the REALITY altitude type and the
                    // NoneStick height as its offset, and its altitude is marked valid.
                    val point = RecordPoint()
                    point.setAltitude(altitude)
                    point.setLatitude(latitude)
                    point.setLongitude(longitude)
                    point.setCreateAt(System.currentTimeMillis())
                    point.setCreateBy(LoginManager.INSTANCE.user.guid)
                    point.setSource(rtkSource.getType())
                    point.setAlt_type(AltTypeEnum.REALITY.getType())
                    point.setAlt_offset(SurveyStick.NoneStick.getHeight())
                    point.setAlt_valid(true)

                    // 录制基站信息
                    val base = Base()
                    // Under CORS the accuracy is fixed at 2 and the base id at 1. Otherwise the
                    // accuracy comes from locationBlock.indexA and the base id is 0. The base
                    // altitude uses the same divide-by-1000 scaling as the rover altitude.
                    base.setAccuracy((if (usingCORS) 2 else locationBlock.indexA))
                    base.setAltitude(locationBlock.coordC / 1000.0)
                    base.setBs_id(locationBlock.indexB.toLong())
                    base.setLatitude(locationBlock.coordB)
                    base.setLongitude(locationBlock.coordA)
                    base.setBase_id((if (usingCORS) 1 else 0).toLong())
                    point.setBase(base)
                    if (record != null && index >= 0 && index < record.recordPoints.size) {
                        presenter.insertRecordPoint(point, index)
                    } else {
                        presenter.addRecordPoint(point)
                    }
                    // Marks the land as RTK-sourced and feeds the point to the altitude tracker,
                    // whose samples onSuccess reads next.
                    presenter.setLandSource(rtkSource)
                    presenter.land.altitudeTracker.addSample(point)
                    true
                }
                // The dialog is dismissed only if it is still added, because the user or the
                // lifecycle may already have removed it.
                task.onSuccess { v: Boolean ->
                    runWhenAlive {
                        if (loadingDialog.isAdded()) {
                            loadingDialog.dismiss()
                        }
                        if (v) {
                            val presenter = presenter
                            val altitudeTracker = presenter?.land?.altitudeTracker
                            val records = altitudeTracker?.samples ?: ArrayList()
                            // The rise or fall is announced only when the tracker holds exactly
                            // two samples. A delta of 0 falls into the lowering branch. A delta of
                            // -1.24 also takes that branch and is spoken as its absolute value
                            // with one decimal.
                            if (records.size == 2) {
                                val deltaAltitude = altitudeTracker?.altitudeDelta() ?: 0.0
                                if (deltaAltitude > 0) {
                                    kit.logInfo(getString(R.string.mapping_survey_record_segment_point_voice1) + "海拔升高" + NumberFormats.formatOneDecimal(Math.abs(deltaAltitude)) + getString(R.string.mapping_common_meter))
                                } else {
                                    kit.logInfo(getString(R.string.mapping_survey_record_segment_point_voice1) + "海拔降低" + NumberFormats.formatOneDecimal(Math.abs(deltaAltitude)) + getString(R.string.mapping_common_meter))
                                }
                            } else {
                                kit.logInfo(getString(R.string.mapping_survey_record_segment_point_voice1))
                            }
                        } else {
                            kit.logInfo(getString(R.string.mapping_survey_recording_segment_point_fail_voice))
                        }
                        // After every result the map is moved to LatLng(statusI, statusH), read
                        // from the current device status block.
                        val statusBlock = DeviceStateHolder.INSTANCE.state.statusBlock
                        map.zoomController.moveTo(LatLng(statusBlock.statusI, statusBlock.statusH))
                    }
                }
                task.onError { throwable: Throwable ->
                    runWhenAlive {
                        if (loadingDialog.isAdded()) {
                            loadingDialog.dismiss()
                        }
                        // Errors from the RTK path are reported through showMappingError rather
                        // than the toast handling used by the map-centre path.
                        showMappingError(kit, throwable)
                    }
                }
                task.start()
            }
        } else {
            // 高清图录制
            // 弹出加载框
            val loadingDialog =
                    DialogFactory.INSTANCE.createMessageDialogById(R.string.mapping_survey_getting_altitude)
            loadingDialog.showDialog(parentFragmentManager)
            // Map-centre path: the point is placed at the current map centre, and the tile type
            // setting must be 2 or 4, otherwise the recording fails with code 1015.
            val task: SingleTask<Boolean> = LambdaSingleTask<Boolean> {
                val presenter = presenter
                        ?: throw MappingException(1000, getString(R.string.mapping_survey_recording_boundary_point_fail_voice))
                val center = map.center
                val sourceType = MapSession.instance.settings.tileType
                if (sourceType != 2 && sourceType != 4) {
                    throw MappingException(1015, getString(R.string.mapping_survey_error_hd_map_needed))
                }
                val latitude: Double = center.latitude
                val longitude: Double = center.longitude

                // 判断和已有点是否贴近
                val record = presenter.selectedRecord
                val const = record?.recordPoints ?: ArrayList()
                var containsInLand = false
                for (point in const) {
                    // Rejects the point with code 1014 if any existing point of the selected
                    // segment lies closer to the centre than 0.3 by GeoMath.distance.
                    if (GeoMath.distance(point, center) < 0.3) {
                        containsInLand = true
                        break
                    }
                }
                if (containsInLand) {
                    // If the resource lookup itself fails, the exception carries the literal text
                    // "[String Error]" instead.
                    throw MappingException(1014, try{
                        ResUtils.resources.getString(R.string.mapping_survey_error_too_close_to_last_point_voice)
                    }catch (e: Exception){
                        e.printStackTrace()
                        "[String Error]"
                    })
                }
                // 是否有高度数据
                val hasAltitude = presenter.land.stages
                        .any { stage -> stage.recordPoints.any { Math.abs(it.altitude) > 0.0 } }

                val point = RecordPoint()
                point.setLatitude(latitude)
                point.setLongitude(longitude)
                point.setCreateBy(LoginManager.INSTANCE.user.guid)
                point.setCreateAt(System.currentTimeMillis())
                point.setSource(LandSourceEnum.HMAP.getType())
                try {
                    // 获取高度
                    val pointList = mutableListOf(center)

                    // Turns the single centre point into DSM request bodies and builds a Retrofit
                    // call that uploads them under the user's guid.
                    val bodyList: List<DSMLocationBody> = bufferToDsmLocations(pointList)
                    val call: Call<DSMApiResult<DSMLocationBean>> =
                            Cloud.instance.xgisService.uploadDsmLocations(LoginManager.INSTANCE.user.guid, bodyList)
                    Executors.newScheduledThreadPool(3)
                    Handler(Looper.getMainLooper())
                    val extractor = DefaultResponseExtractor()
                    // Only a missing connection aborts the request; other check failures are ignored.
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
                    // Retrofit's execute() blocks until the response arrives, and its IO errors
                    // propagate into the outer catch.
                    val response: Response<DSMApiResult<DSMLocationBean>>? = try {
                        call.execute()
                    } catch (e: Exception) {
                        throw e
                    }
                    response?.code()
                    // A missing response or body becomes ApiException 2001.
                    val body: app.cloud.res.ApiResponse<*> = response?.body() ?: throw ApiException(2001, "no body")
                    // XagApiResult bodies need status 200: statuses 4301 to 4305 become an
                    // AuthApiException with the same code, and any other non-200 status becomes an
                    // ApiException carrying the server message. DSMApiResult bodies fail only on a
                    // negative status.
                    if (body is XagApiResult<*>) {
                        val status = body.status
                        val message = body.message
                        if (status != 200) {
                            when (status) {
                                4301 -> throw AuthApiException(4301, "")
                                4302 -> throw AuthApiException(4302, "")
                                4303 -> throw AuthApiException(4303, "")
                                4304 -> throw AuthApiException(4304, "")
                                4305 -> throw AuthApiException(4305, "")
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
                    // The extracted bean must be present, and its max value becomes the point's
                    // altitude.
                    val bean = extractor.extract(body) as DSMLocationBean?
                            ?: throw AppException(0, "no dsm data")
                    point.setAltitude(bean.max)
                    point.setAlt_type(AltTypeEnum.REALITY.getType())
                    point.setAlt_offset(SurveyStick.NoneStick.getHeight())
                    point.setAlt_valid(true)
                } catch (e: Exception) {
                    if (hasAltitude) {
                        throw MappingException(1017, try{
                            ResUtils.resources.getString(R.string.mapping_request_altitude_fail)
                        }catch (e: Exception){
                            e.printStackTrace()
                            "[String Error]"
                        })
                    }
                    point.setAltitude(0.0)
                    point.setAlt_type(AltTypeEnum.REALITY.getType())
                    point.setAlt_offset(SurveyStick.NoneStick.getHeight())
                    point.setAlt_valid(false)
                }

                // Uses the same insert-or-append rule as the RTK path.
                if (record != null && index >= 0 && index < record.recordPoints.size) {
                    presenter.insertRecordPoint(point, index)
                } else {
                    presenter.addRecordPoint(point)
                }
                // Marks the land as HMAP-sourced. Unlike the RTK path, no altitude tracker sample
                // is added here.
                presenter.setLandSource(LandSourceEnum.HMAP)
                true
            }
            task.onSuccess { value: Boolean ->
                runWhenAlive {
                    loadingDialog.dismiss()
                    if (value) {
                        kit.logInfo(getString(R.string.mapping_survey_record_segment_point_voice1))
                    } else {
                        kit.logInfo(getString(R.string.mapping_survey_recording_segment_point_fail_voice))
                    }
                }
            }
            // A MappingException logs its message and shows its code and message in a long toast.
            // Any other error is turned into text by ErrorHandlers.handle.
            task.onError { throwable: Throwable ->
                runWhenAlive {
                    loadingDialog.dismiss()
                    if (throwable is MappingException) {
                        val code = throwable.getCode()
                        val msg = throwable.message
                        kit.logInfo(msg ?: "")
                        kit.showLongToast("$code \n$msg")
                    } else {
                        kit.showLongToast(ErrorHandlers.handle(throwable))
                    }
                }
            }
            task.start()
        }
    }

    /**
     * Fills the counters from presenter state: the number of stages and, for the selected segment,
     * its id and the length of the path through its points in order, formatted in the default
     * length unit. With no selection, both fields show dashes, the length followed by the unit
     * symbol.
     */
    fun refreshSegmentInfo() {
        val presenter = this.presenter
        if (presenter == null) return
        val segmentList = presenter.land.stages
        val selectedSegment = presenter.selectedRecord

        val lengthUnits = LengthUnits.getDefault()

        segmentNumberTv.text = segmentList.size.toString()
        if (selectedSegment != null) {
            val length = GeoMath.pathLength(selectedSegment.recordPoints.map { LatLng(it.latitude, it.longitude) })
            currentSegmentLengthTv.text = lengthUnits.formatScaled(length)
            currentSegmentIdTv.text = selectedSegment.id.toString()
        } else {
            currentSegmentLengthTv.text = "--" + lengthUnits.symbol
            currentSegmentIdTv.text = "--"
        }

        for (stage in segmentList) {
            GeoMath.pathLength(stage.recordPoints.map { LatLng(it.latitude, it.longitude) })
        }
    }


    /**
     * Hands the presenter's selected record index to the SurveyLandOverlay so it can mark that
     * loop, then redraws. If no overlay is registered under that class name, or it has another
     * type, only the redraw happens.
     */
    fun updateSegmentOverlay() {
        val presenter = this.presenter;
        if (presenter == null) return

        val selectedIndex = presenter.getRecordIndex()

        val overlay = map.getOverlayManager()
                .getOverlay<app.map.overlay7.TileOverlay>(SurveyLandOverlay::class.java.simpleName) as? SurveyLandOverlay
        overlay?.selectedLoopIndex = selectedIndex

        map.redraw()
    }


    /**
     * Delivered on the main thread only between onResume and onPause. Any UiEvent refreshes the
     * text counters but not the overlay or the scroll state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUiChange(event: UiEvent) {
        refreshSegmentInfo()
    }

    /**
     * Registers first and then refreshes, so the views match the current presenter state on
     * return. EventBus throws if this object is registered twice, so onPause must always undo the
     * registration.
     */
    override fun onResume() {
        presenter?.addListener(this)
        EventBus.getDefault().register(this)
        refreshSegmentInfo()
        updateSegmentOverlay()
        refreshRecordButtons()
        super.onResume()
    }

    /**
     * Undoes both registrations made in onResume, so no presenter or EventBus callbacks arrive
     * while the fragment is paused.
     */
    override fun onPause() {
        presenter?.removeListener(this)
        EventBus.getDefault().unregister(this)
        super.onPause()
    }

    companion object {
        @JvmStatic
        fun zoomToCurrentSegment(fragment: SurveySegmentFragment) {
            val presenter = fragment.presenter;
            if (presenter == null) return
            val segment = presenter.selectedRecord
            if (segment != null) {
                val segmentPoints = segment.recordPoints
                val coords = segmentPoints.map { LatLng(it.latitude, it.longitude) }

                fragment.map.zoomController.zoomToBounds(
                        coords, fragment.uiHelper.dpToPx(60F)
                )

            }
        }
    }

    /**
     * Called by the presenter after a land change and runs the same three refreshes as onResume.
     */
    override fun onLandUpdated(land: LandDetail) {
        refreshSegmentInfo()
        updateSegmentOverlay()
        refreshRecordButtons()
    }
}
