/*
 * Detects GNSS and RTK conditions on RugvDevice units through one composite detector with twelve
 * children. These are a low-satellite warning, prompts for entering and leaving RTK, an RTK
 * diffAge timeout, and eight detectors that match the RTK status value against fixed codes.
 * Several children keep a counter or a previous-reading flag between calls, so their results
 * depend on the sequence of readings. The composite calls check on every child each time it runs.
 * Children report level 1048578 and carry their own messages, while the composite's level, message
 * and key are empty.
 */
package app.device.battery.checks;

import app.common.ResUtils;
import app.device.monitor.Aircraft;
import app.device.monitor.detect.ProblemDetector;
import app.device.status.UavPosition;
import app.resources2.StringResources;
import app.talvevex.RugvDevice;

import java.util.ArrayList;

public final class GnssFaults extends ProblemDetector {
    public final ArrayList<ProblemDetector> problems = new ArrayList<>();

    public GnssFaults() {
        problems.add(new GnssSatelliteLossFault());
        problems.add(new GnssEnterRtkFault());
        problems.add(new GnssOutOfRtkFault());
        problems.add(new GnssRtkTimeoutFault());
        problems.add(new GnssStatusFault(800, StringResources.r_ugv_gnss_net_status_800));
        problems.add(new GnssStatusFault(801, StringResources.r_ugv_gnss_net_status_801));
        problems.add(new GnssStatusFault(802, StringResources.r_ugv_gnss_net_status_802));
        problems.add(new GnssStatusFault(804, StringResources.r_ugv_gnss_net_status_804));
        problems.add(new GnssStatusFault(805, StringResources.r_ugv_gnss_net_status_805));
        problems.add(new GnssStatusFault(806, StringResources.r_ugv_gnss_net_status_806));
        problems.add(new GnssStatusFault(807, StringResources.r_ugv_gnss_net_status_807));
        problems.add(new GnssStatusFault(810, StringResources.r_ugv_gnss_net_status_810));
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
        // As in the fuse box composite, every child is checked on every call even after one is
        // active, and result only records whether any child was active.
        for (final ProblemDetector problem : problems) {
            problem.check(rugv);
            if (!result) {
                result = problem.problemActive;
            }
        }
        return result;
    }

    /**
     * GNSS 信号等级不足警告
     */
    public static final class GnssSatelliteLossFault extends ProblemDetector {
        /**
         * Consecutive low readings counted since the last reset. It is cleared as soon as it
         * reaches 3.
         */
        public int count;
        /**
         * True only after a warning, and only while low readings continue. Counting is blocked
         * until a reading with six or more satellites clears it.
         */
        public boolean lastLow;

        @Override
        public String getProblemMessage() {
            String message;
            try {
                message = ResUtils.resources.getString(StringResources.r_ugv_gnss_status_0001);
            } catch (Exception e) {
                e.printStackTrace();
                message = "[String Error]";
            }
            return message;
        }

        @Override
        public boolean isProblemActive(Aircraft device) {
            final RugvDevice rugv = device instanceof RugvDevice ? (RugvDevice) device : null;
            if (rugv == null) {return false;}
            // Fewer than six satellites counts as low: 5 is low, 6 is not.
            final boolean low = rugv.getFlightMode().satelliteNumber < 6;
            // count consecutive low readings while no warning is pending
            if (!lastLow && low) {
                count++;
            } else {
                count = 0;
                lastLow = low;
            }

            // From a fresh state, three low readings give counts 1, 2 and 3, and the third returns
            // true. Because lastLow is then true, further low readings keep count at 0 and return
            // false until a good reading re-arms the check. A good reading in between, as in low,
            // low, good, also resets count to 0.
            if (count >= 3){
                count = 0;
                lastLow = low;
                return true;
            }
            return false;
        }

        @Override
        public int getProblemLevel(Aircraft device) {
            return 1048578;
        }

        @Override
        public String getProblemKey(Aircraft device) {
            // A fixed key with no device id, so every device shares it.
            return "UAV_PROBLEM_GNSS_LACK_OF_SATELLITES";
        }
    }

    /**
     * 进入 RTK 提示
     */
    public static final class GnssEnterRtkFault extends ProblemDetector {
        public boolean wasRtk;

        @Override
        public String getProblemMessage() {
            String message;
            try {
                message = ResUtils.resources.getString(StringResources.r_ugv_gnss_status_0002_resume);
            } catch (Exception e) {
                e.printStackTrace();
                message = "[String Error]";
            }
            return message;
        }

