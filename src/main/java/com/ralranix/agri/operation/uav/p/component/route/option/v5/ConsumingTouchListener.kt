/*
 * Touch listener that returns true for modes 0, 1 and 2, so the listened view never passes those
 * touches on to its own onTouchEvent. The three shared instances cover exactly those modes, and
 * any other mode throws.
 */
package com.ralranix.agri.operation.uav.p.component.route.option.v5

import android.view.MotionEvent
import android.view.View

class ConsumingTouchListener(val mode:Int):View.OnTouchListener {
    companion object {
        @JvmField
        val ZERO_MODE = ConsumingTouchListener(0)
        @JvmField
        val ONE_MODE = ConsumingTouchListener(1)
        @JvmField
        val TWO_MODE = ConsumingTouchListener(2)
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return when(mode){
            0->true
            1->true
            2->true
            else -> throw NullPointerException()
        }
    }
}
