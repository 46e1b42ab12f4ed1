package com.ralranix.agri.operation.ugv.r.mission.route.build.option

import support.ext.uiEx
class CloseCannonSuccess(val dialog: CannonGimbalOptionDialog) : (Boolean) -> Unit {
    /**
     * value is ignored; CloseCannonSuccessUi is passed to uiEx with dialog.
     */
    override fun invoke(value: Boolean) {
        dialog.uiEx(CloseCannonSuccessUi(this))
    }
}
