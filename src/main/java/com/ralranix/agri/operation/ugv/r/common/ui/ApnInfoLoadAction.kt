package com.ralranix.agri.operation.ugv.r.common.ui

import app.protocol.fc.Command
import app.session.core.Addressable
import app.session.core.Session
import app.session.request.awaitResult
import app.ui.dialog.MessageDialog
import app.ugv.dialog.apn.XLinkApnDialog as XLinkNetworkApnDialog
import com.ralranix.agri.common.executor.SingleTask
import com.ralranix.agri.operation.session.protocol.fc.model.other.GetXLink5In1NetworkAPNData
import support.ext.uiEx
/**
 * Loads the APN settings on a SingleTask, stores them on the dialog, fills its fields and closes
 * the loading dialog.
 */
class ApnInfoLoadAction(private val dialog: XLinkNetworkApnDialog,
                        private val session: Session,
                        private val command: Command,
                        private val endPoint: Addressable,
                        private val loadDialog: MessageDialog) : (SingleTask<*>) -> Unit {
    override fun invoke(task: SingleTask<*>) {
        val res = awaitResult<GetXLink5In1NetworkAPNData>(session.newRequest(command), endPoint, 500L, 3)
        // A null reply still yields an ApnInfo with every field null, and loading still ends.
        val apnInfo = XLinkNetworkApnDialog.ApnInfo(res?.apn, res?.user, res?.password)
        dialog.apnInfo = apnInfo
        dialog.uiEx(ApnFieldsUpdateAction(dialog, apnInfo))
        loadDialog.dismissDialog(false, false)
    }

}
