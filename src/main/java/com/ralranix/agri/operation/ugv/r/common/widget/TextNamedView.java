/*
 * Pairs a name label and a value text by inflating a fixed layout into this FrameLayout, sets the
 * label from the RUGVNamedView name attribute at construction, and sends later text, colour and
 * size changes to the value text only.
 */
package com.ralranix.agri.operation.ugv.r.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewDebug;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.resources2.ViewIds;
import app.resources2.LayoutIds;
import app.resources2.UgvStyleable;

public class TextNamedView extends FrameLayout {
    public TextView nameView;
    public TextView textView;

    public TextNamedView(Context context) {
        this(context, null, 0);
    }

    public TextNamedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two shorter constructors delegate here with defStyleAttr 0; the views are looked up
     * before setName runs because setName writes to nameView.
     */
    public TextNamedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(LayoutIds.r_ugv_layout_named_view_text, this);
        this.nameView = (TextView) findViewById(ViewIds.tv_name);
        this.textView = (TextView) findViewById(ViewIds.tv_text);
        // The attributes are recycled in finally even if setName throws; a missing name attribute
        // reaches setName as null.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, UgvStyleable.RUGVNamedView, defStyleAttr, 0);
        try {
            String name = typedArray.getString(UgvStyleable.RUGVNamedView_name);
            setName(name);
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * Null is shown as an empty string, so passing null clears the label; setText treats the value
     * text the same way.
     */
    public void setName(CharSequence name) {
        TextView textView = this.nameView;
        if (name == null) {
            name = "";
        }
        textView.setText(name);
    }

    public void setText(CharSequence text) {
        TextView textView = this.textView;
        if (text == null) {
            text = "";
        }
        textView.setText(text);
    }

    public void setText(int resId) {
        this.textView.setText(resId);
    }

    public void setTextColor(int color) {
        this.textView.setTextColor(color);
    }

    @ViewDebug.ExportedProperty(category = "text")
    public void setTextSize(float size) {
        this.textView.setTextSize(size);
    }
}
