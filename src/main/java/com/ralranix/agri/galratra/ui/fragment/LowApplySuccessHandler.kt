/*
 * Logs the setting-succeeded message via the shared RTK controller on the UI thread; skipped when
 * the activity or controller is null.
 */
package com.ralranix.agri.galratra.ui.fragment

import app.resources.strings.StringResources
import app.ralreto.status.StatusFragment
import galratra.rtcm.SharedRtkHolder

class LowApplySuccessHandler(private val statusFragment: StatusFragment): () -> Unit {

    override fun invoke() {
        statusFragment.activity?.runOnUiThread {
            SharedRtkHolder.rtkController?.logInfo(statusFragment.getString(StringResources.galratra_setting_succeed))
        }
    }

}
