/*
 * Compound view showing a name, a value and an optional extra text, inflated from its own layout.
 * The name is read from the same RUGVNamedView name attribute that NumberNamedView uses. Numeric
 * values go through a replaceable NumberFormat that by default has no grouping and at most one
 * fraction digit.
 */
package com.ralranix.agri.operation.ugv.r.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.resources2.LayoutIds;
import app.resources2.UgvStyleable;
import app.resources2.ViewIds;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class RouteOptionItemView extends FrameLayout {
    public NumberFormat numberFormat;
    public TextView nameView;
    public TextView otherView;
    public TextView valueView;

    public RouteOptionItemView(Context context) {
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
     * Null or empty text hides the extra view with INVISIBLE, so it keeps its space and the row
     * does not shift. Any other text shows it again.
     */
    public void setOtherText(String unitText) {
        if (unitText == null || unitText.isEmpty()) {
            this.otherView.setVisibility(View.INVISIBLE);
            return;
        }
        this.otherView.setVisibility(View.VISIBLE);
        this.otherView.setText(unitText);
    }

    /**
     * Strings are shown as given, bypassing numberFormat.
     */
    public void setValue(String value) {
        this.valueView.setText(value);
    }

    /**
     * With a null format, any number (including null) is shown through String.valueOf. With a
     * format set, a null number reaches DecimalFormat, which throws IllegalArgumentException.
     */
    public void setValue(Number number) {
        if (this.numberFormat == null) {
            this.valueView.setText(String.valueOf(number));
        } else {
            this.valueView.setText(this.numberFormat.format(number));
        }
    }

    public void setValueTextColor(int color) {
        this.valueView.setTextColor(color);
    }

    public RouteOptionItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RouteOptionItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come first so the three TextViews exist when findViewById runs.
        LayoutInflater.from(context).inflate(LayoutIds.r_ugv_widget_route_option_item, this);
        this.nameView = (TextView) findViewById(ViewIds.tv_name);
        this.valueView = (TextView) findViewById(ViewIds.tv_value);
        this.otherView = (TextView) findViewById(ViewIds.tv_other);
        this.numberFormat = new DecimalFormat();
        this.numberFormat.setGroupingUsed(false);
        this.numberFormat.setMaximumFractionDigits(1);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, UgvStyleable.RUGVNamedView, defStyleAttr, 0);
        try {
            setName(a.getString(UgvStyleable.RUGVNamedView_name));
        } finally {
            a.recycle();
        }
    }
}
