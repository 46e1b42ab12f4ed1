/*
 * Provides a bottom-sheet dialog shell that subclasses fill with their own content layout and
 * title. onCreateView inflates a fixed base layout. onViewCreated then inflates the subclass
 * content into its content frame, resolves the title, and hands that frame to the MaskLayer
 * helper. Child views are looked up through findViewCached, which memoises lookups by id in a map;
 * onDestroyView empties that map so a rebuilt view tree is searched afresh. The dialog window is
 * dimmed lightly, and the sheet is made draggable once the activity exists.
 */
package app.ugv.dialog.apn;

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

import app.common.ResUtils;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import app.ugv.chart.MaskLayer;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public abstract class BaseInfoBottomSheet extends BottomSheetDialogFragment {

    /**
     * Created lazily by findViewCached; maps boxed view ids to the views found under the current
     * root.
     */
    public HashMap viewCache;
    /**
     * Empty means no title has been chosen yet, so onViewCreated falls back to the resource from
     * getTitleResId.
     */
    public String titleText = "";
    public final MaskLayer layoutHelper = new MaskLayer();


    public void clearViewCache() {
        HashMap hashMap = viewCache;
        if (hashMap != null) hashMap.clear();
    }

    public abstract int getContentLayoutRes();

    public abstract int getTitleResId();

    /**
     * Always stores the value but touches the view only while attached: an empty value hides the
     * title with GONE (8), and any other value shows it (0) with the text.
     */
    public final void setTitleText(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        titleText = value;
        if (isAdded()) {
            TextView textView = (TextView) findViewCached(ViewIds.tv_title);
            if (textView == null) return;
            if (TextUtils.isEmpty(value)) {
                TextView tv_title = (TextView) findViewCached(ViewIds.tv_title);
                Intrinsics.checkNotNullExpressionValue(tv_title, "tv_title");
                tv_title.setVisibility(8);
            } else {
                TextView tv_title2 = (TextView) findViewCached(ViewIds.tv_title);
                Intrinsics.checkNotNullExpressionValue(tv_title2, "tv_title");
                tv_title2.setVisibility(0);
                TextView tv_title3 = (TextView) findViewCached(ViewIds.tv_title);
                Intrinsics.checkNotNullExpressionValue(tv_title3, "tv_title");
                tv_title3.setText(value);
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        Intrinsics.checkNotNullExpressionValue(dialog, "super.onCreateDialog(savedInstanceState)");
        Window window = dialog.getWindow();
        if (window != null) {
            window.setDimAmount(0.2f);
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(LayoutIds.r_ugv_dialog_info_bottom_sheet_base, container, false);
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The sheet container is found by the Material library's design_bottom_sheet id so
            // dragging can be enabled on its BottomSheetBehavior.
            View view = dialog != null ? dialog.findViewById(R.id.design_bottom_sheet) : null;
            if (view != null) {
                BottomSheetBehavior from = BottomSheetBehavior.from(view);
                Intrinsics.checkNotNullExpressionValue(from, "BottomSheetBehavior.from(bottomSheet)");
                from.setDraggable(true);
            }
        }
    }

    /**
     * Returns null when there is no root view, such as before onCreateView or after the view is
     * destroyed. A null lookup result is stored, but since get then returns null as well, the id
     * is searched again on the next call.
     */
    public View findViewCached(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(viewId);
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        LayoutInflater from = LayoutInflater.from(getContext());
        int content = getContentLayoutRes();
        int contentId = ViewIds.content;
        // The subclass content is attached into the base layout's content frame (attachToRoot
        // true), so its ids become findable from the root.
        from.inflate(content, (FrameLayout) findViewCached(contentId), true);
        if (TextUtils.isEmpty(titleText)) {
            String title;
            // A non-positive resource id means no title, and setTitleText with an empty string
            // then hides the title view.
            if (getTitleResId() > 0) {
                int resId = getTitleResId();
                try {
                    Resources resources = ResUtils.resources;
                    if (resources == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("resources");
                        throw null;
                    }
                    title = resources.getString(resId);
                    Intrinsics.checkNotNullExpressionValue(title, "resources.getString(resId)");
                } catch (Exception e) {
                    e.printStackTrace();
                    title = "[String Error]";
                }
            } else {
                title = "";
            }
            setTitleText(title);
        }
        MaskLayer mask_layout_round = layoutHelper;
        // Runs last so the frame already holds the subclass content when it is passed to the
        // helper.
        mask_layout_round.wrapWithMask((FrameLayout) findViewCached(contentId));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after the view tree is gone so that views cached from it are not returned once
        // the view is recreated.
        clearViewCache();
    }
}
