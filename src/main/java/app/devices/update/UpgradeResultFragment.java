/*
 * Shows the result screen after a firmware upgrade. initHeader fills the icon, title and
 * description from the public fields iconResId, title and description, so the caller must set
 * those before the header is built. initBody makes the OK button finish the hosting activity.
 * Every view lookup goes through findCachedView, which keeps found views in viewCache;
 * onDestroyView and onCleanup both empty that cache.
 */
package app.devices.update;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import app.devices.res.R;
import app.ui.fragment2.BaseFragment2;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * 固件升级结果界面
 */
public final class UpgradeResultFragment extends BaseFragment2 {

    /**
     * Maps a view id to the View found for it. findCachedView creates it on first use, and it is
     * cleared when the view hierarchy goes away.
     */
    public HashMap viewCache;
    @Override
    public Animation onCreateAnimation(int i, boolean z, int i2) {
        // Returning null supplies no custom animation for this fragment's transitions.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.devices_update_firmware_upgrade_result;
    }

    @Override
    public void initBody(LayoutInflater layoutInflater, View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        Intrinsics.checkNotNullParameter(view, "container");
        ((android.widget.Button) findCachedView(R.id.btn_ok)).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // getContext() is null once the fragment is detached; the instanceof test then
                // fails and the click does nothing.
                Context context = UpgradeResultFragment.this.getContext();
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
    }

    @Override
    public void initHeader(LayoutInflater layoutInflater, View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        Intrinsics.checkNotNullParameter(view, "container");
        ((android.widget.ImageView) findCachedView(R.id.iv_icon)).setImageResource(iconResId);
        android.widget.TextView textView = (android.widget.TextView) findCachedView(R.id.tv_title);
        Intrinsics.checkNotNullExpressionValue(textView, "tv_title");
        textView.setText(title);
        android.widget.TextView textView2 = (android.widget.TextView) findCachedView(R.id.tv_description);
        Intrinsics.checkNotNullExpressionValue(textView2, "tv_description");
        textView2.setText(description);
    }

    /**
     * If the caller never assigns title and description, initHeader shows empty text.
     */
    public String title="";
    public String description="";
    public int iconResId;

    /**
     * Views are cached by id. Before getView() returns a view the lookup returns null without caching, so a
     * later call still finds the view.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // The int id is boxed to an Integer to serve as the map key.
        View view = (View) this.viewCache.get(i);
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            // A null from findViewById is also stored, but get then returns null again, so the
            // next call repeats the lookup rather than sticking with null.
            this.viewCache.put(i, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            // Views held from a destroyed hierarchy would be returned for the next hierarchy's
            // ids, so the cache is emptied with the view.
            hashMap.clear();
        }
    }

    @Override
    public void onCleanup() {
        // The null check covers a fragment whose cache was never created because no view was ever
        // looked up.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

}
