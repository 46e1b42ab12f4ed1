/*
 * Error handler that receives a Throwable and ignores it entirely.
 */
package com.ralranix.agri.operation.uav.p.component.uav.util

object NoopErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
    }
}
