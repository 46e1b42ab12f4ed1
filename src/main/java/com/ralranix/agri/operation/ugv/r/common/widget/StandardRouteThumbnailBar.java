/*
 * Draws a horizontal bar that stands for a list of StatefulValue items. It shades runs of items by
 * their state flags and marks a selected range, and the user drags a thumb that covers a window of
 * at most maxVisualNumber items. setData and setMaxVisualNumber reset the thumb to the first item
 * and call updateGeometry. updateGeometry, which onLayout also calls, rebuilds the track and thumb
 * rectangles and the item-to-pixel scale that onDraw and onTouchEvent both use. onDraw places the
 * thumb from thumbStart on every pass, while touch moves and setThumbStart change thumbStart and
 * thumbEnd, pass the inclusive window to the listener and request a redraw.
 */
package com.ralranix.agri.operation.ugv.r.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.ugv.widget.StatefulValue;

import java.util.ArrayList;
import java.util.List;

public final class StandardRouteThumbnailBar extends View {
    public Paint fillPaint;
    public int lineFinishedColor;
    public int lineSelectedColor;
    /**
     * Upper limit on how many items the thumb covers; getVisualNumber caps it at totalCount.
     */
    public int maxVisualNumber;
    public int rangeEnd;
    public boolean rangeReversed;
    /**
     * rangeStart and rangeEnd are inclusive item positions of the selected run, each kept in
     * 0..totalCount by its setter; rangeReversed records that start lies after end so onDraw can
     * draw from the smaller one.
     */
    public int rangeStart;
    public Paint strokePaint;
    public boolean dragging;
    /**
     * When true a press anywhere on the track starts a drag; otherwise only a press on the thumb
     * does.
     */
    public boolean moveOnTrack;
    public OnThumbChangedListener listener;
    public List<? extends StatefulValue> data;
    /**
     * Both scales are set by updateGeometry from the track width; for a 400 px track and 100 items
     * pixelsPerItem is 4 and itemsPerPixel is 0.25.
     */
    public float itemsPerPixel;
    public float pixelsPerItem;
    /**
     * thumbStart and thumbEnd are the inclusive first and last item indices under the thumb, with
     * thumbEnd = thumbStart + visible count - 1 after setData, setMaxVisualNumber, setThumbStart
     * and each drag move.
     */
    public int thumbStart;
    public int totalCount;
    /**
     * touchDownX and thumbStartOnDown hold the press position and the thumb start at the press, so
     * each move is measured from the press rather than added to the previous move.
     */
    public int touchDownX;
    public final int startInset = 30;
    public final int endInset = 30;
    public final int trackHeight = 30;
    public final int thumbHeight = 60;
    /**
     * Pixel width of the thumb; updateGeometry replaces it with the share of the track that the
     * visible items take, and onDraw uses it when the thumb is pinned to a track end.
     */
    public int thumbWidth = 100;
    public final RectF thumbRect = new RectF();
    public final RectF trackRect = new RectF();
    public int thumbColor = -2135969849;
    public int thumbBorderColor = Color.BLACK;
    public int trackColor = Color.WHITE;
    public int trackBorderColor = -2000179281;
    public int thumbStartOnDown;
    public int thumbEnd;

    public interface OnThumbChangedListener {
        void onThumbChanged(int start, int end);
    }

    public StandardRouteThumbnailBar(Context context) {
        super(context);
        this.lineSelectedColor = -2130706688;
        this.lineFinishedColor = -13853625;
        this.fillPaint = new Paint();
        this.strokePaint = new Paint();
        init();
    }

