/*
 * Battery detail sheet. onViewCreated creates six labelled rows on the list container and sets up
 * a percent formatter. Each onUavUpdate, called from BaseUavFragment on start and on bus events,
 * reads the Uav's flight mode and telemetry and writes formatted text into those rows. It also
 * disables dragging of the sheet while the Uav is flying and its device info has a point of type
 * 12. Every row field is checked for null before use, so rows that do not exist yet are simply
 * skipped.
 */
package app.uav.detail.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import app.util.NumberFormats;
import app.device.status.DeviceStatus2;
import app.device.status.UavPosition;
import app.uav.resource.StringResources;
import app.uav.model.Uav;
import app.geo.coordinates.DurationFormatter;
import app.uav.maskview.InfoBottomSheetItemView;
import app.common.ResUtils;
import kotlin.jvm.internal.Intrinsics;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;

public final class BatteryInfoFragment extends BaseListFragment {
    /**
     * Because this class overrides both _$_findCachedViewById and clearCache, calls from any level
     * of the hierarchy use and clear only this map. The same-named maps in the base classes stay
     * null for this fragment.
     */
    public HashMap _$_findViewCache;
    public InfoBottomSheetItemView cellTemperatureView;
    public InfoBottomSheetItemView currentView;
    /**
     * Assigned in onViewCreated with grouping off and at most one fraction digit, and must be set
     * before the state-of-charge row is filled.
     */
    public NumberFormat mPercentFormat;
    public InfoBottomSheetItemView remainTimeView;
    public InfoBottomSheetItemView socView;
    public InfoBottomSheetItemView temperatureView;
    public InfoBottomSheetItemView voltageView;

