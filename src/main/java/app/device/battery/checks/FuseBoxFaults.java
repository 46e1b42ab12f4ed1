/*
 * Detects fuse box faults on RugvDevice units through one composite detector that owns twelve
 * child detectors. Four children compare the box's overall status with codes 0x01 to 0x04, and
 * eight compare channels 0 to 3 with types 0x01 and 0x02. The composite's isProblemActive runs
 * check on every child with the same device and reports whether any child set problemActive. Its
 * own level, message and key are empty, while each child provides level 1048608 and a key built
 * from the device id. The children are inner classes, so each one is created inside an enclosing
 * FuseBoxFaults.
 */
package app.device.battery.checks;

import app.common.ResUtils;
import app.device.monitor.Aircraft;
import app.device.monitor.detect.ProblemDetector;
import app.device.status.FuseBoxStatus;
import app.resources2.StringResources;
import app.talvevex.RugvDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * 保险丝箱故障
 */
public final class FuseBoxFaults extends ProblemDetector {
    public final ArrayList<ProblemDetector> problems = new ArrayList<>();

    public FuseBoxFaults() {
        problems.add(new FuseBoxStatusFault(0x01, StringResources.r_ugv_fuse_box_pull_out));
        problems.add(new FuseBoxStatusFault(0x02, StringResources.r_ugv_fuse_box_over_current));
        problems.add(new FuseBoxStatusFault(0x03, StringResources.r_ugv_fuse_box_offline));
        problems.add(new FuseBoxStatusFault(0x04, StringResources.r_ugv_fuse_box_unregistered));
        // Each of channels 0 to 3 gets a pull-out detector and an over-current detector, which is
        // the range FuseBoxChannelFault.getProblemMessage gives a channel message for.
        for (int i = 0; i <= 3; i++) {
            problems.add(new FuseBoxChannelFault(i, 0x01, StringResources.r_ugv_fuse_box_pull_out));
            problems.add(new FuseBoxChannelFault(i, 0x02, StringResources.r_ugv_fuse_box_over_current));
        }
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
        // A device that is not a RugvDevice, including null, skips every child and is reported
        // inactive.
        final RugvDevice rugv = device instanceof RugvDevice ? (RugvDevice) device : null;
        if (rugv == null) {return false;}
        boolean result = false;
        // The loop never breaks, so every child is checked on every call even after one is found
        // active; result latches once any child reports problemActive.
        for (final ProblemDetector problem : problems) {
            problem.check(rugv);
            if (!result) {
                result = problem.problemActive;
            }
        }
        return result;
    }

    /**
     * 保险丝箱状态错误
     */
    public final class FuseBoxStatusFault extends ProblemDetector {
        public final long code;
        public final int resId;

        public FuseBoxStatusFault(long code, int resId) {
            this.code = code;
            this.resId = resId;
        }

        @Override
        public String getProblemMessage() {
            final StringBuilder sb = new StringBuilder();
            String prefix;
            // The prefix and the reason are looked up separately, and a failure in either is
            // replaced by "[String Error]" alone, so the other part still appears; e.g. a missing
            // reason gives the fuse box prefix followed by "[String Error]".
            try {
                prefix = ResUtils.resources.getString(StringResources.r_ugv_device_fuse_box);
            } catch (Exception e) {
                e.printStackTrace();
                prefix = "[String Error]";
            }
            sb.append(prefix);
            String reason = "[String Error]";
            try {
                reason = ResUtils.resources.getString(resId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return sb.append(reason).toString();
        }

        @Override
        public String getProblemKey(Aircraft device) {
            // For device id "A" and code 2 this gives "A_1048608_2". For the same device the
            // channel keys add a second number, so the two kinds never share a key.
            return new StringBuilder().append(device.getId())
                    .append("_1048608_").append(code).toString();
        }

        @Override
        public boolean isProblemActive(Aircraft device) {
            if (device instanceof RugvDevice) {
                // The status is compared for equality with code, not masked, so one reading makes
                // at most one of the four status detectors active.
                return ((RugvDevice) device).getFuseBoxStatus().status == code;
            } else {
                return false;
            }
        }

        @Override
        public int getProblemLevel(Aircraft device) {
            return 1048608;
        }
    }

    /**
     * 保险丝保险错误
     */
    public final class FuseBoxChannelFault extends ProblemDetector {
        public final int channelIndex;
        public final long expectedType;
        public final int resId;

        public FuseBoxChannelFault(int channelIndex, long expectedType, int resId) {
            this.channelIndex = channelIndex;
            this.expectedType = expectedType;
            this.resId = resId;
        }

        @Override
        public String getProblemMessage() {
            String reason = "[String Error]";
            // Channels outside 0 to 3 get only the unknown-insurance text, and the enclosing
            // constructor creates only channels 0 to 3.
            if (channelIndex < 0 || channelIndex > 3) {
                try {
                    reason = ResUtils.resources.getString(StringResources.r_ugv_device_unknown_insurance);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return reason;
            } else {
                final StringBuilder sb = new StringBuilder();
                String info;
                try {
                    // channelIndex is passed as stored, zero-based, as the format argument of the
                    // info string.
                    info = ResUtils.resources.getString(StringResources.r_ugv_device_insurance_info, channelIndex);
                } catch (Exception e) {
                    e.printStackTrace();
                    info = "[String Error]";
                }
                sb.append(info);
                try {
                    reason = ResUtils.resources.getString(resId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                sb.append(reason);
                return sb.toString();
            }
        }

        @Override
        public String getProblemKey(Aircraft device) {
            return new StringBuilder().append(device.getId())
                    .append("_1048608_").append(channelIndex).append('_').append(expectedType).toString();
        }

        @Override
        public boolean isProblemActive(Aircraft device) {
            if (device instanceof RugvDevice) {
                final List<FuseBoxStatus.FuseBoxEntry> entries = ((RugvDevice) device).getFuseBoxStatus().entries;
                // A channel beyond the reported entry list is inactive and does not throw; e.g.
                // with two entries, channel 3 fails the size check and returns false.
                if (channelIndex < 0 || channelIndex > entries.size() - 1) {
                    return false;
                }
                // The entry's index field is compared with expectedType, so for a given channel at
                // most one of its two detectors is active at a time.
                return entries.get(channelIndex).index == expectedType;
            }
            return false;
        }

        @Override
        public int getProblemLevel(Aircraft device) {
            return 1048608;
        }
    }
}
