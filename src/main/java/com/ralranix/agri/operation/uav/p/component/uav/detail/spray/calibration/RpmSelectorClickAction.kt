/*
 * Offers a sheet of eight speeds when the RPM row is tapped, writes the picked value into the
 * shared ManualPumpConfig and shows it on that row with an RPM suffix.
 */
package com.ralranix.agri.operation.uav.p.component.uav.detail.spray.calibration

import app.spray.calibration.SprayCalibrationStep2Fragment as SprayCalibrationStep2V2
import app.uav.resource.ResourceIds
import app.uav.spray.manual.ManualPumpConfig
import app.ui.menu.MenuItem
import app.ui.menu.SimpleSheetBuilder
import app.ui.menu.TextMenuItem
import com.xa.kit.widget.item.TextSaoItem

class RpmSelectorClickAction(private val fragment: SprayCalibrationStep2V2, val calibrationContext: ManualPumpConfig) : (TextSaoItem) -> Unit {
    override fun invoke(saoItem: TextSaoItem) {
        // Menu item ids double as multipliers, so id 3 gives 6000.
        val calculateRpm = { x: Int -> x * 2000 }
        // When the fragment has no context, no sheet is shown.
        fragment.context?.let {
            val sheet = SimpleSheetBuilder(it)
            for (i in 1..8) {
                sheet.addItem(TextMenuItem(it, i, "${calculateRpm(i)}RPM"))
            }

            sheet.itemClickListener = object : MenuItem.OnItemClickListener {
                override fun onItemClick(item: MenuItem) {
                    val id = item.itemId
                    // The id is converted again here, so picking id 8 stores 16000.
                    calibrationContext.timeoutMs = calculateRpm(id)
                    fragment.requireView().findViewById<TextSaoItem>(ResourceIds.item_rpm)
                        .setText("${calibrationContext.timeoutMs}RPM")
                }
            }


            sheet.build()
        }
    }

}
