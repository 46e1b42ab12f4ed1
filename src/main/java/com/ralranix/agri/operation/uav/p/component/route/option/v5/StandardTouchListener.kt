/*
 * Holds three shared touch listeners, built with kinds 0, 1 and 2. All three return true from
 * onTouch, so they behave the same. The constructor is public, and a listener built with any other
 * kind throws NullPointerException on its first touch.
 */
package com.ralranix.agri.operation.uav.p.component.route.option.v5

import android.view.MotionEvent
import android.view.View

// Consumes every touch event it receives.
class StandardTouchListener(private val kind: Int) : View.OnTouchListener {

    companion object {

        val first: StandardTouchListener =
            StandardTouchListener(0)

        val second: StandardTouchListener =
            StandardTouchListener(1)

        val third: StandardTouchListener =
            StandardTouchListener(2)
    }

    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        when (this.kind) {
            0, 1 -> return true
            2 -> return true
            else -> throw NullPointerException()
        }
    }
}
