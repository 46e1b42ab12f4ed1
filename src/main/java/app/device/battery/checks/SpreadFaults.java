/*
 * Detects faults in a device's spread status by testing single bits of four status words.
 * SpreadFaults holds one child detector per word and bit, 28 in all. When asked whether a problem
 * is active, it runs each child's check against a RugvDevice and reports true if any child ends up
 * active. It has no level, message or key of its own. Each child reads the SpreadState tag from
 * the device and ignores it until updateAt is positive. It then tests its bit, where bit 8 counts
 * as a fault when clear and every other bit when set. Each child supplies a fixed level, a key
 * built from device id, priority, group and bit, and a localized message chosen by the bit.
 */
package app.device.battery.checks;

import android.content.res.Resources;

import app.common.ResUtils;
import app.device.monitor.Aircraft;
import app.device.monitor.Tagged;
import app.device.monitor.detect.ProblemDetector;
import app.resources2.StringResources;
import app.talvevex.RugvDevice;
import app.status.SpreadState;
import app.util.TextUtils2;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Composite detector: it only drives its children, so the per-fault text, level and key come from
 * the entries of faults, not from this class.
 */
public final class SpreadFaults extends ProblemDetector {

    /**
     * Public and mutable, so entries added or removed elsewhere change what isProblemActive
     * checks. Because it is a raw ArrayList, the loop below has to cast each element.
     */
    public final ArrayList<ProblemDetector> faults = new ArrayList();

    /**
     * Registers seven bits for each of four groups. Within each group bit 8 is added after 32,
     * giving the order 1, 2, 4, 16, 32, 8, 64, which is also the order the checks run in. Only
     * single bits from 1 to 64 are passed, so every child's getProblemMessage lands on a named
     * case and never on the default.
     */
    public SpreadFaults() {
        // Right transport children test the word returned by getTransportStatus1.
        faults.add(new RightTransportSpread(1));
        faults.add(new RightTransportSpread(2));
        faults.add(new RightTransportSpread(4));
        faults.add(new RightTransportSpread(16));
        faults.add(new RightTransportSpread(32));
        faults.add(new RightTransportSpread(8));
        faults.add(new RightTransportSpread(64));

        // Left transport children test the word returned by getTransportStatus0.
        faults.add(new LeftTransportSpread(1));
        faults.add(new LeftTransportSpread(2));
        faults.add(new LeftTransportSpread(4));
        faults.add(new LeftTransportSpread(16));
        faults.add(new LeftTransportSpread(32));
        faults.add(new LeftTransportSpread(8));
        faults.add(new LeftTransportSpread(64));

        // Right separator children test the word returned by getSeparatorStatus1.
        faults.add(new RightSeparatorSpread(1));
        faults.add(new RightSeparatorSpread(2));
        faults.add(new RightSeparatorSpread(4));
        faults.add(new RightSeparatorSpread(16));
        faults.add(new RightSeparatorSpread(32));
        faults.add(new RightSeparatorSpread(8));
        faults.add(new RightSeparatorSpread(64));

        // Left separator children test the word returned by getSeparatorStatus0.
        faults.add(new LeftSeparatorSpread(1));
        faults.add(new LeftSeparatorSpread(2));
        faults.add(new LeftSeparatorSpread(4));
        faults.add(new LeftSeparatorSpread(16));
        faults.add(new LeftSeparatorSpread(32));
        faults.add(new LeftSeparatorSpread(8));
        faults.add(new LeftSeparatorSpread(64));
    }

    /**
     * Checks no child and returns false when the device is not a RugvDevice. Otherwise it checks
     * every child in list order and returns true if at least one child's problemActive field is
     * true right after its check call.
     */
    @Override
    public boolean isProblemActive(@NotNull Aircraft device) {
        // The instanceof test makes the cast yield null for other Aircraft types instead of
        // throwing ClassCastException.
        RugvDevice rugv = (RugvDevice) (!(device instanceof RugvDevice) ? null : device);
        boolean errorActive = false;
        if (rugv != null) {
            Iterator iterator = faults.iterator();

            while(iterator.hasNext()) {
                ProblemDetector det = (ProblemDetector)iterator.next();
                // check is called on every child, even after an earlier one is found active, so
                // every child's problemActive field is refreshed on each pass.
                det.check(rugv);
                // Latches the first true: once errorActive is set, later children cannot clear it.
                // Example: if only the left separator bit 16 child is active, the two children
                // after it are still checked and the method returns true.
                if (!errorActive) {
                    errorActive = det.problemActive;
                }
            }
        }
        // False when the device is not a RugvDevice, when faults is empty, or when no child ended
        // up active.
        return errorActive;
    }

