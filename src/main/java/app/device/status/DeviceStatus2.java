/*
 * Carries a device's status snapshot as public fields plus a list of nested Record entries, and
 * decodes modelCode into a series byte and a model name. The update time comes from
 * TimestampedStatus.
 */
package app.device.status;

import java.util.ArrayList;

import app.util.ByteConverter;

public final class DeviceStatus2 extends TimestampedStatus {
    public int hardwareRev;
    public int firmwareRev;
    public int deviceId;
    public int state;
    public int modelCode;
    public String serialNumber;
    public double voltage;
    public double current;
    public double temperature;
    public int flags;
    public long startTime;
    public long uptime;
    public long timestamp;
    public long lastUpdate;
    /**
     * Starts at 2 rather than 0 for each new instance.
     */
    public int mode = 2;
    public String deviceName;

    public int[] cellVoltages = new int[16];
    public int warningCount;
    public int errorCount;

    public int[] faultCodes = new int[4];

    public int[] channelValues = new int[4];

    public ArrayList<Record> records = new ArrayList<>();

    /** ---------------------------
     *  Nested record structure
     * --------------------------- */
    public static final class Record {
        public String label;
        public int index;
        public int kind;
        public long startTime;
        public long endTime;
        public long duration;
        public double peak;
        public double average;
        public int count;
        public int minValue;
        public int maxValue;
        public long elapsed;

        public int[] samples;
        public int[] buckets;


        public Record() {
            buckets = new int[16];
            samples = new int[4];
        }
    }


    /**
     * Takes bits 8 to 15 of modelCode: 3073 (0x0C01) gives series 12, and 1537 (0x0601) gives 6.
     */
    public final int getModelSeries() {
        return (this.modelCode >> 8) & 0xFF;
    }

    /**
     * Maps exact modelCode values to names; codes in a listed series but not listed themselves,
     * such as 3077, fall to the default.
     */
    public final String getModelName() {
        int i = this.modelCode;
        if (i == 1537) {
            return "B6360";
        }
        switch (i) {
            case 3073:
                return "B12710";
            case 3074:
                return "B12440";
            case 3075:
                return "B12620";
            case 3076:
                return "B12800";
            case 3091:
                return "B12620Q";
            case 3092:
                return "B12800Q";
            case 3429:
                return "B13860S";
            default:
                // Unlisted codes give "(Unknown" followed directly by ByteConverter.intToHex of
                // the code and a closing parenthesis, with no space between.
                return "(Unknown" + ByteConverter.intToHex(i) + ')';
        }
    }

    public final boolean isActive() {
        return this.state == 1;
    }
}
