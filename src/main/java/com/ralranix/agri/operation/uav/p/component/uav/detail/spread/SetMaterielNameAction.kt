/*
 * A callable that stores name as the dialog's materiel and shows it in the materiel field; the
 * dialog's view must exist when it is invoked.
 */
package com.ralranix.agri.operation.uav.p.component.uav.detail.spread

import app.uav.spread.ui.MaterielDialog as DialogAddGranule
import android.widget.EditText
import app.uav.resource.ResourceIds

class SetMaterielNameAction(private val dialog:DialogAddGranule,private val name:String) : () -> Unit{

    override fun invoke() {
        dialog.materiel = name
        dialog.requireView().findViewById<EditText>(ResourceIds.et_materiel).setText(name)
    }
}
