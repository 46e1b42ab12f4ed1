/*
 * Handles taps on the cannon power switch. Turning it on needs confirmation in a yes/no dialog,
 * while turning it off happens at once. In each path the CheckBox checked state and label are
 * rewritten from dialog.isReady, so the switch shows the flag rather than the raw tap.
 */
package com.ralranix.agri.operation.ugv.r.mission.route.build.option

import android.view.View
import android.widget.CheckBox
import app.resources2.DrawableRes
import app.resources2.StringResources
import app.resources2.ViewIds
import app.ui.dialog.DialogFactory

class CannonSwitchClickListener(
    private val dialog: CannonGimbalOptionDialog,
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (!dialog.isReady) {
            val yesNoDialog =
                DialogFactory.INSTANCE.createYesNoDialog(dialog.getString(StringResources.r_ugv_device_safety_hint))
            // The dialog is not cancelable, so it cannot be dismissed by back or outside taps
            // without a choice.
            yesNoDialog.setCancelable(false)
            yesNoDialog.iconResId = DrawableRes.r_ugv_ic_cannon_warming
            // Declining puts back the checked state that the CheckBox toggled by itself on the
            // tap.
            yesNoDialog.noCallback = {
                dialog.isReady = false
                dialog.findViewById<CheckBox>(ViewIds.btn_cannon_turn_on_switch).also {
                    it.isChecked = dialog.isReady
                    it.text = dialog.getString(StringResources.r_ugv_device_turn_on)
                }
                it.dismiss()
            }
            yesNoDialog.yesCallback = {
                dialog.isReady = true
                dialog.findViewById<CheckBox>(ViewIds.btn_cannon_turn_on_switch).also {
                    it.isChecked = dialog.isReady
                    it.text = dialog.getString(StringResources.r_ugv_device_turn_off)
                }
                dialog.updateCannonUi()
            }
            yesNoDialog.showDialog(dialog.getParentFragmentManager())
        } else {
            // Turning off asks for no confirmation, and closeCannon runs before the UI refresh.
            dialog.isReady = false
            dialog.findViewById<CheckBox>(ViewIds.btn_cannon_turn_on_switch).also {
                it.isChecked = dialog.isReady
                it.text = dialog.getString(StringResources.r_ugv_device_turn_on)
            }
            dialog.closeCannon()
            dialog.updateCannonUi()
        }
    }
}
