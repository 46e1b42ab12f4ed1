/*
 * Abstract sheet that inflates a shared frame, puts each subclass's content layout inside its
 * content area and wraps that area with a mask helper. The title comes from setTitle or, if none
 * was set, from the subclass's title resource. Views are found through a per-id cache that is
 * cleared when the view is destroyed. The sheet starts draggable, and DragFlag can switch that
 * later.
 */
package app.ui.option;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.uav.resource.LayoutIds;
import app.uav.resource.ResourceIds;
import app.common.ResUtils;
import app.uav.maskview.MaskHelper;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseInfoBottomSheet extends BottomSheetDialogFragment {
    /**
     * Created on first use; it maps view id to found view and is only valid for the current view
     * hierarchy.
     */
    public HashMap cachedViews;
    public final MaskHelper contentHelper = new MaskHelper();
    /**
     * An empty value means no title was set; onViewCreated then falls back to the title resource.
     */
    public String titleText = "";
    /** The sheet's drag switch; subclasses set it from their device's state on each update. */
    public final DragFlag draggable = new DragFlag();

    /** Hands the drag switch to the sheet's behaviour once the dialog shows it. */
    public final class DragFlag {
        public void set(boolean value) {
            // Does nothing if there is no dialog or no sheet container. onActivityCreated sets
            // dragging to true, so a call made before it is overwritten.
            View sheet = getDialog() == null ? null : getDialog().findViewById(com.google.android.material.R.id.design_bottom_sheet);
            if (sheet != null) {
                BottomSheetBehavior.from(sheet).setDraggable(value);
            }
        }
    }

    public abstract int getContentLayoutRes();

    public abstract int getTitleResId();

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog onCreateDialog = super.onCreateDialog(bundle);
        Intrinsics.checkNotNullExpressionValue(onCreateDialog, "super.onCreateDialog(savedInstanceState)");
        Window window = onCreateDialog.getWindow();
        if (window != null) {
            window.setDimAmount(0.2f);
        }
        return onCreateDialog;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        if (getDialog() != null) {
            View view = null;
            if (getDialog() != null) {
                view = getDialog().findViewById(com.google.android.material.R.id.design_bottom_sheet);
            }
            if (view != null) {
                BottomSheetBehavior behavior = BottomSheetBehavior.from(view);
                Intrinsics.checkNotNullExpressionValue(behavior, "BottomSheetBehavior.from(bottomSheet)");
                behavior.setDraggable(true);
            }
        }
    }

    public View findCachedView(int i) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }
        // Keys are boxed ints. A null entry, including a cached null for an id not in the layout,
        // triggers a fresh lookup.
        View view = (View) this.cachedViews.get(i);
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                // There is no root view before onCreateView or after teardown, so callers get null
                // here.
                return null;
            }
            view = rootView.findViewById(i);
            this.cachedViews.put(i, view);
        }
        return view;
    }

    public final void setTitle(String str) {
        Intrinsics.checkNotNullParameter(str, "value");
        // Stored even while detached. onViewCreated only reads it to decide whether to load the
        // resource title.
        this.titleText = str;
        if (isAdded() && ((TextView) findCachedView(ResourceIds.tv_title)) != null) {
            // An empty title hides the view with GONE, which collapses its space; any other text
            // makes the view visible and shows that text.
            if (TextUtils.isEmpty(str)) {
                TextView textView = (TextView) findCachedView(ResourceIds.tv_title);
                Intrinsics.checkNotNullExpressionValue(textView, "tv_title");
                textView.setVisibility(View.GONE);
                return;
            }
            TextView textView2 = (TextView) findCachedView(ResourceIds.tv_title);
            Intrinsics.checkNotNullExpressionValue(textView2, "tv_title");
            textView2.setVisibility(View.VISIBLE);
            TextView textView3 = (TextView) findCachedView(ResourceIds.tv_title);
            Intrinsics.checkNotNullExpressionValue(textView3, "tv_title");
            textView3.setText(str);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(LayoutIds.p_uav_info_bottom_sheet_base, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Content is inflated into the frame before the title and mask steps, so the subclass's
        // layout exists when they run.
        LayoutInflater.from(getContext()).inflate(getContentLayoutRes(), (FrameLayout) findCachedView(ResourceIds.content), true);
        // fall back to the title resource when no title was set
        if (TextUtils.isEmpty(this.titleText)) {
            String string;
            // An id of 0 or below means there is no title resource; the empty title that results
            // is hidden by setTitle.
            if (getTitleResId() > 0) {
                int titleResId = getTitleResId();
                try {
                    Resources resources = ResUtils.resources;
                    if (resources == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("resources");
                        throw null;
                    }
                    string = resources.getString(titleResId);
                    Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId)");
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any lookup failure, including uninitialised resources, shows this
                    // placeholder instead of throwing.
                    string = "[String Error]";
                }
            } else {
                string = "";
            }
            setTitle(string);
        }
        // Wrapping runs last, after the content has been inflated into the frame.
        this.contentHelper.wrapWithMask((FrameLayout) findCachedView(ResourceIds.content));
    }

    public void clearCache() {
        HashMap hashMap = this.cachedViews;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached views belong to the destroyed hierarchy and must not be reused for a new one.
        clearCache();
    }
}
