/*
 * A bottom sheet that shows details for one device module. setContent stores the entry, and
 * onViewCreated turns it into a title plus name/value rows built with the list container. Group19
 * entries get four fixed M1–M4 rows filled by module index. Group23 entries get one radar row for
 * each module present. Any other entry gets device id, firmware, hardware and status rows. Every
 * kind then appends rows from the entry's detail pairs. setContent must run before the view is
 * created, and the view-id cache lasts from the first lookup until onDestroyView clears it.
 */
package app.uav.detail.info;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import app.common.ResUtils;
import app.device.module.ModuleInfo;
import app.geo.coordinates.ResourceUtils;
import app.info.version.Version;
import app.uav.maskview.InfoBottomSheetItemView;
import app.uav.resource.StringResources;
import app.ui.option.BaseListBottomSheet;

import com.ralranix.agri.operation.uav.p.component.uav.detail.module.DetailFragmentModule;

import java.util.HashMap;

public final class ModuleDetailFragment extends BaseListBottomSheet {
    /**
     * Created lazily; maps a view id to the view found for it, and stays filled until clearCache
     * empties it.
     */
    public HashMap viewCache;
    public DetailFragmentModule.ModuleEntry content;

    /**
     * Returns the cached view for id i, or finds it under the root view and caches it. With no
     * root view, before the view exists or after it is destroyed, it returns null and caches
     * nothing. A null from findViewById is stored too, so that id is searched again on each call.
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

    /**
     * Must be called before the view is created, because onViewCreated throws when no entry has
     * been set.
     */
    public final void setContent(DetailFragmentModule.ModuleEntry content) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(content, "<set-?>");
        this.content = content;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base class tears down the view, so a later view never gets stale cached
        // references.
        clearCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // A null entry skips every branch and reaches the throw at the end of the method.
        DetailFragmentModule.ModuleEntry module = this.content;
        if (module != null) {
            // The entry subtype decides which rows are built. The detail pairs below are appended
            // in every case.
            if (module instanceof DetailFragmentModule.Group19) {
                String title;
                // Falls back to a placeholder text when the shared resources cannot resolve the string
                try {
                    Resources resources = ResUtils.resources;
                    if (resources == null) {
                        // The helper always throws, so the throw null after it is never reached.
                        // The catch below then turns this into the placeholder title.
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("resources");
                        throw null;
                    }
                    title = resources.getString(StringResources.p_uav_module_name_0x13);
                } catch (Exception e) {
                    e.printStackTrace();
                    title = "[String Error]";
                }
                setTitle(title);
                // All four M1–M4 rows are created up front. A row whose index never appears among
                // the modules keeps its name and gets no value.
                InfoBottomSheetItemView row = new InfoBottomSheetItemView(getListContainer());
                // These names use the fragment's own resources directly, without the placeholder
                // fallback used for the title.
                row.setName("M1 " + getResources().getString(StringResources.p_uav_module_name_0x13));
                InfoBottomSheetItemView row2 = new InfoBottomSheetItemView(getListContainer());
                row2.setName("M2 " + getResources().getString(StringResources.p_uav_module_name_0x13));
                InfoBottomSheetItemView row3 = new InfoBottomSheetItemView(getListContainer());
                row3.setName("M3 " + getResources().getString(StringResources.p_uav_module_name_0x13));
                InfoBottomSheetItemView row4 = new InfoBottomSheetItemView(getListContainer());
                row4.setName("M4 " + getResources().getString(StringResources.p_uav_module_name_0x13));
                for (ModuleInfo moduleInfo : ((DetailFragmentModule.Group19) module).getModules()) {
                    int i = moduleInfo.index;
                    // Maps index 1–4 to rows M1–M4; any other index gives null, and that module is
                    // skipped. Example: index 3 selects row3.
                    InfoBottomSheetItemView row5 = i != 1 ? i != 2 ? i != 3 ? i != 4 ? null : row4 : row3 : row2 : row;
                    if (row5 != null) {
                        // A ready module shows only its firmware text. Otherwise the offline label
                        // is appended after a space, so "1.2.3" becomes "1.2.3 " followed by the
                        // offline string.
                        if (moduleInfo.isReady()) {
                            row5.setValue(moduleInfo.getFirmwareVersionText());
                        } else {
                            StringBuilder builder = new StringBuilder().append(moduleInfo.getFirmwareVersionText()).append(" ");
                            String offline;
                            try {
                                Resources resources = ResUtils.resources;
                                if (resources == null) {
                                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("resources");
                                    throw null;
                                }
                                // A failed lookup gives the placeholder text, so the row still
                                // gets a value instead of the method aborting.
                                offline = resources.getString(StringResources.p_uav_main_module_offline);
                            } catch (Exception e) {
                                e.printStackTrace();
                                offline = "[String Error]";
                            }
                            row5.setValue(builder.append(offline).toString());
                        }
                    }
                }
            } else if (module instanceof DetailFragmentModule.Group23) {
                String title;
                try {
                    Resources resources = ResUtils.resources;
                    if (resources == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("resources");
                        throw null;
                    }
                    title = resources.getString(StringResources.p_uav_module_name_0x17);
                } catch (Exception e) {
                    e.printStackTrace();
                    title = "[String Error]";
                }
                setTitle(title);
                // Rows here exist only for the modules listed, so a radar that is absent shows no
                // row at all.
                for (ModuleInfo moduleInfo2 : ((DetailFragmentModule.Group23) module).getModules()) {
                    int i2 = moduleInfo2.index;
                    // Each index from 1 to 4 gets a fresh row; any other index gets none and is
                    // skipped.
                    InfoBottomSheetItemView row6 = i2 != 1 ? i2 != 2 ? i2 != 3 ? i2 != 4 ? null : new InfoBottomSheetItemView(getListContainer()) : new InfoBottomSheetItemView(getListContainer()) : new InfoBottomSheetItemView(getListContainer()) : new InfoBottomSheetItemView(getListContainer());
                    if (row6 != null) {
                        // The row name comes from the index: 1 front, 2 rear, 3 right, 4 left
                        // radar.
                        row6.setName(moduleInfo2.index != 1 ? moduleInfo2.index != 2 ? moduleInfo2.index != 3 ? moduleInfo2.index != 4 ? "" : getResources().getString(StringResources.p_uav_common_left_radar) : getResources().getString(StringResources.p_uav_common_right_radar) : getResources().getString(StringResources.p_uav_common_rear_radar) : getResources().getString(StringResources.p_uav_common_front_radar));
                        // The value follows the same ready/offline rule as the Group19 rows.
                        if (moduleInfo2.isReady()) {
                            row6.setValue(moduleInfo2.getFirmwareVersionText());
                        } else {
                            StringBuilder builder = new StringBuilder().append(moduleInfo2.getFirmwareVersionText()).append(" ");
                            String offline;
                            try {
                                Resources resources = ResUtils.resources;
                                if (resources == null) {
                                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("resources");
                                    throw null;
                                }
                                offline = resources.getString(StringResources.p_uav_main_module_offline);
                            } catch (Exception e) {
                                e.printStackTrace();
                                offline = "[String Error]";
                            }
                            row6.setValue(builder.append(offline).toString());
                        }
                    }
                }
            } else {
                // Any other entry type gets four rows in this order: device id, firmware, hardware
                // version and online status.
                setTitle(ResourceUtils.getModuleName(module.type));
                InfoBottomSheetItemView row7 = new InfoBottomSheetItemView(getListContainer());
                String string = getResources().getString(StringResources.p_uav_device_id);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.p_uav_device_id)");
                row7.setName(string);
                String moduleId = module.moduleId;
                // A missing module id shows as an empty value rather than failing.
                if (moduleId == null) {
                    moduleId = "";
                }
                row7.setValue(moduleId);
                InfoBottomSheetItemView row8 = new InfoBottomSheetItemView(getListContainer());
                String string2 = getResources().getString(StringResources.p_uav_fw_version);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string2, "resources.getString(R.string.p_uav_fw_version)");
                row8.setName(string2);
                row8.setValue(module.getFirmwareVersionText());
                InfoBottomSheetItemView row9 = new InfoBottomSheetItemView(getListContainer());
                String string3 = getResources().getString(StringResources.p_uav_hw_version);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string3, "resources.getString(R.string.p_uav_hw_version)");
                row9.setName(string3);
                // The hardware version goes through Version.formatFull, unlike the firmware row,
                // which uses the entry's own text.
                String hardwareVersion = Version.formatFull(module.hardwareVersion);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(hardwareVersion, "Version.toString(hardwareVersion)");
                row9.setValue(hardwareVersion);
                // isReady chooses the status text: the online string when ready, the offline
                // string otherwise.
                String string4 = module.isReady() ? getResources().getString(StringResources.p_uav_common_online) : getResources().getString(StringResources.p_uav_offline);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string4, "if (mod.isOnline()) {\n  …av_offline)\n            }");
                InfoBottomSheetItemView row10 = new InfoBottomSheetItemView(getListContainer());
                String string5 = getResources().getString(StringResources.p_uav_status);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string5, "resources.getString(R.string.p_uav_status)");
                row10.setName(string5);
                row10.setValue(string4);
            }
            DetailFragmentModule.ModuleEntry content = this.content;
            if (content == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("content");
                throw null;
            }
            // Each detail entry is a string array read as a name/value pair.
            String[][] rows = content.getDetails().toArray(new String[0][]);
            int length = rows.length;
            for (int i3 = 0; i3 < length; i3++) {
                String[] pair = rows[i3];
                // Arrays with fewer than two elements are skipped, and any elements after the
                // second are ignored. Example: {"Serial","A1"} adds one row, while {"Serial"} adds
                // none.
                if (pair.length != 0) {
                    if (pair.length >= 2) {
                        String name = pair[0];
                        String value = pair[1];
                        InfoBottomSheetItemView infoBottomSheetItemView = new InfoBottomSheetItemView(getListContainer());
                        infoBottomSheetItemView.setName(name);
                        infoBottomSheetItemView.setValue(value);
                    }
                }
            }
            return;
        }
        // Reached only when no entry was set before the view was created.
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("content");
        throw null;
    }

    @Override
    public int getTitleResId() {
        // Returns 0 because the title is set from the entry in onViewCreated through setTitle.
        return 0;
    }

    @Override
    public void clearCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
