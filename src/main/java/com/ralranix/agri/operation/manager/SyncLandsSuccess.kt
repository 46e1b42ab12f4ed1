/*
 * Forwards the sync result to the optional success callback when one is set.
 */
package com.ralranix.agri.operation.manager

internal class SyncLandsSuccess(
    private val success: ((Boolean) -> Unit)?
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        success?.invoke(it)
    }
}
