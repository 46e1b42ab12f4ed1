/*
 * Draws a horizontal bar of route segments and lets the user pick a start and end segment with two
 * draggable thumbs, or drag the track to ask for a different window of segments. setData fills a
 * sparse map keyed by absolute segment index, and setWindow picks an inclusive window of those
 * indices. onDraw divides the track into visibleCount equal slots, tints each slot by its state
 * bits, highlights the chosen range, and draws labels, marker lines and thumbs. Touch handling
 * maps finger x back to a slot through getSegmentRect, so it relies on the track rectangle from
 * the last onLayout and the slot width from the last onDraw. Range changes go to
 * OnRangeChangedListener; track drags only report a proposed window through SegmentPlanner.
 */
package com.ralranix.agri.operation.ugv.r.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import app.ugv.widget.StatefulValue;
import app.util.ContextHelper;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * 标准段范围选集
 */
public final class StandardRouteRangeBar extends View {
    public static final String TAG = StandardRouteRangeBar.class.getSimpleName();
    /**
     * Scratch rectangle that getSegmentRect fills for drawing and hit testing; each caller reads
     * what it needs before the next call overwrites it.
     */
    public final RectF tmpRect = new RectF();
    public ContextHelper uiHelper;
    /**
     * 各段状态
     */
    public final SparseArray<StatefulValue> segments;
    /**
     * 显示范围起点段索引
     */
    public int windowStart;
    /**
     * 显示范围终点段索引
     */
    public int windowEnd;
    /**
     * 目标范围起点段索引
     */
    private int rangeStart;
    /**
     * 目标范围终点段索引
     */
    private int rangeEnd;
    /**
     * When true, a touch-down over the start thumb does not grab it, and the gesture falls through
     * to the end thumb check or to a track drag.
     */
    public boolean lockRangeStart;
    public boolean lockRangeEnd;
    /**
     * True when rangeStart lies after rangeEnd; only setRangeStart and setRangeEnd recompute it,
     * and it decides which end of the highlight uses the head slot.
     */
    public boolean rangeReversed;
    public int textColor = 0xFF666666;
    /**
     * Width of one visible slot, recomputed at the start of every onDraw as track width divided by
     * visibleCount; touch code reuses the value from the last draw.
     */
    public float segmentWidth;
    public int trackColor = 0xFFF2F2F2;
    public int trackColorDone = 0xFF2C9C47;
    public int thumbColorStart = 0xFF24CAFA;
    public int thumbColorEnd = 0xFFFFA712;
    /**
     * Area the slots are laid out in, set by onLayout.
     */
    public final RectF trackRect = new RectF();
    public Drawable thumbDrawableStart;
    public Drawable thumbDrawableEnd;
    /**
     * Range head-/tail- line paddings
     */
    public final int trackPaddingStart;
    public final int trackPaddingEnd;
    /**
     * Side of the square thumb, recomputed in onLayout; half of it also insets the track from the
     * top and bottom.
     */
    public int thumbWidth;
    /**
     * Horizontal width of a thumb's touch box, recomputed in onLayout.
     */
    public int hitWidth;
    /**
     * Window size, end minus start plus one as set by setWindow; onDraw draws nothing while it is
     * zero or negative.
     */
    public int visibleCount;
    /**
     * When false, slot 0 sits at the track's right edge and later slots run leftwards; the range
     * highlight is drawn only when true.
     */
    private boolean leftToRight;
    /**
     * Stroke width of the vertical marker lines drawn at the range ends.
     */
    public final int strokeWidth;
    public int trackColorDivider = 0x80DDDDDD;
    /**
     * 触摸模式：0 无，1 拖动起点，2 拖动终点，3 拖动轨道
     */
    public int touchMode;
    /**
     * X of the touch-down, the origin for measuring track drag distance.
     */
    public int touchDownX;
    /**
     * windowStart captured at touch-down for a track drag; set to -1 on release.
     */
    public int dragAnchor;
    /**
     * Bounds of the most recently drawn thumb.
     */
    public final Rect thumbRect = new Rect();
    public int dividerWidth;
    public Paint fillPaint;
    public Paint strokePaint;
    public Paint textPaint;
    public SegmentPlanner dragListener;
    public OnRangeChangedListener rangeListener;

