/*
 * Compound view that inflates a two-text status layout into itself: a title and a value, both read
 * from styleable attributes at construction and changeable afterwards. Each setter stores its
 * argument in the public field and, when the matching TextView exists, pushes it to the screen, so
 * fields and views stay in step.
 */
package com.ralranix.agri.galratra.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.resources.strings.LayoutIds;
import app.resources.Styleables;
import app.resources.strings.ViewIds;

public final class StatusItemView extends FrameLayout {

    public TextView titleView;
    public TextView valueView;

    public String title;
    public String value;
    /**
     * Starts as opaque white, but the constructor never applies it: the value text takes this
     * color only once setValueColor is called.
     */
    public int valueColor = 0xffffffff;

    public StatusItemView(Context context) {
        this(context, null);
    }

    public StatusItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflation happens in every mode, including edit mode, so both TextViews are found before
        // the attributes are applied.
        View.inflate(context, LayoutIds.galratra_item_status, this);
        titleView = findViewById(ViewIds.tv_title);
        valueView = findViewById(ViewIds.tv_value);

        TypedArray a = context.obtainStyledAttributes(attrs, Styleables.StatusItemView);
        try {
            setTitle(a.getString(Styleables.StatusItemView_status_title));
            setValue(a.getString(Styleables.StatusItemView_status_value));
        } finally {
            // Recycled in finally so the TypedArray is released even if a setter throws.
            a.recycle();
        }
    }

    /**
     * Get title
     */
    public final String getTitle() {
        return this.title;
    }

    /**
     * Set title
     */
    public final void setTitle(String value) {
        this.title = value;
        TextView it = this.titleView;
        if (it != null) {
            it.setText(value == null ? "" : value);
        }
    }

    /**
     * Get value
     */
    public final String getValue() {
        return this.value;
    }

    /**
     * Set value
     */
    public final void setValue(String value) {
        this.value = value;
        TextView it = this.valueView;
        if (it != null) {
            // A null value is shown as empty text, while the field keeps null.
            it.setText(value == null ? "" : value);
        }
    }

    /**
     * Get valueColor
     */
    public final int getValueColor() {
        return this.valueColor;
    }

    /**
     * Set valueColor
     */
    public final void setValueColor(int value) {
        this.valueColor = value;
        TextView it = this.valueView;
        if (it != null) {
            // Applies the color at once when the view exists; otherwise only the field is updated.
            it.setTextColor(value);
        }
    }
}
