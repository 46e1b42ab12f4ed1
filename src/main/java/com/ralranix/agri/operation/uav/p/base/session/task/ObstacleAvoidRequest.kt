/*
 * Sends the obstacle-avoid flag from a SetAutoObstacleAvoidTask to one endpoint as a
 * flight-controller command, wrapped as a function returning Boolean.
 */
package com.ralranix.agri.operation.uav.p.base.session.task

import app.session.core.Addressable
import app.session.core.Session
import com.ralranix.agri.operation.session.protocol.CommandManager
import com.ralranix.agri.operation.session.protocol.fc.model.SetXSenseObstacleAvoidData
import com.ralranix.agri.operation.uav.p.base.exception.FailureException
import uav.session.task.SetAutoObstacleAvoidTask

class ObstacleAvoidRequest(
    private val task: SetAutoObstacleAvoidTask,
    private  val session: Session,
    private val endpoint: Addressable
): () -> Boolean {
    override fun invoke(): Boolean {
        /**
         * 是否开启X-sense
         */
        val command = CommandManager.fcCommand.setObstacleAvoid(SetXSenseObstacleAvoidData(task.obstacleAvoid))
        // The request runs with retry(3). A false result is thrown as a FailureException, so a
        // normal return is always true.
        return  session.newRequest(command)
            .target(endpoint)
            .retry(3)
            .execute()
            .getResult().also {
                if (!it) throw FailureException()
            }
    }
}
