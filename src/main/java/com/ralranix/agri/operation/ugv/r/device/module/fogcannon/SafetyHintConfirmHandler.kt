/*
 * Runs when the safety hint is accepted: it marks the dialog busy, checks the turn-on switch,
 * relabels it with the turn-off text and redraws all views.
 */
package com.ralranix.agri.operation.ugv.r.device.module.fogcannon

import android.widget.CheckBox
import app.resources2.StringResources
import app.resources2.ViewIds
import app.common.ResUtils
import com.ralranix.agri.base.widget.dialog.YesNoDialog

internal class SafetyHintConfirmHandler(private val clickListener: TurnOnSwitchClickListener) :
    Function1<YesNoDialog, Unit>
{
    override fun invoke(p1: YesNoDialog)
    {
        clickListener.cannonDialog.busy = true
        // busy being true is what TurnOnSwitchClickListener reads to take the turn-off path on the
        // next click.
        clickListener.cannonDialog.findViewById<CheckBox>(ViewIds.btn_cannon_turn_on_switch).isChecked =
            clickListener.cannonDialog.busy
        clickListener.cannonDialog.findViewById<CheckBox>(ViewIds.btn_cannon_turn_on_switch).text =
            try
            {
                ResUtils.resources.getString(StringResources.r_ugv_device_turn_off)
            }
            catch (e: Exception)
            {
                e.printStackTrace()
                "[String Error]"
            }
        clickListener.cannonDialog.refreshAllViews()
    }
}
