/*
 * Saves the current cannon option as a named entry in the stored set of swing configs, as the body
 * of a task. It reads the single profile stored under the cannon keys, parses it from JSON, adds
 * or replaces one entry, writes the whole set back and returns the updated set.
 */
package com.ralranix.agri.operation.ugv.r.mission.route.build.option

import app.rtk.profile.ProfileStore
import app.rtk.swing.SwingConfigs
import app.util.GsonHolder
import com.ralranix.agri.common.executor.SingleTask
import com.ralranix.agri.operation.ugv.r.mission.route.build.CannonOption

class SaveCannonConfigAction(
    private val cannonOption: CannonOption,
    private val name: String,
) : (SingleTask<*>) -> SwingConfigs {
    override fun invoke(it: SingleTask<*>): SwingConfigs {
        val store = ProfileStore()
        val gson = GsonHolder.gson
        val profile = store.getProfile("cannon", "cannon","cannon_profile")
        val swingConfigs = try {
            // A missing profile is parsed from an empty string, for which Gson returns null. That
            // case and a parse failure both fall back to an empty SwingConfigs, so the save then
            // starts from an empty set.
            gson.fromJson(profile?.value ?: "", SwingConfigs::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } ?: SwingConfigs()
        val swingConfig = SwingConfigs.SwingConfig().also {
            it.pitchSynchronousControl = cannonOption.pitchSynchronousControl
            it.yawSynchronousControl = cannonOption.yawSynchronousControl
            it.pitchSwing = cannonOption.pitchSwing
            it.yawSwing = cannonOption.yawSwing
            it.pitchSpeed = cannonOption.pitchSpeed
            it.yawSpeed = cannonOption.yawSpeed
            it.leftStartPitchAngle = cannonOption.leftStartPitchAngle
            it.rightStartPitchAngle = cannonOption.rightStartPitchAngle
            it.leftStartYawAngle = cannonOption.leftStartYawAngle
            it.rightStartYawAngle = cannonOption.rightStartYawAngle
            it.leftEndPitchAngle = cannonOption.leftEndPitchAngle
            it.rightEndPitchAngle = cannonOption.rightEndPitchAngle
            it.leftEndYawAngle = cannonOption.leftEndYawAngle
            it.rightEndYawAngle = cannonOption.rightEndYawAngle
            it.name = name
        }
        // Entries are keyed by name, so saving under an existing name replaces the earlier entry.
        swingConfigs.configs[swingConfig.name] = swingConfig
        store.saveProfile("cannon", "cannon","cannon_profile", swingConfigs)
        return swingConfigs
    }
}
