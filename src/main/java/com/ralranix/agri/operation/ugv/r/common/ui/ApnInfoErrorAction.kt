/*
 * Prints the failure and dismisses the loading dialog, leaving the APN dialog unchanged.
 */
package com.ralranix.agri.operation.ugv.r.common.ui

import app.ui.dialog.MessageDialog

class ApnInfoErrorAction(private val loadDialog: MessageDialog) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
        loadDialog.dismiss()
    }

}
