/*
 * Compound view that inflates its layout into itself and drives two icons: one whose drawable
 * follows the online flag, and a status icon whose drawable is picked from the badge code and
 * which is visible only while online. setOnline re-applies the stored badge after changing the
 * flag, so the two setters can be called in either order and the status icon still ends up
 * consistent. Child views are looked up through a lazily created id-to-view map.
 */
package com.xa.kit.widget.xrtk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources5.DrawableRes;
import app.resources5.LayoutRes;
import app.resources5.ViewIds;

import java.util.HashMap;

public final class XRTKWidget extends ConstraintLayout {

    /**
     * Keyed by the boxed view id and created on the first findCachedView call.
     */
    public HashMap viewCache;

    public XRTKWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as the root attaches the inflated views as children, which is what lets
        // findViewById in findCachedView find them.
        LayoutInflater.from(context).inflate(LayoutRes.xdk_widget_xrtk, this);
    }

    /**
     * Keeps the last requested code even while offline, so setOnline(true) can apply it later.
     */
    public int badge;
    public boolean online;

    /**
     * @param badge 0: none, 1: ok, 2: warning
     */


    public final void setBadge(int badge) {
        ImageView imageView;
        this.badge = badge;
        ImageView rtkStatusIcon = (ImageView) findCachedView(ViewIds.rtk_status_icon);
        // Offline hides the status icon with GONE and returns before touching its drawable.
        rtkStatusIcon.setVisibility(!this.online ? View.GONE : View.VISIBLE);
        if (!this.online) {
            return;
        }
        if (badge == 1) {
            imageView = (ImageView) findCachedView(ViewIds.rtk_status_icon);
            imageView.setImageResource(DrawableRes.xdk_widget_badge_ok);
        } else if (badge == 2) {
            imageView = (ImageView) findCachedView(ViewIds.rtk_status_icon);
            imageView.setImageResource(DrawableRes.xdk_widget_badge_warning);
        } else {
            imageView = (ImageView) findCachedView(ViewIds.rtk_status_icon);
            // Any code other than 1 or 2, including 0 and negatives, clears the image by setting
            // resource 0.
            imageView.setImageResource(0);
        }
    }


    public final void setOnline(boolean online) {
        this.online = online;
        if (online) {
            ((ImageView) findCachedView(ViewIds.rtk_icon)).setImageResource(DrawableRes.xdk_widget_ic_xrtk_online);
        } else {
            ((ImageView) findCachedView(ViewIds.rtk_icon)).setImageResource(DrawableRes.xdk_widget_ic_xrtk_offline);
        }
        // Example: setBadge(2) while offline stores 2 and hides the icon; a later setOnline(true)
        // re-runs setBadge(2), which shows the warning drawable.
        setBadge(this.badge);
    }

    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        // A null result is stored as well, but get then returns null again, so the lookup is
        // simply repeated next time.
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }


    public XRTKWidget(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

}
