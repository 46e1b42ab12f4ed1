/*
 * Binds battery rows for a list adapter. Each bindItem call reads an ItemData and its status
 * record, then fills the row's views: title, voltage, current, charge percentage with a colour and
 * icon, and temperature. It then sets the status panel's visibility from the expanded flag and
 * attaches a fresh BatteryItemClickListener. That listener sends clicks on the detail view back to
 * this adapter's public listener field, which callers set.
 */
package app.battery.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.content.res.ResourcesCompat;
import app.common.ResUtils;
import app.device.status.DeviceStatus2;
import app.resources2.ColorIds;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.StringResources;
import app.resources2.ViewIds;
import app.ui.recycler.BaseListAdapter;
import app.ui.recycler.BaseViewHolder;
import app.ugv.status.UnitFormatter;
import app.util.NumberFormats;

public final class UgvBatteryItem extends BaseListAdapter {

    /**
     * May stay null, in which case detail clicks are ignored.
     */
    public OnItemClickListener listener;

    public UgvBatteryItem() {
        super(LayoutIds.r_ugv_item_battery);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public static final class ItemData {

        public int warehouse;

        public DeviceStatus2.Record status;

        public boolean expanded;
    }

    @Override
    public void bindItem(BaseViewHolder rvHolder, final int position, Object itemdata) {

        // If the entry is not an ItemData, the cast throws ClassCastException. If the data or its
        // status is null, the method returns early and leaves every view as it was.
        ItemData data = (ItemData) itemdata;
        if (data == null)
            return;

        final DeviceStatus2.Record status = data.status;
        if (status == null)
            return;

        TextView tvOSC = rvHolder.getChildView(ViewIds.tv_item_osc);
        TextView tvVoltage = rvHolder.getChildView(ViewIds.tv_item_voltage);
        TextView tvCurrent = rvHolder.getChildView(ViewIds.tv_item_current);

        TextView tvTemp = rvHolder.getChildView(ViewIds.tv_item_temp);

        TextView tvTitle = rvHolder.getChildView(ViewIds.tv_ugv_battery_title);
        TextView tvBatterySOC = rvHolder.getChildView(ViewIds.tv_item_battery_soc);

        ImageView ivBatteryIcon = rvHolder.getChildView(ViewIds.iv_item_battery_icon);

        LinearLayout llBatteryStatus = rvHolder.getChildView(ViewIds.ll_item_battery_status);

        TextView tvBatteryDetail = rvHolder.getChildView(ViewIds.tv_ugv_battery_detail);

        String title = null;
        // The title depends on the adapter position and not on data.warehouse; any position past 1
        // gets the unknown label.
        if (position == 0) {
            title = ResUtils.getString(StringResources.r_ugv_battery_warehouse_1);
        } else if (position == 1) {
            title = ResUtils.getString(StringResources.r_ugv_battery_warehouse_2);
        } else {
            title = ResUtils.getString(StringResources.r_ugv_battery_warehouse_unknown);
        }
        tvTitle.setText(title);

        double average = status.average;
        // The average is divided by 1000 before formatting, so 25200 is shown as 25.2.
        tvVoltage.setText(UnitFormatter.formatVoltage((01.00 * average) / 1000));

        double minValue = status.minValue;
        // The minimum is divided by 1000 the same way (the float divisor widens to double), so
        // -1500 becomes -1.5.
        tvCurrent.setText(UnitFormatter.formatCurrent((0.00 + (1.00 * minValue)) / 1000.00f));

        tvOSC.setText(UnitFormatter.formatPercent(status.peak));

        String bsoc = NumberFormats.formatWhole(status.peak);
        tvBatterySOC.setText(bsoc + "%");
        // A peak under 30 turns the text red; 30 and above uses the accent colour.
        tvBatterySOC.setTextColor(ResourcesCompat.getColor(ResUtils.resources, status.peak < 30 ? ColorIds.r_ugv_red : ColorIds.auth_color_accent, null));

        // one icon per 10% step
        int iconres = DrawableIds.r_ugv_icon_battery_00;
        // The peak is divided by 10 and truncated: 47 gives bucket 4 (the 40 icon), and 100 gives
        // 10. Anything from 110 up, or -10 and below, falls to the default empty icon.
        switch ((int) ((1.00 * status.peak) / 10)) {
            case 0:
                iconres = DrawableIds.r_ugv_icon_battery_00;
                break;
            case 1:
                iconres = DrawableIds.r_ugv_icon_battery_10;
                break;
            case 2:
                iconres = DrawableIds.r_ugv_icon_battery_20;
                break;
            case 3:
                iconres = DrawableIds.r_ugv_icon_battery_30;
                break;
            case 4:
                iconres = DrawableIds.r_ugv_icon_battery_40;
                break;
            case 5:
                iconres = DrawableIds.r_ugv_icon_battery_50;
                break;
            case 6:
                iconres = DrawableIds.r_ugv_icon_battery_60;
                break;
            case 7:
                iconres = DrawableIds.r_ugv_icon_battery_70;
                break;
            case 8:
                iconres = DrawableIds.r_ugv_icon_battery_80;
                break;
            case 9:
                iconres = DrawableIds.r_ugv_icon_battery_90;
                break;
            case 10:
                iconres = DrawableIds.r_ugv_icon_battery_100;
                break;
            default:
                iconres = DrawableIds.r_ugv_icon_battery_00;
                break;
        }
        ivBatteryIcon.setImageResource(iconres);

        // This takes the larger of the first two samples divided by 10, so 253 and 261 give 26.1.
        // The samples array needs at least two entries.
        double temp = (1.00 * Math.max(status.samples[0], status.samples[1])) / 10;
        tvTemp.setText(UnitFormatter.formatTemperature(temp));

        // The status panel is hidden while expanded. The detail text is enabled only in that
        // state.
        llBatteryStatus.setVisibility(data.expanded ? View.GONE : View.VISIBLE);

        tvBatteryDetail.setEnabled(data.expanded);
        // A new listener is created on every bind, so each click reports the position from the
        // latest bind.
        tvBatteryDetail.setOnClickListener(new BatteryItemClickListener(this, rvHolder, position));
    }

}
