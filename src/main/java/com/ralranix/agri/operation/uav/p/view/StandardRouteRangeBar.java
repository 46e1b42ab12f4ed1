/*
 * Draws a horizontal bar of equal cells for a window of indexed items, and lets the user pick a
 * start and an end index by dragging two thumbs or shift the window by dragging the track. setData
 * fills a sparse array whose size bounds both range ends, and setVisibleRange picks which absolute
 * indices are shown. onLayout computes the track rectangle, and getSegmentRect divides it into
 * cells. onDraw recomputes the cell width from that rectangle and the visible count, and
 * onTouchEvent reuses that width to map a touch x to a cell. Range edits go to
 * OnRangeChangedListener, while track drags only report a proposed window to OnTrackDragListener.
 */
package com.ralranix.agri.operation.uav.p.view;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import app.uav.maskview.StateSource;

import app.geo.coordinates.toast.ToastUtil;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Cell indices passed to the drawing and hit-test helpers are relative to visibleStart.
 * rangeStart, rangeEnd, dataItems keys and the values sent to listeners are absolute indices.
 */
public final class StandardRouteRangeBar extends View {
    public static final String TAG = StandardRouteRangeBar.class.getSimpleName();

    public Drawable thumbDrawableStart;
    public Drawable thumbDrawableEnd;
    /**
     * Set in onLayout: inset by trackInsetStart and trackInsetEnd horizontally, and by half a
     * thumb plus padding vertically. It is empty until the first layout.
     */
    public final RectF trackRect;
    /**
     * Written only by onDraw as track width divided by visibleCount. Touch handling reads the
     * value from the last draw.
     */
    public float itemWidth;
    public final int trackInsetStart;
    public final int trackInsetEnd;
    /**
     * Reused by every drawThumb call so drawing allocates no Rect.
     */
    public final Rect scratchRect;
    /**
     * Shared output of getSegmentRect. Each caller must copy the coordinates it needs before the
     * next getSegmentRect call overwrites them.
     */
    public final RectF scratchRectF;
    public int thumbWidth;
    /**
     * Width of the touch zone around a thumb, recomputed in onLayout as 1.5 times thumbWidth with
     * a floor of 30.
     */
    public int thumbTouchWidth;
    /**
     * When false, cell 0 sits at the right edge of the track and higher cells move leftward.
     */
    public boolean leftToRight;
    public int trackColor;
    public int trackColorDone;
    public int thumbColorStart;
    public int thumbColorEnd;

    public int visibleStart;
    public int visibleEnd;
    /**
     * Cached as visibleEnd - visibleStart + 1. onDraw skips all drawing when it is zero or
     * negative.
     */
    public int visibleCount;
    public Paint fillPaint;
    public Paint strokePaint;
    public Paint textPaint;
    public int trackColorDivider;
    public final int tickStrokeWidth;
    public int trackDividerWidth;
    public int textColor;
    /**
     * While set, ACTION_DOWN never grabs the start thumb, and the touch falls through to the end
     * thumb test or to track dragging.
     */
    public boolean lockRangeStart;
    public boolean lockRangeEnd;
    /**
     * Keyed 0..n-1 by setData. Its size is the upper bound for both range ends, and onDraw looks
     * cells up by absolute index.
     */
    public final SparseArray<StateSource> dataItems;
    /**
     * Absolute index of the first range end, kept within 0..dataItems.size()-1 by setRangeStart.
     */
    private int rangeStart;
    private int rangeEnd;
    /**
     * Recomputed by both range setters as rangeStart > rangeEnd. onDraw uses it to decide which
     * end gives the left edge of the overlay.
     */
    public boolean rangeInverted;

    public interface OnRangeChangedListener {
        /**
         * Called from both range setters when a value changes, and again on every thumb
         * ACTION_MOVE, so one move can deliver two calls with the same values.
         */
        void onRangeChanged(StandardRouteRangeBar barRect, int start, int end);
        /**
         * Called on every ACTION_UP, whatever touchMode was, after a final track-drag report if
         * one applies.
         */
        void onRangeChangeEnd(StandardRouteRangeBar barRect);
    }
    public StandardRouteRangeBar.OnRangeChangedListener rangeListener;

    public final void setOnRangeChangedListener(StandardRouteRangeBar.OnRangeChangedListener onRangeChangedListener) {
        Intrinsics.checkNotNullParameter(onRangeChangedListener, "onRangeChangedListener");
        this.rangeListener = onRangeChangedListener;
    }

    public interface OnTrackDragListener{
        /**
         * Receives a proposed absolute window of visibleCount cells. The bar's own window changes
         * only when setVisibleRange is called.
         */
        void onTrackDrag(int start, int end);
    }

    public OnTrackDragListener trackDragListener;

    public final void setOnTrackDragListener(OnTrackDragListener onTrackDragListener) {
        Intrinsics.checkNotNullParameter(onTrackDragListener, "onTrackDragListener");
        this.trackDragListener = onTrackDragListener;
    }

