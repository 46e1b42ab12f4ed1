/*
 * Builds a full-size dialog screen with a title bar and a back button above a content area.
 * onCreateView inflates the action-bar frame and, when getLayoutId returns a positive id, inflates
 * that subclass layout into the content container. onViewCreated then fills in the title and wires
 * the back button, and setTitle keeps the text in step afterwards. Views are found through a
 * per-instance cache that is emptied when the view is destroyed.
 */
package app.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import app.resources5.ColorRes;
import app.resources5.LayoutRes;
import app.resources5.ViewIds;

import java.util.HashMap;
import java.util.Objects;

public abstract class BaseActionBarDialog extends BaseViewDialog {
    public String title;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.base_dialog_actionbar, container, false);
        Context context = getContext();
        Objects.requireNonNull(context);
        view.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, ColorRes.base_color_background_dark));
        int layoutId = getLayoutId();

        // The base getLayoutId returns View.NO_ID, so a subclass that does not override it gets
        // the bar with an empty content area.
        if (layoutId > 0) {
            ViewGroup wrapper = view.findViewById(ViewIds.ctn_content);
            inflater.inflate(layoutId, wrapper, true);
        }
        return view;
    }

    public HashMap views;

    /**
     * Returns a view by id from the cache and searches the root view only on a miss; returns null
     * while there is no root view. A null search result is stored but is searched for again on the
     * next call.
     */
    public View findView(int layoutId) {
        if (views == null) {
            views = new HashMap();
        }
        Integer key = layoutId;
        View view = (View) views.get(key);
        if (view == null) {
            View ref = getView();
            if (ref == null) return null;
            view = ref.findViewById(layoutId);
            views.put(key, view);
        }
        return view;
    }

    public final void setTitle(String title) {
        this.title = title;
        if (isAdded() && getView() != null) {
            TextView tvTitle = (TextView) findView(ViewIds.tv_title);
            tvTitle.setText(title);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tvTitle = (TextView) findView(ViewIds.tv_title);
        tvTitle.setText(title);

        ImageButton button = (ImageButton) findView(ViewIds.btn_back);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void clearViews() {
        if (views != null) {
            views.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache holds views of the old hierarchy; clearing it makes findView search the new
        // root after the view is recreated.
        clearViews();
    }
}
