/*
 * Records survey points into the land being edited and keeps an on-screen count of its samples.
 * Each point comes either from a connected rover's position and base-station data, or from the map
 * centre with an altitude looked up from a DSM service. The host activity supplies the map and the
 * LandManager through the MapToolbar and MapSettings casts in onCreate. initHeader binds the
 * header views, and initBody then wires the click and map callbacks. Each recording runs in a
 * LambdaSingleTask behind a message dialog that is dismissed in onSuccess or onError. The land
 * listener is attached only between onResume and onPause.
 */
package com.ralranix.agri.mapping.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import app.cloud.res.ApiResponse
import app.common.ResUtils
import app.cors.ntrip.RtkManager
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
import app.mapping.aitask.MappingErrorUtils.showMappingError
import app.mapping.bounds.MarkerDetailsFragment
import app.mapping.check.SurveyCheck.bufferToDsmLocations
import app.mapping.check.SurveyCheck.checkRtkStatus
import app.mapping.check.SurveyCheck.checkStationPosition
import app.net.client.DefaultResponseExtractor
import app.net.client.NetworkChecker
import app.resource.LayoutRes
import app.resource.ResourceIds
import app.resource.StringResources
import app.task.LambdaSingleTask
import app.ui.dialog.DialogFactory
import app.ui.fragment2.BaseFragment2
import com.ralranix.agri.common.AppException
import mapping.view.contract.MapToolbar
import mapping.view.contract.MapSettings
import com.ralranix.agri.mapping.mapping.enums.AltTypeEnum
import com.ralranix.agri.mapping.mapping.enums.LandSourceEnum
import com.ralranix.agri.mapping.mapping.enums.SurveyStick
import com.ralranix.agri.mapping.mapping.exception.MappingException
import com.ralranix.agri.mapping.model.Base
import com.ralranix.agri.mapping.model.RecordPoint
import com.ralranix.cloud.Cloud
import com.ralranix.cloud.agri.exception.AuthApiException
import com.ralranix.cloud.agri.model.XagApiResult
import com.ralranix.cloud.exception.ApiException
import com.ralranix.cloud.gis.model.DSMApiResult
import com.ralranix.cloud.gis.model.DSMLocationBean
import com.ralranix.cloud.util.exception.NoNetworkException
import com.xaircraft.support.geo.LatLng
import java.util.ArrayList
import java.util.Objects
import java.util.concurrent.Executors

/**
 * 打点模式
 */
class SurveyMarkerFragment : BaseFragment2(), LandManager.LandUpdateListener {

    // 地图
    lateinit var map: MapController
    /**
     * Same object as the host activity. It configures the map in initHeader, and its setOnZoomOut
     * callback is the one that records a point.
     */
    lateinit var recordDelegate: MapSettings

    // 编辑数据
    var presenter: LandManager? = null

    //头部视图
    lateinit var markersBtn: ImageButton // 显示点列表
    lateinit var settingsBtn: ImageButton // 设置
    lateinit var markerNumberTv: TextView // 点计数
    lateinit var zoomToCurrentBtn: ImageButton // 缩放到记录点
    lateinit var mappingDelegate: MapToolbar

    companion object {
        const val NO_FLAGS = 0
    }