    // 0: idle, 1: dragging start thumb, 2: dragging end thumb, 3: dragging the track
    public int touchMode;
    /**
     * X of the ACTION_DOWN that started the gesture. handleTrackDrag measures the drag distance
     * from it.
     */
    public int touchDownX;
    /**
     * visibleStart captured at ACTION_DOWN for a track drag, and reset to -1 on ACTION_UP.
     */
    public int dragAnchor;

    private final int getVisualHead() {
        // Clamps the selection start to the first visible cell when it begins before the window,
        // and to the last when it begins past it, giving a position counted from visibleStart.
        return Math.max(0, Math.min(this.rangeStart, this.visibleEnd) - this.visibleStart);
    }

    private final int getVisualRear() {
        // Clamps the selection end to the last visible cell when it runs past the window, and to
        // the first when it ends before it. Example: window 5..14 with rangeEnd 20 gives 9.
        return Math.max(0, Math.min(this.rangeEnd, this.visibleEnd) - this.visibleStart);
    }

    /**
     * Skips the draw when no drawable is set. The thumb is a square of thumbWidth whose index is
     * relative to the window.
     */
    public final void drawThumb(Canvas canvas, int index, Drawable drawable, int offsetY) {
        if (drawable == null) {
            return;
        }

        // Centres the square horizontally on the cell's centre.
        int halfWidth = this.thumbWidth / 2;
        float centerX = this.getSegmentRect(index, this.scratchRectF).centerX();
        int left = (int)(centerX - (float)halfWidth);
        // Centres the square vertically on the track's bottom edge, shifted by offsetY. Example:
        // bottom 150, thumbWidth 50, offset 0 gives top 125 and bottom 175.
        int top = (int)(this.trackRect.bottom - (float)halfWidth + (float)offsetY);
        this.scratchRect.set(left, top, this.thumbWidth + left, this.thumbWidth + top);
        // Copies the view's pressed or enabled state so a stateful drawable shows the matching
        // look.
        drawable.setState(this.getDrawableState());
        drawable.setBounds(this.scratchRect);
        drawable.draw(canvas);
    }

    /**
     * Draws the label centred above the cell, then a vertical tick spanning the cell's height at
     * its centre shifted by offsetX.
     */
    public final void drawThumbLabel(Canvas canvas, int index, int color, int offsetX, String label) {
        RectF segment = this.getSegmentRect(index, this.scratchRectF);
        Paint paint;
        if (label != null) {
            paint = this.textPaint;
            Intrinsics.checkNotNull(paint);
            float textWidth = paint.measureText(label);
            // Subtracts half the measured width so the text is centred on the cell.
            float textX = segment.centerX() - textWidth / (float)2;
            // The baseline sits 4 px above the track top, so the text stands fully above the
            // track.
            float textY = segment.top - (float)4;
            paint = this.textPaint;
            Intrinsics.checkNotNull(paint);
            canvas.drawText(label, textX, textY, paint);
        }

        paint = this.strokePaint;
        Intrinsics.checkNotNull(paint);
        paint.setStrokeWidth((float)this.tickStrokeWidth);
        paint = this.strokePaint;
        Intrinsics.checkNotNull(paint);
        paint.setColor(color);
        float centerX = segment.centerX();
        float offset = (float)offsetX;
        float top = segment.top;
        // Both ends of the line share the same x, so the tick is vertical. offsetX of -4 or +4
        // keeps two ticks on the same cell apart.
        float endX = segment.centerX() + offset;
        float bottom = segment.bottom;
        paint = this.strokePaint;
        Intrinsics.checkNotNull(paint);
        canvas.drawLine(centerX + offset, top, endX, bottom, paint);
    }

    /**
     * Fills out when given, or allocates a new RectF when out is null, and returns the one used.
     * Every cell spans the full track height.
     */
    public final RectF getSegmentRect(int index, RectF out) {
        float left;
        float top;
        float right;
        float bottom;
        if (this.leftToRight) {
            left = this.trackRect.left + (float)index * this.itemWidth;
            top = this.trackRect.top;
            right = left + this.itemWidth;
            bottom = this.trackRect.bottom;
        } else {
            // In right-to-left order, cell i ends i widths from the right edge. Example: track
            // 30..330, itemWidth 30, index 0 gives left 300 and right 330.
            left = this.trackRect.right - (float)(index + 1) * this.itemWidth;
            top = this.trackRect.top;
            right = left + this.itemWidth;
            bottom = this.trackRect.bottom;
        }
        // Callers in this class pass scratchRectF, so the result is only valid until the next
        // call.
        if (out == null) {
            return new RectF(left, top, right, bottom);
        } else {
            out.set(left, top, right, bottom);
            return out;
        }
    }

