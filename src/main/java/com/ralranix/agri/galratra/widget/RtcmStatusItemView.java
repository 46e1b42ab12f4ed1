/*
 * Compound view that inflates a status-item layout into itself, showing a title text and an icon
 * whose selected state follows the view's. The title is read from the status_title attribute at
 * construction, and setTitle can change it later; the setter keeps the field and the TextView in
 * step.
 */
package com.ralranix.agri.galratra.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.resources.strings.LayoutIds;
import app.resources.Styleables;
import app.resources.strings.ViewIds;

public final class RtcmStatusItemView extends FrameLayout {
    public TextView titleView;
    public ImageView iconView;

    public String title;

    public RtcmStatusItemView(Context context) {
        this(context, null);
    }

    public RtcmStatusItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RtcmStatusItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // In edit mode nothing is inflated, so titleView and iconView stay null and the setters
        // only store their values.
        if (!isInEditMode()) {
            View.inflate(context, LayoutIds.galratra_item_rtcm_status, this);
            titleView = findViewById(ViewIds.tv_title);
            iconView = findViewById(ViewIds.iv_icon);

            TypedArray a = context.obtainStyledAttributes(attrs, Styleables.RtcmStatusItemView);
            try {
                setTitle(a.getString(Styleables.RtcmStatusItemView_status_title));
            } finally {
                // Recycled in finally so the TypedArray is released even if setTitle throws.
                a.recycle();
            }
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
            // A null title is shown as empty text, while the field keeps null.
            it.setText(value == null ? "" : value);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        ImageView it = this.iconView;
        if (it != null) {
            // Forwards selection to the icon so its own selected state follows the item; if
            // inflation was skipped, only the frame changes.
            it.setSelected(selected);
        }
    }
}
