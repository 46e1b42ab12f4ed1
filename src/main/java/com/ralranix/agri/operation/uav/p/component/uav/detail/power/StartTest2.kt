package com.ralranix.agri.operation.uav.p.component.uav.detail.power

import app.uav.detail.power.check.PowerIdlingCheckFragment

class StartTest2(private val fragment: PowerIdlingCheckFragment) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        // StartTest2 sets this to true, and StopTest2 sets it back to false.
        fragment.isTesting = true
    }
}