    /**
     * The hit zone is width pixels centred on the cell, clamped horizontally to the track.
     * Vertically it spans the padded view height, moved by topOffset at the top and bottomOffset
     * at the bottom.
     */
    public final boolean hitTestSegment(int x, int y, int index, float width, float topOffset, float bottomOffset, boolean checkVertical) {
        RectF hitRect = this.getSegmentRect(index, this.scratchRectF);
        // With width equal to itemWidth this gives exactly the cell's own left and right edges.
        float left = hitRect.centerX() - width / (float)2;
        float right = left + width;
        float top = (float)this.getPaddingTop() + topOffset;
        float bottom = (float)this.getHeight() - (float)this.getPaddingBottom() + bottomOffset;
        float clampedLeft = left;
        // Clamping keeps touch zones of the first and last cells from reaching past the track
        // ends.
        if (left < this.trackRect.left) {
            clampedLeft = this.trackRect.left;
        }

        float clampedRight = right;
        if (right > this.trackRect.right) {
            clampedRight = this.trackRect.right;
        }

        hitRect.set(clampedLeft, top, clampedRight, bottom);
        boolean hit;
        // With checkVertical false only x matters. Both edges are inclusive, so a boundary pixel
        // matches the lower index when cells are scanned in ascending order.
        if (checkVertical) {
            hit = hitRect.contains(x, y);
        } else {
            float pointX = (float)x;
            hit = pointX >= hitRect.left && pointX <= hitRect.right;
        }

        return hit;
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        if (this.thumbDrawableStart != null) {
            Drawable start = this.thumbDrawableStart;
            Intrinsics.checkNotNull(start);
            start.setState(this.getDrawableState());
        }

        if (this.thumbDrawableEnd != null) {
            Drawable end = this.thumbDrawableEnd;
            Intrinsics.checkNotNull(end);
            end.setState(this.getDrawableState());
        }
    }

    /**
     * Inclusive test of an absolute index against the visible window.
     */
    public final boolean isInRange(int index) {
        return index >= this.visibleStart && index <= this.visibleEnd;
    }

    /**
     * Returns the spec size for an exact spec, at most 100 for an upper-bound spec, and 100
     * otherwise. Example: AT_MOST 300 gives 100, and AT_MOST 60 gives 60.
     */
    public final int resolveSize(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        int result;
        // This value is MeasureSpec.EXACTLY, so the parent's size is used as given.
        if (mode == 1073741824) {
            result = size;
        } else if (mode == Integer.MIN_VALUE) {
            result = Math.min(100, size);
        } else {
            // Reached for MeasureSpec.UNSPECIFIED.
            result = 100;
        }

        return result;
    }

    /**
     * Turns the horizontal drag since ACTION_DOWN into a whole-cell shift of the anchored window
     * start. The result is reported, not applied.
     */
    public final boolean handleTrackDrag(MotionEvent event) {
        int x = (int)event.getX();
        // Dragging right lowers the start. Example: anchor 10, down at 200, now at 140, itemWidth
        // 20 gives 10 - (-60 / 20) = 13. The int cast truncates toward zero, so partial cells are
        // dropped.
        int start = (int)((float)this.dragAnchor - (float)(x - this.touchDownX) / this.itemWidth);
        // Keeps the proposed window the same length as the current one.
        int end = start + this.visibleCount - 1;
        if (this.trackDragListener != null) {
            StandardRouteRangeBar.OnTrackDragListener listener = this.trackDragListener;
            Intrinsics.checkNotNull(listener);
            listener.onTrackDrag(start, end);
        }

        // Redraws even though no field of the bar changed here.
        this.invalidate();
        return true;
    }

    public final int getRangeEnd() {
        return this.rangeEnd;
    }

    public final int getRangeStart() {
        return this.rangeStart;
    }

    public final int getTextColor() {
        return this.textColor;
    }

    public final int getThumbColorEnd() {
        return this.thumbColorEnd;
    }

    public final int getThumbColorStart() {
        return this.thumbColorStart;
    }

    public final Drawable getThumbDrawableEnd() {
        return this.thumbDrawableEnd;
    }

    public final Drawable getThumbDrawableStart() {
        return this.thumbDrawableStart;
    }

    public final int getTrackColor() {
        return this.trackColor;
    }

    public final int getTrackColorDivider() {
        return this.trackColorDivider;
    }

    public final int getTrackColorDone() {
        return this.trackColorDone;
    }

    public final int getTrackDividerWidth() {
        return this.trackDividerWidth;
    }

