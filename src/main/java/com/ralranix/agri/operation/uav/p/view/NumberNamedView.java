/*
 * Shows a name, a value and a unit in three TextViews inflated from a bundled layout. The name
 * comes from the name attribute or from setName. The value comes from setValue through
 * numberFormat, or verbatim through setText, and the unit comes from setUnitText or an AreaUnit's
 * symbol.
 */
package com.ralranix.agri.operation.uav.p.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.uav.resource.LayoutIds;
import app.uav.resource.ResourceIds;
import app.uav.resource.StyleableAttrs;

import app.unit.AreaUnit;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class NumberNamedView extends FrameLayout {
    public TextView nameView;
    public TextView valueView;
    public TextView unitView;
    /**
     * setValue reads this on every call, so a replacement format applies from the next value.
     */
    public NumberFormat numberFormat;

    public NumberFormat getNumberFormat() {
        return this.numberFormat;
    }

    public void setNumberFormat(NumberFormat numberFormat) {
        this.numberFormat = numberFormat;
    }

    public void setName(int resId) {
        this.nameView.setText(resId);
    }

    public void setName(String name) {
        TextView view = this.nameView;
        // A null name clears the label.
        if (name == null) {
            name = "";
        }

        view.setText((CharSequence)name);
    }

    /**
     * With numberFormat set to null, or a null value, the value is printed with String.valueOf.
     * Otherwise the default format turns 1234.56 into "1234.6".
     */
    public void setValue(Number value) {
        if (this.numberFormat == null || value == null) {
            this.valueView.setText((CharSequence)String.valueOf(value));
        } else {
            this.valueView.setText((CharSequence)this.numberFormat.format(value));
        }

    }

    /**
     * Bypasses numberFormat, so the string is shown as given.
     */
    public void setText(String value) {
        this.valueView.setText((CharSequence)value);
    }

    public void setValueTextColor(int color) {
        this.valueView.setTextColor(color);
    }

    public void setUnitText(String units) {
        TextView view = this.unitView;
        if (units == null) {
            units = "";
        }

        view.setText((CharSequence)units);
    }

    public void setUnit(AreaUnit areaUnit) {
        // A null unit leaves the current unit text unchanged, while a null symbol clears it.
        if (areaUnit != null) {
            this.setUnitText(areaUnit.symbol);
        }

    }

    public NumberNamedView(Context context) {
        this(context, (AttributeSet)null, 0);
    }

    public NumberNamedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberNamedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(LayoutIds.p_uav_layout_named_view_number, this);
        // The inflated layout must contain these ids, or the fields are null and later setters
        // throw.
        this.nameView = (TextView)this.findViewById(ResourceIds.tv_name);
        this.valueView = (TextView)this.findViewById(ResourceIds.tv_value);
        this.unitView = (TextView)this.findViewById(ResourceIds.tv_seekbar_advanced_unit);
        this.numberFormat = new DecimalFormat();
        this.numberFormat.setGroupingUsed(false);
        this.numberFormat.setMaximumFractionDigits(1);
        // Reads from the theme so that styles based on defStyleAttr apply. The try/finally
        // recycles the array even if setName throws, and a missing name attribute yields null,
        // which setName turns into an empty label.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, StyleableAttrs.PUAVNamedView, defStyleAttr, 0);

        try {
            this.setName(ta.getString(StyleableAttrs.PUAVNamedView_name));
        } finally {
            ta.recycle();
        }

    }
}
