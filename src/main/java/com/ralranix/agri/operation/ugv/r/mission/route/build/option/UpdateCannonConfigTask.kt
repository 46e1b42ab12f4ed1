/*
 * Copies the gimbal settings of a CannonOption into the saved config of the same name, then writes
 * the whole profile back. Only an existing entry is updated; this task never adds a new config.
 */
package com.ralranix.agri.operation.ugv.r.mission.route.build.option

import app.rtk.profile.ProfileStore
import app.rtk.swing.SwingConfigs
import app.util.GsonHolder
import com.ralranix.agri.common.executor.SingleTask
import com.ralranix.agri.operation.ugv.r.mission.route.build.CannonOption

class UpdateCannonConfigTask(private val cannonOption: CannonOption) : (SingleTask<*>) -> Unit {
    override fun invoke(task: SingleTask<*>) {
        val profileStore = ProfileStore.getInstance()
        val profile = try {
            GsonHolder.gson.fromJson(
                profileStore.getProfile("cannon", "cannon", "cannon_profile")?.value ?: "",
                SwingConfigs::class.java
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        profile?.apply {
            // Because apply is inline, these returns leave invoke itself, so a null configName or
            // an unknown name saves nothing.
            val configName = cannonOption.configName ?: return
            val config = this.configs[configName] ?: return
            // All sixteen pitch and yaw fields are copied, including the start and end angles for
            // both the left and right sides.
            config.apply {
                this.pitchSynchronousControl = cannonOption.pitchSynchronousControl
                this.yawSynchronousControl = cannonOption.yawSynchronousControl
                this.pitchSwing = cannonOption.pitchSwing
                this.pitchSymmetry = cannonOption.pitchSymmetry
                this.yawSwing = cannonOption.yawSwing
                this.yawSymmetry = cannonOption.yawSymmetry
                this.pitchSpeed = cannonOption.pitchSpeed
                this.yawSpeed = cannonOption.yawSpeed
                this.leftStartPitchAngle = cannonOption.leftStartPitchAngle
                this.rightStartPitchAngle = cannonOption.rightStartPitchAngle
                this.leftStartYawAngle = cannonOption.leftStartYawAngle
                this.rightStartYawAngle = cannonOption.rightStartYawAngle
                this.leftEndPitchAngle = cannonOption.leftEndPitchAngle
                this.rightEndPitchAngle = cannonOption.rightEndPitchAngle
                this.leftEndYawAngle = cannonOption.leftEndYawAngle
                this.rightEndYawAngle = cannonOption.rightEndYawAngle
            }
            // Puts the same object back under its key, since the edits already live in the map's
            // entry; saveProfile then persists the whole profile.
            this.configs[configName] = config
            profileStore.saveProfile("cannon", "cannon", "cannon_profile", this)
        }
    }

}
