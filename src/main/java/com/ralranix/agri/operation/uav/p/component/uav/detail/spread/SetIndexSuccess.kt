/*
 * Success handler for setIndex: it reports true to any callback, ignoring the Boolean inside the
 * Outcome.
 */
package com.ralranix.agri.operation.uav.p.component.uav.detail.spread

import app.session.core.Outcome

class SetIndexSuccess(
    private val callback: ((Boolean) -> Unit)?
) : Function1<Outcome<Boolean>, Unit> {
    override fun invoke(p1: Outcome<Boolean>) {
        callback?.invoke(true)
    }
}
