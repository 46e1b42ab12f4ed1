/*
 * Closes whatever session ConnectionState holds and returns Unit, or returns null when there is
 * none; the closed session stays referenced in ConnectionState.
 */
package com.ralranix.agri.galratra.util

import app.session.core.Session
import app.rtk.connect.ConnectionState
import com.ralranix.agri.common.executor.SingleTask
import kotlin.jvm.internal.Lambda

object SessionManagerStopTask : Lambda<Unit?>(1), (SingleTask<*>) -> Unit? {
    override fun invoke(task: SingleTask<*>): Unit? {
        val session: Session? = ConnectionState.session
        if (session != null) {
            session.close()
            return Unit
        }
        return null
    }
}
