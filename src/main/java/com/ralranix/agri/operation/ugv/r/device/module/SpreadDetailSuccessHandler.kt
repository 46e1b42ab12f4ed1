package com.ralranix.agri.operation.ugv.r.device.module

import app.ugv.dialog.apn.ModuleInfoDialog
import kotlin.jvm.internal.Lambda

/**
 * Runs with Unit, so it needs no task result. It opens the dialog for item only when module.isAdded()
 * holds.
 */
class SpreadDetailSuccessHandler(private val module: DetailFragmentModule, private val item: DetailFragmentModule.ModuleItem) :
        Lambda<Unit>(1), Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        if (module.isAdded()) {
            val dialog = ModuleInfoDialog()
            dialog.setContent(item)
            dialog.show(module.getParentFragmentManager(), "ModuleInfo")
        }
    }
}
