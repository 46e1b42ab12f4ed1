/*
 * Gives each list item fixed offsets that depend on the layout manager. In a GridLayoutManager
 * every item gets left and top spacing, and items in the last column also get right spacing, which
 * closes the grid on both sides. Under any other layout manager items get left, right and bottom
 * spacing.
 */
package app.ui.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    public final int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        // Zeroes all four sides so that only the sides set below carry spacing.
        outRect.set(0, 0, 0, 0);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) layoutManager;
            int col = grid.getSpanCount();
            int itemPosition = parent.getChildAdapterPosition(view);
            // The column is the adapter position modulo the span count; with 3 spans, positions 2,
            // 5 and 8 fall in the last column.
            if (itemPosition % col == col - 1) {
                outRect.top = spacing;
                outRect.left = spacing;
                outRect.right = spacing;
            }
            else {
                outRect.left = outRect.top = spacing;
            }
        }
        else {
            outRect.left = spacing;
            outRect.right = spacing;
            outRect.bottom = spacing;
        }
    }

}
