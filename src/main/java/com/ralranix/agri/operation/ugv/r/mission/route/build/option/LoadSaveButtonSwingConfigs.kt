/*
 * Parses the stored cannon profile into SwingConfigs, following the same steps as
 * LoadSwingConfigs. A read or parse exception is printed and, like a null parse result, replaced
 * by a new SwingConfigs, so callers always get a non-null value.
 */
package com.ralranix.agri.operation.ugv.r.mission.route.build.option

import app.rtk.profile.ProfileStore
import app.rtk.swing.SwingConfigs
import app.util.GsonHolder
import com.ralranix.agri.common.executor.SingleTask

object LoadSaveButtonSwingConfigs : (SingleTask<*>) -> SwingConfigs {

    override fun invoke(task: SingleTask<*>): SwingConfigs {
        // uses its own store instance rather than the shared one
        val profileStore = ProfileStore()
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
