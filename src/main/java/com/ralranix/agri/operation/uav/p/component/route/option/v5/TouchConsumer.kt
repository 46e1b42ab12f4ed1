/*
 * Touch listener that consumes events, with three shared instances for modes 0, 1 and 2.
 */
package com.ralranix.agri.operation.uav.p.component.route.option.v5

import android.view.MotionEvent
import android.view.View

// Swallows every touch event it receives.
class TouchConsumer(val mode:Int):View.OnTouchListener{
    companion object {
        @JvmField
        val ZERO = TouchConsumer(0)
        @JvmField
         val ONE = TouchConsumer(1)
        @JvmField
        val TWO = TouchConsumer(2)
    }

    override fun onTouch(v:View?, event:MotionEvent?):Boolean {

        // Modes 0 to 2 all return true. Any other mode passed to the constructor throws
        // NullPointerException on the first touch.
        when(mode){
            0,1->{return true}
            2->{return true}
            else-> throw NullPointerException()
        }
    }
}
