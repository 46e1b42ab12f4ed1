/*
 * Ends the loading dialog, then either fills the fragment's adapter with the loaded firmware list
 * or, when the list is empty, shows a no-update notice.
 */
package com.ralranix.agri.devices.update.core

import app.devices.res.IconRes
import app.devices.res.StringResources
import app.devices.update.FirmwareUpdateInfo
import app.devices.update.UpgradeListFragment
import app.ui.dialog.MessageDialog
import app.common.ResUtils

class UpgradeListSuccess(
    private val fragment: UpgradeListFragment,
    private val loading: MessageDialog
) : (List<FirmwareUpdateInfo>) -> Unit {

    override fun invoke(data: List<FirmwareUpdateInfo>) {
        loading.setLoading(false, false)
        // With an empty list the adapter keeps what it already held.
        if (data.isEmpty()) {
            fragment.controller.notifyUpdate(
                IconRes.base_ic_status_success_large,
                ResUtils.getString(StringResources.devices_update_btn_checkupdate1),
                fragment.resources.getString(StringResources.devices_update_no_available_update)
            )
        } else {
            // The adapter is cleared first, so afterwards it holds only the new entries.
            fragment.adapter.clear()
            fragment.adapter.replaceAll(data)
        }
    }
}
