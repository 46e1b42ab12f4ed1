/*
 * Builds a BreakPoint from which an interrupted route can resume. checkRecovery runs one
 * LambdaSingleTask through four steps. It reads the exception record from the UAV's spray or
 * spread data, then loads the stored route entity by that record's guid and parses it. It checks
 * that the route has the project's contract and land, and that the waypoint index lies inside the
 * route. Every failed step throws a RuntimeException inside the task, so the caller sees either
 * breakPointCallback with the result or errorCallback with no reason.
 */
package com.ralranix.agri.operation.uav.p.component.route.option.v5

import android.text.TextUtils
import app.common.ResUtils
import app.db.dao.ReservedDao
import app.task.LambdaSingleTask
import app.uav.resource.StringResources
import com.ralranix.agri.common.executor.SingleTask
import com.ralranix.agri.operation.base.db.db.personal.PrivateDB
import com.ralranix.agri.operation.session.util.JsonUtils
import com.ralranix.agri.operation.uav.p.base.db.db.personal.entity.RouteEntity
import com.ralranix.agri.operation.uav.p.component.route.model.BreakPoint
import com.ralranix.agri.operation.uav.p.component.route.model.Route
import com.ralranix.agri.operation.uav.p.component.route.model.StandardRoute
import com.ralranix.agri.operation.uav.p.component.route.model.VectorRoute
import com.ralranix.agri.operation.uav.p.component.route.model.build.RouteProject

class RouteRecoveryChecker {

    /**
     * Replaced by each checkRecovery call, so it refers only to the most recently built task.
     */
    var task: SingleTask<*>? = null
    /**
     * Invoked from onSuccess with the built BreakPoint; it is read when the task reports, not when
     * checkRecovery is called.
     */
    var breakPointCallback: ((BreakPoint) -> Unit)? = null

    /**
     * Takes no arguments, so the message of whichever RuntimeException was thrown never reaches
     * this callback.
     */
    var errorCallback: (() -> Unit)? = null

    /**
     * Common shape for the spray and spread exception records, so the route lookup below does not
     * depend on which source filled it; coordinates stay as raw integers until the BreakPoint is
     * built.
     */
    class RecoveryPoint {
        var routeGuid: String = ""
        var fcId: String? = null
        var pointIndex: Int = 0
        var longitude: Int = 0
        var latitude: Int = 0
    }

    fun checkRecovery(project: RouteProject) {
        task = LambdaSingleTask {
            //1. 获取恢复点
            val abstractDevice = project.uav
            // Spray data is checked first, so when the device reports both point types the spread
            // record is never read. An empty routeGuid means there is nothing to recover and
            // yields null.
            val recoveryPoint: RecoveryPoint? = if (abstractDevice.deviceInfo.hasPointOfType(10)) {
                //喷幅
                val ex = abstractDevice.sprayData.exception
                val guid: String = ex.routeGuid
                if (guid.isNotEmpty()) {
                    RecoveryPoint().apply {
                        this.routeGuid = ex.routeGuid
                        this.fcId = ex.fcID
                        this.latitude = ex.latitude
                        this.longitude = ex.longitude
                        this.pointIndex = ex.waypointIndex
                    }
                } else {
                    null
                }
            } else if (abstractDevice.deviceInfo.hasPointOfType(25)) {
                //撒幅
                val ex = abstractDevice.spreadData.exception
                if (ex.routeGuid.isNotEmpty()) {
                    RecoveryPoint().apply {
                        this.routeGuid = ex.routeGuid
                        this.fcId = ex.fcID
                        this.latitude = ex.latitude
                        this.longitude = ex.longitude
                        // The spread record spells this field wayPointIndex, unlike waypointIndex
                        // on the spray record.
                        this.pointIndex = ex.wayPointIndex
                    }
                } else {
                    null
                }
            } else {
                null
            }

            if (recoveryPoint != null) {
                //2. 获取到恢复点的航线ID，取出Route
                val dao: ReservedDao = PrivateDB.requireInstance().landDao()
                // The exception's routeGuid is matched against the stored entity's record uid.
                val recoveryRouteEntity: RouteEntity? = dao.getByRecordUid(recoveryPoint.routeGuid)
                if (recoveryRouteEntity != null) {
                    // Only entity types 1 and 8 are parsed; any other type gives null and ends in
                    // the same error_02 message as a missing entity.
                    val recoveryRoute: Route<*>? = when (recoveryRouteEntity.type) {
                        1 -> {
                            JsonUtils.fromJson2(
                                recoveryRouteEntity.rawData,
                                StandardRoute::class.java
                            )
                        }
                        8 -> {
                            JsonUtils.fromJson2(
                                recoveryRouteEntity.rawData,
                                VectorRoute::class.java
                            )
                        }
                        else -> {
                            null
                        }
                    }
                    if (recoveryRoute != null) {
                        //3. 检查是同一个项目和同一个地块
                        val projectGuid = recoveryRoute.contractUid
                            ?: throw RuntimeException("Invalid contract ID")
                        val landId = recoveryRoute.landUid ?: throw RuntimeException("Invalid field ID")

                        // A null uid has already thrown a plain message above; an empty one throws
                        // here with a localized message.
                        if (TextUtils.isEmpty(projectGuid) || TextUtils.isEmpty(landId)) {
                            throw RuntimeException(
                                ResUtils.getString(StringResources.p_uav_0228_253)
                            )
                        }

                        // Recovery is allowed only when the stored route has the same contract as
                        // the project and the same land guid as project.lands.first(), the guid the route builder stores as landUid.
                        if (projectGuid != project.contractGuid || landId != project.lands.first().name) {
                            throw RuntimeException("different field id")

                        } else {
                            //4. 检查是否超过航线点取值
                            if (recoveryPoint.pointIndex < recoveryRoute.wayPoints.size) {
                                // Valid indexes are below the waypoint count: with 5 waypoints,
                                // indexes 0 to 4 pass and 5 throws error_04.
                                val result =
                                    BreakPoint().apply {
                                        fcID = recoveryPoint.fcId
                                        // coordinates are stored as degrees * 1e7
                                        latitude = recoveryPoint.latitude * 1e-7
                                        // A raw value of 1203456789 becomes 120.3456789 degrees.
                                        longitude = recoveryPoint.longitude * 1e-7
                                        pointIndex = recoveryPoint.pointIndex
                                        route = recoveryRoute
                                    }

                                // The last expression of the lambda becomes the task result handed
                                // to onSuccess.
                                result
                            } else {
                                throw RuntimeException(ResUtils.getString(StringResources.p_uav_route_create_recovery_error_04))
                            }
                        }
                    } else {
                        throw RuntimeException(ResUtils.getString(StringResources.p_uav_route_create_recovery_error_02))
                    }
                } else {
                    throw RuntimeException(ResUtils.getString(StringResources.p_uav_route_create_recovery_error_02))
                }
            } else {
                // Reached when the device reports neither point type, or when the chosen record
                // has an empty routeGuid.
                throw RuntimeException(ResUtils.getString(StringResources.p_uav_route_create_recovery_error_01))
            }

        }
            .onSuccess {
                // With no callback set, the result is dropped.
                breakPointCallback?.invoke(it)
            }
            .onError {
                errorCallback?.invoke()
            }
        // The task is only built above, and nothing runs until start is called here.
        task?.start()
    }
}
