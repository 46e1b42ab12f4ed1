/*
 * Base for info bottom-sheet fragments that show a vertical list of rows. It supplies a shared
 * content layout, and in onViewCreated it finds the container view in that layout and keeps it for
 * getListContainer. It also keeps a per-fragment cache of looked-up views, which is emptied when
 * the view is destroyed. Subclasses must let super.onViewCreated run before calling
 * getListContainer, or the getter throws.
 */
package app.uav.detail.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import app.uav.resource.LayoutIds;
import app.uav.resource.ResourceIds;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public abstract class BaseListFragment extends BaseUavFragment {
    public HashMap _$_findViewCache;
    public LinearLayout listContainer;

    @Override
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View root = getView();
        // Before onCreateView or after the view is gone there is no root, so null is returned and
        // nothing is cached.
        if (root == null) {
            return null;
        }
        View found = root.findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), found);
        return found;
    }

    public final LinearLayout getListContainer() {
        LinearLayout container = this.listContainer;
        if (container != null) {
            return container;
        }
        // Throws when read before onViewCreated has assigned the container.
        Intrinsics.throwUninitializedPropertyAccessException("listContainer");
        throw null;
    }

    @Override
    public int getContentLayoutRes() {
        // The layout returned here must contain the container id looked up in onViewCreated.
        return LayoutIds.p_uav_dialog_info_content_base;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        View found = view.findViewById(ResourceIds.container);
        Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.container)");
        // The cast throws ClassCastException if the view with that id is not a LinearLayout.
        this.listContainer = (LinearLayout) found;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clearCache dispatches to the most derived override, so a subclass that declares its own
        // cache has that map cleared here.
        clearCache();
    }

    @Override
    public void clearCache() {
        HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }
}
