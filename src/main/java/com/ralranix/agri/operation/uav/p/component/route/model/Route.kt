/*
 * Holds the abstract base for a flight route, typed by its option class T. It keeps ids for the
 * task, contract and land, the waypoint list, sections, a summary and a full-route copy of the
 * waypoints. Subclasses must implement updateProgress to apply a DeviceTaskStatus. Fields marked
 * @Transient, such as id, dsmTable2, progressInfo and sprayDisableSegments, are left out by Gson.
 * clone gives the copy a new guid and its own wayPoints list, while all other objects are shared
 * with the source.
 */
package com.ralranix.agri.operation.uav.p.component.route.model

import app.field.FieldData
import com.ralranix.agri.operation.uav.p.base.model.route.RouteSummary
import com.ralranix.agri.operation.uav.p.base.model.uav.DeviceTaskStatus
import com.ralranix.agri.operation.uav.p.component.route.model.spray.SprayDisableSegment
import com.xaircraft.support.geo.LatLngAlt
import java.util.UUID

abstract class Route<T : RouteOption> : Cloneable {
    @Transient
    var id: Long = 0


    @Transient
    var dsmTable2: MutableList<String> = mutableListOf()

    var type: Int = 0

    var landHistoryGuid: String? = null

    var state: Int = 0

    /** 职工任务单id **/
    var taskId: Long = 0

    var taskUid: String? = null

    /** 合同id **/
    var contractId: Long = 0

    var contractUid: String? = null

    var landId: Long = 0

    var landUid: String? = null

    var landFieldId: Long = 0

    var landFieldUid: String? = null

    var landType: Int = 0

    /** 多选地块 **/
    var multiLand: Boolean = false

    var takeOffPoint: LatLngAlt? = null

    var emulator_type: Int = 0

    var emulator: Boolean = false


    /**
     * 路径序号
     */
    var sequence: Int = 0

    var field: FieldData? = null

    @Transient
    var logOnCompleted = false


    @Transient
    var progressInfo: RouteProgressInfo? = null

    var recovery: Boolean = false


    var createAt: Long = 0L

    var updateAt: Long = 0L

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, and clone
     * copies the reference, not the option object.
     */
    lateinit var option: T

    /**
     * Gives 32 lowercase hex characters, a random UUID with its hyphens removed, and each new
     * instance draws a fresh one.
     */
    var guid: String = run {
        UUID.randomUUID().toString().replace("-", "").toLowerCase()
    }

    var action: Int = ACTION_FLIGHT_ONLY

    var tag: String? = null

    var wayPoints: MutableList<WayPoint> = ArrayList()

    var summary: RouteSummary = RouteSummary()

    var sections: MutableList<RouteSection> = ArrayList()

    @Transient
    var sprayDisableSegments: MutableList<SprayDisableSegment> = ArrayList()

    var fullRoute: FullRouteInfo = FullRouteInfo()

    var rangeOfEntireRouteWayPoints: FullRouteInfo = FullRouteInfo()

    /**
     * Returns null for an empty list, so callers need no size check.
     */
    val lastWayPoint: WayPoint?
        get() {
            return if (wayPoints.size == 0) {
                null
            } else wayPoints[wayPoints.size - 1]
        }

    /**
     * Needs a nonzero type and a build_state of 0 in the summary. For example, type 1 with
     * build_state 0 is valid; type 0 is never valid, and neither is a missing build_state.
     */
    val isValid: Boolean
        get() = type != 0 && summary.containsKey("build_state") && summary.getInt("build_state") == 0

    abstract fun updateProgress(status: DeviceTaskStatus)

    @Throws(CloneNotSupportedException::class)
    override fun clone(): Any {
        val route = try {
            super.clone() as Route<*>
        } catch (ex: CloneNotSupportedException) {
            return super.clone()
        }

        // A fresh guid keeps the copy from sharing the source's identifier.
        route.guid = UUID.randomUUID().toString().replace("-", "").toLowerCase()
        // The list is new but holds the same WayPoint objects; sections, summary, fullRoute and
        // option are still shared.
        route.wayPoints = mutableListOf()
        route.wayPoints.addAll(wayPoints)
        return route
    }

    companion object {
        const val ACTION_FLIGHT_ONLY = 100
        const val ACTION_SPRAY = 101
        const val ACTION_SPREAD = 102
        const val ACTION_EXPRESS = 201

        /**
         * Each type value is a single bit: 1, 4, 8 and 16.
         */
        const val TYPE_STANDARD = 0x01
        const val TYPE_SPIRAL = 0x04
        const val TYPE_VECTOR = 0x08
        const val TYPE_CUSTOM = 0x10
    }

    class RouteSection {
        var id: Long = 0L
        var guid: String = ""
        var landId: Long = 0L
        var landGuid: String? = null
        var indexOfWayPoint: Int = 0
        var wayPointCount: Int = 0
        var summary: RouteSummary? = null
        /**
         * Prints every field except summary, with guid and landGuid in single quotes; a null
         * landGuid prints as 'null'.
         */
        override fun toString(): String = "{" +
                "id=" + id +
                ", guid='" + guid + '\''.toString() +
                ", landId=" + landId +
                ", landGuid='" + landGuid + '\''.toString() +
                ", indexOfWayPoint=" + indexOfWayPoint +
                ", wayPointCount=" + wayPointCount +
                '}'.toString()
    }

    /**
     * fullRoute and rangeOfEntireRouteWayPoints each start with their own empty instance.
     */
    class FullRouteInfo {
        var wayPoints: MutableList<WayPoint> = ArrayList()
    }


}