    /**
     * The aggregate's level is a fixed 0, and its message and key below are empty strings, so
     * anything that reports this detector directly shows no text.
     */
    @Override
    public int getProblemLevel(@NotNull Aircraft device) {
        return 0;
    }

    @Override
    @NotNull
    public String getProblemMessage() {
        return "";
    }

    @Override
    @NotNull
    public String getProblemKey(@NotNull Aircraft device) {
        return "";
    }

    /**
     * Flags one bit of the left separator status word, read through getSeparatorStatus0.
     */
    public static final class LeftSeparatorSpread extends ProblemDetector {
        /**
         * Mask under test. SpreadFaults passes one of 1, 2, 4, 8, 16, 32 or 64. The same value
         * selects the test, picks the message and ends the key.
         */
        public final int bit;

        public LeftSeparatorSpread(int bit) {
            this.bit = bit;
        }

        /**
         * Returns false when the device has no r_ugv_status_spread tag, when the tag is not a
         * SpreadState, or when updateAt is not positive.
         */
        @Override
        public boolean isProblemActive(@NotNull Aircraft device) {
            boolean active = false;
            Tagged status = device.findTag("r_ugv_status_spread");
            SpreadState state = (SpreadState)(!(status instanceof SpreadState) ? null : status);
            if (state != null) {
                // A non-positive updateAt is treated as no data. Without this return, a status
                // word of zero would raise the bit 8 fault at once, since its bit 8 is clear.
                if (state.updateAt <= 0L) {
                    return false;
                }

                int s = state.getSeparatorStatus0();
                // Bit 8 signals a fault when it is cleared.
                if (bit == 8) {
                    return (s & bit) == 0;
                }

                // For a single-bit mask this is the same as a nonzero test. Example: s = 37 (32 +
                // 4 + 1) makes bits 1, 4 and 32 active and bits 2, 16 and 64 inactive; bit 8 is
                // clear, so bit 8 is active as well.
                active = (s & bit) == bit;
            }

            return active;
        }

        /**
         * The same level, 25, is returned for all seven bits and all four groups, so the level
         * cannot tell faults apart.
         */
        @Override
        public int getProblemLevel(@NotNull Aircraft device) {
            return 25;
        }

        /**
         * Group code 3 with side left keeps this key apart from the right separator key (3_right)
         * and the transport keys (2_left, 2_right) for the same bit. With device id 7, priority 1
         * and bit 16, the key ends in 7_1_3_left_16.
         */
        @Override
        @NotNull
        public String getProblemKey(@NotNull Aircraft device) {
            return TextUtils2.newStringBuilder(device, "device").append(device.getId()).append('_').append(device.getPriority()).append("_3_left_").append(this.bit).toString();
        }

