/*
 * Decides whether an interrupted spray route can be resumed from the UAV's recorded exception
 * data, and returns the operation manager as a ConfigStore when every check passes. The
 * exception's route GUID selects a stored land record in the personal database. The record's raw
 * JSON is parsed as a route chosen by its type, and the route's contract and field IDs are
 * checked. The field is then looked up in the registry, and the saved waypoint index is checked
 * against the route length. Any failed step throws a RuntimeException carrying a localized
 * message.
 */
package com.ralranix.agri.operation.uav.p.component.uav.util

import android.text.TextUtils
import app.common.ResUtils
import app.registry.ModuleRegistry
import app.device.monitor.DeviceConfigStore as ConfigStore
import app.uav.resource.StringResources
import app.uav.model.Uav
import com.ralranix.agri.common.executor.SingleTask
import com.ralranix.agri.operation.base.db.db.personal.PrivateDB
import com.ralranix.agri.operation.session.util.JsonUtils
import com.ralranix.agri.operation.uav.p.component.route.model.BreakPoint
import com.ralranix.agri.operation.uav.p.component.route.model.Route
import com.ralranix.agri.operation.uav.p.component.route.model.StandardRoute
import com.ralranix.agri.operation.uav.p.component.route.model.VectorRoute

class RecoveryRouteBuilder(private val uav: Uav) : (SingleTask<Void?>) -> ConfigStore {
    override fun invoke(it: SingleTask<Void?>): ConfigStore {
        val excData = uav.sprayData.exception
        // Placeholder that stays in place when a localized string cannot be loaded; every failure
        // branch below throws with whatever msg holds at that point.
        var msg = "[String Error]"

        // An empty route GUID means no interrupted route was recorded, so the final else branch
        // fails with error_01.
        if (excData.routeGuid.isNotEmpty()) {
            println("recovery route ${excData.routeGuid}")
            // Throws if the personal database has not been initialised, before any record lookup
            // happens.
            val dao = (PrivateDB.instance ?: throw NullPointerException("Personal DB was not init")).landDao()
            val r = dao.getByRecordUid(excData.routeGuid)
            // A missing record and a record that yields no route both end in the same error_02
            // message.
            if (r != null) {
                var route: Route<*>? = null
                // Type 1 parses as a StandardRoute and type 8 as a VectorRoute; any other type
                // leaves route null.
                if (r.type == 1) {
                    route = JsonUtils.fromJson2(r.rawData, StandardRoute::class.java)
                } else if (r.type == 8) {
                    route = JsonUtils.fromJson2(r.rawData, VectorRoute::class.java)
                }

                if (route != null) {
                    // A null contract or field ID throws a plain English message here, while an
                    // empty one falls through to the localized p_uav_0228_253 message below.
                    val contractUid: String = route.contractUid
                        ?: throw RuntimeException("Invalid contract ID")
                    val fieldUid: String = route.landUid
                        ?: throw RuntimeException("Invalid field ID")
                    if (!TextUtils.isEmpty(contractUid) && !TextUtils.isEmpty(fieldUid)) {
                        // The route's land UID is used as the lookup key; a null result fails with
                        // error_03.
                        val field = ModuleRegistry.getFieldManager().findByName(fieldUid)
                        if (field != null) {
                            // The saved index must be below the waypoint count: with 10 waypoints,
                            // index 9 passes and index 10 fails with error_04.
                            if (excData.waypointIndex < route.wayPoints.size) {
                                //后续需要判断返回的断点信息是否在当前作业地图内
                                val bp = BreakPoint()
                                bp.fcID = excData.fcID
                                // coordinates are stored as degrees * 1e7
                                bp.latitude = excData.latitude * 1e-7
                                bp.longitude = excData.longitude * 1e-7
                                bp.pointIndex = excData.waypointIndex
                                bp.route = route
                                // The operation manager is returned only when the UAV reports
                                // sensor 1; otherwise the offline message is thrown.
                                return if (uav.hasSensor(1)) {
                                    ModuleRegistry.getOperationManager()
                                } else {
                                    try {
                                        msg = ResUtils.resources
                                            .getString(StringResources.p_uav_status_offline)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                    throw RuntimeException(msg)
                                }
                            } else {
                                try {
                                    msg =
                                        ResUtils.resources
                                            .getString(StringResources.p_uav_route_create_recovery_error_04)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                throw RuntimeException(msg)
                            }
                        } else {
                            try {
                                msg =
                                    ResUtils.resources
                                        .getString(StringResources.p_uav_route_create_recovery_error_03)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            throw RuntimeException(msg)
                        }
                    } else {
                        try {
                            msg = ResUtils.resources
                                .getString(StringResources.p_uav_0228_253)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        throw RuntimeException(msg)
                    }
                } else {
                    try {
                        msg =
                            ResUtils.resources.getString(StringResources.p_uav_route_create_recovery_error_02)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    throw RuntimeException(msg)
                }
            } else {
                try {
                    msg =
                        ResUtils.resources.getString(StringResources.p_uav_route_create_recovery_error_02)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                throw RuntimeException(msg)
            }
        } else {
            try {
                msg =
                    ResUtils.resources.getString(StringResources.p_uav_route_create_recovery_error_01)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            throw RuntimeException(msg)
        }
    }
}
