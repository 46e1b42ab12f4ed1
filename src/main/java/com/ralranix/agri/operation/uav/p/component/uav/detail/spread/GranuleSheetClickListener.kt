/*
 * Handles the calibration, remove and modify buttons of GranuleSheetDialog, chosen by the action
 * code given at construction, and reports back through the dialog's onResult.
 */
package com.ralranix.agri.operation.uav.p.component.uav.detail.spread

import android.view.View
import app.common.ResUtils
import app.ui.dialog.DialogFactory
import app.uav.resource.StringResources
import app.uav.spread.ui.GranuleSheetCallback

class GranuleSheetClickListener(private val action:Int,private val dialog:GranuleSheetDialog): View.OnClickListener {
    override fun onClick(v: View?) {
        when(action)
        {
            0->{
                // Calibration reports code 1 and closes the sheet.
                dialog.onResult?.invoke(1)
                dialog.dismiss()
            }
            1->{
                // inside apply, dialog would name the YesNoDialog's own Dialog
                val sheet = dialog
                DialogFactory.INSTANCE.createYesNoDialog(ResUtils.getFormattedString(StringResources.p_uav_spread_delete_confirm,dialog.granule.name)).apply {
                    yesCallback = {
                        sheet.granule.apply {
                            name = ""
                            actual[0] = 0
                            actual[1] = 0
                            actual[2] = 0
                            actual[3] = 0
                        }
                        val callback = GranuleSheetCallback(sheet)
                        sheet.operation.setGranuleConfig(sheet.granule,callback)
                    }
                }.showDialog(dialog.childFragmentManager)
            }
            2->{
                // Modify reports code 3 but leaves the sheet open.
                dialog.onResult?.invoke(3)
            }

            else->{
                // Any code other than 0, 1 or 2 throws.
                throw NullPointerException()
            }
        }

    }
}
