/*
 * Groups one device's latest readings into six sub-blocks (position, status, configuration,
 * motion, location and inertial data), plus a version number. The block references are final, so
 * callers update fields in place. Clearing everything therefore means replacing the whole
 * DeviceStatus2, as DeviceStateHolder.reset does. Every array starts zero-filled at a fixed
 * length, and readers can rely on those lengths when copying bytes in.
 */
package app.device.model2;

public final class DeviceStatus2 {
    public final PositionBlock positionBlock = new PositionBlock();
    public final StatusBlock statusBlock = new StatusBlock();
    public final ConfigBlock configBlock = new ConfigBlock();
    public final MotionBlock motionBlock = new MotionBlock();
    public final LocationBlock locationBlock = new LocationBlock();
    public final ImuBlock imuBlock = new ImuBlock();

    public int version;

    /**
     * Raw position records, each paired with its own timestamp except the last two. Buffer lengths
     * differ per record (16, 20, 15, 16 and 16, then 20 and 20) and are set only here.
     */
    public static final class PositionBlock {
        public int mode;
        public byte[] serial = new byte[12];

        public long timestampA;
        public byte[] rawA = new byte[16];

        public long timestampB;
        public byte[] rawB = new byte[20];

        public long timestampC;
        public byte[] rawC = new byte[15];

        public long timestampD;
        public byte[] rawD = new byte[16];

        public long timestampE;
        public byte[] rawE = new byte[16];

        public byte[] rawF = new byte[20];
        public byte[] rawG = new byte[20];
    }

    /**
     * Scalar status readings, an alarm flag and a twelve-slot integer array, all zero or false
     * until written.
     */
    public static final class StatusBlock {
        public boolean hasAlarm;
        public int[] values = new int[12];

        public int statusA;
        public int statusB;
        public int statusC;
        public int statusD;
        public int statusF;
        public int statusG;
        public double statusH;
        public double statusI;
        public double statusJ;
        public float statusK;
        public float statusL;
        public int statusM;
        public int statusN;
        public int statusO;
        public int statusP;
        public int statusQ;
        public int statusR;
        public int statusS;
        public int statusT;
        /** The rover's dormancy reply (RoverDataLooperStartTask): true while it sleeps. */
        public boolean dormant;
    }

    public static final class ConfigBlock {
        /**
         * Forty-eight raw bytes, zero-filled at construction.
         */
        public byte[] data = new byte[48];
        public int configA;
        public int configB;
        public int configC;
        public int configD;
        public int configE;
        public int configF;
    }

    public static final class MotionBlock {
        public int motionA;
        public int motionB;
        public int motionC;
        public double motionD;
        public double motionE;
        public double motionF;
    }

    public static final class LocationBlock {
        public double coordA;
        public double coordB;
        public double coordC;
        public int indexA;
        public int indexB;
    }

    /**
     * Three-axis accelerometer, gyroscope and magnetometer readings held as shorts, each group
     * followed by an extra int field.
     */
    public static final class ImuBlock {
        public short accelX;
        public short accelY;
        public short accelZ;
        public int tempRaw;

        public short gyroX;
        public short gyroY;
        public short gyroZ;
        public int gyroW;

        public short magX;
        public short magY;
        public short magZ;
        public int magW;
        public int flags;

        public int counter;

        public int status;

        /** The rover's SIM slots 0 to 2 (network card reply, RoverDataLooperStartTask). */
        public int mcc0, mnc0, mcc1, mnc1, mcc2, mnc2;
        /**
         * Per-slot shorts; each digit suffix matches the slot of the int fields above.
         */
        public short mode0, netStatus0, rssi0, mode1, netStatus1, rssi1, mode2, netStatus2, rssi2;
    }
}
