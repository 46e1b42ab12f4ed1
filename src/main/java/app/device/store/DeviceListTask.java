/*
 * Builds the device list shown for the remote controller: one placeholder entry for the controller
 * itself, followed by every device held in DeviceRepository. The placeholder's product label and
 * networkId both come from RcDataHolder.rcData's version category. Each stored DeviceData is
 * copied field by field into a DeviceInfo2, and its link keys are parsed from JSON. Entries of
 * types P_UAV, R_UGV and M_UAV are moved to the front, right after the placeholder. All other
 * devices keep their stored order at the end.
 */
package app.device.store;

import android.content.res.Resources;

import app.common.ResUtils;
import app.devices.model.DeviceInfo2;
import app.rc.detail.ui.RcDataHolder;
import app.resource2.StringResources;
import app.util.ByteConverter;

import com.ralranix.agri.common.executor.SingleTask;
import com.ralranix.agri.devices.db.entity.DeviceData;
import com.ralranix.agri.operation.core.device.enum_.SuperXDeviceEnum;
import com.ralranix.agri.operation.session.protocol.dls.DLSLinkKeyStore;
import com.ralranix.agri.operation.session.util.JsonUtils;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceListTask extends SingleTask<java.util.List<DeviceInfo2>> {
    /**
     * A new repository is created for each task instance, and execute reads all of its stored
     * devices once per run.
     */
    public final DeviceRepository deviceStore = new DeviceRepository();

    /**
     * The returned list always has at least one element, the controller placeholder at index 0,
     * even when the repository is empty.
     */
    @Override
    public java.util.List<DeviceInfo2> execute() {
        String str;
        ArrayList arrayList = new ArrayList();
        DeviceInfo2 deviceInfo2 = new DeviceInfo2();
        // The category picks the label: 1 gives devices_type_acb, 20 gives devices_type_acs, 21
        // gives devices_type_acs2, and any other value gives devices_type_unknown.
        int rcType = RcDataHolder.rcData.getVersionCategory();
        if (rcType == 1) {
            int devices_type_acb = StringResources.devices_type_acb;
            try {
                Resources resources = ResUtils.resources;
                if (resources != null) {
                    String string = resources.getString(devices_type_acb);
                    Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId)");
                    str = string;
                } else {
                    // This call throws when ResUtils.resources has not been set. The catch below
                    // turns that into the "[String Error]" label, so a missing Resources never
                    // aborts the list.
                    Intrinsics.throwUninitializedPropertyAccessException("resources");
                    throw null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                str = "[String Error]";
            }
        } else if (rcType == 20) {
            int devices_type_acs = StringResources.devices_type_acs;
            try {
                Resources resources2 = ResUtils.resources;
                if (resources2 != null) {
                    String string2 = resources2.getString(devices_type_acs);
                    Intrinsics.checkNotNullExpressionValue(string2, "resources.getString(resId)");
                    str = string2;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("resources");
                    throw null;
                }
            } catch (Exception e2) {
                e2.printStackTrace();
                str = "[String Error]";
            }
        } else if (rcType != 21) {
            int devices_type_unknown = StringResources.devices_type_unknown;
            try {
                Resources resources3 = ResUtils.resources;
                if (resources3 != null) {
                    String string3 = resources3.getString(devices_type_unknown);
                    Intrinsics.checkNotNullExpressionValue(string3, "resources.getString(resId)");
                    str = string3;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("resources");
                    throw null;
                }
            } catch (Exception e3) {
                e3.printStackTrace();
                str = "[String Error]";
            }
        } else {
            int devices_type_acs2 = StringResources.devices_type_acs2;
            try {
                Resources resources4 = ResUtils.resources;
                if (resources4 != null) {
                    String string4 = resources4.getString(devices_type_acs2);
                    Intrinsics.checkNotNullExpressionValue(string4, "resources.getString(resId)");
                    str = string4;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("resources");
                    throw null;
                }
            } catch (Exception e4) {
                e4.printStackTrace();
                str = "[String Error]";
            }
        }
        // For example, category 20 gives 4101 and 21 gives 4102, while both 1 and any unknown
        // category give 4.
        int i = rcType == 1 ? 4 : rcType == 20 ? 4101 : rcType == 21 ? 4102 : 4;
        // The placeholder has an all-zero 12-byte id, an empty mesh id and an empty name, and its
        // timestamp is the moment the list was built.
        deviceInfo2.setDeviceId(new byte[12]);
        deviceInfo2.networkId = i;
        deviceInfo2.setProductModel(str);
        deviceInfo2.setMeshId(new byte[0]);
        deviceInfo2.setName("");
        deviceInfo2.updatedAt = System.currentTimeMillis();
        arrayList.add(deviceInfo2);
        // The double cast requires getAllDevices to return an ArrayList at runtime; any other List
        // type would fail here with ClassCastException.
        for (DeviceData deviceData : (ArrayList<DeviceData>) (ArrayList) this.deviceStore.getAllDevices()) {
            String hexId = ByteConverter.toHexString(deviceData.getDeviceId(), "");
            Intrinsics.checkNotNullExpressionValue(hexId, "HexString.valueOf(pairedDevice.deviceId, \"\")");
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "Locale.getDefault()");
            // The hex id is upper-cased with the default locale, so it only feeds the message text
            // and never the stored device id.
            String upperCase = hexId.toUpperCase(locale);
            Intrinsics.checkNotNullExpressionValue(upperCase, "(this as java.lang.String).toUpperCase(locale)");
            String sb = "pairedDevice:" + deviceData.getDeviceName() + " device id:" + upperCase;
            Intrinsics.checkNotNullParameter("DeviceActivity", "tag");
            Intrinsics.checkNotNullParameter(sb, "msg");
            DeviceInfo2 deviceInfo22 = new DeviceInfo2();
            deviceInfo22.networkId = deviceData.getType();
            deviceInfo22.setProductModel(deviceData.getProductName());
            deviceInfo22.setProductName(deviceData.getDeviceName());
            deviceInfo22.setMeshId(deviceData.getAddress());
            deviceInfo22.setDeviceId(deviceData.getDeviceId());
            deviceInfo22.paired = deviceData.isDeploy();
            deviceInfo22.setName(deviceData.getSn());
            deviceInfo22.updatedAt = deviceData.getUpdateAt();
            deviceInfo22.lastSeenAt = deviceData.getLock();
            try {
                String linkKeyInfos = deviceData.getLinkKeyInfos();
                JsonUtils jsonUtils = JsonUtils.INSTANCE;
                // If the JSON cannot be parsed, or parsing yields null, the exception is caught
                // below, and linkKeyStore is left unassigned by this method while the entry is
                // still added.
                DLSLinkKeyStore dLSLinkKeyStore = JsonUtils.getGson().fromJson(linkKeyInfos, DLSLinkKeyStore.class);
                Intrinsics.checkNotNullExpressionValue(dLSLinkKeyStore, "dlsLinkKeyStore");
                Intrinsics.checkNotNullParameter(dLSLinkKeyStore, "<set-?>");
                deviceInfo22.linkKeyStore = dLSLinkKeyStore;
            } catch (Exception e5) {
                e5.printStackTrace();
            }
            int type = deviceData.getType();
            SuperXDeviceEnum superXDeviceEnum = SuperXDeviceEnum.P_UAV;
            // P_UAV, R_UGV and M_UAV entries are inserted at index 1, so among them the later ones
            // end up first. For example, stored [A other, B P_UAV, C M_UAV] becomes [placeholder,
            // C, B, A].
            if (type != superXDeviceEnum.getType()) {
                if (type == SuperXDeviceEnum.R_UGV.getType() || type == SuperXDeviceEnum.M_UAV.getType()) {
                    arrayList.add(1, deviceInfo22);
                } else {
                    arrayList.add(deviceInfo22);
                }
            } else {
                arrayList.add(1, deviceInfo22);
            }
        }
        return arrayList;
    }
}
