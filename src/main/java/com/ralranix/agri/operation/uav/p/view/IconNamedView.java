/*
 * Shows an icon, a value and a unit label from an inflated layout, and formats numeric values with
 * a replaceable NumberFormat. The constructor sets up the views and the default formatter, then
 * applies the icon and its tint from theme attributes. After that, callers set the value and unit
 * through the setters.
 */
package com.ralranix.agri.operation.uav.p.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.unit.AreaUnit;
import com.ralranix.agri.operation.uav.p.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class IconNamedView extends FrameLayout {
    public ImageView iconView;
    public NumberFormat numberFormat;
    public TextView valueView;
    public TextView unitView;

    public IconNamedView(Context context) {
        this(context, (AttributeSet) null, 0);
    }

    private void setIconTint(int i) {
        // setImageTintList needs API 21, so older versions skip the tint. The argument is a color
        // resource id that ContextCompat resolves to a color.
        if (Build.VERSION.SDK_INT >= 21) {
            ImageView imageView = this.iconView;
            imageView.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(imageView.getContext(), i)));
        }
    }

    public NumberFormat getNumberFormat() {
        return this.numberFormat;
    }

    public void setIcon(Drawable drawable) {
        this.iconView.setImageDrawable(drawable);
    }

    public void setNumberFormat(NumberFormat numberFormat2) {
        this.numberFormat = numberFormat2;
    }

    public void setUnit(AreaUnit areaUnit) {
        if (areaUnit != null) {
            // A null unit leaves the current unit text unchanged, whereas setUnitText(null) clears
            // it to an empty string.
            setUnitText(areaUnit.symbol);
        }
    }

    public void setUnitText(String str) {
        TextView textView = this.unitView;
        if (str == null) {
            str = "";
        }
        textView.setText(str);
    }

    public void setValue(Number number) {
        // With the default formatter, 1234.56 shows as 1234.6 and 5 as 5. After
        // setNumberFormat(null) the value is shown through String.valueOf, so 1234.56 appears in
        // full.
        NumberFormat numberFormat2 = this.numberFormat;
        if (numberFormat2 == null) {
            this.valueView.setText(String.valueOf(number));
        } else {
            this.valueView.setText(numberFormat2.format(number));
        }
    }

    public void setValueTextColor(int i) {
        this.valueView.setTextColor(i);
    }

    public IconNamedView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public void setIcon(int i) {
        this.iconView.setImageResource(i);
    }

    public IconNamedView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        LayoutInflater.from(context).inflate(R.layout.p_uav_widget_icon_number_view, this);
        this.iconView = (ImageView) findViewById(R.id.tv_id);
        this.valueView = (TextView) findViewById(R.id.tv_value);
        this.unitView = (TextView) findViewById(R.id.tv_seekbar_advanced_unit);
        // The default formatter uses no grouping separators, at most one fraction digit and the
        // default locale's symbols.
        DecimalFormat decimalFormat = new DecimalFormat();
        this.numberFormat = decimalFormat;
        decimalFormat.setGroupingUsed(false);
        this.numberFormat.setMaximumFractionDigits(1);
        // Attributes are read through the theme with defStyleAttr i, so a style attribute passed
        // to the three-argument constructor can supply the icon and tint.
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.PUAVNamedView, i, 0);
        try {
            setIcon(obtainStyledAttributes.getResourceId(R.styleable.PUAVNamedView_icon, R.drawable.p_uav_ic_route_option_mode));
            // This check admits API 20, where setIconTint's own API 21 check then skips the tint.
            if (Build.VERSION.SDK_INT > 19) {
                setIconTint(obtainStyledAttributes.getResourceId(R.styleable.PUAVNamedView_icon_tint, R.color.p_uav_black));
            }
        } finally {
            // The finally block recycles the TypedArray even if setting the icon or the tint
            // throws.
            obtainStyledAttributes.recycle();
        }
    }

    public void setValue(String str) {
        this.valueView.setText(str);
    }
}
