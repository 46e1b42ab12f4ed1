/*
 * Forwards a resume failure's throwable to the optional caller callback, and does nothing when
 * none was given.
 */
package com.ralranix.agri.operation.ugv.r.mission.action

class ResumeTaskFailure(
    private val failure: ((Throwable) -> Unit)?
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        if (failure != null) {
            failure.invoke(it)
        }
    }
}
