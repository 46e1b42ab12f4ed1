/*
 * Edits a route option's field-transfer speed, height and terrain following, one control each.
 * Each control writes straight into option.fieldTransfer and then calls updateCallback with (0,
 * null), so the caller sees each change at once. The height bounds depend on getTerrainMode.
 * Toggling terrain therefore stores the flag, recomputes the bounds, clamps the stored height and
 * pushes it back to the slider. Both option and uav must be assigned before initView runs.
 */
package com.ralranix.agri.operation.uav.p.component.route.drawer

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import app.unit.LengthUnits
import app.unit.SpeedUnits
import com.xa.kit.widget.item.SwitchSaoItem
import app.util.NumberFormats as FloatFormat
import com.ralranix.agri.operation.uav.p.R
import com.ralranix.agri.operation.uav.p.base.base.BaseFragment
import com.ralranix.agri.operation.uav.p.base.model.uav.util.UavParams
import callback.ui.ItemCallback
import com.ralranix.agri.operation.uav.p.component.route.model.FieldTransfer
import com.ralranix.agri.operation.uav.p.component.route.model.RouteOption
import app.uav.model.Uav
import com.ralranix.agri.operation.uav.p.view.SeekBarAdvancedView

class CombineRouteOptionDialog : BaseFragment() {

    /**
     * Read throughout initView and getTerrainMode; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var option: RouteOption
    lateinit var uav: Uav
    /**
     * Gets onItem(0, null) after every edit; when null, edits still land in option but no one is
     * told.
     */
    var updateCallback: ItemCallback<Any?>? = null


    override fun getLayoutId(): Int {
        return R.layout.p_uav_fragment_route_option_combine
    }

    override fun onViewReady() {
        requireView().findViewById<ImageButton>(R.id.btn_close).setOnClickListener {
            close()
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<SeekBarAdvancedView>(R.id.sb_speed).apply {
            // The speed ceiling is derived from the option itself, while the floor does not depend
            // on it.
            max = UavParams.getMaxSpeed(option)
            min = UavParams.getMinSpeed()
            step = 0.1
            setUnitText(SpeedUnits.getDefault().symbol)
            listener = object : SeekBarAdvancedView.ValueListener {
                override fun onValueChanged(value: Double) {
                    option.fieldTransfer.speed = value
                    updateCallback?.onItem(0, null)
                }

                override fun onValueConfirmed(value: Double) {
                }

                override fun formatValue(value: Double): String {
                    return FloatFormat.f1(value)
                }
            }
            // Shows the stored speed once the range, step and listener are set.
            setValue(option.fieldTransfer.speed)
        }


        requireView().findViewById<SeekBarAdvancedView>(R.id.sb_height).apply {
            // Bounds follow the terrain mode at view creation; the switch handler below recomputes
            // them whenever terrain following changes.
            max = UavParams.getMaxHeight(uav, getTerrainMode())
            min = UavParams.getMinHeight(getTerrainMode())
            step = 0.1
            setUnitText(LengthUnits.getDefault().symbol)
            listener = object : SeekBarAdvancedView.ValueListener {

                override fun onValueChanged(value: Double) {
                    option.fieldTransfer.height = value
                    updateCallback?.onItem(0, null)
                }

                override fun onValueConfirmed(value: Double) {
                }

                override fun formatValue(value: Double): String {
                    return FloatFormat.f1(value)
                }
            }
            setValue(option.fieldTransfer.height)
        }

        requireView().findViewById<SwitchSaoItem>(R.id.item_terrain).apply {
            checked = option.fieldTransfer.terrainEnabled
            actionClickable = true
            setSwitchChangedAction {
                // The flag must be stored before the bounds are recomputed, because getTerrainMode
                // reads it.
                option.fieldTransfer.terrainEnabled = it.checked
                requireView().findViewById<SeekBarAdvancedView>(R.id.sb_height)
                    .apply {
                        max = UavParams.getMaxHeight(uav, getTerrainMode())
                        min = UavParams.getMinHeight(getTerrainMode())
                        // Clamps the stored height into the new range so the slider and the option
                        // agree. For example, height 30 with a new ceiling of 20 becomes 20.
                        enforceConstraint()
                        setValue(option.fieldTransfer.height)
                    }
                updateCallback?.onItem(0, null)
            }

        }
    }

    // Keeps the transfer height inside the range allowed for the current terrain mode
    private fun enforceConstraint() {
        val maxHeight = UavParams.getMaxHeight(uav, getTerrainMode())
        val minHeight = UavParams.getMinHeight(getTerrainMode())
        val fieldTransfer: FieldTransfer = option.fieldTransfer
        // Worked example: with min 1 and max 20, height 25 gives min(25, 20) = 20, then max(20, 1)
        // = 20. Height 0.5 gives 0.5, then 1.
        fieldTransfer.height = Math.max(Math.min(fieldTransfer.height, maxHeight), minHeight)
    }

    // 0 when terrain following is off, otherwise 2 for terrain mode 2 and 1 for any other mode
    fun getTerrainMode(): Int {
        return if (option.fieldTransfer.terrainEnabled) if (option.terrain.mode == 2) 2 else 1 else 0
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
