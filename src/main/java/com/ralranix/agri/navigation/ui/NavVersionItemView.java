/*
 * Shows a version row in the navigation panel. The row holds the current version text and an
 * optional "new" label with an arrow icon. Every constructor ends in the three-argument one, which
 * inflates the row's layout into this frame. The two setters then reach the row's child views
 * through a lazily built id-to-view map, so repeated calls reuse earlier lookups.
 */
package com.ralranix.agri.navigation.ui;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.ResUtils;
import app.main.module.navigation.IdRes;
import app.main.module.navigation.LayoutRes;
import app.navigation2.StringRes;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class NavVersionItemView extends FrameLayout {
    /**
     * Stays null until the first getCachedView call. Keys are boxed view ids and values are the
     * views found for them.
     */
    public HashMap viewCache;

    public NavVersionItemView(Context context) {
        // Mask 6 sets both bits 2 and 4, so attributeSet becomes null and defStyleAttr becomes 0.
        this(context, null, 0, 6);
    }

    public NavVersionItemView(Context context, AttributeSet attributeSet) {
        // Mask 4 sets only bit 4, so the given attributeSet is kept and defStyleAttr becomes 0.
        this(context, attributeSet, 0, 4);
    }

    public NavVersionItemView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        // Inflating with this view as the root attaches the layout's views as children, which is
        // what makes getCachedView able to find them.
        LayoutInflater.from(context).inflate(LayoutRes.navigation_item_version, this);
    }

    // Bits of defaultsMask select the default value for attributeSet (2) and defStyleAttr (4).
    public NavVersionItemView(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask) {
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    // Finds a child view by id once and keeps it for later lookups.
    public View getCachedView(int id) {
        // The map is created on first use, not in the constructor.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View cachedView = (View) this.viewCache.get(id);
        // If findViewById returned null, null is stored. The next get also yields null, so the
        // tree is searched again on every call for that id.
        if (cachedView == null) {
            View findViewById = findViewById(id);
            this.viewCache.put(id, findViewById);
            return findViewById;
        } else {
            return cachedView;
        }
    }

    public final void setCurrentVersion(CharSequence version) {
        // version must be non-null; it goes into tv_app_version.
        Intrinsics.checkNotNullParameter(version, "version");
        TextView textView = (TextView) getCachedView(IdRes.tv_app_version);
        Intrinsics.checkNotNullExpressionValue(textView, "tv_app_version");
        textView.setText(version);
    }

    public final void setNewVersion(boolean z) {
        // true shows tv_new with its localized text and the iv_more arrow. false hides both with
        // GONE, so they take no layout space.
        if (z) {
            TextView textView = (TextView) getCachedView(IdRes.tv_new);
            Intrinsics.checkNotNullExpressionValue(textView, "tv_new");
            textView.setVisibility(View.VISIBLE);
            int tv_new = IdRes.tv_new;
            TextView textView2 = (TextView) getCachedView(tv_new);
            Intrinsics.checkNotNullExpressionValue(textView2, "tv_new");
            int navigation_update_new = StringRes.navigation_update_new;
            String string;
            // The text comes from the shared ResUtils.resources. If that was never assigned, the
            // uninitialized-property exception is caught here along with any lookup failure, and
            // the label shows "[String Error]".
            try {
                Resources resources = ResUtils.resources;
                if (resources == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resources");
                    throw null;
                }
                string = resources.getString(navigation_update_new);
                Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId)");
            } catch (Exception e) {
                e.printStackTrace();
                string = "[String Error]";
            }
            textView2.setText(string);
            ImageView imageView = (ImageView) getCachedView(IdRes.iv_more);
            Intrinsics.checkNotNullExpressionValue(imageView, "iv_more");
            imageView.setVisibility(View.VISIBLE);
            // The return keeps the hiding branch below from undoing what was just shown.
            return;
        }
        TextView textView3 = (TextView) getCachedView(IdRes.tv_new);
        Intrinsics.checkNotNullExpressionValue(textView3, "tv_new");
        textView3.setVisibility(View.GONE);
        ImageView imageView2 = (ImageView) getCachedView(IdRes.iv_more);
        Intrinsics.checkNotNullExpressionValue(imageView2, "iv_more");
        imageView2.setVisibility(View.GONE);
    }
}
