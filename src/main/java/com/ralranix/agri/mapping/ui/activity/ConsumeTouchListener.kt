/*
 * Consumes every touch on the view it is attached to, so no event passes on to views behind it.
 */
package com.ralranix.agri.mapping.ui.activity

import android.view.MotionEvent
import android.view.View

internal object ConsumeTouchListener : View.OnTouchListener {

    override fun onTouch(view: View?, motionEvent: MotionEvent?): Boolean {
        return true
    }
}
