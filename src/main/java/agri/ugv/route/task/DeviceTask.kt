package agri.ugv.route.task

import com.ralranix.agri.operation.ugv.r.mission.route.build.RouteSummary
import app.ugv.task.model.TaskRefLine
import com.ralranix.agri.operation.ugv.r.mission.route.model.WayPoint
import com.ralranix.cloud.agri.model.LandBean
import com.xaircraft.support.geo.LatLng
import java.util.UUID

/**
 * Copies made by clone and copy are shallow. Lists, option, breakPoint, progress, summary and
 * location stay shared with the original, so changing them through a copy changes both.
 */
class DeviceTask : Cloneable, RouteResult {
    var timestamp = 0L

    var type = 0

    var status: Int = 0
    //任务是否暂停
    var paused = false

    var index: Int = 0

    var duration: Long = 0L

    var updatedAt: Long = 0L
    //断点信息
    var breakPoint: BreakPoint? = null

    override var option: TaskOption = TaskOption()

    /**
     * Both ids are random for each new instance. A clone keeps the original's values, so a copy
     * has the same guid and uuid.
     */
    var guid: String = UUID.randomUUID().toString()

    var uuid: String = UUID.randomUUID().toString()

    var wayPoints: MutableList<WayPoint> = mutableListOf()

    var wayPointProfiles: MutableList<TaskRefLine> = mutableListOf()

    var description: String = ""

    var contractName: String = ""

    var location: LatLng = LatLng()

    var lands: MutableList<LandBean> = mutableListOf()

    var summary: RouteSummary = RouteSummary()

    var progress: TaskProgress = TaskProgress()

    /**
     * 当前任务的作业进度
     */

    class TaskProgress : Cloneable {

        var speed = 0.0

        var altitude = 0.0

        var distance = 0.0
        //整体作业进度百分比
        var progress: Int = 0
        //已播面积
        var progressAreaSize: Double = 0.0
        //总面积
        var totalAreaSize: Double = 0.0
        //已作业航线长度
        var progressLength: Double = 0.0
        //总航线长度
        var totalLength: Double = 0.0
        //已作业航点数量
        var completedCount: Int = 0

        var completedWayPointIndexes: MutableList<Int> = mutableListOf()

        var completedWayPointProfileIndexes: MutableList<Int> = mutableListOf()
        //当前作业航点-索引下标
        var currentWayPointIndex: Int = -1
        //当前作业轨迹-索引下标
        var currentWayPointProfileIndex: Int = -1

        override fun clone(): Any {
            // Shallow, so both completed index lists stay shared with the original.
            return super.clone() as TaskProgress
        }

        override fun toString(): String {
            return StringBuilder().apply {
                append("TaskProgress(")
                append("completedWayPointIndexes=$completedWayPointIndexes, ")
                append("completedWayPointProfileIndexes=$completedWayPointProfileIndexes, ")
                append("currentWayPointIndex=$currentWayPointIndex, ")
                append("currentWayPointProfileIndex=$currentWayPointProfileIndex, ")
                append("progress=$progress, ")
                append("progressAreaSize=$progressAreaSize, ")
                append("totalAreaSize=$totalAreaSize, ")
                append("progressLength=$progressLength, ")
                append("totalLength=$totalLength")
                append(")")
            }.toString()
        }

    }

    class BreakPoint : Cloneable {

        var lat: Double = 0.0
        var lng: Double = 0.0
        var height: Double = 0.0

        var wayPointIndex: Int = 0


        override fun clone(): Any {
            return super.clone() as BreakPoint
        }

    }

    override fun clone(): Any {
        return super.clone() as DeviceTask
    }

    /**
     * Typed wrapper around clone(). It is the same shallow copy, so nested objects need their own
     * copy before the result is edited.
     */
    fun copy(): DeviceTask {
        return clone() as DeviceTask
    }

    /**
     * Prints only identity, type, route lists and contract name. Progress and breakpoint are not
     * included.
     */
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
