/*
 * Shows a block button with a title on the left and a switch on the right. Title and checked state
 * are kept in fields so the setters also work before the child views exist. The constructor reads
 * both values from styled attributes first, then inflates the layout (or builds the views in code
 * inside the layout editor) and applies the stored values. Enabled state and switch clicks are
 * forwarded to the child views.
 */
package com.ralranix.agri.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import app.resources5.LayoutRes;
import app.base.resources.SegmentPlanner;
import app.resources5.Styleable;
import app.resources5.ViewIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SwitchBlockButton extends BlockButton {
    public String title;
    /**
     * Stored checked state; it is pushed to switchView whenever that view exists and is applied
     * after the views are created.
     */
    public boolean checked;
    public TextView titleView;
    public SwitchCompat switchView;

    public SwitchBlockButton( final Context context) {
        this(context, null);
    }

    public final String getTitle() {
        return title;
    }

    public final void setChecked( final boolean checked) {
        this.checked = checked;
        if (switchView != null) {
            this.switchView.setChecked(checked);
        }
    }

    @Override
    public void setEnabled(final boolean enabled) {
        super.setEnabled(enabled);
        if (titleView != null) {
            titleView.setEnabled(enabled);
        }
        if (switchView != null) {
            switchView.setEnabled(enabled);
        }
    }

    /**
     * Wraps the function in a SwitchClickListener on the switch itself; if switchView is null, no
     * listener is set.
     */
    public final void setOnSwitchClickListener( Function0<Unit> listener) {
        if (switchView != null) {
            switchView.setOnClickListener(new SwitchClickListener(listener));
        }
    }

    /**
     * A null title shows as empty text on the view but stays null in the field and in getTitle.
     */
    public final void setTitle(final String title) {
        this.title = title;
        if (titleView != null) {
            final TextView titleView = this.titleView;
            String text;
            if (title == null) {
                text = "";
            } else {
                text = title;
            }
            titleView.setText(text);
        }
    }

    public SwitchBlockButton( Context context,
                              AttributeSet attrs) {
        // Uses SegmentPlanner.baseSwitchBlockButtonStyle as the default style attribute.
        this(context, attrs, SegmentPlanner.baseSwitchBlockButtonStyle);
    }

    public SwitchBlockButton( Context context,
                              AttributeSet attrs,
                              int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs before any child view exists, so setTitle and setChecked here only store their
        // values; the finally block recycles the TypedArray even if reading fails.
        if (context != null) {
            final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, Styleable.SwitchBlockButton);
            try {
                setTitle(obtainStyledAttributes.getString(Styleable.SwitchBlockButton_android_title));
                setChecked(obtainStyledAttributes.getBoolean(Styleable.SwitchBlockButton_android_checked, false));
            }
            finally {
                obtainStyledAttributes.recycle();
            }
        }
        // Outside the layout editor the real layout is inflated and its title and sw_check views
        // are looked up; either may be absent, so both are null-checked.
        if (!this.isInEditMode()) {
            inflate(context, LayoutRes.base_blockbutton_switch, this);
            TextView titleView = (TextView)this.findViewById(android.R.id.title);
            this.titleView = titleView;
            if (titleView != null) {
                titleView.setText(this.title);
            }
            final SwitchCompat switchView = (SwitchCompat)this.findViewById(ViewIds.sw_check);
            this.switchView = switchView;
            if (switchView != null) {
                switchView.setChecked(this.checked);
            }
        }
        else {
            // In the layout editor the views are built in code: a 12 sp title with a 16 px left
            // margin, centred vertically at the left, and a switch centred vertically at the
            // right; the stored values are then applied through the setters.
            final TextView titleView2 = new TextView(context);
            titleView2.setTextSize(12.0f);
            final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = 16;
            layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
            titleView2.setLayoutParams(layoutParams);
            this.addView(titleView2);
            this.titleView = titleView2;
            setTitle(this.title);
            final SwitchCompat switchCompat = new SwitchCompat(context);
            final FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams2.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
            switchCompat.setLayoutParams(layoutParams2);
            this.addView(switchCompat);
            this.switchView = switchCompat;
            setChecked(this.checked);
        }
    }
}
