/*
 * Binds TableRow items onto list rows whose item view is a LinearLayout of TextViews, with one
 * child per cell in order.
 */
package app.ui.cell;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 表格的适配器
 */
public final class TableRowAdapter extends BaseQuickAdapter {
    /**
     * Starts with no data; the given layout needs as many children as the rows have cells.
     */
    public TableRowAdapter(int layoutResId) {
        super(layoutResId, null);
    }

    @Override
    public void convert(BaseViewHolder viewHolder, Object item) {
        TableRow tableRow2 = (TableRow) item;
        if (tableRow2 != null) {
            View view = viewHolder.itemView;
            if (!(view instanceof LinearLayout)) {
                view = null;
            }
            LinearLayout linearLayout = (LinearLayout) view;
            if (linearLayout != null) {
                int childCount = linearLayout.getChildCount();
                // Binds only when the child count equals the cell count. Otherwise, as when the
                // item view is not a LinearLayout, the view is left untouched and keeps what it
                // showed before.
                if (childCount == tableRow2.cells.length) {
                    for (int i = 0; i < childCount; i++) {
                        if (i >= 0) {
                            TableCell[] tableCellArr = tableRow2.cells;
                            if (i < tableCellArr.length) {
                                TableCell tableCell = tableCellArr[i];
                                View childAt = linearLayout.getChildAt(i);
                                // Children that are not TextViews are skipped.
                                if (!(childAt instanceof TextView)) {
                                    childAt = null;
                                }
                                TextView textView = (TextView) childAt;
                                if (textView != null) {
                                    // Hidden cells are set GONE without updating their text or
                                    // style. Visible ones set VISIBLE again because a recycled
                                    // view may come from a hidden cell. setTextSize takes scaled
                                    // pixels.
                                    if (tableCell.visible) {
                                        textView.setVisibility(View.VISIBLE);
                                        textView.setText(tableCell.text);
                                        textView.setTextSize(tableCell.textSize);
                                        textView.setTextColor(tableCell.textColor);
                                    } else {
                                        textView.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
