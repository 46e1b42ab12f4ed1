/*
 * A FrameLayout that inflates the action-bar layout into itself in every constructor and offers a
 * back-button click hook and a title setter, both reaching their child views through getCachedView
 * so each id is searched only once.
 */
package com.ralranix.agri.base.widget.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import app.resources5.LayoutRes;
import app.resources5.ViewIds;

import java.util.HashMap;

public final class XActionBar extends FrameLayout
{
    /**
     * Keyed by boxed view id and created on the first lookup, so it stays null until a setter or
     * getCachedView runs.
     */
    public HashMap viewCache;

    public XActionBar(Context context)
    {
        super(context);
        LayoutInflater.from(getContext()).inflate(LayoutRes.kit_widget_acionbar, this);
    }

    public XActionBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(LayoutRes.kit_widget_acionbar, this);
    }

    public XActionBar(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(LayoutRes.kit_widget_acionbar, this);
    }

    /**
     * The view with id btn_back must be an ImageButton, or the cast throws ClassCastException.
     */
    public final void setOnBackListener(View.OnClickListener listener)
    {
        ((ImageButton) getCachedView(ViewIds.btn_back)).setOnClickListener(listener);
    }

    public final void setTitle(String text)
    {
        TextView tv_title = (TextView) getCachedView(ViewIds.tv_title);
        tv_title.setText(text);
    }

    // Finds a child view by id and remembers it for later lookups.
    public View getCachedView(int i)
    {
        if (viewCache == null)
        {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(i);
        // A null result is stored too, but null reads as a miss, so an id absent from the layout
        // is searched again on every call.
        if (view == null)
        {
            view = findViewById(i);
            viewCache.put(i, view);
        }
        return view;
    }
}
