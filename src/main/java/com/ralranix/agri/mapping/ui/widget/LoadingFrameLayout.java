/*
 * Overlays a loading view on the other children of a frame layout, hiding them while it shows and
 * making them visible when it hides. The loading view is either the first child tagged "loading",
 * picked up as children are added, or one inflated from the loading layout and centered on the
 * first show. A message set at any time is kept and applied to the view's text field whenever that
 * view exists. Children switch between visible and invisible, never gone, so their layout space
 * stays, and a fade animation runs on each change.
 */
package com.ralranix.agri.mapping.ui.widget;

import android.animation.AnimatorInflater;
import android.animation.LayoutTransition;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.resource.LayoutRes;

public class LoadingFrameLayout extends FrameLayout {

    private View viewLoading;
    private String message = "";

    public LoadingFrameLayout(Context context) {
        this(context, null);
    }

    public LoadingFrameLayout(Context context,
                              AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingFrameLayout(Context context,
                              AttributeSet attrs,
                              int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnHierarchyChangeListener(new OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                // Only the first tagged child is taken; later ones, and the view that show
                // inflates and adds, leave viewLoading alone. It starts invisible except in the
                // layout editor preview.
                if (viewLoading == null && "loading".equals(child.getTag())) {
                    viewLoading = child;
                    viewLoading.setVisibility(isInEditMode() ? VISIBLE : INVISIBLE);
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {

            }
        });


        // Fades children in as show or hide makes them visible and fades them out as they are
        // hidden.
        LayoutTransition transition = new LayoutTransition();
        transition.setAnimator(LayoutTransition.APPEARING, AnimatorInflater.loadAnimator(getContext(), android.R.animator.fade_in));
        transition.setAnimator(LayoutTransition.DISAPPEARING, AnimatorInflater.loadAnimator(getContext(), android.R.animator.fade_out));
        setLayoutTransition(transition);
    }

    /**
     * Makes every other child visible, including ones the caller had hidden, then hides the
     * loading view.
     */
    public void hide() {
        if (getChildCount() > 0) {
            for (int i = 0; i < getChildCount(); i++) {
                View view = getChildAt(i);
                if (!view.equals(viewLoading)) {
                    view.setVisibility(VISIBLE);
                }
            }
        }
        if (viewLoading != null) {
            viewLoading.setVisibility(INVISIBLE);
        }
    }

    /**
     * Stored so a loading view inflated later by show picks it up.
     */
    public void setMessage(String message) {
        this.message = message;

        if (viewLoading != null) {
            TextView textView = viewLoading.findViewById(
                    app.resource.ResourceIds.mapping_tv_loading_message);
            textView.setText(message);
        }
    }

    public void show() {
        // Inflated without attaching so the centered LayoutParams built here are the ones addView
        // applies.
        if (viewLoading == null) {
            int width = LayoutParams.WRAP_CONTENT;
            int height = LayoutParams.WRAP_CONTENT;
            LayoutParams lp = new LayoutParams(width, height);
            lp.gravity = Gravity.CENTER;
            viewLoading = LayoutInflater.
                    from(getContext()).inflate(
                    LayoutRes.mapping_layout_loading,
                    this, false);

            TextView textView = viewLoading.findViewById(
                    app.resource.ResourceIds.mapping_tv_loading_message);
            textView.setText(message);

            if (viewLoading != null) {
                addView(viewLoading, lp);
            }
        }

        if (getChildCount() > 0) {
            for (int i = 0; i < getChildCount(); i++) {
                View view = getChildAt(i);
                if (!view.equals(viewLoading)) {
                    view.setVisibility(INVISIBLE);
                }
            }
        }

        if (viewLoading != null) {
            viewLoading.setVisibility(VISIBLE);
        }
    }
}
