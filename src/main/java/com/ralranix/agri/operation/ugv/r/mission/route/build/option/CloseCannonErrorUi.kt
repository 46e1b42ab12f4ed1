/*
 * Shows a short toast when closing the cannon fails, with different text for XAException than for
 * other throwables.
 */
package com.ralranix.agri.operation.ugv.r.mission.route.build.option

import app.resources2.StringResources

import com.ralranix.agri.common.exception.XAException

class CloseCannonErrorUi(val outer: CloseCannonError,val e: Throwable) : ()->Unit {
    override fun invoke() {
        val dialog = outer.dialog
        if (e is XAException) {
            // There is no space after "code": message "Busy" with code 7 shows "Busy code7", and a
            // null message shows as "null".
            dialog.kit.showShortToast(e.message + " code" + e.code)
        } else {
            // Any throwable other than XAException gets the generic command-error string.
            dialog.kit.showShortToast(dialog.getString(StringResources.r_ugv_device_command_error))
        }

    }
}
