/*
 * Holds device settings as public fields on top of TimestampedStatus; name starts as an empty
 * string and setName refuses null, keeping it non-null unless the public field is assigned
 * directly.
 */
package app.device.status;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsInfo extends TimestampedStatus {
    public long timestamp;
    public int mode;
    public String name;
    public int pressure;
    public int flow;
    public int pulse;
    public int delay;
    public int retry;
    public int width;
    public int rate;
    public int count;
    public double height;
    public int timeout;
    public double distance;
    public double speed;

    public SettingsInfo() {
        this.name = "";
    }

    public final void setName(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.name = str;
    }
}
