package com.ralranix.agri.operation.ugv.r.common.interfaces

import app.rtk.status.api.StatusSource

/**
 * A rover detail page whose tab shows a problem badge: RoverDetailDialog calls refresh on each
 * UI tick, then shows getStatus as the badge number when it is above zero.
 */
interface IProblemVisible : StatusSource {
    fun refresh()
}
