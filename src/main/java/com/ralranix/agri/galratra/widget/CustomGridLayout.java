/*
 * Lays children out in a grid with a fixed number of equal-width columns, separated by gaps of
 * dividerWidth pixels, and can paint divider lines into those gaps. onMeasure gives each visible
 * child an exact cell width and adds up the row heights, onLayout places each child from its slot
 * index, and dispatchDraw draws lines from the positions of the placed children, so all three must
 * count slots the same way. A slot is any visible child, or with layoutFixed any child at all, so
 * GONE children then leave their cells empty. Placement assumes every child has the same width and
 * height.
 */
package com.ralranix.agri.galratra.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import app.resources.Styleables;

public  final class CustomGridLayout extends ViewGroup {
    /**
     * Stays 1 only when no context is given; attribute reading otherwise replaces it, defaulting
     * to 3.
     */
    public int columnCount = 1;


    public int dividerColor = 0xffEAEAEA;
    public int dividerWidth = 2;
    /**
     * Color and stroke width are copied into this paint once in the constructor, so later writes
     * to dividerColor or dividerWidth change spacing but not the drawn lines.
     */
    public final Paint dividerPaint;
    public boolean dividerShow;
    /**
     * When true, GONE children still take a slot in every count, so the items after them do not
     * shift into the empty cells.
     */
    public boolean layoutFixed;

    public CustomGridLayout(Context context) {
        this(context, null);
    }

