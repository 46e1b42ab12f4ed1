/*
 * Frame layout that treats the first child added with the tag "loading" as an overlay and switches
 * between it and the other children. The hierarchy listener installed in the constructor captures
 * that child as it is attached, so show, showContent and setMessage leave the overlay alone until
 * such a child exists. Children that appear or disappear fade in or out through a layout
 * transition.
 */
package com.xa.kit.widget.xrtk.station;

import android.animation.AnimatorInflater;
import android.animation.LayoutTransition;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.resources5.ViewIds;

public class LoadingFrameLayout extends FrameLayout {
    public String message = "";
    public View loadingView;
    public LoadingFrameLayout(Context context) {
        this(context, null);
    }


    /**
     * Shows every child except the overlay, then hides the overlay with INVISIBLE, which keeps its
     * layout space.
     */
    public void showContent() {
        if (getChildCount() > 0) {
            for (int f = 0; f < getChildCount(); f++) {
                View child = getChildAt(f);
                if (!child.equals(loadingView)) {
                    child.setVisibility(View.VISIBLE);
                }
            }
        }
        if (null != loadingView) {
            loadingView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows the loading view (the child tagged "loading") over the content.
     */
    public void show() {
        if (null != loadingView) {
            loadingView.setVisibility(View.VISIBLE);
            // Moving the overlay to the top of the child order draws it above the content; show
            // does not hide the other children.
            loadingView.bringToFront();
        }
    }

    public void setMessage(String message) {
        // The text is stored even when no overlay exists yet; the overlay must contain a TextView
        // with this id, or the cast result is null and setText throws.
        this.message = message;
        if (null != loadingView) {
            ((TextView) loadingView.findViewById(ViewIds.mapping_tv_loading_message)).setText(message);
        }
    }

    public LoadingFrameLayout(Context context, AttributeSet attrs) {
       this(context,attrs,0);
    }

    public LoadingFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            public void onChildViewAdded(View parent, View child) {
                // Only the first tagged child is captured; later children with the same tag are
                // treated as content. In edit mode the overlay stays visible so a layout preview
                // shows it.
                if (loadingView == null && "loading".equals(child.getTag())) {
                    loadingView = child;
                    loadingView.setVisibility(isInEditMode() ? VISIBLE : INVISIBLE);
                }
            }

            public void onChildViewRemoved(View parent, View child) {
            }
        });
        LayoutTransition layoutTransition = new LayoutTransition();
        // In LayoutTransition, types 2 and 3 are APPEARING and DISAPPEARING, so added children
        // fade in and removed ones fade out.
        layoutTransition.setAnimator(2, AnimatorInflater.loadAnimator(getContext(), android.R.animator.fade_in));
        layoutTransition.setAnimator(3, AnimatorInflater.loadAnimator(getContext(), android.R.animator.fade_out));
        setLayoutTransition(layoutTransition);
    }
}
