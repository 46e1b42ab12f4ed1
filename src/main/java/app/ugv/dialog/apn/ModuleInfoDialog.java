/*
 * Shows a bottom sheet listing version and status details of one vehicle module or module group.
 * setContent must be called before the view is created. onViewCreated then picks one of three row
 * sets by the content's runtime type and adds the rows through InfoItemView into the list
 * container. Last, it appends any extra attributes the content reports. Views looked up by id are
 * cached in a map that is emptied when the view is destroyed, so a recreated view is never served
 * stale entries.
 */
package app.ugv.dialog.apn;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import app.common.ResUtils;
import app.device.module.ModuleInfo;
import app.resources2.StringResources;
import app.ugv.chart.ModuleNames;

import com.ralranix.agri.operation.ugv.r.device.module.DetailFragmentModule;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class ModuleInfoDialog extends ListInfoBottomSheet {
    /**
     * Must be assigned through setContent before onViewCreated runs; if it is still null there, an
     * uninitialized-property exception is thrown.
     */
    public DetailFragmentModule.ModuleItem content;
    public HashMap _$_findViewCache;

    @Override
    public View findViewCached(int i) {
        // The cache is created on first use and keyed by view id; while there is no root view,
        // null is returned and nothing is cached.
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        View view = (View) _$_findViewCache.get(i);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(i);
            // A null lookup result is stored as well, but get returns null for it, so the next
            // call searches again.
            _$_findViewCache.put(i, view);
        }
        return view;
    }

    public final void setContent(DetailFragmentModule.ModuleItem content) {
        Intrinsics.checkNotNullParameter(content, "<set-?>");
        this.content = content;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        DetailFragmentModule.ModuleItem content = this.content;
        InfoItemView infoItemView;
        if (content == null) {
            Intrinsics.throwUninitializedPropertyAccessException("content");
        }
        if (content instanceof DetailFragmentModule.ModuleGroup) {
            setTitleText(ResUtils.getString(StringResources.r_ugv_module_name_0x13));
            // All four motor rows are created before any child is read, so each row appears even
            // when no child reports for its slot, with an empty value.
            InfoItemView infoItemView3 = new InfoItemView(getListContainer());
            String string = ResUtils.getString(StringResources.r_ugv_common_m1_motor_driven);
            infoItemView3.setName(string);
            InfoItemView infoItemView2 = new InfoItemView(getListContainer());
            String string2 = ResUtils.getString(StringResources.r_ugv_common_m2_motor_driven);
            infoItemView2.setName(string2);
            InfoItemView infoItemView4 = new InfoItemView(getListContainer());
            String string3 = ResUtils.getString(StringResources.r_ugv_common_m3_motor_driven);
            infoItemView4.setName(string3);
            InfoItemView infoItemView5 = new InfoItemView(getListContainer());
            String string4 = ResUtils.getString(StringResources.r_ugv_common_m4_motor_driven);
            infoItemView5.setName(string4);
            // Each child is placed by its index: 1 to 4 map to the M1 to M4 rows, and any other
            // index is ignored. A repeated index overwrites the earlier value. For example, a
            // child with index 3 fills the M3 row, while index 0 or 5 adds nothing.
            for (ModuleInfo child : ((DetailFragmentModule.ModuleGroup) content).getChildren()) {
                int index = child.index;
                if (index == 1) {
                    infoItemView = infoItemView3;
                } else if (index == 2) {
                    infoItemView = infoItemView2;
                } else if (index == 3) {
                    infoItemView = infoItemView4;
                } else {
                    infoItemView = index != 4 ? null : infoItemView5;
                }
                if (infoItemView != null) {
                    // A child that is not ready shows its firmware label wrapped in the offline
                    // text instead of the bare label.
                    if (child.isReady()) {
                        infoItemView.setValue(child.getFirmwareVersionLabel());
                    } else {
                        String string5 = ResUtils.getFormattedString(StringResources.r_ugv_motor_offline, child.getFirmwareVersionLabel());
                        infoItemView.setValue(string5);
                    }
                }
            }
        } else if (content instanceof DetailFragmentModule.ModuleSubGroup) {
            // The radar group follows the same scheme: indices 1 to 4 fill the front, behind,
            // right and left rows, in that order.
            setTitleText(ResUtils.getString(StringResources.r_ugv_module_name_0x17));
            InfoItemView infoItemView6 = new InfoItemView(getListContainer());
            String string6 = ResUtils.getString(StringResources.r_ugv_radar_front);
            infoItemView6.setName(string6);
            InfoItemView infoItemView7 = new InfoItemView(getListContainer());
            String string7 = ResUtils.getString(StringResources.r_ugv_radar_behind);
            infoItemView7.setName(string7);
            InfoItemView infoItemView8 = new InfoItemView(getListContainer());
            String string8 = ResUtils.getString(StringResources.r_ugv_radar_right);
            infoItemView8.setName(string8);
            InfoItemView infoItemView9 = new InfoItemView(getListContainer());
            String string9 = ResUtils.getString(StringResources.r_ugv_radar_left);
            infoItemView9.setName(string9);
            for (ModuleInfo moduleInfo : ((DetailFragmentModule.ModuleSubGroup) content).getChildren()) {
                int index2 = moduleInfo.index;
                if (index2 == 1) {
                    infoItemView = infoItemView6;
                } else if (index2 == 2) {
                    infoItemView = infoItemView7;
                } else if (index2 == 3) {
                    infoItemView = infoItemView8;
                } else {
                    infoItemView = index2 != 4 ? null : infoItemView9;
                }
                if (infoItemView != null) {
                    if (moduleInfo.isReady()) {
                        infoItemView.setValue(moduleInfo.getFirmwareVersionLabel());
                    } else {
                        String string10 = ResUtils.getFormattedString(StringResources.r_ugv_motor_offline, moduleInfo.getFirmwareVersionLabel());
                        infoItemView.setValue(string10);
                    }
                }
            }
        } else {
            // A single module gets four fixed rows: device id, firmware version, hardware version
            // and online status.
            setTitleText(ModuleNames.moduleName(content.type));
            ViewGroup container = getListContainer();
            InfoItemView infoItemView10 = new InfoItemView(container);
            String string11 = ResUtils.getString(StringResources.r_ugv_device_id);
            infoItemView10.setName(string11);
            String moduleId = content.moduleId;
            // A null module id is shown as empty text rather than passed to setValue, whose
            // parameter check rejects null.
            infoItemView10.setValue(moduleId != null ? moduleId : "");
            ViewGroup container2 = getListContainer();
            InfoItemView infoItemView11 = new InfoItemView(container2);
            String string12 = ResUtils.getString(StringResources.r_ugv_firmware_version);
            infoItemView11.setName(string12);
            String firmwareVersionLabel = content.getFirmwareVersionLabel();
            infoItemView11.setValue(firmwareVersionLabel);
            String deviceTypeText = content.getHardwareVersionText();
            ViewGroup container3 = getListContainer();
            InfoItemView infoItemView12 = new InfoItemView(container3);
            String string13 = ResUtils.getString(StringResources.r_ugv_hardware_version);
            infoItemView12.setName(string13);
            infoItemView12.setValue(deviceTypeText);
            String str = content.isReady() ? ResUtils.getString(StringResources.r_ugv_common_online) : ResUtils.getString(StringResources.r_ugv_common_offline);
            ViewGroup container4 = getListContainer();
            InfoItemView infoItemView13 = new InfoItemView(container4);
            String string14 = ResUtils.getString(StringResources.r_ugv_common_status);
            infoItemView13.setName(string14);
            infoItemView13.setValue(str);
        }
        // Runs for every content type, so attribute rows always follow the rows added above.
        DetailFragmentModule.ModuleItem content2 = this.content;
        if (content2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("content");
        }
        for (String[] attribute : content2.getAttributes()) {
            new StringBuilder("ext: ").append(attribute).toString();
            boolean z = true;
            // Only arrays with two or more entries add a row, using the first entry as name and
            // the second as value. Empty and one-entry arrays are skipped, and entries past the
            // second are ignored. For example, {"a", "b", "c"} adds one row named a with value b.
            if (!(attribute.length == 0)) {
                if (attribute.length < 2) {
                    z = false;
                }
                if (z) {
                    String name = attribute[0];
                    String value = attribute[1];
                    ViewGroup container5 = getListContainer();
                    InfoItemView $this$addItem = new InfoItemView(container5);
                    $this$addItem.setName(name);
                    $this$addItem.setValue(value);
                }
            }
        }
    }

    @Override
    public void clearViewCache() {
        HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public int getTitleResId() {
        return 0;
    }

    @Override
    public void onDestroyView() {
        // The cache is cleared after the base teardown, so a recreated view is looked up afresh.
        super.onDestroyView();
        clearViewCache();
    }
}
