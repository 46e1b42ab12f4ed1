package app.status

import app.device.monitor.Tagged

/**
 * The spray cannon of a rover (tag "r_ugv_status_cannon"): system state, the two pumps, the pump
 * factors and the two pan-tilt heads, as StatusSyncer and RugvDataLooper copy them from the
 * cannon status frames.
 */
class CannonState : Tagged {
    @JvmField var updateAt = 0L
    override fun getUpdateAt() = updateAt
    override fun setUpdateAt(updateAt: Long) { this.updateAt = updateAt }

    var systemMode: Short = 0
    var systemStatus: Short = 0
    var exceptionStatus = 0
    var containerStatus: Short = 0
    var powerStatus: Short = 0
    var containerResidual = 0L

    @JvmField val pump0 = PumpData()
    @JvmField val pump1 = PumpData()
    @JvmField val pump = PumpFactor()
    @JvmField val panTiltLeft = PanTiltState()
    @JvmField val panTiltRight = PanTiltState()

    class PumpData {
        var pumpFlow = 0
        var pumpRate = 0
        var pumpSpeed = 0
        var pumpCurrent = 0
        var fanSpeeds = IntArray(2)
        var fanSpeed: UByte = 0u
        var fanVoltage = 0
        var fanCurrent = 0
        var fanTemp = 0
        var atomizerSpeed: Short = 0
        var atomizerVoltage = 0
        var atomizerCurrent = 0
        var atomizerTemp = 0
        var pumpStatus: Short = 0
        var atomizerStatus: Short = 0
        var fanStatus: Short = 0
        var reserved = 0
    }

    class PumpFactor {
        @JvmField var leftFactor = 0f
        @JvmField var rightFactor = 0f
    }

    class PanTiltState {
        var pitchAngle = 0f
        var yawAngle = 0f
        var pitchVoltage = 0
        var yawVoltage = 0
        var pitchCurrent = 0
        var yawCurrent = 0
        var pitchTemp = 0
        var yawTemp = 0
        var pitchStatus = 0
        var yawStatus = 0
        var imuInitStatus = 0
        var imuConnectStatus = 0
    }
}
