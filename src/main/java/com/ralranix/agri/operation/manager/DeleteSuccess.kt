/*
 * Ignores the task's Boolean? result and calls the caller's success callback, if one was given,
 * with true.
 */
package com.ralranix.agri.operation.manager

internal class DeleteSuccess(private val success: ((Boolean) -> Unit)?) : (Boolean?) -> Unit {
    override fun invoke(result: Boolean?) {
        success?.invoke(true)
    }
}
