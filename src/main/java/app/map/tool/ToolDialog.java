/*
 * Right-slide dialog that, once its view exists, asks each registered MapTool to build a view for
 * the shared MapSession.instance and stacks the results in the layout's root LinearLayout. The
 * root is looked up once and memoised in viewCache. That cache is emptied when the view is
 * destroyed, so a recreated view is searched again.
 */
package app.map.tool;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.map.core.MapSession;
import app.resources5.LayoutRes;
import app.resources5.ViewIds;
import app.ui.dialog.RightSlideDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

public class ToolDialog extends RightSlideDialog {

    public HashMap viewCache;
    /**
     * Tools registered by addTool, kept in display order; only tools present when onViewCreated
     * runs get a view.
     */
    public ArrayList<MapTool> tools = new ArrayList<>();

    public ToolDialog() {
    }

    public void addTool(MapTool tool) {
        Intrinsics.checkNotNullParameter(tool, "tool");
        tools.add(tool);
    }

    public final void show(FragmentManager fragmentManager) {
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        // Shows the dialog under a fixed fragment tag.
        this.show(fragmentManager, "MapThingDialog");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(LayoutRes.fragment_xdk_mapthing_dialog, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Each child is added full width and wrapped height (-1, -2) under the root, in tool
        // order.
        Iterator iterator = tools.iterator();
        while (iterator.hasNext()) {
            Object tool = iterator.next();
            View child = ((MapTool) tool).createView(this.requireContext(), MapSession.instance);

            // 根布局经缓存查找
            int root = ViewIds.root;
            if (viewCache == null) {
                viewCache = new HashMap();
            }
            View rootView = (View) viewCache.get(root);
            // Cache miss: searches the fragment view for the root id and stores the result, so
            // later tools skip findViewById.
            if (rootView == null) {
                View fragmentView = getView();
                // Without a fragment view, rootView stays null and nothing is cached.
                if (fragmentView == null) {
                    rootView = null;
                } else {
                    rootView = fragmentView.findViewById(root);
                    viewCache.put(root, rootView);
                }
            }
            ((LinearLayout) rootView).addView(child, new LinearLayout.LayoutParams(-1, -2));
        }
    }

    @Override
    public void clearViewCache() {
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }
}
