/*
 * Lets the user type a base station's latitude, longitude and altitude by hand, checks each field
 * as it changes, and starts a background task that applies the entered position. The fields are
 * prefilled once from RtkHolder's device position. Each judge method both validates text and, when
 * the value is in range, writes it into basePosition, so that object holds the last accepted
 * values. On every edit, resetConfigButtonEnable re-runs all three judges to decide whether the
 * apply button is clickable. A click builds a ManualApplyTask from basePosition, guarded by
 * connectTaskHolder so that only one runs at a time, and reports the outcome on the UI thread.
 */
package com.ralranix.agri.galratra.ui.dialog

import android.os.Bundle
import android.view.View
import android.widget.Button
import app.resources.strings.LayoutIds
import app.resources.strings.StringResources
import app.resources.strings.ViewIds
import app.rtk.config.RtkHolder
import galratra.rtcm.ConnectTaskHolder
import galratra.rtcm.SharedRtkHolder
import app.map.model.LocationData
import app.ui.dialog.BaseActionBarDialog
import app.ui.dialog.DialogFactory
import app.util.formatOneDecimal
import app.util.formatSevenDecimals
import com.ralranix.agri.galratra.logic.ManualApplyTask
import app.task.LambdaSingleTask
import app.common.ResUtils
import com.xa.kit.widget.item.EasyEditTextSaoItem

class BaseSourceManualDialog : BaseActionBarDialog() {

    /**
     * Invoked on the UI thread after the apply task succeeds; when null, success only logs and
     * re-enables the dialog.
     */
    public var onApplied:(()->Unit)? = null

    // 保存基站位置信息
    private var basePosition: LocationData = LocationData()

    // 基站连接任务持有者
    private val connectTaskHolder = ConnectTaskHolder()

    override fun getLayoutId() = LayoutIds.galratra_dialog_basesource_manual

    override fun onViewCreated(view: View, savedstate: Bundle?) {
        super.onViewCreated(view, savedstate)
        val context = requireContext()
        setTitle(getString(StringResources.galratra_collect_type_01))

        val position = RtkHolder.device.position
        basePosition.latitude = position.longitude
        basePosition.longitude = position.latitude
        basePosition.altitude = position.altitude

        requireView().findViewById<EasyEditTextSaoItem>(ViewIds.lat_edit).editMessage = basePosition.latitude.formatSevenDecimals()
        requireView().findViewById<EasyEditTextSaoItem>(ViewIds.lng_edit).editMessage = basePosition.longitude.formatSevenDecimals()
        requireView().findViewById<EasyEditTextSaoItem>(ViewIds.alt_edit).editMessage = basePosition.altitude.formatOneDecimal()

        requireView().findViewById<EasyEditTextSaoItem>(ViewIds.lat_edit).setErrorTipsMessage(context.getString(StringResources.galratra_edittext_error_latitude))
        requireView().findViewById<EasyEditTextSaoItem>(ViewIds.lat_edit).setDigits("0123456789.-")
        // The lambda returns true to mark the field as in error. volatileValue flips only when
        // latJudge calls its error callback. The button state is recomputed first, from all three
        // fields.
        requireView().findViewById<EasyEditTextSaoItem>(ViewIds.lat_edit).setVolatileEditError {
            var volatileValue = false
            resetConfigButtonEnable()
            latJudge(it?.toString()){
                volatileValue = true
            }
            volatileValue
        }

        requireView().findViewById<EasyEditTextSaoItem>(ViewIds.lng_edit).setErrorTipsMessage(context.getString(StringResources.galratra_edittext_error_longitude))
        requireView().findViewById<EasyEditTextSaoItem>(ViewIds.lng_edit).setDigits("0123456789.-")
        requireView().findViewById<EasyEditTextSaoItem>(ViewIds.lng_edit).setVolatileEditError {
            var volatileValue = false
            resetConfigButtonEnable()
            lngJudge(it?.toString()){
                volatileValue = true
            }
            volatileValue
        }

        // Wraps the resource lookup so that a failing lookup falls back to fixed text instead of
        // breaking the dialog setup.
        val altitudeErrorTips = try {
            ResUtils.resources.getString(StringResources.galratra_edittext_error_altitude)
        } catch (e: Exception) {
            e.printStackTrace()
            "[String Error]"
        }
        requireView().findViewById<EasyEditTextSaoItem>(ViewIds.alt_edit).setErrorTipsMessage(altitudeErrorTips)
        requireView().findViewById<EasyEditTextSaoItem>(ViewIds.alt_edit).setDigits("0123456789.-")
        requireView().findViewById<EasyEditTextSaoItem>(ViewIds.alt_edit).setVolatileEditError {
            var volatileValue = false
            resetConfigButtonEnable()
            altJudge(it?.toString()){
                volatileValue = true
            }
            volatileValue
        }

        requireView().findViewById<Button>(ViewIds.config_button).setOnClickListener {
            // Checking and replacing connectTask under the lock keeps two quick clicks from both
            // starting a task. A null or no-longer-running task lets a new one start.
            synchronized(connectTaskHolder) {  // 确保线程安全
                // 检查是否已有任务在执行
                if (connectTaskHolder.connectTask == null||!connectTaskHolder.connectTask!!.isRunning()) {
                    // 记录用户操作：开始设置基站
                    SharedRtkHolder.rtkController?.logInfo("手工输入基准，正在定位，所需时间较长，请耐心等待")
                    connectTaskHolder!!.connectTask = LambdaSingleTask(ManualApplyTask(basePosition))
                        .onError { t->
                            activity?.runOnUiThread{
                                val err = getString(StringResources.galratra_manually_baseline_setting_fail)
                                SharedRtkHolder.rtkController?.logInfo(err)
                                val alertDialog = DialogFactory.INSTANCE.createErrorById(0)
                                alertDialog.setMessage(err)
                                alertDialog.showDialog(parentFragmentManager)
                            }
                        }
                        .onSuccess {
                            activity?.runOnUiThread{
                                SharedRtkHolder.rtkController?.logInfo(getString(StringResources.galratra_manuall_baseline_setting_succeed))
                                // With false and false, this makes the dialog cancelable and the
                                // apply button enabled again before onApplied is notified.
                                this.setDialogBusy(false,false)
                                onApplied?.invoke()
                            }

                        }
                        .apply {
                            start()
                        }
                }
            }
        }
        

    }

