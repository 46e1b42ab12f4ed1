/*
 * Closes the upload flow: dismisses the loading dialog if it is still added, then finishes the
 * activity whether or not the upload succeeded.
 */
package com.ralranix.agri.mapping.ui.activity

import app.ui.dialog.MessageDialog

class UploadContractLandCallback(
    private val activity: MappingActivity,
    private val loadingDialogFragment: MessageDialog
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (loadingDialogFragment.isAdded()) {
            loadingDialogFragment.dismiss()
        }
        activity.finish()
    }
}
