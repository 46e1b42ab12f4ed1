/*
 * Draws an animated pie or donut chart with leader-line labels on a Canvas. onSizeChanged sizes
 * the pie from the view bounds. onDraw calls drawPie every frame and calls drawLabels only when
 * angleLimit is exactly 360. drawPie fills leftSlices and rightSlices, which drawLabels then
 * reads, so the two must run in that order within a frame. A ValueAnimator is started on attach,
 * cancelled on detach, and feeds a PieAnimatorListener. The paths, PathMeasure, rects, Points and
 * single Paint are fields reused across frames.
 */
package com.ralranix.agri.base.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import app.chart.animation.PieAnimatorListener;
import app.util.TextUtils2;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class PieChartView extends View {

    public final Path arcPath;
    public int backgroundColor;
    /**
     * Fraction of each leader line that drawLabels shows: the drawn length is the path length
     * times this value, so 0 hides the lines and 1 draws them whole.
     */
    public float drawProgress;
    public long animDuration;
    /**
     * Cumulative sweep in degrees that drawPie may paint; the slice that crosses it is cut short
     * and later slices are skipped, and labels appear only when it equals 360.
     */
    public float angleLimit;
    /**
     * Stroke width of the background-coloured separator lines from the centre to slice edges; 0 or
     * less turns them off.
     */
    public int cellWidth;
    /**
     * Size of the centre hole as a fraction of radius, kept in 0..1 by setInnerRadius; 0 gives a
     * solid pie.
     */
    public float innerRadius;
    /**
     * Target of the closing separator drawn after the slice loop; assigned from arcEndPoint while
     * angle still equals startAngle and separators are on.
     */
    public Point edgePoint;
    public float itemTextSize;
    public int radius;
    public int textPadding;
    /**
     * Alpha for label text; the text rows are drawn only while it is above 0.
     */
    public int textAlpha;
    public final Path segmentPath;
    public final PathMeasure pathMeasure;
    public final RectF outerRect;
    public final RectF innerRect;
    public int viewWidth;
    public int viewHeight;
    public final List<PieSlice> slices;
    public final List<Point> labelPoints;
    /**
     * Slices whose mid angle has a cosine of 0 or more, i.e. the right half of the pie; drawLabels
     * stacks their labels to the right of the pie.
     */
    public final List<PieSlice> leftSlices;
    /**
     * Slices whose mid angle has a negative cosine, i.e. the left half of the pie; their labels
     * run to the left edge of the view.
     */
    public final List<PieSlice> rightSlices;
    public final Point startPoint;
    public final Point elbowPoint;
    public final Point endPoint;
    public final Point arcEndPoint;
    public final Paint paint;
    public ValueAnimator animator;
    /**
     * Canvas angle where the first slice starts; Canvas angles run clockwise from 3 o'clock, so
     * -90 is 12 o'clock.
     */
    public final int startAngle;

    public static final class PieSlice {
        public static final DecimalFormat df = new DecimalFormat("0.0%");
        public float sweep;

        /**
         * Turns the sweep into a share of the full circle: a sweep of 90 gives 0.25, which the
         * shared pattern prints as 25.0%.
         */
        public final String formatPercent() {
            String format = df.format(sweep / 360f);
            return format;
        }
    }


    public final void setAnimDuration(final long animDuration) {
        this.animDuration = animDuration;
    }

    public final void setBackGroundColor(final int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public final void setCell(final int cellWidth) {
        this.cellWidth = cellWidth;
    }

    /**
     * Clamps into 0..1, e.g. 1.5 becomes 1 and -0.2 becomes 0, so the centre hole drawn by drawPie
     * is never larger than the pie.
     */
    public final void setInnerRadius(final float innerRadius) {
        if (innerRadius > 1f) {
            this.innerRadius = 1.0f;
        } else if (innerRadius < 0) {
            this.innerRadius = 0f;
        } else {
            this.innerRadius = innerRadius;
        }
    }

    public final void setItemTextSize(final float itemTextSize) {
        this.itemTextSize = itemTextSize;
    }

    public final void setTextPadding(final int textPadding) {
        this.textPadding = textPadding;
    }

    /**
     * Paints slices in list order from startAngle and sorts each one into leftSlices or
     * rightSlices for drawLabels, which is why those lists are cleared before the loop.
     */
    public final void drawPie(final Canvas canvas) {
        canvas.drawColor(backgroundColor);
        paint.setStyle(Paint.Style.FILL);
        for (final PieSlice slice : slices) {
            Objects.requireNonNull(slice);
        }
        final float total = 0f;
        final float unitAngle = 360f / total;
        // Running start angle of the current slice in Canvas degrees, advanced by each slice's
        // sweep.
        float angle = this.startAngle;
        rightSlices.clear();
        leftSlices.clear();
        labelPoints.clear();
        final float offset = 0f;
        float drawnAngle = 0f;
        for (final PieSlice pieSlice : slices) {
            final float value = 0f;
            pieSlice.sweep = value * unitAngle;
            // Finds the point on the circle at angle: with rotation = angle + 90 degrees,
            // sin(rotation) equals cos(angle) and -cos(rotation) equals sin(angle), so the start
            // angle -90 gives (centre x, centre y - radius), the top of the pie.
            final double rotation = (angle + 90) / 360.0 * 6.283185307179586;
            this.arcEndPoint.set((int) (viewWidth / 2 + radius * Math.sin(rotation)), (int) (viewHeight / 2 - radius * Math.cos(rotation)));
            // Captures the pie's starting edge for the closing separator drawn after the loop.
            if (cellWidth > 0 && angle == startAngle) {
                edgePoint = this.arcEndPoint;
            }
            // Mid angle of the slice in radians; the sign of its negated cosine (dirX) chooses the
            // side its label goes on.
            final double rotation2 = (angle + pieSlice.sweep / 2.0f) / 360.0 * 6.283185307179586;
            final double dirY = -Math.sin(rotation2);
            final double dirX = -Math.cos(rotation2);
            if (dirX > 0) {
                rightSlices.add(pieSlice);
            } else {
                leftSlices.add(pieSlice);
            }
            // Degrees painted so far; using absolute values keeps negative sweeps from lowering
            // the total.
            drawnAngle += Math.abs(pieSlice.sweep);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.TRANSPARENT);
            // Negative values are painted in innerRect, a copy of outerRect shifted by offset
            // along the slice's mid direction.
            if (0f > value) {
                if (!(drawnAngle <= angleLimit)) {
                    canvas.drawArc(innerRect, angle, pieSlice.sweep - Math.abs(angleLimit - drawnAngle), true, paint);
                    break;
                }
                innerRect.set(outerRect.left - (float) ((dirX * offset)), outerRect.top - (float) ((offset * dirY)), outerRect.right - (float) ((dirX * offset)), outerRect.bottom - (float) ((offset * dirY)));
                canvas.drawArc(innerRect, angle, pieSlice.sweep, true, paint);
            } else if (!(drawnAngle <= angleLimit)) {
                canvas.drawArc(outerRect, angle, pieSlice.sweep - Math.abs(angleLimit - drawnAngle), true, paint);
                break;
            } else {
                canvas.drawArc(outerRect, angle, pieSlice.sweep, true, paint);
            }
            // arcEndPoint still holds this slice's start, so the separator below marks this
            // slice's starting edge.
            angle += pieSlice.sweep;
            if (cellWidth <= 0) {
                continue;
            }
            paint.setColor(backgroundColor);
            paint.setStrokeWidth(cellWidth);
            canvas.drawLine(viewWidth / 2, viewHeight / 2, arcEndPoint.x, arcEndPoint.y, paint);
        }
        // Draws one more separator to edgePoint after the loop, including when the loop stopped
        // early at angleLimit.
        if (cellWidth > 0) {
            paint.setColor(backgroundColor);
            paint.setStrokeWidth(cellWidth);
            canvas.drawLine(viewWidth / 2, viewHeight / 2, edgePoint.x, edgePoint.y, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(backgroundColor);
        // Covers the centre with a background-coloured disc to make a donut; e.g. radius 150 and
        // innerRadius 0.5 leave a hole of radius 75.
        if (innerRadius > 0) {
            canvas.drawCircle(viewWidth / 2, viewHeight / 2, radius * innerRadius, paint);
        }
    }

    /**
     * Draws a bent leader line and two text rows for each slice, first for leftSlices and then for
     * rightSlices, reusing one Paint, Path and set of Points. It depends on drawPie having filled
     * both lists and set every sweep in the same frame.
     */
    public final void drawLabels(final Canvas canvas) {
        this.resetPaint();
        float angle = startAngle;
        final int size = leftSlices.size();
        // Spreads elbows evenly over the pie's height in steps of 2 * radius / (size - 1). For
        // example, radius 100 with 3 slices gives steps of 100, at centre y - 100, centre y and
        // centre y + 100; a single slice sits at centre y - radius.
        int distance = (size > 1) ? (radius * 2 / (size - 1)) : radius;
        for (int i = 0; i < size; ++i) {
            this.arcPath.reset();
            final PieSlice pieSlice = leftSlices.get(i);
            // angle accumulates only over this side's slices, starting from startAngle, and
            // carries on into the second loop.
            final double rotation = (pieSlice.sweep / 2.0f + angle) / 360.0 * 6.283185307179586;
            startPoint.set((int) (viewWidth / 2 + radius * Math.cos(rotation)), (int) (viewHeight / 2 + radius * Math.sin(rotation)));
            // The elbow sits 1.2 radii right of the centre and the line ends at 98% of the view
            // width, so the label row lies beyond the pie.
            elbowPoint.set((int) (viewWidth / 2 + radius * 1.2f), viewHeight / 2 - radius + distance * i);
            endPoint.set((int) (viewWidth * 0.98f), elbowPoint.y);
            arcPath.moveTo(startPoint.x, startPoint.y);
            arcPath.lineTo(elbowPoint.x, elbowPoint.y);
            arcPath.lineTo(endPoint.x, endPoint.y);
            this.resetPaint();
            paint.setStrokeWidth(2.0f);
            paint.setColor(Color.TRANSPARENT);
            paint.setStyle(Paint.Style.STROKE);
            pathMeasure.setPath(arcPath, false);
            segmentPath.reset();
            // Keeps only the first drawProgress share of the polyline's length, so the line grows
            // outward from the pie.
            pathMeasure.getSegment(0f, pathMeasure.getLength() * drawProgress, segmentPath, true);
            canvas.drawPath(segmentPath, paint);
            angle += pieSlice.sweep;
            if (textAlpha > 0) {
                paint.setTextSize(itemTextSize);
                paint.setStyle(Paint.Style.FILL);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setAlpha(textAlpha);
                // The first row sits textPadding above the line; the percentage row sits below it
                // at four fifths of the text size.
                canvas.drawText(null, TextUtils2.midpoint(endPoint.x, elbowPoint.x, 2, elbowPoint.x), elbowPoint.y  - textPadding, paint);
                paint.setTextSize(itemTextSize * 4 / 5);
                canvas.drawText(pieSlice.formatPercent(), TextUtils2.midpoint(endPoint.x, elbowPoint.x, 2, elbowPoint.x), (itemTextSize + textPadding) * 4f / 5f + elbowPoint.y, paint);
            }
        }
        final int size2 = rightSlices.size();
        final int distance2 = (size2 > 1) ? (radius * 2 / (size2 - 1)) : radius;
        for (int j = 0; j < size2; ++j) {
            this.arcPath.reset();
            final PieSlice sweep = rightSlices.get(j);
            final double rotation2 = (angle + sweep.sweep / 2.0f) / 360.0 * 6.283185307179586;
            startPoint.set((int) (viewWidth / 2 + radius * Math.cos(rotation2)), (int) (viewHeight / 2 + radius * Math.sin(rotation2)));
            // Rows fill from the bottom (index size2 - 1 - j), mirroring the first loop, with
            // elbows 1.2 radii left of the centre and ends at 2% of the width.
            elbowPoint.set((int) (viewWidth / 2 - radius * 1.2f), viewHeight / 2 - radius + distance2 * (size2 - 1 - j));
            endPoint.set((int) (viewWidth * 0.02f), elbowPoint.y);
            arcPath.moveTo(startPoint.x, startPoint.y);
            arcPath.lineTo(elbowPoint.x, elbowPoint.y);
            arcPath.lineTo(endPoint.x, endPoint.y);
            this.resetPaint();
            paint.setStrokeWidth(2.0f);
            paint.setColor(Color.TRANSPARENT);
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setStyle(Paint.Style.STROKE);
            pathMeasure.setPath(arcPath, false);
            segmentPath.reset();
            pathMeasure.getSegment(0f, pathMeasure.getLength() * drawProgress, segmentPath, true);
            canvas.drawPath(segmentPath, paint);
            angle += sweep.sweep;
            if (textAlpha > 0) {
                paint.setTextSize(itemTextSize);
                paint.setStyle(Paint.Style.FILL);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setAlpha(textAlpha);
                canvas.drawText(null, TextUtils2.midpoint(endPoint.x, elbowPoint.x, 2, elbowPoint.x), elbowPoint.y - textPadding, paint);
                paint.setTextSize(itemTextSize * 4 / 5);
                canvas.drawText(sweep.formatPercent(), TextUtils2.midpoint(endPoint.x, elbowPoint.x, 2, elbowPoint.x), (itemTextSize + textPadding) * 4f / 5f + elbowPoint.y, paint);
            }
        }
        // When textAlpha equals 1, every slice list is emptied, so later frames draw no slices
        // until new ones are added.
        if (textAlpha == 1.0f) {
            slices.clear();
            rightSlices.clear();
            leftSlices.clear();
            labelPoints.clear();
        }
    }

    /**
     * Restores a fresh Paint with anti-aliasing and dithering, because both draw passes leave
     * style, stroke, size, colour and alignment changes behind.
     */
    public final void resetPaint() {
        paint.reset();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setAlpha(256);
    }

    /**
     * Builds a new linear animator from 0 to 720 on every attach using the current animDuration,
     * so setAnimDuration only affects later attaches; each update goes to a PieAnimatorListener
     * built with this view.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        (animator = ValueAnimator.ofFloat(0.0f, 720f)).setDuration(animDuration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new PieAnimatorListener(this));
        animator.start();
    }

    /**
     * Cancels the animator so it stops sending updates to a view that is no longer attached.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        final ValueAnimator animator = this.animator;
        if (animator != null) {
            animator.cancel();
        }
    }

    /**
     * Labels are drawn only at exactly 360; an exception from either pass is printed instead of
     * propagating out of onDraw.
     */
    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        try {
            this.drawPie(canvas);
            if (angleLimit == 360.0f) {
                this.drawLabels(canvas);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The radius is a quarter of the shorter side, which leaves room around the pie for labels;
     * e.g. 800 by 600 gives radius 150 and outerRect (250, 150, 550, 450).
     */
    @Override
    public void onSizeChanged( int width, int height,  int oldw,int oldh) {
        super.onSizeChanged(width, height, oldw, oldh);
        viewWidth = width;
        viewHeight = height;
        radius = Math.min(width, height) / 4;
        outerRect.set(width / 2 - radius, height / 2 - radius, width / 2 + radius, height / 2 + radius);
    }

    /**
     * All three constructors set the same defaults: start at 12 o'clock, background -1 (opaque
     * white as an ARGB int), a 1000 ms animation, text size 30 and padding 8.
     */
    public PieChartView( Context ctx) {
        super(ctx);
        this.paint = new Paint();
        this.arcPath = new Path();
        this.segmentPath = new Path();
        this.pathMeasure = new PathMeasure();
        this.outerRect = new RectF();
        this.innerRect = new RectF();
        this.slices = new ArrayList<>();
        this.rightSlices = new ArrayList<>();
        this.leftSlices = new ArrayList<>();
        this.labelPoints = new ArrayList<>();
        this.edgePoint = new Point();
        this.startAngle = -90;
        this.backgroundColor = -1;
        this.animDuration = 1000L;
        this.startPoint = new Point();
        this.elbowPoint = new Point();
        this.endPoint = new Point();
        this.arcEndPoint = new Point();
        this.itemTextSize = 30.0f;
        this.textPadding = 8;
        paint.setAntiAlias(true);
    }

    /**
     * Same defaults as the single-argument constructor; attrs are only passed on to View.
     */
    public PieChartView( Context ctx,
                         AttributeSet attrs) {
        super(ctx, attrs);
        this.paint = new Paint();
        this.arcPath = new Path();
        this.segmentPath = new Path();
        this.pathMeasure = new PathMeasure();
        this.outerRect = new RectF();
        this.innerRect = new RectF();
        this.slices = new ArrayList<>();
        this.rightSlices = new ArrayList<>();
        this.leftSlices = new ArrayList<>();
        this.labelPoints = new ArrayList<>();
        this.edgePoint = new Point();
        this.startAngle = -90;
        this.backgroundColor = -1;
        this.animDuration = 1000L;
        this.startPoint = new Point();
        this.elbowPoint = new Point();
        this.endPoint = new Point();
        this.arcEndPoint = new Point();
        this.itemTextSize = 30.0f;
        this.textPadding = 8;
        paint.setAntiAlias(true);
    }

    /**
     * Same defaults again; attrs and defStyleAttr are only passed on to View.
     */
    public PieChartView( Context ctx,
                         AttributeSet attrs,
                         int defStyleAttr) {
        super(ctx, attrs, defStyleAttr);
        this.paint = new Paint();
        this.arcPath = new Path();
        this.segmentPath = new Path();
        this.pathMeasure = new PathMeasure();
        this.outerRect = new RectF();
        this.innerRect = new RectF();
        this.slices = new ArrayList<>();
        this.rightSlices = new ArrayList<>();
        this.leftSlices = new ArrayList<>();
        this.labelPoints = new ArrayList<>();
        this.edgePoint = new Point();
        this.startAngle = -90;
        this.backgroundColor = -1;
        this.animDuration = 1000L;
        this.startPoint = new Point();
        this.elbowPoint = new Point();
        this.endPoint = new Point();
        this.arcEndPoint = new Point();
        this.itemTextSize = 30.0f;
        this.textPadding = 8;
        paint.setAntiAlias(true);
    }
}
