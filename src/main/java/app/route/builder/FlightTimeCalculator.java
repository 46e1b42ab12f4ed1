/*
 * Estimates how many seconds a drone can still fly from its battery voltage, capped at 900
 * seconds. A static table maps a drone model string to per-battery-model flight times, and it is
 * filled once when the class loads. calcRemainingFlightTime looks up the drone's model and the
 * battery's model code in that table, scales the time found, and converts the voltage above a 25 V
 * floor into seconds.
 */
package app.route.builder;

import androidx.annotation.NonNull;

import app.device.status.DeviceStatus2;
import app.uav.model.Uav;

import com.ralranix.agri.operation.uav.p.base.model.uav.UavModelUtil;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * 按机型和电池型号估算剩余飞行时间（秒）
 */
public final class FlightTimeCalculator {
    public static final FlightTimeCalculator INSTANCE = null;

    public static final BatteryTimeTable batteryTable = new BatteryTimeTable();

    static {
        // Models "21" and "2161" share the P20 figures, and models "55", "5512" and "5521" share
        // the P30 figures. Each put builds a fresh table instance, so editing one model's entries
        // does not touch another's.
        batteryTable.byModel.clear();
        batteryTable.put("21", p20BatteryTable());

        batteryTable.put("55", p30BatteryTable());


        batteryTable.put("2161", p20BatteryTable());
        batteryTable.put("5512", p30BatteryTable());
        batteryTable.put("5521", p30BatteryTable());

        // Model "7711" has its own table. Its first six entries match the P30 figures, and it adds
        // battery code 3429 at 600 seconds.
        BatteryFlightTimes p20ProBatteryTimeRange = new BatteryFlightTimes("XP_2020");
        p20ProBatteryTimeRange.put(3073, 7 * 60d);
        p20ProBatteryTimeRange.put(3074, 4 * 60d);
        p20ProBatteryTimeRange.put(3075, 6 * 60d);
        p20ProBatteryTimeRange.put(3076, 10 * 60d);
        p20ProBatteryTimeRange.put(3091, 6 * 60d);
        p20ProBatteryTimeRange.put(3092, 10 * 60d);
        p20ProBatteryTimeRange.put(3429, 10 * 60d);
        batteryTable.put("7711", p20ProBatteryTimeRange);
    }


    /**
     * Outer lookup keyed by drone model string. A second put for the same model replaces the
     * earlier table.
     */
    public static final class BatteryTimeTable {
        public final HashMap<String, BatteryFlightTimes> byModel = new HashMap<>();

        public void put(@NonNull String uavModel, @NonNull BatteryFlightTimes batteryFlightTime) {
            Intrinsics.checkNotNullParameter(uavModel, "uavModel");
            Intrinsics.checkNotNullParameter(batteryFlightTime, "batteryFlightTime");
            byModel.put(uavModel, batteryFlightTime);
        }

    }

    /**
     * Maps a battery model code to its tabulated flight time in seconds.
     */
    public static final class BatteryFlightTimes {
        public final HashMap<Integer, Double> valuesByKey;

        public BatteryFlightTimes(@NonNull String name) {
            Intrinsics.checkNotNullParameter(name, "name");
            valuesByKey = new HashMap<>();
        }

        public void put(int batteryModel, double flightTimeSecond) {
            valuesByKey.put(batteryModel, flightTimeSecond);
        }


    }

    /**
     * Offline drones get the 900-second cap directly. Online drones get a linear estimate from
     * voltage, and both paths go through the same clamp at the end.
     */
    public static double calcRemainingFlightTime(@NonNull Uav uav) {
        Intrinsics.checkNotNullParameter(uav, "uav");
        double remainingTimeInSecond;
        DeviceStatus2 deviceStatus = uav.getTelemetry();
        boolean isOnline = deviceStatus.isActive();

        if (!isOnline) {
            remainingTimeInSecond = 900d; // 最长15min
        } else {
            int batteryModel = deviceStatus.modelCode;
            String uavModel;
            /*
             * 不同电池的剩余飞行时间计算
             * 1。若表中有此电池型号，直接使用
             * 2。若无，则默认最高飞行15分钟
             */
            uavModel = UavModelUtil.INSTANCE.getModel(uav.getSn());

            deviceStatus.getModelName();

            double voltage = deviceStatus.voltage;

            // The estimate treats 25 V as empty and spends a full battery's time over a 75 V span,
            // so voltage above 100 V would exceed the table time before the clamp.
            double fullVolt = 75.0;
            double minVolt = 25.0;


            double batteryFullFlightTime;

            // Either lookup can miss: an unknown drone model or an unknown battery code. Both fall
            // back to 900 seconds.
            BatteryFlightTimes batteryFlightTime = batteryTable.byModel.get(uavModel);
            Double value = batteryFlightTime != null ? batteryFlightTime.valuesByKey.get(batteryModel) : null;
            if (value != null) {
                // 表中时长再除以0.8
                batteryFullFlightTime = value * 1.0 * 1.25;
            }else{
                batteryFullFlightTime = 900d;//表中无此电池型号
            }

            // Worked example for model "55" with battery 3076 at 50 V: 600 * 1.25 = 750, 75 / 750
            // = 0.1 V per second, (50 - 25) / 0.1 = 250 seconds. With no table entry at 50 V: (50
            // - 25) / (75 / 900) = 300 seconds.
            remainingTimeInSecond = (voltage - minVolt) / (fullVolt / batteryFullFlightTime);
        }

        // Clamps to [0, 900], so a voltage below 25 V gives 0 rather than a negative time.
        remainingTimeInSecond = Math.min(900d, Math.max(remainingTimeInSecond, 0d));
        return remainingTimeInSecond;
    }


    @NonNull
    public static BatteryFlightTimes p20BatteryTable() {
        // Each call returns a new mutable instance holding six battery codes.
        BatteryFlightTimes p20BatteryTimeTable = new BatteryFlightTimes("P20_2018");
        p20BatteryTimeTable.put(3073, 11 * 60d);
        p20BatteryTimeTable.put(3074, 7 * 60d);
        p20BatteryTimeTable.put(3075, 10 * 60d);
        p20BatteryTimeTable.put(3076, 12.5d * 60);
        p20BatteryTimeTable.put(3091, 10 * 60d);

        p20BatteryTimeTable.put(3092, 12.5d * 60);

        return p20BatteryTimeTable;
    }

    @NonNull
    public static BatteryFlightTimes p30BatteryTable() {
        // Same codes as the P20 table, but with shorter times for each.
        BatteryFlightTimes p30BatteryTimeTable = new BatteryFlightTimes("P30_2018");
        p30BatteryTimeTable.put(3073, 7 * 60d);
        p30BatteryTimeTable.put(3074, 4 * 60d);
        p30BatteryTimeTable.put(3075, 6 * 60d);
        p30BatteryTimeTable.put(3076, 10 * 60d);

        p30BatteryTimeTable.put(3091, 6 * 60d);

        p30BatteryTimeTable.put(3092, 10 * 60d);
        return p30BatteryTimeTable;
    }


}
