/*
 * Renders one DeviceInfo2 per row. bindItem fetches the row's text and image views through the
 * holder's per-id view cache and derives display strings from the device's networkId, name and
 * meshId. It then sets the texts, the visibility and an icon. The networkId drives three separate
 * choices: the headline text, the type label and the icon. When the device is not connected, the
 * icon is swapped for an offline variant. A null item leaves the row as it was.
 */
package app.device.discovery;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.resource2.DrawableIds;
import app.resource2.LayoutIds;
import app.resource2.ResourceIds;
import app.resource2.StringResources;

import app.devices.model.DeviceInfo2;
import app.device.convert.DeviceTypeNames;
import app.protocol.network.ReversedIpAddress;
import app.ui.recycler.BaseListAdapter;
import app.ui.recycler.BaseViewHolder;
import app.common.ResUtils;

import java.util.Locale;

public final class DeviceItemAdapter extends BaseListAdapter<DeviceInfo2> {
   public DeviceItemAdapter() {
      super(LayoutIds.devices_item_device);
   }

   @Override
   public void bindItem(BaseViewHolder rvHolder, int position, DeviceInfo2 obj) {
      String deviceText;
      String meshText;
      int descResId;
      DeviceInfo2 device = (DeviceInfo2) obj;
      if (device != null) {
         // Views are cached in the holder by id and looked up again when missing or of another type
         int nameId = ResourceIds.tv_name;
         View nameView = rvHolder.views.get(nameId);
         if (nameView == null || !(nameView instanceof TextView)) {
            nameView = rvHolder.itemView.findViewById(nameId);
            rvHolder.views.put(nameId, nameView);
         }
         TextView deviceName = (TextView) nameView;
         int snId = ResourceIds.tv_sn;
         View snView = rvHolder.views.get(snId);
         if (snView == null || !(snView instanceof TextView)) {
            snView = rvHolder.itemView.findViewById(snId);
            rvHolder.views.put(snId, snView);
         }
         // deviceType refers to the tv_sn view and serialNo to tv_type; the setText calls below
         // assign text by view, not by these local names.
         TextView deviceType = (TextView) snView;
         int typeId = ResourceIds.tv_type;
         View typeView = rvHolder.views.get(typeId);
         if (typeView == null || !(typeView instanceof TextView)) {
            typeView = rvHolder.itemView.findViewById(typeId);
            rvHolder.views.put(typeId, typeView);
         }
         TextView serialNo = (TextView) typeView;
         int deployId = ResourceIds.tv_deploy;
         View deployView = rvHolder.views.get(deployId);
         if (deployView == null || !(deployView instanceof TextView)) {
            deployView = rvHolder.itemView.findViewById(deployId);
            rvHolder.views.put(deployId, deployView);
         }
         TextView subDescription = (TextView) deployView;
         int addressId = ResourceIds.tv_address;
         View addressView = rvHolder.views.get(addressId);
         if (addressView == null || !(addressView instanceof TextView)) {
            addressView = rvHolder.itemView.findViewById(addressId);
            rvHolder.views.put(addressId, addressView);
         }
         TextView ipView = (TextView) addressView;
         int newId = ResourceIds.tv_new;
         View newView = rvHolder.views.get(newId);
         if (newView == null || !(newView instanceof TextView)) {
            newView = rvHolder.itemView.findViewById(newId);
            rvHolder.views.put(newId, newView);
         }
         TextView newLabel = (TextView) newView;
         int iconId = ResourceIds.iv_icon;
         View iconView = rvHolder.views.get(iconId);
         if (iconView == null || !(iconView instanceof ImageView)) {
            iconView = rvHolder.itemView.findViewById(iconId);
            rvHolder.views.put(iconId, iconView);
         }
         ImageView icon = (ImageView) iconView;
         // Headline text: ids 4, 8, 256, 512 and 4101 show productName. 768 has its own language
         // rule. Any other id, for example 16, shows DeviceTypeNames.getDeviceTypeName(16).
         int networkId = device.networkId;
         if (networkId == 4 || networkId == 8 || networkId == 256 || networkId == 512) {
            deviceText = device.productName;
         } else if (networkId == 768) {
            Locale locale = Locale.getDefault();
            String language = locale.getLanguage();
            if (language.equals("en")) {
               int nameResId = StringResources.devices_common_name;
               try {
                  Resources resources = ResUtils.resources;
                  deviceText = resources.getString(nameResId);
               } catch (Exception e) {
                  e.printStackTrace();
                  deviceText = "[String Error]";
               }
            } else {
               deviceText = device.productName;
            }
         } else if (networkId != 4101) {
            deviceText = DeviceTypeNames.getDeviceTypeName(networkId);
         } else {
            deviceText = device.productName;
         }

         // The type label always comes from DeviceTypeNames, even when the headline uses
         // productName. For an id such as 16, both lines therefore show the same text.
         String typeText = DeviceTypeNames.getDeviceTypeName(device.networkId);

         String snText;
         // An empty name gives an empty serial line rather than a bare "SN ".
         if (!(device.name.length() == 0)) {
            snText = "SN " + device.name;
         } else {
            snText = "";
         }

         byte[] meshAddress = device.meshId;
         // A 4-byte mesh id is formatted through ReversedIpAddress. Any other length is decoded as
         // UTF-8 text, and an empty array gives "".
         if (meshAddress.length == 4) {
            meshText = String.valueOf(new ReversedIpAddress(meshAddress));
         } else {
            meshText = new String(meshAddress, kotlin.text.Charsets.UTF_8);
         }

         deviceName.setText(deviceText);
         serialNo.setText(typeText);
         deviceType.setText(snText);
         ipView.setText(meshText);

         boolean isPaired = device.paired;
         // Android visibility values: 0 is VISIBLE and 4 is INVISIBLE, which still keeps the
         // view's layout space. The deploy label shows only for paired devices. The address and
         // new labels are always hidden, even though the address text was just set.
         subDescription.setVisibility(isPaired ? 0 : 4);
         ipView.setVisibility(4);
         newLabel.setVisibility(4);

         // Online icon per id. 4103 shares the wg1 icon with 32, and any id not listed, including
         // 512, falls to the unknown-device icon.
         int deviceTypeCode = device.networkId;
         if (deviceTypeCode == 4) {
            descResId = DrawableIds.xdk_ic_device_acb;
         } else if (deviceTypeCode == 8) {
            descResId = DrawableIds.xdk_ic_device_xrtk;
         } else if (deviceTypeCode == 16) {
            descResId = DrawableIds.xdk_ic_device_dt;
         } else if (deviceTypeCode == 32) {
            descResId = DrawableIds.xdk_ic_device_wg1;
         } else if (deviceTypeCode == 256) {
            descResId = DrawableIds.xdk_ic_device_uav_xp;
         } else if (deviceTypeCode == 768) {
            descResId = DrawableIds.base_ic_rover_online;
         } else {
            switch (deviceTypeCode) {
               case 4101:
                  descResId = DrawableIds.xdk_ic_device_acs1;
                  break;
               case 4102:
                  descResId = DrawableIds.xdk_ic_device_acs2;
                  break;
               case 4103:
                  descResId = DrawableIds.xdk_ic_device_wg1;
                  break;
               default:
                  descResId = DrawableIds.base_ic_device_unknown;
            }
         }

         // A disconnected device re-maps the same ids to offline drawables. For example, networkId
         // 8 first picks xrtk and is then replaced by xrtk_disabled, and an unlisted id ends on
         // unknown_offline. Both tables must list the same ids.
         if (!device.connected) {
            if (deviceTypeCode == 4) {
               descResId = DrawableIds.xdk_ic_device_acb_disabled;
            } else if (deviceTypeCode == 8) {
               descResId = DrawableIds.xdk_ic_device_xrtk_disabled;
            } else if (deviceTypeCode == 16) {
               descResId = DrawableIds.xdk_ic_device_dt_disabled;
            } else if (deviceTypeCode == 32) {
               descResId = DrawableIds.xdk_ic_device_wg1_disabled;
            } else if (deviceTypeCode == 256) {
               descResId = DrawableIds.xdk_ic_device_uav_xp_disabled;
            } else if (deviceTypeCode == 768) {
               descResId = DrawableIds.base_ic_rover_offline;
            } else {
               switch (deviceTypeCode) {
                  case 4101:
                     descResId = DrawableIds.xdk_ic_device_acs1_disabled;
                     break;
                  case 4102:
                     descResId = DrawableIds.xdk_ic_device_acs2_disabled;
                     break;
                  case 4103:
                     descResId = DrawableIds.xdk_ic_device_wg1_disabled;
                     break;
                  default:
                     descResId = DrawableIds.base_ic_device_unknown_offline;
               }
            }
         }

         icon.setImageResource(descResId);
      }
   }
}