    public StandardRouteThumbnailBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.lineSelectedColor = -2130706688;
        this.lineFinishedColor = -13853625;
        this.fillPaint = new Paint();
        this.strokePaint = new Paint();
        init();
    }

    public StandardRouteThumbnailBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.lineSelectedColor = -2130706688;
        this.lineFinishedColor = -13853625;
        this.fillPaint = new Paint();
        this.strokePaint = new Paint();
        init();
    }

    /**
     * fillPaint is reused for the track, segments, thumb body and labels, with its colour set
     * before each draw; strokePaint draws the 2 px borders.
     */
    private final void init() {
        Paint paint = this.fillPaint;
        paint.setStyle(Paint.Style.FILL);
        Paint paint2 = this.fillPaint;
        paint2.setAntiAlias(true);
        Paint paint3 = this.strokePaint;
        paint3.setStyle(Paint.Style.STROKE);
        Paint paint4 = this.strokePaint;
        paint4.setStrokeWidth(2.0f);
    }

    private final void setThumbStartInternal(int newStart) {
        this.thumbRect.left = (this.pixelsPerItem * newStart) + this.startInset;
        this.thumbRect.right = this.thumbRect.left + this.thumbWidth;
        if (this.thumbRect.left <= this.trackRect.left) {
            this.thumbRect.left = this.trackRect.left;
            this.thumbRect.right = this.trackRect.left + this.thumbWidth;
        } else if (this.thumbRect.right >= this.trackRect.right) {
            this.thumbRect.right = this.trackRect.right;
            this.thumbRect.left = this.trackRect.right - this.thumbWidth;
        }
        this.thumbStart = (int) (((this.thumbRect.left - this.trackRect.left) / this.pixelsPerItem) + 0.5d);
        this.thumbEnd = (getVisualNumber() + this.thumbStart) - 1;
        OnThumbChangedListener onThumbChangedListener = this.listener;
        if (onThumbChangedListener != null) {
            onThumbChangedListener.onThumbChanged(this.thumbStart, this.thumbEnd);
        }
        invalidate();
    }

    // Lays out the track and thumb rectangles for the current size and item count.
    public final void updateGeometry() {
        float width = getWidth();
        float height = getHeight();
        float left = this.startInset + getPaddingLeft();
        // The track is centred vertically with trackHeight and spans between the start and end
        // insets plus padding; the thumb is centred the same way with the taller thumbHeight.
        float top = (height / 2) - (this.trackHeight / 2);
        float right = (width - this.endInset) - getPaddingRight();
        float bottom = (height / 2) + (this.trackHeight / 2);
        this.trackRect.set(left, top, right, bottom);
        float visualNumber = 0.0f;
        // With no items the share stays 0, so the thumb gets no width and the item count is never
        // a divisor here. Example: a 400 px track, 100 items and maxVisualNumber 25 give 25 / 100
        // = 0.25 and a 100 px thumb.
        if (this.totalCount != 0) {
            visualNumber = (float) getVisualNumber() / this.totalCount;
        }
        this.thumbWidth = (int) (this.trackRect.width() * visualNumber);
        // The thumb is put at the track's left edge here; onDraw moves it to thumbStart on the
        // next draw.
        this.thumbRect.set(left, (height / 2) - (this.thumbHeight / 2), left + this.thumbWidth, (height / 2) + (this.thumbHeight / 2));
        this.itemsPerPixel = this.totalCount / this.trackRect.width();
        // pixelsPerItem falls back to 0 when there are no items; onDraw returns early in that
        // case, so the zero scale never places anything.
        this.pixelsPerItem = this.totalCount > 0 ? this.trackRect.width() / this.totalCount : 0.0f;
    }

    /**
     * Fills the track height from item position start for length items, in the colour chosen by
     * type: 0 finished, 1 selected, 3 red; any other type keeps whatever colour fillPaint last
     * had. The left edge is rounded to the nearest pixel. A run is drawn only when length exceeds
     * itemsPerPixel, that is when it is wider than one pixel: with 300 items on a 100 px track
     * itemsPerPixel is 3, so a 2-item run is skipped.
     */
    public final void drawSegment(int start, int length, Canvas canvas, int type) {
        if (type == 0) {
            Paint paint = this.fillPaint;
            paint.setColor(this.lineFinishedColor);
        } else if (type == 1) {
            Paint paint2 = this.fillPaint;
            paint2.setColor(this.lineSelectedColor);
        } else if (type == 3) {
            Paint paint3 = this.fillPaint;
            paint3.setColor(-65536);
        }
        if (length > this.itemsPerPixel) {
            float left = (int) (this.trackRect.left + (double) (this.pixelsPerItem * start) + 0.5d);
            float top = this.trackRect.top;
            RectF rect = new RectF(left, top, (int) ((this.pixelsPerItem * length) + left), this.trackRect.bottom);
            Paint paint4 = this.fillPaint;
            canvas.drawRect(rect, paint4);
        }
    }

    /**
     * Recomputes the geometry after each layout so the track and scales follow the real view size;
     * until the first layout the width is 0, so values set by setData before then are based on a
     * zero width.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateGeometry();
    }

    /**
     * Resolves one dimension from a measure spec: in the mode checked first the spec size is used
     * as given, in Integer.MIN_VALUE mode desiredSize is capped by the spec size, and in any other
     * mode desiredSize is used. Example: desiredSize 200 against a MIN_VALUE spec of 150 gives
     * 150.
     */
    public final int measureDimension(int desiredSize, int measureSpec) {
        int result;
        int mode = View.MeasureSpec.getMode(measureSpec);
        int specSize = View.MeasureSpec.getSize(measureSpec);
        if (mode == 1073741824) {
            result = specSize;
        } else if (mode == Integer.MIN_VALUE) {
            result = Math.min(desiredSize, specSize);
        } else {
            result = desiredSize;
        }
        return result;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Asks for 200 px of width and thumbHeight + 40 = 100 px of height, which leaves 20 px
        // above the centred thumb for the index labels.
        setMeasuredDimension(measureDimension(200, widthMeasureSpec), measureDimension(this.thumbHeight + 40, heightMeasureSpec));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Without items there is nothing to scale, and this return also keeps the zero
        // pixelsPerItem from placing the thumb.
        if (this.totalCount <= 0) {
            return;
        }
        // The thumb is rebuilt from thumbStart on every draw; near an end it is pinned flush with
        // the track and given thumbWidth. Example: track left 30, pixelsPerItem 4, thumbStart 10
        // and 25 visible items give a thumb from 70 to 170.
        this.thumbRect.left = this.trackRect.left + (this.thumbStart * this.pixelsPerItem);
        this.thumbRect.right = this.thumbRect.left + (getVisualNumber() * this.pixelsPerItem);
        if (this.thumbRect.left <= this.trackRect.left) {
            this.thumbRect.left = this.trackRect.left;
            this.thumbRect.right = this.trackRect.left + this.thumbWidth;
        } else if (this.thumbRect.right >= this.trackRect.right) {
            this.thumbRect.right = this.trackRect.right;
            this.thumbRect.left = this.trackRect.right - this.thumbWidth;
        }
        // Layers are painted in order, so later ones cover earlier ones: track fill, finished
        // runs, red runs, selected range, track border, thumb, thumb border, then the labels.
        Paint paint = this.fillPaint;
        paint.setColor(this.trackColor);
        RectF rectF = this.trackRect;
        Paint paint2 = this.fillPaint;
        canvas.drawRect(rectF, paint2);
        // Runs of consecutive items with state flag 2 are drawn in the finished colour.
        int length = 0;
        int startIndex = 0;
        List<? extends StatefulValue> list = this.data;
        int N = list.size();
        // A run starts at the level of its first flagged item, not at its list index, and grows by
        // one for each consecutive flagged item; it is drawn when the next item ends it or the
        // list ends.
        for (int k = 0; k < N; k++) {
            List<? extends StatefulValue> list2 = this.data;
            StatefulValue item = list2.get(k);
            if ((item.getState() & 2) == 2) {
                if (length == 0) {
                    startIndex = item.getLevel();
                }
                length++;
                // Example: flagged items with levels 3, 4 and 5 followed by an unflagged item
                // produce a single drawSegment(3, 3, canvas, 0).
                int check = k + 1;
                List<? extends StatefulValue> list3 = this.data;
                if (check < list3.size()) {
                    List<? extends StatefulValue> list4 = this.data;
                    if (list4.get(check).getState() != 2) {
                        drawSegment(startIndex, length, canvas, 0);
                        length = 0;
                        continue;
                    }
                }
                List<? extends StatefulValue> list5 = this.data;
                if (check == list5.size() && length > 0) {
                    drawSegment(startIndex, length, canvas, 0);
                    length = 0;
                }
            }
        }
        // Runs of items with state flag 4 are drawn in red.
        int length2 = 0;
        int startIndex2 = 0;
        List<? extends StatefulValue> list6 = this.data;
        int N2 = list6.size();
        // Same run building for flag 4; drawn after the finished runs, so red covers them where an
        // item carries both flags.
        for (int k2 = 0; k2 < N2; k2++) {
            List<? extends StatefulValue> list7 = this.data;
            StatefulValue item2 = list7.get(k2);
            if ((item2.getState() & 4) == 4) {
                if (length2 == 0) {
                    startIndex2 = item2.getLevel();
                }
                length2++;
                int check2 = k2 + 1;
                List<? extends StatefulValue> list8 = this.data;
                if (check2 < list8.size()) {
                    List<? extends StatefulValue> list9 = this.data;
                    if ((list9.get(check2).getState() & 4) != 4) {
                        drawSegment(startIndex2, length2, canvas, 3);
                        length2 = 0;
                        continue;
                    }
                }
                List<? extends StatefulValue> list10 = this.data;
                if (check2 == list10.size() && length2 > 0) {
                    drawSegment(startIndex2, length2, canvas, 3);
                    length2 = 0;
                }
            }
        }
        // The selected range is drawn from its smaller end with an inclusive count: rangeStart 5
        // and rangeEnd 2 give drawSegment(2, 4, canvas, 1).
        if (!this.rangeReversed) {
            int i = this.rangeStart;
            drawSegment(i, (this.rangeEnd - i) + 1, canvas, 1);
        } else {
            int i2 = this.rangeEnd;
            drawSegment(i2, (this.rangeStart - i2) + 1, canvas, 1);
        }
        Paint paint3 = this.strokePaint;
        paint3.setColor(this.trackBorderColor);
        RectF rectF2 = this.trackRect;
        Paint paint4 = this.strokePaint;
        canvas.drawRect(rectF2, paint4);
        Paint paint5 = this.fillPaint;
        paint5.setColor(this.thumbColor);
        RectF rectF3 = this.thumbRect;
        Paint paint6 = this.fillPaint;
        canvas.drawRect(rectF3, paint6);
        Paint paint7 = this.strokePaint;
        paint7.setColor(this.thumbBorderColor);
        RectF rectF4 = this.thumbRect;
        Paint paint8 = this.strokePaint;
        canvas.drawRect(rectF4, paint8);
        // The labels show the window 1-based, so thumbStart 0 and thumbEnd 24 read 1 and 25.
        String strStart = String.valueOf(this.thumbStart + 1);
        String strEnd = String.valueOf(this.thumbEnd + 1);
        RectF rect = this.thumbRect;
        Paint paint9 = this.fillPaint;
        paint9.setColor(-6710887);
        Paint paint10 = this.fillPaint;
        paint10.measureText(strStart);
        Paint paint11 = this.fillPaint;
        paint11.measureText(strEnd);
        Paint paint12 = this.fillPaint;
        paint12.setTextSize(20.0f);
        Paint paint13 = this.fillPaint;
        paint13.setTextAlign(Paint.Align.LEFT);
        Paint paint14 = this.fillPaint;
        Paint.FontMetrics fontMetrics = paint14.getFontMetrics();
        // Subtracting the font's bottom metric lifts the baseline so that descenders end at the
        // thumb's top edge; the start label is left-aligned to the thumb's left edge and the end
        // label right-aligned to its right edge.
        float fontTotalHeight = fontMetrics.bottom;
        float startX = rect.left;
        float startY = rect.top - fontTotalHeight;
        Paint paint15 = this.fillPaint;
        canvas.drawText(strStart, startX, startY, paint15);
        Paint paint16 = this.fillPaint;
        paint16.setTextAlign(Paint.Align.RIGHT);
        Paint paint17 = this.fillPaint;
        Paint.FontMetrics fontMetrics2 = paint17.getFontMetrics();
        float fontTotalHeight2 = fontMetrics2.bottom;
        float startX2 = rect.right;
        float startY2 = rect.top - fontTotalHeight2;
        Paint paint18 = this.fillPaint;
        canvas.drawText(strEnd, startX2, startY2, paint18);
    }

    /**
     * Action codes 0, 1 and 2 are MotionEvent's down, up and move. A press starts a drag only when
     * it lands on the thumb, or on the track when moveOnTrack is set, and returning true then
     * keeps the following moves coming to this view. Up ends the drag, and events that start no
     * drag go to the superclass.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int touchX = (int) event.getX();
        int touchY = (int) event.getY();
        switch (event.getAction()) {
            case 0:
                if (!this.moveOnTrack) {
                    if (this.thumbRect.contains(touchX, touchY)) {
                        this.dragging = true;
                        this.touchDownX = touchX;
                        this.thumbStartOnDown = this.thumbStart;
                        return true;
                    }
                } else if (this.trackRect.contains(touchX, touchY)) {
                    this.dragging = true;
                    this.touchDownX = touchX;
                    this.thumbStartOnDown = this.thumbStart;
                    return true;
                }
                break;
            case 1:
                this.dragging = false;
                break;
            case 2:
                if (this.dragging) {
                    // The pixel offset from the press becomes whole items, truncated toward zero:
                    // with pixelsPerItem 4 a drag of +18 px is 4 items, so thumbStartOnDown 10
                    // gives begin 14.
                    int diff = (int) ((touchX - this.touchDownX) / this.pixelsPerItem);
                    int begin = this.thumbStartOnDown + diff;
                    // The window is kept inside the list: a negative begin pins it to the start,
                    // and too few items after begin pin its end to the last item. Example: 100
                    // items, 25 visible and begin 80 leave 20, so thumbEnd becomes 99 and
                    // thumbStart 75.
                    if (begin < 0) {
                        this.thumbStart = 0;
                        this.thumbEnd = (0 + getVisualNumber()) - 1;
                    } else {
                        int i = this.totalCount - begin;
                        if (i < getVisualNumber()) {
                            this.thumbEnd = this.totalCount - 1;
                            this.thumbStart = (this.thumbEnd - getVisualNumber()) + 1;
                        } else {
                            this.thumbStart = begin;
                            this.thumbEnd = (getVisualNumber() + this.thumbStart) - 1;
                        }
                    }
                    // The listener hears every move while dragging, even when the item window did
                    // not change.
                    OnThumbChangedListener onThumbChangedListener = this.listener;
                    if (onThumbChangedListener != null) {
                        onThumbChangedListener.onThumbChanged(this.thumbStart, this.thumbEnd);
                    }
                    invalidate();
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * A null list becomes a new empty list. The thumb goes back to the first window, thumbEnd
     * becomes the visible count minus one, and the geometry is rebuilt for the new count.
     */
    public final void setData(List<? extends StatefulValue> value) {
        if (value == null) {
            this.data = new ArrayList<>();
        } else {
            this.data = value;
        }
        List<? extends StatefulValue> list = this.data;
        this.totalCount = list.size();
        this.thumbStart = 0;
        this.thumbEnd = getVisualNumber() - 1;
        updateGeometry();
        invalidate();
    }

    public final void setThumbBorderColor(int color) {
        this.thumbBorderColor = color;
    }

    public final void setThumbColor(int color) {
        this.thumbColor = color;
    }

    public final void setTrackColor(int color) {
        this.trackColor = color;
    }

    public final void setTrackBorderColor(int color) {
        this.trackBorderColor = color;
    }

    public final void setMoveThumbFromTouchTrack(boolean enabled) {
        this.moveOnTrack = enabled;
    }

    public final int getThumbColor() {
        return this.thumbColor;
    }

    public final int getThumbBorderColor() {
        return this.thumbBorderColor;
    }

    public final int getTrackColor() {
        return this.trackColor;
    }

    public final int getTrackBorderColor() {
        return this.trackBorderColor;
    }

    /**
     * Returns the list that setData stored, cast to the element type, or the empty list that
     * replaced null.
     */
    public final List<StatefulValue> getData() {
        List<? extends StatefulValue> list = this.data;
        return (List<StatefulValue>) list;
    }

    public final void setOnThumbChangedListener(OnThumbChangedListener listener) {
        this.listener = listener;
    }

    public final void setLeftToRight(boolean value) {
    }

    public final int getMaxVisualNumber() {
        return this.maxVisualNumber;
    }

    public final void setMaxVisualNumber(int value) {
        // Acts only on a change; a new cap moves the thumb back to the first window and resizes it
        // through updateGeometry.
        if (this.maxVisualNumber != value) {
            this.maxVisualNumber = value;
            this.thumbStart = 0;
            this.thumbEnd = getVisualNumber() - 1;
            updateGeometry();
            invalidate();
        }
    }

    /**
     * The visible count is the smaller of maxVisualNumber and totalCount: a cap of 25 with 10
     * items gives 10.
     */
    public final int getVisualNumber() {
        return this.maxVisualNumber > this.totalCount ? this.totalCount : this.maxVisualNumber;
    }

    public final int getLineSelectedColor() {
        return this.lineSelectedColor;
    }

    public final void setLineSelectedColor(int value) {
        this.lineSelectedColor = value;
    }

    public final int getLineFinishedColor() {
        return this.lineFinishedColor;
    }

    public final void setLineFinishedColor(int value) {
        this.lineFinishedColor = value;
    }

    public final int getRangeStart() {
        return this.rangeStart;
    }

    /**
     * Clamps to 0..totalCount, so -3 becomes 0 and, with 50 items, 70 becomes 50; rangeReversed is
     * then recomputed against the current rangeEnd.
     */
    public final void setRangeStart(int value) {
        if (this.rangeStart != value) {
            this.rangeStart = value;
            if (this.rangeStart > this.totalCount) {
                this.rangeStart = this.totalCount;
            }
            if (this.rangeStart < 0) {
                this.rangeStart = 0;
            }
            this.rangeReversed = this.rangeStart > this.rangeEnd;
            invalidate();
        }
    }

    public final int getRangeEnd() {
        return this.rangeEnd;
    }

    /**
     * Same clamping as setRangeStart, with rangeReversed recomputed against the current
     * rangeStart.
     */
    public final void setRangeEnd(int value) {
        if (this.rangeEnd != value) {
            this.rangeEnd = value;
            if (this.rangeEnd > this.totalCount) {
                this.rangeEnd = this.totalCount;
            }
            if (this.rangeEnd < 0) {
                this.rangeEnd = 0;
            }
            this.rangeReversed = this.rangeStart > this.rangeEnd;
            invalidate();
        }
    }

    public final int getThumbStart() {
        return this.thumbStart;
    }

    /**
     * Clamps the start so the whole window fits in the list: with 50 items and 10 visible, 45
     * becomes 40 and -3 becomes 0. thumbEnd moves only when the start changes, but the listener
     * call and the redraw run on every call.
     */
    public final void setThumbStart(int start) {
        List<? extends StatefulValue> list = this.data;
        int start2 = Math.max(Math.min(start, list.size() - getVisualNumber()), 0);
        if (this.thumbStart != start2) {
            this.thumbStart = start2;
            this.thumbEnd = (this.thumbStart + getVisualNumber()) - 1;
        }
        OnThumbChangedListener onThumbChangedListener = this.listener;
        if (onThumbChangedListener != null) {
            onThumbChangedListener.onThumbChanged(this.thumbStart, this.thumbEnd);
        }
        invalidate();
    }

    public final int getThumbEnd() {
        return this.thumbEnd;
    }

    /**
     * Stores the value as given, with no clamping, listener call or redraw; onDraw shows it in the
     * end label.
     */
    public final void setThumbEnd(int i) {
        this.thumbEnd = i;
    }
}
