/*
 * A RecyclerView that ignores touch: it never intercepts events from its children and never
 * consumes them itself, so it does not scroll or fling by touch, and the events it receives stay
 * unhandled for its parent.
 */
package com.ralranix.agri.operation.uav.p.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public final class NoneTouchRecyclerView extends RecyclerView {
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    public NoneTouchRecyclerView(Context context) {
        super(context);
    }

    public NoneTouchRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoneTouchRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
