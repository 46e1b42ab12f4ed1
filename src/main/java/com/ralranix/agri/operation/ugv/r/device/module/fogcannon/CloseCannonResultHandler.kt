package com.ralranix.agri.operation.ugv.r.device.module.fogcannon

import k0.a0.u

internal class CloseCannonResultHandler(val dialog: CannonManulCheckDialog) :
    Function1<Boolean, Unit>
{
    /**
     * p1 is ignored, so CloseCannonAction runs whether or not the close succeeded.
     */
    override fun invoke(p1: Boolean)
    {
        u.l1(
            dialog,
            CloseCannonAction(this)
        )
    }
}
