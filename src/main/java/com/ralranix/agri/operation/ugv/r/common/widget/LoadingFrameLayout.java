/*
 * Marks the first child tagged "loading" as the loading view, hides it while the app runs but
 * leaves it visible in the layout editor, and lets setMessage write text into it. A
 * LayoutTransition with the platform fade animators makes children fade in and out as they are
 * added, removed, shown or hidden.
 */
package com.ralranix.agri.operation.ugv.r.common.widget;

import android.animation.AnimatorInflater;
import android.animation.LayoutTransition;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.resources2.ViewIds;

public class LoadingFrameLayout extends FrameLayout {
    public View loadingView;

    public LoadingFrameLayout(Context context) {
        this(context, null);
    }

    /**
     * Does nothing until a child tagged "loading" has been added. The loading view must contain a
     * TextView with the id mapping_tv_loading_message.
     */
    public void setMessage(String message) {
        if (loadingView != null) {
            TextView loadingMessage = loadingView.findViewById(ViewIds.mapping_tv_loading_message);
            loadingMessage.setText(message);
        }
    }

    public LoadingFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                // Only the first tagged child is kept. INVISIBLE keeps the view's space in the
                // layout, and isInEditMode keeps it visible in the preview.
                if (loadingView == null && "loading".equals(child.getTag())) {
                    loadingView = child;
                    child.setVisibility(isInEditMode() ? View.VISIBLE : View.INVISIBLE);
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {

            }
        });

        LayoutTransition transition = new LayoutTransition();
        transition.setAnimator(LayoutTransition.APPEARING, AnimatorInflater.loadAnimator(getContext(), android.R.animator.fade_in));
        transition.setAnimator(LayoutTransition.DISAPPEARING, AnimatorInflater.loadAnimator(getContext(), android.R.animator.fade_out));
        setLayoutTransition(transition);
    }
}
