/*
 * Shows a result panel with an icon, a message, a summary and one action button whose label
 * defaults to the close string. Each setter stores its value and, when the fragment is added and
 * its view exists, pushes it straight to the view. onViewCreated applies all stored values, so
 * setters work before or after the view is built. Views are found once per id through
 * findViewCached, and the cache is cleared in onDestroyView.
 */
package app.ui.result;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.common.ResUtils;
import app.uav.resource.LayoutIds;
import app.uav.resource.ResourceIds;
import app.uav.resource.StringResources;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * 结果面板
 */
public final class ResultFragment extends Fragment {
    /**
     * Applied only in onViewCreated, so assigning it after the view exists does not change the
     * button.
     */
    public String actionText;
    public View.OnClickListener actionClickListener;
    public String summary = "";
    public String message = "";
    public int iconRes;

    /**
     * Views keyed by id, filled by findViewCached and emptied in onDestroyView.
     */
    public HashMap viewCache;

    public ResultFragment() {
        // Resolved at construction. If ResUtils.resources is unset, the thrown exception is caught
        // and the label becomes "[String Error]".
        int statusResId = StringResources.p_uav_common_btn_close;
        String statusStr;
        try {
            Resources resources = ResUtils.resources;
            if (resources == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resources");
                throw null;
            }
            statusStr = resources.getString(statusResId);
            Intrinsics.checkNotNullExpressionValue(statusStr, "resources.getString(resId)");
        } catch (Exception e) {
            statusStr = "[String Error]";
            e.printStackTrace();
        }
        this.actionText = statusStr;
    }

    /**
     * Finds the id in getView() once and keeps it. Returns null and caches nothing while there is
     * no view. A stored null reads as absent, so a missing id is searched again on each call.
     */
    public View findViewCached(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(viewId);
        if (view == null) {
            View parentView = getView();
            if (parentView == null) {
                return null;
            }
            view = parentView.findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }


    public final void setActionClickListener(View.OnClickListener onClickListener) {
        Intrinsics.checkNotNullParameter(onClickListener, "actionButtonClickListener");
        this.actionClickListener = onClickListener;
        // isAdded() alone is not enough, since a fragment can be added before its view exists. The
        // null check covers that case, and onViewCreated installs the handler later.
        if (isAdded() && ((Button) findViewCached(ResourceIds.btn_action)) != null) {
            ((Button) findViewCached(ResourceIds.btn_action)).setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    View.OnClickListener onClickListener = ResultFragment.this.actionClickListener;
                    if (onClickListener != null) {
                        Intrinsics.checkNotNull(onClickListener);
                        onClickListener.onClick(view);
                    }
                }
            });
        }
    }

    /**
     * Stores the drawable id for the tv_id image and applies it at once if the view is available.
     */
    public final void setIcon(int i) {
        this.iconRes = i;
        if (isAdded() && ((ImageView) findViewCached(ResourceIds.tv_id)) != null) {
            ((ImageView) findViewCached(ResourceIds.tv_id)).setImageResource(i);
        }
    }

    /**
     * setMessage and setSummary store text that onViewCreated reapplies, and update the shown text
     * only when the view exists.
     */
    public final void setMessage(String str) {
        Intrinsics.checkNotNullParameter(str, "message");
        this.message = str;
        if (isAdded() && ((TextView) findViewCached(ResourceIds.tv_message)) != null) {
            TextView textView = (TextView) findViewCached(ResourceIds.tv_message);
            Intrinsics.checkNotNullExpressionValue(textView, "tv_message");
            textView.setText(str);
        }
    }

    public final void setSummary(String str) {
        Intrinsics.checkNotNullParameter(str, "summary");
        this.summary = str;
        if (isAdded() && ((TextView) findViewCached(ResourceIds.tv_summary)) != null) {
            TextView textView = (TextView) findViewCached(ResourceIds.tv_summary);
            Intrinsics.checkNotNullExpressionValue(textView, "tv_summary");
            textView.setText(str);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(LayoutIds.p_uav_fragment_common_result, viewGroup, false);
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so views of the destroyed layout are not returned once a new view is created.
        if (viewCache!=null)
            viewCache.clear();
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        // getView() already returns the inflated layout here, so every stored value is applied,
        // including any set before the view existed.
        Intrinsics.checkNotNullParameter(view, "view");
        ((ImageView) findViewCached(ResourceIds.tv_id)).setImageResource(this.iconRes);
        TextView textView = (TextView) findViewCached(ResourceIds.tv_message);
        Intrinsics.checkNotNullExpressionValue(textView, "tv_message");
        textView.setText(this.message);
        TextView textView2 = (TextView) findViewCached(ResourceIds.tv_summary);
        Intrinsics.checkNotNullExpressionValue(textView2, "tv_summary");
        textView2.setText(this.summary);
        Button button = (Button) findViewCached(ResourceIds.btn_action);
        Intrinsics.checkNotNullExpressionValue(button, "btn_action");
        button.setText(this.actionText);
        ((Button) findViewCached(ResourceIds.btn_action)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                // Reads the field at click time, so the latest listener wins; with none set, the
                // click does nothing.
                View.OnClickListener onClickListener = ResultFragment.this.actionClickListener;
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                }
            }
        });
    }


}
