/*
 * Draws thin solid divider lines between the items of a RecyclerView laid out vertically or
 * horizontally. getItemOffsets reserves dividerSize pixels after every item, either below it or to
 * its right. onDraw paints a rectangle for each visible child except the last. The size, color and
 * vertical inset are fixed in the constructor from dimension resources.
 */
package app.recycler.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.resources5.DimenRes;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public int orientation = 1;
    public int dividerSize = 1;
    public Paint paint;
    public int color;
    public int marginStart = 0;

    public DividerItemDecoration(Context context, int orientation, int dividerColor) {
        this.orientation = orientation;
        color = dividerColor;
        // Orientation uses LinearLayoutManager's values, 1 for vertical and 0 for horizontal. Any
        // other value throws.
        if (orientation == 1 || orientation == 0) {
            dividerSize = context.getResources().getDimensionPixelSize(DimenRes.base_dimen_item_divider_0_5);
            // Flag 1 is Paint.ANTI_ALIAS_FLAG.
            this.paint = new Paint(1);
            this.paint.setColor(dividerColor);
            this.paint.setStyle(Paint.Style.FILL);
            this.marginStart = context.getResources().getDimensionPixelSize(DimenRes.base_dimen_margin_3);
            return;
        }
        throw new IllegalArgumentException("LinearLayoutManager.VERTICAL or LinearLayoutManager.HORIZONTAL please.");
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        // Space is reserved after every item, including the last, though no line is drawn there.
        if (this.orientation == 1) {
            rect.set(0, 0, 0, this.dividerSize);
        } else {
            rect.set(0, 0, this.dividerSize, 0);
        }

    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        int start;
        int end;
        int last;
        int i;
        View child;
        if (this.orientation == 1) {
            // Vertical-list dividers start marginStart pixels in from the left padding and run to
            // the right padding edge.
            start = recyclerView.getPaddingLeft() + marginStart;
            end = recyclerView.getMeasuredWidth() - recyclerView.getPaddingRight();
            // Looping to childCount - 1 skips the last visible child. With 4 children, lines are
            // drawn under children 0, 1 and 2 only.
            last = recyclerView.getChildCount() - 1;

            for (i = 0; i < last; ++i) {
                child = recyclerView.getChildAt(i);
                RecyclerView.LayoutParams rParams = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Each line starts just past the child's bottom edge plus its bottom margin and is
                // dividerSize pixels tall.
                int top = child.getBottom() + rParams.bottomMargin;
                int bottom = top + this.dividerSize;
                paint.setColor(color);
                canvas.drawRect((float) start, (float) top, (float) end, (float) bottom, this.paint);
            }
        } else {
            start = recyclerView.getPaddingTop();
            end = recyclerView.getMeasuredHeight() - recyclerView.getPaddingBottom();
            last = recyclerView.getChildCount() - 1;

            for (i = 0; i < last; ++i) {
                child = recyclerView.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Horizontal-list dividers span the full padded height with no inset and start
                // past each child's right margin.
                int left = child.getRight() + params.rightMargin;
                int right = left + this.dividerSize;
                canvas.drawRect((float) left, (float) start, (float) right, (float) end, this.paint);
            }
        }

    }
}