        @Override
        @NotNull
        public String getProblemMessage() {
            // Each case reads one string from ResUtils.resources. Any exception, such as a
            // resource id not found or a null resources field, is printed and replaced by the
            // literal [String Error]. A bit outside the seven named values, such as 0 or a
            // combined mask like 3, falls through to the default motor message.
            switch (bit) {
                case 1:
                    String str1;
                    try {
                        int resId = StringResources.r_ugv_spread_left_separator_speed_exception;
                        Resources resources = ResUtils.resources;
                        str1 = resources.getString(resId);
                    } catch (Exception e) {
                        e.printStackTrace();
                        str1 = "[String Error]";
                    }

                    return str1;
                case 2:
                    String str2;
                    try {
                        int resId = StringResources.r_ugv_spread_left_separator_current_exception;
                        Resources resources = ResUtils.resources;
                        str2 = resources.getString(resId);
                    } catch (Exception e) {
                        e.printStackTrace();
                        str2 = "[String Error]";
                    }

                    return str2;
                case 4:
                    String str3;
                    try {
                        int resId = StringResources.r_ugv_spread_left_separator_voltage_exception;
                        Resources resources = ResUtils.resources;
                        str3 = resources.getString(resId);
                    } catch (Exception e) {
                        e.printStackTrace();
                        str3 = "[String Error]";
                    }

                    return str3;
                // Bit 8 maps to the esc_offline string and, unlike the other cases, is raised by a
                // cleared bit.
                case 8:
                    String str4;
                    try {
                        int resId = StringResources.r_ugv_spread_left_separator_esc_offline;
                        Resources resources = ResUtils.resources;
                        str4 = resources.getString(resId);
                    } catch (Exception e) {
                        e.printStackTrace();
                        str4 = "[String Error]";
                    }

                    return str4;
                case 16:
                    String str5;
                    try {
                        int resId = StringResources.r_ugv_spread_left_separator_temp_exception;
                        Resources resources = ResUtils.resources;
                        str5 = resources.getString(resId);
                    } catch (Exception e) {
                        e.printStackTrace();
                        str5 = "[String Error]";
                    }

                    return str5;
                case 32:
                    String str6;
                    try {
                        int resId = StringResources.r_ugv_spread_left_separator_phase_exception;
                        Resources resources = ResUtils.resources;
                        str6 = resources.getString(resId);
                    } catch (Exception e) {
                        e.printStackTrace();
                        str6 = "[String Error]";
                    }

                    return str6;
                case 64:
                    String str7;
                    try {
                        int resId = StringResources.r_ugv_spread_left_separator_hardware_exception;
                        Resources resources = ResUtils.resources;
                        str7 = resources.getString(resId);
                    } catch (Exception e) {
                        e.printStackTrace();
                        str7 = "[String Error]";
                    }

                    return str7;
                // Reached only for bit values other than the seven named ones; the instances built
                // by SpreadFaults never get here.
                default:
                    String str;
                    try {
                        int resId = StringResources.r_ugv_spread_left_separator_motor_exception;
                        Resources resources = ResUtils.resources;
                        str = resources.getString(resId);
                    } catch (Exception e) {
                        e.printStackTrace();
                        str = "[String Error]";
                    }

                    return str;
            }
        }
    }

    /**
     * Flags one bit of the right separator status word. It matches the left separator detector
     * except for the word it reads and the side in its key and messages.
     */
    public static final class RightSeparatorSpread extends ProblemDetector {
        public final int bit;

        public RightSeparatorSpread(int bit) {
            this.bit = bit;
        }

        @Override
        public boolean isProblemActive(@NotNull Aircraft device) {
            boolean active = false;
            Tagged status = device.findTag("r_ugv_status_spread");
            SpreadState state = (SpreadState)(!(status instanceof SpreadState) ? null : status);
            if (state != null) {
                // Same guard as the other detectors: a state with a non-positive updateAt raises
                // nothing, even for bit 8.
                if (state.updateAt <= 0L) {
                    return false;
                }

                // getSeparatorStatus1 is the only difference in the test from the left separator
                // detector.
                int s = state.getSeparatorStatus1();
                // Bit 8 signals a fault when it is cleared.
                if (bit == 8) {
                    return (s & bit) == 0;
                }

                // Example: s = 72 (64 + 8) makes bit 64 active; bit 8 is set, so the bit 8 fault
                // is not active; bits 1, 2, 4, 16 and 32 are inactive.
                active = (s & bit) == bit;
            }

            return active;
        }

        @Override
        public int getProblemLevel(@NotNull Aircraft device) {
            // Fixed level 25, the same as the other three groups.
            return 25;
        }

        @Override
        @NotNull
        public String getProblemKey(@NotNull Aircraft device) {
            // Side right with group code 3; for device id 7, priority 1 and bit 4, the key ends in
            // 7_1_3_right_4.
            return TextUtils2.newStringBuilder(device, "device").append(device.getId()).append('_').append(device.getPriority()).append("_3_right_").append(this.bit).toString();
        }

