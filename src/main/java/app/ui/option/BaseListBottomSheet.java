/*
 * List sheet that uses a fixed content layout and exposes its container as a LinearLayout for
 * subclasses to fill. It keeps its own view cache instead of the parent's, overriding both lookup
 * and clearing, so the parent's map stays unused here.
 */
package app.ui.option;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import app.uav.resource.LayoutIds;
import app.uav.resource.ResourceIds;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseListBottomSheet extends BaseInfoBottomSheet {
    public LinearLayout listContainer;
    public HashMap listCache;

    @Override
    public View findCachedView(int i) {
        if (this.listCache == null) {
            this.listCache = new HashMap();
        }
        View view = (View) this.listCache.get(i);
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(i);
            this.listCache.put(i, view);
        }
        return view;
    }

    @Override
    public int getContentLayoutRes() {
        return LayoutIds.p_uav_dialog_info_content_base;
    }

    public final LinearLayout getListContainer() {
        LinearLayout linearLayout = this.listContainer;
        if (linearLayout != null) {
            return linearLayout;
        }
        // Throws until onViewCreated has run.
        Intrinsics.throwUninitializedPropertyAccessException("listContainer");
        throw null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Super inflates the content layout first, so the container lookup below can find it; a
        // missing id fails the not-null check.
        super.onViewCreated(view, bundle);
        View findViewById = view.findViewById(ResourceIds.container);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.container)");
        this.listContainer = (LinearLayout) findViewById;
    }

    @Override
    public void clearCache() {
        HashMap hashMap = this.listCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        // Super already calls clearCache, which dispatches here, so this second call finds the map
        // empty.
        super.onDestroyView();
        clearCache();
    }
}