    override fun getLayoutId(): Int = com.ralranix.agri.mapping.R.layout.mapping_fragment_mapping_marker
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host activity must implement both MapToolbar and MapSettings, or these
        // casts throw ClassCastException.
        mappingDelegate = activity as MapToolbar
        recordDelegate = activity as MapSettings
        // presenter and map are copied only here. If the host later swaps its LandManager, this
        // fragment keeps using the one it read at creation.
        presenter = mappingDelegate.presenter
        map = mappingDelegate.map
    }

    override fun onCleanup() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Called by LandManager while this fragment is registered. It only refreshes the counter.
     */
    override fun onLandUpdated(land: LandDetail) {
        updateMarkerNumber()
    }

    override fun onResume() {
        super.onResume()
        // The listener is added on every resume, and the count is refreshed at once because
        // updates made while paused were not delivered.
        presenter?.addListener(this)
        updateMarkerNumber()
    }

    override fun onPause() {
        // Removed before super.onPause so no land updates reach this fragment while it is paused.
        presenter?.removeListener(this)
        super.onPause()
    }

    /**
     * Uses the lateinit header views, so initHeader must already have assigned them. Otherwise
     * Kotlin throws UninitializedPropertyAccessException.
     */
    override fun initBody(inflater: LayoutInflater, container: View, savedInstanceState: Bundle?) {
        markersBtn.setOnClickListener {
            val fragment = MarkerDetailsFragment()
            fragment.show(getParentFragmentManager(), "")
        }
        recordDelegate.setOnZoomIn {
        }
        // The point-recording handler. It picks the sampling path from the cached
        // mapping_source_type. A missing key falls back to the RTK type, so RTK sampling is the
        // default.
        recordDelegate.setOnZoomOut {
            val rtkSource = LandSourceEnum.RTK
            // The `!!` throws NullPointerException if GeometryHolder.geometryCache has not been
            // set.
            if (GeometryHolder.geometryCache!!.getInt("mapping_source_type", rtkSource.type) == rtkSource.type) {
                // RTK 采样
                if (isAdded()) {
                    // The loading dialog's tag works as a busy flag. While a previous RTK read is
                    // still showing its dialog, further taps start no second task.
                    if (fragmentKit.findFragmentByTag("loadingDialogFragment") == null) {
                        val msgDialog = DialogFactory.INSTANCE.createMessageDialogById(
                            StringResources.mapping_survey_getting_rover_info
                        )
                        msgDialog.show(getParentFragmentManager(), "loadingDialogFragment")
                        // Checks run in a fixed order, so the first missing piece decides the
                        // error: no presenter gives 1000, no remote session or no selected device
                        // gives 1001, and a failed status read gives 1002.
                        val task = LambdaSingleTask<Unit> {
                            val presenter = presenter
                                ?: throw MappingException(
                                    1000,
                                    ResUtils.getString(
                                        StringResources.mapping_mapping_point_failure
                                    )
                                )
                            // Read once, so the RTK-status check and the base accuracy and id
                            // below all see the same CORS state for this point.
                            val enableRtk = RtkManager.getInstance().isCorsRunning
                            val remoteController = RtkListenerHub.EMPTY.session
                                ?: throw MappingException(
                                    1001,
                                    ResUtils.getString(
                                        (StringResources.mapping_rover_connect_not_connected)
                                    )
                                )
                            val device = DeviceSelection.selectedDevice
                                ?: throw MappingException(
                                    1001,
                                    getString(
                                        (StringResources.mapping_rover_connect_not_connected)
                                    )
                                )
                            val api = ServiceLocator.service
                            val codec = device.ipCodec
                            // Status request sent through the remote session with a timeout of
                            // 300, up to 3 retries and decoding by the device's codec. Any failure
                            // becomes MappingException 1002.
                            val rawInfo = try {
                                remoteController.newRequest(api.deviceStatus)
                                    .timeout(300L)
                                    .retries(3)
                                    .to(codec).send().get()
                            } catch (e: Exception) {
                                throw MappingException(
                                    1002,
                                    ResUtils.getString(
                                        StringResources.mapping_mapping_point_failure_read_data
                                    )
                                )
                            }
                            // The point's position comes from the request response, while the
                            // base-station block is taken from the shared DeviceStateHolder state.
                            val rawStationInfo = DeviceStateHolder.INSTANCE.state
                            val baseStation = rawStationInfo.locationBlock
                            // The raw altitude is divided by 1000, so a raw 125000 becomes 125.
                            // The base altitude at coordC is scaled the same way.
                            val altitude = rawInfo.Altitude / 1000
                            val latitude = rawInfo.Latitude
                            val longitude = rawInfo.Longitude
                            // Any exception thrown by these SurveyCheck checks ends the task
                            // before addRegionPoint, so no point is stored. The RTK-status check
                            // is skipped while CORS is running.
                            checkStationPosition(rawStationInfo)
                            if (!enableRtk) {
                                checkRtkStatus(rawStationInfo)
                            }
                            val recordPoint = RecordPoint()
                            recordPoint.setLatitude(latitude)
                            recordPoint.setAltitude(altitude)
                            recordPoint.setLongitude(longitude)
                            recordPoint.setAlt_valid(true)
                            recordPoint.setAlt_offset(SurveyStick.NoneStick.height)
                            recordPoint.setAlt_type(AltTypeEnum.REALITY.type)
                            recordPoint.setCreateAt(System.currentTimeMillis())
                            recordPoint.setCreateBy(LoginManager.INSTANCE.user.guid)
                            recordPoint.setSource(rtkSource.type)
                            val base = Base()
                            // With CORS running, accuracy is 2 and Base_id is 1. Otherwise
                            // accuracy is the station's indexA and Base_id is 0.
                            base.setAccuracy(if (enableRtk) 2 else baseStation.indexA)
                            base.setAltitude(baseStation.coordC / 1000)
                            base.setBs_id(baseStation.indexB.toLong())
                            base.setLongitude(baseStation.coordA)
                            base.setLatitude(baseStation.coordB)
                            base.setBase_id(if (enableRtk) 1L else 0L)
                            recordPoint.setBase(base)
                            // The point is added first, and only then is the land source set to
                            // RTK.
                            presenter.addRegionPoint(recordPoint)
                            presenter.setLandSource(rtkSource)
                        }
                        task.onSuccess {
                            runWhenAlive {
                                msgDialog.dismiss()
                                kit.logInfo(getString(StringResources.mapping_survey_record_marker_voice))
                                val deviceState = DeviceStateHolder.INSTANCE.state
                                val rawStationInfo = deviceState.statusBlock
                                // After success the map centres on statusBlock, with statusI as
                                // latitude and statusH as longitude, not on the point just
                                // recorded.
                                map.zoomController.moveTo(
                                    LatLng(
                                        rawStationInfo.statusI,
                                        rawStationInfo.statusH
                                    )
                                )
                            }

                        }
                        task.onError {
                            runWhenAlive {
                                msgDialog.dismiss()
                                // Failures, including the 1000 to 1002 MappingExceptions above,
                                // are shown through showMappingError after the dialog closes.
                                showMappingError(kit, it)
                            }
                        }
                        task.start()
                    }
                }
            } else {
                // 高清地图 采样
                val msgDialog = DialogFactory.INSTANCE.createMessageDialogById(
                    StringResources.mapping_survey_getting_altitude
                )
                // Unlike the RTK path, no dialog-tag check comes first here, so every tap starts a
                // new task.
                msgDialog.showDialog(parentFragmentManager)
                val task = LambdaSingleTask<Boolean> {

                    val presenter = presenter
                        ?: throw MappingException(
                            1000,
                            ResUtils.getString(
                                (StringResources.mapping_mapping_point_failure
                                        )
                            )
                        )
                    // 获取 当前点的 经纬度
                    val center = map.center
                    // Only tile types 2 and 4 are accepted. Any other type, for example 1, throws
                    // 1015 before the inner try, so it reaches onError instead of producing a
                    // point.
                    val mapType = MapSession.instance.settings.tileType
                    // 需要高清地图
                    if (mapType != 2
                        && mapType != 4
                    ) {
                        throw MappingException(
                            1015,
                            getString(
                                (StringResources.mapping_survey_error_hd_map_needed)
                            )
                        )
                    }
                    val latitude = center.latitude
                    val longitude = center.longitude

                    // The point starts at the map centre with altitude 0.0 and HMAP as its source.
                    // The altitude fields are filled by the try or the catch below.
                    val recordPoint = RecordPoint()
                    recordPoint.setAltitude(0.0)
                    recordPoint.setLatitude(center.latitude)
                    recordPoint.setLongitude(center.longitude)
                    recordPoint.setCreateBy(LoginManager.INSTANCE.user.guid)
                    recordPoint.setCreateAt(System.currentTimeMillis())
                    recordPoint.setSource(LandSourceEnum.HMAP.type)
                    // Every failure inside this try, whether network, HTTP, status or missing
                    // data, is absorbed by the catch below, so the point is still stored without a
                    // valid altitude.
                    try {
                        val dsmLocationBodies =
                            bufferToDsmLocations(mutableListOf(center))
                        val userId = LoginManager.INSTANCE.user.guid
                        val response = Cloud.instance.xgisService
                            .uploadDsmLocations(userId, dsmLocationBodies)
                        //下面开始请求接口相关处理
                        val executor = Executors.newScheduledThreadPool(3)
                        val timeoutCheckHandler = Handler(Looper.getMainLooper())
                        val responseExtractor =
                            DefaultResponseExtractor()

                        try {
                            val netManager = NetworkChecker.instance
                            // If the checker instance is null, requireNonNull throws
                            // NullPointerException, which is swallowed here and the request
                            // proceeds. Only NoNetworkException is rethrown, and the outer catch
                            // then turns it into an invalid-altitude point.
                            Objects.requireNonNull(netManager, "please init netManager first")
                            if (!netManager!!.isConnected) {
                                throw NoNetworkException(1001, "net not connected")
                            }
                        } catch (e: Exception) {
                            if (e is NoNetworkException) {
                                throw e
                            }
                        }
                        val result = response.execute()
                        if (result != null) {
                            result.raw().code
                        }
                        // A null response or a null body both end up as ApiException 2001.
                        val body: ApiResponse<*> = result?.body()
                            ?: throw ApiException(2001, "no body")
                        if (body is XagApiResult<*>) {
                            val status: Int = body.status
                            val msg: String? = body.message
                            // For XagApiResult, only 200 passes. Codes 4301 to 4305 become
                            // AuthApiException with the same code, and any other status becomes
                            // ApiException carrying the server message.
                            when (status) {
                                200 -> {}
                                4301 -> throw AuthApiException(4301, "")
                                4302 -> throw AuthApiException(4302, "")
                                4303 -> throw AuthApiException(4303, "")
                                4304 -> throw AuthApiException(4304, "")
                                4305 -> throw AuthApiException(4305, "")
                                else -> throw ApiException(status, msg)
                            }
                        } else if (body is DSMApiResult<*>) {
                            val status: Int = body.status
                            val msg: String? = body.message
                            // For DSMApiResult, only a negative status is an error, so 0 and
                            // positive values continue. Bodies of any other type skip both status
                            // checks.
                            if (status < 0) {
                                throw ApiException(status, msg)
                            }
                        }
                        // A null extraction result gives AppException "no dsm data", which the
                        // catch also turns into the fallback.
                        val bean = responseExtractor.extract(body) as DSMLocationBean?

                        if (bean == null) {
                            throw AppException(0, "no dsm data")
                        } else {
                            // The bean's max value becomes the point's altitude, so one sampled
                            // location yields a single altitude.
                            recordPoint.setAltitude(bean.max)
                            recordPoint.setAlt_type(AltTypeEnum.REALITY.type)
                            recordPoint.setAlt_offset(SurveyStick.NoneStick.height)
                            recordPoint.setAlt_valid(true)
                        }
                    } catch (e: Exception) {
                        // Fallback: altitude 0.0 with alt_valid false marks the height as unknown.
                        // The type and offset stay the same as on success.
                        recordPoint.setAltitude(0.0)
                        recordPoint.setAlt_type(AltTypeEnum.REALITY.type)
                        recordPoint.setAlt_offset(SurveyStick.NoneStick.height)
                        recordPoint.setAlt_valid(false)
                    }
                    // Runs after either outcome of the try, so a point at the map centre is always
                    // added once the tile-type check has passed.
                    presenter.addRegionPoint(recordPoint)
                    presenter.setLandSource(LandSourceEnum.HMAP)
                    return@LambdaSingleTask true
                }
                task.onSuccess {
                    runWhenAlive {
                        msgDialog.dismiss()
                        kit.logInfo(getString(StringResources.mapping_survey_record_marker_voice))
                    }
                }
                task.onError {
                    runWhenAlive {
                        msgDialog.dismiss()
                        // MappingExceptions, such as 1015, are toasted as the code, a newline,
                        // then the message. Other errors are toasted using the text from
                        // ErrorHandlers.handle.
                        if (it is MappingException) {
                            val code: Int = it.code
                            val msg: String? = it.message
                            kit.logInfo(msg ?: "")
                            kit.showLongToast("$code \n$msg")
                        } else {
                            val message =
                                ErrorHandlers.handle(it)
                            kit.showLongToast(message)
                        }
                    }
                }
                task.start()
            }
        }

        recordDelegate.setOnMoveStart {
        }

        zoomToCurrentBtn.setOnClickListener {
            try {
                // Zooms to the record points of the first segment only. It does nothing when there
                // is no presenter, no segment, or that segment has no points.
                val presenter = presenter ?: return@setOnClickListener
                val segments = presenter.land.segments
                if (segments.size <= 0) {
                    return@setOnClickListener
                }
                val cutLine = segments[0]
                if (cutLine.recordPoints.size <= 0) {
                    return@setOnClickListener
                }
                val latLngList = ArrayList<LatLng>()
                for (coordinate in cutLine.recordPoints) {
                    latLngList.add(LatLng(coordinate.latitude, coordinate.longitude))
                }
                // The bounds are padded by 80 dp, converted to pixels for the current screen. Any
                // exception in this handler is only printed.
                map.zoomController.zoomToBounds(
                    latLngList, uiHelper.dpToPx(
                        80f
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun initHeader(inflater: LayoutInflater, container: View, savedInstanceState: Bundle?) {
        // Assigns the lateinit header views. This must run before initBody attaches their
        // listeners.
        markersBtn = container.findViewById(ResourceIds.mapping_btn_mapping_marker_points)
        settingsBtn = container.findViewById(ResourceIds.mapping_btn_mapping_marker_settings)
        markerNumberTv = container.findViewById(ResourceIds.mapping_tv_mapping_marker_number)
        zoomToCurrentBtn = container.findViewById(ResourceIds.mapping_btn_mapping_marker_zoom_to_current)

        // The map is locked against scrolling and the compass is hidden in this mode, so only the
        // map centre, not a finger-chosen spot, is used for HD-map points.
        recordDelegate.setScrollEnabled(false)
        recordDelegate.setCompassVisible2(false)
        settingsBtn.setVisibility(View.GONE)

        recordDelegate.setPaddingTop(4)
        recordDelegate.setMinZoom(4)
    }

    /**
     * 更新标记点数量
     */
    fun updateMarkerNumber() {
        // Shows the size of land.samples, which is not the same list that the zoom button reads.
        // With no presenter or land, the template prints the text "null".
        markerNumberTv.text = "${presenter?.land?.samples?.size}"
    }
}
