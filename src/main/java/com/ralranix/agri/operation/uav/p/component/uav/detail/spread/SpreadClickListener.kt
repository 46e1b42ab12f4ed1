/*
 * Handles clicks for the spread page's granule item and its roller and fan checkboxes, choosing
 * the action by the mode passed at construction. Mode 0 opens the granule manager unless a manual
 * test is running, and modes 1 and 2 resend the spread command through the given
 * DetailFragmentSpread.
 */
package com.ralranix.agri.operation.uav.p.component.uav.detail.spread

import android.view.View
import android.widget.CheckBox
import app.agri.operation.uav.plugin.ui.R
import app.geo.coordinates.kit.KitUtil
import app.uav.spread.ui.UavStrings
import com.xa.kit.widget.item.TextSaoItem
import java.util.Objects
import es.dmoral.toasty.Toasty

class SpreadClickListener(private val mode: Int, private val spread: DetailFragmentSpread) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // A checked roller or fan box means a manual test is running, so the granule
                // manager is blocked and an error toast with duration 2000 is shown instead.
                // KitUtil.application must be set, or requireNonNull throws.
                if ((spread.findCachedView(R.id.rb_roller) as CheckBox).isChecked ||
                    (spread.findCachedView(R.id.rb_fan) as CheckBox).isChecked) {
                    val app = Objects.requireNonNull(KitUtil.application, "KitUtil must preDeploy!")
                    Toasty.error(app, "正在进行手动测试,请稍后再操作！", 2000).show()
                    return
                }
                SpreadGranuleManagerDialog()
                    .apply {
                        operation=spread.operation
                        // On close, motorFlow is reset to the drone's motorFlowMin, and the motor
                        // and fan option texts are redrawn the same way initView draws them.
                        onCloseCallback= {
                            spread.motorFlow = spread.uav.spreadData.motorFlowMin
                            if (spread.motorFlow == 0) {
                                (spread.findCachedView(R.id.item_motor_option) as TextSaoItem).isEnabled = false
                              (spread.findCachedView(R.id.item_motor_option) as TextSaoItem).setText(UavStrings.getString(R.string.p_uav_0228_5))
                            } else {
                                (spread.findCachedView(R.id.item_motor_option) as TextSaoItem).isEnabled = true
                                (spread.findCachedView(R.id.item_motor_option) as TextSaoItem).setText("${spread.motorFlow}${UavStrings.getString(R.string.p_uav_0228_4)}")
                            }
                            (spread.findCachedView(R.id.item_fan_option) as TextSaoItem).setText("${spread.fanPercent}%")
                        }
                    }
                    .show(spread.parentFragmentManager, "MANAGE")
            }
            // Modes 1 and 2 behave the same. A CheckBox toggles before its click listener runs, so
            // the command carries the new checked state together with the current motorFlow and
            // fanPercent.
            1 -> {
                DetailFragmentSpread.sendSpreadCommand(spread, spread.motorFlow, spread.fanPercent)
            }
            2 -> {
                DetailFragmentSpread.sendSpreadCommand(spread, spread.motorFlow, spread.fanPercent)
            }
        }
    }
}
