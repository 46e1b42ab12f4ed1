/*
 * Lays children out row by row in columnCount equal-width columns separated by gaps of
 * dividerWidth pixels, and can draw divider lines in those gaps. onMeasure sizes each visible
 * child and the whole grid, and onLayout places children by slot number. dispatchDraw uses
 * childAtSlot to find the first child of each row and column and positions the lines from them.
 * When layoutFixed is true, a GONE child still occupies a slot and leaves an empty cell; otherwise
 * GONE children are skipped and later children move up into their slots.
 */
package com.ralranix.agri.operation.uav.p.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.ralranix.agri.operation.uav.p.R;

import kotlin.jvm.internal.Intrinsics;

public final class CustomGridLayout extends ViewGroup {
    public int columnCount;
    public int dividerColor;
    /**
     * The constructor copies dividerColor and dividerWidth into this paint once; changing those
     * public fields later does not update it.
     */
    public final Paint dividerPaint = new Paint();
    public boolean dividerVisible;
    public int dividerWidth;
    public boolean layoutFixed;

    public CustomGridLayout(Context context) {
        this(context, (AttributeSet) null);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.dispatchDraw(canvas);
        // The lines are drawn after super.dispatchDraw so they appear on top of the children.
        if (this.dividerVisible) {
            int childCount = getChildCount();
            int i = 0;
            int i2 = 0;
            // Counts slots the same way onLayout does: every child when layoutFixed is set,
            // otherwise only children that are not GONE.
            for (int i3 = 0; i3 < childCount; i3++) {
                View childAt = getChildAt(i3);
                if (!this.layoutFixed) {
                    Intrinsics.checkNotNullExpressionValue(childAt, "childView");
                    if (childAt.getVisibility() == 8) {
                        continue;
                    }
                }
                i2++;
            }
            // The row count is rounded up, so 7 slots in 3 columns make 3 rows.
            int i4 = i2 / this.columnCount;
            if (i2 % this.columnCount != 0) {
                i4++;
            }
            for (int i5 = 1; i5 < i4; i5++) {
                // Each horizontal line sits above the first child of rows 1 onward. Subtracting
                // half the divider width from that child's top centres it in the gap, and it spans
                // the padded width.
                View childAt2 = childAtSlot(this.columnCount * i5);
                int paddingLeft = getPaddingLeft();
                Intrinsics.checkNotNullExpressionValue(childAt2, "childView");
                int top = childAt2.getTop() - (this.dividerWidth / 2);
                canvas.drawLine((float) paddingLeft, (float) top, (float) (getWidth() - getPaddingRight()), (float) top, this.dividerPaint);
            }
            // The vertical lines' length is the sum of the first child's height in each row plus
            // one divider per gap between rows; rows of 40 and 50 with dividerWidth 2 give 92.
            for (int i6 = 0; i6 < i4; i6++) {
                View childAt3 = childAtSlot(this.columnCount * i6);
                Intrinsics.checkNotNullExpressionValue(childAt3, "childView");
                i += childAt3.getMeasuredHeight();
            }
            int i7 = (i4 - 1) * this.dividerWidth;
            int i8 = Math.min(this.columnCount, i2);
            // Draws vertical lines at the left of slots 1 to columnCount - 1, limited to the
            // slots that exist.
            for (int i9 = 1; i9 < i8; i9++) {
                View childAt4 = childAtSlot(i9);
                Intrinsics.checkNotNullExpressionValue(childAt4, "childView");
                int left = childAt4.getLeft() - (this.dividerWidth / 2);
                int paddingTop = getPaddingTop();
                canvas.drawLine((float) left, (float) paddingTop, (float) left, (float) (paddingTop + i + i7), this.dividerPaint);
            }
        }
    }

