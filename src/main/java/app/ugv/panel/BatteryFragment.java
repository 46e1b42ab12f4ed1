/*
 * Shows a device's battery readings as five name/value rows in the inherited list container.
 * onViewCreated builds the rows after the parent has bound that container. updateContent, driven
 * by the parent's start and event-bus updates, copies telemetry fields into those rows and toggles
 * a mask over the content. Row references live in fields, and each update skips a row not yet
 * built.
 */
package app.ugv.panel;

import android.os.Bundle;
import android.view.View;

import app.common.ResUtils;
import app.device.status.DeviceStatus2;
import app.resources2.StringResources;
import app.talvevex.RugvDevice;
import app.util.TextUtils2;
import app.ugv.dialog.apn.InfoItemView;
import app.ugv.status.UnitFormatter;
import app.util.NumberFormats;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class BatteryFragment extends ListUgvFragment {
    public NumberFormat percentFormat;
    public InfoItemView electricityCell;
    public InfoItemView temperatureCell;
    public InfoItemView currentCell;
    public InfoItemView voltageCell;
    public InfoItemView totalCell;

    public HashMap batteryViewCache1;

    /**
     * Overrides both parent lookups, so for this fragment ids are cached in batteryViewCache1
     * alone; as in the parents, a null lookup result is retried on the next call.
     */
    @Override
    public View findViewCached(int id) {
        if (batteryViewCache1 == null) {
            batteryViewCache1 = new HashMap();
        }
        View view = (View) batteryViewCache1.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            batteryViewCache1.put(id, view);
        }
        return view;
    }

    @Override
    public int getTitleResId() {
        return StringResources.r_ugv_battery;
    }

    @Override
    public void updateContent(RugvDevice rugv) {
        Intrinsics.checkNotNullParameter(rugv, "rugv");

        // The mask is hidden only when the device reports flying and its status has a valid point
        // 12; in every other case it covers the rows.
        layoutHelper.setMaskVisible(
                !(rugv.isFlying()
                        && rugv.deviceStatus.hasValidPoint(12))
        );

        // All rows read this one snapshot, each from a different field: current goes to the total
        // row in Wh, voltage to the electricity row as a percent, temperature to the voltage row
        // in V, and scaled flags to the current row.
        DeviceStatus2 status = rugv.getTelemetry();
        InfoItemView infoItemView = totalCell;
        // A row field stays null until onViewCreated runs, so an update arriving earlier leaves
        // that row out.
        if (infoItemView != null) {
            infoItemView.setValue(NumberFormats.formatOneDecimal(status.current) + "Wh");
        }
        InfoItemView infoItemView2 = electricityCell;
        if (infoItemView2 != null) {
            infoItemView2.setValue(status.voltage + "%");
        }
        InfoItemView infoItemView3 = voltageCell;
        if (infoItemView3 != null) {
            infoItemView3.setValue(NumberFormats.formatOneDecimal(status.temperature) + "V");
        }
        InfoItemView infoItemView4 = currentCell;
        if (infoItemView4 != null) {
            // flags is divided by 1000 in float first, so a raw 2500 is passed on as 2.5.
            String formatCurrent = UnitFormatter.formatCurrent(status.flags / 1000.0f);
            // A null result from formatCurrent throws here instead of reaching setValue.
            Intrinsics.checkNotNullExpressionValue(formatCurrent, "BatteryContentHelper.for\u2026rent / 1000f).toDouble())");
            infoItemView4.setValue(formatCurrent);
        }
        // raw temperatures are in tenths of a degree
        String value = "";
        // Joins channels 0 to 2 into one string, so channelValues needs at least three entries:
        // raw 253, 260 and 248 become 25.3, 26.0 and 24.8 before formatting, each followed by the
        // Celsius sign, with " | " between neighbours but not after the last.
        for (int i = 0; i <= 2; i++) {
            value = TextUtils2.newBuilder(value).append(NumberFormats.formatOneDecimal(((double) status.channelValues[i]) / ((double) 10.0f))).append('\u2103').toString();
            if (i != 2) {
                value = TextUtils2.concat(value, " | ");
            }
        }
        InfoItemView infoItemView5 = temperatureCell;
        if (infoItemView5 != null) {
            infoItemView5.setValue(value);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The parent must run first: it assigns listContainer, and getListContainer below throws
        // until it has.
        super.onViewCreated(view, savedInstanceState);

        InfoItemView infoItemView = new InfoItemView(getListContainer());
        infoItemView.setName(ResUtils.getString(StringResources.r_ugv_battery_total));
        totalCell = infoItemView;
        InfoItemView infoItemView2 = new InfoItemView(getListContainer());
        infoItemView2.setName(ResUtils.getString(StringResources.r_ugv_battery_electricity));
        electricityCell = infoItemView2;
        InfoItemView infoItemView3 = new InfoItemView(getListContainer());
        infoItemView3.setName(ResUtils.getString(StringResources.r_ugv_common_voltage));
        voltageCell = infoItemView3;
        InfoItemView infoItemView4 = new InfoItemView(getListContainer());
        infoItemView4.setName(ResUtils.getString(StringResources.r_ugv_common_electric_current));
        currentCell = infoItemView4;
        InfoItemView infoItemView5 = new InfoItemView(getListContainer());
        infoItemView5.setName(ResUtils.getString(StringResources.r_ugv_common_temperature));
        temperatureCell = infoItemView5;
        // The percent formatter drops grouping and keeps at most one fraction digit, so 0.1234
        // formats as 12.3%.
        NumberFormat percentInstance = DecimalFormat.getPercentInstance();
        Intrinsics.checkNotNullExpressionValue(percentInstance, "DecimalFormat.getPercentInstance()");
        percentFormat = percentInstance;
        if (percentInstance == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mPercentFormat");
            throw null;
        }
        percentInstance.setGroupingUsed(false);
        NumberFormat percentFormat2 = this.percentFormat;
        if (percentFormat2 != null) {
            percentFormat2.setMaximumFractionDigits(1);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mPercentFormat");
            throw null;
        }
    }

    @Override
    public void clearViewCache() {
        if (batteryViewCache1 != null) {
            batteryViewCache1.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clearViewCache is reached from this method and from onDestroyView of both superclasses;
        // every call dispatches to the override here, and clearing an already empty map does
        // nothing.
        clearViewCache();
    }
}
