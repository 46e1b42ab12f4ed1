/*
 * Draws a left and a right arrow drawable on a ViewPager's vertical midline to show that more
 * pages lie in that direction: only the right arrow on the first page, only the left arrow on the
 * last, and both elsewhere. The arrows are drawn in dispatchDraw before the children, so the pages
 * draw on top of them. Positions use width * currentItem as the left edge of the current page, in
 * the pager's scrolled content coordinates.
 */
package com.ralranix.agri.operation.uav.p.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.uav.resource.DrawableIds;

public final class LeftRightIndicatorViewPager extends ViewPager {
    public Drawable rightDrawable;
    /**
     * Gap in pixels between each arrow and the page edge.
     */
    public final int margin;
    public Drawable leftDrawable;

    /**
     * This constructor loads no drawables, so both must be set through the setters before the
     * pager first draws.
     */
    public LeftRightIndicatorViewPager(Context context) {
        super(context);
        this.margin = 12;
    }

    public final Drawable getLeftDrawable() {
        return this.leftDrawable;
    }

    public final void setLeftDrawable(Drawable drawable) {
        this.leftDrawable = drawable;
    }

    public final Drawable getRightDrawable() {
        return this.rightDrawable;
    }

    public final void setRightDrawable(Drawable drawable) {
        this.rightDrawable = drawable;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (this.getCurrentItem() < 0) {
            return;
        }
        int currentItem = this.getCurrentItem();
        if (currentItem == 0) {
            Drawable right = this.rightDrawable;
            // Page 0 starts at x 0, so the right arrow ends margin pixels before the view width; a
            // height of 200 and an arrow height of 40 give a top of 80 and a bottom of 120.
            right.setBounds(this.getWidth() - right.getIntrinsicWidth() - this.margin, (this.getHeight() - right.getIntrinsicHeight()) / 2, this.getWidth() - this.margin, (this.getHeight() + right.getIntrinsicHeight()) / 2);
            right.draw(canvas);
        } else {
            PagerAdapter adapter = this.getAdapter();
            if (currentItem == adapter.getCount() - 1) {
                Drawable left = this.leftDrawable;
                left.setBounds(this.getWidth() * this.getCurrentItem() + this.margin, (this.getHeight() - left.getIntrinsicHeight()) / 2, this.getWidth() * this.getCurrentItem() + left.getIntrinsicWidth() + this.margin, (this.getHeight() + left.getIntrinsicHeight()) / 2);
                left.draw(canvas);
            } else {
                Drawable left = this.leftDrawable;
                // For example, a width of 1080 on page 2 with 40-pixel arrows puts the left arrow
                // at 2172 to 2212 and the right arrow at 3188 to 3228.
                left.setBounds(this.getWidth() * this.getCurrentItem() + this.margin, (this.getHeight() - left.getIntrinsicHeight()) / 2, this.getWidth() * this.getCurrentItem() + this.margin + left.getIntrinsicWidth(), (this.getHeight() + left.getIntrinsicHeight()) / 2);
                left.draw(canvas);
                Drawable right = this.rightDrawable;
                right.setBounds(this.getWidth() * (this.getCurrentItem() + 1) - this.margin - right.getIntrinsicWidth(), (this.getHeight() - right.getIntrinsicHeight()) / 2, this.getWidth() * (this.getCurrentItem() + 1) - this.margin, (this.getHeight() + right.getIntrinsicHeight()) / 2);
                right.draw(canvas);
            }
        }

        super.dispatchDraw(canvas);
    }

    public LeftRightIndicatorViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.margin = 12;
        // The XML constructor loads the bundled arrow drawables as defaults.
        this.leftDrawable = ResourcesCompat.getDrawable(this.getResources(), DrawableIds.p_uav_ic_indicator_left, null);
        this.rightDrawable = ResourcesCompat.getDrawable(this.getResources(), DrawableIds.p_uav_ic_indicator_right, null);
    }
}
