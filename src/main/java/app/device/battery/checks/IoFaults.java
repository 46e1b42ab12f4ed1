/*
 * Detects IO power faults through a composite detector whose five children each test one bit of a
 * status value. That value is read from the device tag "r_ugv_status_io". For a RugvDevice, the
 * composite runs check on every child and reports whether any became active. Each child maps its
 * bit to a message, reports level 17 and builds a key from the device id, the priority and the
 * bit.
 */
package app.device.battery.checks;

import app.common.ResUtils;
import app.device.monitor.Aircraft;
import app.device.monitor.Tagged;
import app.device.monitor.detect.ProblemDetector;
import app.device.status.BatteryInfo2;
import app.resources2.StringResources;
import app.talvevex.RugvDevice;

import java.util.ArrayList;

public final class IoFaults extends ProblemDetector {
    public final ArrayList<ProblemDetector> problems = new ArrayList<>();

    public IoFaults() {
        // Each child tests a single bit from 0x01 to 0x10, so one status value can make several
        // children active at once.
        problems.add(new IoStatusFault(0x01));
        problems.add(new IoStatusFault(0x02));
        problems.add(new IoStatusFault(0x04));
        problems.add(new IoStatusFault(0x08));
        problems.add(new IoStatusFault(0x10));
    }

    @Override
    public int getProblemLevel(Aircraft device) {
        return 0;
    }

    @Override
    public String getProblemMessage() {
        return "";
    }

    @Override
    public String getProblemKey(Aircraft device) {
        return "";
    }

    @Override
    public boolean isProblemActive(Aircraft device) {
        final RugvDevice rugv = device instanceof RugvDevice ? (RugvDevice) device : null;
        if (rugv == null) {return false;}
        boolean result = false;
        for (final ProblemDetector problem : problems) {
            // Every child is checked on every call even after one is active; result only latches
            // the first active child.
            problem.check(rugv);
            if (!result) {
                result = problem.problemActive;
            }
        }
        return result;
    }

    public static final class IoStatusFault extends ProblemDetector {
        public final int bit;

        public IoStatusFault(int bit) {
            this.bit = bit;
        }

        @Override
        public String getProblemMessage() {
            final int resId;
            // Only the five registered bits have their own message. Any other bit value falls to
            // the generic unknown text.
            switch (bit) {
                case 0x01: resId = StringResources.r_ugv_io_hardware_protect_12v; break;
                case 0x02: resId = StringResources.r_ugv_io_ab_overcurrent_12v; break;
                case 0x04: resId = StringResources.r_ugv_io_cd_overcurrent_12v; break;
                case 0x08: resId = StringResources.r_ugv_io_overcurrent_48v; break;
                case 0x10: resId = StringResources.r_ugv_io_overcurrent_5v; break;
                default: resId = StringResources.r_ugv_common_unknown_1; break;
            }
            try {
                return ResUtils.resources.getString(resId);
            } catch (Exception e) {
                e.printStackTrace();
                return "[String Error]";
            }
        }

        @Override
        public boolean isProblemActive(Aircraft device) {
            // The tag must exist and be a BatteryInfo2; otherwise the fault is inactive.
            final Tagged tag = device.findTag("r_ugv_status_io");
            final BatteryInfo2 status = tag instanceof BatteryInfo2 ? (BatteryInfo2) tag : null;
            if (status == null) {return false;}
            // A status whose update time is zero or negative is ignored.
            if (status.getUpdateAt() <= 0L) {return false;}
            // chargeTime, cast to int, is used as the fault bit mask; e.g. 0x0A activates the 0x02
            // and 0x08 children and no others.
            final int bits = (int) status.chargeTime;
            if (bits == 0) {return false;}
            // The test requires this child's bit to be set. Because each registered value is a
            // single bit, this is the same as a non-zero masked result.
            return (bits & bit) == bit;
        }

        @Override
        public int getProblemLevel(Aircraft device) {
            return 17;
        }

        @Override
        public String getProblemKey(Aircraft device) {
            // For id "A", priority 3 and bit 0x08 this gives "A_3_8". The bit is written in
            // decimal, so 0x10 appears as 16.
            return new StringBuilder().append(device.getId())
                    .append('_').append(device.getPriority())
                    .append('_').append(bit).toString();
        }
    }
}
