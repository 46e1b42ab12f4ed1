/*
 * Binds each Device row of the picker list: its name, a type label, an SN summary and an icon
 * chosen by online state. profilesByType maps a device type to a DeviceModel, which supplies the
 * label and the online and offline icons. Types with no entry fall back to the device name and the
 * generic unknown-device icons. Row views are cached in the holder's views map, so findViewById
 * runs only on the first bind or after a wrong-class entry.
 */
package app.device.picker;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.kit.sdk.R;
import app.device.model3.DeviceModel;
import app.ui.recycler.BaseListAdapter;
import app.ui.recycler.BaseViewHolder;

import com.ralranix.agri.common.provider.device.Device;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceAdapter extends BaseListAdapter {
	/**
	 * Keyed by the Integer type from Device.getType; bindItem only reads it, so it must be filled
	 * before rows bind.
	 */
	public final HashMap<Integer, DeviceModel> profilesByType = new HashMap<>();

	public DeviceAdapter() {
		super(R.layout.xdk_device_picker_item);
	}

	@Override
	public void bindItem(BaseViewHolder holder, int i, Object obj) {
		// A null item binds nothing, so a reused row keeps what it showed before.
		Device device = (Device) obj;
		Intrinsics.checkNotNullParameter(holder, "rvHolder");
		if (device != null) {
			// look each view up in the holder's cache first, then in its layout
			int tvNameId = R.id.tv_name;
			View nameView = holder.views.get(tvNameId);
			// A cached view of the wrong class is replaced by a fresh lookup. An id missing from
			// the layout puts null into the cache, and the null check below then throws.
			if (nameView == null || !(nameView instanceof TextView)) {
				nameView = holder.itemView.findViewById(tvNameId);
				holder.views.put(tvNameId, nameView);
				Intrinsics.checkNotNullExpressionValue(nameView, "foundView");
			}
			TextView tvName = (TextView) nameView;
			int tvTypeId = R.id.tv_type;
			View typeView = holder.views.get(tvTypeId);
			if (typeView == null || !(typeView instanceof TextView)) {
				typeView = holder.itemView.findViewById(tvTypeId);
				holder.views.put(tvTypeId, typeView);
				Intrinsics.checkNotNullExpressionValue(typeView, "foundView");
			}
			TextView tvType = (TextView) typeView;
			int tvSummaryId = R.id.tv_summary;
			View summaryView = holder.views.get(tvSummaryId);
			if (summaryView == null || !(summaryView instanceof TextView)) {
				summaryView = holder.itemView.findViewById(tvSummaryId);
				holder.views.put(tvSummaryId, summaryView);
				Intrinsics.checkNotNullExpressionValue(summaryView, "foundView");
			}
			TextView tvSummary = (TextView) summaryView;
			int ivIconId = R.id.iv_icon;
			View iconView = holder.views.get(ivIconId);
			if (iconView == null || !(iconView instanceof ImageView)) {
				iconView = holder.itemView.findViewById(ivIconId);
				holder.views.put(ivIconId, iconView);
				Intrinsics.checkNotNullExpressionValue(iconView, "foundView");
			}
			ImageView ivIcon = (ImageView) iconView;
			int ivCornerMarkId = R.id.iv_corner_mark;
			View cornerMarkView = holder.views.get(ivCornerMarkId);
			if (cornerMarkView == null || !(cornerMarkView instanceof ImageView)) {
				cornerMarkView = holder.itemView.findViewById(ivCornerMarkId);
				holder.views.put(ivCornerMarkId, cornerMarkView);
				Intrinsics.checkNotNullExpressionValue(cornerMarkView, "foundView");
			}
			ImageView ivCornerMark = (ImageView) cornerMarkView;
			tvName.setText(device.getName());
			// Example: an online device of type 4100 with a registered model shows model.name as
			// its type and model.iconResId as its icon.
			DeviceModel model = this.profilesByType.get(Integer.valueOf(device.getType()));
			if (model != null) {
				tvType.setText(model.name);
				tvSummary.setText("SN " + device.getSn());
				ivIcon.setImageResource(device.getOnline() ? model.iconResId : model.disabledIconResId);
				// 8 is View.GONE, so both branches hide the corner mark.
				ivCornerMark.setVisibility(8);
				return;
			}
			// With no model for the type, the device name appears both as name and as type.
			tvType.setText(device.getName());
			tvSummary.setText("SN " + device.getSn());
			ivIcon.setImageResource(device.getOnline() ? R.drawable.base_ic_device_unknown : R.drawable.base_ic_device_unknown_offline);
			ivCornerMark.setVisibility(8);
		}
	}
}
