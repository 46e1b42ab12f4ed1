package agri.ugv.route.task

import com.ralranix.agri.operation.ugv.r.mission.route.build.RouteSummary
import app.ugv.task.model.TaskRefLine
import com.ralranix.agri.operation.ugv.r.mission.route.model.WayPoint
import com.ralranix.cloud.agri.model.LandBean
import com.xaircraft.support.geo.LatLng
import java.util.UUID

/**
 * As in DeviceTask, clone is shallow. The lists, option, summary, location and taskProgress stay
 * shared with the clone.
 */
class DeviceWork : Cloneable, RouteResult {

    var type = 0

    var status: Int = 0

    var priority: Int = 0

    var timestamp: Long = 0L

    var duration: Long = 0L

    var currentIndex: Int = 0

    var totalIndex: Int = 0

    override var option: TaskOption = TaskOption()

    /**
     * Random for each new instance. A clone keeps the same guid.
     */
    var guid: String = UUID.randomUUID().toString()

    var wayPoints: MutableList<WayPoint> = mutableListOf()

    var wayPointProfiles: MutableList<TaskRefLine> = mutableListOf()

    var remark: String = ""

    var contractName: String = ""

    var location: LatLng = LatLng()

    var lands: MutableList<LandBean> = mutableListOf()

    var summary: RouteSummary = RouteSummary()

    var taskProgress: TaskProgress = TaskProgress()

    /**
     * 当前任务的作业进度
     */

    class TaskProgress : Cloneable {

        var completedWayPointIndexes: MutableList<Int> = mutableListOf()

        var completedWayPointProfileIndexes: MutableList<Int> = mutableListOf()
        //当前作业航点-索引下标
        var currentWayPointIndex: Int = -1
        //当前作业轨迹-索引下标
        var currentWayPointProfileIndex: Int = -1

        override fun clone(): Any {
            // Shallow, so the completed index lists are shared with the original.
            return super.clone() as TaskProgress
        }

        override fun toString(): String {
            return buildString {
                append("TaskProgress(")
                append("completedWayPointIndexes=$completedWayPointIndexes, ")
                append("completedWayPointProfileIndexes=$completedWayPointProfileIndexes, ")
                append("currentWayPointIndex=$currentWayPointIndex, ")
                append("currentWayPointProfileIndex=$currentWayPointProfileIndex, ")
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
     * The return type is narrowed to DeviceWork, so callers need no cast. The copy is still
     * shallow.
     */
    override fun clone(): DeviceWork {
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
