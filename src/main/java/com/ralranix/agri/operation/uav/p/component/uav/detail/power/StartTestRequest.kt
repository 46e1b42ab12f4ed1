package com.ralranix.agri.operation.uav.p.component.uav.detail.power

import app.uav.detail.power.check.PowerIdlingCheckFragment
import com.ralranix.agri.common.executor.SingleTask
import com.ralranix.agri.operation.session.protocol.CommandManager
import com.ralranix.agri.operation.uav.p.base.exception.FailureException
import uav.session.helper.SessionHelper

class StartTestRequest(private val fragment: PowerIdlingCheckFragment, private val units: Int) : (SingleTask<*>) -> Unit {
    override fun invoke(it: SingleTask<*>) {
        val session = SessionHelper.currentSession()
        val addressable = fragment.uav.currentPoint
        // refuse to send the command while the aircraft is running
        if (fragment.uav.deviceTaskStatus.status == 2 || fragment.uav.flightMode.flightState > 1) {
            // TestErrorHandler matches this exact message, ignoring case, to show the in-flight toast;
            // renaming it silences that toast.
            throw RuntimeException("running")
        }
        // units goes straight into the command; StopTestRequest sends 0.
        val built = CommandManager.instance.fcCommand.setModuleEnabled(units)
        // A false or null result both count as failure.
        if (session.newRequest(built).to(addressable).send().get() != true) {
            throw FailureException()
        }
    }
}
