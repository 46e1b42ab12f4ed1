/*
 * Adds a version item to the given container. The item shows the app version and flags a new
 * version when a cached update file parses into AppUpdateInfo. A click attaches the update manager
 * with the current user's guid.
 */
package com.ralranix.agri.operation.ui.activity

import android.view.View
import android.view.ViewGroup
import app.update.AppUpdateManager
import app.login.LoginManager
import app.info.AppInfo
import com.google.gson.Gson
import com.ralranix.agri.operation.update.model.AppUpdateInfo
import com.ralranix.agri.navigation.ui.NavVersionItemView

internal class VersionItemSetup(private val activity: OperationHomeActivity) : (ViewGroup) -> Unit {

    override fun invoke(container: ViewGroup) {

        var versionText: String = "Ver ${AppInfo.versionName}"

        // Non-release channels append the channel and build; for example, channel beta,
        // versionName 2.1 and code 40 give "Ver 2.1 BETA(Build40)".
        if (AppInfo.channel != "release") {

            versionText =
                "${versionText} ${AppInfo.channel.toUpperCase()}(Build${AppInfo.versionCode})"
        }

        val versionView = NavVersionItemView(activity.applicationContext).apply {

            setCurrentVersion(versionText)

            var test: AppUpdateInfo? = null

            // A missing or unparsable file is caught and logged, and the new-version flag stays
            // unset.
            try {

                val txt = activity.applicationContext.openFileInput("app_update_info.inf")
                    .reader().use { it.readText() }

                test = Gson().fromJson(txt, AppUpdateInfo::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Gson may return null for empty content, and in that case no flag is shown either.
            if (test != null) {

                setNewVersion(true)
            }

            setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {

                    AppUpdateManager.attach(activity, LoginManager.INSTANCE.user.guid)
                }
            })
        }

        container.addView(versionView)
    }
}
