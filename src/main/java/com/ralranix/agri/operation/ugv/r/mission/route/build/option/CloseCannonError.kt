package com.ralranix.agri.operation.ugv.r.mission.route.build.option

import k0.a0.u

class CloseCannonError(val dialog:CannonGimbalOptionDialog) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        // The Throwable is passed along so CloseCannonErrorUi can pick its message.
        u.l1(dialog, CloseCannonErrorUi(this, e))
    }
}
