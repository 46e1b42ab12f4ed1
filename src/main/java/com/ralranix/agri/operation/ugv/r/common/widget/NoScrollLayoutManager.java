/*
 * Grid layout manager that never scrolls vertically. Its four-argument constructor is the one
 * RecyclerView calls when the manager is named in XML.
 */
package com.ralranix.agri.operation.ugv.r.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

public final class NoScrollLayoutManager extends GridLayoutManager {

    public NoScrollLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

}
