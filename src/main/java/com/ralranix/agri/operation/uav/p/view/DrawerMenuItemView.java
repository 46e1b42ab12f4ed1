/*
 * Compound drawer entry that inflates a layout into itself, keeps its label TextView and icon
 * ImageView, and fills them from XML attributes. The label and icon fields hold only the values
 * read at construction. setText and setIcon update the child views directly and leave those fields
 * unchanged.
 */
package com.ralranix.agri.operation.uav.p.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralranix.agri.operation.uav.p.R;

import kotlin.jvm.internal.Intrinsics;

public final class DrawerMenuItemView extends FrameLayout {
    public Drawable icon;
    public ImageView iconView;
    public String label;
    public TextView labelView;

    public DrawerMenuItemView(Context context) {
        this(context, (AttributeSet) null);
    }

    public final void setIcon(Drawable drawable) {
        // A null drawable is rejected with an exception before any view is touched. The
        // constructor assigns iconView, so the uninitialised branch runs only if that public field
        // is later cleared.
        Intrinsics.checkNotNullParameter(drawable, "value");
        ImageView imageView = this.iconView;
        if (imageView != null) {
            imageView.setImageDrawable(drawable);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("ivIcon");
            throw null;
        }
    }

    public final void setText(String str) {
        // A null string is rejected the same way as in setIcon. The uninitialised branch runs only
        // if labelView has been cleared after construction.
        Intrinsics.checkNotNullParameter(str, "value");
        TextView textView = this.labelView;
        if (textView != null) {
            textView.setText(str);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("tvLabel");
            throw null;
        }
    }

    public DrawerMenuItemView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public DrawerMenuItemView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // Inflating with this view as root attaches the layout's views as its children, which the
        // findViewById calls right after depend on.
        LayoutInflater.from(getContext()).inflate(R.layout.p_uav_widget_drawer_menu_item, this);
        View findViewById = findViewById(R.id.tv_label);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.tv_label)");
        this.labelView = (TextView) findViewById;
        View findViewById2 = findViewById(R.id.tv_id);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.tv_id)");
        this.iconView = (ImageView) findViewById2;
        TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, R.styleable.PUAVDrawerMenuItemView);
        Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "context.obtainStyledAttr\u2026e.PUAVDrawerMenuItemView)");
        // Missing text falls back to the literal "text", so label is never null when it is applied
        // below.
        String string = obtainStyledAttributes.getString(R.styleable.PUAVDrawerMenuItemView_drawer_item_text);
        if (string == null) {
            string = "text";
        }
        this.label = string;
        // A missing icon falls back to the arrow drawable from resources, so icon is also non-null
        // when it is applied.
        Drawable drawable = obtainStyledAttributes.getDrawable(R.styleable.PUAVDrawerMenuItemView_drawer_item_icon);
        if (drawable == null) {
            Context context2 = getContext();
            Intrinsics.checkNotNullExpressionValue(context2, "context");
            Drawable drawable2 = context2.getResources().getDrawable(R.drawable.p_uav_ic_arrow_right);
            Intrinsics.checkNotNullExpressionValue(drawable2, "context.resources.getDra\u2026ble.p_uav_ic_arrow_right)");
            drawable = drawable2;
        }
        this.icon = drawable;
        // Both values are read before this point, and the TypedArray must not be used after
        // recycle.
        obtainStyledAttributes.recycle();
        String str = this.label;
        // label and icon were just given non-null values, so neither throw branch is reached
        // during construction.
        if (str != null) {
            setText(str);
            Drawable drawable3 = this.icon;
            if (drawable3 != null) {
                setIcon(drawable3);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("icon");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("label");
            throw null;
        }
    }
}
