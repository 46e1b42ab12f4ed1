/*
 * Forwards the contract land count unchanged to the optional success callback.
 */
package com.ralranix.agri.operation.manager

internal class GetCountSuccess(
    private val success: ((Long) -> Unit)?
) : (Long) -> Unit {
    override fun invoke(it: Long) {
        success?.invoke(it)
    }
}
