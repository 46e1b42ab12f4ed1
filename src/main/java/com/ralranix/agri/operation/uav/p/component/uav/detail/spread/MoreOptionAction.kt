/*
 * Maps the index chosen from a granule's option menu to an action: 0 and 2 reload the list, 1
 * opens calibration for that granule, and 3 opens a rename dialog prefilled with its name. Any
 * other index does nothing.
 */
package com.ralranix.agri.operation.uav.p.component.uav.detail.spread

import app.uav.spread.ui.MaterielDialog as DialogAddGranule
import com.ralranix.agri.operation.session.protocol.fc.spread.v2.model.SpreadCalibrationV2.GranuleConfig
import com.ralranix.agri.operation.uav.p.R

class MoreOptionAction(private val dialog: SpreadGranuleManagerDialog, private val granule: GranuleConfig) : Function1<Int,Unit> {
  override fun invoke(which: Int) {
    when (which) {
       0 -> {
         dialog.loadData()
       }
       1 -> {
        toCalibration(dialog,granule)
       }
       2 -> {
         dialog.loadData()
       }
       3 -> {
         val renameDialog = DialogAddGranule()
         renameDialog.setTitleResId(R.string.p_uav_rename)
         renameDialog.materiel = granule.name
         // On confirm, the name is first assigned to the granule object and then written. Success
         // reloads the list and closes the rename dialog; failure only re-enables its OK button.
         renameDialog.onConfirm = {
           granule.name = it
           dialog.operation.setGranuleConfig(granule, object : SpreadCommandOperation.Listener {
             override fun onSuccess() {
               dialog.loadData()
               renameDialog.dismiss()
             }
             override fun onError(e: Throwable?) {
               SetOkButtonEnabledAction(renameDialog, true)()
             }
           })
         }
         try {
           renameDialog.show(dialog.getChildFragmentManager(), "DIALOG")
         } catch (e: IllegalStateException) {
           // the dialog is not shown once the state has been saved
         }
       }
    }
  }

}
