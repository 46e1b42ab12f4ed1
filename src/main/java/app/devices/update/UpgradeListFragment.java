/*
 * Shows the firmware entries that can be upgraded as a selectable list and hands the chosen
 * entries to a listener. Each onStart cancels any running check, shows a "checking" dialog and
 * runs an UpgradeListLoader in a single task. The success and error handlers get both this
 * fragment and the dialog. Tapping a row toggles its selection in the adapter's tracker, and the
 * upgrade button is enabled only while at least one row is selected. Pressing the button collects
 * the selected entries and passes them to selectionListener. Views are looked up through a
 * per-fragment cache that is cleared whenever the view is torn down.
 */
package app.devices.update;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ResUtils;
import app.devices.res.ColorResources;
import app.devices.res.IdResources;
import app.devices.res.LayoutResources;
import app.devices.res.StringResources;
import app.firmware.support.ModuleNames;
import app.task.LambdaSingleTask;
import app.ui.dialog.DialogFactory;
import app.ui.dialog.MessageDialog;
import app.ui.fragment2.BaseFragment2;
import app.ui.recycler.BaseListAdapter;
import app.ui.recycler.BaseViewHolder;
import app.recycler.widget.DividerItemDecoration;
import app.ui.recycler.OnItemClickListener;
import app.util.TextUtils2;

import com.ralranix.agri.common.executor.SingleTask;
import com.ralranix.agri.devices.update.core.UpgradeListLoader;
import com.ralranix.agri.devices.update.core.UpgradeListSuccess;
import com.ralranix.agri.devices.update.core.UpgradeListError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.fragment.app.FragmentManager;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 固件升级列表Fragment
 */
public final class UpgradeListFragment extends BaseFragment2 {
    /**
     * Created with the fragment and kept for its lifetime; the selection tracker lives inside it.
     */
    public final UpgradeListAdapter adapter = new UpgradeListAdapter();

    /**
     * Kept so a running check can be cancelled, both in onStop and before onStart starts a new one.
     */
    public SingleTask<List<FirmwareUpdateInfo>> updateTask;

    /**
     * Set from outside; when null, pressing the upgrade button collects the selection but reports
     * it nowhere.
     */
    public SelectionListener<FirmwareUpdateInfo> selectionListener;

    /**
     * Filled only in onAttach, and only when the host context implements the controller interface.
     */
    public FirmwareUpdateController controller;

    /**
     * Maps view ids to found views; created lazily by findCachedView.
     */
    public HashMap viewCache;

    @Override
    public int getLayoutId() {
        return LayoutResources.devices_update_firmware_upgrade_list;
    }

