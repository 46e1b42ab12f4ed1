/*
 * Shows the loaded module item in a ModuleInfoDialog once loading completes, but only while the
 * fragment is still added, so no dialog is opened on a detached fragment.
 */
package com.ralranix.agri.operation.ugv.r.device.module

import app.ugv.dialog.apn.ModuleInfoDialog

internal class CannonDetailSuccessHandler(
    private val module: DetailFragmentModule,
    private val item: DetailFragmentModule.ModuleItem
) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        module.apply {
            if (isAdded) {
                val dialog = ModuleInfoDialog()
                dialog.setContent(item)
                dialog.show(parentFragmentManager, "ModuleInfo")
            }
        }
    }
}
