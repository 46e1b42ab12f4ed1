/*
 * A dialog that shows a vertical list of title/text parameter rows. onCreateView inflates the list
 * layout into the base dialog's content frame and sets the title. onViewCreated then finds the
 * RecyclerView through the view-id cache and gives it a linear layout, a divider and the adapter.
 * The adapter binds each ParamItem into a TextSaoItem row, starting from an empty list.
 * onDestroyView clears the cache through onContentReady.
 */
package app.uav.detail.info;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.BackDialog;
import app.uav.resource.DrawableIds;
import app.uav.resource.LayoutIds;
import app.uav.resource.ResourceIds;

import com.xa.kit.widget.item.TextSaoItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.recyclerview.widget.DividerItemDecoration;

public final class ParamListDialogFragment extends BackDialog {
    /**
     * Created lazily; maps a view id to the view found for it, and stays filled until
     * onContentReady clears it.
     */
    public HashMap viewCache;
    /**
     * One adapter for each dialog instance. It is attached again to each new RecyclerView in
     * onViewCreated.
     */
    public final ParamAdapter adapter = new ParamAdapter();

    /**
     * A bare holder; binding reads holder.itemView directly, so it stores no subviews.
     */
    public final class ParamViewHolder extends RecyclerView.ViewHolder {
        public ParamViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Row data that cannot change; both strings are checked for null when the item is created.
     */
    public static final class ParamItem {
        public final String title;
        public final String text;

        public ParamItem(String title, String text) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(title, "title");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(text, "text");
            this.title = title;
            this.text = text;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Here onContentReady only clears the view cache, which drops references to the destroyed
        // views.
        onContentReady();
    }

    /**
     * Same lookup as before: a cached view, or one found under the root view; null with no root
     * view.
     */
    public View _$_findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void onContentReady() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public final class ParamAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Starts empty. getItemCount and onBindViewHolder both read it, so a bound position must
         * be below its size.
         */
        public List<ParamItem> items = new ArrayList();

        public ParamAdapter() {
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
            ParamItem paramItem = this.items.get(i);
            View view = holder.itemView;
            // A row that is not a TextSaoItem is left unbound instead of failing on the cast.
            if (!(view instanceof TextSaoItem)) {
                view = null;
            }
            TextSaoItem textSaoItem = (TextSaoItem) view;
            if (textSaoItem != null) {
                textSaoItem.setTitle(paramItem.title);
                textSaoItem.setText(paramItem.text);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewGroup, "parent");
            // The parent supplies the layout params, but the row is not attached, because
            // RecyclerView attaches it itself.
            View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.p_uav_item_dialog_list, viewGroup, false);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            // The qualified creation is needed because ParamViewHolder is an inner class of the
            // dialog.
            return ParamListDialogFragment.this.new ParamViewHolder(itemView);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        // With a non-null root, inflate attaches the layout to it and returns that root, so
        // contentView then holds the frame itself.
        this.contentView = layoutInflater.inflate(LayoutIds.p_uav_dialog_list, this.contentFrame);
        setFullScreen(false);
        setTitle2("Flight Controller Params");
        return onCreateView;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // rv_list must exist in the inflated layout; the null check throws if the lookup returns
        // null.
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(ResourceIds.rv_list);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(recyclerView, "rv_list");
        getContext();
        // Orientation 1 gives a vertical list, and false means it is not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
        RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(ResourceIds.rv_list);
        Context context = getContext();
        // Orientation 1 draws the divider between rows of the vertical list.
        DividerItemDecoration divider = new DividerItemDecoration(context, 1);
        Drawable drawable = androidx.core.content.res.ResourcesCompat.getDrawable(getResources(), DrawableIds.base_shape_divider_horizontal_left_padding_16dp, null);
        // Fails here with a clear error if the divider drawable is null, rather than later inside
        // setDrawable.
        kotlin.jvm.internal.Intrinsics.checkNotNull(drawable);
        divider.setDrawable(drawable);
        recyclerView2.addItemDecoration(divider);
        RecyclerView recyclerView3 = (RecyclerView) _$_findCachedViewById(ResourceIds.rv_list);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(recyclerView3, "rv_list");
        // The adapter is attached last, after the layout manager and the divider are set.
        recyclerView3.setAdapter(this.adapter);
    }
}
