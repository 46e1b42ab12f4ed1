/*
 * Handles a failed land load by printing the stack trace and showing a toast, then finishing the
 * activity in every case. The toast shows the XAException's own message, or a generic init-failure
 * string for any other error.
 */
package com.ralranix.agri.mapping.ui.activity

import app.resource.R
import com.ralranix.agri.common.exception.XAException

class LandLoadErrorHandler(
    private val activity: MappingActivity,
) : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        e.printStackTrace()
        if (e is XAException) {
            // A null message produces an empty toast.
            activity.kit.showLongToast(e.message ?: "")
        } else {
            activity.kit.showLongToast(activity.getString(R.string.mapping_survey_mapping_init_data_fail))
        }
        activity.finish()
    }
}
