/*
 * Runs when the safety hint is declined: it clears the dialog's busy flag, unchecks the turn-on
 * switch and restores the turn-on text, then dismisses the hint.
 */
package com.ralranix.agri.operation.ugv.r.device.module.fogcannon

import android.widget.CheckBox
import app.resources2.StringResources
import app.resources2.ViewIds
import app.common.ResUtils
import com.ralranix.agri.base.widget.dialog.YesNoDialog

internal class SafetyHintCancelHandler(private val clickListener: TurnOnSwitchClickListener) :
    Function1<YesNoDialog, Unit>
{
    override fun invoke(p1: YesNoDialog)
    {
        clickListener.cannonDialog.busy = false
        // The switch's checked state is taken from busy, so the two stay equal; unlike the confirm
        // path, refreshAllViews is not called here.
        clickListener.cannonDialog.findViewById<CheckBox>(ViewIds.btn_cannon_turn_on_switch).isChecked =
            clickListener.cannonDialog.busy
        clickListener.cannonDialog.findViewById<CheckBox>(ViewIds.btn_cannon_turn_on_switch).text =
            try
            {
                ResUtils.resources.getString(StringResources.r_ugv_device_turn_on)
            }
            catch (e: Exception)
            {
                e.printStackTrace()
                "[String Error]"
            }
        p1.dismiss()
    }
}
