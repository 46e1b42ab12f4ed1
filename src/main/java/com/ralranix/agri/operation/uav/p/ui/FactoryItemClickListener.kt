/*
 * On a click, opens a DebugOptionsFragment titled with the factory label, shown through the
 * settings fragment's parent fragment manager.
 */
package com.ralranix.agri.operation.uav.p.ui

import app.debug.options.DebugOptionsFragment
import app.uav.resource.settings.SettingDialogFragment
import com.xa.kit.widget.item.TextSaoItem


class FactoryItemClickListener(
    private val fragment: SettingDialogFragment
) : Function1<TextSaoItem, Unit> {

    override fun invoke(it: TextSaoItem) {
        val dlg = DebugOptionsFragment()
        dlg.setTitle2("工厂")
        val fragmentManager = fragment.getParentFragmentManager()
        // If show throws IllegalStateException because the transaction cannot be committed, the
        // click is ignored.
        try {
            dlg.show(fragmentManager, "DIALOG")
        } catch (e: IllegalStateException) {
        }
    }
}
