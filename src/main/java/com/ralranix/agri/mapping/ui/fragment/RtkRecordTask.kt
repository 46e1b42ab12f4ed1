/*
 * Records a no-spray point from the RTK rover's own position. It needs a presenter, an active RTK
 * session and a selected device, and it requests the device status. It then checks the RTK state,
 * the station position unless CORS is running, and the distance to the last point; any failed step
 * throws, so no point is added. The point keeps the reply's position and a Base built from the
 * device state's location block. It is inserted or appended by index, and the land source is set
 * to RTK.
 */
package com.ralranix.agri.mapping.ui.fragment

import app.cors.ntrip.RtkManager
import app.device.model2.DeviceStateHolder
import app.land.session.DeviceSelection
import app.land.session.RtkListenerHub
import app.land.session.ServiceLocator
import app.login.LoginManager
import app.mapping.check.SurveyCheck.checkRtkStatus
import app.mapping.check.SurveyCheck.checkStationPosition
import app.mapping.check.SurveyCheck.checkTooCloseToLastPoint
import app.resource.StringResources
import com.ralranix.agri.common.executor.SingleTask
import com.ralranix.agri.mapping.mapping.enums.AltTypeEnum
import com.ralranix.agri.mapping.mapping.enums.LandSourceEnum
import com.ralranix.agri.mapping.mapping.enums.SurveyStick
import com.ralranix.agri.mapping.mapping.exception.MappingException
import com.ralranix.agri.mapping.model.Base
import com.ralranix.agri.mapping.model.RecordPoint
import com.ralranix.agri.operation.session.protocol.xrtk.model.DeviceStatus
import com.xaircraft.support.geo.LatLng

class RtkRecordTask(val fragment: SurveyNoSprayFragment, val index: Int) : (SingleTask<*>) -> Boolean {
    override fun invoke(p1: SingleTask<*>): Boolean {
        val presenter = fragment.presenter
        if (presenter == null) {
            throw MappingException(1000,
                                   fragment.getString(StringResources.mapping_survey_recording_no_spray_fail_voice))
        }
        // When CORS is running, the station check is skipped and the base gets accuracy 2 and
        // base_id 1; otherwise it gets the block's indexA and base_id 0.
        val userbase = RtkManager.getInstance().isCorsRunning
        val session = RtkListenerHub.instance.session
        if (session == null) {
            throw MappingException(1001,
                                   fragment.getString(StringResources.mapping_rover_connect_not_connected))
        }
        // 已连接设备
        val deviceModel = DeviceSelection.selectedDevice
        if (deviceModel == null) {
            throw MappingException(1001,
                                   fragment.getString(StringResources.mapping_rover_connect_not_connected))
        }

        val api = ServiceLocator.service
        val codec = deviceModel.ipCodec
        val future = session
            .newRequest(api.deviceStatus)
            .timeout(300)
            .retry(3)
            .to(codec)
            .send()
        val response = future.get()
        // A null reply from the status request becomes MappingException 1002.
        if (response == null) {
            throw MappingException(1002,
                                   fragment.getString(StringResources.mapping_request_surveyor_status_fail))
        }
        val deviceState = DeviceStateHolder.INSTANCE.state
        val locationBlock = deviceState.locationBlock
        // Altitude is divided by 1000, so 52300 becomes 52.3; latitude and longitude are used as
        // received.
        val altitude = response.Altitude / 1000.0
        val latitude = response.Latitude
        val longitude = response.Longitude

        // These checks read the shared device state holder, not the reply.
        checkRtkStatus(deviceState)

        if (!userbase) {
            checkStationPosition(deviceState)
        }

        val selectedPath = presenter.selectedPath
        val recordPoints = selectedPath?.recordPoints ?: arrayListOf<RecordPoint>()
        // The new position is compared against the selected path's points, or against an empty
        // list when no path is selected.
        checkTooCloseToLastPoint(LatLng(latitude, longitude), recordPoints)

        val recordPoint = RecordPoint()
        recordPoint.altitude = altitude
        recordPoint.latitude = latitude
        recordPoint.longitude = longitude
        recordPoint.alt_valid = true
        recordPoint.alt_offset = SurveyStick.NoneStick.height
        recordPoint.alt_type = AltTypeEnum.REALITY.type
        recordPoint.createAt = System.currentTimeMillis()
        recordPoint.createBy = LoginManager.INSTANCE.user.guid
        recordPoint.source = LandSourceEnum.RTK.type
        val base = Base()
        base.accuracy = if (userbase) 2 else locationBlock.indexA
        // The block's coordC is divided by 1000 like the rover altitude; coordB is the base
        // latitude and coordA its longitude.
        base.altitude = locationBlock.coordC / 1000.0
        base.bs_id = locationBlock.indexB.toLong()
        base.latitude = locationBlock.coordB
        base.longitude = locationBlock.coordA
        base.base_id = if (userbase) 1L else 0L
        recordPoint.base = base
        // An in-range index inserts; anything else, including -1, appends.
        if (selectedPath != null && index >= 0 && index < selectedPath.recordPoints.size) {
            presenter.insertPathPoint(recordPoint, index)
        } else {
            presenter.addPathPoint(recordPoint)
        }
        presenter.setLandSource(LandSourceEnum.RTK)

        return true
    }
}