    /**
     * Sets the absolute window of cells to show and triggers a redraw.
     */
    public final void setVisibleRange(int start, int end) {
        this.visibleStart = start;
        this.visibleEnd = end;
        // Example: start 5, end 14 gives 10 cells. end < start gives zero or fewer, which makes
        // onDraw draw nothing.
        this.visibleCount = end - start + 1;
        this.invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        int count = this.visibleCount;
        // Returning here also leaves itemWidth at its previous value.
        if (count <= 0) {
            return;
        }

        RectF track = this.trackRect;
        float trackWidth = track.width();
        // Example: track width 300 with 10 visible cells gives 30 per cell. Touch mapping depends
        // on this value.
        this.itemWidth = trackWidth / (float)count;
        Paint paint = this.fillPaint;
        Intrinsics.checkNotNull(paint);
        paint.setColor(this.trackColor);
        paint = this.fillPaint;
        Intrinsics.checkNotNull(paint);
        // Paints the whole track in the base colour first. Per-cell state colours and dividers are
        // drawn over it.
        canvas.drawRect(this.trackRect, paint);
        int first = this.visibleStart;
        int last = this.visibleEnd;
        RectF bounds;
        if (first <= last) {
            int index = first;
            while (true) {
                // Cells are looked up by absolute index in dataItems but positioned by their index
                // within the window.
                RectF segment = this.getSegmentRect(index - this.visibleStart, this.scratchRectF);
                if (this.dataItems.size() > 0) {
                    // A negative keyIndex means no item at this index, and the cell keeps the base
                    // colour.
                    int keyIndex = this.dataItems.indexOfKey(index);
                    // state bit 2 marks a finished segment
                    if (keyIndex >= 0 && (this.dataItems.get(index).getState() & 2) == 2) {
                        paint = this.fillPaint;
                        Intrinsics.checkNotNull(paint);
                        paint.setColor(this.trackColorDone);
                        paint = this.fillPaint;
                        Intrinsics.checkNotNull(paint);
                        canvas.drawRect(segment, paint);
                    }

                    // state bit 4 is painted red
                    if (keyIndex >= 0 && (this.dataItems.get(index).getState() & 4) == 4) {
                        // Drawn after the finished-state fill, so a cell with both bits shows only
                        // this colour.
                        paint = this.fillPaint;
                        Intrinsics.checkNotNull(paint);
                        paint.setColor(Color.RED);
                        paint = this.fillPaint;
                        Intrinsics.checkNotNull(paint);
                        canvas.drawRect(segment, paint);
                    }
                }

                // The stroke settings are reapplied on each cell because drawThumbLabel changes
                // the same paint's width and colour.
                paint = this.strokePaint;
                Intrinsics.checkNotNull(paint);
                paint.setStrokeWidth((float)this.trackDividerWidth);
                paint = this.strokePaint;
                Intrinsics.checkNotNull(paint);
                paint.setColor(this.trackColorDivider);
                paint = this.strokePaint;
                Intrinsics.checkNotNull(paint);
                // A stroked rectangle per cell draws the dividers. Adjacent cells share edges, so
                // inner dividers are drawn twice.
                canvas.drawRect(segment, paint);
                // The exit test sits at the end of the loop so visibleEnd itself is drawn.
                if (index == last) {
                    break;
                }

                ++index;
            }
        }

        // translucent overlay over the selected range, drawn only when some of it is in the window
        if (Math.max(this.rangeStart, this.rangeEnd) < this.visibleStart
                || Math.min(this.rangeStart, this.rangeEnd) > this.visibleEnd) {
        } else if (this.leftToRight) {
            // Left to right with start ≤ end: the overlay runs from the head cell's left edge to
            // the rear cell's right edge.
            if (!this.rangeInverted) {
                float left = this.getSegmentRect(this.getVisualHead(), this.scratchRectF).left;
                float right = this.getSegmentRect(this.getVisualRear(), this.scratchRectF).right;
                paint = this.fillPaint;
                Intrinsics.checkNotNull(paint);
                paint.setColor(-2130706688);
                bounds = this.trackRect;
                float top = bounds.top;
                float bottom = this.trackRect.bottom;
                paint = this.fillPaint;
                Intrinsics.checkNotNull(paint);
                canvas.drawRect(left, top, right, bottom, paint);
            } else {
                // Left to right with start > end: the rear cell is further left, so it gives the
                // left edge.
                float left = this.getSegmentRect(this.getVisualRear(), this.scratchRectF).left;
                float right = this.getSegmentRect(this.getVisualHead(), this.scratchRectF).right;
                paint = this.fillPaint;
                Intrinsics.checkNotNull(paint);
                paint.setColor(-2130706688);
                bounds = this.trackRect;
                float top = bounds.top;
                float bottom = this.trackRect.bottom;
                paint = this.fillPaint;
                Intrinsics.checkNotNull(paint);
                canvas.drawRect(left, top, right, bottom, paint);
            }
        } else {
            // Right to left: higher cell indices lie further left, so the choice of which end
            // gives the left edge flips compared with left to right.
            float left = this.getSegmentRect(this.rangeInverted ? this.getVisualHead() : this.getVisualRear(), this.scratchRectF).left;
            float right = this.getSegmentRect(this.rangeInverted ? this.getVisualRear() : this.getVisualHead(), this.scratchRectF).right;
            paint = this.fillPaint;
            Intrinsics.checkNotNull(paint);
            paint.setColor(-2130706688);
            canvas.drawRect(left, this.trackRect.top, right, this.trackRect.bottom, paint);
        }

        boolean sameIndex;
        // When both ends share a cell, their ticks and thumbs are drawn apart so both stay
        // visible.
        if (this.rangeStart == this.rangeEnd) {
            sameIndex = true;
        } else {
            sameIndex = false;
        }

        String label;
        int position;
        // A label, tick and thumb are drawn for an end only while that end lies in the window.
        if (this.isInRange(this.rangeStart)) {
            position = this.rangeStart;
            int startColor = this.thumbColorStart;
            byte startOffset;
            if (sameIndex) {
                // Shifts the start tick 4 px left, and the end tick below moves 4 px right.
                startOffset = -4;
            } else {
                startOffset = 0;
            }
            // Labels are one-based: absolute index 0 shows as 1.
            label = String.valueOf(position + 1);
            this.drawThumbLabel(canvas, position - this.visibleStart, startColor, startOffset, label);
        }

        if (this.isInRange(this.rangeEnd)) {
            position = this.rangeEnd;
            int endColor = this.thumbColorEnd;
            byte endOffset;
            if (sameIndex) {
                endOffset = 4;
            } else {
                endOffset = 0;
            }

            label = String.valueOf(position + 1);
            this.drawThumbLabel(canvas, position - this.visibleStart, endColor, endOffset, label);
        }

        // Thumbs are drawn after all labels and ticks so they sit on top.
        if (this.isInRange(this.rangeStart)) {
            this.drawThumb(canvas, this.rangeStart - this.visibleStart, this.thumbDrawableStart, 0);
        }

        Drawable endThumb;
        if (this.isInRange(this.rangeEnd)) {
            int endIndex = this.rangeEnd - this.visibleStart;
            endThumb = this.thumbDrawableEnd;
            // Raises the end thumb by a full thumb plus 4 px so it clears the start thumb drawn at
            // offset 0.
            if (sameIndex) {
                position = -(this.thumbWidth + 4);
            } else {
                position = 0;
            }

            this.drawThumb(canvas, endIndex, endThumb, position);
        }

    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only the start drawable sets the size of both thumbs. Without one, 50 px is used.
        Drawable thumb = this.thumbDrawableStart;
        int intrinsicWidth;
        if (thumb != null) {
            thumb = this.thumbDrawableStart;
            Intrinsics.checkNotNull(thumb);
            intrinsicWidth = thumb.getIntrinsicWidth();
        } else {
            intrinsicWidth = 50;
        }

        this.thumbWidth = intrinsicWidth;
        // Example: a 50 px thumb gives a 75 px touch width, and a 16 px thumb gives 24, which the
        // floor below raises to 30.
        this.thumbTouchWidth = (int)((double)this.thumbWidth * 1.5D);
        if (this.thumbTouchWidth < 30) {
            this.thumbTouchWidth = 30;
        }

        float trackLeft = (float)this.trackInsetStart;
        // Half a thumb of room above and below the track lets the thumb, centred on the track's
        // bottom edge, stay within the view.
        float trackTop = (float)(this.thumbWidth / 2 + this.getPaddingTop());
        float trackRight = (float)(this.getWidth() - this.trackInsetEnd);
        // Example: height 100, thumbWidth 50, no padding gives a track from y 25 to y 75.
        float trackBottom = (float)(this.getHeight() - this.thumbWidth / 2 - this.getPaddingBottom());
        this.trackRect.set(trackLeft, trackTop, trackRight, trackBottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both axes use the same rule, so unconstrained sides default to 100 px.
        this.setMeasuredDimension(this.resolveSize(widthMeasureSpec), this.resolveSize(heightMeasureSpec));
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouchEvent(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        int x = (int)event.getX();
        int y = (int)event.getY();
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float downX = (float)x;
                // A down outside the track's x span returns false, so this view takes no part in
                // the rest of that gesture.
                if (downX < this.trackRect.left || downX > this.trackRect.right) {
                    return false;
                }
                // Recorded for every accepted down, including thumb grabs, though only track drags
                // read it.
                this.touchDownX = x;
                boolean sameIndex = false;
                if (this.rangeStart == this.rangeEnd) {
                    sameIndex = true;
                }

                // The start thumb is tested first, so it wins when both zones overlap. When both
                // ends share a cell, the large topOffset keeps only the bottom band of the view,
                // where the start thumb is drawn.
                if (this.hitTestSegment(x, y, this.rangeStart - this.visibleStart, (float)this.thumbTouchWidth, sameIndex ? (float)(this.getHeight() - this.thumbWidth) : 0.0F, 0.0F, true) && !this.lockRangeStart) {
                    this.touchMode = 1;
                    return true;
                }

                // When both ends share a cell, bottomOffset trims the zone by one thumb from the
                // bottom, matching the raised end thumb. A locked end is never grabbed.
                if (this.hitTestSegment(x, y, this.rangeEnd - this.visibleStart, (float)this.thumbTouchWidth, (float)this.getPaddingTop(), sameIndex ? (float)(-this.thumbWidth) : 0.0F, true) && !this.lockRangeEnd) {
                    this.touchMode = 2;
                    return true;
                }

                // Any other accepted down, including a grab of a locked thumb, starts a track drag
                // anchored on the current window start.
                this.touchMode = 3;
                this.dragAnchor = this.visibleStart;
                return true;
            case MotionEvent.ACTION_UP:
                // Sends the final window proposal before the gesture state is reset.
                if (this.touchMode == 3) {
                    this.handleTrackDrag(event);
                }

                // Reset before notifying, so the listener sees no drag in progress.
                this.touchMode = 0;
                this.dragAnchor = -1;
                if (this.rangeListener != null) {
                    StandardRouteRangeBar.OnRangeChangedListener listener = this.rangeListener;
                    Intrinsics.checkNotNull(listener);
                    listener.onRangeChangeEnd(this);
                }

                this.invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                // Idle mode on a move falls through to the default View handling.
                if (this.touchMode != 1 && this.touchMode != 2) {
                    if (this.touchMode == 3) {
                        this.handleTrackDrag(event);
                        return true;
                    }
                } else {
                    int found = 0;
                    int moveX = (int)event.getX();
                    int moveY = (int)event.getY();
                    int segmentCount = this.visibleCount;
                    int index;

                    // Finds the visible cell whose horizontal span contains the finger, ignoring
                    // y, so the thumb follows even when the finger drifts off the bar.
                    for(index = 0; index < segmentCount; ++index) {
                        // The cell index left by the loop is the match only when found is set.
                        if (this.hitTestSegment(moveX, moveY, index, this.itemWidth, (float)0, (float)0, false)) {
                            found = 1;
                            break;
                        }
                    }

                    // A finger outside every cell leaves the range unchanged, but the listener
                    // below is still called.
                    if (found != 0) {
                        if (this.touchMode == 1) {
                            this.setRangeStart(index + this.visibleStart);
                        } else if (this.touchMode == 2) {
                            this.setRangeEnd(index + this.visibleStart);
                        }
                    }

                    // Unlike the setters, this runs on every thumb move, even when the value did
                    // not change.
                    if (this.rangeListener != null) {
                        StandardRouteRangeBar.OnRangeChangedListener listener = this.rangeListener;
                        Intrinsics.checkNotNull(listener);
                        listener.onRangeChanged(this, this.rangeStart, this.rangeEnd);
                    }

                    this.invalidate();
                    return true;
                }
                break;
        }

        return super.onTouchEvent(event);
    }

    /**
     * Replaces all items, keyed 0..n-1 in list order. A null list leaves the bar empty. It does
     * not redraw, and it does not re-clamp the range ends.
     */
    public final void setData(List<? extends StateSource> data) {
        int i = 0;
        // Cleared before the null check so null also drops the previous items.
        this.dataItems.clear();
        if (data == null) {
            return;
        }
        int size = data.size();
        while(i < size) {
            StateSource item = data.get(i);
            // Keys match list positions, which is the absolute index onDraw and the range setters
            // use.
            this.dataItems.put(i++, item);
        }
    }

    /**
     * Takes effect on the next redraw, since nothing is invalidated here.
     */
    public final void setLeftToRight(boolean leftToRight) {
        this.leftToRight = leftToRight;
    }

    public final void setLockRangeEnd(boolean lockRangeEnd) {
        this.lockRangeEnd = lockRangeEnd;
    }

    public final void setLockRangeStart(boolean lockRangeStart) {
        this.lockRangeStart = lockRangeStart;
    }

    /**
     * Clamps to 0..size-1, updates rangeInverted, then notifies and redraws only if the value
     * changed. Example: with 10 items, 15 becomes 9 and -3 becomes 0.
     */
    public final void setRangeEnd(int end) {
        int clamped = end;
        if (end < 0) {
            clamped = 0;
        }

        end = clamped;
        // Applied after the lower clamp, so with no data the result is -1.
        if (clamped >= this.dataItems.size()) {
            end = this.dataItems.size() - 1;
        }

        // Setting the current value again produces no listener call and no redraw.
        if (this.rangeEnd != end) {
            this.rangeEnd = end;
            boolean inverted;
            // The order of the two ends is never swapped; only this flag records it.
            if (this.rangeStart > this.rangeEnd) {
                inverted = true;
            } else {
                inverted = false;
            }

            this.rangeInverted = inverted;
            // The listener gets both current ends, not only the one that changed.
            if (this.rangeListener != null) {
                StandardRouteRangeBar.OnRangeChangedListener listener = this.rangeListener;
                Intrinsics.checkNotNull(listener);
                listener.onRangeChanged(this, this.rangeStart, this.rangeEnd);
            }

            this.invalidate();
        }
    }

    /**
     * Same clamping and notification rules as setRangeEnd, applied to the other end.
     */
    public final void setRangeStart(int start) {
        int clamped = start;
        if (start < 0) {
            clamped = 0;
        }

        start = clamped;
        if (clamped >= this.dataItems.size()) {
            start = this.dataItems.size() - 1;
        }

        if (this.rangeStart != start) {
            this.rangeStart = start;
            boolean inverted;
            if (this.rangeStart > this.rangeEnd) {
                inverted = true;
            } else {
                inverted = false;
            }

            this.rangeInverted = inverted;
            if (this.rangeListener != null) {
                StandardRouteRangeBar.OnRangeChangedListener listener = this.rangeListener;
                Intrinsics.checkNotNull(listener);
                listener.onRangeChanged(this, this.rangeStart, this.rangeEnd);
            }

            this.invalidate();
        }
    }

    /**
     * Updates textPaint at once, because labels read the paint, not this field.
     */
    public final void setTextColor(int textColor) {
        this.textColor = textColor;
        this.textPaint.setColor(textColor);
    }

    public final void setThumbColorEnd(int thumbColorEnd) {
        this.thumbColorEnd = thumbColorEnd;
    }

    public final void setThumbColorStart(int thumbColorStart) {
        this.thumbColorStart = thumbColorStart;
    }

    public final void setThumbDrawableEnd(Drawable thumbDrawableEnd) {
        this.thumbDrawableEnd = thumbDrawableEnd;
    }

    public final void setThumbDrawableStart(Drawable thumbDrawableStart) {
        this.thumbDrawableStart = thumbDrawableStart;
    }

    /**
     * Colour setters only store the value. onDraw reads them, so the change shows on the next
     * redraw.
     */
    public final void setTrackColor(int trackColor) {
        this.trackColor = trackColor;
    }

    public final void setTrackColorDivider(int trackColorDivider) {
        this.trackColorDivider = trackColorDivider;
    }

    public final void setTrackColorDone(int trackColorDone) {
        this.trackColorDone = trackColorDone;
    }

    public final void setTrackDividerWidth(int trackDividerWidth) {
        this.trackDividerWidth = trackDividerWidth;
    }

    /**
     * All three constructors run the same setup. Each throws if ToastUtil.application is not set
     * before the view is created.
     */
    public StandardRouteRangeBar(Context context) {
        super(context);
        this.trackColor = (int) 4294111986L;
        this.trackColorDone = (int) 4281113671L;
        this.thumbColorStart = (int) 4280601338L;
        this.thumbColorEnd = (int) 4294944530L;
        this.trackColorDivider = (int) 2162023901L;
        this.textColor = (int) 4284900966L;
        this.trackRect = new RectF();
        this.trackInsetStart = 30;
        this.trackInsetEnd = 30;
        this.scratchRect = new Rect();
        this.scratchRectF = new RectF();
        this.thumbWidth = 50;
        this.thumbTouchWidth = 80;
        this.tickStrokeWidth = 4;
        this.trackDividerWidth = 2;
        this.dataItems = new SparseArray<>();
        this.fillPaint = new Paint();
        Paint paint = this.fillPaint;
        Intrinsics.checkNotNull(paint);
        paint.setAntiAlias(true);
        paint = this.fillPaint;
        Intrinsics.checkNotNull(paint);
        paint.setStyle(Paint.Style.FILL);
        this.strokePaint = new Paint();
        paint = this.strokePaint;
        Intrinsics.checkNotNull(paint);
        paint.setAntiAlias(true);
        paint = this.strokePaint;
        Intrinsics.checkNotNull(paint);
        paint.setStyle(Paint.Style.STROKE);
        this.textPaint = new TextPaint();
        paint = this.textPaint;
        Intrinsics.checkNotNull(paint);
        paint.setAntiAlias(true);
        paint = this.textPaint;
        Intrinsics.checkNotNull(paint);
        // The application's resources give the display density used for the label size.
        Application app = ToastUtil.application;
        if (app == null) {
            throw new NullPointerException("KitUtil must preDeploy!");
        } else {
            Resources resources = app.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "getApp().resources");
            // Converts 12 density-independent pixels to whole pixels, rounding to nearest.
            // Example: density 2.0 gives 24 px.
            paint.setTextSize((float)((int)(12.0F * resources.getDisplayMetrics().density + 0.5F)));
            paint = this.textPaint;
            Intrinsics.checkNotNull(paint);
            paint.setStyle(Paint.Style.FILL);
            paint = this.textPaint;
            Intrinsics.checkNotNull(paint);
            paint.setColor(this.textColor);
            // Thumbs start absent, so drawThumb skips them until setters supply drawables.
            this.thumbDrawableStart = (Drawable)null;
            this.thumbDrawableEnd = (Drawable)null;
        }
    }

