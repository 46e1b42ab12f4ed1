/*
 * Wraps a view in a FrameLayout topped by a full-size mask that callers can show or hide.
 * wrapWithMask must run first: it puts the wrapper into the view's old slot in its parent, or
 * returns the wrapper when there is no parent. Until then setMaskVisible does nothing. A shown
 * mask sits above the view and consumes every touch, so the view beneath can't be used.
 */
package app.uav.maskview

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.uav.resource.LayoutIds

class MaskHelper {

    private var attached: Boolean = false
    private var maskView: View? = null

    @SuppressLint("ClickableViewAccessibility")
    fun setMaskVisible(visible: Boolean): MaskHelper {
        // Before a wrapWithMask call with a non-null view, this only returns the helper for
        // chaining.
        if (attached && !(null == maskView)) {
            maskView?.visibility = if (visible) View.VISIBLE else View.GONE
            maskView?.setOnTouchListener(TouchConsumer)
        }
        return this
    }

    fun wrapWithMask(target: View?): View? {
        // A null target is returned as is and the helper stays unattached.
        var mask = target ?: return target
        if (target.parent is ViewGroup) {
            val parent = target.parent as ViewGroup
            val context = target.context
            // The index and layout params are carried over so the wrapper takes the target's exact
            // place and size in the parent.
            val index = parent.indexOfChild(target)
            parent.removeView(target)
            val frameLayout = FrameLayout(context)
            frameLayout.layoutParams = target.layoutParams
            parent.addView(frameLayout, index)
            val childLayoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
            )
            frameLayout.addView(target, childLayoutParams)
            val maskInflateView = LayoutInflater.from(context).inflate(
                LayoutIds.p_uav_layout_mask_white,
                parent,
                false
            )
            maskInflateView.visibility = View.GONE
            maskView = maskInflateView
            val maskLayoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
            )
            frameLayout.addView(maskInflateView, maskLayoutParams)
        } else {
            val context = target.context
            val frameLayout = FrameLayout(context)
            val childLayoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
            )
            frameLayout.addView(target, childLayoutParams)
            val maskInflateView = LayoutInflater.from(context).inflate(
                LayoutIds.p_uav_layout_mask_white,
                frameLayout,
                false
            )
            maskInflateView.visibility = View.GONE
            maskView = maskInflateView
            val maskLayoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
            )
            frameLayout.addView(maskInflateView, maskLayoutParams)
            // Only in this branch is the wrapper returned, and the caller must add it somewhere;
            // the parented branch returns the target itself, already inside the wrapper.
            mask = frameLayout
        }
        attached = true
        return mask
    }

    /**
     * Returning true consumes every touch event.
     */
    object TouchConsumer : View.OnTouchListener {
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            return true
        }
    }

}
