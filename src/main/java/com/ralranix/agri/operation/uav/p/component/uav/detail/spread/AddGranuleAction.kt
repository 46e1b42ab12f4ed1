/*
 * Confirms the add-granule name dialog: it names the granule manager's invalidGranule, clears its
 * four actual values and writes it with setGranuleConfig. On success it closes the name dialog and
 * opens calibration; on failure it re-enables the OK button and reports the failure by toast and
 * speech.
 */
package com.ralranix.agri.operation.uav.p.component.uav.detail.spread

import app.uav.spread.ui.MaterielDialog as DialogAddGranule
import app.common.ResUtils
import app.geo.coordinates.toast.ToastUtil
import app.speech.MessageBus
import app.speech.MessageBusHolder
import com.ralranix.agri.operation.uav.p.R

class AddGranuleAction(private val dialog: SpreadGranuleManagerDialog, private val baseFragment: DialogAddGranule) : Function1<String,Unit> {
  override fun invoke(name: String) {
    val granule = dialog.operation.uav.spreadData.granuleManager.invalidGranule
    // If invalidGranule is null, nothing is sent and the name dialog stays open.
    granule?.let {
      it.name = name
      for (i in 0..3) {
        it.actual[i] = 0
      }
      dialog.operation.setGranuleConfig(it,object : SpreadCommandOperation.Listener {
        override fun onSuccess() {
          baseFragment.dismiss()
          toCalibration(dialog,it)
        }

        override fun onError(e: Throwable?) {
          SetOkButtonEnabledAction(baseFragment, true)()
          ToastUtil.showLongToast(ResUtils.getString(R.string.p_uav_common_op_fail))
          (MessageBusHolder.getEngine() as MessageBus).speak(
            ResUtils.getString(
              R.string.p_uav_common_op_fail))
        }
      })
    }
  }


}
