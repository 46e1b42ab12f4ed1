/*
 * After a successful cannon close, shows a long turned-off toast, unpresses the turn-on control,
 * clears dialog.isReady and refreshes the cannon UI.
 */
package com.ralranix.agri.operation.ugv.r.mission.route.build.option

import android.widget.CheckBox

import app.resources2.StringResources
import app.resources2.ViewIds

class CloseCannonSuccessUi (val outer:CloseCannonSuccess):()->Unit{
    override fun invoke() {
        val dialog = outer.dialog
        dialog.kit.showLongToast(dialog.getString(StringResources.r_ugv_device_sprayer_turn_off))
        val btn = dialog.findViewById<CheckBox>(ViewIds.btn_cannon_turn_on_switch)
        btn.isPressed = false
        // isReady is cleared before updateCannonUi, so the refresh runs with it already false.
        dialog.isReady = false
        dialog.updateCannonUi()
    }
}
