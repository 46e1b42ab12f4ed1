package app.status

import app.device.monitor.Tagged

/**
 * The drive motors of a rover (tag "r_ugv_status_motor_info"): one reading a motor, replaced whole
 * by RugvDataLooper.updateMotorInfo.
 */
class MotorState : Tagged {
    @JvmField var updateAt = 0L
    override fun getUpdateAt() = updateAt
    override fun setUpdateAt(updateAt: Long) { this.updateAt = updateAt }

    @JvmField var readings: List<MotorReading> = ArrayList()

    class MotorReading {
        @JvmField var mode = 0
        @JvmField var status = 0
        @JvmField var volt = 0
        @JvmField var curr = 0
        @JvmField var speed = 0
        @JvmField var motorTemp = 0
        @JvmField var boardTemp = 0
        @JvmField var mcFault = 0
    }
}
