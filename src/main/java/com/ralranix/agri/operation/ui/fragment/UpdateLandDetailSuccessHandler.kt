/*
 * Success callback for a land-detail update. Inside fragment.uiEx it closes the loading dialog if
 * still added, shows a long refresh-ok toast, then reloads lands through
 * ContractFieldFragment.loadLand.
 */
package com.ralranix.agri.operation.ui.fragment

import app.ui.dialog.MessageDialog
import com.ralranix.agri.operation.R
import support.ext.uiEx
internal class UpdateLandDetailSuccessHandler(
    private val fragment: ContractFieldFragment,
    private val loadingDialog: MessageDialog
) : Function0<Unit> {
    override fun invoke() {
        fragment.uiEx {
            // Checking isAdded avoids dismissing a dialog that is already closed.
            if (loadingDialog.isAdded) {
                loadingDialog.dismiss()
            }
            fragment.kit!!.showLongToast(fragment.getString(R.string.operation_landlist_refresh_ok))

            ContractFieldFragment.loadLand(fragment)
        }
    }
}
