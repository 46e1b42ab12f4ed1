/*
 * On a failed RTK recording, ends the dialog's loading state and shows the mapping error, both
 * inside fragment.runWhenAlive.
 */
package com.ralranix.agri.mapping.ui.fragment

import app.mapping.aitask.MappingErrorUtils.showMappingError
import app.ui.dialog.MessageDialog

class RtkRecordErrorCallback(val fragment: SurveyNoSprayFragment, val loadingDialogFragment: MessageDialog) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        fragment.runWhenAlive {
            loadingDialogFragment.setLoading(false, false)
            showMappingError(fragment.kit, p1)
        }
    }
}
