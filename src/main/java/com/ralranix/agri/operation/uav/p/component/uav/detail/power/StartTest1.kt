package com.ralranix.agri.operation.uav.p.component.uav.detail.power

import app.uav.detail.power.check.PowerIdlingCheckFragment
import com.ralranix.agri.common.executor.SingleTask
import com.ralranix.agri.operation.session.protocol.CommandManager
import com.ralranix.agri.operation.uav.p.base.exception.FailureException
import uav.session.helper.SessionHelper

class StartTest1(private val fragment: PowerIdlingCheckFragment, private val units: Int) : (SingleTask<*>) -> Unit {
    override fun invoke(it: SingleTask<*>) {
        val session = SessionHelper.currentSession()
        val addressable = fragment.uav.addressable()
        // refuse to send the command while the aircraft is running
        if (fragment.uav.state().status == 2 || fragment.uav.queue().count > 1) {
            // StartTest3 matches this exact message, ignoring case, to show the in-flight toast;
            // renaming it silences that toast.
            throw RuntimeException("running")
        }
        // units goes straight into the command; StopTest1 sends 0.
        val built = CommandManager.instance.fcCommand.create(units)
        // A false or null result both count as failure.
        if (session.newRequest(built).addressedTo(addressable).await().result<Boolean>() != true) {
            throw FailureException()
        }
    }
}
