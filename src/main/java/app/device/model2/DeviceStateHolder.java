/*
 * Shared holder of the current DeviceStatus2; reset clears every block at once by swapping in a
 * fresh instance.
 */
package app.device.model2;

public final class DeviceStateHolder {
    public static final DeviceStateHolder NONE = null;
    public static final DeviceStateHolder INSTANCE = new DeviceStateHolder();

    public DeviceStatus2 state = new DeviceStatus2();

    public final void reset() {
        state = new DeviceStatus2();
    }
}
