/*
 * Fills the home activity's contract bar from a possibly null contract. With a contract, the label
 * shows its name and the lands button is visible; with null, an empty-contract string replaces the
 * name and the button is hidden.
 */
package com.ralranix.agri.operation.ui.activity

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import app.field2.FieldItem
import app.resources.StringIds
import app.resources.ViewIds

internal class BarInfoUpdater(val activity: OperationHomeActivity) : Function1<FieldItem?, Unit> {
  override fun invoke(it: FieldItem?) {
    val contract = it
    if (contract != null) {
      activity.findViewById<TextView>(ViewIds.tv_contract_name_new).apply {
        text = contract.name
      }
      // The label first shows the bare name; BarInfoNameUpdater overwrites it with the name and
      // the count when getCount invokes it for this serial.
      activity.requireFieldManager().getCount(contract.serial, BarInfoNameUpdater(this, contract))
      activity.findViewById<ImageButton>(ViewIds.btn_lands).apply {
        visibility = View.VISIBLE
      }
    } else {
      activity.findViewById<TextView>(ViewIds.tv_contract_name_new).apply {
        text = activity.getString(StringIds.operation_contract_land_empty)
      }
      activity.findViewById<ImageButton>(ViewIds.btn_lands).apply {
        visibility = View.GONE
      }
    }
  }
}