        @Override
        public boolean isProblemActive(Aircraft device) {
            final RugvDevice rugv = device instanceof RugvDevice ? (RugvDevice) device : null;
            if (rugv == null) {return false;}
            // A fixMode of 6 is treated as RTK here and in the other RTK checks.
            final boolean rtk = rugv.getFlightMode().fixMode == 6;

            // The field holds whether the previous reading was RTK and starts false. After an RTK
            // reading the result is false. After a non-RTK reading it is true only on the reading
            // that reaches RTK.
            if (wasRtk) {
                wasRtk = rtk;
                return false;
            }

            // Readings non-RTK, RTK, RTK, non-RTK, RTK give false, true, false, false, true. A
            // first reading already in RTK also returns true because the field starts false.
            wasRtk = rtk;
            return rtk;
        }

        @Override
        public int getProblemLevel(Aircraft device) {
            return 1048578;
        }

        @Override
        public String getProblemKey(Aircraft device) {
            // Like the satellite warning, this is a fixed key shared by every device.
            return "UAV_PROBLEM_GNSS_ENTER_RTK";
        }
    }

    /**
     * 脱离 RTK 提示
     */
    public static final class GnssOutOfRtkFault extends ProblemDetector {
        /**
         * Holds whether the previous reading had fixMode 6. It starts false, so the first reading
         * can never report an exit.
         */
        public boolean wasOut;

        @Override
        public String getProblemMessage() {
            String message;
            try {
                message = ResUtils.resources.getString(StringResources.r_ugv_gnss_status_0002);
            } catch (Exception e) {
                e.printStackTrace();
                message = "[String Error]";
            }
            return message;
        }

        @Override
        public boolean isProblemActive(Aircraft device) {
            final RugvDevice rugv = device instanceof RugvDevice ? (RugvDevice) device : null;
            if (rugv == null) {return false;}
            final boolean rtk = rugv.getFlightMode().fixMode == 6;

            // Fires only on an RTK to non-RTK transition: readings RTK, RTK, non-RTK, non-RTK give
            // false, false, true, false.
            if (wasOut) {
                wasOut = rtk;
                return !rtk;
            }

            wasOut = rtk;
            return false;
        }

        @Override
        public int getProblemLevel(Aircraft device) {
            return 1048578;
        }

        @Override
        public String getProblemKey(Aircraft device) {
            return new StringBuilder().append(device.getId())
                    .append("_UAV_PROBLEM_GNSS_OUT_OF_RTK").toString();
        }
    }

    /**
     * RTK 连接超时
     */
    public static final class GnssRtkTimeoutFault extends ProblemDetector {

        @Override
        public String getProblemMessage() {
            String message;
            try {
                message = ResUtils.resources.getString(StringResources.r_ugv_gnss_status_0003);
            } catch (Exception e) {
                e.printStackTrace();
                message = "[String Error]";
            }
            return message;
        }

        @Override
        public boolean isProblemActive(Aircraft device) {
            // Unlike the other GNSS checks, this one does not require a RugvDevice and keeps no
            // state, so it is active on every reading that meets both conditions. diffAge must
            // exceed 15, so 16 is active and 15 is not.
            final UavPosition position = device.getFlightMode();
            return position.fixMode == 6
                    && position.diffAge > 15;
        }

        @Override
        public int getProblemLevel(Aircraft device) {
            return 1048578;
        }

        @Override
        public String getProblemKey(Aircraft device) {
            return new StringBuilder().append(device.getId())
                    .append("_1048578_RTK_TIME_OUT").toString();
        }
    }

    /**
     * Matches one code exactly against the count field of the RTK status. The composite registers
     * 800, 801, 802, 804 to 807 and 810, so any other value activates none of these children.
     */
    public static final class GnssStatusFault extends ProblemDetector {
        public final long code;
        public final int resId;

        public GnssStatusFault(long code, int resId) {
            this.code = code;
            this.resId = resId;
        }

        @Override
        public String getProblemMessage() {
            String message;
            try {
                // A lookup that throws prints its stack trace and is replaced by "[String Error]".
                // Nothing is rethrown, so a message is always returned.
                message = ResUtils.resources.getString(resId);
            } catch (Exception e) {
                e.printStackTrace();
                message = "[String Error]";
            }
            return message;
        }

        @Override
        public boolean isProblemActive(Aircraft device) {
            final RugvDevice rugv = device instanceof RugvDevice ? (RugvDevice) device : null;
            return rugv != null && rugv.getRtkStatus().count == code;
        }

        @Override
        public int getProblemLevel(Aircraft device) {
            return 1048578;
        }

        @Override
        public String getProblemKey(Aircraft device) {
            // For device id "A" and code 804 this gives "A_1048578_804". The timeout key ends in
            // "_RTK_TIME_OUT" instead, so it never equals a status key for the same device.
            return new StringBuilder().append(device.getId())
                    .append("_1048578_").append(code).toString();
        }
    }
}
