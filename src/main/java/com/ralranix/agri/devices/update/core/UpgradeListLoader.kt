/*
 * Returns the firmware list already held by the fragment controller's source and ignores the task
 * it is given.
 */
package com.ralranix.agri.devices.update.core

import app.devices.update.FirmwareUpdateInfo
import app.devices.update.UpgradeListFragment
import com.ralranix.agri.common.executor.SingleTask

class UpgradeListLoader(private val fragment: UpgradeListFragment) :
    (SingleTask<*>) -> List<FirmwareUpdateInfo> {
    override fun invoke(p1: SingleTask<*>): List<FirmwareUpdateInfo> {
        return fragment.controller.source.firmwareList
    }
}
