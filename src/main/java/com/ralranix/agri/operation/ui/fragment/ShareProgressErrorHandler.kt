/*
 * Failure callback taking a Throwable: it dismisses the given loading dialog, prints the stack
 * trace, then shows a short generic failure toast through the fragment's kit.
 */
package com.ralranix.agri.operation.ui.fragment

import app.ui.dialog.MessageDialog
import com.ralranix.agri.operation.R

internal class ShareProgressErrorHandler(
    private val fragment: ContractFieldFragment,
    private val loading: MessageDialog
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        loading.dismiss()
        throwable.printStackTrace()
        fragment.kit!!.showShortToast(fragment.getString(R.string.p_uav_common_op_fail))
    }
}
