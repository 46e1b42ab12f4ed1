/*
 * Binds TableRow items into a LinearLayout item view whose children are text views, so each cell
 * styles the child at the same position. The item layout id goes to the base adapter, which calls
 * convert for each item it shows. A row is applied only when its cell count matches the child
 * count. Each cell's flags decide whether its child is shown and whether it gets an icon.
 */
package app.ugv.dialog.apn;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resources2.DimenIds;
import app.talvevex.TextStyle;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class CellRowAdapter extends BaseQuickAdapter {
    public CellRowAdapter(int i) {
        super(i, null);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        TableRow row = (TableRow) item;
        if (row != null) {
            View view = helper.itemView;
            if (!(view instanceof LinearLayout)) {
                view = null;
            }
            LinearLayout layout = (LinearLayout) view;
            if (layout != null) {
                int count = layout.getChildCount();
                // A row whose cell count differs from the child count is skipped entirely. For
                // example, a three-cell row bound into a four-child layout leaves the recycled
                // view showing whatever it showed last.
                if (count == row.cells.length) {
                    Resources resources = layout.getResources();
                    int i = 0;
                    while (i < count) {
                        if (i >= 0 && i < row.cells.length) {
                            TextStyle textStyle = row.cells[i];
                            View childAt = layout.getChildAt(i);
                            // Children that are not TextViews are left untouched.
                            if (!(childAt instanceof TextView)) {
                                childAt = null;
                            }
                            TextView child = (TextView) childAt;
                            if (child != null) {
                                // The bold flag controls visibility here. When true, the cell is
                                // shown (VISIBLE is 0) with its text, size and color. When false,
                                // it is hidden with GONE (8) and takes no space.
                                if (textStyle.bold) {
                                    child.setVisibility(0);
                                    child.setText(textStyle.text);
                                    child.setTextSize(textStyle.textSize);
                                    child.setTextColor(textStyle.color);
                                } else {
                                    child.setVisibility(8);
                                }
                                // A positive fontWeight is used as a drawable resource id, drawn
                                // above the text, with top padding added. Otherwise any earlier
                                // drawable and padding are cleared, which recycled views need.
                                if (textStyle.fontWeight > 0) {
                                    Drawable drawable = resources.getDrawable(textStyle.fontWeight);
                                    Intrinsics.checkNotNullExpressionValue(drawable, "drawable");
                                    // setCompoundDrawables draws nothing unless the drawable's
                                    // bounds are set first, so bounds are taken from its minimum
                                    // size.
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    child.setCompoundDrawables(null, drawable, null, null);
                                    child.setPadding(0, (int) resources.getDimension(DimenIds.r_ugv_padding), 0, 0);
                                } else {
                                    child.setCompoundDrawables(null, null, null, null);
                                    child.setPadding(0, 0, 0, 0);
                                }
                            }
                        }
                        i++;
                    }
                }
            }
        }
    }
}
