/*
 * Task step that sends the spread command to the given endpoint with a timeout of 5 and returns
 * its Boolean result, treating a null result as false.
 */
package com.ralranix.agri.operation.ugv.r.mission.route.upload

import app.protocol.fc.Command
import app.session.core.Addressable
import app.session.core.Session
import com.ralranix.agri.common.executor.SingleTask

class SpreadStopSender(
    private val session: Session,
    private val spreadCommand: Command<Boolean>,
    private val endpoint: Addressable
) : (SingleTask<*>) -> Boolean {

    override fun invoke(it: SingleTask<*>): Boolean {
        return session.newRequest(spreadCommand)
                .to(endpoint)
                .timeout(5)
                .execute()
                .result() ?: false
    }
}
