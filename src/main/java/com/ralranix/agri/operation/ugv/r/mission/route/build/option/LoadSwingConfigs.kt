/*
 * Loads the cannon profile from the shared ProfileStore and parses it into SwingConfigs.
 * CannonModeOption runs it as a task. Any exception or null result falls back to a new
 * SwingConfigs, so the success callback never receives null.
 */
package com.ralranix.agri.operation.ugv.r.mission.route.build.option

import app.rtk.profile.ProfileStore
import app.rtk.swing.SwingConfigs
import app.util.GsonHolder
import com.ralranix.agri.common.executor.SingleTask

object LoadSwingConfigs : (SingleTask<*>) -> SwingConfigs {

    override fun invoke(task: SingleTask<*>): SwingConfigs {
        val profileStore = ProfileStore.getInstance()
        var profile = try {
            GsonHolder.gson.fromJson(
                profileStore.getProfile("cannon", "cannon", "cannon_profile")?.value ?: "",
                SwingConfigs::class.java
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        if (profile == null) {
            profile = SwingConfigs()
        }
        return profile
    }
}
