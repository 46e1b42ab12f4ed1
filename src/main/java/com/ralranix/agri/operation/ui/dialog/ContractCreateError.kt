/*
 * Handles a failed contract creation by closing the loading dialog, toasting the error message
 * when there is one, and passing the error to an AuthErrorHandler whose success action resubmits
 * the same contract body.
 */
package com.ralranix.agri.operation.ui.dialog

import app.operation.ui.NewContractDialog
import app.ui.dialog.MessageDialog
import com.ralranix.agri.auth.util.AuthErrorHandler
import com.ralranix.cloud.agri.model.NewContractBody

class ContractCreateError(private val owner: NewContractDialog, private val loadingDialog: MessageDialog, private val body: NewContractBody) : (Throwable) -> Unit{
    override fun invoke(error: Throwable) {
        loadingDialog.dismiss()
        error.message?.let {
            owner.getKit().showLongToast(it)
        }
        val errorHandler = AuthErrorHandler(owner.fragmentManager) {

        }
        errorHandler.successAction = {
            NewContractDialog.createContract(owner, body)
        }
        errorHandler.check(error)
    }
}
