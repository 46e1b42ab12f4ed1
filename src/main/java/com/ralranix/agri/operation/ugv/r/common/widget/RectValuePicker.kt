/*
 * Vertical single-thumb picker that maps a value in 0..maxValue to the btn_slide thumb's bottom
 * margin over a 156dp track. Setting value repositions the thumb through updateThumbPosition
 * unless a drag is in progress. During a drag, onTouchEvent moves the thumb with
 * offsetTopAndBottom, recomputes value from finger y and passes it to the listener. On release the
 * margin snaps to the final value.
 */
package com.ralranix.agri.operation.ugv.r.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.os.Vibrator
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources2.LayoutIds
import app.resources2.UgvStyleable
import app.resources2.ViewIds

/**
 * 数值选择器控件
 */
class RectValuePicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    val maxValue = 180

    /**
     * 设置数值，未拖动时同时更新游标位置
     */
    var value: Int = 30
        /**
         * While dragging, the thumb follows the finger by offset rather than by margin, so the
         * margin is left alone until release.
         */
        private set(v) {
            field = v
            if (!dragging) {
                updateThumbPosition()
            }
        }

    private var trackHeight = 0
    private var dragging = false
    private var valueListener: ((Int) -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(LayoutIds.r_ugv_widget_rect_value_picker, this)

        val typedArray = context.obtainStyledAttributes(attrs, UgvStyleable.RUGVRectValuePicker)
        // trackHeight is still 0 here, so this assignment first places the thumb at margin 0 (v /
        // 180 * 0 + 0.5 truncates to 0); the updateThumbPosition call after trackHeight is set
        // corrects it.
        value = typedArray.getInt(UgvStyleable.RUGVRectValuePicker_value, 30)
        typedArray.recycle()

        trackHeight = dpToPx(156).toInt()
        updateThumbPosition()
    }

    fun dpToPx(i: Int): Float {
        return i * context.resources.displayMetrics.density + 0.5f
    }

    /**
     * 更新侧边游标位置
     */
    fun updateThumbPosition() {
        findViewById<ImageView>(ViewIds.btn_slide).let {
            val lp = it.layoutParams as ConstraintLayout.LayoutParams
            // Value 90 on a 312px track gives 90 / 180 * 312 + 0.5 = 156.5, a 156px margin.
            lp.bottomMargin = (value.toFloat() / (maxValue + 0) * trackHeight.toFloat() + 0.5f).toInt()
            it.layoutParams = lp
        }
    }

    fun setRangePickerChangeListener(action: (Int) -> Unit): RectValuePicker {
        this.valueListener = action
        return this
    }

    fun setValueAndRefresh(i: Int): RectValuePicker {
        value = i
        // The setter skips repositioning during a drag; this call repositions the thumb
        // regardless.
        updateThumbPosition()
        invalidate()
        return this
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) return false
        val x = event.x
        var y = event.y

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                parent.requestDisallowInterceptTouchEvent(true)

                val btnSlide = findViewById<ImageView>(ViewIds.btn_slide)
                // Inclusive bounds test of the event against the thumb's position and size.
                val touchIn = if (event.x < btnSlide.x) {
                    false
                } else if (event.x > btnSlide.x + btnSlide.width) {
                    false
                } else if (event.y < btnSlide.y) {
                    false
                } else event.y <= btnSlide.y + btnSlide.height

                if (touchIn) {
                    val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    vibrator.vibrate(longArrayOf(100, 200), -1)
                    dragging = true
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (dragging) {
                    val btnSlide = findViewById<ImageView>(ViewIds.btn_slide)
                    val btnCenterTopY = btnSlide.y + btnSlide.height / 2
                    val top = dpToPx(23)
                    val bottom = (trackHeight + dpToPx(23))
                    // Clamping keeps the computed value within 0..maxValue even when the finger
                    // leaves the track.
                    y = y.coerceIn(top, bottom)

                    if (y < top || y > bottom) {
                    } else {
                        val offset = y - btnCenterTopY
                        // Moves the thumb without a new layout pass; the margin catches up on
                        // release.
                        btnSlide.offsetTopAndBottom(offset.toInt())
                        // With density 2 (top 46.5, bottom 358.5), y = 200 gives (358.5 - 200) /
                        // 312 * 180 = 91.4, truncated to 91.
                        value = ((bottom - y) / (bottom - top) * (maxValue - 0)).toInt()
                        valueListener?.invoke(value)
                    }
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                // Release ends the drag and snaps the thumb to the margin for the final value.
                updateThumbPosition()
                parent.requestDisallowInterceptTouchEvent(false)
            }
            else -> {
                // Other actions end the drag without repositioning the thumb.
                dragging = false
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return true
    }
}
