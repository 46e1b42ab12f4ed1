/*
 * Requests APN settings from a device endpoint, stores them on the APN dialog, schedules the field
 * update and closes the loading dialog. The task argument is ignored.
 */
package com.ralranix.agri.operation.ugv.r.common.ui

import app.protocol.fc.Command
import app.session.core.Addressable
import app.session.core.Session
import app.ui.dialog.MessageDialog
import app.ugv.dialog.apn.XLinkApnDialog as XLinkNetworkApnDialog
import com.ralranix.agri.common.executor.SingleTask
import com.ralranix.agri.operation.session.protocol.fc.model.other.GetXLink5In1NetworkAPNData
class ApnInfoLoadAction(private val dialog: XLinkNetworkApnDialog,
                        private val session: Session,
                        private val command: Command<GetXLink5In1NetworkAPNData>,
                        private val endPoint: Addressable,
                        private val loadDialog: MessageDialog) : (SingleTask<*>) -> Unit {
    override fun invoke(task: SingleTask<*>) {
        // A missing result yields an ApnInfo with three null values, which ApnFieldsUpdateAction
        // skips, so the fields keep their text while the loading dialog still closes.
        val res = session.newRequest(command).target(endPoint).timeout(500L).retries(3).execute().resultOrNull
        val apnInfo = XLinkNetworkApnDialog.ApnInfo(res?.apn, res?.user, res?.password)
        dialog.apnInfo = apnInfo
        dialog.runWhenAlive(ApnFieldsUpdateAction(dialog, apnInfo))
        loadDialog.dismiss()
    }

}
