/*
 * Groups the GNSS and RTK checks for a UAV under one detector. The constructor fills a list of
 * child detectors, and isProblemActive runs check on every child against the same Uav and reports
 * whether any child ended up active. EnterRtkProblem, OutOfRtkProblem and SatelliteLackProblem
 * keep the previous reading in their own fields, so their results depend on being checked on each
 * poll, in order. The other children compare only the current reading to fixed values. Each child
 * looks up its message through ResUtils.resources and returns "[String Error]" when that lookup
 * fails.
 */
package app.uav.problem;

import android.content.res.Resources;

import app.common.ResUtils;
import app.device.monitor.Aircraft;
import app.device.monitor.detect.ProblemDetector;
import app.device.status.UavPosition;
import app.uav.model.Uav;
import app.uav.resource.StringResources;
import app.util.TextUtils2;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class GnssProblemList extends ProblemDetector {
    /**
     * Filled once by the constructor and checked in this order. Three children store the previous
     * reading here, so feeding two aircraft through one GnssProblemList instance would mix their
     * histories.
     */
    public final ArrayList<ProblemDetector> problems = new ArrayList<>();

    public GnssProblemList() {
        this.problems.add(new SatelliteLackProblem());
        this.problems.add(new EnterRtkProblem());
        this.problems.add(new OutOfRtkProblem());
        this.problems.add(new RtkTimeoutProblem());
        // One detector per status code, each active while getRtkStatus().count equals its code.
        // Because that is one value, at most one of these eight is active at a time, and a count
        // not listed here, such as 803, activates none of them.
        this.problems.add(new GnssStatusProblem(800L, StringResources.p_uav_gnss_net_status_800));
        this.problems.add(new GnssStatusProblem(801L, StringResources.p_uav_gnss_net_status_801));
        this.problems.add(new GnssStatusProblem(802L, StringResources.p_uav_gnss_net_status_802));
        this.problems.add(new GnssStatusProblem(804L, StringResources.p_uav_gnss_net_status_804));
        this.problems.add(new GnssStatusProblem(805L, StringResources.p_uav_gnss_net_status_805));
        this.problems.add(new GnssStatusProblem(806L, StringResources.p_uav_gnss_net_status_806));
        this.problems.add(new GnssStatusProblem(807L, StringResources.p_uav_gnss_net_status_807));
        this.problems.add(new GnssStatusProblem(810L, StringResources.p_uav_gnss_net_status_810));
    }

    /**
     * The aggregator's own key, level and message are empty or zero; the children carry the real
     * ones.
     */
    @Override // app.device.monitor.detect.ProblemDetector
    public String getProblemKey(Aircraft device) {
        Intrinsics.checkNotNullParameter(device, "device");
        return "";
    }

    @Override // app.device.monitor.detect.ProblemDetector
    public int getProblemLevel(Aircraft device) {
        Intrinsics.checkNotNullParameter(device, "device");
        return 0;
    }

    @Override // app.device.monitor.detect.ProblemDetector
    public String getProblemMessage() {
        return "";
    }

    @Override // app.device.monitor.detect.ProblemDetector
    public boolean isProblemActive(Aircraft device) {
        boolean z;
        Intrinsics.checkNotNullParameter(device, "device");
        // A device that is not a Uav returns false before any child is checked, so the stateful
        // children see no reading for that call.
        if (!(device instanceof Uav)) {
            device = null;
        }
        Uav uav = (Uav) device;
        if (uav == null) {
            return false;
        }
        // The loop never breaks, so every child's check runs even after one is active; this keeps
        // the previous-reading fields of the edge-triggered children current. The result is an OR
        // of each child's problemActive, read right after its check. For example, if only
        // RtkTimeoutProblem is active the result is true.
        Iterator<ProblemDetector> it = this.problems.iterator();
        boolean active = false;
        while (it.hasNext()) {
            ProblemDetector problemDetector = (ProblemDetector) it.next();
            problemDetector.check(uav);
            if (true == active) {
                z = true;
            } else {
                z = problemDetector.problemActive;
            }
            active = z;
        }
        return active;
    }

    /**
     * wasRtk holds whether the previous reading had fixMode 6.
     */
    public static final class EnterRtkProblem extends ProblemDetector {
        public boolean wasRtk;

        @Override
        public int getProblemLevel(Aircraft device) {
            Intrinsics.checkNotNullParameter(device, "device");
            return 1048578;
        }

        @Override
        public String getProblemKey(Aircraft device) {
            Intrinsics.checkNotNullParameter(device, "device");
            // A fixed key without the device id, unlike OutOfRtkProblem, GnssStatusProblem and
            // RtkTimeoutProblem, which add it.
            return "UAV_PROBLEM_GNSS_ENTER_RTK";
        }

        /**
         * Active only on the call that reaches fixMode 6 after a call outside it. Since wasRtk
         * starts false, a device first seen in state 6 is active on its first call. Readings
         * 3,6,6 give false,true,false.
         */
        @Override
        public boolean isProblemActive(Aircraft device) {
            boolean z;
            boolean isRtk;
            Intrinsics.checkNotNullParameter(device, "device");
            if (!(device instanceof Uav)) {
                device = null;
            }
            Uav uav = (Uav) device;
            if (uav == null) {
                return false;
            }
            if (uav.getFlightMode().fixMode == 6) {
                isRtk = true;
            } else {
                isRtk = false;
            }
            // Each branch stores the current reading, so wasRtk always holds the last Uav reading
            // whatever the result.
            if (this.wasRtk) {
                this.wasRtk = isRtk;
                z = false;
            } else if (isRtk) {
                this.wasRtk = isRtk;
                z = true;
            } else {
                this.wasRtk = isRtk;
                z = false;
            }
            return z;
        }

        @Override
        public String getProblemMessage() {
            int resId = StringResources.p_uav_gnss_status_0002_resume;
            try {
                Resources resources = ResUtils.resources;
                if (resources != null) {
                    String string = resources.getString(resId);
                    Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId)");
                    return string;
                }
                // When resources is unset this throws, and the catch turns that into "[String
                // Error]", just as it does for a failed getString lookup.
                Intrinsics.throwUninitializedPropertyAccessException("resources");
                throw null;
            } catch (Exception e) {
                e.printStackTrace();
                return "[String Error]";
            }
        }
    }

    /**
     * Stateless detector for a single status code, chosen by the constructor of the enclosing
     * list.
     */
    public static final class GnssStatusProblem extends ProblemDetector {
        public final int messageResId;
        public final long statusCode;

        public GnssStatusProblem(long statusCode, int messageResId) {
            this.statusCode = statusCode;
            this.messageResId = messageResId;
        }

        @Override
        public int getProblemLevel(Aircraft device) {
            Intrinsics.checkNotNullParameter(device, "device");
            return 1048578;
        }

        @Override
        public boolean isProblemActive(Aircraft device) {
            Intrinsics.checkNotNullParameter(device, "device");
            if (!(device instanceof Uav)) {
                device = null;
            }
            Uav uav = (Uav) device;
            // A non-Uav device gives false. Otherwise the long code is compared with the count on
            // every call, so unlike the enter and exit RTK detectors this one stays active for as
            // long as the count is unchanged.
            return uav != null && uav.getRtkStatus().count == this.statusCode;
        }

        @Override
        public String getProblemMessage() {
            String conventionalStrings = null;
            int resId = messageResId;
            try {
                Resources resources = ResUtils.resources;
                if (resources != null) {
                    // A null resources or a failed lookup falls to the catch, which returns
                    // "[String Error]".
                    conventionalStrings = resources.getString(resId);
                    Intrinsics.checkNotNullExpressionValue(conventionalStrings, "resources.getString(resId)");
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("resources");
                    throw null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return "[String Error]";
            }
            return conventionalStrings;
        }

        @Override
        public String getProblemKey(Aircraft device) {
            // Appends the device id and the status code; for code 805 the key ends in
            // "_1048578_805", so each status detector has its own key per device.
            StringBuilder builder = TextUtils2.keyPrefix(device, "device");
            builder.append(device.getId());
            builder.append("_1048578_");
            builder.append(this.statusCode);
            return builder.toString();
        }
    }

    /**
     * Active only on the single call where the previous reading had fixMode 6 and this one does
     * not.
     */
    public static final class OutOfRtkProblem extends ProblemDetector {
        public boolean wasRtk;

        @Override
        public int getProblemLevel(Aircraft device) {
            Intrinsics.checkNotNullParameter(device, "device");
            return 1048578;
        }

        @Override
        public String getProblemKey(Aircraft device) {
            // Includes the device id, unlike EnterRtkProblem's fixed key.
            StringBuilder builder = TextUtils2.keyPrefix(device, "device");
            builder.append(device.getId());
            builder.append("_UAV_PROBLEM_GNSS_OUT_OF_RTK");
            return builder.toString();
        }

        @Override
        public boolean isProblemActive(Aircraft device) {
            boolean isRtk;
            boolean isRtk2;
            Intrinsics.checkNotNullParameter(device, "device");
            if (!(device instanceof Uav)) {
                device = null;
            }
            Uav uav = (Uav) device;
            if (uav == null) {
                return false;
            }
            if (uav.getFlightMode().fixMode == 6) {
                isRtk2 = true;
            } else {
                isRtk2 = false;
            }
            // Readings 6,3,3 give false,true,false. Since wasRtk starts false, a device first seen
            // outside 6 gives false, and only a drop that follows a stored 6 reports.
            if (this.wasRtk) {
                this.wasRtk = isRtk2;
                if (!isRtk2) {
                    isRtk = true;
                } else {
                    isRtk = false;
                }
            } else {
                this.wasRtk = isRtk2;
                isRtk = false;
            }
            return isRtk;
        }

        @Override
        public String getProblemMessage() {
            int resId = StringResources.p_uav_gnss_status_0002;
            try {
                Resources resources = ResUtils.resources;
                if (resources != null) {
                    String string = resources.getString(resId);
                    Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId)");
                    return string;
                }
                Intrinsics.throwUninitializedPropertyAccessException("resources");
                throw null;
            } catch (Exception e) {
                e.printStackTrace();
                return "[String Error]";
            }
        }
    }

    /**
     * Stateless: it reads fixMode and diffAge straight from the Aircraft, without the Uav cast the
     * other children use.
     */
    public static final class RtkTimeoutProblem extends ProblemDetector {
        @Override
        public int getProblemLevel(Aircraft device) {
            Intrinsics.checkNotNullParameter(device, "device");
            return 1048578;
        }

        @Override
        public String getProblemKey(Aircraft device) {
            StringBuilder builder = TextUtils2.keyPrefix(device, "device");
            builder.append(device.getId());
            builder.append("_1048578_RTK_TIME_OUT");
            return builder.toString();
        }

        @Override
        public boolean isProblemActive(Aircraft device) {
            Intrinsics.checkNotNullParameter(device, "device");
            UavPosition flightMode = device.getFlightMode();
            // The comparison is strict, so 15 seconds does not trigger and 16 does. The time only
            // counts while fixMode is 6.
            return flightMode.fixMode == 6 && flightMode.diffAge > 15;
        }

        @Override
        public String getProblemMessage() {
            int resId = StringResources.p_uav_gnss_status_0003;
            try {
                Resources resources = ResUtils.resources;
                if (resources != null) {
                    String string = resources.getString(resId);
                    Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId)");
                    return string;
                }
                Intrinsics.throwUninitializedPropertyAccessException("resources");
                throw null;
            } catch (Exception e) {
                e.printStackTrace();
                return "[String Error]";
            }
        }
    }

    public static final class SatelliteLackProblem extends ProblemDetector {
        /**
         * Low readings counted in a row while no warning is outstanding; reset to 0 by any non-low
         * reading and after each warning.
         */
        public int count;
        /**
         * True from the call that raised a warning until the next reading with 6 or more
         * satellites, which keeps a continued shortage from warning again.
         */
        public boolean lastWarning;

        @Override
        public int getProblemLevel(Aircraft device) {
            Intrinsics.checkNotNullParameter(device, "device");
            return 1048578;
        }

        @Override
        public String getProblemKey(Aircraft device) {
            Intrinsics.checkNotNullParameter(device, "device");
            return "UAV_PROBLEM_GNSS_LACK_OF_SATELLITES";
        }

        @Override
        public boolean isProblemActive(Aircraft device) {
            boolean lack;
            Intrinsics.checkNotNullParameter(device, "device");
            if (!(device instanceof Uav)) {
                device = null;
            }
            Uav uav = (Uav) device;
            boolean active = false;
            if (uav == null) {
                return false;
            }
            // 5 satellites counts as a lack; 6 does not.
            if (uav.getFlightMode().satelliteNumber < 6) {
                lack = true;
            } else {
                lack = false;
            }
            // A normal reading, or any reading while a warning is outstanding, resets the count.
            // Only low readings with no outstanding warning add to it.
            if (this.lastWarning || !lack) {
                this.count = 0;
                this.lastWarning = lack;
            } else {
                this.count++;
            }
            // Readings 4,4,4 give count 1,2,3, so the third call is active; a fourth reading of 4
            // returns false because lastWarning is now true. Readings 4,4,8,4 never reach 3, since
            // the 8 resets the count.
            if (this.count >= 3) {
                active = true;
            }
            // After firing, count returns to 0 and lastWarning becomes true, so the next warning
            // needs a reading of 6 or more and then three low readings.
            if (active) {
                this.count = 0;
                this.lastWarning = lack;
            }
            return active;
        }

        @Override
        public String getProblemMessage() {
            int resId = StringResources.p_uav_gnss_status_0001;
            try {
                Resources resources = ResUtils.resources;
                if (resources != null) {
                    String string = resources.getString(resId);
                    Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId)");
                    return string;
                }
                Intrinsics.throwUninitializedPropertyAccessException("resources");
                throw null;
            } catch (Exception e) {
                e.printStackTrace();
                return "[String Error]";
            }
        }
    }
}
