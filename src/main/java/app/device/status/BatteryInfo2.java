/*
 * Plain battery status record that inherits an update time from TimestampedStatus, with per-cell
 * readings and fault, alarm, warning and protection slots.
 */
package app.device.status;

public final class BatteryInfo2 extends TimestampedStatus {
    public int status;
    public int level;
    public int capacity;
    public int mode;
    public int health;
    public int cellCount;

    public long chargeTime;
    public long dischargeTime;
    public long energy;
    public long remaining;
    public long[] cellVoltages;
    public long[] cellCurrents;
    public long[] cellTemps;

    public int[] faultFlags;
    public int[] alarms;
    public int[] warnings;
    public int[] protections;


    /**
     * Sizes four voltage and current slots, two temperature slots and four of each flag kind;
     * these sizes are fixed and not tied to cellCount.
     */
    public BatteryInfo2() {
        this.cellVoltages = new long[4];
        this.cellCurrents = new long[4];
        this.cellTemps = new long[2];

        this.faultFlags = new int[4];
        this.alarms = new int[4];
        this.warnings = new int[4];
        this.protections = new int[4];

    }
}
