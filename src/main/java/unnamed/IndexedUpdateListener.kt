package unnamed

import android.animation.ValueAnimator
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import app.resources2.ViewIds
import com.ralranix.agri.operation.ugv.r.device.module.fogcannon.CannonGimbalManualCehckDialog
import com.ralranix.agri.operation.ugv.r.device.module.fogcannon.CannonManulCheckDialog

/**
 * Moves the cannon images of a gimbal preview frame by frame. index tells which animator reports:
 * 0 left yaw, 1 right yaw (rotation about the 90-degree straight-ahead yaw, the right side
 * mirrored), 2 left pitch, 3 right pitch (the image for the pitch angle). owner is the manual check
 * dialog or the gimbal check dialog; frames that come after its view is gone change nothing.
 */
class IndexedUpdateListener(private val index: Int, private val owner: Any) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Int
        val view = (owner as DialogFragment).view ?: return
        val left = view.findViewById<ImageView>(ViewIds.img_left_cannon)
        val right = view.findViewById<ImageView>(ViewIds.img_right_cannon)
        when (index) {
            0 -> left.rotation = (value - 90).toFloat()
            1 -> right.rotation = (90 - value).toFloat()
            2 -> left.setImageResource(image(value, true))
            3 -> right.setImageResource(image(value, false))
        }
    }

    private fun image(pitch: Int, left: Boolean): Int = when (owner) {
        is CannonManulCheckDialog -> if (left) owner.getLeftCannonImage(pitch) else owner.getRightCannonImage(pitch)
        else -> (owner as CannonGimbalManualCehckDialog).let {
            if (left) it.getLeftCannonImage(pitch) else it.getRightCannonImage(pitch)
        }
    }
}
