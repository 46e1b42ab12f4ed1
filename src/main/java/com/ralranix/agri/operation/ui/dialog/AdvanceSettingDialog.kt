/*
 * Shows a full-screen settings dialog whose back button dismisses it and whose single switch reads
 * and writes the SUPPORT_UAV flag in ConfigStore, so the choice persists between openings.
 */
package com.ralranix.agri.operation.ui.dialog

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import app.config3.ConfigStore
import app.resources.LayoutRes
import app.resources.ViewIds
import app.ui.dialog.BaseSizedDialog
import com.xa.kit.widget.item.SwitchSaoItem
import java.util.Locale

class AdvanceSettingDialog : BaseSizedDialog() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layoutId = LayoutRes.operation_dialog_advance_setting
        setFullScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<ImageButton>(ViewIds.btn_advanced_setting_back)
            .setOnClickListener { dismiss() }
        // A stored value always wins; without one the default depends on the device language, so a
        // zh locale starts switched off and an en locale starts switched on.
        val isChinese = Locale.getDefault().language.equals("zh", ignoreCase = true)
        requireView().findViewById<SwitchSaoItem>(ViewIds.sw_support_uav)
            .checked = ConfigStore.instance.getBoolean("SUPPORT_UAV", !isChinese)
        requireView().findViewById<SwitchSaoItem>(ViewIds.sw_support_uav).setSwitchChangedAction {
            ConfigStore.instance.setBoolean("SUPPORT_UAV", it.checked)
        }
    }
}
