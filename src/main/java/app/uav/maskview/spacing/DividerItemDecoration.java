/*
 * Draws thin solid dividers between the items of a linear RecyclerView. getItemOffsets reserves
 * dividerSize pixels after every item, below it when vertical and to its right when horizontal,
 * and onDraw paints rectangles into that space beneath the items. The orientation must be the
 * LinearLayoutManager constant that matches the list's layout.
 */
package app.uav.maskview.spacing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Either LinearLayoutManager.VERTICAL or HORIZONTAL; the constructor rejects anything else.
     */
    public int orientation;
    /**
     * The initial 1 is replaced in the constructor by 1dp converted to pixels.
     */
    public int dividerSize = 1;
    public int color;
    public Paint paint;

    public DividerItemDecoration(Context context, int orientation, int colorId) {
        this.orientation = orientation;
        this.color = colorId;
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException(
                    "LinearLayoutManager.VERTICAL or LinearLayoutManager.HORIZONTAL please.");
        }
        // applyDimension scales by density and the cast truncates, so density 3 gives 3 px and
        // density 1.5 gives 1 px.
        dividerSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics());
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);//抗锯齿
        paint.setColor(colorId);
        paint.setStyle(Paint.Style.FILL);//设置画笔的样式，FILL为填充
    }

    /**
     * 根据列表方向为每个item留出分割线的大小
     *
     * @param outRect item的偏移矩形，上下左右分别对应item在对应方向上留出的大小
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //纵向时item底部留出分割线大小，横向时右侧留出
        if (orientation == LinearLayoutManager.VERTICAL)
            outRect.set(0, 0, 0, dividerSize);
        else
            outRect.set(0, 0, dividerSize, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Draws only for visible children and stops before the last one, so no divider is painted
        // after the final visible item, though its offset is still reserved.
        if (orientation == LinearLayoutManager.VERTICAL) {
            int dividerLeft = parent.getPaddingLeft();
            int dividerRight = parent.getMeasuredWidth() - parent.getPaddingRight();
            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount - 1; i++) {
                View view = parent.getChildAt(i);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                // The divider starts just below the child's bottom margin, runs dividerSize pixels
                // down and spans the parent's width between its paddings.
                int dividerTop = view.getBottom() + layoutParams.bottomMargin;

                int dividerBottom = dividerTop + dividerSize;

                paint.setColor(color);
                c.drawRect(dividerLeft, dividerTop, dividerRight, dividerBottom, paint);
            }
        } else {
            int dividerTop = parent.getPaddingTop();
            int dividerBottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount - 1; i++) {
                View view = parent.getChildAt(i);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                // The horizontal case mirrors this: the divider starts past the child's right
                // margin, runs dividerSize pixels right and spans the parent's height between its
                // paddings.
                int dividerLeft = view.getRight() + layoutParams.rightMargin;
                int dividerRight = dividerLeft + dividerSize;

                c.drawRect(dividerLeft, dividerTop, dividerRight, dividerBottom, paint);
            }
        }
    }
}
