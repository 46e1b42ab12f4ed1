/*
 * Reports the result of an HD-map point recording: it ends the dialog's loading state when the
 * dialog is still attached, then logs one of three texts.
 */
package com.ralranix.agri.mapping.ui.fragment

import app.resource.StringResources
import app.ui.dialog.MessageDialog
import com.ralranix.agri.mapping.model.CrossPoint

class HMapRecordSuccessCallback(val fragment: SurveyNoSprayFragment, val loadingDialogFragment: MessageDialog)
    : (Boolean) -> Unit {
    override fun invoke(isOk: Boolean) {
        if (loadingDialogFragment.isAdded) {
            loadingDialogFragment.setLoading(false, false)
        }
        if (isOk) {
            // A missing presenter counts as no cross points; any cross point logs the
            // boundary-intersection text instead of the success text.
            val crossPoints = fragment.presenter?.land?.crossPoints ?: arrayListOf<CrossPoint>()
            if (crossPoints.size > 0) {
                fragment.kit.logInfo(fragment.getString(StringResources.mapping_survey_error_boundary_intersection))
            } else {
                fragment.kit.logInfo(fragment.getString(StringResources.mapping_survey_record_no_spray_point_voice))
            }
        } else {
            fragment.kit.logInfo(fragment.getString(StringResources.mapping_survey_recording_no_spray_fail_voice))
        }
    }
}
