/*
 * Forwards a delete failure to the caller's error callback and does nothing when that callback is
 * null.
 */
package com.ralranix.agri.operation.manager

internal class DeleteError(private val error: ((Throwable) -> Unit)?) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        error?.invoke(p1)
    }
}