    @Override
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View root = getView();
        if (root == null) {
            return null;
        }
        View found = root.findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), found);
        return found;
    }

    @Override
    public int getTitleResId() {
        return StringResources.p_uav_module_name_battery;
    }

    @Override
    public void onUavUpdate(Uav uav) {
        String hourUnit;
        String minuteUnit;
        String secondUnit;
        String remainText;
        String stoppedText;
        String calculatingText;
        Intrinsics.checkNotNullParameter(uav, "uav");
        // Dragging is blocked only when both conditions hold; on the ground the sheet stays
        // draggable whatever the device info says.
        boolean restricted = false;
        if (uav.isFlying()) {
            if (uav.deviceInfo.hasPointOfType(12)) {
                restricted = true;
            }
        }
        draggable.set(!restricted);
        UavPosition flightMode = uav.getFlightMode();
        DeviceStatus2 battery = uav.getTelemetry();
        InfoBottomSheetItemView remainTimeItem = this.remainTimeView;
        if (remainTimeItem != null) {
            // When flightStatus is 1 the row shows the stopped string instead of a time.
            if (flightMode.flightStatus == 1) {
                int stoppedRes = StringResources.p_uav_battery_info_remaintime_stopped;
                // Every resource lookup follows this pattern. An unset ResUtils.resources makes
                // the throw helper raise an exception that the catch turns, like a failed
                // getString, into the text "[String Error]".
                try {
                    Resources resources = ResUtils.resources;
                    if (resources != null) {
                        stoppedText = resources.getString(stoppedRes);
                        Intrinsics.checkNotNullExpressionValue(stoppedText, "resources.getString(resId)");
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("resources");
                        throw null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    stoppedText = "[String Error]";
                }
                remainText = stoppedText;
            } else {
                // The remaining time comes from the telemetry's timestamp field.
                long remainingTime = battery.timestamp;
                // Values up to and including 3600 are formatted as a duration with localized hour,
                // minute and second units; 3601 or more shows the calculating string instead.
                if (remainingTime <= 3600) {
                    DurationFormatter formatter = DurationFormatter.INSTANCE;
                    int hourRes = StringResources.p_uav_common_unit_hour;
                    try {
                        Resources resources = ResUtils.resources;
                        if (resources != null) {
                            hourUnit = resources.getString(hourRes);
                            Intrinsics.checkNotNullExpressionValue(hourUnit, "resources.getString(resId)");
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("resources");
                            throw null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        hourUnit = "[String Error]";
                    }
                    int minuteRes = StringResources.p_uav_common_unit_minute;
                    try {
                        Resources resources = ResUtils.resources;
                        if (resources != null) {
                            minuteUnit = resources.getString(minuteRes);
                            Intrinsics.checkNotNullExpressionValue(minuteUnit, "resources.getString(resId)");
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("resources");
                            throw null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        minuteUnit = "[String Error]";
                    }
                    int secondRes = StringResources.p_uav_common_unit_second;
                    try {
                        Resources resources = ResUtils.resources;
                        if (resources != null) {
                            secondUnit = resources.getString(secondRes);
                            Intrinsics.checkNotNullExpressionValue(secondUnit, "resources.getString(resId)");
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("resources");
                            throw null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        secondUnit = "[String Error]";
                    }
                    // All three unit strings are fetched, even if one fell back to "[String
                    // Error]", before being passed to the formatter.
                    remainText = formatter.formatDuration(remainingTime, hourUnit, minuteUnit, secondUnit);
                } else {
                    int calculatingRes = StringResources.p_uav_battery_info_remaintime_calculating;
                    try {
                        Resources resources = ResUtils.resources;
                        if (resources != null) {
                            calculatingText = resources.getString(calculatingRes);
                            Intrinsics.checkNotNullExpressionValue(calculatingText, "resources.getString(resId)");
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("resources");
                            throw null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        calculatingText = "[String Error]";
                    }
                    remainText = calculatingText;
                }
            }
            remainTimeItem.setValue(remainText);
        }
        InfoBottomSheetItemView socItem = this.socView;
        if (socItem != null) {
            NumberFormat numberFormat = this.mPercentFormat;
            if (numberFormat != null) {
                // The raw value is divided by 100 because the percent formatter multiplies by 100.
                // For example, a raw 87 becomes 0.87 and prints as "87%", and a raw 87.5 prints as
                // "87.5%".
                String format = numberFormat.format(battery.voltage / 100.0d);
                Intrinsics.checkNotNullExpressionValue(format, "mPercentFormat.format(battery.soc / 100)");
                socItem.setValue(format);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mPercentFormat");
                throw null;
            }
        }
        InfoBottomSheetItemView voltageItem = this.voltageView;
        if (voltageItem != null) {
            // The voltage row shows the telemetry temperature field, formatted with one decimal
            // and followed by 'V'.
            voltageItem.setValue(NumberFormats.formatOneDecimal(battery.temperature) + 'V');
        }
        InfoBottomSheetItemView currentItem = this.currentView;
        if (currentItem != null) {
            // The raw flags value is divided by 1000 before two-decimal formatting; for example,
            // 12345 becomes 12.345f, which is passed on with 'A' appended.
            currentItem.setValue(NumberFormats.formatTwoDecimals(((float) battery.flags) / 1000.0f) + 'A');
        }
        InfoBottomSheetItemView temperatureItem = this.temperatureView;
        if (temperatureItem != null) {
            // Both readings are in tenths of a degree: faultCodes[0] of 253 becomes 25.3, joined
            // by " | " to the second reading with the Celsius sign. The array needs at least two
            // elements, or the access throws.
            temperatureItem.setValue(NumberFormats.formatOneDecimal(((float) battery.faultCodes[0]) / 10.0f) + "\u2103  |  " + NumberFormats.formatOneDecimal(((float) battery.faultCodes[1]) / 10.0f) + "\u2103");
        }
        InfoBottomSheetItemView cellTemperatureItem = this.cellTemperatureView;
        if (cellTemperatureItem != null) {
            // The errorCount value is likewise divided by 10 and shown with the Celsius sign.
            cellTemperatureItem.setValue(NumberFormats.formatOneDecimal(((float) battery.errorCount) / 10.0f) + "\u2103");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Every row is built on the container found by super.onViewCreated just above; calling
        // getListContainer any earlier would throw.
        InfoBottomSheetItemView socItem = new InfoBottomSheetItemView(getListContainer());
        socItem.setName(StringResources.p_uav_detail_battery_soc);
        this.socView = socItem;
        InfoBottomSheetItemView remainTimeItem = new InfoBottomSheetItemView(getListContainer());
        remainTimeItem.setName(StringResources.p_uav_detail_battery_remaining_time);
        this.remainTimeView = remainTimeItem;
        InfoBottomSheetItemView voltageItem = new InfoBottomSheetItemView(getListContainer());
        voltageItem.setName(StringResources.p_uav_battery_info_voltage);
        this.voltageView = voltageItem;
        InfoBottomSheetItemView currentItem = new InfoBottomSheetItemView(getListContainer());
        currentItem.setName(StringResources.p_uav_battery_info_current);
        this.currentView = currentItem;
        InfoBottomSheetItemView temperatureItem = new InfoBottomSheetItemView(getListContainer());
        temperatureItem.setName(StringResources.p_uav_battery_info_temperature_1);
        this.temperatureView = temperatureItem;
        InfoBottomSheetItemView cellTemperatureItem = new InfoBottomSheetItemView(getListContainer());
        cellTemperatureItem.setName(StringResources.p_uav_battery_info_temperature_3);
        this.cellTemperatureView = cellTemperatureItem;
        // The percent instance uses the default locale, so the percent sign and decimal separator
        // follow the device settings.
        NumberFormat percentInstance = DecimalFormat.getPercentInstance();
        Intrinsics.checkNotNullExpressionValue(percentInstance, "DecimalFormat.getPercentInstance()");
        this.mPercentFormat = percentInstance;
        if (percentInstance != null) {
            // With grouping off, 12.5 prints as "1250%" rather than "1,250%".
            percentInstance.setGroupingUsed(false);
            NumberFormat numberFormat = this.mPercentFormat;
            if (numberFormat != null) {
                // The default percent format shows no fraction digits; allowing one makes 0.8756
                // print as "87.6%".
                numberFormat.setMaximumFractionDigits(1);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mPercentFormat");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mPercentFormat");
            throw null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // super.onDestroyView already reaches this class's clearCache through dynamic dispatch, so
        // this second call clears the same map again.
        clearCache();
    }

    @Override
    public void clearCache() {
        HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }
}
