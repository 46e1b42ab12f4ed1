/*
 * Records the UAV's current position and the project's start and go-home options as a timestamped
 * HomePoint, serializes it with Gson and inserts it into the personal database's profile table. It
 * runs as the body of a SingleTask and returns true only when the insert result is not negative.
 */
package com.ralranix.agri.operation.uav.p.component.route.option.v5

import app.uav.model.Uav

import com.google.gson.JsonIOException
import com.ralranix.agri.common.executor.SingleTask
import com.ralranix.agri.operation.base.db.db.personal.PrivateDB
import com.ralranix.agri.operation.session.util.JsonUtils
import com.ralranix.agri.operation.uav.p.base.db.db.personal.entity.ProfileEntity
import com.xaircraft.support.geo.LatLng

/**
 * Implementing the function type lets an instance be passed wherever a SingleTask lambda is
 * expected. owner.project is read at each call, not at construction.
 */
class SaveUavLandGuidePointTask(
    private val owner: RoutePlanningContentBase
) : (SingleTask<*>) -> Boolean {

    override operator fun invoke(lambdaSingleTask: SingleTask<*>): Boolean {
        val project = owner.project
            val homePoint = RoutePlanningContentBase.HomePoint()

                val uav: Uav = project.uav
                // The latitude and longitude are taken from uav.flightMode.
                val location = uav.flightMode
                homePoint.location = LatLng(location.latitude, location.longitude)

                homePoint.startOption = project.option.start
                homePoint.goHomeOption = project.option.goHome


            homePoint.timestamp = System.currentTimeMillis()

            val uavId = uav.sn
            val land = project.getLand()
            val landId = land.name

                // For example, UAV SN "A1" on land "North" gives the key "A1_North", the key that the
                // planning contents read. Saving again replaces that
                // pair's entry only if profileDao.save overwrites.
                val key = "${uavId}_${landId}"
                // Only JsonIOException is caught. A missing database throws NullPointerException,
                // which escapes to the task.
                try {
                    val json = JsonUtils.getGson().toJson(homePoint)

                   return if (json != null) {
                        val deviceDB = PrivateDB.instance ?: throw NullPointerException("Personal DB was not init")
                        val profileDao = deviceDB.profileDao()
                        val result = profileDao.insert(ProfileEntity(
                            "ROUTE_OPTION",
                            key,
                            "GUIDEPOINT_UPDATE_INFO",
                            json))
                       // An insert result of -1 or less counts as failure.
                       result > -1
                    } else false
                }catch (e: JsonIOException){
                    e.printStackTrace()
                }
        return false
    }
}
