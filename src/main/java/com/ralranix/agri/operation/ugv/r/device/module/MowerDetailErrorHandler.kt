/*
 * Error callback for the mower detail load: prints the stack trace and, if module is still added,
 * shows the ModuleInfo dialog for item with the attributes gathered so far.
 */
package com.ralranix.agri.operation.ugv.r.device.module

import app.ugv.dialog.apn.ModuleInfoDialog
import kotlin.jvm.internal.Lambda

class MowerDetailErrorHandler(private val module: DetailFragmentModule, private val item: DetailFragmentModule.ModuleItem) :
        Lambda<Unit>(1), Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        p1.printStackTrace()
        if (module.isAdded()) {
            val dialog = ModuleInfoDialog()
            dialog.setContent(item)
            dialog.show(module.getParentFragmentManager(), "ModuleInfo")
        }
    }
}
