/*
 * Logs the setting-failed message via the shared RTK controller on the UI thread, ignoring the
 * error; skipped if activity or controller is null.
 */
package com.ralranix.agri.galratra.ui.fragment

import app.resources.strings.StringResources
import app.ralreto.status.StatusFragment
import galratra.rtcm.SharedRtkHolder

class LowApplyFailureHandler(private val statusFragment: StatusFragment): (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        statusFragment.activity?.runOnUiThread {
            SharedRtkHolder.rtkController?.logInfo(statusFragment.getString(StringResources.galratra_setting_failed))
        }
    }

}
