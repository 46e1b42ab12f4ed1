/*
 * Vertical two-thumb range picker over a 0..maxValue scale, where the bottom thumb shows start and
 * the top thumb shows end. Each thumb is placed by a bottom margin equal to its value's share of
 * trackHeight, and img_slide_range is sized to the gap between the thumbs. Values come from XML
 * attributes in init or from setRange, and also from drags in onTouchEvent. A drag turns finger y
 * into a value, shifts the grabbed thumb's margin, calls updateRangeHeight and reports to the
 * RangeListener. The drag flags set on ACTION_DOWN decide which thumb later ACTION_MOVE events
 * move.
 */
package com.ralranix.agri.operation.ugv.r.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.os.Vibrator
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources2.LayoutIds
import app.resources2.UgvStyleable
import app.resources2.ViewIds

/**
 * 范围选择器控件
 */
class RectRangePicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Top of the value scale: 0 sits at the bottom of the track and maxValue at its top, so value
     * v maps to a margin of v / maxValue * trackHeight.
     */
    val maxValue = 180
    /**
     * Lower bound shown by the bottom thumb; only init, setRange and drags of the bottom thumb
     * change it.
     */
    var start: Int = 30
        private set
    var end = 60
        private set

    /**
     * Track length in pixels, 156dp rounded: with density 2 that is 156 * 2 + 0.5 = 312.5,
     * truncated to 312.
     */
    private var trackHeight = dpToPx(156).toInt()
    private var listener: RangeListener? = null
    /**
     * Set on ACTION_DOWN when the finger lands on a thumb and cleared on release; at most one is
     * set per press because the top thumb is tested first.
     */
    private var topDragging = false
    private var bottomDragging = false

    init {
        // Inflation must come before the findViewById calls below, which look up the thumbs in the
        // inflated layout.
        LayoutInflater.from(context).inflate(LayoutIds.r_ugv_widget_rect_range_picker, this)

        // Attribute defaults match the field defaults, 30 and 60.
        val typedArray = context.obtainStyledAttributes(attrs, UgvStyleable.RUGVRectRangePicker)
        setValueStart(typedArray.getInt(UgvStyleable.RUGVRectRangePicker_value_start, 30))
        setValueEnd(typedArray.getInt(UgvStyleable.RUGVRectRangePicker_value_end, 60))
        typedArray.recycle()

        findViewById<ImageView>(ViewIds.btn_slide_bottom).let {
            val lp = it.layoutParams as ConstraintLayout.LayoutParams
            // With density 2 and start 30 this gives 30 / 180 * 312 + 0.5 = 52.5, truncated to a
            // 52px margin; end 60 gives 104 for the top thumb.
            lp.bottomMargin = (start.toDouble() / (maxValue + 0).toDouble() * trackHeight + 0.5f).toInt()
            it.layoutParams = lp
        }

        findViewById<ImageView>(ViewIds.btn_slide_top).let {
            val lp = it.layoutParams as ConstraintLayout.LayoutParams
            lp.bottomMargin = (end.toDouble() / (maxValue + 0).toDouble() * trackHeight + 0.5f).toInt()
            it.layoutParams = lp
        }
    }

    /**
     * Adds 0.5 so callers that truncate with toInt round to the nearest pixel.
     */
    fun dpToPx(i: Int): Float {
        return i * context.resources.displayMetrics.density + 0.5f
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * 设置范围
     */
    fun setRange(s: Int, e: Int): RectRangePicker {
        // Values are stored as given, so callers keep 0 <= s <= e <= maxValue for both thumbs to
        // stay on the track and the range bar height to stay non-negative.
        setValueStart(s)
        setValueEnd(e)
        findViewById<ImageView>(ViewIds.btn_slide_bottom).let {
            val lp = it.layoutParams as ConstraintLayout.LayoutParams
            lp.bottomMargin = (start.toDouble() / (maxValue + 0).toDouble() * trackHeight + 0.5f).toInt()
            it.layoutParams = lp
        }

        findViewById<ImageView>(ViewIds.btn_slide_top).let {
            val lp = it.layoutParams as ConstraintLayout.LayoutParams
            lp.bottomMargin = (end.toDouble() / (maxValue + 0).toDouble() * trackHeight + 0.5f).toInt()
            it.layoutParams = lp
        }


        findViewById<ImageView>(ViewIds.img_slide_range).apply {
            val lp = layoutParams as ConstraintLayout.LayoutParams
            // Bar height is the pixel gap between the two thumb positions before rounding; for
            // 30..60 on a 312px track that is 104 - 52 = 52.
            lp.height = (end.toDouble() / (maxValue + 0).toDouble() * trackHeight -
                    start.toDouble() / (maxValue + 0).toDouble() * trackHeight).toInt()
            layoutParams = lp
        }
        invalidate()

        return this
    }

    /**
     * 设置起始值
     */
    private fun setValueStart(s: Int) {
        start = s
    }

    /**
     * 设置结束值
     */
    private fun setValueEnd(e: Int) {
        end = e
    }

    /**
     * 更新亮线高度
     */
    fun updateRangeHeight() {
        // Reads the thumbs' current margins instead of start and end, so after a drag the bar
        // matches where the thumbs actually sit.
        findViewById<ImageView>(ViewIds.img_slide_range).apply {
            val lp = layoutParams as ConstraintLayout.LayoutParams
            // Distance between the thumb centres from their current margins. The top thumb has the
            // larger bottom margin, so top minus bottom is positive.
            lp.height = this@RectRangePicker.findViewById<ImageView>(ViewIds.btn_slide_top).let { (it.layoutParams as ConstraintLayout.LayoutParams).bottomMargin } -
                    this@RectRangePicker.findViewById<ImageView>(ViewIds.btn_slide_bottom).let { (it.layoutParams as ConstraintLayout.LayoutParams).bottomMargin }
            layoutParams = lp
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) return false
        val x = event.x
        val y = event.y

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Stops a scrolling parent from taking over the gesture once a drag may begin; it
                // is released again on up, cancel or any other action.
                parent.requestDisallowInterceptTouchEvent(true)

                // The top thumb is tested first, so where the two thumbs overlap a press grabs the
                // top one.
                if (isTouchInside(findViewById(ViewIds.btn_slide_top), event)) {
                    val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    // Pattern of a 100ms wait then 200ms of vibration, played once since the
                    // repeat index is -1.
                    vibrator.vibrate(longArrayOf(100, 200), -1)
                    topDragging = true
                    listener?.onRangeGrabbed()
                } else if (isTouchInside(findViewById(ViewIds.btn_slide_bottom), event)) {
                    val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    vibrator.vibrate(longArrayOf(100, 200), -1)
                    bottomDragging = true
                    listener?.onRangeGrabbed()
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (topDragging) {
                    val btnSlideTop = findViewById<ImageView>(ViewIds.btn_slide_top)
                    val btnCenterTopY = btnSlideTop.y + btnSlideTop.height / 2
                    // The top thumb's window runs from 23dp below the picker's top edge down to
                    // the bottom thumb's top edge; moves outside it are ignored and the thumb
                    // stays put.
                    val top = dpToPx(23)
                    val btnSlideBottom = findViewById<ImageView>(ViewIds.btn_slide_bottom)
                    val bottom = btnSlideBottom.y

                    if (y < top || y > bottom) {
                    } else {
                        val offset = y - btnCenterTopY
                        // Finger y maps linearly to end, with the window top giving maxValue and
                        // top + trackHeight giving 0; with density 2 (top 46.5, track 312) y = 150
                        // gives (358.5 - 150) / 312 * 180 = 120.
                        setValueEnd((((top + trackHeight) - y) / trackHeight.toFloat() * (maxValue - 0)).toInt())
                        btnSlideTop.apply {
                            val lp = layoutParams as ConstraintLayout.LayoutParams
                            // Shifting the margin by the finger's distance from the thumb centre
                            // keeps the thumb centred under the finger; a finger above the centre
                            // gives a negative offset and so a larger margin.
                            lp.bottomMargin =
                                    (lp.bottomMargin - offset + 0.5f).toInt()
                            layoutParams = lp
                        }
                        listener?.onRangeChanged(start, end)
                        updateRangeHeight()
                    }
                }
                if (bottomDragging) {
                    val btnSlideBottom = findViewById<ImageView>(ViewIds.btn_slide_bottom)
                    val btnCenterBottomY = btnSlideBottom.y + btnSlideBottom.height / 2

                    // The bottom thumb's window runs from the top thumb's bottom edge down to 23dp
                    // past the track length.
                    val top = findViewById<ImageView>(ViewIds.btn_slide_top).bottom.toFloat()
                    val bottom = (trackHeight + dpToPx(23)).toFloat()

                    if (y < top || y > bottom) {
                    } else {
                        val offset = y - btnCenterBottomY

                        btnSlideBottom.apply {
                            val lp = layoutParams as ConstraintLayout.LayoutParams
                            lp.bottomMargin =
                                    (lp.bottomMargin - offset + 0.5f).toInt()
                            layoutParams = lp
                        }

                        // Same mapping as for end, so y = dpToPx(23) + trackHeight gives start 0.
                        setValueStart((((dpToPx(23) + trackHeight) - y) / trackHeight.toFloat() * (maxValue - 0)).toInt())
                        listener?.onRangeChanged(start, end)
                        updateRangeHeight()
                    }
                }
            }
            // Release reports onRangeReleased and clears both drag flags, even when no thumb was
            // grabbed.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                listener?.onRangeReleased()
                bottomDragging = false
                topDragging = bottomDragging
                parent.requestDisallowInterceptTouchEvent(false)
            }
            else -> {
                // Any other action also ends a drag, but without calling onRangeReleased.
                bottomDragging = false
                topDragging = bottomDragging
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        // Consuming every event keeps the later MOVE and UP events of the gesture coming to this
        // view.
        return true
    }

    /**
     * Inclusive bounds test comparing the event's coordinates, relative to this picker, with the
     * view's position and size in its parent.
     */
    fun isTouchInside(view: View, event: MotionEvent): Boolean {
        return if (event.x < view.x) {
            false
        } else if (event.x > view.x + view.width) {
            false
        } else if (event.y < view.y) {
            false
        } else event.y <= view.y + view.height
    }

    fun setOnValueChangeListener(onValueChangeListener: RangeListener) {
        this.listener = onValueChangeListener
    }

    /**
     * Each callback has an empty default body, so a listener overrides only the ones it needs;
     * onRangeChanged gets (start, end) after each accepted move.
     */
    interface RangeListener {
        fun onRangeChanged(from: Int, to: Int) {

        }

        fun onRangeGrabbed() {

        }

        fun onRangeReleased() {

        }
    }
}
