/*
 * Re-sends cannon commands through the dialog's current session, about once a second, for as long
 * as the given task is running. Each pass branches on the dialog's busy flag. When it is not busy,
 * the pass sends spray mode 0 alone. When it is busy, the pass sends a manual config for both
 * cannons built from the dialog's cannon options, then spray mode 1. Each pass picks the V2 or the
 * older command family from the hardware version of the status entry found by type 10.
 */
package com.ralranix.agri.operation.ugv.r.device.module.fogcannon

import app.device.module.ModuleInfo
import app.info.version.Version
import app.protocol.fc.Command
import app.session.core.Addressable
import app.session.core.Session
import com.ralranix.agri.common.executor.SingleTask
import com.ralranix.agri.operation.session.protocol.CommandManager
import com.ralranix.agri.operation.session.protocol.fc.spray.cannon.model.CannonManualConfig

class StartCannonAction(private val dialog: CannonManulCheckDialog) : (SingleTask<*>) -> Boolean {
    override operator fun invoke(task:SingleTask<*>): Boolean {
        while (task.isRunning()) {
            try {
                // The session is read fresh each pass; with no session the action returns false at
                // once instead of waiting.
                val fcClient: Session = dialog.commandService.currentTask ?: return false
                val hlLocation: Addressable? = dialog.rugv.currentPoint
                // Assigned once in each branch, as Kotlin requires for a val with no initializer.
                val sprayCommand: Command<Boolean>
                if (!dialog.busy) {
                    // Modules with hardware version 2.0.0.0 or later take the V2 cannon command
                    val statusModuleInfo: ModuleInfo? =
                        dialog.rugv.deviceStatus.findPointByType(
                            10
                        )
                    if (statusModuleInfo != null && statusModuleInfo.hardwareVersion >= Version.pack(
                            2,
                            0,
                            0,
                            0
                        )
                    ) {
                        sprayCommand = CommandManager.instance.cannonCommandV2.setSprayMode(0)
                    } else {
                        sprayCommand = CommandManager.instance.cannonCommand.setSprayMode(0)
                    }
                    val result: Boolean? =
                        fcClient.newRequest(sprayCommand).target(hlLocation).send().result

                } else {
                    // A pitchSpeed of 90 gives 2.0 and a yawSpeed of 135 gives 2.0; larger option
                    // values give smaller results.
                    val pitchSpeed: Double = 180.0 / dialog.cannonOption.pitchSpeed
                    val yawSpeed: Double = 270.0 / dialog.cannonOption.yawSpeed
                    // Floored at 0.5, so a pitchSpeed of 720 (0.25) becomes 0.5 and a rate of 500
                    // below.
                    val left_pitch_speed: Double = kotlin.math.max(pitchSpeed, 0.5)
                    val left_yaw_speed: Double = kotlin.math.max(yawSpeed, 0.5)

                    val cannonManualConfig: CannonManualConfig = CannonManualConfig()
                    // Scaled by 1000 and truncated: 2.0 becomes 2000, 1.2345 becomes 1234.
                    val left_pitch_rate = (left_pitch_speed * 1000).toInt()
                    val left_yaw_rate = (left_yaw_speed * 1000).toInt()
                    cannonManualConfig.configs[0].apply {
                        this.Enable = 1
                        this.AtomizerSpeedLevel = dialog.cannonOption.leftAtomLevel
                        this.FanPercent = dialog.cannonOption.leftFanPercent
                        // Dosage is truncated to an integer, then halved by integer division for
                        // each config, so 5.8 gives 2 per side.
                        this.PumpRate = dialog.cannonOption.dosage.toInt() / 2
                        // Angles are multiplied by 10 before sending, so a start angle of 45
                        // becomes 450.
                        this.PitchStartAngle = dialog.cannonOption.leftStartPitchAngle * 10
                        this.PitchEndAngle = dialog.cannonOption.leftEndPitchAngle * 10
                        this.PitchRate = left_pitch_rate
                        this.YawStartAngle = dialog.cannonOption.leftStartYawAngle * 10
                        this.YawEndAngle = dialog.cannonOption.leftEndYawAngle * 10
                        this.YawRate = left_yaw_rate
                    }
                    val right_pitch_rate = (left_pitch_speed * 1000).toInt()
                    val right_yaw_rate = (left_yaw_speed * 1000).toInt()
                    cannonManualConfig.configs[1].apply {
                        this.Enable = 1
                        this.AtomizerSpeedLevel = dialog.cannonOption.rightAtomLevel
                        this.FanPercent = dialog.cannonOption.rightFanPercent
                        this.PumpRate = dialog.cannonOption.dosage.toInt() / 2
                        this.PitchStartAngle = dialog.cannonOption.rightStartPitchAngle * 10
                        this.PitchEndAngle = dialog.cannonOption.rightEndPitchAngle * 10
                        this.PitchRate = right_pitch_rate
                        this.YawStartAngle = dialog.cannonOption.rightStartYawAngle * 10
                        this.YawEndAngle = dialog.cannonOption.rightEndYawAngle * 10
                        this.YawRate = right_yaw_rate
                    }

                    // In this branch the manual config is sent before the spray-mode command on
                    // every pass.
                    val cannonStartFuture =
                        fcClient.newRequest(CommandManager.instance.cannonCommand.setManualConfig(cannonManualConfig)).target(hlLocation).send().result

                    val statusModuleInfo: ModuleInfo? =
                        dialog.rugv.deviceStatus.findPointByType(
                            10
                        )

                    if (statusModuleInfo != null && statusModuleInfo.hardwareVersion >= Version.pack(
                            2,
                            0,
                            0,
                            0
                        )
                    ) {
                        sprayCommand = CommandManager.instance.cannonCommandV2.setSprayMode(1)
                    } else {
                        sprayCommand = CommandManager.instance.cannonCommand.setSprayMode(1)
                    }
                    val result: Boolean? =
                        fcClient.newRequest(sprayCommand).target(hlLocation).send().result
                }
                // isRunning is checked only after this pause, so a stop takes effect up to a
                // second later.
                Thread.sleep(1000)
            } catch (e: Exception) {
                // A failure in any step is printed, and the loop goes on to the next pass while
                // the task runs.
                e.printStackTrace()
            }
        }
        return true
    }

}
