/*
 * Draws a draggable pie-slice selector with two handle circles on the arc. A translucent sector
 * with a dashed edge shows the allowed range rangeStart..rangeEnd, and a tinted sector shows the
 * chosen valueStart..valueEnd, with needle lines at the range bounds. All angles are degrees
 * clockwise from 12 o'clock: touchAngle turns a touch into such an angle, and pointOnArc turns an
 * angle back into a handle position around center. A drag writes the new angle into data, then
 * syncLastValues runs isRangeValid, which may clamp it, and either stores the result as the last
 * good pair or rolls data back to that pair. onMeasure must run first, because it sets size and
 * center, rejects invalid initial data and gives the rollback pair its first values.
 */
package com.xa.kit.widget.thumbboard

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.os.Vibrator
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt
import kotlin.properties.Delegates

class SectorThumbBoardView : View {

    /**
     * Called with this view and the live data instance on every ACTION_MOVE while a handle is
     * held, even when the value was rolled back.
     */
    var listener: ((view: View, data: SectorData) -> Unit)? = null

    /**
     * Both radii are in dp: the view side is 2 × canvasRadius and the handles ride on a circle of
     * sectorRadius.
     */
    var canvasRadius: Int
    var sectorRadius: Float
    private val handleRadius: Float
    /**
     * The constructor resets this to canvasRadius − sectorRadius, which is 13 with the defaults 78
     * and 65.
     */
    private var padding = 13
    /**
     * touchSlop is the dp distance from a handle within which a press grabs it; minGap is in
     * degrees and is the least allowed valueEnd − valueStart.
     */
    private val touchSlop: Int
    private val minGap: Int
    private var startDragging = false
    private var endDragging = false

    /**
     * The range bounds the selection; flip and rotation are applied to the whole view in onDraw.
     */
    class SectorData(
        var rangeStart: Float = 0f,
        var rangeEnd: Float = 270f,
        var valueStart: Float = 60f,
        var valueEnd: Float = 80f,
        var flip: Boolean = false,
        var rotation: Float = 0f
    )

    /**
     * The setter recomputes handle positions and redraws. Handle positions are also recomputed in
     * onMeasure and while dragging, not in onDraw.
     */
    var data = SectorData()
        set(value) {
            field = value
            startHandle = pointOnArc(dpToPx(sectorRadius), value.valueStart.toDouble())
            endHandle = pointOnArc(dpToPx(sectorRadius), value.valueEnd.toDouble())
            invalidate()
        }

    /**
     * Returns the touch's clockwise angle from 12 o'clock around center, in 0..360. acos of the
     * upward component gives 0..180 on either side; right of center it is negated and later
     * un-negated, and left of center it becomes 360 − degree. For example, a touch straight left
     * gives cosine 0 and 90°, returned as 270, while a touch straight right gives −90°, returned
     * as 90.
     */
    fun touchAngle(touchX: Float, touchY: Float): Float {
        val cosine = (center.y - touchY) / sqrt(
            (touchX - center.x) * (touchX - center.x) + (center.y - touchY) * (center.y - touchY)
        )
        var radian = acos(cosine)
        val am = -1
        // 如果手指在中心的右半部分，左半部分转换量相反
        val k = if (touchX > center.x) am else 1
        radian *= k
        // 转换成角度
        val degree = (radian / Math.PI * 180).toFloat()
        // 角度转换弧度回顺时针递增
        return if (degree < 0) -degree else 180 - degree + 180
    }

    /**
     * Pixel center of the view, set in onMeasure; it stays (0,0) until then.
     */
    var center: PointF
        private set
    private var startHandle: PointF
    private var endHandle: PointF
    /**
     * These hold the last pair that passed isRangeValid and are used to roll back rejected drags.
     * Delegates.notNull throws if they are read before onMeasure first assigns them.
     */
    private var lastValueStart: Float by Delegates.notNull()
    private var lastValueEnd: Float by Delegates.notNull()

