/*
 * Computes item offsets for a grid of spanCount columns so that the gaps between columns come out
 * equal. The item's adapter position gives its column (position modulo spanCount) and tells
 * whether it sits in the first row. With includeEdge the outer left, right, top and bottom edges
 * also get spacing; without it only the gaps between items do. Integer division truncates, so
 * spacings that don't divide evenly by spanCount give gaps off by a pixel.
 */
package app.ui.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    public int spacing;

    public int spanCount;

    private final boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;

        // Each inner gap sums to spacing; with includeEdge both outer edges get spacing. With spanCount 3 and
        // spacing 12, left/right per column are 12/4, 8/8 and 4/12 there. spanCount 0 throws.
        if (includeEdge) {
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;

            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // Without edges the outer sides stay 0 and only inner gaps total spacing: with
            // spanCount 3 and spacing 12, left/right are 0/8, 4/4 and 8/0, so each gap is 8+4=12.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // Only rows after the first get a top offset, so spacing lies between rows and not
            // above the grid.
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