        @Override
        @NotNull
        public String getProblemMessage() {
            // Same lookup and fallback as the left separator messages, using the right separator
            // string ids.
            switch (bit) {
                case 1:
                    String str1;
                    try {
                        int resId = StringResources.r_ugv_spread_right_separator_speed_exception;
                        Resources resources = ResUtils.resources;
                        str1 = resources.getString(resId);
                    } catch (Exception e) {
                        e.printStackTrace();
                        str1 = "[String Error]";
                    }

                    return str1;
                case 2:
                    String str2;
                    try {
                        int resId = StringResources.r_ugv_spread_right_separator_current_exception;
                        Resources resources = ResUtils.resources;
                        str2 = resources.getString(resId);
                    } catch (Exception e) {
                        e.printStackTrace();
                        str2 = "[String Error]";
                    }

                    return str2;
                case 4:
                    String str3;
                    try {
                        int resId = StringResources.r_ugv_spread_right_separator_voltage_exception;
                        Resources resources = ResUtils.resources;
                        str3 = resources.getString(resId);
                    } catch (Exception e) {
                        e.printStackTrace();
                        str3 = "[String Error]";
                    }

                    return str3;
                case 8:
                    String str4;
                    try {
                        int resId = StringResources.r_ugv_spread_right_separator_esc_offline;
                        Resources resources = ResUtils.resources;
                        str4 = resources.getString(resId);
                    } catch (Exception e) {
                        e.printStackTrace();
                        str4 = "[String Error]";
                    }

                    return str4;
                case 16:
                    String str5;
                    try {
                        int resId = StringResources.r_ugv_spread_right_separator_temp_exception;
                        Resources resources = ResUtils.resources;
                        str5 = resources.getString(resId);
                    } catch (Exception e) {
                        e.printStackTrace();
                        str5 = "[String Error]";
                    }

                    return str5;
                case 32:
                    String str6;
                    try {
                        int resId = StringResources.r_ugv_spread_right_separator_phase_exception;
                        Resources resources = ResUtils.resources;
                        str6 = resources.getString(resId);
                    } catch (Exception e) {
                        e.printStackTrace();
                        str6 = "[String Error]";
                    }

                    return str6;
                case 64:
                    String str7;
                    try {
                        int resId = StringResources.r_ugv_spread_right_separator_hardware_exception;
                        Resources resources = ResUtils.resources;
                        str7 = resources.getString(resId);
                    } catch (Exception e) {
                        e.printStackTrace();
                        str7 = "[String Error]";
                    }

                    return str7;
                // Only a bit value outside the seven named ones reaches this motor message.
                default:
                    String str;
                    try {
                        int resId = StringResources.r_ugv_spread_right_separator_motor_exception;
                        Resources resources = ResUtils.resources;
                        str = resources.getString(resId);
                    } catch (Exception e) {
                        e.printStackTrace();
                        str = "[String Error]";
                    }

                    return str;
            }
        }
    }

    /**
     * Flags one bit of the left transport status word, read through getTransportStatus0.
     */
    public static final class LeftTransportSpread extends ProblemDetector {
        public final int bit;

        public LeftTransportSpread(int bit) {
            this.bit = bit;
        }

        @Override
        public boolean isProblemActive(@NotNull Aircraft device) {
            boolean active = false;
            Tagged status = device.findTag("r_ugv_status_spread");
            SpreadState state = (SpreadState)(!(status instanceof SpreadState) ? null : status);
            if (state != null) {
                // A non-positive updateAt returns false before the status word is read, so bit 8
                // cannot fire on an unset state.
                if (state.updateAt <= 0L) {
                    return false;
                }

                // Transport words are read from getTransportStatus0/1, separate from the separator
                // words, so one word can hold a fault while the other is clear.
                int s = state.getTransportStatus0();
                // Bit 8 signals a fault when it is cleared.
                if (bit == 8) {
                    return (s & bit) == 0;
                }

                // Example: s = 0 with a positive updateAt leaves every set-bit test false, but bit
                // 8 is clear, so only the bit 8 child reports a fault.
                active = (s & bit) == bit;
            }

            return active;
        }

        @Override
        public int getProblemLevel(@NotNull Aircraft device) {
            // Fixed level 25, independent of the bit and of the device.
            return 25;
        }

