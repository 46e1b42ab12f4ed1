/*
 * Fuse box status snapshot: header values for status, revision, wire and over-current errors and
 * voltage, plus a list of indexed entries.
 */
package app.device.status;

import java.util.ArrayList;
import java.util.List;

public final class FuseBoxStatus extends TimestampedStatus {
    public List<FuseBoxEntry> entries = new ArrayList<FuseBoxEntry>();

    public int status;
    public int revision;
    public int wireError;
    public int overCurrentError;
    public int voltage;

    public FuseBoxStatus() {


    }

    @Override
    public String toString() {
        // The entries list is left out of this text, and no comma precedes Voltage.
        return "FuseBoxStatus(Status = " + this.status + ", Rev = " + this.revision + ", WireError = " + this.wireError + ", OverCurError = " + this.overCurrentError + " Voltage = " + this.voltage + ')';
    }

    public static final class FuseBoxEntry {
        public int index;
        public int value;
        public FuseBoxEntry() {
        }
    }
}
