/*
 * Sets the save button of CannonGimbalOptionDialog from the loaded configs. The button is hidden
 * and disabled while the option names a saved config; otherwise it is enabled only below the
 * limit.
 */
package com.ralranix.agri.operation.ugv.r.mission.route.build.option

import android.view.View
import app.resources2.ViewIds
import app.rtk.swing.SwingConfigs
import com.xa.kit.widget.item.ButtonSaoItem

class UpdateSaveButtonUi(private val dialog: CannonGimbalOptionDialog) : (SwingConfigs) -> Unit {

    override fun invoke(it: SwingConfigs) {
        // With no configName and 2 configs stored, the button is clickable; once a third config
        // exists, it is disabled.
        if (dialog.cannonOption.configName != null) {
            dialog.requireView().findViewById<ButtonSaoItem>(ViewIds.btn_cannon_gimbal_manual_check_save).setActionClickable(false)
            dialog.requireView().findViewById<ButtonSaoItem>(ViewIds.btn_cannon_gimbal_manual_check_save).visibility = View.GONE
        } else {
            // saving is allowed only while fewer than three configs exist
            dialog.requireView().findViewById<ButtonSaoItem>(ViewIds.btn_cannon_gimbal_manual_check_save).setActionClickable(it.configs.size < 3)
        }
    }
}
