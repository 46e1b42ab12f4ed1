/*
 * Touch listener that always returns the answer fixed by its strategy: 0 lets the touch reach the
 * views underneath, while 1 and 2 consume it. The three shared instances cover these values, and
 * any other strategy throws when a touch arrives.
 */
package com.ralranix.agri.operation.ugv.r.mission.route

import android.view.MotionEvent
import android.view.View

class TouchPolicy(
    private val strategy: Int
) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return when (strategy) {
            0 -> {
                false
            }
            1 -> {
                true
            }
            2 -> {
                true
            }
            else              -> throw  NullPointerException()
        }
    }

    companion object {
        val PASS_THROUGH = TouchPolicy(0)
        val CONSUME_TOUCH = TouchPolicy(1)
        val CONSUME_TOUCH_ALT = TouchPolicy(2)
    }
}
