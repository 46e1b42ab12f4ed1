/*
 * Reacts to rover connection progress codes. Only code 1 logs and toasts the connecting message
 * and records the current time in lastRoverCheckTime; other codes are ignored.
 */
package com.ralranix.agri.mapping.ui.activity

import app.resource.R

class RoverConnectingCallback(
    private val activity: MappingActivity,
) : Function1<Int, Unit> {
    override fun invoke(it: Int) {
        if (it == 1) {
            activity.kit.logInfo(activity.getString(R.string.mapping_rover_connect_rover_connecting_voice))
            activity.kit.showLongToast(activity.getString(R.string.mapping_rover_connect_rover_connecting_voice))
            activity.lastRoverCheckTime = System.currentTimeMillis()
        }
    }
}
