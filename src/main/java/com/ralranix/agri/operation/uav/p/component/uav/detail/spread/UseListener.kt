/*
 * Asks the operation to select the granule's index; only a true result reports code 0 and closes
 * the sheet, while a false one leaves it open.
 */
package com.ralranix.agri.operation.uav.p.component.uav.detail.spread

import android.view.View

class UseListener(private val dialog:GranuleSheetDialog):View.OnClickListener{
    override fun onClick(v: View?) {
        val callback: (Boolean) -> Unit = { result ->
            if(result){
                dialog.onResult?.invoke(0)
                dialog.dismiss()
            }

        }
        dialog.operation.setIndex(dialog.granule.index, callback)
    }
}
