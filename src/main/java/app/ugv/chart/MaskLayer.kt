/*
 * Puts a view into a FrameLayout and stacks a white mask layer on top of it. The mask starts
 * hidden, and setMaskVisible shows or hides it and makes it swallow touches. wrapWithMask must run
 * first, because until it sets maskEnabled, setMaskVisible does nothing.
 */
package app.ugv.chart

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.resources2.LayoutIds

/**
 * 遮罩层组件
 */
class MaskLayer {
    private var maskView: View? = null
    private var maskEnabled = false

    /**
     * 包装视图，为其添加遮罩层功能
     * @param mapView 要包装的视图
     * @return 有父容器时返回原视图，否则返回新建的 FrameLayout
     */
    fun wrapWithMask(mapView: View?): View? {
        // A null view is returned unchanged and no mask is created.
        mapView?.let { view ->
            // 获取原视图的父容器
            val parent = view.parent as? ViewGroup

            // 如果视图有父容器，需要从父容器中移除
            if (parent != null) {
                val context = view.context
                // The slot is recorded before removal so the new frame can go back into the same
                // position among its siblings.
                val index = parent.indexOfChild(view)

                // 从父容器移除原视图
                parent.removeView(view)

                // 创建 FrameLayout 作为新容器
                val frameLayout = FrameLayout(context)
                // The frame takes over the view's old layout params so it fills the same space,
                // while the view itself is set to fill the frame.
                frameLayout.layoutParams = view.layoutParams

                // 将 FrameLayout 添加回原位置
                parent.addView(frameLayout, index)

                // 将原视图添加到 FrameLayout
                frameLayout.addView(view, FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                ))

                // 加载 mask 视图并添加到 FrameLayout
                val inflater = LayoutInflater.from(context)
                // The parent is passed only so the layout params resolve; attachToRoot is false
                // because the mask is added to the frame below.
                maskView = inflater.inflate(LayoutIds.r_ugv_layout_mask_white, parent, false)
                maskView!!.visibility = View.GONE
                // The mask is added after the view, so it is drawn above the view and receives
                // touches first.
                frameLayout.addView(maskView, FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                ))

                maskEnabled = true
                // The frame already sits in the hierarchy, so the original view is returned; the
                // caller does not need to attach anything.
                return view
            } else {
                // 如果没有父容器，创建一个新的 FrameLayout 包装
                val context = view.context
                val frameLayout = FrameLayout(context)
                frameLayout.addView(view, FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                ))

                // 加载 mask 视图并添加到 FrameLayout
                val inflater = LayoutInflater.from(context)
                maskView = inflater.inflate(LayoutIds.r_ugv_layout_mask_white, frameLayout, false)
                maskView!!.visibility = View.GONE
                frameLayout.addView(maskView, FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                ))

                maskEnabled = true
                // The caller must attach this returned frame itself, since nothing else holds it.
                return frameLayout
            }
        }
        return mapView
    }

    /**
     * 设置遮罩层可见性
     * @return 支持链式调用
     */
    @SuppressLint("ClickableViewAccessibility")
    fun setMaskVisible(visible: Boolean): MaskLayer {
        // Calls before a successful wrapWithMask return without effect.
        if (!maskEnabled) {
            return this
        }
        maskView?.let {
            it.visibility = if (visible) View.VISIBLE else View.GONE
            // 设置遮罩层拦截触摸事件，不允许透传到下面的组件
            it.setOnTouchListener(ConsumeTouchListener)
        }
        return this
    }

    /**
     * 消费触摸事件的监听器，拦截所有触摸事件
     */
    private object ConsumeTouchListener : View.OnTouchListener {
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            // 返回 true 表示消费了事件，不再传递给下面的组件
            return true
        }
    }
}
