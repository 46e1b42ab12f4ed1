package com.ralranix.agri.operation.ugv.r.mission.action

import app.mission.repo.MissionTaskRepository
import app.talvevex.RugvDevice
import app.task.LambdaSingleTask

/**
 * The control board's task actions on one vehicle: each sends its task command (pause 6, resume 8,
 * stop 2) off the main thread and reports to the given callbacks.
 */
class RUGVAction(private val rugv: RugvDevice) {

    fun pauseTask(success: (() -> Unit)?, failure: ((Throwable) -> Unit)?) {
        LambdaSingleTask(PauseTaskRunner(MissionTaskRepository(rugv)))
            .onSuccess(PauseTaskSuccess(success)).onError(PauseTaskFailure(failure)).start()
    }

    fun resumeTask(success: (() -> Unit)?, failure: ((Throwable) -> Unit)?) {
        LambdaSingleTask(ResumeTaskRunner(MissionTaskRepository(rugv)))
            .onSuccess(ResumeTaskSuccess(success)).onError(ResumeTaskFailure(failure)).start()
    }

    fun stopTask(success: (() -> Unit)?, failure: ((Throwable) -> Unit)?) {
        LambdaSingleTask(StopTaskRunner(MissionTaskRepository(rugv)))
            .onSuccess(StopTaskSuccess(success)).onError(StopTaskFailure(failure)).start()
    }
}
