/*
 * On a click, opens a new DebugConfigDialog titled with the debug label, shown through the
 * settings fragment's parent fragment manager.
 */
package com.ralranix.agri.operation.uav.p.ui

import app.uav.resource.settings.SettingDialogFragment
import com.xa.kit.widget.item.TextSaoItem
import com.ralranix.agri.operation.uav.p.component.debug.DebugConfigDialog


class DebugItemClickListener(
    private val fragment: SettingDialogFragment
) : Function1<TextSaoItem, Unit> {

    override fun invoke(it: TextSaoItem) {
        val dlg = DebugConfigDialog()
        dlg.setTitle2("调试")
        val fragmentManager = fragment.getParentFragmentManager()
        // DialogFragment.show throws IllegalStateException when the manager can no longer commit;
        // the click is then dropped.
        try {
            dlg.show(fragmentManager, "DIALOG")
        } catch (e: IllegalStateException) {
        }
    }
}
