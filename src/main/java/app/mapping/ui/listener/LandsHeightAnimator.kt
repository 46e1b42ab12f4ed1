/*
 * Resizes the activity's multi-mode context menu container to the animator's current Int height on
 * each frame. It reuses one LayoutParams object, and reassigning it requests a relayout.
 */
package app.mapping.ui.listener

import android.animation.ValueAnimator
import android.view.ViewGroup
import com.ralranix.agri.mapping.ui.activity.LandsActivity

class LandsHeightAnimator (private val activity: LandsActivity, private val params: ViewGroup.LayoutParams) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val height = animation.animatedValue as Int
        params.height = height
        activity.multiModeContextMenuCtn.layoutParams = params
    }

}
