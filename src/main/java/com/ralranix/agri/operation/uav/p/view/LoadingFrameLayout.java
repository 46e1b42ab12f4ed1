/*
 * Holds the resource ids of a loading layout and an empty layout. The ids are read from the
 * load_layout and empty_layout attributes, fall back to the bundled layouts, and are exposed
 * through getters and setters; the class itself only stores them.
 */
package com.ralranix.agri.operation.uav.p.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.uav.resource.LayoutIds;
import app.uav.resource.StyleableAttrs;

import com.ralranix.agri.operation.session.util.AppExecutors;

import java.util.Objects;

public final class LoadingFrameLayout extends FrameLayout {
    public int loadingLayoutId;
    public int emptyLayoutId;
    public static final int defaultValue = 0;

    public final int getLoadingLayoutId() {
        return this.loadingLayoutId;
    }

    /**
     * Setters change only the stored id; no layout is inflated or replaced here.
     */
    public final void setLoadingLayoutId(int loadingLayoutId) {
        this.loadingLayoutId = loadingLayoutId;
    }

    public final int getEmptyLayoutId() {
        return this.emptyLayoutId;
    }

    public final void setEmptyLayoutId(int emptyLayoutId) {
        this.emptyLayoutId = emptyLayoutId;
    }

    public final void setMessage(String message) {
        AppExecutors.getMainExecutor().execute(new Runnable() {
            @Override
            public final void run() {
                // The message is not used by this task
                LoadingFrameLayout layout = LoadingFrameLayout.this;
                int value = LoadingFrameLayout.defaultValue;
                Objects.requireNonNull(layout);
            }
        });
    }

    public LoadingFrameLayout(Context context) {
        this(context, null);
    }

    public LoadingFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The defaults are set first so that getResourceId falls back to them when an attribute is
        // absent.
        this.loadingLayoutId = LayoutIds.p_uav_layout_loading;
        this.emptyLayoutId = LayoutIds.p_uav_layout_empty;
        TypedArray typedArray = this.getContext().obtainStyledAttributes(attrs, StyleableAttrs.PUAVLoadingFrameLayout);
        this.loadingLayoutId = typedArray.getResourceId(StyleableAttrs.PUAVLoadingFrameLayout_load_layout, this.loadingLayoutId);
        this.emptyLayoutId = typedArray.getResourceId(StyleableAttrs.PUAVLoadingFrameLayout_empty_layout, this.emptyLayoutId);
        // Recycled once both ids are read; the array must not be used afterwards.
        typedArray.recycle();
    }
}
