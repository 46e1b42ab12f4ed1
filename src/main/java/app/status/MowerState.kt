package app.status

import app.device.monitor.Tagged

/**
 * The mower deck of a rover (tag "r_ugv_status_mower"), as StatusSyncer.applyMowerStatus scales it.
 */
class MowerState : Tagged {
    @JvmField var updateAt = 0L
    override fun getUpdateAt() = updateAt
    override fun setUpdateAt(updateAt: Long) { this.updateAt = updateAt }

    var mowSpeedRight = 0
    var mowSpeedLeft = 0
    var mowCurrentRight = 0
    var mowCurrentLeft = 0
    var boardTempRight = 0
    var boardTempLeft = 0
    var motorTempRight = 0
    var motorTempLeft = 0
    var mowFaultRight = 0
    var mowFaultLeft = 0
    var height = 0
    var liftCurrentRight = 0
    var liftCurrentLeft = 0
    var liftFaultRight = 0
    var liftFaultLeft = 0
    var heatFault = 0
}
