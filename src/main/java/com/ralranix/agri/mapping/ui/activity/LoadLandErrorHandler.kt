/*
 * Reports a failed land load and closes the screen. An XAException shows its own message, or an
 * empty one if it has none, and any other error shows a generic init-failure string; the activity
 * finishes in both cases.
 */
package com.ralranix.agri.mapping.ui.activity

import app.resource.StringResources
import com.ralranix.agri.common.exception.XAException

internal class LoadLandErrorHandler(private val activity: MappingActivity) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        when (it) {
            is XAException -> {
                activity.kit.showLongToast(it.message ?: "")
            }
            else -> {
                activity.kit.showLongToast(activity.getString(StringResources.mapping_survey_mapping_init_data_fail))
            }
        }
        activity.finish()
    }
}
