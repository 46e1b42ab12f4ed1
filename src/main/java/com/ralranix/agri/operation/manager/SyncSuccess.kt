/*
 * Turns the sync task's Unit result into a call of the caller's no-argument callback, if one was
 * given.
 */
package com.ralranix.agri.operation.manager

internal class SyncSuccess(private val success: (() -> Unit)?) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        success?.invoke()
    }
}
