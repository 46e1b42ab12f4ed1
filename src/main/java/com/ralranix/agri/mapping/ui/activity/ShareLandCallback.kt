/*
 * Handles the result of a land-share request. It closes the loading dialog, then uses a non-null
 * string to share a WeChat mini program card whose title is a localized share label plus the land
 * remark, with a raw-resource image passed as bytes. If WeChat is not installed, it shows a long
 * toast on the UI thread instead.
 */
package com.ralranix.agri.mapping.ui.activity

import app.common.WeChatShare
import app.land.model.LandDraft
import app.resource.StringRes
import app.resource.StringResources
import app.ui.dialog.MessageDialog

class ShareLandCallback(
        private val activity: LandsActivity,
        private val loadingDialog: MessageDialog,
        private val land: LandDraft
) : (String?) -> Unit {
    override fun invoke(it: String?) {
        if (loadingDialog.isVisible) {
            loadingDialog.dismiss()
        }
        // A null result ends the call right after the dialog closes, so nothing is shared and no
        // toast appears.
        it ?: return
        if (WeChatShare.isAppInstalled()) {
            activity.resources.openRawResource(StringRes.base_bg_wx_share_field).use { stream ->
                val bytes = stream.readBytes()
                WeChatShare.shareMiniProgram(
                        it,
                        activity.getString(StringResources.mapping_lands_share_land) + " " + land.remark,
                        land.remark,
                        bytes
                )
            }
        } else {
            activity.kit.runOnUi {
                activity.kit.showLongToast(
                        activity.getString(StringResources.mapping_lands_share_error_wx_not_install)
                )
            }
        }
    }
}
