/*
 * After smart selection, refills the dialog's queue and fires its change listener on the UI
 * thread; the result flag is ignored.
 */
package com.ralranix.agri.operation.uav.p.component.route.drawer.spiral.v2

import app.uav.option.spiral.SpiralRangeDialog as SpiralRangeOptionDialog

class SmartSelectCallback(private val dialog: SpiralRangeOptionDialog) : (Boolean) -> Unit {

    override fun invoke(result: Boolean) {
        dialog.run {
            requireActivity().runOnUiThread {
                refillQueue()
                onChangedListener.invoke()
            }
        }

    }
}
