/*
 * Wraps an inflated menu for a splitting line with delete, cancel and done buttons, each click
 * forwarded to the current callback when one is set. The view is inflated once against the given
 * parent without attaching it, and add and remove attach and detach that same view. The callback
 * field is read at click time, so it can be set or swapped before or after add.
 */
package com.ralranix.agri.mapping.ui.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import app.resource.LayoutRes;
import app.resource.ResourceIds;

public final class SplitLineMenu {

    public interface OnMenuItemSelectCallBack {
        void onDelete();

        void onCancel();

        void onDone();
    }

    private final ViewGroup viewGroup;
    private final View view;
    private OnMenuItemSelectCallBack onMenuItemSelectCallBack;

    public SplitLineMenu(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
        this.view = LayoutInflater.from(viewGroup.getContext()).inflate(
                LayoutRes.mapping_layout_cutting_line_menu, viewGroup, false);

        ((Button) this.view.findViewById(ResourceIds.mapping_btn_cutting_line_menu_delete)).setOnClickListener(v -> {
            if (onMenuItemSelectCallBack != null) {
                onMenuItemSelectCallBack.onDelete();
            }
        });

        ((ImageButton) this.view.findViewById(ResourceIds.mapping_btn_cutting_line_menu_cancel)).setOnClickListener(v -> {
            if (onMenuItemSelectCallBack != null) {
                onMenuItemSelectCallBack.onCancel();
            }
        });

        ((Button) this.view.findViewById(ResourceIds.mapping_btn_cutting_line_menu_done)).setOnClickListener(v -> {
            if (onMenuItemSelectCallBack != null) {
                onMenuItemSelectCallBack.onDone();
            }
        });
    }

    /**
     * Calling this while the view is already attached makes addView throw, so pair it with remove.
     */
    public final void add() {
        this.viewGroup.addView(this.view);
    }

    public final OnMenuItemSelectCallBack getOnMenuItemSelectCallBack() {
        return this.onMenuItemSelectCallBack;
    }

    public final View getView() {
        return this.view;
    }

    public final void remove() {
        this.viewGroup.removeView(this.view);
    }

    public final void setOnMenuItemSelectCallBack(
            OnMenuItemSelectCallBack onMenuItemSelectCallBack) {
        this.onMenuItemSelectCallBack = onMenuItemSelectCallBack;
    }
}
