package app.status

import agri.ugv.route.task.DeviceTask
import app.device.monitor.Tagged

class DeviceTaskStatus2 : Tagged, Cloneable {
    @JvmField var updateAt = 0L
    override fun getUpdateAt() = updateAt
    override fun setUpdateAt(updateAt: Long) { this.updateAt = updateAt }

    var wpIndex = 0
    var taskIndex = 0
    var taskCount = 0

    var currentWaypoint: Waypoint2? = null

    var errorCode = 0

    var stateInfo: DeviceTask? = null

    /**
     * The copy is shallow. currentWaypoint and stateInfo are the same objects as in the original,
     * so editing a copied waypoint also edits the original's.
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
        var index = 0
        var raw = ByteArray(16)
        var lat = 0.0
        var lng = 0.0
        var alt = 0.0
    }
}
