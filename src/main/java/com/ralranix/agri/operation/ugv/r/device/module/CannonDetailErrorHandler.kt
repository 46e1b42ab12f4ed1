/*
 * Reports a failed module load: prints the stack trace and, only while the fragment is still
 * added, shows a ModuleInfoDialog with whatever attributes the item already holds.
 */
package com.ralranix.agri.operation.ugv.r.device.module

import app.ugv.dialog.apn.ModuleInfoDialog

internal class CannonDetailErrorHandler(
    private val module: DetailFragmentModule,
    private val item: DetailFragmentModule.ModuleItem
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        it.printStackTrace()
        module.apply {
            if (isAdded) {
                val dialog = ModuleInfoDialog()
                dialog.setContent(item)
                dialog.show(parentFragmentManager, "ModuleInfo")
            }
        }
    }
}
