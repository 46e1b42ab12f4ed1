/*
 * Shows a long toast with the turn-off text, releases the pressed state of the turn-on switch,
 * clears the dialog's busy flag and redraws all views; CloseCannonResultHandler passes it to the
 * dialog's uiEx.
 */
package com.ralranix.agri.operation.ugv.r.device.module.fogcannon

import android.widget.CheckBox
import app.resources2.StringResources
import app.resources2.ViewIds
import app.common.ResUtils

internal class CloseCannonAction(private val handler: CloseCannonResultHandler) :
    Function0<Unit>
{
    override fun invoke()
    {
        val kit = handler.dialog.kit
        kit.showLongToast(
            try
            {
                ResUtils.resources.getString(StringResources.r_ugv_device_sprayer_turn_off)
            }
            catch (e: Exception)
            {
                // If the string lookup fails, its stack trace is printed and the toast shows a
                // placeholder instead.
                e.printStackTrace()
                "[String Error]"
            }
        )
        handler.dialog.findViewById<CheckBox>(ViewIds.btn_cannon_turn_on_switch).isPressed =
            false
        handler.dialog.busy = false
        handler.dialog.refreshAllViews()
    }
}