    /**
     * Returns the child in the given slot, counting slots as onLayout does, or null when the slot
     * is past the last child.
     */
    private View childAtSlot(int slot) {
        int s = -1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (this.layoutFixed || child.getVisibility() != 8) {
                s++;
                if (s == slot) {
                    return child;
                }
            }
        }
        return null;
    }

    @Override
    public void onLayout(boolean z, int i, int i2, int i3, int i4) {
        int childCount = getChildCount();
        int i5 = -1;
        // Each position is computed from the padding, the slot number and the child's own measured
        // size.
        for (int i6 = 0; i6 < childCount; i6++) {
            View childAt = getChildAt(i6);
            if (this.layoutFixed) {
                i5++;
            } else if (!this.layoutFixed) {
                Intrinsics.checkNotNullExpressionValue(childAt, "childView");
                if (childAt.getVisibility() != 8) {
                    i5++;
                }
            }
            Intrinsics.checkNotNullExpressionValue(childAt, "childView");
            // A GONE child is never placed, but in layoutFixed mode its slot number has already
            // been counted above.
            if (childAt.getVisibility() != 8) {
                int measuredWidth = childAt.getMeasuredWidth();
                int measuredHeight = childAt.getMeasuredHeight();
                int i7 = i5 % this.columnCount;
                int i8 = i5 / this.columnCount;
                // Cells step by child size plus divider: with width 98, height 40 and dividerWidth
                // 2, slot 4 in 3 columns is column 1, row 1, placed 100 right of and 42 below the
                // padding corner.
                int paddingLeft = getPaddingLeft() + (i7 * measuredWidth) + (this.dividerWidth * i7);
                int paddingTop = getPaddingTop() + (measuredHeight * i8) + (this.dividerWidth * i8);
                childAt.layout(paddingLeft, paddingTop, measuredWidth + paddingLeft, measuredHeight + paddingTop);
            }
        }
    }

    @Override
    public void onMeasure(int i, int i2) {
        boolean z;
        super.onMeasure(i, i2);
        int mode = View.MeasureSpec.getMode(i);
        int mode2 = View.MeasureSpec.getMode(i2);
        int size = View.MeasureSpec.getSize(i);
        int size2 = View.MeasureSpec.getSize(i2);
        int paddingTop = getPaddingTop() + getPaddingBottom();
        int paddingLeft = (size - getPaddingLeft()) - getPaddingRight();
        int childCount = getChildCount();
        int i3 = 0;
        int i4 = -1;
        for (int i5 = 0; i5 < childCount; i5++) {
            View childAt = getChildAt(i5);
            Intrinsics.checkNotNullExpressionValue(childAt, "child");
            if (childAt.getVisibility() != 8) {
                ViewGroup.LayoutParams layoutParams = childAt.getLayoutParams();
                // Every visible child gets an EXACTLY width equal to the content width minus the
                // column gaps, split evenly by integer division; content 300, 3 columns and
                // divider 2 give (300 - 4) / 3 = 98.
                int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(((paddingLeft - ((this.columnCount - 1) * this.dividerWidth)) / this.columnCount) - 0, 1073741824);
                int paddingBottom = getPaddingBottom() + getPaddingTop();
                int i6 = layoutParams.height;
                // The height spec starts from the child's own layout height, capped AT_MOST that
                // size, and getChildMeasureSpec then adjusts it for vertical padding.
                int childMeasureSpec = ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(i6, Integer.MIN_VALUE), paddingBottom, i6);
                i4++;
                childAt.measure(makeMeasureSpec, childMeasureSpec);
                // Row height is taken from the measured height of the first visible child in each
                // row.
                if (i4 % this.columnCount == 0) {
                    paddingTop += childAt.getMeasuredHeight();
                }
            }
            // In layoutFixed mode the slots used for the row count include GONE children, while
            // the row heights above come only from visible children.
            if (this.layoutFixed || (!this.layoutFixed && childAt.getVisibility() != 8)) {
                i3++;
            }
        }
        int i7 = i3 / this.columnCount;
        if (i3 % this.columnCount != 0) {
            z = true;
        } else {
            z = false;
        }
        // The height is the padding plus the row heights plus one dividerWidth per gap between
        // rows. With no counted children the row count is 0, so one dividerWidth is subtracted.
        int i8 = paddingTop + ((i7 + (z ? 1 : 0) - 1) * this.dividerWidth);
        // Width is reported under an EXACTLY or AT_MOST spec; UNSPECIFIED gives 0. Height uses the
        // computed total unless the parent fixes it exactly.
        if (mode == 1073741824 || mode == Integer.MIN_VALUE) {
            paddingLeft = size;
        } else {
            paddingLeft = 0;
        }
        if (mode2 != 1073741824) {
            size2 = i8;
        }
        setMeasuredDimension(paddingLeft, size2);
    }

    public CustomGridLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public CustomGridLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Integer num = null;
        // With a null context, num stays null and the checkNotNull call below throws.
        TypedArray obtainStyledAttributes = context != null ? context.obtainStyledAttributes(attributeSet, R.styleable.PUAVCustomGridLayout) : null;
        if (obtainStyledAttributes != null) {
            num = Integer.valueOf(obtainStyledAttributes.getInt(R.styleable.PUAVCustomGridLayout_columnCount, 1));
        }
        Intrinsics.checkNotNull(num);
        this.columnCount = num.intValue();
        // When an attribute is absent the defaults are 1 column, a divider 2 pixels wide, divider
        // color 0, dividers hidden and layoutFixed false.
        this.dividerWidth = obtainStyledAttributes.getDimensionPixelSize(R.styleable.PUAVCustomGridLayout_dividerWidth, 2);
        this.dividerColor = obtainStyledAttributes.getColor(R.styleable.PUAVCustomGridLayout_dividerColor, 0);
        this.dividerVisible = obtainStyledAttributes.getBoolean(R.styleable.PUAVCustomGridLayout_dividerShow, false);
        this.layoutFixed = obtainStyledAttributes.getBoolean(R.styleable.PUAVCustomGridLayout_layoutFixed, false);
        obtainStyledAttributes.recycle();
        // Clamping to at least 1 keeps every division and remainder by columnCount in measure,
        // layout and drawing from dividing by zero.
        this.columnCount = Math.max(this.columnCount, 1);
        this.dividerPaint.setColor(this.dividerColor);
        this.dividerPaint.setStrokeWidth((float) this.dividerWidth);
    }
}
