/*
 * Section divider row that inflates a layout containing only a title, sets it from the saoTitle
 * attribute, and hides the title when it is empty. The child view is looked up once through
 * findCachedView and then reused from a map.
 */
package com.xa.kit.widget.item;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.resources5.LayoutRes;
import app.resources5.Styleable;
import app.resources5.ViewIds;

import java.util.HashMap;

public final class DividerSaoItem extends FrameLayout {

    public HashMap<Integer, View> viewCache; //已查找子视图的缓存

    public DividerSaoItem(Context context) {
        this(context, null);
    }

    public DividerSaoItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DividerSaoItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated into this before setTitle, which finds tv_title inside it.
        LayoutInflater.from(context).inflate(LayoutRes.kit_widget_saoitem_divider, this);
        TypedArray ta = context.obtainStyledAttributes(attrs, Styleable.DividerSaoItem);
        String title = ta.getString(Styleable.DividerSaoItem_saoTitle);
        ta.recycle();

        setTitle(title);
    }

    public final CharSequence getTitle() {
        return ((TextView) findCachedView(ViewIds.tv_title)).getText();
    }

    /**
     * Null or empty text sets the title to GONE, leaving a divider with no label; any non-empty
     * text shows it again.
     */
    public final void setTitle(CharSequence title) {
        ((TextView) findCachedView(ViewIds.tv_title)).setText(title);
        ((TextView) findCachedView(ViewIds.tv_title)).setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    //按id查找子视图并缓存结果
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // A null result is also cached, so later calls for that id repeat the search.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

}
