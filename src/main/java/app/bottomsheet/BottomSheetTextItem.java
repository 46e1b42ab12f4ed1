/*
 * Single-text bottom sheet item; createView inflates a fixed layout and keeps its title view for
 * callers to fill.
 */
package app.bottomsheet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.resources5.LayoutRes;
import app.resources5.ViewIds;

// 底栏文本目标
public class BottomSheetTextItem extends BottomSheetItem {

    /**
     * Left without an initializer so that the value set in createView, which runs during super(),
     * is not reset afterwards.
     */
    public TextView titleView;

    public BottomSheetTextItem(Context context, int layoutId) {

        super(context, layoutId);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {

        View view = inflater.inflate(LayoutRes.bottom_sheet_menu_text_item, container, false);
        TextView titleView = view.findViewById(ViewIds.tv_title);
        this.titleView = titleView;
        return view;
    }
}
