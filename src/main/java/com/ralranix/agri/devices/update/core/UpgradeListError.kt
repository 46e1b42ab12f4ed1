/*
 * Turns a failed firmware-list load into an error notice on the fragment's controller, after
 * turning off the loading dialog.
 */
package com.ralranix.agri.devices.update.core

import app.devices.res.IconRes
import app.devices.res.StringResources
import app.devices.update.UpgradeListFragment
import app.ui.dialog.MessageDialog
import app.common.ResUtils
import com.ralranix.agri.common.AppException

class UpgradeListError(
        private val fragment: UpgradeListFragment,
        private val loading: MessageDialog
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // Loading is turned off before the branch, so it stops whichever kind of error arrives.
        loading.setLoading(false, false)
        when (error) {
            is AppException -> {
                // The error code goes on a second line under the message, so a null message still
                // shows the code.
                val message = error.message ?: ""

                fragment.controller.notifyUpdate(
                        IconRes.base_ic_status_error_large,
                        ResUtils.getString(StringResources.devices_update_0228_369),
                        "$message\n${ResUtils.getFormattedString(StringResources.devices_update_common_error_code,error.errorCode)}"
                )
            }
            else -> {
                // Other errors show only their message, and a null message appears as the text
                // null because toString is called on it.
                fragment.controller.notifyUpdate(
                        IconRes.base_ic_status_error_large,
                        ResUtils.getString(StringResources.devices_update_0228_369),
                        error.message.toString()
                )
            }
        }
    }
}
