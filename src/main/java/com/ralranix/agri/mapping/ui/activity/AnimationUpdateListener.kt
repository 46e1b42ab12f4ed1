/*
 * Moves the mapping activity's content view up or down as a ValueAnimator runs, setting its
 * translationY to each animated float plus a fixed offset. Kinds 0 and 1 act the same, and the
 * animator must produce Float values for the cast to succeed.
 */
package com.ralranix.agri.mapping.ui.activity

import android.animation.ValueAnimator

class AnimationUpdateListener(
    private val kind: Int,
    private val offset: Float,
    private val owner: Any,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(it: ValueAnimator) {
        when (kind) {
            0 -> {
                val activity = owner as MappingActivity
                // Example: an animated value of -40f with an offset of 100f gives a translationY
                // of 60f.
                activity.mappingContentVg.translationY = (it.animatedValue as Float) + offset
            }
            1 -> {
                val activity2 = owner as MappingActivity
                activity2.mappingContentVg.translationY = (it.animatedValue as Float) + offset
            }
            else -> throw NullPointerException()
        }
    }
}
