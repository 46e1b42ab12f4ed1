/*
 * Draws solid dividers between the children of a linear RecyclerView. getItemOffsets reserves
 * dividerSize pixels after each child, at the bottom for vertical lists and at the right for
 * horizontal ones. onDraw paints a rectangle of that size into the gap, and vertical dividers are
 * inset on the left by margin. The last attached child still gets its offset, but its divider is
 * drawn only when drawLast is set.
 */
package app.ui.base.list;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.ui.base.DimenRes;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public int orientation = LinearLayoutManager.VERTICAL;

    public int dividerSize = 1;

    public int margin = 0;

    public Paint paint;

    /**
     * When false, onDraw skips the last attached child, leaving its reserved gap unpainted.
     */
    public boolean drawLast = false;
    public int color;

    /**
     * @param context Current context, it will be used to access resources.
     */
    public DividerItemDecoration(Context context, int orientation, int color) {
        this.orientation = orientation;
        this.color = color;

        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("LinearLayoutManager.VERTICAL or LinearLayoutManager.HORIZONTAL please.");
        }

        // Dimension resources replace the field defaults of 1 and 0 for dividerSize and margin.
        dividerSize = context.getResources().getDimensionPixelSize(DimenRes.base_dimen_item_divider_0_5);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        margin = context.getResources().getDimensionPixelSize(DimenRes.galratra_margin_3);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

        if (orientation == LinearLayoutManager.VERTICAL) {

            // 直接用画笔绘制分割线，左侧留出边距。
            int left = parent.getPaddingLeft() + margin;
            // Vertical dividers run from the left padding plus margin to the right padding edge;
            // width 1080, no padding and a margin of 24 give 24..1080.
            int right = parent.getMeasuredWidth() - parent.getPaddingRight();
            int top;
            int bottom;

            int childCount = parent.getChildCount();
            if (!drawLast) {
                // This skips the last attached child, which is the last visible row rather than
                // necessarily the last item; with no children the count becomes -1 and the loop
                // does nothing.
                childCount--;
            }
            for (int i = 0; i < childCount; i++) {
                View childView = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) childView.getLayoutParams();
                // Each divider starts just below the child's bottom margin and is dividerSize
                // tall, filling the gap that getItemOffsets reserved.
                top = childView.getBottom() + params.bottomMargin;
                bottom = top + dividerSize;
                paint.setColor(color);
                c.drawRect(left, top, right, bottom, paint);
            }

        } else {

            // Horizontal dividers span the full padded height with no margin inset.
            int top = parent.getPaddingTop();
            int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
            int left;
            int right;

            int childCount = parent.getChildCount();
            if (!drawLast) {
                childCount--;
            }
            for (int i = 0; i < childCount; i++) {
                View childView = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) childView.getLayoutParams();
                left = childView.getRight() + params.rightMargin;
                right = left + dividerSize;
                c.drawRect(left, top, right, bottom, paint);
            }

        }
    }
}
