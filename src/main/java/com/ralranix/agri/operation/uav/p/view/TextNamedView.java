/*
 * A compound view showing a name label beside a text value, both inflated from one layout into
 * this FrameLayout. The one- and two-argument constructors chain to the three-argument one, which
 * inflates the layout, looks up the two TextViews and sets the name from the styled attribute. The
 * setters then pass straight to the matching child view.
 */
package com.ralranix.agri.operation.uav.p.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewDebug;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.uav.resource.LayoutIds;
import app.uav.resource.ResourceIds;
import app.uav.resource.StyleableAttrs;

public class TextNamedView extends FrameLayout {

    public TextView nameView;
    public TextView textView;

    public TextNamedView(Context context) {
        this(context, null, 0);
    }

    public TextNamedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextNamedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation has to come first, because the findViewById lookups below search the children
        // it adds.
        LayoutInflater.from(context).inflate(LayoutIds.p_uav_layout_text_named_view, this);
        nameView = (TextView) findViewById(ResourceIds.tv_name);
        textView = (TextView) findViewById(ResourceIds.tv_text);

        final Resources.Theme theme = context.getTheme();
        // A defStyleRes of 0 means values come only from the XML attributes and the theme style
        // named by defStyleAttr.
        final TypedArray a = theme.obtainStyledAttributes(attrs, StyleableAttrs.PUAVNamedView,
                defStyleAttr, 0);
        try {
            setName(a.getString(StyleableAttrs.PUAVNamedView_name));
        } finally {
            // Recycling in finally returns the TypedArray even if setName throws.
            a.recycle();
        }

    }

    public void setName(CharSequence text) {
        // A missing name attribute reaches here as null and is shown as an empty label.
        nameView.setText(text == null ? "" : text);
    }

    public void setText(CharSequence text) {
        textView.setText(text == null ? "" : text);
    }

    public void setText(int resId) {
        textView.setText(resId);
    }

    @ViewDebug.ExportedProperty(category = "text")
    public void setTextSize(float size) {
        // TextView.setTextSize(float) reads the size in scaled pixels (sp).
        textView.setTextSize(size);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }
}
