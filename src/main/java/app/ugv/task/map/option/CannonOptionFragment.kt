/*
 * Bottom sheet that edits cannon spraying settings on a TaskOption through four seek bars: dosage,
 * sb_atom_level, fan level and spray width. Each bar writes its value straight into
 * taskOption.cannon or taskOption and then forwards the raw value to valueCallback. onStart loads
 * the cannon object from storage and onPause saves it. taskOption must therefore be assigned
 * before the sheet's lifecycle runs.
 */
package app.ugv.task.map.option

import agri.ugv.route.task.TaskOption
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import app.resources2.LayoutIds
import app.resources2.StringResources
import app.resources2.ViewIds
import app.ugv.dialog.list.IndexedConsumer
import app.ui.fragment2.BaseBottomSheetFragment
import app.util.NumberFormats
import com.ralranix.agri.operation.ugv.r.common.widget.SeekBarAdvancedViewV2

class CannonOptionFragment : BaseBottomSheetFragment() {

    override fun getLayoutId(): Int {
        return LayoutIds.r_ugv_fragment_cannon_dosage_option
    }

    /**
     * Must be set before the sheet is shown, because initHeader, onStart and onPause all read it
     * and an unset lateinit throws.
     */
    lateinit var taskOption: TaskOption
    /**
     * Every seek bar reports through this with index 0, so a receiver cannot tell from the index
     * which control changed.
     */
    var valueCallback: IndexedConsumer<Double>? = null

    override fun initBody(layoutInflater: LayoutInflater, body: View, savedInstanceState: Bundle?) {
        // Finds the button through requireView() rather than the body parameter, which throws if
        // the fragment view does not exist yet.
        requireView().findViewById<Button>(ViewIds.btn_close).setOnClickListener {
            dismiss()
        }
    }


    override fun initHeader(layoutInflater: LayoutInflater, header: View, savedInstanceState: Bundle?) {
        // Captured once; the listeners below mutate this same cannon object, so their edits are
        // what onPause later saves.
        val option = taskOption.cannon

        requireView().findViewById<SeekBarAdvancedViewV2>(ViewIds.sb_dosage).apply {
            // Dosage runs from 0 to 4800 in steps of 10 and is displayed with two decimals.
            this.setMax(4800.0)
            this.setMin(0.0)
            this.setStep(10.0)
            this.setUnitText("ML/Min")
            this.setTitle(getString(StringResources.r_ugv_device_usage))
            this.setListener(object : SeekBarAdvancedViewV2.SeekBarListenerV2{
                override fun onValueChanged(value: Double) {
                    option.dosage = value
                    valueCallback?.accept(0, value)
                }

                override fun formatValue(value: Double): String {
                    return NumberFormats.formatTwoDecimals(value)
                }

                override fun onValueCommitted(value: Double) {

                }
            })
            this.setValue(option.dosage)
        }



        requireView().findViewById<SeekBarAdvancedViewV2>(ViewIds.sb_atom_level).apply {
            this.setTitle(getString(StringResources.r_ugv_device_spray))
            this.setMax(8.0)
            this.setMin(0.0)
            this.setStep(1.0)
            this.setUnitText(getString(StringResources.r_ugv_device_level))
            this.setListener(object : SeekBarAdvancedViewV2.SeekBarListenerV2 {
                override fun onValueChanged(value: Double) {
                    // The bar yields a Double and toInt truncates it, so 3.0 becomes level 3 and
                    // the left and right sides always get the same level.
                    val level = value.toInt()
                    option.leftAtomLevel = level
                    option.rightAtomLevel = level

                    valueCallback?.accept(0, value)
                }

                override fun formatValue(value: Double): String {
                    return value.toInt().toString()
                }

                override fun onValueCommitted(value: Double) {

                }
            })


            // Only the left level seeds the bar, so a different right level is overwritten by the
            // next change.
            this.setValue(option.leftAtomLevel.toDouble())
        }



        requireView().findViewById<SeekBarAdvancedViewV2>(ViewIds.sb_fan_percent).apply {
            this.setTitle(getString(StringResources.r_ugv_route_wind_level))
            this.setMax(8.0)
            this.setMin(0.0)
            this.setStep(1.0)
            this.setUnitText(getString(StringResources.r_ugv_device_level))
            this.setListener(object : SeekBarAdvancedViewV2.SeekBarListenerV2 {
                override fun onValueChanged(value: Double) {
                    val level = value.toInt()
                    // As with sb_atom_level, one slider value sets both the left and right fan
                    // fields to the same truncated integer.
                    option.leftFanPercent = level
                    option.rightFanPercent = level
                    valueCallback?.accept(0, value)
                }

                override fun formatValue(value: Double): String {
                    return value.toInt().toString()
                }

                override fun onValueCommitted(value: Double) {

                }
            })
            this.setValue(option.leftFanPercent.toDouble())
        }

        // Spray width is written to taskOption itself, not to the cannon object that onPause
        // saves.
        requireView().findViewById<SeekBarAdvancedViewV2>(ViewIds.sb_spray_width).apply {
            this.setMax(8.0)
            this.setMin(3.0)
            // Range is 3 to 8 m in 0.1 steps, displayed with one decimal.
            this.setStep(0.1)
            this.setUnitText("m")
            this.setTitle(getString(StringResources.r_ugv_task_option_spray_width))
            this.setListener(object : SeekBarAdvancedViewV2.SeekBarListenerV2 {
                override fun onValueChanged(value: Double) {
                    taskOption.sprayWidth = value
                    valueCallback?.accept(0, value)
                }

                override fun formatValue(value: Double): String {
                    return NumberFormats.formatOneDecimal(value)
                }

                override fun onValueCommitted(value: Double) {

                }
            })

            this.setValue(taskOption.sprayWidth)
        }

    }

    /**
     * Saves the cannon settings before super.onPause, so edits persist each time the sheet leaves
     * the foreground.
     */
    override fun onPause() {
        val option = taskOption.cannon
        option.save(requireContext())
        super.onPause()
    }

    /**
     * Reloads the cannon settings on every start, replacing the fields that the seek bars edit.
     */
    override fun onStart() {
        super.onStart()
        val option = taskOption.cannon
        option.load(requireContext())
    }
}
