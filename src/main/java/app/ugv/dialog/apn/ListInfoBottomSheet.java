/*
 * Specialises the info bottom sheet for list-style content. It supplies a fixed content layout
 * and, after the base class has inflated it, keeps the container LinearLayout so subclasses can
 * add rows through getListContainer. View lookups go through a cache map of its own, and that map
 * is the one cleared when the view is destroyed.
 */
package app.ugv.dialog.apn;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public abstract class ListInfoBottomSheet extends BaseInfoBottomSheet {
    public LinearLayout listContainer;
    public HashMap viewCache7;

    @Override
    public void clearViewCache() {
        HashMap hashMap = viewCache7;
        if (hashMap != null) hashMap.clear();
    }

    @Override
    public int getContentLayoutRes() {
        return LayoutIds.r_ugv_info_bottom_sheet_content_base;
    }

    public final LinearLayout getListContainer() {
        LinearLayout linearLayout = listContainer;
        if (linearLayout != null) {
            return linearLayout;
        }
        // If read before onViewCreated has run, the container is unset and a Kotlin
        // UninitializedPropertyAccessException is thrown.
        Intrinsics.throwUninitializedPropertyAccessException("listContainer");
        throw null;
    }

    @Override
    public View findViewCached(int viewId) {
        // The base onViewCreated calls this override, so its lookups are memoised in viewCache7 as
        // well.
        if (viewCache7 == null) {
            viewCache7 = new HashMap();
        }
        View view = (View) this.viewCache7.get(viewId);
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(viewId);
            this.viewCache7.put(viewId, view);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // super must run first because it inflates the content layout that holds the container
        // view.
        super.onViewCreated(view, bundle);
        View content = view.findViewById(ViewIds.container);
        Intrinsics.checkNotNullExpressionValue(content, "view.findViewById(R.id.container)");
        listContainer = (LinearLayout) content;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }
}
