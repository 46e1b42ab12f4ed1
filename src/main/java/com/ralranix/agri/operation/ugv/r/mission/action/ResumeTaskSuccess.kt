/*
 * Runs the optional success callback after the resume completes; a null callback makes this a
 * no-op.
 */
package com.ralranix.agri.operation.ugv.r.mission.action

class ResumeTaskSuccess(
    private val success: (() -> Unit)?
) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        if (success != null) {
            success.invoke()
        }
    }
}
