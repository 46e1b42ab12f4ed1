/*
 * Makes the given name the current config by writing it to the profile's label and saving. The
 * name is not checked against the stored configs. A profile that cannot be read or parsed is not
 * saved.
 */
package com.ralranix.agri.operation.ugv.r.mission.route.build.option

import app.rtk.profile.ProfileStore
import app.rtk.swing.SwingConfigs
import app.util.GsonHolder
import com.ralranix.agri.common.executor.SingleTask

class UpdateCurrentCannonConfigTask(private val name: String) : (SingleTask<*>) -> Unit {

    override fun invoke(it: SingleTask<*>) {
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
        config?.apply {
            this.label = name
            profileStore.saveProfile("cannon", "cannon", "cannon_profile", this)
        }
    }

}
