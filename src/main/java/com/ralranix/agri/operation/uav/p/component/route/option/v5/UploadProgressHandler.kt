/*
 * Routes upload events: progress updates rewrite the loading dialog text, error infos are queued
 * for speech, and other event types are ignored.
 */
package com.ralranix.agri.operation.uav.p.component.route.option.v5

import app.route.upload.ErrorInfo
import app.route.upload.ProgressMessageEvent
import app.ui.dialog.MessageDialog
import app.speech.MessageBus
import app.speech.MessageBusHolder

class UploadProgressHandler(val loadingDialog: MessageDialog) :
    (Any) -> Unit {
    override fun invoke(event: Any) {
        when (event) {
            is ProgressMessageEvent -> {
                // Adding 0.5 before truncating rounds a non-negative percent, so 42.6 shows as 43.
                loadingDialog.setMessage("${event.message} ${(event.percent + 0.5).toInt()} %")
            }
            is ErrorInfo -> {
                (MessageBusHolder.getEngine() as MessageBus).speakQueued(event.message, false)
            }
        }
    }
}
