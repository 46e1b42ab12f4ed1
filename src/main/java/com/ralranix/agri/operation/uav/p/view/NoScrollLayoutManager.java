/*
 * A grid layout manager that refuses vertical scrolling; its only constructor has the
 * four-argument signature used when it is set through an XML layoutManager attribute.
 */
package com.ralranix.agri.operation.uav.p.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

public final class NoScrollLayoutManager extends GridLayoutManager {
    @Override
    public boolean canScrollVertically() {
        return false;
    }

    public NoScrollLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
