/*
 * Base for info sheets whose content is a vertical list. It names a fixed content layout, and once
 * the parent has created the view, it keeps that layout's container LinearLayout for subclasses to
 * add rows to. getListContainer throws until onViewCreated has run, so subclasses must call
 * super.onViewCreated before building rows. It also keeps its own id-to-view cache, cleared on
 * view destruction.
 */
package app.ugv.panel;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import java.util.HashMap;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public abstract class ListUgvFragment extends BaseUgvFragment {

    public HashMap contentViewCache;

    public LinearLayout listContainer;

    public final LinearLayout getListContainer() {
        LinearLayout linearLayout = this.listContainer;
        if (linearLayout == null) {
            // Fails at once instead of returning null when used before onViewCreated has assigned
            // the container.
            Intrinsics.throwUninitializedPropertyAccessException("listContainer");
            throw null;
        }
        return linearLayout;
    }

    @Override
    public View findViewCached(int id) {
        if (contentViewCache == null) {
            contentViewCache = new HashMap();
        }
        View view = (View) contentViewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            contentViewCache.put(id, view);
        }
        return view;
    }

    /**
     * @return the layout resource identifier
     */
    @Override
    public int getContentLayoutRes() {
        return LayoutIds.r_ugv_dialog_info_content_base;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        View container = view.findViewById(ViewIds.container);
        // Throws if the content layout has no view with the container id; the cast then requires
        // that view to be a LinearLayout.
        Intrinsics.checkNotNullExpressionValue(container, "view.findViewById(R.id.container)");
        this.listContainer = (LinearLayout) container;
    }

    @Override
    public void clearViewCache() {
        if (contentViewCache != null) {
            contentViewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