    // 验证纬度输入
    fun latJudge(input: String?,error: () -> Unit) {
        // Null or empty input is an error. Otherwise, an in-range value is stored as a side
        // effect: "45.5" sets latitude to 45.5, while "91" calls error and leaves the old
        // latitude.
        if (input.isNullOrEmpty()) error() else parseAndCheck(input, {
            if (it < -90.0 || it > 90.0)
                error() else basePosition.latitude = it
        }, error)
    }

    // 验证经度输入
    fun lngJudge(input: String?,error: () -> Unit) {
        // Same flow as latJudge with inclusive bounds of ±180, so "180" is stored and "180.1" is
        // an error.
        if (input.isNullOrEmpty()) error() else parseAndCheck(input, {
            if (it < -180.0 || it > 180.0)
                error() else basePosition.longitude = it
        }, error)
    }

    // 验证海拔输入
    fun altJudge(input: String?,error: () -> Unit) {
        if (input.isNullOrEmpty()) error() else parseAndCheck(input, {
            // The bounds are inclusive: -430 and 8844.43 are stored, while -430.1 calls error.
            if (it < -430 || it > 8844.43)
                error() else basePosition.altitude = it
        }, error)
    }

    // 解析输入并验证，单独的 "-" 视为尚未输入完成
    fun parseAndCheck(input: String, onSuccess: (Double) -> Unit, onError: () -> Unit) {
        try {
            // A lone "-" returns without calling either callback, so the caller sees no error and
            // nothing is stored. Unparsable text such as "1.2.3" throws NumberFormatException and
            // goes to onError.
            if (input == "-") return else onSuccess(input.toDouble())
        } catch (e: Exception) {
            onError()
        }
    }

    /**
     * Disables the button when any field is empty or exactly "-"; otherwise it is enabled only
     * when all three judges pass. Because the judges store valid values, this also refreshes
     * basePosition from every valid field on each edit.
     */
    fun resetConfigButtonEnable() {
        when {
            requireView().findViewById<EasyEditTextSaoItem>(ViewIds.lat_edit).getEditMessage().isNullOrEmpty() ||
            requireView().findViewById<EasyEditTextSaoItem>(ViewIds.lng_edit).getEditMessage().isNullOrEmpty() ||
            requireView().findViewById<EasyEditTextSaoItem>(ViewIds.alt_edit).getEditMessage().isNullOrEmpty() -> {
                requireView().findViewById<Button>(ViewIds.config_button).isEnabled = false
            }

            else -> {
                // Any judge's error callback clears enable, so one bad field is enough. For
                // example, lat "12", lng "200" and alt "5" leave enable false, though latitude 12
                // and altitude 5 are still stored.
                var enable = true
                val lat = requireView().findViewById<EasyEditTextSaoItem>(ViewIds.lat_edit).getEditMessage() ?: ""
                val lng = requireView().findViewById<EasyEditTextSaoItem>(ViewIds.lng_edit).getEditMessage() ?: ""
                val alt = requireView().findViewById<EasyEditTextSaoItem>(ViewIds.alt_edit).getEditMessage() ?: ""
                when{
                    // Needed because parseAndCheck treats "-" as neither success nor error, so the
                    // judges alone would leave enable true.
                    lat=="-"||lng=="-"||alt=="-" -> {
                        requireView().findViewById<Button>(ViewIds.config_button).isEnabled = false
                    }
                    else -> {
                        latJudge(lat) {
                            enable = false
                        }
                        lngJudge(lng) {
                            enable = false
                        }
                        altJudge(alt) {
                            enable = false
                        }
                        requireView().findViewById<Button>(ViewIds.config_button).isEnabled = enable
                    }
                }
            }
        }
    }

    /** While busy the apply button is off and the dialog can be cancelled only when cancelable. */
    private fun setDialogBusy(busy: Boolean, cancelable: Boolean) {
        // busy=false always makes the dialog cancelable; busy=true keeps it cancelable only when
        // cancelable is true.
        isCancelable = !busy || cancelable
        view?.findViewById<Button>(ViewIds.config_button)?.isEnabled = !busy
    }
}
