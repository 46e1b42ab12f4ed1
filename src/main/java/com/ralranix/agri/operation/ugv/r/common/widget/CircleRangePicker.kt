/*
 * Draws a circular range picker: a grey ring with 5-degree ticks, a highlighted arc from
 * rangeStart to rangeEnd, and two round thumbs the user can drag to change the range. Angles are
 * in degrees counterclockwise from the 3 o'clock direction. onDraw places the thumbs with cos and
 * minus sin, and onTouchEvent turns touch points back into the same angles with atan2. onDraw
 * recomputes the geometry on every frame and stores the thumb centres, and the hit tests in
 * onTouchEvent read those stored centres, so a touch only hits where a thumb was last drawn.
 * Accepted drags are reported through OnValueChangeListener.
 */
package com.ralranix.agri.operation.ugv.r.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.RectF
import android.os.Vibrator
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.ralranix.agri.operation.ugv.r.R
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

class CircleRangePicker @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val bounds: RectF = RectF()
    private val paint: Paint = Paint()

    /**
     * Computed once at construction from the screen density, for example 2.5 px at density 2.
     */
    private val tickStrokeWidth = dpToPx(1)

    /**
     * radius, ringWidth, tickLength and thumbRadius are recomputed from the view width at the
     * start of every onDraw, and they stay 0 until the first draw.
     */
    private var radius: Int = 0
    private var ringWidth: Float = 0f
    private var tickLength: Float = 0f
    /**
     * Thumb centres from the last onDraw. Before the first draw they are all 0 and thumbRadius is
     * 0, so only the exact point (0, 0) counts as a hit.
     */
    private var startThumbX: Float = 0f
    private var startThumbY: Float = 0f
    private var endThumbX: Float = 0f
    private var endThumbY: Float = 0f
    private var thumbRadius: Float = 0f

    private var center: Point = Point()
    private var oval: RectF? = null

    /**
     * These defaults apply only when the view is built without attributes. With attributes, the
     * init block replaces any unset value with 0, 360, 0 and 360.
     */
    private var rangeMin: Int = 45
    private var rangeMax: Int = 270
    private var rangeStart: Int = 90
    private var rangeEnd: Int = 180
    /**
     * Smallest gap in degrees a drag may leave between start and end. setRange does not apply it.
     */
    private val minRangeDegrees = 30
    /**
     * -1 means no drag is active, 1 means the start thumb is being dragged, 2 the end thumb, and 3
     * means the touch landed on both overlapping thumbs and the direction is not yet known.
     */
    private var touchMode: Int = -1
    private var valueChangeListener: OnValueChangeListener? = null
    /**
     * Angle of the ACTION_DOWN point, used only in mode 3 to tell the drag direction. -1 means not
     * recorded.
     */
    private var startTouchDegrees = -1

    private var maskFilter: BlurMaskFilter? = null
    /**
     * Built on the first draw from the thumbRadius of that moment plus 1 dp, then kept.
     * onSizeChanged does not clear it. OUTER blurs only outside the circle, which gives the thumb
     * a halo.
     */
    private fun getMaskFilter(): BlurMaskFilter {
        if (maskFilter == null) {
            val radius = thumbRadius + dpToPx(1)
            maskFilter = BlurMaskFilter(radius, BlurMaskFilter.Blur.OUTER)
        }
        return maskFilter!!
    }

    /**
     * The circle the thumbs sit on, inset by ringWidth from radius. It is built on the first call
     * after each size change and reused.
     */
    private fun getOval(): RectF {
        if (oval == null) {
            oval = RectF(
                    center.x - radius + ringWidth,
                    center.y - radius + ringWidth,
                    center.x + radius - ringWidth,
                    center.y + radius - ringWidth
            )
        }
        return oval!!
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Makes getOval rebuild from the new radius and centre on the next draw.
        oval = null
    }

    private fun dpToPx(dp: Int): Float {
        val density = context.resources.displayMetrics.density
        // Adds 0.5 as if rounding but returns the unrounded float, so 1 dp at density 2 gives 2.5,
        // and 0 dp gives 0.5 px at any density.
        return dp * density + 0.5f
    }

    private fun distance(startX: Float, startY: Float, endX: Float, endY: Float): Double {
        //两个顶点的坐标
        return Math.sqrt(Math.pow((startX - endX).toDouble(), 2.0) + Math.pow((startY - endY).toDouble(), 2.0))
    }

    init {

        attrs?.let {
            val a = context.obtainStyledAttributes(it, R.styleable.RUGVCircleRangePicker)
            rangeMin = a.getInt(R.styleable.RUGVCircleRangePicker_range_min, 0)
            rangeMax = a.getInt(R.styleable.RUGVCircleRangePicker_range_max, 360)
            rangeStart = a.getInt(R.styleable.RUGVCircleRangePicker_range_start, 0)
            rangeEnd = a.getInt(R.styleable.RUGVCircleRangePicker_range_end, 360)
            val isRangeFlip = a.getBoolean(R.styleable.RUGVCircleRangePicker_range_flip, false)
            // A false or missing range_flip sets scaleX to -1, which mirrors the whole view left
            // to right, while true leaves it unmirrored. This only runs when attributes were
            // given, so a view built in code stays unmirrored.
            scaleX = if (isRangeFlip) 1.0f else -1.0f
            a.recycle()
        }

        // BlurMaskFilter for the thumb shadows is not drawn under hardware acceleration, so
        // this needs a software layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null)


    }

    /**
     * 判断是否在右侧开始按钮触碰范围内
     * x: 比较点的x坐标
     * y: 比较点的Y坐标
     */
    fun isInsideStartThumb(x: Float, y: Float): Boolean {
        return distance(startThumbX, startThumbY, x, y) <= thumbRadius


    }

    /**
     * 判断是否在左侧结束按钮触碰范围内
     * x: 比较点的x坐标
     * y: 比较点的y坐标
     */
    fun isInsideEndThumb(x: Float, y: Float): Boolean {
        return distance(endThumbX, endThumbY, x, y) <= thumbRadius

    }

    /**
     * Applies the values only if start <= end and both lie within rangeMin..rangeMax; otherwise
     * the call is silently ignored. It neither enforces minRangeDegrees nor notifies the listener,
     * so equal values can make the thumbs overlap, which is the case touch mode 3 handles.
     */
    fun setRange(start: Int, end: Int) {
        if (end >= start && start >= rangeMin && end <= rangeMax) {
            rangeStart = start
            rangeEnd = end
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {

        bounds.left = paddingLeft.toFloat()
        bounds.right = width.toFloat() - paddingRight
        bounds.top = paddingTop.toFloat()
        bounds.bottom = height.toFloat() - paddingBottom

        // Example: a 400 px wide view with no padding gives radius 200, ringWidth 44, thumbRadius
        // (200 / 2) * 0.3 = 30 and tickLength 44, so the thumbs sit on a circle of radius 156. The
        // radius comes from the width alone.
        radius = ((bounds.right - bounds.left) / 2f).roundToInt()
        ringWidth = (radius * 0.22).toFloat()
        thumbRadius = ((radius / 2) * 0.3).toFloat()
        tickLength = ringWidth

        center.x = width / 2
        center.y = height / 2

        //底部灰色的圈
        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 2f * ringWidth
        paint.color = Color.parseColor("#EDEDED")
        // A stroke of 2 * ringWidth centred on radius - ringWidth fills the band from radius - 2 *
        // ringWidth out to radius. With radius 200 that is 112 to 200 px from the centre.
        canvas.drawCircle(center.x.toFloat(), center.y.toFloat(), radius - ringWidth, paint)

        //底部线条
        canvas.save()

        //灰色的条形图
        paint.style = Paint.Style.STROKE
        // With thumbRadius 30 this is 55 px, just under the 60 px thumb diameter.
        paint.strokeWidth = 2f * (thumbRadius * 22 / 24)
        paint.color = Color.parseColor("#FFCCCCCC")
        // Android measures arc angles clockwise from 3 o'clock, so negating both start and sweep
        // draws counterclockwise, matching the thumb positions.
        canvas.drawArc(getOval(), -rangeStart.toFloat(), -(rangeEnd - rangeStart).toFloat(), false, paint) //重要，表示数值范围
        paint.strokeJoin = Paint.Join.ROUND
        paint.strokeWidth = tickStrokeWidth
        // Each tick is drawn as a vertical line at 12 o'clock. Turning the canvas 90 degrees
        // clockwise moves it to angle 0, and the next rotation moves it counterclockwise to
        // rangeMin.
        canvas.rotate(90f, center.x.toFloat(), center.y.toFloat())
        canvas.rotate(-rangeMin.toFloat(), center.x.toFloat(), center.y.toFloat())
        var count = 0
        // The +4 lets the last tick land on or just past rangeMax. With 45..270 this draws 46
        // ticks at 45, 50, ..., 270, and every ninth tick, that is every 45 degrees from rangeMin,
        // is darker.
        for (item in rangeMin..rangeMax + 4 step 5) {
            if (count % 9 == 0) {
                paint.color = Color.parseColor("#FF999999")
            } else {
                paint.color = Color.parseColor("#FFDDDDDD")
            }
            canvas.drawLine(
                    center.x.toFloat(),
                    (tickLength / 2) + paddingTop,
                    center.x.toFloat(), tickLength + (tickLength / 2) + paddingTop, paint)
            count++
            canvas.rotate(-5f, center.x.toFloat(), center.y.toFloat())
        }
        // Undoes all tick rotations so the thumbs are drawn in plain view coordinates.
        canvas.restore()

        canvas.save()
        // y uses minus sin because screen y grows downward, so 90 degrees puts the thumb straight
        // above the centre.
        startThumbX = (center.x + (radius - ringWidth) * cos(Math.toRadians(rangeStart.toDouble()))).toFloat()
        startThumbY = (center.y - (radius - ringWidth) * sin(Math.toRadians(rangeStart.toDouble()))).toFloat()
        paint.style = Paint.Style.FILL
        paint.color = Color.parseColor("#7F8C8C91")
        paint.strokeWidth = dpToPx(0)
        // Draws the blurred grey halo first, then the white thumb on top with the filter removed,
        // because the same paint is reused by all later draws.
        paint.maskFilter = getMaskFilter()
        canvas.drawCircle(startThumbX, startThumbY, thumbRadius, paint)
        paint.color = Color.parseColor("#FFFFFFFF")
        paint.maskFilter = null
        canvas.drawCircle(startThumbX, startThumbY, thumbRadius, paint)

        endThumbX = (center.x + (radius - ringWidth) * cos(Math.toRadians(rangeEnd.toDouble()))).toFloat()
        endThumbY = (center.y - (radius - ringWidth) * sin(Math.toRadians(rangeEnd.toDouble()))).toFloat()
        paint.style = Paint.Style.FILL
        paint.color = Color.parseColor("#7F8C8C91")
        paint.strokeWidth = dpToPx(0)
        paint.maskFilter = getMaskFilter()
        canvas.drawCircle(endThumbX, endThumbY, thumbRadius, paint)
        paint.color = Color.parseColor("#FFFFFFFF")
        paint.maskFilter = null
        canvas.drawCircle(endThumbX, endThumbY, thumbRadius, paint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) return super.onTouchEvent(event)
        val x = event.x
        val y = event.y
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (isInsideStartThumb(x, y) && isInsideEndThumb(x, y)) {
                    //触碰头尾两个按钮
                    touchMode = 3;
                    val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    // The pattern waits 100 ms, then vibrates for 200 ms, and -1 means it does not
                    // repeat.
                    vibrator.vibrate(longArrayOf(100, 200), -1)
                    // Stops the parent from taking over the gesture while a thumb is being
                    // dragged.
                    parent.requestDisallowInterceptTouchEvent(true)
                    valueChangeListener?.onTouchStart()
                } else if (isInsideStartThumb(x, y)) {
                    //开始的按钮的范围
                     touchMode = 1;
                    val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    vibrator.vibrate(longArrayOf(100, 200), -1)
                    parent.requestDisallowInterceptTouchEvent(true)
                    valueChangeListener?.onTouchStart()
                } else if (isInsideEndThumb(x, y)) {
                    //结束的按钮范围
                    touchMode = 2;
                    val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    vibrator.vibrate(longArrayOf(100, 200), -1)
                    parent.requestDisallowInterceptTouchEvent(true)
                    valueChangeListener?.onTouchStart()
                }
                // The angle is recorded on every down, even when no thumb was hit. In that case
                // touchMode stays -1, so later moves, which still arrive because true is returned,
                // change nothing.
                val dx = (x - center.x).toDouble()
                val dy = (y - center.y).toDouble()
                val angle: Float = atan2(dy, dx).toFloat()
                //获取角度,并且进行矫正
                var degrees = Math.toDegrees(-angle.toDouble()).roundToInt()
                if (degrees < 0) degrees += 360
                startTouchDegrees = degrees  //记录初始角度

            }
            MotionEvent.ACTION_MOVE -> {
                //只要移动角度超过10,就进行选择
                //倾斜角度
                val dx = (x - center.x).toDouble()
                val dy = (y - center.y).toDouble()
                val angle: Float = atan2(dy, dx).toFloat()
                //获取角度,并且进行矫正
                var degrees = Math.toDegrees(-angle.toDouble()).toInt()
                if (degrees < 0) degrees += 360
                when (touchMode) {
                    1 -> {

                        // The start thumb only follows angles from rangeMin up to the current end.
                        // A move that would leave less than 30 degrees returns without notifying:
                        // with end 180, an angle of 160 is ignored and 140 is taken. Angles
                        // outside these bounds keep the old start but still notify the listener
                        // with it.
                        if (rangeMin <= degrees && rangeEnd >= degrees) {
                            if (rangeEnd - degrees < minRangeDegrees) return true
                            rangeStart = degrees
                        }
                        valueChangeListener?.onRangeStartChanged(rangeStart)
                        valueChangeListener?.onRangeChanged(rangeStart, rangeEnd)
                        invalidate()
                    }
                    2 -> {
                        // Mirrors mode 1: the end follows angles from the current start up to
                        // rangeMax and stays at least minRangeDegrees above the start.
                        if (rangeStart <= degrees && rangeMax >= degrees) {
                            if (degrees - rangeStart < minRangeDegrees) return true
                            rangeEnd = degrees
                        }
                        valueChangeListener?.onRangeEndChanged(rangeEnd)
                        valueChangeListener?.onRangeChanged(rangeStart, rangeEnd)
                        invalidate()
                    }
                    3 -> {
                        //两个按钮重叠时，根据拖动方向选择其中一个
                        if (startTouchDegrees == -1) startTouchDegrees = degrees
                        // A positive dAngle means the finger moved counterclockwise, so the end
                        // thumb takes over, and a negative one hands control to the start thumb.
                        // Example: down at 90 and a move to 102 gives 12 and switches to mode 2,
                        // and the thumb starts moving on the next move event. Within 10 degrees it
                        // keeps waiting.
                        val dAngle = degrees - startTouchDegrees
                        System.out.println("tmk dAngle=$dAngle degrees=$degrees  startTouchDegrees=${startTouchDegrees}");
                        if (dAngle > 10) {
                            touchMode = 2
                        } else if (dAngle < -10) {
                            touchMode = 1
                        }
                        invalidate()
                    }
                }
            }
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                // Ends the gesture for the listener and resets the drag state so the next down
                // starts fresh.
                valueChangeListener?.onTouchEnd()
                touchMode = -1
                startTouchDegrees = -1
                parent.requestDisallowInterceptTouchEvent(false)
            }
            else -> {
                // Other actions, such as a second pointer, reset the drag state without calling
                // onTouchEnd.
                touchMode = -1
                startTouchDegrees = -1
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return true
    }

    /**
     * onTouchStart fires on a down that hits a thumb, and onTouchEnd on up or cancel. On each move
     * that passes the gap check, the single-thumb callback fires before onRangeChanged.
     */
    interface OnValueChangeListener {
        fun onRangeChanged(rangeStart: Int, rangeEnd: Int)
        fun onRangeStartChanged(rangeStart: Int)
        fun onRangeEndChanged(rangeEnd: Int)
        fun onTouchStart()
        fun onTouchEnd()
    }

    fun setOnValueChangeListener(listener: OnValueChangeListener) {
        valueChangeListener = listener
    }

    public fun getRangeStart(): Int {
        return rangeStart
    }

    public fun getRangeEnd(): Int {
        return rangeEnd
    }

    /**
     * Changes the bounds used by drags, setRange and the ticks, but neither clamps rangeStart and
     * rangeEnd nor redraws. setMax behaves the same way.
     */
    public fun setMin(min:Int) {
        rangeMin = min
    }

    public fun setMax(max:Int) {
        rangeMax = max
    }
}
