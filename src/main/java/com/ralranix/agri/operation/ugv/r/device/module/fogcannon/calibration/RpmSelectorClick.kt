/*
 * Opens a bottom sheet listing levels 1 to 8 as RPM values from RpmFormula, 2000 to 16000. On a
 * pick, it stores the RPM in the calibration context and shows it on the fragment's rpm item.
 */
package com.ralranix.agri.operation.ugv.r.device.module.fogcannon.calibration

import android.content.Context
import app.bottomsheet.BottomSheetBuilder
import app.bottomsheet.BottomSheetItem
import app.bottomsheet.BottomSheetTextItem
import app.resources2.ViewIds
import app.ugv.spray.calibration.CalibrationContext
import app.ugv.spray.calibration.SprayCalibrationStep2Fragment
import com.xa.kit.widget.item.TextSaoItem

class RpmSelectorClick(private val fragment: SprayCalibrationStep2Fragment,private val calibrationContext: CalibrationContext) :((TextSaoItem))->Unit{

    override fun invoke(item: TextSaoItem) {
        // Nothing is shown when the fragment is not attached to a context.
        val context: Context=fragment.context?:return

        val builder = BottomSheetBuilder(context)
        val formula=RpmFormula
        (1..8).forEach {
            val item = BottomSheetTextItem(
             context,  it)
            val text="${formula.invoke(it)}RPM"
            item.titleView?.text = text
            builder.addItem(item)
        }
        builder.listener = (object : BottomSheetItem.OnItemClickListener {
            override fun onItemClick(selectedItem: BottomSheetItem) {
                // The formula is applied to the picked item's layoutId, and the same stored value
                // is then written to the item text, for example 4000RPM.
                this@RpmSelectorClick.calibrationContext.targetRpm=formula.invoke(selectedItem.layoutId)
                (this@RpmSelectorClick.fragment.`_$_findCachedViewById`(ViewIds.item_rpm) as TextSaoItem).text="${this@RpmSelectorClick.calibrationContext.targetRpm}RPM"
            }
        })
        builder.show()

    }

}
