/*
 * Shows two value-and-unit pairs from one inflated layout. The double setters format each number
 * with NumberFormats.formatOneDecimal and then pass the text to the matching string setter. The
 * unit setters give both unit labels the same text, colour or size. findViewById leaves a field
 * null when the layout has no such id, so the setters test their fields before touching them.
 */
package com.ralranix.agri.operation.uav.p.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.uav.resource.ResourceIds;
import app.uav.resource.LayoutIds;
import app.util.NumberFormats;

public class SpiralValueView extends RelativeLayout {

    public TextView valueText;
    public TextView unitText;
    public TextView value2Text;
    public TextView unit2Text;

    /**
     * Inflates and binds directly instead of chaining, so this path and the three-argument one end
     * with the same four fields set.
     */
    public SpiralValueView(Context context) {
        super(context, null, 0);

        // Inflating with this as root attaches the layout's children here, so findViewById below
        // searches them.
        LayoutInflater.from(context).inflate(LayoutIds.p_uav_layout_spiral_value_view, this);

        valueText = findViewById(ResourceIds.tv_value);
        // The unit label is looked up by the id tv_seekbar_advanced_unit.
        unitText = findViewById(ResourceIds.tv_seekbar_advanced_unit);
        value2Text = findViewById(ResourceIds.tv_value2);
        unit2Text = findViewById(ResourceIds.tv_unit2);
    }

    public SpiralValueView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpiralValueView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(LayoutIds.p_uav_layout_spiral_value_view, this);

        valueText = findViewById(ResourceIds.tv_value);
        unitText = findViewById(ResourceIds.tv_seekbar_advanced_unit);
        value2Text = findViewById(ResourceIds.tv_value2);
        unit2Text = findViewById(ResourceIds.tv_unit2);
    }

    /**
     * The number is formatted to one decimal place and then shown through setValue.
     */
    public void setDoubleValue(double value) {
        setValue(NumberFormats.formatOneDecimal(value));
    }

    public void setDoubleValue2(double value2) {
        setValue2(NumberFormats.formatOneDecimal(value2));
    }

    /**
     * Both unit labels always get the same text, so the two values share one unit.
     */
    public void setUnit(String value) {
        if (unitText != null) {
            unitText.setText(value);
            unit2Text.setText(value);
        }
    }

    /**
     * Colour and size changes apply to both unit labels together and are skipped if either is
     * unbound.
     */
    public void setUnitColor(int color) {
        if (unitText != null && unit2Text != null) {
            unitText.setTextColor(color);
            unit2Text.setTextColor(color);
        }
    }

    public void setUnitSize(float size) {
        if (unitText != null && unit2Text != null) {
            unitText.setTextSize(size);
            unit2Text.setTextSize(size);
        }
    }

    public void setValue(String value) {
        if (valueText != null) {
            valueText.setText(value);
        }
    }

    public void setValue2(String value2) {
        if (value2Text != null) {
            value2Text.setText(value2);
        }
    }

    public void setValue2Color(int color) {
        if (value2Text != null) {
            value2Text.setTextColor(color);
        }
    }

    public void setValue2Size(float size) {
        if (value2Text != null) {
            value2Text.setTextSize(size);
        }
    }

    public void setValueColor(int color) {
        if (valueText != null) {
            valueText.setTextColor(color);
        }
    }

    public void setValueSize(float size) {
        if (valueText != null) {
            valueText.setTextSize(size);
        }
    }
}
