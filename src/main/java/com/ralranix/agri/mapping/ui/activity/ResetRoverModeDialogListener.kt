/*
 * Handles the reset-to-rover prompt. Cancelling disconnects the rover. Confirming starts
 * ResetRoverModeTask through LambdaSingleTask and dismisses the dialog without waiting for the
 * result; the task reaches the activity through this listener.
 */
package com.ralranix.agri.mapping.ui.activity

import app.dialog.ConfirmDialogFragment
import app.dialog.DialogListener
import app.dialog.SupportDialogFragment
import app.task.LambdaSingleTask

internal class ResetRoverModeDialogListener(
    val activity: MappingActivity,
    private val dialogFragment: ConfirmDialogFragment
) : DialogListener() {
    override fun onCancel(fragment: SupportDialogFragment) {
        activity.disconnectRover()
    }

    override fun onConfirm(fragment: SupportDialogFragment) {
        LambdaSingleTask(ResetRoverModeTask(this)).start()
        dialogFragment.dismiss()
    }
}
