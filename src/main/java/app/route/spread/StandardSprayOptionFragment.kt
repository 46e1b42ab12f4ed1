/*
 * Builds a panel of spray settings for a standard route, binding seek bars and switches to the
 * StandardRoute.Option held by project and writing each edit straight back into it. setupView
 * fills the dosage and atomization bars from project.dosageRange and the UAV spray profile, while
 * afterViewSetup wires the close, mode and open-all controls. Dosage is stored in base units and
 * shown divided by the default area unit's factor. Every edit calls changeCallback with (0, null),
 * and a dosage edit also rebuilds the profile's atom list and the atomization bar's range.
 */
package app.route.spread

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import callback.ui.ItemCallback
import app.route.builder.clampSprayDosage
import app.ui.fragment.BaseLayoutFragment
import app.unit.AreaUnits
import app.uav.resource.LayoutIds
import app.uav.resource.ResourceIds
import app.uav.route.planning.UnitFormatter
import app.util.NumberFormats as FloatFormat
import com.ralranix.agri.operation.uav.p.component.route.model.StandardRoute
import com.ralranix.agri.operation.uav.p.component.route.model.build.RouteProject
import com.ralranix.agri.operation.uav.p.view.SeekBarAdvancedView

class StandardSprayOptionFragment : BaseLayoutFragment() {

    /**
     * Only the value 1 changes the layout: it leaves just the dosage and atomization rows visible.
     */
    var viewMode = 0
    /**
     * Called with (0, null) after every edit to the option; while null, edits are applied without
     * notice.
     */
    var changeCallback: ItemCallback<Any?>? = null

    /**
     * Must be assigned before the view is set up; both setup methods read it first and cast its
     * option to StandardRoute.Option, which throws for any other option type.
     */
    lateinit var project: RouteProject

    override fun getLayoutResId(): Int {
        return LayoutIds.p_uav_fragment_route_option_standard_spray
    }

    override fun afterViewSetup() {
        val uav = project.uav
        val option = project.option as StandardRoute.Option
        val dr = project.dosageRange
        val profile = uav.sprayData.profile

        requireView().findViewById<ImageButton>(ResourceIds.btn_close).setOnClickListener {
            dismiss()
        }
        // Checked maps to sprayStrategy 1 and unchecked to 0; setupView reads it back the same
        // way.
        requireView().findViewById<SwitchCompat>(ResourceIds.sw_mode_shift).setOnCheckedChangeListener { _, sw ->
            option.sprayStrategy = if (sw) 1 else 0
            changeCallback?.onItem(0, null)
        }
        requireView().findViewById<SwitchCompat>(ResourceIds.sw_open_all).setOnCheckedChangeListener { _, sw ->
            option.sprayOpenAll = sw
            // The dosage is clamped for the new open-all state before the range is recomputed, so
            // the value pushed to the seek bar below fits the new maximum.
            clampSprayDosage(profile, option)

            // The first argument is 4 with open-all on and 2 otherwise, the same choice
            // onValueChanged makes for the atom level.
            dr.maxDosage = profile.getMaxDosagePerArea(if (option.sprayOpenAll) 4 else 2,
                option.sprayWidth, option.speed)
            // The bar works in display units, so base values are divided by the unit factor; with
            // a factor of 15, a base maximum of 3000 shows as 200.
            requireView().findViewById<SeekBarAdvancedView>(ResourceIds.sb_dosage).max = dr.maxDosage / AreaUnits.getDefault().factor
            requireView().findViewById<SeekBarAdvancedView>(ResourceIds.sb_dosage).value = option.sprayDosage / AreaUnits.getDefault().factor
            changeCallback?.onItem(0, null)
        }
        // 速度超过 2 时，点击 开启全部 显示提示内容
        if (!(option.speed <= 2.0)) {
            (requireView().findViewById<SwitchCompat>(ResourceIds.sw_open_all).parent as ViewGroup)
                .setOnClickListener(OpenAllTipsListener)
        }

    }