        @Override
        @NotNull
        public String getProblemKey(@NotNull Aircraft device) {
            // Group code 2 marks transport. For device id 7, priority 1 and bit 8, the key ends in
            // 7_1_2_left_8, which does not collide with the separator key 7_1_3_left_8.
            return TextUtils2.newStringBuilder(device, "device").append(device.getId()).append('_').append(device.getPriority()).append("_2_left_").append(this.bit).toString();
        }

        @Override
        @NotNull
        public String getProblemMessage() {
            // Chooses the left transport string for the bit. On any lookup exception it prints the
            // stack trace and returns [String Error] instead of throwing.
            switch (bit) {
                case 1:
                    String str1;
                    try {
                        int resId = StringResources.r_ugv_spread_left_transport_speed_exception;
                        Resources resources = ResUtils.resources;
                        str1 = resources.getString(resId);
                    } catch (Exception e) {
                        e.printStackTrace();
                        str1 = "[String Error]";
                    }

                    return str1;
                case 2:
                    String str2;
                    try {
                        int resId = StringResources.r_ugv_spread_left_transport_current_exception;
                        Resources resources = ResUtils.resources;
                        str2 = resources.getString(resId);
                    } catch (Exception e) {
                        e.printStackTrace();
                        str2 = "[String Error]";
                    }

                    return str2;
                case 4:
                    String str3;
                    try {
                        int resId = StringResources.r_ugv_spread_left_transport_voltage_exception;
                        Resources resources = ResUtils.resources;
                        str3 = resources.getString(resId);
                    } catch (Exception e) {
                        e.printStackTrace();
                        str3 = "[String Error]";
                    }

                    return str3;
                // Paired with the inverted test above: this esc_offline text shows when bit 8 of
                // the left transport word is clear.
                case 8:
                    String str4;
                    try {
                        int resId = StringResources.r_ugv_spread_left_transport_esc_offline;
                        Resources resources = ResUtils.resources;
                        str4 = resources.getString(resId);
                    } catch (Exception e) {
                        e.printStackTrace();
                        str4 = "[String Error]";
                    }

                    return str4;
                case 16:
                    String str5;
                    try {
                        int resId = StringResources.r_ugv_spread_left_transport_temp_exception;
                        Resources resources = ResUtils.resources;
                        str5 = resources.getString(resId);
                    } catch (Exception e) {
                        e.printStackTrace();
                        str5 = "[String Error]";
                    }

                    return str5;
                case 32:
                    String str6;
                    try {
                        int resId = StringResources.r_ugv_spread_left_transport_phase_exception;
                        Resources resources = ResUtils.resources;
                        str6 = resources.getString(resId);
                    } catch (Exception e) {
                        e.printStackTrace();
                        str6 = "[String Error]";
                    }

                    return str6;
                case 64:
                    String str7;
                    try {
                        int resId = StringResources.r_ugv_spread_left_transport_hardware_exception;
                        Resources resources = ResUtils.resources;
                        str7 = resources.getString(resId);
                    } catch (Exception e) {
                        e.printStackTrace();
                        str7 = "[String Error]";
                    }

                    return str7;
                // Reached only for bit values other than 1, 2, 4, 8, 16, 32 and 64.
                default:
                    String str;
                    try {
                        int resId = StringResources.r_ugv_spread_left_transport_motor_exception;
                        Resources resources = ResUtils.resources;
                        str = resources.getString(resId);
                    } catch (Exception e) {
                        e.printStackTrace();
                        str = "[String Error]";
                    }

                    return str;
            }
        }
    }

    /**
     * Flags one bit of the right transport status word, read through getTransportStatus1.
     */
    public static final class RightTransportSpread extends ProblemDetector {
        public final int bit;

        public RightTransportSpread(int bit) {
            this.bit = bit;
        }

