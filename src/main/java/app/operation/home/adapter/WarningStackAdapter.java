/*
 * Shows a single list that mixes plain group titles and device warnings, each type with its own
 * row layout. getItemViewType maps each item's class to a view type. onCreateViewHolder hands that
 * type to createItemHolder, which inflates the matching layout. bindItem recomputes the type for
 * the position and writes either the title text or the warning's message into the row's single
 * TextView.
 */
package app.operation.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutRes;
import app.resources.ViewIds;
import app.device.monitor.DeviceEvent2;
import app.ui.recycler.BaseListAdapter;
import app.ui.recycler.BaseViewHolder;

import kotlin.jvm.internal.Intrinsics;

/**
 * Mixes group titles (String items, view type 0) and device warnings (DeviceEvent2 items, view
 * type messageType) in one list.
 */
public final class WarningStackAdapter extends BaseListAdapter {
    /**
     * Fixed at 1 in the constructor, so it never collides with the title type 0 used in every type
     * check.
     */
    public final int messageType;

    public WarningStackAdapter() {
        // No single layout is passed because createItemHolder picks one per view type.
        super(0);
        this.messageType = 1;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int i) {
        // Any item that is neither a String nor a DeviceEvent2 throws, both here and in
        // createItemHolder.
        Object item = getItem(i);
        if (item instanceof String) {
            return 0;
        }
        if (item instanceof DeviceEvent2) {
            return this.messageType;
        }
        throw new RuntimeException("unknown data type");
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Routes holder creation through createItemHolder so both layouts are available.
        return createItemHolder(viewGroup, i);
    }

    @Override // app.ui.recycler.BaseListAdapter
    public void bindItem(BaseViewHolder baseViewHolder, int i, Object obj) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "rvHolder");
        // The obj argument is not used. The type and the item are both re-read from the position,
        // so they always agree with how the holder was created.
        int itemViewType = getItemViewType(i);
        if (itemViewType == 0) {
            Object item = getItem(i);
            // Any non-String item is turned into null and the bind returns early, leaving the
            // row's text unchanged.
            if (!(item instanceof String)) {
                item = null;
            }
            String str = (String) item;
            if (str == null) {
                return;
            }
            // The title TextView is cached per holder by id. It is looked up again only when the
            // cached entry is missing or not a TextView.
            int tv_title = ViewIds.tv_title;
            View view = baseViewHolder.views.get(tv_title);
            if (view == null || !(view instanceof TextView)) {
                view = baseViewHolder.itemView.findViewById(tv_title);
                baseViewHolder.views.put(tv_title, view);
                Intrinsics.checkNotNullExpressionValue(view, "foundView");
            }
            ((TextView) view).setText(str);
        } else if (itemViewType == this.messageType) {
            // The same guard applies to warnings: a non-DeviceEvent2 item becomes null and nothing
            // is written.
            Object item2 = getItem(i);
            if (!(item2 instanceof DeviceEvent2)) {
                item2 = null;
            }
            DeviceEvent2 deviceWarning = (DeviceEvent2) item2;
            if (deviceWarning != null) {
                // The warning row's message view is found and cached in the same way as the title
                // view.
                int tv_message = ViewIds.tv_message;
                View view = baseViewHolder.views.get(tv_message);
                if (view == null || !(view instanceof TextView)) {
                    view = baseViewHolder.itemView.findViewById(tv_message);
                    baseViewHolder.views.put(tv_message, view);
                    Intrinsics.checkNotNullExpressionValue(view, "foundView");
                }
                ((TextView) view).setText(deviceWarning.getMessage());
            }
        }
    }

    @Override // app.ui.recycler.BaseListAdapter
    public BaseViewHolder createItemHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // The parent's context drives both inflations. Passing the parent with attachToRoot false
        // gives each row its layout params while leaving attachment to RecyclerView.
        Context context = viewGroup.getContext();
        if (i == 0) {
            View inflate = LayoutInflater.from(context).inflate(LayoutRes.operation_item_warning_stack_group, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "view");
            return new BaseViewHolder(inflate);
        } else if (i == this.messageType) {
            View inflate2 = LayoutInflater.from(context).inflate(LayoutRes.operation_item_warning_stack, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(inflate2, "view");
            return new BaseViewHolder(inflate2);
        } else {
            // This is reached only for a view type other than 0 or messageType, which
            // getItemViewType never returns.
            throw new RuntimeException("unknown data type");
        }
    }
}
