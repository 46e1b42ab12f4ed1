/*
 * Moves the activity's content container vertically by the animator's current value on each frame;
 * the animator must yield Floats.
 */
package app.mapping.ui.listener

import android.animation.ValueAnimator
import com.ralranix.agri.mapping.ui.activity.LandsActivity

class LandsContentAnimator (private val activity: LandsActivity) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        activity.contentCtn.translationY =  (animation.animatedValue as Float).toFloat()

    }


}
