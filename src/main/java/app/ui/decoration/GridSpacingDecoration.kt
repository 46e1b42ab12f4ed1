/*
 * Adds spacing around RecyclerView items based on the layout manager. In grids, outer columns get
 * full side spacing and inner edges get half, with a trailing gap after the last row or column. In
 * linear lists every item is spaced, and only the last item gets the closing gap.
 */
package app.ui.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration(spacing: Int) :
    RecyclerView.ItemDecoration() {
    var horizontalSpacing: Int = spacing // 横向间隔
    var verticalSpacing: Int = spacing // 纵向间隔
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val layoutParams = view.layoutParams as RecyclerView.LayoutParams//获取我们item的布局参数
        val position = layoutParams.viewLayoutPosition // item position
        // Reset first so that any side a branch does not set stays zero.
        outRect.set(0, 0, 0, 0)
        if (parent.layoutManager is GridLayoutManager) {  //当此节使用GridLayout
            val layoutManager = parent.layoutManager as GridLayoutManager
            val totalCount = layoutManager.itemCount//所有的item总数
            // Holds the number of items in a partly filled last row, or 0 when the rows come out
            // even; for example, 10 items in 3 spans give 1, and 9 items give 0.
            val remainCount = totalCount % layoutManager.spanCount//最后一行所剩的item
            val mPosition = parent.getChildAdapterPosition(view)//当前Item所对应的position序列
            //当布局方向为纵向
            if (layoutManager.orientation == LinearLayoutManager.VERTICAL) {
                //最后一行底部添加间隔
                if (remainCount == 0) {
                    // With 9 items and 3 spans, positions above 5 (6, 7 and 8) form the last row
                    // and get bottom spacing; with 10 items, only position 9 does.
                    if (mPosition > totalCount - layoutManager.spanCount - 1) {
                        outRect.bottom = verticalSpacing
                    }
                } else {
                    if (mPosition > totalCount - remainCount - 1) {
                        outRect.bottom = verticalSpacing
                    }
                }
                //设置左右间隔
                if ((mPosition + 1) % layoutManager.spanCount == 0) { // 最右一列右边完整间隔
                    outRect.right = horizontalSpacing
                } else { // 基础间隔
                    outRect.right = horizontalSpacing / 2
                }
                if (mPosition % layoutManager.spanCount == 0) { // 最左一列左边完整间隔
                    outRect.left = horizontalSpacing
                } else { // 基础间隔
                    outRect.left = horizontalSpacing / 2
                }
                //设置上下间隔
                if (mPosition / layoutManager.spanCount == 0) { // 第一行
                    outRect.top = verticalSpacing
                } else { //  基础间隔
                    outRect.top = verticalSpacing
                }
            } else {                                            //当布局方向为横向
                //最后一行(上下布局的右边一行)右边添加间隔
                if (remainCount == 0) {
                    // In horizontal grids the span runs down each column, so the positions in the
                    // last column take the extra right spacing, counted the same way as in the
                    // vertical case.
                    if (mPosition > totalCount - layoutManager.spanCount - 1) {
                        outRect.right = horizontalSpacing
                    }
                } else {
                    if (mPosition > totalCount - remainCount - 1) {
                        outRect.right = horizontalSpacing
                    }
                }
                // Every spanCount-th item ends its column and gets bottom spacing; all items get
                // full top and left spacing.
                if ((mPosition + 1) % layoutManager.spanCount == 0) {
                    outRect.bottom = verticalSpacing
                }
                //设置上下间隔
                outRect.top = verticalSpacing // item top
                //设置左右间隔
                outRect.left = horizontalSpacing // item left
            }
        } else {
            //默认情况下均添加itemDecorator(LinearLayout)
            val linearLayoutManager = parent.layoutManager as LinearLayoutManager
            if (linearLayoutManager.orientation == LinearLayoutManager.VERTICAL) { //设置上下间隔
                // Every item gets top and side spacing, and only the last adapter position also
                // gets bottom spacing, so a list of n items shows n + 1 vertical gaps.
                val mPosition = parent.getChildAdapterPosition(view)
                outRect.top = verticalSpacing
                outRect.left = horizontalSpacing
                outRect.right = horizontalSpacing
                //当位置为最后一个时添加底部间隔
                outRect.bottom = if (mPosition == linearLayoutManager.itemCount - 1) {
                    verticalSpacing
                } else 0
            } else {//当item布局方向为横向的时候
                val mPosition = parent.getChildAdapterPosition(view) //当前view的位置
                // Mirrors the vertical case across the scroll axis: only the last item adds right
                // spacing, giving equal gaps at both ends of the row.
                if (mPosition == linearLayoutManager.itemCount - 1) {
                    outRect.right = horizontalSpacing
                }
                //设置上下间隔
                outRect.top = verticalSpacing
                outRect.left = horizontalSpacing
                outRect.bottom = verticalSpacing
            }
        }
    }

}
