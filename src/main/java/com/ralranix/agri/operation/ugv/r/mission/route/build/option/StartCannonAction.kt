/*
 * Runs as the body of a SingleTask and drives the cannon once a second for as long as the task
 * runs, choosing what to do each cycle from the dialog's isReady flag. When not ready it sends
 * only spray mode 0. When ready it builds a two-channel manual config from the dialog's
 * CannonOption, sends it, then sends spray mode 1. The command set for spray mode is chosen each
 * cycle from the hardware version of the device point found by type 10.
 */
package com.ralranix.agri.operation.ugv.r.mission.route.build.option

import app.info.version.Version
import com.ralranix.agri.common.executor.SingleTask
import com.ralranix.agri.operation.session.protocol.CommandManager
import com.ralranix.agri.operation.session.protocol.fc.spray.cannon.model.CannonManualConfig

class StartCannonAction(private val dialog: CannonGimbalOptionDialog) : (SingleTask<*>) -> Boolean {
    override fun invoke(it: SingleTask<*>): Boolean {
        // isReady, sprayEnabled and the option are read again every cycle, so switch or option
        // changes take effect on the next pass. An exception skips the one-second sleep, so the
        // next attempt follows at once.
        while (it.isRunning()) {
            try {
                // The check runs every cycle, so losing the current task at any point ends the
                // loop with false.
                val session = dialog.dataProvider.currentTask ?: return false
                val addressable = dialog.rugv.currentPoint
                if (!dialog.isReady) {

                    val moduleInfo = dialog.rugv.deviceStatus.findPointByType(10)
                    // A missing point counts as version 0 and so selects cannonCommand.
                    val hardwareVersion = moduleInfo?.hardwareVersion ?: 0L

                    // hardware from version 2.0.0.0 on uses the V2 command set
                    val command = if (hardwareVersion >= Version.pack(2,0,0,0)) {
                        CommandManager.instance.cannonCommandV2.setSprayMode(0)
                    } else {
                        CommandManager.instance.cannonCommand.setSprayMode(0)
                    }
                    val result = session.newRequest(command).to(addressable).execute().result() as? Boolean
                } else {
                    // pitchSpeed 90 gives 180/90 = 2.0, sent below as PitchRate 2000. A pitchSpeed
                    // of 720 gives 0.25, which is raised to the 0.5 floor and sent as 500. A speed
                    // of 0 gives Infinity, which toInt turns into Int.MAX_VALUE.
                    val d =180.0 /( dialog.cannonOption.pitchSpeed.toDouble() )
                    val speedPitch = Math.max(d,0.5)
                    // Yaw uses the same scheme over 270: yawSpeed 90 gives 3.0, sent as YawRate
                    // 3000.
                    val d2 =270.0 /( dialog.cannonOption.yawSpeed.toDouble() )
                    val speedYaw = Math.max(d2,0.5)
                    val cannonManualConfig = CannonManualConfig()
                    cannonManualConfig.configs[0].also {
                        it.Enable = 1
                        // With spraying disabled the channel stays enabled with its angles and
                        // rates set, but atomizer, fan and pump are zero.
                        if (!dialog.sprayEnabled) {
                            it.AtomizerSpeedLevel = 0
                            it.FanPercent = 0
                            it.PumpRate = 0
                        } else {
                            it.AtomizerSpeedLevel = dialog.cannonOption.leftAtomLevel
                            it.FanPercent = dialog.cannonOption.leftFanPercent
                            // Dosage is split over both channels and truncated: a dosage of 5
                            // gives PumpRate 2 on each.
                            it.PumpRate = (dialog.cannonOption.dosage / 2).toInt()
                        }
                        // Angles are scaled by 10 before sending, so 45 becomes 450.
                        it.PitchStartAngle = dialog.cannonOption.leftStartPitchAngle * 10
                        it.PitchEndAngle = dialog.cannonOption.leftEndPitchAngle * 10
                        it.PitchRate = (speedPitch * 1000).toInt()
                        it.YawStartAngle = dialog.cannonOption.leftStartYawAngle * 10
                        it.YawEndAngle = dialog.cannonOption.leftEndYawAngle * 10
                        it.YawRate = (speedYaw * 1000).toInt()
                    }
                    cannonManualConfig.configs[1].also {
                        it.Enable = 1
                        if (!dialog.sprayEnabled) {
                            it.AtomizerSpeedLevel = 0
                            it.FanPercent = 0
                            it.PumpRate = 0
                        } else {
                            it.AtomizerSpeedLevel = dialog.cannonOption.rightAtomLevel
                            it.FanPercent = dialog.cannonOption.rightFanPercent
                            it.PumpRate = (dialog.cannonOption.dosage / 2).toInt()
                        }
                        // Without pitch symmetry the right channel's start and end are swapped.
                        // For example, a right start of 30 and a right end of 60 are sent as start
                        // 600 and end 300.
                        if (dialog.cannonOption.pitchSymmetry) {
                            it.PitchStartAngle = dialog.cannonOption.rightStartPitchAngle * 10
                            it.PitchEndAngle = dialog.cannonOption.rightEndPitchAngle * 10
                        } else {
                            it.PitchEndAngle = dialog.cannonOption.rightStartPitchAngle * 10
                            it.PitchStartAngle = dialog.cannonOption.rightEndPitchAngle * 10
                        }
                        // Yaw follows the same swap rule under yawSymmetry.
                        if (dialog.cannonOption.yawSymmetry) {
                            it.YawStartAngle = dialog.cannonOption.rightStartYawAngle * 10
                            it.YawEndAngle = dialog.cannonOption.rightEndYawAngle * 10
                        } else {
                            it.YawEndAngle = dialog.cannonOption.rightStartYawAngle * 10
                            it.YawStartAngle = dialog.cannonOption.rightEndYawAngle * 10
                        }
                        it.PitchRate = (speedPitch * 1000).toInt()
                        it.YawRate = (speedYaw * 1000).toInt()
                    }
                    val message = "手动控制喷雾机 cannonManualConfig=$cannonManualConfig"
                    val instance = CommandManager.instance
                    // The manual config is sent through cannonCommand whatever the hardware
                    // version. Only the spray mode switches to cannonCommandV2.
                    val command = instance.cannonCommand.setManualConfig(cannonManualConfig)
                    val result = session.newRequest(command).to(addressable).execute().result() as? Boolean

                    val moduleInfo = dialog.rugv.deviceStatus.findPointByType(10)
                    val hardwareVersion = moduleInfo?.hardwareVersion ?: 0L

                    // In every ready cycle spray mode 1 is sent after the manual config request.
                    val cmd = if (hardwareVersion >= Version.pack(2,0,0,0)) {
                        instance.cannonCommandV2.setSprayMode(1)
                    } else {
                        CommandManager.instance.cannonCommand.setSprayMode(1)
                    }
                    val result2 = session.newRequest(cmd).to(addressable).execute().result() as? Boolean
                }
                Thread.sleep(1000)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return true
    }
}
