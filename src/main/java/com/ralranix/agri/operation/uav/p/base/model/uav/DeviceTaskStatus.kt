/*
 * Holds the latest task progress reported for one device and ties it to a stored route and field.
 * update(RouteRecord) copies power-on counters. update(RouteDataResult) stores status and current
 * point and clears the route for ending and fault statuses. For other statuses, when the reported
 * route key changes, it looks up the route and its field on a background task. updatingTaskStatus
 * keeps a second lookup from starting while one is pending, and routeGuid is set only once the
 * lookup body completes.
 */
package com.ralranix.agri.operation.uav.p.base.model.uav

import app.registry.ModuleRegistry
import app.device.monitor.Tagged
import app.field.FieldData
import app.db.dao.RouteDaoImpl
import app.geo.coordinates.Timeout
import app.task.LambdaSingleTask
import com.ralranix.agri.operation.base.db.db.personal.PrivateDB
import com.ralranix.agri.operation.session.protocol.fc.model.RouteDataResult
import com.ralranix.agri.operation.session.protocol.fc.model.RouteRecord
import com.ralranix.agri.operation.uav.p.component.route.model.Route
import com.ralranix.agri.operation.uav.p.component.route.model.RouteEntityReader
import app.util.ByteConverter
import java.util.Objects

class DeviceTaskStatus : Tagged {
    /**
     * 作业状态
     * 0-未定义,1-未执行,2-执行,3-停止,4-暂停 5-结束 6-紧急故障 7-RTH 8-RTB 9-进行Delay
     */
    var status: Int = 0
    var powerOnCount: Long = 0
    var powerOnFlightCount: Int = 0
    var currentPoint: Int = 0
    var taskId: Long = 0
    var routeProgress: Long = 0
    var startPoint: Int = 0
    var endPoint: Int = 0
    var startLine: Int = 0
    var endLine: Int = 0
    var routeCompletedRequired: Long = 0
    var landId: Long = 0
    var updateTime: Long = 0
    var routeGuid: String = ""
    var route: Route<*>? = null
    var field: FieldData? = null
    var trackIndex = -1

    private var updatingTaskStatus = false

    /**
     * Kept as a plain field with hand-written accessors that implement Tagged, because a generated
     * Kotlin property accessor would clash with those overrides.
     */
    @JvmField var updateAt: Long = 0
    override fun getUpdateAt() = updateAt
    override fun setUpdateAt(updateAt: Long) { this.updateAt = updateAt }

    val routeRecordUpdateState = Timeout(5000L)

    var contractId: Long = 0
    var contractGuid: String = ""

    fun update(record: RouteRecord?){
        if (record == null) {
            return
        }
        powerOnCount = record.PowerOnCount.toLong()
        powerOnFlightCount = record.PowerOnFlightCount
    }

    fun update(result: RouteDataResult?) {
        if (result == null) {
            return
        }
        this.status = result.status
        this.currentPoint = result.currentPoint
        updateTime = System.currentTimeMillis()

        // For example, status 3 (STOPPED) clears route and routeGuid, so the next working status
        // with any key forces a fresh lookup.
        when (this.status) {
            UN_DEFINE, STOPPED, DONE, FAULT, FAULT1, FAULT2, FAULT3, FAULT4 -> {
                route = null
                routeGuid = ""
            }
            //其他情况更新地块信息
            else -> {
                //作业中绑定任务

                if (updatingTaskStatus) {
                    // While a lookup is pending, later results still update status and
                    // currentPoint but do not start another lookup.
                    return
                }

                // The route key is the hex text of result.custom with no separator, lowercased so
                // that comparing it with routeGuid does not depend on letter case.
                val routeUid = ByteConverter.toHexString(result.custom, "").toLowerCase()


                // 每次航线名称不一样 更新RouteModel
                if (routeGuid != routeUid) {
                    // reset by the task callbacks once the lookup finishes
                    updatingTaskStatus = true
                    val task = LambdaSingleTask {
                        //根据routeGuid寻找航线
                        val db = PrivateDB.requireInstance()
                        val entity = (db.landDao() as RouteDaoImpl).getByRecordUid(routeUid)
                        route = entity?.let { RouteEntityReader.build(it) }
                        val modelManager = ModuleRegistry.getFieldManager()
                        // With no matching route, the field is looked up by an empty name.
                        field = modelManager.findByName(route?.landUid ?: "")
                        // Set last, so if the lookup throws, routeGuid keeps its old value and the
                        // next result with this key retries.
                        routeGuid = routeUid
                    }
                    task.onSuccess {
                        updatingTaskStatus = false
                    }
                    task.onError {
                        updatingTaskStatus = false
                    }
                    task.start()
                }
            }
        }
    }

    companion object {
        const val UN_DEFINE = 0
        const val UN_RUN = 1
        const val RUNNING = 2
        const val STOPPED = 3
        const val PAUSED = 4
        const val DONE = 5
        const val FAULT = 6
        const val RTH = 7
        const val RTB = 8
        const val DELAY = 9
        const val FAULT1 = 11
        const val FAULT2 = 12
        const val FAULT3 = 13
        const val FAULT4 = 14
    }
}
