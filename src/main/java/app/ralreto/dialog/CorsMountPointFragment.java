/*
 * Shows a vertical list of mount point names and reports the tapped one to a listener. The caller
 * sets mountPoints, and optionally selectedListener, before the view is created. onViewCreated
 * copies the names into MountPointAdapter and sets up the RecyclerView with a divider, a
 * touch-based item click listener and the adapter. Views are found through findCachedView, whose
 * map is emptied in onDestroyView and onCleanup so that no view from a destroyed layout is reused.
 */
package app.ralreto.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.common.ResUtils;
import app.ralreto.R;
import app.ui.base.list.BaseListAdapter;
import app.ui.base.list.DividerItemDecoration;
import app.ui.base.list.OnItemClickListener;
import app.ui.base.list.RecyclerItemClickListener;
import app.ui.base.list.SimpleViewHolder;
import app.ui.fragment2.BaseFragment2;

public final class CorsMountPointFragment extends BaseFragment2 {

    /**
     * Created with the fragment and kept across view recreations; its items are refilled each time
     * onViewCreated runs with mountPoints set.
     */
    public MountPointAdapter adapter = new MountPointAdapter();

    /**
     * Read only in onViewCreated, so assigning it after the view exists does not change the shown
     * list.
     */
    public List<String> mountPoints;

    /**
     * Read at click time, so it may be set or replaced after the view is built; while it is null,
     * taps do nothing.
     */
    public CorsMountPointFragment.OnMountPointSelectedListener selectedListener;
    public HashMap viewCache;

    /**
     * Returns the view with this id under the fragment's root, remembered per id, or null when no
     * root view exists. A lookup that finds nothing stores null, and the next call treats that as
     * a miss and searches again.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View cached = (View) this.viewCache.get(id);
        if (cached != null) {
            return cached;
        }
        View root = getView();
        if (root == null) {
            return null;
        }
        View found = root.findViewById(id);
        this.viewCache.put(id, found);
        return found;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so no layout parameters from the container are applied to the
        // root.
        return inflater.inflate(R.layout.galratra_fragment_cors_mountpoint, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the layout being destroyed; without clearing, a recreated view
        // would get stale references.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List<String> points = this.mountPoints;
        if (points != null) {
            MountPointAdapter listAdapter = this.adapter;
            Objects.requireNonNull(listAdapter);
            // Items replace whatever the adapter already holds.
            listAdapter.items.clear();
            listAdapter.items.addAll(points);
        }
        RecyclerView recyclerView = (RecyclerView) this.findCachedView(R.id.rv_list);
        // Tells the RecyclerView that its own size does not depend on adapter contents, so item
        // changes need no relayout of the list itself.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        Resources resources = ResUtils.resources;
        DividerItemDecoration divider = new DividerItemDecoration(view.getContext(), RecyclerView.VERTICAL, ResourcesCompat.getColor(resources, R.color.base_color_divider, null));
        // Also draws a divider below the last row.
        divider.drawLast = true;
        recyclerView.addItemDecoration((RecyclerView.ItemDecoration) divider);
        RecyclerView listView = (RecyclerView) this.findCachedView(R.id.rv_list);
        Context context = view.getContext();
        OnItemClickListener itemClick;
        itemClick = new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                OnMountPointSelectedListener listener = selectedListener;
                if (listener != null) {
                    listener.onMountPointSelected((String) adapter.getItem(position));
                }
            }
        };

        // Wraps the item callback in a touch listener attached to the whole list, so rows need no
        // click listeners of their own.
        RecyclerItemClickListener touchListener = new RecyclerItemClickListener(context, itemClick);
        listView.addOnItemTouchListener((RecyclerView.OnItemTouchListener) touchListener);
        RecyclerView adapterView = (RecyclerView) this.findCachedView(R.id.rv_list);
        adapterView.setAdapter((RecyclerView.Adapter) this.adapter);
    }

    @Override
    public void onCleanup() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    /**
     * Finds the row's text view once, when the row is inflated, so binding does not search for it
     * again.
     */
    public static final class MountPointHolder extends SimpleViewHolder {
        @NotNull
        public final TextView textView;

        public MountPointHolder(@NotNull View itemView) {
            super(itemView);
            View text = itemView.findViewById(R.id.tv_text);
            textView = (TextView) text;
        }
    }

    public static final class MountPointAdapter extends BaseListAdapter {
        @NotNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
            // Each row uses the bluetooth device item layout, which must contain tv_text for the
            // holder to find.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.galratra_item_bluetooth_device, parent, false);
            return new CorsMountPointFragment.MountPointHolder(view);
        }

        @Override
        public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
            MountPointHolder mountPointHolder = (MountPointHolder) holder;
            // Positions outside 0 to getItemCount()-1 are skipped, and the row keeps whatever text
            // it showed before.
            if (position > -1 && position < getItemCount()) {
                String item = (String) getItem(position);
                mountPointHolder.textView.setText(item);
            }
        }
    }

    /**
     * Receives the mount point string at the tapped position.
     */
    public interface OnMountPointSelectedListener {
        void onMountPointSelected(String mountPoint);
    }
}
