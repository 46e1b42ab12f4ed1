/*
 * Ties an AppBarLayout's scroll offset to the opacity of a child image tagged "ugv". Each layout
 * pass caches that image once and re-registers a single offset listener. Each offset change then
 * sets the image's alpha from how far the bar has scrolled. The behavior declares no sibling
 * dependencies.
 */
package com.ralranix.agri.operation.ugv.r.mission.route.build.option.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public final class CannonGimbaOptionBehavior extends AppBarLayout.Behavior {
    /**
     * Stays null if no view is tagged "ugv", and the listener then does nothing; the lookup is
     * retried on each later layout.
     */
    public ImageView ugvImageView;

    // Fades the tagged image as the app bar scrolls away
    private final AppBarLayout.OnOffsetChangedListener offsetListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
            ImageView imageView = ugvImageView;
            if (imageView != null) {
                float scrolled = Math.abs(offset);
                // Alpha falls linearly from 1 to 0.3: with a scroll range of 300 and an offset of
                // -150, alpha is 1 - 150/300 * 0.7 = 0.65.
                imageView.setAlpha(1 - scrolled / appBarLayout.getTotalScrollRange() * 0.7F);
            }
        }
    };

    public CannonGimbaOptionBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override // com.google.android.material.appbar.AppBarLayout.Behavior
    public boolean onLayoutChild(CoordinatorLayout coordinatorLayout, AppBarLayout abl, int layoutDirection) {
        if (ugvImageView == null) {
            ugvImageView = (ImageView) abl.findViewWithTag("ugv");
        }
        // Layout runs many times, so removing the listener first keeps it from being added twice.
        abl.removeOnOffsetChangedListener(offsetListener);
        abl.addOnOffsetChangedListener(offsetListener);
        super.onLayoutChild(coordinatorLayout, abl, layoutDirection);
        return true;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View view) {
        return false;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View view) {
        return false;
    }
}
