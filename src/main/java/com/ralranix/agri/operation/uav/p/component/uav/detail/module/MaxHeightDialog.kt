/*
 * Shows a non-cancelable dialog for setting the flight height limit. A seek bar runs from 30 to
 * 200 in steps of 10 and keeps maxHeight current. Confirming any value above 30 first shows a
 * warning dialog, and the write happens only on its yes. saveConfig sends the value as two bytes
 * to controller config address 0x164 over the current session. On success the dialog is dismissed;
 * on failure an error toast is shown and the dialog stays open.
 */
package com.ralranix.agri.operation.uav.p.component.uav.detail.module

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import app.geo.coordinates.kit.KitUtil
import app.task.LambdaSingleTask
import app.ui.base.BaseDialog
import app.ui.dialog.DialogFactory
import app.uav.model.Uav
import app.uav.resource.LayoutIds
import app.uav.resource.ResourceIds
import app.unit.LengthUnits
import com.ralranix.agri.operation.session.protocol.CommandManager
import com.ralranix.agri.operation.session.protocol.fc.model.ControllerConfig
import com.ralranix.agri.operation.uav.p.view.SeekBarAdvancedView
import java.util.Objects
import es.dmoral.toasty.Toasty
import uav.session.helper.SessionHelper

class MaxHeightDialog : BaseDialog() {
    /**
     * Must be assigned before a save runs, because the save task reads it; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var uav: Uav

    /**
     * The starting value equals the seek bar minimum, and only the seek bar listener changes it.
     */
    private var maxHeight = 30
    private val configAddress = 0x164

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        contentView = inflater.inflate(LayoutIds.p_uav_dialog_max_height, contentFrame)
        // With cancel disabled, only the no button or a successful save closes the dialog.
        isCancelable = false
        setTitle2("飞行限高设置")
        return view
    }

    private fun saveConfig(address: Int, value: Int) {
        val task = LambdaSingleTask {
            // A missing session fails the task and leads to the error toast.
            val session = SessionHelper.currentSession() ?: throw Exception("no session")
            val point = uav.getCurrentPoint()
            // 16-bit value, low byte first
            val data = ByteArray(2)
            // Example: 150 is 0x0096, so data is [0x96, 0x00]; every value in the 30–200 range
            // leaves the high byte 0.
            data[0] = (value and 0xFF).toByte()
            data[1] = ((value shr 8) and 0xFF).toByte()
            val cmd = CommandManager.fcCommand.setControllerConfig(
                ControllerConfig.Set.Param(1, address.toLong(), data)
            )
            // The request's result is the task's result, and it reaches onSuccess, which dismisses
            // the dialog.
            val result = session.newRequest(cmd).to(point).execute().result()
            result
        }
        task.onSuccess {
            dismiss()
        }
        task.onError {
            val application = Objects.requireNonNull(KitUtil.application, "KitUtil must preDeploy!")
            Toasty.error(application, "设置失败", 2000).show()
        }
        task.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<SeekBarAdvancedView>(ResourceIds.sb_max_height).setMin(30.0)
        requireView().findViewById<SeekBarAdvancedView>(ResourceIds.sb_max_height).setMax(200.0)
        requireView().findViewById<SeekBarAdvancedView>(ResourceIds.sb_max_height).setStep(10.0)
        requireView().findViewById<SeekBarAdvancedView>(ResourceIds.sb_max_height).setValue(maxHeight.toDouble())
        requireView().findViewById<SeekBarAdvancedView>(ResourceIds.sb_max_height).setListener(object :
            SeekBarAdvancedView.ValueListener {
            override fun onValueChanged(value: Double) {
                // toInt truncates the fractional part toward zero.
                maxHeight = value.toInt()
            }

            override fun onValueConfirmed(value: Double) {

            }

            override fun formatValue(value: Double): String {
                // Formatting only changes the text shown; maxHeight keeps the unconverted value.
                return LengthUnits.getDefault().formatFromStandard(value)
            }

        })
        requireView().findViewById<AppCompatButton>(ResourceIds.btn_yes).setOnClickListener {
            // A value of exactly 30 is saved directly; anything higher needs the warning confirmed
            // first.
            if (maxHeight > 30) {
                val dialog =
                    DialogFactory.INSTANCE.createYesNoDialog("您所操控的飞行器飞行高度已超过30米，请您根据飞行器使用所在地相关法律法规设置飞行高度。")
                dialog.yesCallback = {
                    saveConfig(configAddress, maxHeight)
                }
                dialog.showDialog(getParentFragmentManager())
            } else {
                saveConfig(configAddress, maxHeight)
            }
        }

        requireView().findViewById<AppCompatButton>(ResourceIds.btn_no).setOnClickListener {
            dismiss()
        }
    }
}
