/*
 * Draws a circular dial with a grey track, a fan of tick marks and a white thumb, and lets the
 * user drag the thumb to pick an angle in degrees between a minimum and a maximum. The value is
 * measured counter-clockwise from the 3 o'clock position, both when drawing and when reading
 * touches, so the thumb and the ticks line up. Each draw recomputes the sizes and stores the thumb
 * position, and the next touch-down hit test uses that stored position. A drag starts only on the
 * thumb, updates the value on each move and ends on any other touch action, with the listener told
 * at each stage.
 */
package com.ralranix.agri.operation.ugv.r.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Point
import android.graphics.RectF
import android.os.Vibrator
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import app.resources2.UgvStyleable
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

class CircleValuePicker : View {

    private var radius = 0
    private var maskFilter: BlurMaskFilter? = null

    private val bounds = RectF()
    private val arcBounds = RectF()

    private val paint = Paint()
    private val center = Point()

    private var trackWidth = 0f
    private var tickLength = 0f
    private var thumbRadius = 0f
    private var thumbX = 0f
    private var thumbY = 0f

    /**
     * Holds 1 (the TRACING constant) while a drag that began on the thumb is in progress, and -1
     * after any other touch action; it starts at 0.
     */
    private var touchState = 0

    private var valueChangeListener: ValueChangeListener? = null

    /**
     * An angle in degrees, with 0 at 3 o'clock, increasing counter-clockwise on screen.
     */
    private var value = 90

    private var minValue = 45
    private var maxValue = 270

    private val tickStrokeWidth = dpToPx(1)
    private val dashPathEffect = DashPathEffect(floatArrayOf(8f, 8f), 8f)

    constructor(context: Context) : super(context) {
        // Software rendering is needed because BlurMaskFilter has no effect under hardware
        // acceleration; the two-argument constructors set this inside readAttributes.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        readAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
    ) {
        readAttributes(context, attrs)
    }

    /**
     * Created once and cached, so the blur radius stays fixed at the thumbRadius from the first
     * draw.
     */
    private fun getMaskFilter(): BlurMaskFilter {
        if (maskFilter == null)
            maskFilter = BlurMaskFilter(dpToPx(1) + thumbRadius, BlurMaskFilter.Blur.OUTER)
        return maskFilter!!
    }

    fun dpToPx(dp: Int): Float {
        // Adds 0.5 so callers that truncate get a rounded value; at density 2, 1 dp gives 2.5.
        return (dp * context.resources.displayMetrics.density + 0.5f)
    }

