/*
 * Shows a block button row with an optional icon, a title, a value text and, when editable, a
 * trailing arrow drawable on the text. Each property lives in a field, so setters called before
 * the views exist only store the value. The constructor reads title, text, icon and editable from
 * styled attributes, inflates the layout, finds the views and re-applies the stored values.
 * Enabling or disabling the row also enables or disables its title and text views.
 */
package com.ralranix.agri.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import app.resources5.DrawableRes;
import app.resources5.LayoutRes;
import app.base.resources.SegmentPlanner;
import app.resources5.Styleable;
import app.resources5.ViewIds;

public final class TextBlockButton extends BlockButton {
    public String title;
    public String text;
    /**
     * Drawable resource id; 0 means no icon and hides iconView.
     */
    public int icon;
    public boolean editable;
    public ImageView iconView;
    public TextView textView;
    public TextView titleView;

    public TextBlockButton( final Context context) {
        this(context, null);
    }

    public final boolean getEditable() {
        return this.editable;
    }

    public final int getIcon() {
        return this.icon;
    }

    public final String getText() {
        return this.text;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * Editable rows get DrawableRes.base_ic_next as the end compound drawable of the text, others
     * get none (id 0); as a relative drawable it sits on the right in left-to-right layouts and on
     * the left in right-to-left ones.
     */
    public final void setEditable(final boolean editable) {
        this.editable = editable;
        this.isEnabled();
        final int base_ic_next = DrawableRes.base_ic_next;
        int drawableEnd;
        if (editable) {
            drawableEnd = base_ic_next;
        }
        else {
            drawableEnd = 0;
        }
        if (this.textView != null) {
            this.textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, drawableEnd, 0);
        }
    }

    @Override
    public void setEnabled(final boolean enabled) {
        super.setEnabled(enabled);
        if (this.titleView != null) {
            this.titleView.setEnabled(enabled);
        }
        if (this.textView != null) {
            this.textView.setEnabled(enabled);
        }
    }

    /**
     * Visibility 8 is View.GONE and 0 is View.VISIBLE, so an id of 0 removes the icon from the
     * layout instead of leaving an empty gap.
     */
    public final void setIcon(final int icon) {
        this.icon = icon;
        if (this.iconView != null) {
            this.iconView.setVisibility((icon == 0) ? 8 : 0);
        }
        if (this.iconView != null) {
            this.iconView.setImageResource(icon);
        }
    }

    /**
     * Long text may wrap to two lines; otherwise it is limited to one.
     */
    public final void setLongText(final boolean longText) {
        if (longText) {
            if (this.textView != null) {
                this.textView.setMaxLines(2);
            }
        }
        else if (this.textView != null) {
            this.textView.setMaxLines(1);
        }
    }

    /**
     * A null text shows as empty on the view but stays null in the field and in getText.
     */
    public final void setText(final String text) {
        this.text = text;
        if (this.textView != null) {
            final TextView textView = this.textView;
            String text2;
            if (text == null) {
                text2 = "";
            }
            else {
                text2 = text;
            }
            textView.setText(text2);
        }
    }

    public final void setTitle(final String title) {
        this.title = title;
        if (this.titleView != null) {
            final TextView titleView = this.titleView;
            String text;
            if (title == null) {
                text = "";
            }
            else {
                text = title;
            }
            titleView.setText(text);
        }
    }

    public TextBlockButton( final Context context,
                            final AttributeSet set) {
        // Uses SegmentPlanner.baseTextBlockButtonStyle as the default style attribute.
        this(context, set, SegmentPlanner.baseTextBlockButtonStyle);
    }

    public TextBlockButton( final Context context,
                            final AttributeSet set,
                            final int defStyleAttr) {
        super(context, set, defStyleAttr);
        // Attributes are read before inflation, so these setters only fill the fields; absent
        // attributes give null title and text, icon 0 and not editable.
        if (context != null) {
            final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(set, Styleable.TextBlockButton);
            try {
                this.setTitle(obtainStyledAttributes.getString(Styleable.TextBlockButton_android_title));
                this.setText(obtainStyledAttributes.getString(Styleable.TextBlockButton_android_text));
                this.setIcon(obtainStyledAttributes.getResourceId(Styleable.TextBlockButton_android_src, 0));
                this.setEditable(obtainStyledAttributes.getBoolean(Styleable.TextBlockButton_base_attr_editable, false));
            }
            finally {
                obtainStyledAttributes.recycle();
            }
        }
        // There is no separate layout-editor branch: the layout is always inflated, and each view
        // is null-checked before its stored value is applied.
        inflate(context, LayoutRes.base_blockbutton_text, this);
        final ImageView iconView = (ImageView)this.findViewById(ViewIds.iv_icon);
        this.iconView = iconView;
        if (iconView != null) {
            iconView.setVisibility((this.icon == 0) ? 8 : 0);
        }
        if (this.iconView != null) {
            this.iconView.setImageResource(this.icon);
        }
        final TextView titleView = (TextView)this.findViewById(android.R.id.title);
        this.titleView = titleView;
        if (titleView != null) {
            titleView.setText(this.title);
        }
        final TextView textView = (TextView)this.findViewById(android.R.id.text2);
        this.textView = textView;
        if (textView != null) {
            textView.setText(this.text);
            // Runs setEditable again now that textView exists, because the earlier call during
            // attribute reading had no view to put the drawable on.
            this.setEditable(this.editable);
        }
    }
}
