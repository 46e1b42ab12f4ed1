/*
 * Draws one node of a vertical timeline: a marker drawable centered in the view, a begin line from
 * the top edge down to the marker, and an end line from the marker to the bottom edge. Sizes and
 * drawables come from XML attributes in the constructor, and onMeasure asks for the marker plus
 * two line lengths. Each size change calls layoutDrawables to set the bounds that onDraw then
 * uses. Any of the three drawables may be absent and is then skipped.
 */
package com.ralranix.agri.operation.uav.p.view.timeline;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import app.uav.resource.StyleableAttrs;

public class TimeLineMarker extends View {

    public int lineSize = 12;
    public int markerSize = 24;
    public int lineLength = 30;

    public Drawable beginLine, endLine, marker;

    public TimeLineMarker(Context context) {
        this(context, null);
    }

    public TimeLineMarker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeLineMarker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Each attribute falls back to the field's initial value when XML does not set it. The
        // TypedArray is recycled once all values are read.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, StyleableAttrs.PUAVTimeLineMarker);

        markerSize = ta.getDimensionPixelSize(StyleableAttrs.PUAVTimeLineMarker_markerSize, markerSize);
        lineSize = ta.getDimensionPixelSize(StyleableAttrs.PUAVTimeLineMarker_lineSize, lineSize);
        lineLength = ta.getDimensionPixelSize(StyleableAttrs.PUAVTimeLineMarker_lineLength, lineLength);
        beginLine = ta.getDrawable(StyleableAttrs.PUAVTimeLineMarker_beginLine);
        endLine = ta.getDrawable(StyleableAttrs.PUAVTimeLineMarker_endLine);
        marker = ta.getDrawable(StyleableAttrs.PUAVTimeLineMarker_marker);

        ta.recycle();
    }

    /**
     * The marker may be null. Example: a 40 x 84 view with markerSize 24 gives marker (8,
     * 30, 32, 54). With lineSize 12, the begin line is x 14 to 26 over y 0 to 30, and the end line
     * covers y 54 to 84.
     */
    public final void layoutDrawables() {

        int width = getWidth();
        int height = getHeight();

        int halfWidth = width >> 1 , halfHeight = height >> 1;

        // Halving with a shift rounds down, so an odd markerSize of 25 gives marker bounds only 24
        // pixels wide.
        Rect markerBounds = new Rect(halfWidth - (markerSize >> 1), halfHeight - (markerSize >> 1), halfWidth + (markerSize >> 1), halfHeight + (markerSize >> 1));
        if (marker != null) {
            marker.setBounds(markerBounds);
        }

        int lineLeft = markerBounds.centerX() - (lineSize >> 1);
        if (beginLine != null) {
            beginLine.setBounds(lineLeft, 0, lineLeft + lineSize, markerBounds.top);
        }

        if (endLine != null) {
            endLine.setBounds(lineLeft, markerBounds.bottom, lineLeft + lineSize, height);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {

        if (beginLine != null) {
            beginLine.draw(canvas);
        }

        if (endLine != null) {
            endLine.draw(canvas);
        }

        // The marker is drawn last so it covers the ends of both lines.
        if (marker != null) {
            marker.draw(canvas);
        }
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Without an exact size, the view asks for markerSize by markerSize plus two line lengths,
        // which is 24 by 84 with the defaults. AT_MOST and UNSPECIFIED are handled alike, so a
        // smaller limit is not applied.
        int measureWidth = markerSize;
        int measureHeight = markerSize + lineLength * 2;

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (widthMode == android.view.View.MeasureSpec.EXACTLY) {
            measureWidth = widthSize;
        }

        if (heightMode == android.view.View.MeasureSpec.EXACTLY) {
            measureHeight = heightSize;
        }

        setMeasuredDimension(measureWidth, measureHeight);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The bounds depend on the view size, so they are recomputed on every size change before
        // the next draw.
        layoutDrawables();
    }

    public void setBeginLine(Drawable beginLine) {
        // Setting the same drawable again does nothing. Otherwise the new one is laid out before
        // invalidate, so it has bounds when it is drawn.
        if (this.beginLine != beginLine) {
            this.beginLine = beginLine;
            if (beginLine != null) { beginLine.setCallback(this);}
            layoutDrawables();
            invalidate();
        }
    }

    public void setEndLine(Drawable endLine) {
        if (this.endLine != endLine) {
            this.endLine = endLine;
            layoutDrawables();
            invalidate();
        }
    }
}
