/*
 * Edits a vector route's spray settings: dosage, atomization level and an open-all switch. The
 * dosage slider takes its bounds from routeContext.dosageRange and stores each value scaled by the
 * default area unit factor. Each dosage change asks the UAV's spray profile for the largest
 * atomization level, refreshes the profile's atom list and resizes the atom slider to match. The
 * atom slider works in indexes into that list and stores the chosen entry's level. Toggling
 * open-all runs clampSprayDosage, recomputes the maximum dosage and resets the dosage slider.
 */
package app.uav.route.option.listener

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import app.route.builder.clampSprayDosage
import app.unit.AreaUnits
import app.ui.fragment.BaseLayoutFragment
import app.uav.resource.LayoutIds
import app.uav.resource.ResourceIds
import app.uav.route.planning.UnitFormatter
import app.util.NumberFormats
import callback.ui.ItemCallback
import com.ralranix.agri.operation.uav.p.component.route.model.VectorRoute
import com.ralranix.agri.operation.uav.p.component.route.model.build.RouteProject
import com.ralranix.agri.operation.uav.p.view.SeekBarAdvancedView

class VectorSprayOptionFragment : BaseLayoutFragment() {

    var listener: ItemCallback<*>? = null
    lateinit var routeContext: RouteProject
    /**
     * Only the value 1 changes visibility, at the end of view setup. Mode 1 shows the dosage and
     * atomization rows and hides the open-all switch; other values keep the layout's own
     * visibility.
     */
    var mode: Int = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    @LayoutRes
    override fun getLayoutResId(): Int = LayoutIds.p_uav_fragment_route_option_vector_spray
    override fun setupView(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<ImageButton>(ResourceIds.btn_close).setOnClickListener {
            dismiss()
        }


        // 处理数据
        val selectedOption = routeContext.option as VectorRoute.Option
        val dosageRange = routeContext.dosageRange
        val profile = routeContext.uav.sprayData.profile

        // 施药量
        val step =  10.0
        requireView().findViewById<SeekBarAdvancedView>(ResourceIds.sb_dosage).max = dosageRange.localMaxDosage
        requireView().findViewById<SeekBarAdvancedView>(ResourceIds.sb_dosage).min = dosageRange.localMinDosage
        requireView().findViewById<SeekBarAdvancedView>(ResourceIds.sb_dosage).step = step
        requireView().findViewById<SeekBarAdvancedView>(ResourceIds.sb_dosage).unitText = UnitFormatter.AREA.areaUnitSymbol
        requireView().findViewById<SeekBarAdvancedView>(ResourceIds.sb_dosage).listener = object : SeekBarAdvancedView.ValueListener {
            override fun onValueConfirmed(value: Double) {
            }

            override fun formatValue(value: Double): String {
                return NumberFormats.formatWhole(value)
            }

            override fun onValueChanged(value: Double) {
                // The slider shows the dosage in the default area unit, and multiplying by that
                // unit's factor stores it in the base unit.
                selectedOption.sprayDosage = value * AreaUnits.getDefault().factor
                listener?.onItem(ACTION_CHANGED, null)

                // Passes 4 when sprayOpenAll is set and 2 otherwise. The switch handler makes the
                // same choice for getMaxDosagePerArea.
                val atomLevel =
                    profile.getMaxAtomLevel(
                        selectedOption.sprayDosage,
                        if (selectedOption.sprayOpenAll) 4 else 2,
                        selectedOption.sprayWidth,
                        selectedOption.speed
                    )
                profile.updateAtomList(atomLevel)

                // updateAtomList can change the list length, so max is reset to count - 1 to keep
                // one index per entry. For example, 5 entries give indexes 0 to 4.
                requireView().findViewById<SeekBarAdvancedView>(ResourceIds.sb_atom_level).max = (profile.getAtomInfoCount() - 1).toDouble()

                val sprayDosage = selectedOption.sprayDosage
            }
        }

        requireView().findViewById<SeekBarAdvancedView>(ResourceIds.sb_dosage).value = UnitFormatter.AREA.toUnitValue(selectedOption.sprayDosage)

        val atomMax = profile.atomInfoCount - 1
        requireView().findViewById<SeekBarAdvancedView>(ResourceIds.sb_atom_level).max = atomMax.toDouble()
        requireView().findViewById<SeekBarAdvancedView>(ResourceIds.sb_atom_level).min = 0.0
        requireView().findViewById<SeekBarAdvancedView>(ResourceIds.sb_atom_level).step = 1.0
        requireView().findViewById<SeekBarAdvancedView>(ResourceIds.sb_atom_level).unitText = "um"
        requireView().findViewById<SeekBarAdvancedView>(ResourceIds.sb_atom_level).listener = object : SeekBarAdvancedView.ValueListener {
            override fun onValueConfirmed(value: Double) {
            }

            override fun formatValue(value: Double): String {
                // Shows the rate of the entry at that index rather than the index itself.
                return profile.getAtomInfo(value.toInt())?.rate.toString()
            }

            override fun onValueChanged(value: Double) {
                // Stores the entry's level, or 0 when no entry exists at the index.
                selectedOption.sprayAtomLevel = profile.getAtomInfo(value.toInt())?.level?:0
                listener?.onItem(ACTION_CHANGED, null)
            }
        }

        // Converts the stored level back into a slider index within the current atom list.
        val atomIndex = profile.indexOfAtomLevel(selectedOption.sprayAtomLevel)
        requireView().findViewById<SeekBarAdvancedView>(ResourceIds.sb_atom_level).value = atomIndex.toDouble()
        // The switch is enabled only at speeds of 2.0 or less. A disabled switch is shown
        // unchecked even when sprayOpenAll is true.
        val canOpenAll = selectedOption.speed <= 2.0
        val sw_open_all = ResourceIds.sw_open_all
        requireView().findViewById<SwitchCompat>(sw_open_all).setEnabled(canOpenAll)
        requireView().findViewById<SwitchCompat>(sw_open_all).setChecked(canOpenAll && selectedOption.sprayOpenAll)
            requireView().findViewById<SwitchCompat>(sw_open_all).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {

                    selectedOption.sprayOpenAll = isChecked
                    // clampSprayDosage runs after sprayOpenAll has been updated, so it sees the
                    // new setting before sprayDosage is read back for the slider.
                    clampSprayDosage(profile, selectedOption)
                    dosageRange.maxDosage = profile.getMaxDosagePerArea(
                        if (selectedOption.sprayOpenAll) 4 else 2,
                        selectedOption.sprayWidth,
                        selectedOption.speed
                    )

                    // The recomputed maxDosage is converted to the displayed unit before it
                    // becomes the slider max. The value is then refreshed so the slider follows
                    // any change clampSprayDosage made.
                    requireView().findViewById<SeekBarAdvancedView>(ResourceIds.sb_dosage).max = UnitFormatter.AREA.toUnitValue(dosageRange.maxDosage)
                    requireView().findViewById<SeekBarAdvancedView>(ResourceIds.sb_dosage).value = UnitFormatter.AREA.toUnitValue(selectedOption.sprayDosage)
                    listener?.onItem(ACTION_CHANGED, null)

            }
        })

        if (mode == 1){
            requireView().findViewById<ConstraintLayout>(ResourceIds.opt_dosage).visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(ResourceIds.opt_atomization).visibility = View.VISIBLE
            requireView().findViewById<FrameLayout>(ResourceIds.opt_open_all).visibility = View.GONE
        }
    }

    companion object{
        /**
         * Action code sent for every dosage, atom level or open-all change.
         */
        val ACTION_CHANGED = 0
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
