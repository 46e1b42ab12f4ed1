/*
 * Handles smart-selection failures only by printing the stack trace.
 */
package com.ralranix.agri.operation.uav.p.component.route.drawer.spiral.v2

object SmartSelectErrorHandler : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        error.printStackTrace()
    }
}
