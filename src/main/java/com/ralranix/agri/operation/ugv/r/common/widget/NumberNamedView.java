/*
 * Compound view that inflates a row with a name, a value and a unit, and fills it through setters.
 * The name is read from the RUGVNamedView name attribute at construction. Numbers go through a
 * replaceable NumberFormat that by default drops grouping and keeps at most one fraction digit.
 */
package com.ralranix.agri.operation.ugv.r.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.resources2.LayoutIds;
import app.resources2.UgvStyleable;
import app.resources2.ViewIds;
import app.unit.AreaUnit;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class NumberNamedView extends FrameLayout {
    public NumberFormat numberFormat;
    public TextView nameView;
    public TextView unitView;
    public TextView valueView;

    public NumberNamedView(Context context) {
        this(context, null, 0);
    }

    public NumberFormat getNumberFormat() {
        return this.numberFormat;
    }

    public void setName(int resId) {
        this.nameView.setText(resId);
    }

    public void setName(String name) {
        this.nameView.setText(name == null ? "" : name);
    }

    public void setNumberFormat(NumberFormat numberFormat) {
        this.numberFormat = numberFormat;
    }

    /**
     * A null unit leaves the unit text as it was; otherwise the unit's symbol is shown.
     */
    public void setUnit(AreaUnit unit) {
        if (unit != null) {
            setUnitText(unit.symbol);
        }
    }

    public void setUnitText(String unitText) {
        this.unitView.setText(unitText == null ? "" : unitText);
    }

    /**
     * A null number or a null format falls back to String.valueOf, so a null number shows as
     * "null". With the default format, 1234.56 shows as "1234.6" and 1000000 as "1000000".
     */
    public void setValue(Number number) {
        if (this.numberFormat == null || number == null) {
            this.valueView.setText(String.valueOf(number));
        } else {
            this.valueView.setText(this.numberFormat.format(number));
        }
    }

    public void setValueTextColor(int color) {
        this.valueView.setTextColor(color);
    }

    public NumberNamedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberNamedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout must be inflated into this view before the findViewById calls, or they find
        // nothing.
        LayoutInflater.from(context).inflate(LayoutIds.r_ugv_layout_named_view_number, this);
        this.nameView = findViewById(ViewIds.tv_name);
        this.valueView = findViewById(ViewIds.tv_value);
        this.unitView = findViewById(ViewIds.tv_unit);
        this.numberFormat = new DecimalFormat();
        this.numberFormat.setGroupingUsed(false);
        this.numberFormat.setMaximumFractionDigits(1);
        // Attributes are resolved against the theme and recycled in finally, even if setName
        // throws.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, UgvStyleable.RUGVNamedView, defStyleAttr, 0);
        try {
            setName(a.getString(UgvStyleable.RUGVNamedView_name));
        } finally {
            a.recycle();
        }
    }
}
