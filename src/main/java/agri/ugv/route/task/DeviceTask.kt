/*
 * Holds one ground-vehicle task as mutable public fields: the route waypoints and reference lines,
 * the lands and summary it was built from, its options, a resume breakpoint and a nested progress
 * record. Java code reads and writes the fields directly, and the setters below give it
 * method-style access to a few of them. copy and clone make field-by-field copies through
 * Object.clone. A copy therefore shares its lists, option, breakPoint and progress objects with
 * the original, and changing one of those in place shows through both.
 */
package agri.ugv.route.task

import com.ralranix.agri.operation.ugv.r.mission.route.build.RouteSummary
import app.ugv.task.model.TaskRefLine
import com.ralranix.agri.operation.ugv.r.mission.route.model.WayPoint
import com.ralranix.cloud.agri.model.LandBean
import com.xaircraft.support.geo.LatLng
import java.util.UUID

class DeviceTask : Cloneable, RouteResult {
    @JvmField var timestamp = 0L

    @JvmField var type = 0

    @JvmField var status: Int = 0
    //任务是否暂停
    @JvmField var paused = false

    @JvmField var index: Int = 0

    @JvmField var duration: Long = 0L

    @JvmField var updatedAt: Long = 0L
    //断点信息
    @JvmField var breakPoint: BreakPoint? = null

    @JvmField var option: TaskOption = TaskOption()

    /**
     * guid and uuid are each set to a fresh random UUID string when an instance is built, so each
     * new task starts with its own ids until a setter or a direct write replaces them.
     */
    @JvmField var guid: String = UUID.randomUUID().toString()

    @JvmField var uuid: String = UUID.randomUUID().toString()

    @JvmField var wayPoints: MutableList<WayPoint> = mutableListOf()

    @JvmField var wayPointProfiles: MutableList<TaskRefLine> = mutableListOf()

    @JvmField var description: String = ""

    @JvmField var contractName: String = ""

    @JvmField var location: LatLng = LatLng()

    @JvmField var lands: MutableList<LandBean> = mutableListOf()

    @JvmField var summary: RouteSummary = RouteSummary()

    @JvmField var progress: TaskProgress = TaskProgress()

    /**
     * 当前任务的作业进度
     */

    class TaskProgress : Cloneable {

        @JvmField var speed = 0.0

        @JvmField var altitude = 0.0

        @JvmField var distance = 0.0
        //整体作业进度百分比
        @JvmField var progress: Int = 0
        //已播面积
        @JvmField var progressAreaSize: Double = 0.0
        //总面积
        @JvmField var totalAreaSize: Double = 0.0
        //已作业航线长度
        @JvmField var progressLength: Double = 0.0
        //总航线长度
        @JvmField var totalLength: Double = 0.0
        //已作业航点数量
        @JvmField var completedCount: Int = 0

        @JvmField var completedWayPointIndexes: MutableList<Int> = mutableListOf()

        @JvmField var completedWayPointProfileIndexes: MutableList<Int> = mutableListOf()
        //当前作业航点-索引下标
        @JvmField var currentWayPointIndex: Int = -1
        //当前作业轨迹-索引下标
        @JvmField var currentWayPointProfileIndex: Int = -1

        // Object.clone copies the fields one by one, so the clone and this progress share the same
        // completedWayPointIndexes and completedWayPointProfileIndexes lists.
        override fun clone(): Any {
            return super.clone() as TaskProgress
        }

        override fun toString(): String {
            // The text covers the index lists and the area and length totals; speed, altitude,
            // distance and completedCount are left out.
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

        @JvmField var lat: Double = 0.0
        @JvmField var lng: Double = 0.0
        @JvmField var height: Double = 0.0

        @JvmField var wayPointIndex: Int = 0


        /**
         * Every field is a primitive, so a BreakPoint clone has values of its own and does not
         * depend on its source.
         */
        override fun clone(): Any {
            return super.clone() as BreakPoint
        }

    }

    /**
     * This is a shallow copy: scalar fields get their own values, but wayPoints, wayPointProfiles,
     * lands, option, summary, location, progress and breakPoint still point at the same objects.
     */
    override fun clone(): Any {
        return super.clone() as DeviceTask
    }

    // The fields are @JvmField for the Java planners that read them; these are the setters they call.
    fun setGuid(value: String) { guid = value }

    fun setUuid(value: String) { uuid = value }

    fun setOption(value: TaskOption) { option = value }

    fun setDescription(value: String) { description = value }

    fun setContractName(value: String) { contractName = value }

    fun setSummary(value: RouteSummary) { summary = value }

    fun setLands(value: MutableList<LandBean>) { lands = value }

    fun setLocation(value: LatLng) { location = value }

    /**
     * Typed wrapper over clone for callers that want a DeviceTask without a cast; it carries the
     * same shared references.
     */
    fun copy(): DeviceTask {
        return clone() as DeviceTask
    }

    override fun toString(): String {
        // Only guid, type, the two route lists and contractName appear; the list elements print
        // through their own toString.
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