        @Override
        public boolean isProblemActive(@NotNull Aircraft device) {
            boolean active = false;
            Tagged status = device.findTag("r_ugv_status_spread");
            SpreadState state = (SpreadState)(!(status instanceof SpreadState) ? null : status);
            if (state != null) {
                // As in the other detectors, no fault is reported until updateAt is positive.
                if (state.updateAt <= 0L) {
                    return false;
                }

                // Uses the second transport word; the left transport detector reads
                // getTransportStatus0.
                int s = state.getTransportStatus1();
                // Bit 8 signals a fault when it is cleared.
                if (bit == 8) {
                    return (s & bit) == 0;
                }

                // Returns directly instead of going through active. Example: s = 18 (16 + 2) makes
                // bits 2 and 16 active; bit 8 is clear, so bit 8 is active too.
                return (s & bit) == bit;
            }

            // Reached only when the tag is missing or is not a SpreadState, so it returns false.
            return active;
        }

        @Override
        public int getProblemLevel(@NotNull Aircraft device) {
            // Fixed level 25, shared with every spread child detector.
            return 25;
        }

        @Override
        @NotNull
        public String getProblemKey(@NotNull Aircraft device) {
            // Group code 2 with side right; for device id 7, priority 1 and bit 64, the key ends
            // in 7_1_2_right_64.
            return TextUtils2.newStringBuilder(device, "device").append(device.getId()).append('_').append(device.getPriority()).append("_2_right_").append(this.bit).toString();
        }

        @Override
        @NotNull
        public String getProblemMessage() {
            // Same pattern as the other message lookups: one string per named bit, [String Error]
            // on any exception, and the motor message for any other value.
            switch (bit) {
                case 1:
                    String str1;
                    try {
                        int resId = StringResources.r_ugv_spread_right_transport_speed_exception;
                        Resources resources = ResUtils.resources;
                        str1 = resources.getString(resId);
                    } catch (Exception e) {
                        e.printStackTrace();
                        str1 = "[String Error]";
                    }

                    return str1;
                case 2:
                    String str2;
                    try {
                        int resId = StringResources.r_ugv_spread_right_transport_current_exception;
                        Resources resources = ResUtils.resources;
                        str2 = resources.getString(resId);
                    } catch (Exception e) {
                        e.printStackTrace();
                        str2 = "[String Error]";
                    }

                    return str2;
                case 4:
                    String str3;
                    try {
                        int resId = StringResources.r_ugv_spread_right_transport_voltage_exception;
                        Resources resources = ResUtils.resources;
                        str3 = resources.getString(resId);
                    } catch (Exception e) {
                        e.printStackTrace();
                        str3 = "[String Error]";
                    }

                    return str3;
                case 8:
                    String str4;
                    try {
                        int resId = StringResources.r_ugv_spread_right_transport_esc_offline;
                        Resources resources = ResUtils.resources;
                        str4 = resources.getString(resId);
                    } catch (Exception e) {
                        e.printStackTrace();
                        str4 = "[String Error]";
                    }

                    return str4;
                case 16:
                    String str5;
                    try {
                        int resId = StringResources.r_ugv_spread_right_transport_temp_exception;
                        Resources resources = ResUtils.resources;
                        str5 = resources.getString(resId);
                    } catch (Exception e) {
                        e.printStackTrace();
                        str5 = "[String Error]";
                    }

                    return str5;
                case 32:
                    String str6;
                    try {
                        int resId = StringResources.r_ugv_spread_right_transport_phase_exception;
                        Resources resources = ResUtils.resources;
                        str6 = resources.getString(resId);
                    } catch (Exception e) {
                        e.printStackTrace();
                        str6 = "[String Error]";
                    }

                    return str6;
                case 64:
                    String str7;
                    try {
                        int resId = StringResources.r_ugv_spread_right_transport_hardware_exception;
                        Resources resources = ResUtils.resources;
                        str7 = resources.getString(resId);
                    } catch (Exception e) {
                        e.printStackTrace();
                        str7 = "[String Error]";
                    }

                    return str7;
                // Unreachable for the instances SpreadFaults builds, since it passes only the
                // seven named bits.
                default:
                    String str;
                    try {
                        int resId = StringResources.r_ugv_spread_right_transport_motor_exception;
                        Resources resources = ResUtils.resources;
                        str = resources.getString(resId);
                    } catch (Exception e) {
                        e.printStackTrace();
                        str = "[String Error]";
                    }

                    return str;
            }
        }
    }
}
