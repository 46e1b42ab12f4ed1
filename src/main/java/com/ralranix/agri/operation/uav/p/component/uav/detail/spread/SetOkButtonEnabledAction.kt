/*
 * A callable that enables or disables the dialog's OK button; invoking it before the dialog has a
 * view makes requireView throw.
 */
package com.ralranix.agri.operation.uav.p.component.uav.detail.spread

import app.uav.spread.ui.MaterielDialog as DialogAddGranule
import android.widget.Button
import app.uav.resource.ResourceIds

class SetOkButtonEnabledAction(private val dialog:DialogAddGranule,private val enabled:Boolean):() -> Unit {

    override fun invoke() {
        dialog.requireView().findViewById<Button>(ResourceIds.btn_ok).isEnabled = enabled
    }
}
