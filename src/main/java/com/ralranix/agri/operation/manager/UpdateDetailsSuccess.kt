/*
 * Calls the optional no-argument success callback once the detail update finishes.
 */
package com.ralranix.agri.operation.manager

internal class UpdateDetailsSuccess(
    private val success: (() -> Unit)?
) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        success?.invoke()
    }
}
