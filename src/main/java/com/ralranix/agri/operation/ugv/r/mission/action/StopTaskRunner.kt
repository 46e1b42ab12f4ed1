/*
 * Sends the stop command over the current session and blocks for a Boolean reply, and throws
 * unless that reply is true. The SingleTask argument is unused.
 */
package com.ralranix.agri.operation.ugv.r.mission.action

import app.mission.repo.MissionTaskRepository
import com.ralranix.agri.common.exception.XAException
import com.ralranix.agri.common.executor.SingleTask
import com.ralranix.agri.operation.session.protocol.CommandManager

import java.util.Objects

class StopTaskRunner(
    private val repository: MissionTaskRepository
) : (SingleTask<*>) -> Unit {
    override fun invoke(it: SingleTask<*>) {
        val session = repository.settings.getCurrentTask()
        // A null session throws here, before any command is built.
        Objects.requireNonNull(session, "no session")
        val command = CommandManager.fcCommand.setPair(2,
            0
        )
        // Uses the same retry(3), current-point target and timeout(800) as the pause and resume
        // runners.
        val bResponse= session!!.newRequest(command).retry(3).target(repository.taskDao.getCurrentPoint()).timeout(800).send().get() as Boolean?
        if (bResponse == null) {
            throw XAException(0, "no response")
        } else if (!bResponse) {
            throw XAException(0, "resume task fail")
        }
    }
}