    /**
     * Used when the view is inflated from a layout. The setup is identical to the single-argument
     * constructor.
     */
    public StandardRouteRangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.trackColor = (int) 4294111986L;
        this.trackColorDone = (int) 4281113671L;
        this.thumbColorStart = (int) 4280601338L;
        this.thumbColorEnd = (int) 4294944530L;
        this.trackColorDivider = (int) 2162023901L;
        this.textColor = (int) 4284900966L;
        this.trackRect = new RectF();
        this.trackInsetStart = 30;
        this.trackInsetEnd = 30;
        this.scratchRect = new Rect();
        this.scratchRectF = new RectF();
        this.thumbWidth = 50;
        this.thumbTouchWidth = 80;
        this.tickStrokeWidth = 4;
        this.trackDividerWidth = 2;
        this.dataItems = new SparseArray<>();
        this.fillPaint = new Paint();
        Paint paint = this.fillPaint;
        Intrinsics.checkNotNull(paint);
        paint.setAntiAlias(true);
        paint = this.fillPaint;
        Intrinsics.checkNotNull(paint);
        paint.setStyle(Paint.Style.FILL);
        this.strokePaint = new Paint();
        paint = this.strokePaint;
        Intrinsics.checkNotNull(paint);
        paint.setAntiAlias(true);
        paint = this.strokePaint;
        Intrinsics.checkNotNull(paint);
        paint.setStyle(Paint.Style.STROKE);
        this.textPaint = new TextPaint();
        paint = this.textPaint;
        Intrinsics.checkNotNull(paint);
        paint.setAntiAlias(true);
        paint = this.textPaint;
        Intrinsics.checkNotNull(paint);
        Application app = ToastUtil.application;
        if (app == null) {
            throw new NullPointerException("KitUtil must preDeploy!");
        } else {
            Resources resources = app.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "getApp().resources");
            paint.setTextSize((float)((int)(12.0F * resources.getDisplayMetrics().density + 0.5F)));
            paint = this.textPaint;
            Intrinsics.checkNotNull(paint);
            paint.setStyle(Paint.Style.FILL);
            paint = this.textPaint;
            Intrinsics.checkNotNull(paint);
            paint.setColor(this.textColor);
            this.thumbDrawableStart = (Drawable)null;
            this.thumbDrawableEnd = (Drawable)null;
        }
    }

    /**
     * Same setup again, with a default style attribute passed to View.
     */
    public StandardRouteRangeBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.trackColor = (int) 4294111986L;
        this.trackColorDone = (int) 4281113671L;
        this.thumbColorStart = (int) 4280601338L;
        this.thumbColorEnd = (int) 4294944530L;
        this.trackColorDivider = (int) 2162023901L;
        this.textColor = (int) 4284900966L;
        this.trackRect = new RectF();
        this.trackInsetStart = 30;
        this.trackInsetEnd = 30;
        this.scratchRect = new Rect();
        this.scratchRectF = new RectF();
        this.thumbWidth = 50;
        this.thumbTouchWidth = 80;
        this.tickStrokeWidth = 4;
        this.trackDividerWidth = 2;
        this.dataItems = new SparseArray<>();
        this.fillPaint = new Paint();
        Paint paint = this.fillPaint;
        Intrinsics.checkNotNull(paint);
        paint.setAntiAlias(true);
        paint = this.fillPaint;
        Intrinsics.checkNotNull(paint);
        paint.setStyle(Paint.Style.FILL);
        this.strokePaint = new Paint();
        paint = this.strokePaint;
        Intrinsics.checkNotNull(paint);
        paint.setAntiAlias(true);
        paint = this.strokePaint;
        Intrinsics.checkNotNull(paint);
        paint.setStyle(Paint.Style.STROKE);
        this.textPaint = new TextPaint();
        paint = this.textPaint;
        Intrinsics.checkNotNull(paint);
        paint.setAntiAlias(true);
        paint = this.textPaint;
        Intrinsics.checkNotNull(paint);
        Application app = ToastUtil.application;
        if (app == null) {
            throw new NullPointerException("KitUtil must preDeploy!");
        } else {
            Resources resources = app.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "getApp().resources");
            paint.setTextSize((float)((int)(12.0F * resources.getDisplayMetrics().density + 0.5F)));
            paint = this.textPaint;
            Intrinsics.checkNotNull(paint);
            paint.setStyle(Paint.Style.FILL);
            paint = this.textPaint;
            Intrinsics.checkNotNull(paint);
            paint.setColor(this.textColor);
            this.thumbDrawableStart = (Drawable)null;
            this.thumbDrawableEnd = (Drawable)null;
        }
    }
}
