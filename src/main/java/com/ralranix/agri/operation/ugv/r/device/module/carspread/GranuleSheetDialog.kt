/*
 * Bottom sheet that shows one granule calibration entry of a device and lets the user make it
 * current, ask for calibration, or clear it. Device calls run on a LambdaSingleTask, and the
 * outcome goes to callback as an integer code before the sheet closes. granule and rugv are
 * lateinit and must be set before the view is built, since onViewReady and every click handler
 * read them.
 */
package com.ralranix.agri.operation.ugv.r.device.module.carspread

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import app.common.ResUtils
import app.materiel.GranuleCalibrationManager
import app.resources2.LayoutIds
import app.resources2.StringResources
import app.resources2.ViewIds
import app.talvevex.RugvDevice
import app.task.LambdaSingleTask
import app.ui.dialog.DialogFactory
import app.ugv.panel.LayoutBottomSheet
import com.ralranix.agri.operation.session.protocol.fc.carspread.model.CalibrationItemInfo

class GranuleSheetDialog : LayoutBottomSheet() {
    lateinit var granule: CalibrationItemInfo
    lateinit var rugv: RugvDevice
    companion object {
        /**
         * Besides its name, this value is also the "selected" result code sent on success.
         */
        const val INDEX_NONE = 0
    }

    // Result codes: 0 = granule selected, 1 = calibrate requested, 2 = granule removed
    var callback: ((type: Int) -> Unit)? = null

    override fun getLayoutId(): Int = LayoutIds.r_ugv_dialog_spread_granule

    override fun afterViewReady() {
        requireView().findViewById<ImageButton>(ViewIds.btn_use).setOnClickListener {

            var task = LambdaSingleTask {
                GranuleCalibrationManager.setCurrentIndex(rugv, granule.Index)
            }
            // On failure the sheet still closes, but callback is not invoked, so the caller gets
            // no result.
            task.onError {
                Toast.makeText(context, getString(StringResources.r_ugv_calibrating_err_hint), Toast.LENGTH_SHORT).show()
                dismiss()

            }
            task.onSuccess{
                callback?.invoke(INDEX_NONE)
                dismiss()
            }
            task.start()
        }

        requireView().findViewById<ImageButton>(ViewIds.btn_calibration).setOnClickListener {
            callback?.invoke(1)
            dismiss()
        }

        requireView().findViewById<ImageButton>(ViewIds.btn_remove).setOnClickListener {
            DialogFactory.INSTANCE.createYesNoDialog(ResUtils.resources.getString(StringResources.r_ugv_spread_delete_confirm, granule.Name))
                .apply {
                    // The entry is cleared in place, and its old name and actual are kept so
                    // onError can restore them. Index is left as it is, so the update refers to
                    // the same slot.
                    yesCallback = {
                        val oldName = granule.Name
                        val oldActual = granule.Actual
                        granule.Name = ""
                        granule.Actual = 0
                        granule.Index = granule.Index
                        var task = LambdaSingleTask {
                            GranuleCalibrationManager.updateAllGranules(rugv, granule)
                        }

                        task.onSuccess {
                            callback?.invoke(2)
                            // Qualified because inside apply the receiver is the yes/no dialog, so
                            // a bare dismiss would close that dialog instead.
                            this@GranuleSheetDialog.dismiss()
                        }

                        task.onError { e->
                            granule.Name = oldName
                            granule.Actual = oldActual
                            e.printStackTrace()
                            // Unlike the other paths, the sheet stays open on failure, so the user
                            // can try the removal again.
                            Toast.makeText(this@GranuleSheetDialog.context, StringResources.r_ugv_common_op_fail, Toast.LENGTH_SHORT).show()
                        }

                        task.start()
                    }
                }
                .show(parentFragmentManager, null)
        }
    }

    override fun onViewReady(view: View, state: Bundle?) {
        var tvName = requireView().findViewById<TextView>(ViewIds.tv_name)
        tvName.setText(granule.Name)
    }
}