    fun readAttributes(context: Context?, attrs: AttributeSet?) {
        if (context == null || attrs == null) return
        val typedArray =
                context.obtainStyledAttributes(attrs, UgvStyleable.RUGVCircleValuePicker)
        minValue = typedArray.getInt(
                UgvStyleable.RUGVCircleValuePicker_value_min, 0
        )
        maxValue = typedArray.getInt(
                UgvStyleable.RUGVCircleValuePicker_value_max, 360
        )
        value = typedArray.getInt(
                UgvStyleable.RUGVCircleValuePicker_value, 20
        )
        val flip = typedArray.getBoolean(
                UgvStyleable.RUGVCircleValuePicker_value_flip,
                false
        )
        // With flip false the whole view is mirrored horizontally, so drawing and touches both run
        // clockwise on screen.
        scaleX = if (flip) 1.0f else -1.0f
        typedArray.recycle()
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    fun getValue(): Int {
        return value
    }

    override fun onDraw(canvas: Canvas) {
        bounds.left = paddingLeft.toFloat()
        bounds.right = width.toFloat() - paddingRight
        bounds.top = paddingTop.toFloat()
        bounds.bottom = height.toFloat() - paddingBottom
        // Only the horizontal padding sets the radius, while the centre uses the full width and
        // height; with width 200 and no padding, radius is 100, trackWidth 22 and thumbRadius
        // (100/2)*0.3 = 15.
        radius = ((bounds.right - bounds.left) / 2f).roundToInt()
        trackWidth = (radius * 0.22).toFloat()
        thumbRadius = ((radius / 2) * 0.3).toFloat()
        tickLength = trackWidth

        center.x = width / 2
        center.y = height / 2

        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE
        // The stroke is twice trackWidth and centred on radius - trackWidth, so the band runs from
        // radius inward by 2*trackWidth, from 56 to 100 in the example.
        paint.strokeWidth = trackWidth * 2
        paint.color = Color.parseColor("#EDEDED")
        canvas.drawCircle(
                center.x.toFloat(),
                center.y.toFloat(),
                (radius - trackWidth),
                paint
        )

        canvas.save()

        paint.strokeJoin = Paint.Join.ROUND
        paint.strokeWidth = tickStrokeWidth
        // The first tick sits at 3 o'clock turned counter-clockwise by minValue. Each loop step then turns
        // 5° counter-clockwise.
        canvas.rotate(90f, center.x.toFloat(), center.y.toFloat())

        canvas.rotate(
                -minValue.toFloat(),
                center.x.toFloat(),
                center.y.toFloat()
        )

        // One tick every 5 degrees, every ninth tick drawn darker
        var num = 0
        (minValue..maxValue + 4 step 5).forEach { _ ->
            if (num++ % 9 == 0) {
                paint.color = Color.parseColor("#FF999999")
            } else {
                paint.color = Color.parseColor("#FFDDDDDD")
            }
            // Each tick is drawn straight up from the centre, from tickLength/2 to 1.5*tickLength
            // below the top padding, and the current canvas rotation swings it into place.
            canvas.drawLine(
                    center.x.toFloat(),
                    tickLength / 2 + paddingTop,
                    center.x.toFloat(),
                    tickLength / 2 + tickLength + paddingTop,
                    paint
            )
            canvas.rotate(-5f, center.x.toFloat(), center.y.toFloat())
        }

        canvas.restore()
        canvas.save()

        // The y term is subtracted because screen y grows downward; at value 90 the thumb sits
        // straight above the centre.
        thumbX = (center.x + (radius - trackWidth) * cos(Math.toRadians(value.toDouble()))).toFloat()
        thumbY = (center.y - (radius - trackWidth) * sin(Math.toRadians(value.toDouble()))).toFloat()

        paint.style = Paint.Style.FILL
        paint.color = Color.parseColor("#7F8C8C91")
        paint.strokeWidth = dpToPx(0)
        paint.maskFilter = getMaskFilter()
        // The first pass draws only the blurred grey halo outside the circle, and the second pass
        // fills the white thumb on top of it.
        canvas.drawCircle(
                thumbX,
                thumbY,
                thumbRadius,
                paint
        )
        paint.color = Color.parseColor("#FFFFFFFF")
        paint.maskFilter = null
        canvas.drawCircle(
                thumbX,
                thumbY,
                thumbRadius,
                paint
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) return super.onTouchEvent(event)
        val x = event.x
        val y = event.y
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Hits only within thumbRadius of the thumb centre stored by the last onDraw.
                if (sqrt((thumbY - y).toDouble().pow(2.0) + (thumbX - x).toDouble().pow(2.0)) <= thumbRadius) {
                    touchState = 1
                    (context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(
                            longArrayOf(100, 200),
                            -1
                    )
                    // Stops parent views such as scrolling containers from taking over the drag.
                    parent.requestDisallowInterceptTouchEvent(true)
                    valueChangeListener?.onStartTracking()
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (touchState == TRACING) {
                    val lastAngle = atan2(
                            (y - center.y).toDouble(),
                            (x - center.x).toDouble()
                    ).toFloat()
                    // atan2 works in screen coordinates, so its sign is flipped to count
                    // counter-clockwise; a touch straight below the centre gives -90, which
                    // becomes 270.
                    var v = Math.toDegrees(-lastAngle.toDouble()).roundToInt()
                    if (v < 0) v += 360
                    // Outside the range the value does not follow the finger; it is clamped only
                    // if it already sits at or beyond a bound, and otherwise keeps its last
                    // in-range value.
                    if (minValue > v || maxValue < v) {
                        if (value <= minValue) {
                            value = minValue
                        }
                        if (value >= maxValue) {
                            value = maxValue
                        }
                    } else {
                        value = v
                    }
                    // Called on every move while tracking, even when the value did not change.
                    valueChangeListener?.onValueChanged(value)
                    invalidate()
                }
            }
            else -> {
                // Every action except down and move, including up and cancel, lands here and calls
                // onStopTracking even when no drag started.
                touchState = -1
                parent.requestDisallowInterceptTouchEvent(false)
                valueChangeListener?.onStopTracking()
            }
        }
        // Returning true keeps the gesture's later events coming to this view.
        return true
    }

    fun setMax(max: Int) {
        // Neither bound setter redraws, so new ticks appear only at the next redraw.
        this.maxValue = max
    }

    fun setMin(min: Int) {
        this.minValue = min
    }

    fun setOnValueChangeListener(listener: ValueChangeListener) {
        this.valueChangeListener = listener
    }

    fun setValue(value: Int) {
        // Stored as given, with no range check and no listener call.
        this.value = value
        invalidate()
    }

    fun setColor(color: Int) {
    }

    companion object {
        private const val TRACING = 1
    }

    interface ValueChangeListener {
        fun onValueChanged(value: Int)
        fun onStartTracking()
        fun onStopTracking()
    }
}
