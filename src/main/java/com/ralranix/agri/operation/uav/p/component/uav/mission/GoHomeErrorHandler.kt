/*
 * Reports a failed return-home command to the user as a two-second toast and a spoken message,
 * then resets the slide-to-unlock control so the command can be tried again.
 */
package com.ralranix.agri.operation.uav.p.component.uav.mission

import app.common.ResUtils
import app.takeoff.GoHomeFragment
import app.speech.MessageBus
import app.speech.MessageBusHolder
import com.ralranix.agri.operation.uav.p.R
import app.geo.coordinates.kit.KitUtil
import com.ralranix.agri.operation.uav.p.view.SlideToUnlockView
import me.widget.toast.SafeToast

class GoHomeErrorHandler(private val fragment: GoHomeFragment): (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        fragment.postIfAttached {
            val text = ResUtils.getString(R.string.p_uav_op_fail)
            // The toast needs the application object, so a missing KitUtil.app fails here with a
            // NullPointerException instead of showing nothing.
            val app = KitUtil.app ?: throw NullPointerException("KitUtil must preDeploy!")
            SafeToast.makeText(app, text, 2000).show()
            (MessageBusHolder.getEngine() as MessageBus).speak(text)
            (fragment.view?.findViewById<SlideToUnlockView>(R.id.unlock) as SlideToUnlockView).resetProgress()
        }
    }
}
