/*
 * Handles clicks on the cannon's turn-on switch, using the dialog's busy flag as its on state.
 * When not busy it opens a non-cancelable yes/no safety hint whose answers go to
 * SafetyHintConfirmHandler and SafetyHintCancelHandler; when busy it resets the switch and calls
 * closeCannon.
 */
package com.ralranix.agri.operation.ugv.r.device.module.fogcannon

import android.view.View
import android.widget.CheckBox
import app.agri.operation.module.device.res.DrawableIds
import app.resources2.StringResources
import app.resources2.ViewIds
import app.ui.dialog.DialogFactory
import app.common.ResUtils

internal class TurnOnSwitchClickListener(val cannonDialog: CannonManulCheckDialog) :
    View.OnClickListener
{
    override fun onClick(v: View?)
    {
        // While the hint is open busy stays false, so only the confirm handler moves the switch
        // into the busy state.
        if (!cannonDialog.busy)
        {
            // ask for the safety confirmation before turning the cannon on
            DialogFactory.INSTANCE.createYesNoDialog(
                try
                {
                    ResUtils.resources.getString(StringResources.r_ugv_device_safety_hint)
                }
                catch (e: Exception)
                {
                    e.printStackTrace()
                    "[String Error]"
                }
            ).apply {
                cancelable = false
                iconResId = DrawableIds.r_ugv_ic_cannon_warming
                noCallback = SafetyHintCancelHandler(this@TurnOnSwitchClickListener)
                yesCallback = SafetyHintConfirmHandler(this@TurnOnSwitchClickListener)
                showDialog(cannonDialog.getParentFragmentManager())
            }
        }
        else
        {
            // busy is cleared and the switch reset to its turn-on label before closeCannon is
            // called, so the switch shows off right away.
            cannonDialog.busy = false
            cannonDialog.findViewById<CheckBox>(ViewIds.btn_cannon_turn_on_switch).isChecked =
                cannonDialog.busy
            cannonDialog.findViewById<CheckBox>(ViewIds.btn_cannon_turn_on_switch).text =
                try
                {
                    ResUtils.resources.getString(StringResources.r_ugv_device_turn_on)
                }
                catch (e: java.lang.Exception)
                {
                    e.printStackTrace()
                    "[String Error]"
                }
            cannonDialog.closeCannon()
            cannonDialog.refreshAllViews()
        }
    }
}
