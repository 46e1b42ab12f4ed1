/*
 * Switches an OkMessageDialog's message and sub-message text to start alignment when either one
 * wraps past a single line. Both views must exist as TextViews and be laid out, because lineCount
 * is zero before layout.
 */
package com.ralranix.agri.base.widget.dialog

import android.view.Gravity
import android.widget.TextView
import app.resources5.ViewIds
import app.ui.dialog.OkMessageDialog

class AdjustTextAlignAction(private val dialog: OkMessageDialog) : Function0<Unit> {

    override fun invoke() {
        val needToAdjust = (dialog.findCachedView(ViewIds.tv_message) as TextView).lineCount > 1
                || (dialog.findCachedView(ViewIds.tv_sub_message) as TextView).lineCount > 1

        if (needToAdjust) {
            (dialog.findCachedView(ViewIds.tv_message) as TextView).setGravity(Gravity.START)
            (dialog.findCachedView(ViewIds.tv_sub_message) as TextView).setGravity(Gravity.START)
        }
    }
}
