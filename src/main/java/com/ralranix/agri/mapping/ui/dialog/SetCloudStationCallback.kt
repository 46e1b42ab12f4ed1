/*
 * Writes the entered remark and note into the station's task params in place, then asks the
 * fragment to connect with them.
 */
package com.ralranix.agri.mapping.ui.dialog

import app.land.model.TaskParams
import app.mapping.bounds.CloudStationConnectFragment as ConnectCloudStationDialogFragment

class SetCloudStationCallback(
  private val fragment: ConnectCloudStationDialogFragment,
  private val cloudStation: TaskParams
) : (String, String) -> Unit {

  override fun invoke(remark: String, note: String) {
    cloudStation.remark = remark
    cloudStation.note = note
    fragment.connectStation(cloudStation)
  }

}
