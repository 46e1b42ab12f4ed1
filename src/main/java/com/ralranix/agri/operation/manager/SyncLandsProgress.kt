/*
 * Forwards each sync progress value to the optional progress callback.
 */
package com.ralranix.agri.operation.manager

internal class SyncLandsProgress(
    private val progress: ((Long) -> Unit)?
) : (Long) -> Unit {
    override fun invoke(it: Long) {
        progress?.invoke(it)
    }
}
