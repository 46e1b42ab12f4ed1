/*
 * Handles a failed HD-map point recording: it ends the dialog's loading state if the dialog is
 * still attached, toasts the message ErrorHandlers derives from the throwable and logs the failure
 * text.
 */
package com.ralranix.agri.mapping.ui.fragment

import app.error.handler.ErrorHandlers
import app.resource.StringResources
import app.ui.dialog.MessageDialog

class HMapRecordErrorCallback(val fragment: SurveyNoSprayFragment, val loadingDialogFragment: MessageDialog) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        if (loadingDialogFragment.isAdded) {
            loadingDialogFragment.setLoading(false, false)
        }
        fragment.kit.showLongToast(ErrorHandlers.handle(throwable))
        fragment.kit.logInfo(fragment.getString(StringResources.mapping_survey_recording_no_spray_fail_voice))
    }
}
