/*
 * Bottom sheet item that shows a title, a summary and an image. Its views are looked up inside
 * createView, which the BottomSheetItem constructor calls before this constructor's body runs. The
 * text and icon are therefore applied afterwards to views that already exist.
 */
package app.bottomsheet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.resources5.LayoutRes;
import app.resources5.ViewIds;

// 底栏图示目标
public class BottomSheetFigureItem extends BottomSheetItem {

    /**
     * These fields must stay without initializers: an initializer would run after super() and
     * reset the views found during createView to null.
     */
    public TextView titleView;
    public TextView summaryView;
    public ImageView iconView;

    public View itemView;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {

        this.itemView = inflater.inflate(LayoutRes.bottom_sheet_item_figure, container, false);
        ImageView imageView = itemView.findViewById(ViewIds.iv_checked);
        this.titleView = itemView.findViewById(ViewIds.tv_title);
        this.summaryView = itemView.findViewById(ViewIds.tv_summary);
        this.iconView = itemView.findViewById(ViewIds.iv_figure);
        return this.itemView;
    }

    public BottomSheetFigureItem(Context context, int layoutId, String title, String summary, int icon) {

        super(context, layoutId);

        TextView titleView = this.titleView;

        if (titleView != null) {

            titleView.setText(title);
        }

        TextView summaryTextView = this.summaryView;

        if (summaryTextView != null) {

            summaryTextView.setText(summary);
        }

        ImageView iconView = this.iconView;

        if (iconView != null) {

            iconView.setImageResource(icon);
        }

    }

    /**
     * Returns the shown title text, or an empty string when the title view was not found or holds
     * no text.
     */
    public String getTitle() {

        TextView titleView = this.titleView;

        if (titleView != null) {

            if (titleView.getText() != null) {

                return titleView.getText().toString();
            }
            else {

                return "";
            }
        }
        else {

            return "";
        }
    }
}
