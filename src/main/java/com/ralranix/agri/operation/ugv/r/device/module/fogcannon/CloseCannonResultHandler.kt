/*
 * Takes the Boolean close-cannon result, ignores its value, and passes a CloseCannonAction to the
 * dialog's uiEx.
 */
package com.ralranix.agri.operation.ugv.r.device.module.fogcannon

import support.ext.uiEx
internal class CloseCannonResultHandler(val dialog: CannonManulCheckDialog) :
    Function1<Boolean, Unit>
{
    override fun invoke(p1: Boolean)
    {
        dialog.uiEx(CloseCannonAction(this)
        )
    }
}
