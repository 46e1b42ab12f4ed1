/*
 * Deletes the named config from the stored cannon profile and saves the profile back. If the
 * deleted config was the current label, the label is cleared too.
 */
package com.ralranix.agri.operation.ugv.r.mission.route.build.option

import app.rtk.profile.ProfileStore
import app.rtk.swing.SwingConfigs
import app.util.GsonHolder
import com.ralranix.agri.common.executor.SingleTask

class RemoveCannonOptionTask(private val name: String) : (SingleTask<*>) -> Unit {

    override fun invoke(task: SingleTask<*>) {
        val profileStore = ProfileStore.getInstance()
        val config = try {
            GsonHolder.gson.fromJson(
                profileStore.getProfile("cannon", "cannon", "cannon_profile")?.value ?: "",
                SwingConfigs::class.java
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // A missing or unreadable profile saves nothing; a name that is not present still rewrites
        // the profile unchanged.
        config?.also { it ->
            if (it.configs.containsKey(name)) {
                it.configs.remove(name)
                if (name == it.label) {
                    it.label = null
                }
            }
            profileStore.saveProfile("cannon", "cannon", "cannon_profile", it)
        }
    }
}
