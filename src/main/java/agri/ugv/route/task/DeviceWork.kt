/*
 * Describes a unit of ground-vehicle work with the same route, land, summary and option fields as
 * a task, all as public mutable fields. It adds a priority, a current and total index and a
 * remark. Its progress record keeps only the index lists and the current positions. clone is
 * public and typed to DeviceWork and, like the nested progress clone, copies fields one by one, so
 * the lists and the option object stay shared with the source.
 */
package agri.ugv.route.task

import com.ralranix.agri.operation.ugv.r.mission.route.build.RouteSummary
import app.ugv.task.model.TaskRefLine
import com.ralranix.agri.operation.ugv.r.mission.route.model.WayPoint
import com.ralranix.cloud.agri.model.LandBean
import com.xaircraft.support.geo.LatLng
import java.util.UUID

class DeviceWork : Cloneable, RouteResult {

    @JvmField var type = 0

    @JvmField var status: Int = 0

    @JvmField var priority: Int = 0

    @JvmField var timestamp: Long = 0L

    @JvmField var duration: Long = 0L

    @JvmField var currentIndex: Int = 0

    @JvmField var totalIndex: Int = 0

    @JvmField var option: TaskOption = TaskOption()

    @JvmField var guid: String = UUID.randomUUID().toString()

    @JvmField var wayPoints: MutableList<WayPoint> = mutableListOf()

    @JvmField var wayPointProfiles: MutableList<TaskRefLine> = mutableListOf()

    @JvmField var remark: String = ""

    @JvmField var contractName: String = ""

    @JvmField var location: LatLng = LatLng()

    @JvmField var lands: MutableList<LandBean> = mutableListOf()

    @JvmField var summary: RouteSummary = RouteSummary()

    @JvmField var taskProgress: TaskProgress = TaskProgress()

    /**
     * 当前任务的作业进度
     */

    class TaskProgress : Cloneable {

        @JvmField var completedWayPointIndexes: MutableList<Int> = mutableListOf()

        @JvmField var completedWayPointProfileIndexes: MutableList<Int> = mutableListOf()
        //当前作业航点-索引下标
        @JvmField var currentWayPointIndex: Int = -1
        //当前作业轨迹-索引下标
        @JvmField var currentWayPointProfileIndex: Int = -1

        override fun clone(): Any {
            return super.clone() as TaskProgress
        }

        override fun toString(): String {
            return buildString {
                append("TaskProgress(")
                append("completedWayPointIndexes=$completedWayPointIndexes, ")
                append("completedWayPointProfileIndexes=$completedWayPointProfileIndexes, ")
                append("currentWayPointIndex=$currentWayPointIndex, ")
                append("currentWayPointProfileIndex=$currentWayPointProfileIndex, ")
                // This progress has no percentage, area or length fields, so the text writes fixed
                // zeros for those entries and keeps the same layout as the task progress text.
                append("progress=${0}, ")
                append("progressAreaSize=${0.0}, ")
                append("totalAreaSize=${0.0}, ")
                append("progressLength=${0.0}, ")
                append("totalLength=${0.0}")
                append(")")
            }
        }

    }

    /**
     * Public, with a DeviceWork return type, so callers get a typed copy without casting; the copy
     * is shallow.
     */
    public override fun clone(): DeviceWork {
        val any = super.clone()
        return any as DeviceWork
    }

    override fun toString(): String {
        return buildString {
            append("DeviceTask(")
            append("guid='$guid', ")
            append("type=$type, ")
            append("wayPoints=$wayPoints, ")
            append("wayPointsProfiles=$wayPointProfiles, ")
            append("contractName='$contractName')")
        }
    }

}