    /**
     * Window-relative index of the range start, clamped to 0 when the range begins before the
     * window and to the last visible slot when it begins past the window.
     */
    private final int getVisualHead() {
        // With window 10..19, rangeStart 4 gives max(0, 4 - 10) = 0, and rangeStart 25 gives
        // min(25, 19) - 10 = 9.
        return Math.max(0, Math.min(this.rangeStart, this.windowEnd) - this.windowStart);
    }

    /**
     * Window-relative index of the range end, clamped to the last visible slot when the range runs
     * past the window and to 0 when it ends before the window.
     */
    private final int getVisualRear() {
        return Math.max(0, Math.min(this.rangeEnd, this.windowEnd) - this.windowStart);
    }

    /**
     * All three constructors assign the same fixed pixel sizes before init, because the final
     * fields must be set in each one.
     */
    public StandardRouteRangeBar(Context context) {
        super(context);
        trackPaddingStart = 30;
        trackPaddingEnd = 30;
        thumbWidth = 50;
        hitWidth = 80;
        strokeWidth = 4;
        dividerWidth = 2;
        segments = new SparseArray<>();
        this.init(context);
    }

    public StandardRouteRangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaddingStart = 30;
        trackPaddingEnd = 30;
        thumbWidth = 50;
        hitWidth = 80;
        strokeWidth = 4;
        dividerWidth = 2;
        segments = new SparseArray<>();
        this.init(context);
    }

    public StandardRouteRangeBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        trackPaddingStart = 30;
        trackPaddingEnd = 30;
        thumbWidth = 50;
        hitWidth = 80;
        strokeWidth = 4;
        dividerWidth = 2;
        segments = new SparseArray<>();
        this.init(context);
    }

    /**
     * Size for one axis: the exact size when fixed, otherwise a 100 pixel default capped by any
     * at-most limit, so AT_MOST 80 gives 80 and AT_MOST 300 gives 100.
     */
    public final int measureSize(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        int result = specSize;
        if (specMode != MeasureSpec.EXACTLY) {
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(100, specSize);
            } else {
                result = 100;
            }
        }

        return result;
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
        return this.dividerWidth;
    }

    /**
     * Passes the view's current drawable state to both thumb drawables so that stateful thumbs
     * update with the view.
     */
    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        Drawable thumb = this.thumbDrawableStart;
        if (thumb != null) {
            Intrinsics.checkNotNull(thumb);
            thumb.setState(this.getDrawableState());
        }

        thumb = this.thumbDrawableEnd;
        if (thumb != null) {
            Intrinsics.checkNotNull(thumb);
            thumb.setState(this.getDrawableState());
        }

    }

    /**
     * Builds a hit box in tmpRect, thumbSize wide and centred on the slot's centre, clamped to the
     * track's left and right. It runs vertically from the top padding plus offsetTop down to the
     * height less the bottom padding plus offsetBottom. With includeEvent the point must lie
     * inside the box; otherwise only x is tested against the horizontal span.
     */
    public final boolean hitTest(int eventX, int eventY, int focusIndex, float thumbSize, float offsetTop, float offsetBottom, boolean includeEvent) {
        RectF rect = this.getSegmentRect(focusIndex, this.tmpRect);
        // Here top and bottom hold the left and right edges of the box.
        float top = rect.centerX() - thumbSize / (float) 2;
        float bottom = thumbSize + top;
        float left = (float) this.getPaddingTop() + offsetTop;
        float right = (float) (this.getHeight() - this.getPaddingBottom()) + offsetBottom;
        float clampLeft = top < this.trackRect.left ? this.trackRect.left : top;
        float clampRight = bottom > this.trackRect.right ? this.trackRect.right : bottom;
        rect.set(clampLeft, left, clampRight, right);
        return includeEvent ? rect.contains((float) eventX, (float) eventY) : (float) eventX >= rect.left && (float) eventX <= rect.right;
    }

    /**
     * Inclusive test of an absolute segment index against the window.
     */
    public final boolean isInWindow(int index) {
        return index >= this.windowStart && index <= this.windowEnd;
    }

    /**
     * Draws a thumbWidth square centred horizontally on the slot and vertically on the track's
     * bottom edge, shifted by offsetY; a null drawable draws nothing. Example: thumbWidth 50, slot
     * centre 105 and track bottom 75 give bounds 80,50 to 130,100.
     */
    public final void drawThumb(Canvas canvas, int focusIndex, Drawable thumb, int offsetY) {
        if (thumb != null) {
            int halfW = this.thumbWidth / 2;
            RectF rect = this.getSegmentRect(focusIndex, this.tmpRect);
            int left = (int) (rect.centerX() - (float) halfW);
            int top = (int) (this.trackRect.bottom - (float) halfW + (float) offsetY);
            this.thumbRect.set(left, top, left + this.thumbWidth, top + this.thumbWidth);
            thumb.setState(this.getDrawableState());
            thumb.setBounds(this.thumbRect);
            thumb.draw(canvas);
        }

    }

    /**
     * Centres the label text on the slot with its baseline 4 pixels above the slot top, then draws
     * a vertical line in the given color from slot top to bottom through the centre shifted by
     * offsetX. A null label draws only the line.
     */
    public final void drawLabel(Canvas canvas, int focusIndex, int color, int offsetX, String label) {
        RectF rect = this.getSegmentRect(focusIndex, this.tmpRect);
        float x;
        if (label != null) {
            Paint paint = this.textPaint;
            Intrinsics.checkNotNull(paint);
            float txtW = paint.measureText(label);
            x = rect.centerX() - txtW / (float) 2;
            float y = rect.top - (float) 4;
            paint = this.textPaint;
            Intrinsics.checkNotNull(paint);
            canvas.drawText(label, x, y, paint);
        }

        Paint paint = this.strokePaint;
        Intrinsics.checkNotNull(paint);
        paint.setStrokeWidth((float) this.strokeWidth);
        paint = this.strokePaint;
        Intrinsics.checkNotNull(paint);
        paint.setColor(color);
        x = rect.centerX() + (float) offsetX;
        float y0 = rect.top;
        float x1 = rect.centerX() + (float) offsetX;
        float y1 = rect.bottom;
        paint = this.strokePaint;
        Intrinsics.checkNotNull(paint);
        canvas.drawLine(x, y0, x1, y1, paint);
    }

    /**
     * Sets up the fill, outline and text paints, with text at 12 dp converted to pixels by the
     * helper. Both thumb drawables start null, so drawThumb skips them until they are set.
     */
    public final void init(Context context) {
        Intrinsics.checkNotNull(context);
        this.uiHelper = new ContextHelper(context);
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
        ContextHelper helper = this.uiHelper;
        if (helper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("uiHelper");
            throw null;
        }
        paint.setTextSize(helper.dpToPx(12.0F));
        paint = this.textPaint;
        Intrinsics.checkNotNull(paint);
        paint.setStyle(Paint.Style.FILL);
        paint = this.textPaint;
        Intrinsics.checkNotNull(paint);
        paint.setColor(this.textColor);
        this.thumbDrawableStart = null;
        this.thumbDrawableEnd = null;
    }

    @Override
    public void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        // Nothing is drawn until setWindow gives a positive count, which also keeps the division
        // below from using zero.
        if (this.visibleCount > 0) {
            // Example: a 300 pixel track with 10 visible slots gives 30 pixel slots.
            this.segmentWidth = this.trackRect.width() / (float) this.visibleCount;
            Paint paint = this.fillPaint;
            Intrinsics.checkNotNull(paint);
            paint.setColor(this.trackColor);
            RectF track = this.trackRect;
            paint = this.fillPaint;
            Intrinsics.checkNotNull(paint);
            canvas.drawRect(track, paint);
            RectF rect;
            // Walks absolute indices from windowStart to windowEnd inclusive; each index is made
            // window-relative for layout and used directly as the key for its state.
            if (this.windowStart <= this.windowEnd) {
                int i = this.windowStart;

                while (true) {
                    rect = this.getSegmentRect(i - this.windowStart, this.tmpRect);
                    if (this.segments.size() > 0) {
                        int index = this.segments.indexOfKey(i);
                        if (index >= 0) {
                            int state = ((StatefulValue) this.segments.get(i)).getState();
                            int routeState = StatefulValue.ROUTE_STATE;
                            // Bit 2 of the state fills the slot with the done color.
                            if ((state & 2) == 2) {
                                paint = this.fillPaint;
                                Intrinsics.checkNotNull(paint);
                                paint.setColor(this.trackColorDone);
                                paint = this.fillPaint;
                                Intrinsics.checkNotNull(paint);
                                canvas.drawRect(rect, paint);
                            }
                        }

                        if (index >= 0) {
                            int state = ((StatefulValue) this.segments.get(i)).getState();
                            int routeState = StatefulValue.ROUTE_STATE;
                            // Bit 4 fills the slot opaque red, drawn after the done fill so it
                            // covers it.
                            if ((state & 4) == 4) {
                                paint = this.fillPaint;
                                Intrinsics.checkNotNull(paint);
                                paint.setColor(-65536);
                                paint = this.fillPaint;
                                Intrinsics.checkNotNull(paint);
                                canvas.drawRect(rect, paint);
                            }
                        }
                    }

                    // Every slot gets a divider outline, whether or not it has a state.
                    paint = this.strokePaint;
                    Intrinsics.checkNotNull(paint);
                    paint.setStrokeWidth((float) this.dividerWidth);
                    paint = this.strokePaint;
                    Intrinsics.checkNotNull(paint);
                    paint.setColor(this.trackColorDivider);
                    paint = this.strokePaint;
                    Intrinsics.checkNotNull(paint);
                    canvas.drawRect(rect, paint);
                    if (i == this.windowEnd) {
                        break;
                    }

                    ++i;
                }
            }

            float s;
            float e;
            // The highlight needs left-to-right layout and a range that, taken in either order,
            // overlaps the window; getVisualHead and getVisualRear clamp its ends to visible
            // slots.
            if (this.leftToRight && Math.max(this.rangeStart, this.rangeEnd) >= this.windowStart
                    && Math.min(this.rangeStart, this.rangeEnd) <= this.windowEnd) {
                if (!this.rangeReversed) {
                    s = this.getSegmentRect(this.getVisualHead(), this.tmpRect).left;
                    e = this.getSegmentRect(this.getVisualRear(), this.tmpRect).right;
                    paint = this.fillPaint;
                    Intrinsics.checkNotNull(paint);
                    paint.setColor(0x80FFFF00);
                    rect = this.trackRect;
                    float top = rect.top;
                    float bottom = rect.bottom;
                    paint = this.fillPaint;
                    Intrinsics.checkNotNull(paint);
                    canvas.drawRect(s, top, e, bottom, paint);
                } else {
                    // When reversed, rangeEnd is the lower index, so the highlight runs from the
                    // rear slot's left edge to the head slot's right edge.
                    s = this.getSegmentRect(this.getVisualRear(), this.tmpRect).left;
                    e = this.getSegmentRect(this.getVisualHead(), this.tmpRect).right;
                    paint = this.fillPaint;
                    Intrinsics.checkNotNull(paint);
                    paint.setColor(0x80FFFF00);
                    rect = this.trackRect;
                    float top = rect.top;
                    float bottom = rect.bottom;
                    paint = this.fillPaint;
                    Intrinsics.checkNotNull(paint);
                    canvas.drawRect(s, top, e, bottom, paint);
                }
            }

            boolean tooClose = this.rangeStart == this.rangeEnd;
            if (this.isInWindow(this.rangeStart)) {
                // Labels are 1-based, so segment 0 reads as 1.
                this.drawLabel(canvas, this.rangeStart - this.windowStart, this.thumbColorStart, tooClose ? -4 : 0, String.valueOf(this.rangeStart + 1));
            }

            if (this.isInWindow(this.rangeEnd)) {
                this.drawLabel(canvas, this.rangeEnd - this.windowStart, this.thumbColorEnd, tooClose ? 4 : 0, String.valueOf(this.rangeEnd + 1));
            }

            // Thumbs are drawn after the labels and lines so they sit on top.
            if (this.isInWindow(this.rangeStart)) {
                this.drawThumb(canvas, this.rangeStart - this.windowStart, this.thumbDrawableStart, 0);
            }

            if (this.isInWindow(this.rangeEnd)) {
                this.drawThumb(canvas, this.rangeEnd - this.windowStart, this.thumbDrawableEnd, tooClose ? -(this.thumbWidth + 4) : 0);
            }

        }
    }

    /**
     * Takes the thumb size from the start thumb's intrinsic width, or 50 if there is no start
     * thumb, and sets the hit width to 1.5 times that with a floor of 30, so a 48 pixel thumb
     * gives 72. The track runs from trackPaddingStart to the width less trackPaddingEnd. It is
     * inset vertically by half a thumb plus padding, leaving room for thumbs centred on its bottom
     * edge.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        this.thumbWidth = this.thumbDrawableStart != null ? this.thumbDrawableStart.getIntrinsicWidth() : 50;
        double scaled = (double) this.thumbWidth;
        scaled *= 1.5D;
        this.hitWidth = (int) scaled;
        if (this.hitWidth < 30) {
            this.hitWidth = 30;
        }

        float left = (float) this.trackPaddingStart;
        float top = (float) (this.thumbWidth / 2) + (float) this.getPaddingTop();
        float right = (float) this.getWidth() - (float) this.trackPaddingEnd;
        float bottom = (float) (this.getHeight() - this.thumbWidth / 2 - this.getPaddingBottom());
        this.trackRect.set(left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.setMeasuredDimension(this.measureSize(widthMeasureSpec), this.measureSize(heightMeasureSpec));
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouchEvent(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        int x = (int) event.getX();
        int y = (int) event.getY();
        RectF rect;
        switch (event.getAction()) {
            // On touch-down, a gesture that starts left or right of the track is declined by
            // returning false, so the view gets no further events for it.
            case 0:
                rect = this.trackRect;
                if (!((float) x < rect.left) && !((float) x > rect.right)) {
                    this.touchDownX = x;
                    boolean tooClose = this.rangeStart == this.rangeEnd;
                    // The start thumb is tried first, so it wins where the two boxes overlap. When
                    // both ends share a slot, its box covers only about the lowest thumbWidth
                    // pixels, and the end box stops thumbWidth above the bottom, which matches
                    // where onDraw raises the end thumb.
                    boolean hit = this.hitTest(x, y, this.rangeStart - this.windowStart, (float) this.hitWidth, tooClose ? (float) (this.getHeight() - this.thumbWidth) : 0.0F, 0.0F, true);
                    if (hit && !this.lockRangeStart) {
                        this.touchMode = 1;
                        return true;
                    }

                    hit = this.hitTest(x, y, this.rangeEnd - this.windowStart, (float) this.hitWidth, (float) this.getPaddingTop(), tooClose ? (float) (-this.thumbWidth) : 0.0F, true);
                    if (hit && !this.lockRangeEnd) {
                        this.touchMode = 2;
                        return true;
                    }

                    // A touch that misses both thumbs, or lands on a locked one, starts a track
                    // drag anchored at the current windowStart.
                    this.touchMode = 3;
                    this.dragAnchor = this.windowStart;
                    return true;
                }

                return false;
            case 1:
                // On release, a track drag applies its final position; then, whatever the mode,
                // the state resets and onRangeChangeFinished fires.
                if (this.touchMode == 3) {
                    this.onTrackDrag(event);
                }

                this.touchMode = 0;
                this.dragAnchor = -1;
                OnRangeChangedListener finishListener = this.rangeListener;
                if (finishListener != null) {
                    Intrinsics.checkNotNull(finishListener);
                    finishListener.onRangeChangeFinished(this);
                }

                this.invalidate();
                break;
            case 2:
                // While a thumb is held, the code scans visible slots for one whose clamped
                // horizontal span holds x, ignoring y, and moves that end there; if x is past
                // every slot, the end stays put.
                if (this.touchMode == 1 || this.touchMode == 2) {
                    x = (int) event.getX();
                    y = (int) event.getY();
                    boolean found = false;
                    int segmentIndex = 0;

                    while (segmentIndex < this.visibleCount) {
                        if (this.hitTest(x, y, segmentIndex, this.segmentWidth, 0.0F, 0.0F, false)) {
                            found = true;
                            break;
                        }

                        ++segmentIndex;
                    }

                    if (found) {
                        if (this.touchMode == 1) {
                            this.setRangeStart(segmentIndex + this.windowStart);
                        } else if (this.touchMode == 2) {
                            this.setRangeEnd(segmentIndex + this.windowStart);
                        }
                    }

                    // onRangeChanged fires on every move, even when nothing changed, in addition
                    // to the call the setters make when a value does change.
                    OnRangeChangedListener changeListener = this.rangeListener;
                    if (changeListener != null) {
                        Intrinsics.checkNotNull(changeListener);
                        changeListener.onRangeChanged(this, this.rangeStart, this.rangeEnd);
                    }

                    this.invalidate();
                    return true;
                }

                if (this.touchMode == 3) {
                    this.onTrackDrag(event);
                    return true;
                }
            // Moves with no active drag, and any other action, go to the default View handling.
            default:
                return super.onTouchEvent(event);
        }

        return super.onTouchEvent(event);
    }

    /**
     * Maps a window-relative slot to its rectangle. In left-to-right layout, slot n starts n slot
     * widths after the track's left edge; otherwise it ends n slot widths before the right edge.
     * With track 30..330 and 30 pixel slots, slot 2 is 90..120 left-to-right and 240..270
     * otherwise. The result is written into the given rect, or into a new RectF when none is
     * passed.
     */
    public final RectF getSegmentRect(int segmentIndex, RectF to) {
        float top;
        float left;
        float right;
        float bottom;
        if (this.leftToRight) {
            left = this.trackRect.left + segmentIndex * this.segmentWidth;
            top = this.trackRect.top;
            right = left + this.segmentWidth;
            bottom = this.trackRect.bottom;
        } else {
            right = this.trackRect.right - segmentIndex * this.segmentWidth;
            top = this.trackRect.top;
            left = right - this.segmentWidth;
            bottom = this.trackRect.bottom;
        }

        if (to == null) {
            return new RectF(left, top, right, bottom);
        } else {
            to.set(left, top, right, bottom);
            return to;
        }
    }

    /**
     * Converts finger travel into slots and subtracts it from the anchor, so dragging right lowers
     * the start index. Example: anchor 10, touch-down at x 200, now at 140, 30 pixel slots gives
     * 10 - (-60 / 30) = 12, and the cast truncates the float result toward zero. The window fields
     * are not changed here; only setWindow moves them.
     */
    public final boolean onTrackDrag(MotionEvent event) {
        int left = (int) event.getX();
        int start = (int) ((float) this.dragAnchor - (float) (left - this.touchDownX) / this.segmentWidth);
        // The end passed on is start plus visibleCount, not the inclusive end that setWindow
        // takes.
        int end = start + this.visibleCount;
        if (this.dragListener != null) {
            SegmentPlanner listener = this.dragListener;
            Intrinsics.checkNotNull(listener);
            listener.onWindowDragged(start, end);
        }

        this.invalidate();
        return true;
    }

    /**
     * Replaces all segment states, keyed by list position from 0; a null list leaves the map
     * empty. The range indices are not re-clamped here, and no redraw is requested.
     */
    public final void setData(List<? extends StatefulValue> states) {
        this.segments.clear();
        if (states != null) {
            int j = 0;

            for (int size = states.size(); j < size; ++j) {
                StatefulValue it = (StatefulValue) states.get(j);
                this.segments.put(j, it);
            }

        }
    }

    public final void setLeftToRight(boolean leftToRight) {
        this.leftToRight = leftToRight;
    }

    public final void setLockRangeEnd(boolean locked) {
        this.lockRangeEnd = locked;
    }

    public final void setLockRangeStart(boolean locked) {
        this.lockRangeStart = locked;
    }

    public final void setOnRangeChangedListener(OnRangeChangedListener listener) {
        Intrinsics.checkNotNullParameter(listener, "onRangeChangedListener");
        this.rangeListener = listener;
    }

    public final void setOnTrackDragListener(SegmentPlanner listener) {
        Intrinsics.checkNotNullParameter(listener, "onTrackDragListener");
        this.dragListener = listener;
    }

    /**
     * Clamps to valid segment indices, then, only on a change, updates rangeReversed, notifies the
     * listener and redraws. Example: with 3 segments, 5 becomes 2 and -1 becomes 0; with no
     * segments, the second clamp gives -1.
     */
    public final void setRangeEnd(int value) {
        if (value < 0) {
            value = 0;
        }

        if (value >= this.segments.size()) {
            value = this.segments.size() - 1;
        }

        if (this.rangeEnd != value) {
            this.rangeEnd = value;
            this.rangeReversed = this.rangeStart > this.rangeEnd;
            OnRangeChangedListener listener = this.rangeListener;
            if (listener != null) {
                Intrinsics.checkNotNull(listener);
                listener.onRangeChanged(this, this.rangeStart, this.rangeEnd);
            }

            this.invalidate();
        }

    }

    /**
     * Same clamping, notification and redraw as setRangeEnd, for the start index.
     */
    public final void setRangeStart(int value) {
        if (value < 0) {
            value = 0;
        }

        if (value >= this.segments.size()) {
            value = this.segments.size() - 1;
        }

        if (this.rangeStart != value) {
            this.rangeStart = value;
            this.rangeReversed = this.rangeStart > this.rangeEnd;
            OnRangeChangedListener it = this.rangeListener;
            if (it != null) {
                Intrinsics.checkNotNull(it);
                it.onRangeChanged(this, this.rangeStart, this.rangeEnd);
            }

            this.invalidate();
        }

    }

    /**
     * Also updates the text paint, because labels draw with that paint rather than reading
     * textColor.
     */
    public final void setTextColor(int color) {
        this.textColor = color;
        Intrinsics.checkNotNull(this.textPaint);
        this.textPaint.setColor(color);
    }

    /**
     * Only stored; like the other color setters it requests no redraw and takes effect at the next
     * draw.
     */
    public final void setThumbColorEnd(int color) {
        this.thumbColorEnd = color;
    }

    public final void setThumbColorStart(int color) {
        this.thumbColorStart = color;
    }

    public final void setThumbDrawableEnd(Drawable drawable) {
        this.thumbDrawableEnd = drawable;
    }

    public final void setThumbDrawableStart(Drawable drawable) {
        this.thumbDrawableStart = drawable;
    }

    public final void setTrackColor(int color) {
        this.trackColor = color;
    }

    public final void setTrackColorDivider(int color) {
        this.trackColorDivider = color;
    }

    public final void setTrackColorDone(int color) {
        this.trackColorDone = color;
    }

    public final void setTrackDividerWidth(int width) {
        this.dividerWidth = width;
    }

    /**
     * Sets the inclusive window of absolute indices, so 10 and 19 give visibleCount 10; the slot
     * width is recalculated at the next draw.
     */
    public final void setWindow(int start, int end) {
        this.windowStart = start;
        this.windowEnd = end;
        this.visibleCount = end - start + 1;
        this.invalidate();
    }

    /**
     * Receives range updates from the setters and from thumb drags, and onRangeChangeFinished on
     * each release.
     */
    public interface OnRangeChangedListener {
        public void onRangeChangeFinished(StandardRouteRangeBar bar);

        public void onRangeChanged(StandardRouteRangeBar bar, int start, int end);

    }

    /**
     * Receives the window that a track drag proposes.
     */
    public interface SegmentPlanner {
        public void onWindowDragged(int start, int end);
    }
}
