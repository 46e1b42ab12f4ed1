/*
 * Task body used by SpreadCommandOperation.setIndex. It sends a set-route-index request for the
 * given index to the owner vehicle's current endpoint, with retry 2 and timeout 500, and returns
 * the request's Outcome.
 */
package com.ralranix.agri.operation.uav.p.component.uav.detail.spread

import com.ralranix.agri.common.executor.SingleTask
import com.ralranix.agri.operation.session.protocol.CommandManager
import app.session.core.Outcome
import uav.session.helper.SessionHelper
import java.util.Objects

class SetIndexAction(
    private val owner: SpreadCommandOperation,
    private val index: Int
) : Function1<SingleTask<*>, Outcome<Boolean>> {
    override fun invoke(task: SingleTask<*>): Outcome<Boolean> {

        // With no session, this throws a NullPointerException, so the task fails and
        // SetIndexFailure reports false.
        val session = Objects.requireNonNull(SessionHelper.currentSession())
        val endpoint = owner.uav.currentPoint
        return session
            .newRequest(CommandManager.getInstance().spreadCommandV2.setRouteIndex(index))
            .to(endpoint)
            .retry(2)
            .timeout(500)
            .send()

    }

}
