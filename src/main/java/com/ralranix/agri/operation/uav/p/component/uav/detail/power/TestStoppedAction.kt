package com.ralranix.agri.operation.uav.p.component.uav.detail.power

import app.uav.detail.power.check.PowerIdlingCheckFragment

class TestStoppedAction(private val fragment: PowerIdlingCheckFragment) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        // TestStartedAction sets this to true; this handler sets it back to false.
        fragment.isTesting = false
    }
}
