/*
 * After a successful contract creation, closes the loading dialog, notifies the owner's create
 * listener if one is set, then dismisses the owner dialog.
 */
package com.ralranix.agri.operation.ui.dialog

import app.operation.ui.NewContractDialog
import app.ui.dialog.MessageDialog

class ContractCreateSuccess(private val owner: NewContractDialog, private val loadingDialog: MessageDialog) : (Unit) -> Unit{
    override fun invoke(it: Unit) {
        loadingDialog.dismiss()
        owner.createListener?.onCreate()
        owner.dismissDialog(false, false)
    }
}
