/*
 * Binds DeviceIdentity rows for the available-UAV layout, resolving each view through the holder's
 * id cache. The name line shows the item's password field and the type line is cleared. The serial
 * line joins a localized label with the item's address. A lock label appears when expiresAt is
 * positive, and the icon is chosen from the prefix of note.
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

import app.devices.model.DeviceIdentity;
import app.ui.recycler.BaseListAdapter;
import app.ui.recycler.BaseViewHolder;
import app.common.ResUtils;

import kotlin.text.StringsKt;

/**
 * Binds DeviceIdentity rows. A null item leaves the row untouched.
 */
public final class UavItemAdapter extends BaseListAdapter {
   /**
    * Prefixes are compared with note case-insensitively, so a note such as "uav-03" or "Ugv x"
    * matches.
    */
   public final String uavLabel = "UAV";
   public final String ugvLabel = "UGV";

   public UavItemAdapter() {
      super(LayoutIds.devices_item_device_uav_available);
   }

   @Override
   public void bindItem(BaseViewHolder rvHolder, int position, Object obj) {
      DeviceIdentity item = (DeviceIdentity) obj;
      if (item != null) {
         // Views are cached in the holder by id and looked up again when missing or of another type
         int nameId = ResourceIds.tv_name;
         View nameView = rvHolder.views.get(nameId);
         if (nameView == null || !(nameView instanceof TextView)) {
            nameView = rvHolder.itemView.findViewById(nameId);
            rvHolder.views.put(nameId, nameView);
         }
         ((TextView) nameView).setText(item.password);
         int typeId = ResourceIds.tv_type;
         View typeView = rvHolder.views.get(typeId);
         if (typeView == null || !(typeView instanceof TextView)) {
            typeView = rvHolder.itemView.findViewById(typeId);
            rvHolder.views.put(typeId, typeView);
         }
         ((TextView) typeView).setText("");
         int snId = ResourceIds.tv_sn;
         View snView = rvHolder.views.get(snId);
         if (snView == null || !(snView instanceof TextView)) {
            snView = rvHolder.itemView.findViewById(snId);
            rvHolder.views.put(snId, snView);
         }
         TextView snText = (TextView) snView;
         StringBuilder builder = new StringBuilder();
         int snResId = StringResources.devices_sn_string;
         String snLabel;
         // If the label lookup throws, the serial line reads "[String Error]" followed by a space
         // and the address.
         try {
            Resources resources = ResUtils.resources;
            snLabel = resources.getString(snResId);
         } catch (Exception e) {
            e.printStackTrace();
            snLabel = "[String Error]";
         }
         builder.append(snLabel).append(' ').append(item.address);
         snText.setText(builder.toString());

         int lockedId = ResourceIds.tv_locked;
         View lockedView = rvHolder.views.get(lockedId);
         if (lockedView == null || !(lockedView instanceof TextView)) {
            lockedView = rvHolder.itemView.findViewById(lockedId);
            rvHolder.views.put(lockedId, lockedView);
         }
         TextView record = (TextView) lockedView;
         int iconResId = DrawableIds.base_ic_device_unknown;
         // Any positive expiresAt counts as locked; zero or a negative value hides the label.
         boolean locked = item.expiresAt > 0;
         int iconId = ResourceIds.iv_icon;
         View iconView = rvHolder.views.get(iconId);
         if (iconView == null || !(iconView instanceof ImageView)) {
            iconView = rvHolder.itemView.findViewById(iconId);
            rvHolder.views.put(iconId, iconView);
         }
         ImageView deviceIcon = (ImageView) iconView;
         // 8 is GONE, so an unlocked row's label takes no layout space, unlike the INVISIBLE value
         // 4.
         record.setVisibility(locked ? 0 : 8);

         String note = item.note;
         // UAV is tested before UGV, and UGV uses the online rover drawable. A note starting with
         // neither prefix keeps the unknown-device icon.
         if (StringsKt.startsWith(note, uavLabel, true)) {
            iconResId = DrawableIds.base_ic_device_uav;
         } else if (StringsKt.startsWith(note, ugvLabel, true)) {
            iconResId = DrawableIds.base_ic_rover_online;
         }

         deviceIcon.setImageResource(iconResId);
      }
   }
}
