/*
 * Runs a spread calibration for one granule as up to two child fragments shown in turn in the
 * fl_step container. On view creation it shows the granule's name and picks the start: either the
 * first step, whose true result leads to showStep2 and whose false result closes the dialog, or
 * straight to step two for one hardware version. Finishing step two calls onStep2Complete and then
 * dismisses. operation and granule must be set before the view is created.
 */
package com.ralranix.agri.operation.uav.p.component.uav.detail.spread

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.info.version.Version
import app.uav.resource.LayoutIds
import app.uav.resource.ResourceIds
import app.uav.spread.ui.SpreadCalibrationFragment
import app.uav.spread.ui.SpreadCalibrationFragment2
import app.ui.base.BackDialog
import com.ralranix.agri.operation.session.protocol.fc.spread.v2.model.SpreadCalibrationV2

class SpreadCalibrateFragment : BackDialog() {
    lateinit var operation: SpreadCommandOperation
    lateinit var granule:SpreadCalibrationV2.GranuleConfig
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // With a non-null contentFrame, inflate attaches the layout there and returns contentFrame
        // itself, so contentView is the frame rather than the layout root.
        contentView = inflater.inflate(LayoutIds.p_uav_dialog_spread_calibrate,contentFrame)
        return view
    }

    /**
     * Called just before the dialog dismisses once step two finishes; nothing is notified when it
     * is null.
     */
    var onStep2Complete:(()->Unit)? = null

    fun showStep2(){
        SpreadCalibrationFragment2().apply {
            this.operation = this@SpreadCalibrateFragment.operation
            granuleConfig = this@SpreadCalibrateFragment.granule
            callback = {
                this@SpreadCalibrateFragment.onStep2Complete?.invoke()
                this@SpreadCalibrateFragment.dismiss()
            }
        }.also {
            childFragmentManager.beginTransaction().replace(ResourceIds.fl_step,it).commit()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(ResourceIds.tv_granule_name).text = granule.name
        // Module 0x19 at hardware version 1.8.0 goes straight to the second step
        if(operation.uav.deviceInfo.findPointByType(0x19)?.hardwareVersion ==
            Version.parseToLong("1.8.0")){
            showStep2()
        }else{

            SpreadCalibrationFragment().apply {
                this.operation = this@SpreadCalibrateFragment.operation
                onResultCallback = { result: Boolean ->
                    if(result){
                        this@SpreadCalibrateFragment.showStep2()
                    }else{
                        this@SpreadCalibrateFragment.dismiss()
                    }
                }
            }.also {
                childFragmentManager.beginTransaction().replace(ResourceIds.fl_step,it).commit()
            }
        }

    }

    companion object {
        const val DEFAULT_STEP = 0
    }
}
