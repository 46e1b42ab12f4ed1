/*
 * Slides the summary view vertically by the animator's current Float value. The view is looked up
 * by id on every frame, and a non-Float value makes the cast throw.
 */
package app.mapping.ui.listener

import android.animation.ValueAnimator
import android.widget.LinearLayout
import app.resource.ResourceIds
import com.ralranix.agri.mapping.ui.activity.LandsActivity

class LandsSummaryAnimator (private val activity: LandsActivity) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val translateDistance = (animation.animatedValue as Float).toFloat()
        val vgSummary = activity.findViewById<LinearLayout>(ResourceIds.vg_summary)
        vgSummary.translationY = translateDistance
    }
}
