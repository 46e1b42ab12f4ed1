package app.ugv.cannon

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.ralranix.agri.operation.ugv.r.device.module.fogcannon.CannonManulCheckDialog

/** When the left pitch sweep of the preview ends (or is cancelled), the cannon image goes back to the stored pose. */
class LeftPitchAnimatorListener(private val dialog: CannonManulCheckDialog) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        dialog.updateCannonImages()
    }
}
