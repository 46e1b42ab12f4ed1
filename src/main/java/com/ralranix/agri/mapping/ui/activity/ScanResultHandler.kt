/*
 * Shows a scan result in a long toast by formatting it into the localized scan message.
 */
package com.ralranix.agri.mapping.ui.activity

import app.resource.StringResources

internal class ScanResultHandler(private val activity: LandsActivity) : (String) -> Unit {

    override fun invoke(result: String) {
        activity.kit.showLongToast(activity.getString(StringResources.mapping_scan).format(result))
    }
}
