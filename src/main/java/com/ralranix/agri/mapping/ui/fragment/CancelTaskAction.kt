/*
 * Callback that cancels the wrapped task whenever it is invoked, ignoring the dialog it receives.
 */
package com.ralranix.agri.mapping.ui.fragment

import app.ui.dialog.MessageDialog
import com.ralranix.agri.common.executor.SingleTask

class CancelTaskAction(private val task: SingleTask<*>) : (MessageDialog) -> Unit {
    override fun invoke(p1: MessageDialog) {
        task.cancel()
    }
}
