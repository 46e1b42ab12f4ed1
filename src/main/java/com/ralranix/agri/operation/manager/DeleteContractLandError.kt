/*
 * Passes a delete failure to the optional error callback, or drops it when absent.
 */
package com.ralranix.agri.operation.manager

internal class DeleteContractLandError(
    private val error: ((Throwable) -> Unit)?
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        error?.invoke(it)
    }
}
