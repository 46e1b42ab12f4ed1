package com.ralranix.agri.operation.uav.p.component.route.option.v5

import app.speech.MessageBus
import app.speech.MessageBusHolder
import app.route.upload.ErrorInfo
import app.route.upload.ProgressMessageEvent
import app.ui.dialog.MessageDialog

/**
 * UploadProgressListener class implements the (Any) -> Unit interface.
 * It is responsible for listening for upload progress events and updating the loading dialog accordingly.
 */
internal class UploadProgressListener(private val loadingDialog: MessageDialog) : (Any) -> Unit {
    override fun invoke(p: Any) {
        if (p is ProgressMessageEvent) {
            // Adding 0.5 before toInt rounds to the nearest whole percent, so 42.6 shows as 43 %.
            loadingDialog.setMessage(p.message + " " + (p.percent + 0.5).toInt() + " %")
        } else if (p is ErrorInfo) {
            // Errors go to the message bus and leave the dialog open; other event types are
            // ignored.
            (MessageBusHolder.getEngine() as MessageBus).speakQueued(p.message, false)
        }
    }
}