    public CustomGridLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomGridLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Without a context no attributes are read and the field initializers stay in force.
        if (context != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, Styleables.CustomGridLayout);
            try {
                columnCount = a.getInt(Styleables.CustomGridLayout_column_count, 3);
                dividerWidth = a.getDimensionPixelSize(Styleables.CustomGridLayout_divider_width, 2);
                // When attributes are read, a missing divider_color keeps the field's initial
                // color.
                dividerColor = a.getColor(Styleables.CustomGridLayout_divider_color, dividerColor);
                dividerShow = a.getBoolean(Styleables.CustomGridLayout_divider_show, false);
                layoutFixed = a.getBoolean(Styleables.CustomGridLayout_layout_fixed, false);
            } finally {
                // Recycled in finally so the TypedArray is released even if one of the reads
                // throws.
                a.recycle();
            }
        }
        // Guards every later division and modulo by columnCount against a zero or negative
        // attribute value.
        columnCount = Math.max(columnCount, 1);
        Paint paint = new Paint();
        paint.setColor(dividerColor);
        paint.setStrokeWidth(dividerWidth);
        this.dividerPaint = paint;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Draws horizontal lines between rows and then vertical lines between columns, on top of
        // the children drawn by super.
        if (dividerShow) {
            /** 总的item数 */
            int itemCount = 0;
            /** 行号 */
            int row;
            /** 总行号 */
            int rowTotal;
            /** 列号 */
            int column;
            int totalHeight;
            int startXY;
            int stopXY;
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childView = getChildAt(i);
                // Same slot rule as onLayout and onMeasure: a GONE child counts only when
                // layoutFixed is set.
                if (layoutFixed || !layoutFixed && childView.getVisibility() != View.GONE) {
                    itemCount++;
                }
            }
            // Ceiling division: 7 slots in 3 columns gives 2 + 1 = 3 rows, so the loop below draws
            // 2 horizontal lines.
            rowTotal = itemCount / columnCount + (itemCount % columnCount == 0 ? 0 : 1);
            for (row = 1; row < rowTotal; row++) {
                View childView = getRowChild(row);
                if (childView == null) {
                    continue;
                }
                startXY = getPaddingLeft();
                // Centers the line in the gap above the row: with dividerWidth 2 and a child top
                // of 102, the line sits at y 101.
                stopXY = childView.getTop() - (dividerWidth / 2);
                canvas.drawLine(startXY, stopXY, getWidth() - getPaddingRight(), stopXY, dividerPaint);
            }

            totalHeight = 0;
            for (row = 0; row < rowTotal; row++) {
                View childView = getRowChild(row);
                if (childView == null) {
                    continue;
                }
                totalHeight += childView.getMeasuredHeight();
            }
            // The vertical lines span every row height plus one gap per row boundary.
            totalHeight += (rowTotal - 1) * dividerWidth;
            for (column = 1; column < columnCount; column++) {
                // The x position of each vertical line comes from the child at raw index column,
                // that is, a cell of the first row.
                View childView = getChildAt(column);
                // 子View少于列数时没有可参照的位置
                if (childView == null) {
                    break;
                }
                // The line is shifted left by half the divider width so it is centered in the gap
                // before that column.
                startXY = childView.getLeft() - (dividerWidth / 2);
                stopXY = getPaddingTop();
                canvas.drawLine(startXY, stopXY, startXY, stopXY + totalHeight, dividerPaint);
            }
        }
    }

    /**
     * Finds the first visible child whose slot index falls in the given row, counting slots as
     * onLayout does. It returns null when the row has only GONE children or lies past the last
     * child, and callers skip that row.
     */
    private View getRowChild(int row) {
        int itemIndex = -1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (layoutFixed || child.getVisibility() != View.GONE) {
                itemIndex++;
            }
            if (child.getVisibility() != View.GONE && itemIndex / columnCount == row) {
                return child;
            }
        }
        return null;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        /** 当前item的序号 */
        int itemCount = -1;
        /** 行号 */
        int row;
        /** 列号 */
        int column;

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            if (layoutFixed || !layoutFixed && childView.getVisibility() != View.GONE) {
                itemCount++;
            }
            // A GONE child is never placed, but under layoutFixed it has already used up its slot.
            if (childView.getVisibility() == View.GONE) continue;
            int childWidth = childView.getMeasuredWidth();
            int measureHeight = childView.getMeasuredHeight();
            // Example: slot 4 with 3 columns is column 1, row 1; with cells 332 wide, a divider of
            // 2 and no padding, left = 332 + 2 = 334.
            column = itemCount % columnCount;
            row = itemCount / columnCount;
            int left = column * childWidth + getPaddingLeft();
            left += column * dividerWidth;
            int top = row * measureHeight + getPaddingTop();
            top += row * dividerWidth;
            childView.layout(left, top, left + childWidth, top + measureHeight);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int modeH = MeasureSpec.getMode(heightMeasureSpec);
        int specWidth = MeasureSpec.getSize(widthMeasureSpec);
        int specHeight = MeasureSpec.getSize(heightMeasureSpec);

        int height = 0;
        int itemCount = 0;
        int itemIndex = -1;
        height += getPaddingTop();
        height += getPaddingBottom();

        int width = specWidth - getPaddingLeft() - getPaddingRight();

        int childViewCount = getChildCount();
        for (int i = 0; i < childViewCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                ViewGroup.LayoutParams lp = child.getLayoutParams();
                // Splits the inner width evenly after removing the gaps: 1000 px, 3 columns and a
                // divider of 2 give (1000 - 4) / 3 = 332 px per cell, with the remainder dropped.
                int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec((width - (columnCount - 1) * dividerWidth) / columnCount, MeasureSpec.EXACTLY);
                int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.AT_MOST);
                // The height spec is built from the child's own layout height, with the vertical
                // padding counted as space already used.
                childHeightMeasureSpec = ViewGroup.getChildMeasureSpec(childHeightMeasureSpec, getPaddingTop() + getPaddingBottom(), lp.height);
                child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
                // Only visible children advance itemIndex, so a row's height here comes from its
                // first visible child, even when layoutFixed leaves gaps.
                itemIndex++;
                if (itemIndex % columnCount == 0) {
                    // Row height is taken from the measured height of each row's first visible
                    // child.
                    height += child.getMeasuredHeight();
                }
            }

            // itemCount counts slots rather than visible children, and it alone decides how many
            // divider gaps are added below.
            if (layoutFixed || !layoutFixed && child.getVisibility() != View.GONE) {
                itemCount++;
            }
        }

        // Rows are found by ceiling division, and one divider gap is added between each pair of
        // rows: 7 slots in 3 columns give 3 rows and 2 gaps.
        int line = itemCount / columnCount + (itemCount % columnCount == 0 ? 0 : 1);
        height += (line - 1) * dividerWidth;
        // An exact height spec overrides the summed height; otherwise the grid reports padding
        // plus rows plus gaps.
        setMeasuredDimension(mode == MeasureSpec.EXACTLY ? specWidth : 0, modeH == MeasureSpec.EXACTLY ? specHeight : height);
    }
}
