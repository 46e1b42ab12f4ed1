/*
 * Resets the dialog's cannon view when an animation finishes, and ignores every other animation
 * event.
 */
package com.ralranix.agri.operation.ugv.r.mission.route.build.option

import android.animation.Animator
import support.ext.uiEx
class CannonAnimatorEndListenerC(
    private val dialog: CannonGimbalOptionDialog,
) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {

    }

    /**
     * The class-level resetCannonView is called with the held dialog, wrapped in the uiEx block.
     */
    override fun onAnimationEnd(animation: Animator) {
        this.uiEx {
            CannonGimbalOptionDialog.resetCannonView(dialog)
        }
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }
}
