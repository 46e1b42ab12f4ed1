/*
 * Sets item offsets for grid and linear RecyclerViews. spacing is used for left and right gaps,
 * and edgeSpacing, which starts equal to spacing, for top and bottom ones. Grid rows and columns
 * are derived from the adapter position and spanCount, assuming each item takes one span. Any
 * layout manager that isn't a GridLayoutManager is treated as a LinearLayoutManager.
 */
package app.uav.maskview.spacing

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(var spacing: Int) : RecyclerView.ItemDecoration() {

    var edgeSpacing: Int = spacing

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (parent.layoutManager is GridLayoutManager) {
            val gridLayoutManager = parent.layoutManager as GridLayoutManager
            // 一共多少条目
            val count = gridLayoutManager.itemCount
            // With 10 items and spanCount 3, remainder is 1 and only position 9 is in the last
            // row; with 9 items remainder is 0 and positions 6 to 8 are.
            val remainder = count % gridLayoutManager.spanCount //最后一行，不足一行的条目个数
            if (gridLayoutManager.orientation == GridLayoutManager.VERTICAL) {
                if (0 == remainder && position > count - gridLayoutManager.spanCount - 1) {
                    // 刚好占满一行的情况，最后一行设置底部间距
                    outRect.bottom = edgeSpacing
                } else if (0 != remainder && position > count - remainder - 1) {
                    // 最后一行没有撑满一行的情况，最底部的条目应当设置底部间距
                    outRect.bottom = edgeSpacing
                }

                //列
                if ((position + 1) % gridLayoutManager.spanCount == 0) {// 最后一列的条目，右侧设置完整间距
                    outRect.right = spacing
                } else {
                    outRect.right = spacing / 2// 列内按照 spacing/2 设置间距
                }

                // With spacing 10 and spanCount 3, position 0 gets left 10 and right 5, position 1
                // gets 5 and 5, and position 2 gets 5 and 10, so neighbours add up to one full
                // spacing.
                if (position % gridLayoutManager.spanCount == 0) {// 第一列的条目，左侧边设置间距
                    outRect.left = spacing
                } else {
                    outRect.left = spacing / 2
                }

                //行
                if ((position / gridLayoutManager.spanCount) == 0) {// 第一行条目设置顶部间距
                    outRect.top = edgeSpacing
                } else {
                    outRect.top = edgeSpacing // 其他行的条目同样设置顶部间距
                }
            } else {// 横向滚动的 GridLayout
                // Horizontal grids fill each column top to bottom, so the same remainder test
                // picks the last column and the spanCount test picks each column's bottom item.
                if (0 == remainder && position > count - gridLayoutManager.spanCount - 1) {// 最后一列占满的情况，右侧设置间距
                    outRect.right = spacing
                } else if (0 != remainder && position > count - remainder - 1) {// 最后一列（有些行没有条目）的情况，最右侧的条目设置右侧间距
                    outRect.right = spacing
                }
                if ((position + 1) % gridLayoutManager.spanCount == 0) {// 每列最底部的条目设置底部间距
                    outRect.bottom = edgeSpacing
                }
                outRect.top = edgeSpacing
                // Every item gets a full left gap and only the last column a right one, so columns
                // sit one spacing apart.
                outRect.left = spacing
            }
        } else { // LinearLayoutManager
            val linearLayoutManager = parent.layoutManager as LinearLayoutManager
            if (linearLayoutManager.orientation == LinearLayoutManager.VERTICAL) {//纵向
                val count = linearLayoutManager.itemCount
                val position1 = parent.getChildAdapterPosition(view)
                // Every item has top edgeSpacing and only the last adds bottom edgeSpacing, giving
                // equal gaps between rows and at both ends.
                outRect.top = edgeSpacing
                outRect.bottom = if (position1 == count - 1) {//最后一个，设置底部间距
                    edgeSpacing
                } else {//不是最后一个，底部不设置间距
                    0
                }
                outRect.left = spacing
                outRect.right = spacing
            } else {// 横向
                if ((parent.getChildAdapterPosition(view)) == linearLayoutManager.itemCount - 1) {
                    //横向，最后一列则设置右侧间距
                    outRect.right = spacing
                }
                outRect.top = edgeSpacing
                outRect.left = spacing
                outRect.bottom = edgeSpacing
            }

        }
    }

}
