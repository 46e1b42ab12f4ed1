package com.ralranix.agri.operation.ugv.r.mission.route.build.option

import k0.a0.u

class CloseCannonSuccess(val dialog: CannonGimbalOptionDialog) : (Boolean) -> Unit {
    /**
     * value is ignored; CloseCannonSuccessUi is passed to u.l1 with dialog.
     */
    override fun invoke(value: Boolean) {
        u.l1(dialog, CloseCannonSuccessUi(this))
    }
}
