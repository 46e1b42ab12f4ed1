/*
 * Error callback that passes a CloseCannonErrorUi carrying the throwable to dialog.uiEx.
 */
package com.ralranix.agri.operation.ugv.r.mission.route.build.option

import support.ext.uiEx
class CloseCannonError(val dialog:CannonGimbalOptionDialog) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        dialog.uiEx(CloseCannonErrorUi(this, e))
    }
}