    @Override
    public void initBody(@NotNull LayoutInflater myInflater, @NotNull View mBody, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(myInflater, "inflater");
        Intrinsics.checkNotNullParameter(mBody, "container");

        ((Button) findCachedView(IdResources.btn_upgrade)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View tmp) {

                // Selected keys are row positions, each turned back into an item. A position with
                // no item is skipped, so the list can be shorter than the selection count.
                List<FirmwareUpdateInfo> selected = new ArrayList();
                for (Integer index : UpgradeListFragment.this.adapter.tracker.getSelectedKeys()) {
                    BaseListAdapter baseListAdapter = UpgradeListFragment.this.adapter;
                    Intrinsics.checkNotNullExpressionValue(index, "index");
                    FirmwareUpdateInfo item = (FirmwareUpdateInfo) baseListAdapter.getItem(index.intValue());
                    if (item != null) {
                        selected.add(item);
                    }
                }
                SelectionListener<FirmwareUpdateInfo> listener = UpgradeListFragment.this.selectionListener;
                if (listener != null) {
                    listener.onSelected(selected);
                }
            }
        });
    }

    @Override
    public void initHeader(@NotNull LayoutInflater inflater, @NotNull View mHeader, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(mHeader, "container");

        // findCachedView returns null when the fragment has no view yet, so this setup requires
        // the view to exist; otherwise the calls below throw.
        RecyclerView recyclerView1 = (RecyclerView) findCachedView(IdResources.recycler_view);
        Intrinsics.checkNotNullExpressionValue(recyclerView1, "recycler_view");
        recyclerView1.setLayoutManager(new LinearLayoutManager(getContext()));
        ((RecyclerView) findCachedView(IdResources.recycler_view)).addItemDecoration(new DividerItemDecoration(getContext(), 1, getUiHelper().getColor(ColorResources.base_color_divider)));
        RecyclerView recyclerView2 = (RecyclerView) findCachedView(IdResources.recycler_view);
        Intrinsics.checkNotNullExpressionValue(recyclerView2, "recycler_view");
        recyclerView2.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NotNull View view, int position) {
                Intrinsics.checkNotNullParameter(view, "view");
                // Flips the tapped row's selection, so a second tap on the same row deselects it.
                UpgradeListFragment.this.adapter.tracker.setSelection(position, !UpgradeListFragment.this.adapter.tracker.isSelected(position));
                // A full rebind refreshes every row's check mark, not just the tapped one.
                UpgradeListFragment.this.adapter.notifyDataSetChanged();

                Button button = (Button) UpgradeListFragment.this.findCachedView(IdResources.btn_upgrade);
                Intrinsics.checkNotNullExpressionValue(button, "btn_upgrade");
                // Keeps the button state in step with the selection: 0 selected disables it, 1 or
                // more enables it.
                button.setEnabled(UpgradeListFragment.this.adapter.tracker.getSelectedCount() > 0);

            }

            @Override
            public void onChildClick(@NotNull View view, int position) {
                Intrinsics.checkNotNullParameter(view, "view");
            }

            @Override
            public boolean onItemLongClick(@NotNull View view, int position) {
                Intrinsics.checkNotNullParameter(view, "view");
                return false;
            }
        });
        // The list starts empty and the button disabled until a check fills the list and a row is
        // selected.
        adapter.replaceAll(new ArrayList<FirmwareUpdateInfo>());

        Button button2 = (Button) findCachedView(IdResources.btn_upgrade);
        Intrinsics.checkNotNullExpressionValue(button2, "btn_upgrade");
        button2.setEnabled(false);
    }

    @Override
    public void onAttach(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // When the host does not implement the controller, the field stays null and getController
        // throws.
        if (context instanceof FirmwareUpdateController) {
            this.controller = (FirmwareUpdateController) context;
        }
    }

    /**
     * Caches lookups by id. When getView() is null, nothing is cached and null is returned. A null lookup
     * result is stored but looked up again on the next call.
     */
    @Nullable
    public View findCachedView(int resId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        // Ids are boxed to Integer keys, so equal ids share one entry.
        View findViewById = (View) this.viewCache.get(resId);
        if (findViewById == null) {
            View parentView = getView();
            if (parentView == null) {
                return null;
            }
            findViewById = parentView.findViewById(resId);
            this.viewCache.put(resId, findViewById);
        }
        return findViewById;
    }

    /**
     * Requires onAttach to have found a controller; otherwise it throws an uninitialized-property
     * exception.
     */
    public final FirmwareUpdateController getController() {
        FirmwareUpdateController controller = this.controller;
        if (controller != null) {
            return controller;
        }
        Intrinsics.throwUninitializedPropertyAccessException("controller");
        throw null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache keeps views from a destroyed hierarchy from being returned after the
        // view is recreated.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Cancels a check still in flight so it does not finish while the fragment is stopped.
        SingleTask<List<FirmwareUpdateInfo>> task = this.updateTask;
        if (task != null && task.isRunning()) {
            task.cancel();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only one check runs at a time: any earlier one is cancelled before a new one starts.
        SingleTask<List<FirmwareUpdateInfo>> singleTask = this.updateTask;
        if (singleTask != null && singleTask.isRunning()) {
            singleTask.cancel();
        }

        // getParentFragmentManager throws instead of returning null when the fragment is not
        // attached, so the branch below always runs once this line succeeds.
        FragmentManager fm = this.getParentFragmentManager();

        if (fm != null) {
            Intrinsics.checkNotNullExpressionValue(fm, "fragmentManager ?: return");

            MessageDialog dialog = DialogFactory.INSTANCE.createMessageDialog(getResources().getString(StringResources.devices_update_checking_update));
            dialog.showDialog(fm);

            // The loader, success and error handlers all receive this fragment; the two handlers
            // also receive the dialog shown above.
            UpgradeListLoader runnable = new UpgradeListLoader(this);
            Intrinsics.checkNotNullParameter(runnable, "runnable");
            SingleTask task = new LambdaSingleTask(runnable);
            task.onSuccess(new UpgradeListSuccess(this, dialog));
            task.onError(new UpgradeListError(this, dialog));
            // Stored before start so that onStop or a later onStart can cancel it.
            this.updateTask = task;
            task.start();
        }
    }

    @Override
    public void onCleanup() {
        // Same cache clearing as in onDestroyView, for the base class's cleanup hook.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Returning null supplies no custom Animation for this fragment's transitions.
        return null;
    }

    /**
     * Binds one FirmwareUpdateInfo per row of the item layout; the row's selection state comes
     * from the shared tracker.
     */
    public final class UpgradeListAdapter extends BaseListAdapter {
        @Override
        public void bindItem(@NotNull BaseViewHolder vh, int position, Object data) {
            Intrinsics.checkNotNullParameter(vh, "vh");
            // A null item leaves the row's views as they were from their previous binding.
            FirmwareUpdateInfo firmwareItem = (FirmwareUpdateInfo) data;
            if (firmwareItem != null) {
                // 视图先从 ViewHolder 缓存中取，类型不符时重新查找
                int tvName = IdResources.tv_name;
                // Each view is taken from the holder's cache first. The id is looked up again when
                // the cache is empty or holds a view of the wrong type, and the result is cached.
                View nameFound = vh.views.get(tvName);
                if (nameFound == null || !(nameFound instanceof TextView)) {
                    nameFound = vh.itemView.findViewById(tvName);
                    vh.views.put(tvName, nameFound);
                    // Throws when the item layout lacks this id, so every id used here must exist
                    // in the row layout.
                    Intrinsics.checkNotNullExpressionValue(nameFound, "foundView");
                }
                TextView nameView = (TextView) nameFound;
                int tvVersion = IdResources.tv_version;
                View versionFound = vh.views.get(tvVersion);
                if (versionFound == null || !(versionFound instanceof TextView)) {
                    versionFound = vh.itemView.findViewById(tvVersion);
                    vh.views.put(tvVersion, versionFound);
                    Intrinsics.checkNotNullExpressionValue(versionFound, "foundView");
                }
                TextView versionView = (TextView) versionFound;
                int tvVersionNew = IdResources.tv_version_new;
                View newVersionFound = vh.views.get(tvVersionNew);
                if (newVersionFound == null || !(newVersionFound instanceof TextView)) {
                    newVersionFound = vh.itemView.findViewById(tvVersionNew);
                    vh.views.put(tvVersionNew, newVersionFound);
                    Intrinsics.checkNotNullExpressionValue(newVersionFound, "foundView");
                }
                TextView newVersionView = (TextView) newVersionFound;
                int cb = IdResources.cb;
                View checkFound = vh.views.get(cb);
                if (checkFound == null || !(checkFound instanceof ImageView)) {
                    checkFound = vh.itemView.findViewById(cb);
                    vh.views.put(cb, checkFound);
                    Intrinsics.checkNotNullExpressionValue(checkFound, "foundView");
                }
                ImageView checkBox = (ImageView) checkFound;
                int tvDesc = IdResources.tv_desc;
                View descFound = vh.views.get(tvDesc);
                if (descFound == null || !(descFound instanceof TextView)) {
                    descFound = vh.itemView.findViewById(tvDesc);
                    vh.views.put(tvDesc, descFound);
                    Intrinsics.checkNotNullExpressionValue(descFound, "foundView");
                }
                TextView descView = (TextView) descFound;

                // The name comes from the module key, not from the entry's displayName.
                nameView.setText(ModuleNames.getModuleName(firmwareItem.mtKey));

                StringBuilder sb = new StringBuilder();
                // Prefix label, then a space, then the local version text, e.g. "<current version
                // label> 1.2.3".
                sb.append(UpgradeListFragment.this.getResources().getString(StringResources.devices_update_current_ver)).append(' ');
                TextUtils2.setTextWithPrefix(sb, firmwareItem.localVersionText, versionView);
                // A server version of 0 marks a placeholder entry with no server data, shown in
                // orange with a fixed resource text.
                if (firmwareItem.serverVersion == 0) {
                    newVersionView.setTextColor(UpgradeListFragment.this.getUiHelper().getColor(ColorResources.base_color_orange));
                    int resId = StringResources.devices_update_0228_368;
                    String ret;
                    try {
                        Resources resources = ResUtils.resources;
                        if (resources == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("resources");
                            throw null;
                        }
                        ret = resources.getString(resId);
                        Intrinsics.checkNotNullExpressionValue(ret, "resources.getString(resId)");
                    } catch (Exception e) {
                        e.printStackTrace();
                        ret = "[String Error]";
                    }
                    newVersionView.setText(ret);
                } else {
                    // A real server version is shown in green as the newest-version label followed
                    // by the server version text.
                    newVersionView.setTextColor(UpgradeListFragment.this.getUiHelper().getColor(ColorResources.base_color_green));

                    StringBuilder sb2 = new StringBuilder();
                    sb2.append(UpgradeListFragment.this.getResources().getString(StringResources.devices_update_newest_ver)).append(' ');
                    TextUtils2.setTextWithPrefix(sb2, firmwareItem.serverVersionText, newVersionView);
                }

                // The check mark is visible only for selected positions and is removed from layout
                // otherwise.
                checkBox.setVisibility(tracker.selectedItems.get(position) ? View.VISIBLE : View.GONE);
                // The description view is always made visible, but its text is not set here.
                descView.setVisibility(View.VISIBLE);

                // Clicks on the new-version text go to onChildClick, which ignores them.
                vh.bindChildClick(tvVersionNew);
            }
        }

        /**
         * Passes the row layout id to the base adapter, which inflates it for each row.
         */
        public UpgradeListAdapter() {
            super(LayoutResources.devices_update_firmware_upgrade_list_item);
        }
    }

    /**
     * 模块选择结果监听类
     */
    public interface SelectionListener<T> {
        /**
         * Receives entries in the order the tracker lists its selected keys; rows whose items were
         * missing are left out.
         */
        void onSelected(@NotNull List<? extends T> selected);
    }
}
