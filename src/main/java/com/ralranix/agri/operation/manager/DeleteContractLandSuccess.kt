/*
 * Signals true to the optional callback whenever deletion returns, ignoring the returned guid
 * list.
 */
package com.ralranix.agri.operation.manager

internal class DeleteContractLandSuccess(
    private val success: ((Boolean) -> Unit)?
) : (List<String>) -> Unit {
    override fun invoke(it: List<String>) {
        success?.invoke(true)
    }
}
