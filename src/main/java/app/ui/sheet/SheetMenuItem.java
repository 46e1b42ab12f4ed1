/*
 * A sheet row with a title, an optional description and an optional beta label. createView
 * inflates the menu-item layout, fills these views, and makes the whole row call onItemClick with
 * this item when tapped.
 */
package app.ui.sheet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.resources5.LayoutRes;
import app.resources5.StringIds;
import app.resources5.ViewIds;

import kotlin.jvm.functions.Function1;

public final class SheetMenuItem extends SheetItem {
    public String title;
    public String description;
    public boolean beta;

    public SheetMenuItem(Context context, String title, String description, boolean beta) {
        super(context);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(title, "title");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(description, "description");
        this.title = title;
        this.description = description;
        this.beta = beta;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(container, "container");
        // Inflated with attachToRoot false, so container only supplies layout parameters and the
        // caller adds the view.
        View view = inflater.inflate(LayoutRes.xdk_widget_sheet_item_menu, container, false);
        TextView tvTitle = (TextView) view.findViewById(ViewIds.tv_title);
        TextView tvDescription = (TextView) view.findViewById(ViewIds.tv_description);
        TextView tvBeta = (TextView) view.findViewById(ViewIds.tv_beta);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tvTitle, "tv_title");
        tvTitle.setText(title);
        // The description and beta views are only made visible here, never hidden, so when they
        // are absent their visibility is whatever the layout gives.
        if (description != null) {
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tvDescription, "tv_description");
            tvDescription.setVisibility(View.VISIBLE);
            tvDescription.setText(description);
        }
        if (beta) {
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tvBeta, "tv_beta");
            tvBeta.setVisibility(View.VISIBLE);
            // The label text comes from a string resource, so it follows the app's locale.
            tvBeta.setText(context.getResources().getString(StringIds.beta));
        }
        // The callback is read at click time, so onItemClick can be assigned after createView;
        // with none set, a tap does nothing.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Function1<? super SheetItem, kotlin.Unit> function1 = SheetMenuItem.this.onItemClick;
                if (function1 != null) {
                    kotlin.Unit unit = (kotlin.Unit) function1.invoke(SheetMenuItem.this);
                }
            }
        });
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "view");
        return view;
    }

}
