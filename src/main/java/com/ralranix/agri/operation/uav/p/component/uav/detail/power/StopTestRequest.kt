package com.ralranix.agri.operation.uav.p.component.uav.detail.power

import app.uav.detail.power.check.PowerIdlingCheckFragment
import com.ralranix.agri.common.executor.SingleTask
import com.ralranix.agri.operation.session.protocol.CommandManager
import com.ralranix.agri.operation.uav.p.base.exception.FailureException
import uav.session.helper.SessionHelper

class StopTestRequest(private val fragment: PowerIdlingCheckFragment) : (SingleTask<*>) -> Unit {
    override fun invoke(it: SingleTask<*>) {
        val session = SessionHelper.currentSession()
        val addressable = fragment.uav.currentPoint
        // refuse to send the command while the aircraft is running
        if (fragment.uav.deviceTaskStatus.status == 2 || fragment.uav.flightMode.flightState > 1) {
            // Same message as StartTestRequest, so TestErrorHandler shows the same in-flight toast.
            throw RuntimeException("running")
        }
        // Same command as StartTestRequest, sent with 0 instead of units.
        val built = CommandManager.instance.fcCommand.setModuleEnabled(0)
        // A false or null result both count as failure.
        if (session.newRequest(built).to(addressable).send().get() != true) {
            throw FailureException()
        }
    }
}
