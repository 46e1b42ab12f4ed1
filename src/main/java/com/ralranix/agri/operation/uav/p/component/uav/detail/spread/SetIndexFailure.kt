/*
 * Error handler for setIndex: it ignores the throwable and reports false to any callback.
 */
package com.ralranix.agri.operation.uav.p.component.uav.detail.spread

class SetIndexFailure(
    private val callback: ((Boolean) -> Unit)?
) : Function1<Throwable, Unit> {

    override fun invoke(ex: Throwable) {
        callback?.invoke(false)
    }

}
