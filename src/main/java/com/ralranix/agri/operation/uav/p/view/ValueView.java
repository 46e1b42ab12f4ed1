/*
 * Shows a value with a unit beside it, both inflated from one layout into this RelativeLayout. The
 * one-argument constructor only inflates the layout and finds the two TextViews. The attribute
 * constructors also apply the value text, unit text, colors and sizes from styled attributes, and
 * fall back to theme-resolved colors when an attribute is absent. Every setter checks that its
 * child view was found. setDoubleValue and setIntegerValue format the number through NumberFormats
 * and then go through setValue.
 */
package com.ralranix.agri.operation.uav.p.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import app.uav.resource.ColorRes;
import app.uav.resource.LayoutIds;
import app.uav.resource.ResourceIds;
import app.uav.resource.StyleableAttrs;
import app.util.NumberFormats;

public class ValueView extends RelativeLayout {

    public TextView valueView;
    public TextView unitView;

    public ValueView(Context context) {
        super(context, null, 0);
        LayoutInflater.from(context).inflate(LayoutIds.p_uav_layout_value_view, this);
        valueView = findViewById(ResourceIds.tv_value);
        // This constructor reads no attributes, so colors and sizes stay as the layout defines
        // them.
        unitView = findViewById(ResourceIds.tv_seekbar_advanced_unit);
    }

    public ValueView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ValueView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(LayoutIds.p_uav_layout_value_view, this);
        valueView = findViewById(ResourceIds.tv_value);
        unitView = findViewById(ResourceIds.tv_seekbar_advanced_unit);

        final Resources.Theme theme = context.getTheme();
        final TypedArray a = theme.obtainStyledAttributes(attrs, StyleableAttrs.PUAVValueView, defStyleAttr,
                0);

        if (a != null) {
            try {
                setValue(a.getString(StyleableAttrs.PUAVValueView_vv_value));
                // When vv_value_color is unset, the default color is resolved against the current
                // theme.
                setValueColor(a.getColor(StyleableAttrs.PUAVValueView_vv_value_color,
                        ResourcesCompat.getColor(getResources(), ColorRes.p_uav_text_enabled, theme)));
                final float scaled = getResources().getDisplayMetrics().scaledDensity;
                // getDimension returns pixels, and dividing by scaledDensity turns them back into
                // sp for setTextSize. For example, with a scaledDensity of 2 and no attribute set,
                // the default is 14 × 2 = 28 px, which becomes 28 / 2 = 14 sp.
                setValueSize(a.getDimension(StyleableAttrs.PUAVValueView_vv_value_size, 14 * scaled) / scaled);

                setUnit(a.getString(StyleableAttrs.PUAVValueView_vv_unit));
                setUnitColor(a.getColor(StyleableAttrs.PUAVValueView_vv_unit_color,
                        ResourcesCompat.getColor(getResources(), ColorRes.p_uav_text_title, theme)));
                // This is the same pixel-to-sp round trip, with a 6 sp default for the unit.
                setUnitSize(a.getDimension(StyleableAttrs.PUAVValueView_vv_unit_size, 6 * scaled) / scaled);

            } finally {
                a.recycle();
            }
        }
    }

    public String getValue() {
        if (valueView != null) {
            // Surrounding whitespace is trimmed. The method returns null only when the value view
            // was not found.
            return valueView.getText().toString().trim();
        }
        return null;
    }

    public void setValue(String value) {
        if (valueView != null) {
            valueView.setText(value);
        }
    }

    public void setDoubleValue(double value) {
        setValue(NumberFormats.formatOneDecimal(value));
    }

    /**
     * Despite the name, this takes a double and hands it to NumberFormats.formatWhole.
     */
    public void setIntegerValue(double value) {
        setValue(NumberFormats.formatWhole(value));
    }

    public void setUnit(String unit) {
        if (unitView != null) {
            unitView.setText(unit);
        }
    }

    public void setValueColor(int color) {
        if (valueView != null) {
            valueView.setTextColor(color);
        }
    }

    public void setValueSize(float size) {
        if (valueView != null) {
            // The size is read as sp, which matches the unit the constructor converts to.
            valueView.setTextSize(size);
        }
    }

    public void setUnitColor(int color) {
        if (unitView != null) {
            unitView.setTextColor(color);
        }
    }

    public void setUnitSize(float size) {
        if (unitView != null) {
            unitView.setTextSize(size);
        }
    }
}
