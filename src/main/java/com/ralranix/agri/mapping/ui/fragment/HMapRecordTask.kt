/*
 * Records a no-spray point at the map's current center and tries to give it a height from the
 * cloud DSM service. The presenter, tile-type and last-point checks run before the try, so if they
 * throw, no point is added. Everything from the DSM upload to reading the bean sits in one try: on
 * success the point gets the bean's max as altitude and alt_valid true, and on any exception it
 * gets altitude 0.0 and alt_valid false. Either way the point is inserted or appended, and the
 * land source becomes HMAP.
 */
package com.ralranix.agri.mapping.ui.fragment

import android.os.Handler
import android.os.Looper
import app.login.LoginManager
import app.map.core.MapSession
import app.mapping.check.SurveyCheck.bufferToDsmLocations
import app.mapping.check.SurveyCheck.checkTooCloseToLastPoint
import app.cloud.res.ApiResponse
import app.net.client.DefaultResponseExtractor
import app.net.client.NetworkChecker
import app.resource.StringResources
import com.ralranix.agri.common.AppException
import com.ralranix.agri.common.executor.SingleTask
import com.ralranix.agri.mapping.mapping.enums.AltTypeEnum
import com.ralranix.agri.mapping.mapping.enums.LandSourceEnum
import com.ralranix.agri.mapping.mapping.enums.SurveyStick
import com.ralranix.agri.mapping.mapping.exception.MappingException
import com.ralranix.agri.mapping.model.RecordPoint
import com.ralranix.cloud.Cloud
import com.ralranix.cloud.agri.exception.AuthApiException
import com.ralranix.cloud.agri.model.XagApiResult
import com.ralranix.cloud.exception.ApiException
import com.ralranix.cloud.gis.model.DSMApiResult
import com.ralranix.cloud.gis.model.DSMLocationBean
import com.ralranix.cloud.util.exception.NoNetworkException
import java.util.Objects
import java.util.concurrent.Executors

/**
 * index picks an insertion position in the selected path's record points; an out-of-range value,
 * including the -1 the fragment passes, appends.
 */
class HMapRecordTask constructor(val fragment: SurveyNoSprayFragment, val index: Int) : (SingleTask<*>) -> Boolean {
    override fun invoke(task: SingleTask<*>): Boolean {
        val presenter = fragment.presenter
        if (presenter == null) {
            throw MappingException(1000,
                                   fragment.getString(StringResources.mapping_survey_recording_no_spray_fail_voice))
        }
        // 此时刻中心点坐标
        val view = fragment.map.center
        val type = MapSession.instance.settings.tileType
        // the altitude lookup needs an HD map type
        if (type != 2 && type != 4) {
            throw MappingException(1015, fragment.getString(StringResources.mapping_survey_error_hd_map_needed))
        }

        val latitude = view.latitude
        val logitude = view.longitude

        val selectedPath = presenter.selectedPath
        val recordPoints = selectedPath?.recordPoints ?: arrayListOf<RecordPoint>()
        // Called before the try, so an exception here leaves invoke and the point is never built.
        checkTooCloseToLastPoint(view, recordPoints)
        val recordPoint = RecordPoint()
        // Altitude starts at 0.0 and is replaced only when the DSM lookup succeeds.
        recordPoint.altitude = 0.0
        recordPoint.latitude = view.latitude
        recordPoint.longitude = view.longitude
        recordPoint.createBy = LoginManager.INSTANCE.user.guid
        recordPoint.createAt = System.currentTimeMillis()
        recordPoint.source = LandSourceEnum.HMAP.type
        try {
            // Only the center point is sent; the request itself goes out at result.execute(),
            // after the connectivity check.
            val locations = bufferToDsmLocations(listOf(view))
            val result = Cloud.instance.xgisService.uploadDsmLocations(LoginManager.INSTANCE.user.guid, locations)
            val executor = Executors.newScheduledThreadPool(3)
            val mainHandler = Handler(Looper.getMainLooper())
            val extractor = DefaultResponseExtractor()
            try {
                val netManager = NetworkChecker.instance
                Objects.requireNonNull(netManager, "please init netManager first")
                // Only NoNetworkException leaves the inner catch, and the outer catch then turns
                // it into an unverified point like any other failure.
                if (!netManager!!.isConnected()) {
                    throw NoNetworkException(1001, "net not connected" )
                }
            } catch (e: Exception) {
                if (e is NoNetworkException) {
                    throw e
                }
            }
            val response = result.execute()
            response?.raw()?.code
            // A null response or a null body is raised as ApiException 2001.
            val body: ApiResponse<*> = response?.body() ?: throw ApiException(2001, "no body")
            if (body is XagApiResult<*>) {
                val apiResult = body
                // Any status other than 200 throws: 4301 to 4305 become AuthApiException with that
                // code, and others become ApiException with the server message. For example, 4302
                // gives AuthApiException(4302) and 500 gives ApiException(500, message).
                if (apiResult.status != 200) {
                    if (apiResult.status == 4301) {
                        throw AuthApiException(4301, "")
                    } else if (apiResult.status == 4302) {
                        throw AuthApiException(4302, "")
                    } else if (apiResult.status == 4303) {
                    throw AuthApiException(4303, "")
                    } else if (apiResult.status == 4304) {
                        throw AuthApiException(4304, "")
                    } else if (apiResult.status == 4305) {
                        throw AuthApiException(4305, "")
                    } else {
                        throw ApiException(apiResult.status, apiResult.message)
                    }
                }
            } else if (body is DSMApiResult<*>) {
                val dsmApiResult = body
                // For a DSM result, only a negative status is rejected.
                if (dsmApiResult.status < 0) {
                    throw ApiException(dsmApiResult.status, dsmApiResult.message)
                }
            }
            val dsmLocationBean = extractor.extract(body) as DSMLocationBean?
            if (dsmLocationBean == null) {
                throw AppException(0, "no dsm data")
            }
            // The bean's max becomes the altitude, and the point is marked valid.
            recordPoint.altitude = dsmLocationBean.max
            recordPoint.alt_type = AltTypeEnum.REALITY.type
            recordPoint.alt_offset = SurveyStick.NoneStick.height
            recordPoint.alt_valid = true
        } catch (e: Exception) {
            // Network, auth, API and missing-data errors all end here, so the task still succeeds,
            // with an unverified zero altitude.
            recordPoint.altitude = 0.0
            recordPoint.alt_type = AltTypeEnum.REALITY.type
            recordPoint.alt_offset = SurveyStick.NoneStick.height
            recordPoint.alt_valid = false
        }
        // With 5 points, index 2 inserts at position 2, while index 5 or -1 appends.
        if (selectedPath != null && index >= 0 && index < selectedPath.recordPoints.size) {
            presenter.insertPathPoint(recordPoint, index)
        } else {
            presenter.addPathPoint(recordPoint)
        }
        presenter.setLandSource(LandSourceEnum.HMAP)
        // Returns true whenever it finishes; failures reach the caller only as exceptions.
        return true
    }
}
