package com.ralranix.agri.operation.ugv.r.mission.route.build.option

import android.animation.Animator
import k0.a0.u

class CannonAnimatorEndListenerB(private val dialog: CannonGimbalOptionDialog) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {

    }

    /**
     * Android also calls onAnimationEnd after a cancel, so the cannon view resets either way.
     */
    override fun onAnimationEnd(animation: Animator) {
        u.l1(this) {
            dialog.resetCannonView()
        }
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }
}
