package com.ralranix.thumbboard

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * The land editor's angle dial (it stood nowhere; written from EditLandFragment, its caller): a
 * ring with a handle at the current angle. Dragging the handle turns it; lifting the finger hands
 * the new angle, in degrees clockwise from north, to [listener].
 */
class ThumbBoardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    var listener: ((View, Float) -> Unit)? = null

    /** The handle's radius and the gap around the ring, in pixels. */
    var radius = dp2px(12)
    var padding = dp2px(4)

    private var angle = 0f
    private val ringPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = dp2px(2).toFloat()
        color = Color.GRAY
    }
    private val handlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(0x21, 0x96, 0xF3) }

    fun dp2px(dp: Int): Int = (dp * resources.displayMetrics.density + 0.5f).toInt()

    fun setAngle(value: Float) {
        angle = value
        invalidate()
    }

    private fun ringRadius() = min(width, height) / 2f - radius - padding

    override fun onDraw(canvas: Canvas) {
        val cx = width / 2f
        val cy = height / 2f
        val r = ringRadius()
        canvas.drawCircle(cx, cy, r, ringPaint)
        val rad = Math.toRadians(angle.toDouble())
        canvas.drawCircle(cx + r * sin(rad).toFloat(), cy - r * cos(rad).toFloat(), radius.toFloat(), handlePaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val degrees = Math.toDegrees(atan2((event.x - width / 2f).toDouble(), (height / 2f - event.y).toDouble())).toFloat()
        angle = (degrees + 360f) % 360f
        invalidate()
        if (event.action == MotionEvent.ACTION_UP) {
            listener?.invoke(this, angle)
        }
        return true
    }
}
