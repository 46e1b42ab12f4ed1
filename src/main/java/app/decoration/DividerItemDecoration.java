/*
 * Draws solid divider rectangles between items of a RecyclerView that uses a LinearLayoutManager.
 * getItemOffsets reserves dividerSize pixels after every item, below it when vertical and to its
 * right when horizontal, and onDraw paints into those gaps from each attached child's bottom or
 * right edge. Vertical dividers are inset on the left by margin, while horizontal ones span the
 * padded height. includeLastDivider decides only whether the last attached child gets a divider
 * drawn; its space is reserved either way.
 */
package app.decoration;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources5.DimenRes;

/**
 * LinearLayoutManager下的分割线
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public Paint paint;
    public int orientation = LinearLayoutManager.VERTICAL;
    /**
     * These defaults are replaced in the constructor by dimension resources.
     */
    public int dividerSize = 1;
    public int margin = 0;
    public int dividerColor;
    public boolean includeLastDivider = false;

    public DividerItemDecoration(Context context, int orientation, @ColorInt int dividerColor, boolean includeLastDivider) {
        this.orientation = orientation;
        this.dividerColor = dividerColor;
        // The check runs after the fields are assigned, so an invalid orientation throws before
        // any Paint exists.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("LinearLayoutManager.VERTICAL or LinearLayoutManager.HORIZONTAL please.");
        }
        Resources resource = context.getResources();
        // getDimensionPixelSize rounds to whole pixels and gives at least one pixel for any
        // non-zero dimension.
        dividerSize = resource.getDimensionPixelSize(DimenRes.base_dimen_item_divider_0_5);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
        this.includeLastDivider = includeLastDivider;
        margin = resource.getDimensionPixelSize(DimenRes.base_dimen_margin_3);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any value other than VERTICAL is treated as horizontal; the constructor has already
        // rejected values other than the two constants.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    /**
     * 仅使用矩形绘制分割线
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            int left = parent.getPaddingLeft();
            left += margin;
            // Only the left edge is inset by margin; the right edge stops at the padding.
            int right = parent.getMeasuredWidth() - parent.getPaddingRight();

            // getChildCount counts attached child views, not adapter items, so "last" means the
            // last attached child. For example, 5 attached children with includeLastDivider false
            // get 4 dividers; with no children the count is -1 and the loop does not run.
            final int childCount = includeLastDivider ? parent.getChildCount() : parent.getChildCount() - 1;
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The divider starts right below the child's bottom margin. With a bottom of 200,
                // a bottom margin of 0 and dividerSize 1, it fills 200 to 201.
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + dividerSize;
                paint.setColor(dividerColor);
                c.drawRect(left, top, right, bottom, paint);
            }
        } else {
            int top = parent.getPaddingTop();
            int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
            final int childCount = includeLastDivider ? parent.getChildCount() : parent.getChildCount() - 1;
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Mirrors the vertical case along x: the divider begins after the child's right
                // margin and is dividerSize wide.
                int left = child.getRight() + params.rightMargin;
                int right = left + dividerSize;
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }
}