    /**
     * Checks data against the range and may change it. A start handle dragged into the gap past
     * rangeEnd snaps to rangeStart. For example, with range 0..270 and valueEnd 80, a start
     * dragged to 350 becomes 0 and passes, since 80 − 0 ≥ minGap.
     */
    fun isRangeValid(): Boolean {
        // 不是操作两点以外的情况
        if (data.valueStart > data.valueEnd && data.valueStart > data.rangeEnd) {
            // 不让结束点在开始点的前面
            if (lastValueStart > data.valueStart)
                return false
            if (data.valueStart < data.valueEnd)
                return false
            data.valueStart = data.rangeStart
        }
        if (data.valueStart > data.valueEnd)
            return false
        if (data.valueStart < data.rangeStart)
            return false
        // For an end handle past rangeEnd, the first half of the gap up to 360 snaps back to
        // rangeEnd and anything further is rejected. With rangeEnd 270 the cut-off is 315, so 300
        // becomes 270 and 330 fails.
        if (data.valueEnd > data.rangeEnd && data.valueEnd > data.valueStart) {
            // 不让结束点在开始点的前面
            if (lastValueEnd > data.valueEnd)
                return false
            if (data.valueEnd < data.valueStart)
                return false
            // 约束范围
            if (data.valueEnd > data.rangeEnd + (360 - data.rangeEnd) / 2)
                return false
            data.valueEnd = data.rangeEnd
        }
        if (data.valueEnd > data.rangeEnd)
            return false
        // With minGap 10, handles at 60 and 65 fail and handles at 60 and 70 pass.
        if (!(data.valueEnd - data.valueStart >= minGap))
            return false
        return true
    }

    /**
     * Commits valid, possibly clamped, values as the new last good pair, or restores both values
     * from that pair, so a rejected drag leaves the handle where it was last valid.
     */
    fun syncLastValues() {
        if (!isRangeValid()) {
            data.valueStart = lastValueStart
            data.valueEnd = lastValueEnd
        } else {
            lastValueStart = data.valueStart
            lastValueEnd = data.valueEnd
        }
    }

    /**
     * The +0.5 rounds once a caller truncates with toInt, as onMeasure does.
     */
    fun dpToPx(dp: Float): Float {
        val scale = context.resources.displayMetrics.density
        return dp * scale + 0.5f
    }

    fun dpToPx(dp: Int): Float {
        val scale = context.resources.displayMetrics.density
        return dp * scale + 0.5f
    }

    @Suppress("NAME_SHADOWING")
    fun pointOnArc(radius: Float, angle: Double): PointF {
        val point = PointF()
        val radian = Math.toRadians(angle)
        // 第一象限：顺时针，圆正上方为0°
        if (angle < 90) {
            point.x = (center.x + radius * sin(radian)).toFloat()
            point.y = (center.y - radius * cos(radian)).toFloat()
        }
        // 和正右方重合
        else if (angle == 90.0) {
            point.x = center.x + radius
            point.y = center.y
        }
        // 第二象限：顺时针，圆正右方为0°
        else if (angle > 90 && angle < 180) {
            val angle = (180 - angle) * Math.PI / 180
            point.x = (center.x + radius * sin(angle)).toFloat()
            point.y = (center.y + radius * cos(angle)).toFloat()
        }
        // 和正下方重合
        else if (angle == 180.0) {
            point.x = center.x
            point.y = center.y + radius
        } else {
            // 第四象限：顺时针，圆正下方为0°
            val angle = (360 - angle) * Math.PI / 180
            point.x = (center.x - radius * sin(angle)).toFloat()
            point.y = (center.y - radius * cos(angle)).toFloat()
        }
        return point
    }

    /** 转换到canvas绘制角度(canvas默认以三点钟方向为0起始点) */
    fun toCanvasAngle(angle: Float): Float = angle - 90

    fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Double {
        return Math.sqrt(Math.pow((x1 - x2).toDouble(), 2.0) + Math.pow((y1 - y2).toDouble(), 2.0))
    }

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    /**
     * Kotlin runs property initializers before this body, so the Paint fields and data already
     * exist here.
     */
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        // 虚线
        dashedPaint.isAntiAlias = true
        dashedPaint.style = Paint.Style.STROKE
        dashedPaint.color = Color.parseColor("#FF00B405")
        dashedPaint.strokeWidth = dpToPx(0.5f)
        val intervals = floatArrayOf(8f, 8f)
        val phase = 1f
        dashedPaint.pathEffect = DashPathEffect(intervals, phase)
        needlePaint.isAntiAlias = true
        needlePaint.strokeJoin = Paint.Join.ROUND
        needlePaint.style = Paint.Style.FILL
        needlePaint.strokeWidth = dpToPx(0.5f)
        needlePaint.color = Color.parseColor("#00B405")
        sectorPaint.isAntiAlias = true
        sectorPaint.style = Paint.Style.FILL
        sectorPaint.color = Color.parseColor("#2600B405")
        startHandlePaint.isAntiAlias = true
        startHandlePaint.style = Paint.Style.STROKE
        startHandlePaint.color = Color.parseColor("#FF0182FF")
        startHandlePaint.strokeWidth = dpToPx(2)
        endHandlePaint.isAntiAlias = true
        endHandlePaint.style = Paint.Style.STROKE
        endHandlePaint.color = Color.parseColor("#FFF5A40C")
        endHandlePaint.strokeWidth = dpToPx(2)
        handleFillPaint.isAntiAlias = true
        handleFillPaint.style = Paint.Style.FILL
        handleFillPaint.color = Color.parseColor("#FFFFFF")
        arcPaint.isAntiAlias = true
        arcPaint.style = Paint.Style.FILL
        arcPaint.color = Color.parseColor("#FFFFFF")
        arcPaint.alpha = (0.5f * 255).toInt()
        touchSlop = 16
        minGap = 10
        handleRadius = 6f
        center = PointF()
        startHandle = PointF()
        endHandle = PointF()
        canvasRadius = 78
        sectorRadius = 65f
        // Only the range, flip, rotation and the two radii come from XML, so valueStart and
        // valueEnd keep their SectorData defaults. data is changed in place, not through its
        // setter, so the handles are first placed in onMeasure.
        val array = context.obtainStyledAttributes(attrs, R.styleable.SectorThumbBoardView)
        data.run {
            rangeStart = array.getFloat(R.styleable.SectorThumbBoardView_rangeStart, rangeStart)
            rangeEnd = array.getFloat(R.styleable.SectorThumbBoardView_rangeEnd, rangeEnd)
            flip = array.getBoolean(R.styleable.SectorThumbBoardView_flip, flip)
            rotation = array.getFloat(R.styleable.SectorThumbBoardView_rotation, rotation)
        }
        canvasRadius = array.getInteger(R.styleable.SectorThumbBoardView_canvasRadius, canvasRadius)
        sectorRadius = array.getFloat(R.styleable.SectorThumbBoardView_sectorRadius, sectorRadius)
        padding = (canvasRadius - sectorRadius).toInt()
        val rangeEnd = data.rangeEnd
        array.recycle()
    }

    var dashedPaint = Paint()
    var needlePaint = Paint()
    var sectorPaint = Paint()
    var startHandlePaint = Paint()
    var endHandlePaint = Paint()
    var handleFillPaint = Paint()
    var arcPaint = Paint()

    fun setListener(listener: (view: View, data: SectorData) -> Unit): SectorThumbBoardView {
        this.listener = listener
        return this
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A square of side 2 × sectorRadius dp offset by padding dp; with the defaults it spans
        // 13..143 dp, centred near 78 dp, which matches center.
        var rectF = RectF(
            dpToPx(padding),
            dpToPx(padding),
            dpToPx(padding + sectorRadius * 2),
            dpToPx(padding + sectorRadius * 2)
        )
        // useCenter true draws a filled wedge; the dashed pass below uses false so that only the
        // outer arc is stroked.
        canvas.drawArc(
            rectF,
            toCanvasAngle(data.rangeStart),
            data.rangeEnd - data.rangeStart,
            true,
            arcPaint
        )
        canvas.drawArc(
            rectF,
            toCanvasAngle(data.rangeStart),
            data.rangeEnd - data.rangeStart,
            false,
            dashedPaint
        )
        // Revalidates before the value wedge is drawn, rolling data back if it was given an
        // invalid pair.
        syncLastValues()
        canvas.drawArc(
            rectF,
            toCanvasAngle(data.valueStart),
            data.valueEnd - data.valueStart,
            true,
            sectorPaint
        )
        // The needle is drawn straight up and the canvas is turned clockwise by the bound angle;
        // save/restore keeps the rotation out of later drawing.
        canvas.save()
        canvas.rotate(data.rangeStart, center.x, center.y)
        canvas.drawLine(
            center.x,
            center.y,
            center.x,
            center.y - dpToPx(sectorRadius),
            needlePaint
        )
        canvas.restore()
        canvas.save()
        canvas.rotate(data.rangeEnd, center.x, center.y)
        canvas.drawLine(
            center.x,
            center.y,
            center.x,
            center.y - dpToPx(sectorRadius),
            needlePaint
        )
        canvas.restore()
        // The held handle grows by 5 dp. The white fill has the same radius as the stroke and
        // covers its inner half. The end handle is drawn first, so the start handle sits on top
        // where they overlap.
        val extr = if (endDragging) 5 else 0
        canvas.drawCircle(
            endHandle.x,
            endHandle.y,
            dpToPx(handleRadius + extr),
            endHandlePaint
        )
        canvas.drawCircle(
            endHandle.x,
            endHandle.y,
            dpToPx(handleRadius + extr),
            handleFillPaint
        )
        val extra = if (startDragging) 5 else 0
        canvas.drawCircle(
            startHandle.x,
            startHandle.y,
            dpToPx(handleRadius + extra),
            startHandlePaint
        )
        canvas.drawCircle(
            startHandle.x,
            startHandle.y,
            dpToPx(handleRadius + extra),
            handleFillPaint
        )
        // These are View properties that transform the whole view, so the drawing code above works
        // in unflipped, unrotated coordinates.
        if (data.flip) {
            scaleX = -1f
        } else {
            scaleX = 1f
        }
        rotation = data.rotation
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Start is tested first, so when both handles lie within the slop, the start handle is
        // grabbed.
        val startDist = distance(startHandle.x, startHandle.y, event.x, event.y)
        val endDist = distance(endHandle.x, endHandle.y, event.x, event.y)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (startDist <= dpToPx(touchSlop)) {
                    // Written unchecked; the next syncLastValues, in ACTION_MOVE or onDraw,
                    // validates it.
                    data.valueStart = touchAngle(event.x, event.y)
                    startDragging = true
                    val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    // Waits 100 ms, vibrates 200 ms and does not repeat.
                    vibrator.vibrate(longArrayOf(100, 200), -1)
                } else if (endDist <= dpToPx(touchSlop)) {
                    data.valueEnd = touchAngle(event.x, event.y)
                    endDragging = true
                    val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    vibrator.vibrate(longArrayOf(100, 200), -1)
                } else {
                    // Returning false on ACTION_DOWN means the view receives no further events of
                    // this gesture.
                    return false
                }
            }
            MotionEvent.ACTION_MOVE -> {
                if (startDragging) {
                    // Write, then validate (clamp or roll back), then place the handle from the
                    // value that survived.
                    data.valueStart = touchAngle(event.x, event.y)
                    syncLastValues()
                    startHandle = pointOnArc(dpToPx(sectorRadius), data.valueStart.toDouble())
                    listener?.invoke(this, data)
                }
                if (endDragging) {
                    data.valueEnd = touchAngle(event.x, event.y)
                    syncLastValues()
                    endHandle = pointOnArc(dpToPx(sectorRadius), data.valueEnd.toDouble())
                    listener?.invoke(this, data)
                }
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                startDragging = false
                endDragging = false
                invalidate()
            }
        }
        return true
    }

    /**
     * Ignores the sizes in the specs and reports a square of 2 × canvasRadius dp; with the
     * defaults at density 2 that is 312.5, truncated to 312 px.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setPadding(padding, padding, padding, padding)
        val size = dpToPx(canvasRadius * 2).toInt()
        setMeasuredDimension(size, size)
        center.x = measuredWidth / 2f
        center.y = measuredHeight / 2f
        // Invalid initial angles fail here instead of rolling back, since no last good pair exists
        // yet.
        if (!isRangeValid()) {
            throw RuntimeException("角度输错了")
        }
        // First assignment of the rollback pair, which onDraw and dragging read afterwards.
        lastValueStart = data.valueStart
        lastValueEnd = data.valueEnd
        startHandle = pointOnArc(dpToPx(sectorRadius), data.valueStart.toDouble())
        endHandle = pointOnArc(dpToPx(sectorRadius), data.valueEnd.toDouble())
    }
}
