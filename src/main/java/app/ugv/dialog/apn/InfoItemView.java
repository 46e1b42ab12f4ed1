/*
 * Builds one name/value row from a layout resource and appends it to the given container as soon
 * as it is constructed, so rows appear in the order they are created. The setters fill the two
 * text views and return the same instance, so calls can be chained.
 */
package app.ugv.dialog.apn;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class InfoItemView {
    public View root;
    public TextView nameView;
    public TextView valueView;

    public InfoItemView(ViewGroup container) {
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(container, "container");
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        Intrinsics.checkNotNullExpressionValue(inflater, "LayoutInflater.from(container.context)");
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(container, "container");
        // Inflating with attachToRoot false returns the row's own view rather than the container,
        // so root and the looked-up text views belong to this row; the row is then added to the
        // container explicitly.
        View view = inflater.inflate(LayoutIds.r_ugv_info_bottom_sheet_item, container, false);
        TextView textView = (TextView) view.findViewById(ViewIds.tv_name);
        this.nameView = textView;
        TextView textView2 = (TextView) view.findViewById(ViewIds.tv_value);
        this.valueView = textView2;
        ImageView imageView = (ImageView) view.findViewById(ViewIds.iv_end);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        this.root = view;
        container.addView(view);
    }

    /**
     * Takes a string resource id, whereas setName takes literal text.
     */
    public final InfoItemView setNameRes(int i) {
        TextView textView = this.nameView;
        // If the layout lacks the text view, each setter does nothing rather than failing.
        if (textView != null) {
            textView.setText(i);
        }
        return this;
    }

    public final InfoItemView setName(String str) {
        Intrinsics.checkNotNullParameter(str, "name");
        TextView textView = this.nameView;
        if (textView != null) {
            textView.setText(str);
        }
        return this;
    }

    public final InfoItemView setValue(String str) {
        Intrinsics.checkNotNullParameter(str, "text");
        TextView textView = this.valueView;
        if (textView != null) {
            textView.setText(str);
        }
        return this;
    }
}