    override fun setupView(view: View, savedInstanceState: Bundle?) {
        val uav = project.uav
        val option = project.option as StandardRoute.Option
        val dr = project.dosageRange
        val sprayData = uav.sprayData
        val profile = sprayData.profile

        // The bar's bounds come from the local dosage limits; maxDosage is only applied once
        // open-all is toggled.
        var max = dr.localMaxDosage
        var min = dr.localMinDosage
        println("max=$max, min=$min")

        // Step follows the area unit: 0.1 for square meters, 10 for mu, 100 for hectares, and 10
        // for any other unit.
        var step = 10.0
        if (AreaUnits.getDefault().symbol == AreaUnits.squareMeter.symbol) {
            step = 0.1
        } else if (AreaUnits.getDefault().symbol == AreaUnits.mu.symbol) {
            step = 10.0
        } else if (AreaUnits.getDefault().symbol == AreaUnits.hectare.symbol) {
            step = 100.0
        }

        //喷洒剂量
        requireView().findViewById<SeekBarAdvancedView>(ResourceIds.sb_dosage).max = max
        requireView().findViewById<SeekBarAdvancedView>(ResourceIds.sb_dosage).min = min
        requireView().findViewById<SeekBarAdvancedView>(ResourceIds.sb_dosage).step = step
        requireView().findViewById<SeekBarAdvancedView>(ResourceIds.sb_dosage).unitText = UnitFormatter.AREA.areaUnitSymbol
        requireView().findViewById<SeekBarAdvancedView>(ResourceIds.sb_dosage).listener =
            object : SeekBarAdvancedView.ValueListener {
                // Square meters show one decimal place to match their 0.1 step; other units show
                // whole numbers.
                override fun formatValue(value: Double): String {
                    return if (AreaUnits.getDefault().symbol == AreaUnits.squareMeter.symbol)
                        FloatFormat.f1(value)
                    else
                        FloatFormat.f0(value)
                }

                override fun onValueChanged(value: Double) {
                    // Multiplying by the factor undoes the division used when the bar was filled,
                    // so the option keeps base units.
                    option.sprayDosage = value * AreaUnits.getDefault().factor
                    changeCallback?.onItem(0, null)

                    // A new dosage can change which atomization levels are allowed, so the
                    // profile's list is rebuilt and the atomization bar's maximum reset to its
                    // last index; the stored atom level is left as it is.
                    val atomLevel = profile.getMaxAtomLevel(option.sprayDosage,
                        if (option.sprayOpenAll) 4 else 2, option.sprayWidth, option.speed)
                    profile.updateAtomList(atomLevel)
                    requireView().findViewById<SeekBarAdvancedView>(ResourceIds.sb_atom_level).let {
                        it.max = (profile.getAtomInfoCount() - 1).toDouble()
                    }
                }

                override fun onValueConfirmed(value: Double) {

                }

            }

        // The starting value comes from UnitFormatter.AREA rather than the factor division used in
        // afterViewSetup.
        requireView().findViewById<SeekBarAdvancedView>(ResourceIds.sb_dosage).value =
            UnitFormatter.AREA.toUnitValue(option.sprayDosage)

        // This bar holds an index into the profile's atom list, from 0 to count minus 1, not the
        // atom level itself.
        requireView().findViewById<SeekBarAdvancedView>(ResourceIds.sb_atom_level).let {
            //雾化等级
            it.max = (profile.getAtomInfoCount() - 1).toDouble()
            it.min = 0.0
            it.step = 1.0
            it.unitText = "um"
            it.listener = object : SeekBarAdvancedView.ValueListener {
                override fun formatValue(value: Double): String {
                    return profile.getAtomInfo(value.toInt())?.rate.toString()
                }

                override fun onValueChanged(value: Double) {
                    // An index with no entry resets the level to 0 and atomSize to "none";
                    // otherwise atomSize is the rate with an "um" suffix.
                    profile.getAtomInfo(value.toInt()).let {
                        if (it != null) {
                            option.sprayAtomLevel = it.level
                            option.spray.atomSize = "${it.rate}um"
                        }else{
                            option.sprayAtomLevel = 0
                            option.spray.atomSize = "none"
                        }
                    }
                    changeCallback?.onItem(0, null)
                }

                override fun onValueConfirmed(value: Double) {

                }

            }
            // The stored level is turned back into a list index to place the thumb.
            it.value = profile.indexOfAtomLevel(option.sprayAtomLevel).toDouble()
        }


        requireView().findViewById<SwitchCompat>(ResourceIds.sw_mode_shift).isChecked = option.sprayStrategy == 1

        // Open-all is usable only at speeds up to 2.0; faster routes show it disabled and
        // unchecked while option.sprayOpenAll keeps its value.
        val openAllEnabled = option.speed <= 2.0
        requireView().findViewById<SwitchCompat>(ResourceIds.sw_open_all).isEnabled = openAllEnabled
        requireView().findViewById<SwitchCompat>(ResourceIds.sw_open_all).isChecked = openAllEnabled && option.sprayOpenAll

        // This switch edits the round part's sprayStrategy, separate from the main strategy, with
        // the same 1/0 mapping.
        requireView().findViewById<SwitchCompat>(ResourceIds.sw_open_single).let {
            it.isChecked = option.round.sprayStrategy == 1
            it.setOnCheckedChangeListener { _, sw ->
                option.round.sprayStrategy = if (sw) 1 else 0
                changeCallback?.onItem(0, null)
            }
        }


        // Other viewMode values leave every row as the layout declares it.
        if (viewMode == 1){
            requireView().findViewById<ConstraintLayout>(ResourceIds.opt_dosage).visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(ResourceIds.opt_atomization).visibility = View.VISIBLE
            requireView().findViewById<FrameLayout>(ResourceIds.opt_open_all).visibility = View.GONE
            requireView().findViewById<FrameLayout>(ResourceIds.opt_spray_shift).visibility = View.GONE
            requireView().findViewById<FrameLayout>(ResourceIds.opt_single_side).visibility = View.GONE
        }

    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

}
