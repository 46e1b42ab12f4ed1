/*
 * Task step that sends the spray command to the given endpoint with a timeout of 5 and returns its
 * Boolean result, treating a null result as false.
 */
package com.ralranix.agri.operation.ugv.r.mission.route.upload

import app.protocol.fc.Command
import app.session.core.Addressable
import app.session.core.Session
import com.ralranix.agri.common.executor.SingleTask

class SprayStopSender(
    private val session: Session,
    private val sprayCommand: Command<Boolean>,
    private val endpoint: Addressable
) : (SingleTask<*>) -> Boolean {

    override fun invoke(it: SingleTask<*>): Boolean {
        return session.newRequest(sprayCommand)
                .to(endpoint)
                .timeout(5)
                .execute()
                .result() ?: false
    }
}
