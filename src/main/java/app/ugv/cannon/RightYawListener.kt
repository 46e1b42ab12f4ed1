package app.ugv.cannon

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.ralranix.agri.operation.ugv.r.device.module.fogcannon.CannonGimbalManualCehckDialog

/** When the right yaw sweep of the preview ends (or is cancelled), the cannon image goes back to the stored pose. */
class RightYawListener(private val dialog: CannonGimbalManualCehckDialog) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        dialog.updateCannonRotation()
    }
}
