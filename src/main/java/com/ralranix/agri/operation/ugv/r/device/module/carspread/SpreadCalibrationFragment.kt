package com.ralranix.agri.operation.ugv.r.device.module.carspread

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.materiel.GranuleCalibrationManager
import app.registry.ModuleRegistry
import app.resources2.LayoutIds
import app.resources2.StringResources
import app.resources2.ViewIds
import app.talvevex.RugvDevice
import com.ralranix.app.agri.R
import app.task.LambdaSingleTask
import app.ui.fragment2.KitFragment
import com.ralranix.agri.operation.session.protocol.CommandManager
import com.ralranix.agri.operation.session.protocol.fc.carspread.model.CalibrationItemInfo
import com.ralranix.agri.operation.session.protocol.fc.carspread.model.CarSpreadCalibrationIndexConfig

/**
 * The spreader's granule calibration sheet (written: `GranuleManageFragment` opens it for a new or
 * a listed granule). Start selects the granule's slot and starts the spreader's calibration run;
 * the weight put out is then typed in, and save writes it as the slot's `Actual` with the name
 * into the profile list, selects the slot and calls `onDone`.
 */
class SpreadCalibrationFragment : KitFragment() {
    lateinit var ugvDevice: RugvDevice
    lateinit var calibrationItem: CalibrationItemInfo
    var onDone: (() -> Unit)? = null

    override fun getLayoutId(): Int = LayoutIds.r_ugv_dialog_spread_calibrate

    override fun initBody(inflater: LayoutInflater, container: View, bundle: Bundle?) {
        super.initBody(inflater, container, bundle)
        setFullScreen(true)
        setTopBarVisible(false)
        val view = requireView()
        val weight = view.findViewById<EditText>(R.id.et_weight)
        val save = view.findViewById<Button>(ViewIds.btn_save)
        val hint = view.findViewById<TextView>(ViewIds.tv_hint)
        view.findViewById<TextView>(ViewIds.tv_name).text = calibrationItem.Name
        view.findViewById<Button>(ViewIds.btn_cancel).setOnClickListener { dismiss() }
        view.findViewById<Button>(ViewIds.btn_start).setOnClickListener { start ->
            start.isEnabled = false
            LambdaSingleTask<Boolean?> {
                val session = ModuleRegistry.getSessionManager().currentTask
                    ?: throw RuntimeException("Communication Error")
                val index = CarSpreadCalibrationIndexConfig()
                index.Index = calibrationItem.Index
                session.newRequest(CommandManager.instance.carSpreadCommand.setCalibrationIndexConfig(index))
                    .target(ugvDevice.currentPoint).retry(2).timeout(500).send()
                session.newRequest(CommandManager.instance.carSpreadCommand.startCalibration(1))
                    .target(ugvDevice.currentPoint).retry(2).timeout(500).send().result as Boolean?
            }.onSuccess {
                runWhenAlive {
                    val ok = it == true
                    hint.text = getString(if (ok) StringResources.r_ugv_calibrating_hint else StringResources.r_ugv_calibrating_err_hint)
                    weight.isEnabled = ok
                    save.isEnabled = ok
                    start.isEnabled = !ok
                }
            }.onError {
                runWhenAlive {
                    hint.text = getString(StringResources.r_ugv_calibrating_err_hint)
                    start.isEnabled = true
                }
            }.start()
        }
        save.setOnClickListener {
            val actual = weight.text.toString().trim().toIntOrNull()
            if (actual == null || actual <= 0) {
                weight.error = getString(StringResources.r_ugv_calibrating_edit_hint)
                return@setOnClickListener
            }
            save.isEnabled = false
            calibrationItem.Actual = actual
            LambdaSingleTask {
                GranuleCalibrationManager.updateAllGranules(ugvDevice, calibrationItem)
                GranuleCalibrationManager.setCurrentIndex(ugvDevice, calibrationItem.Index)
            }.onSuccess {
                runWhenAlive {
                    onDone?.invoke()
                    dismiss()
                }
            }.onError {
                runWhenAlive {
                    hint.text = getString(StringResources.r_ugv_calibrating_granule_err_hint)
                    save.isEnabled = true
                }
            }.start()
        }
    }
}
