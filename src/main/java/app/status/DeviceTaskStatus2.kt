/*
 * Holds a snapshot of a device's route task progress, with waypoint and task indexes, error code,
 * current waypoint and custom data. It is stamped with updateAt for the Tagged interface.
 */
package app.status

import agri.ugv.route.task.DeviceTask
import app.device.monitor.Tagged

class DeviceTaskStatus2 : Tagged, Cloneable {
    @JvmField var updateAt = 0L
    override fun getUpdateAt() = updateAt
    override fun setUpdateAt(updateAt: Long) { this.updateAt = updateAt }

    @JvmField var wpIndex = 0
    @JvmField var taskIndex = 0
    @JvmField var taskCount = 0

    @JvmField var currentWaypoint: Waypoint2? = null

    @JvmField var errorCode = 0

    /** The 16-byte custom data of the task (the task's guid, as the route upload writes it). */
    @JvmField var customData = ByteArray(16)

    @JvmField var stateInfo: DeviceTask? = null

    /**
     * The copy is shallow: customData, currentWaypoint and stateInfo are shared with the original,
     * so changing them affects both.
     */
    fun copy(): DeviceTaskStatus2 {
        return clone() as DeviceTaskStatus2
    }

    public override fun clone(): Any {
        return super.clone() as DeviceTaskStatus2
    }

    override fun toString(): String {
        return "DeviceTaskStatus(updateAt=$updateAt, wpIndex=$wpIndex, taskIndex=$taskIndex)"
    }

    class Waypoint2 {
        @JvmField var index = 0
        @JvmField var raw = ByteArray(16)
        @JvmField var lat = 0.0
        @JvmField var lng = 0.0
        @JvmField var alt = 0.0
    }
}
