package app.status

import app.device.monitor.Tagged

/**
 * The spreader of a rover (tag "r_ugv_status_spread"): the two transport and separator channels,
 * as StatusSyncer.applySpreadStatus copies them from the spread system status.
 */
class SpreadState : Tagged {
    @JvmField var updateAt = 0L
    override fun getUpdateAt() = updateAt
    override fun setUpdateAt(updateAt: Long) { this.updateAt = updateAt }

    var materialPercent = 0
    var transportSpeed0 = 0
    var transportSpeed1 = 0
    var transportCurrent0 = 0
    var transportCurrent1 = 0
    var separatorSpeed0 = 0
    var separatorSpeed1 = 0
    var separatorCurrent0 = 0
    var separatorCurrent1 = 0
    var transportRate0 = 0
    var transportRate1 = 0
    var materialFallingStatus0 = 0
    var materialFallingStatus1 = 0
    var transportStatus0 = 0
    var transportStatus1 = 0
    var separatorStatus0 = 0
    var separatorStatus1 = 0
}
