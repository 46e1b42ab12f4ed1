/*
 * Groups the spray-system health checks for an aircraft into one composite detector. The
 * constructor builds a fixed list of 29 child detectors: two liquid-capacity checks, three
 * container status-bit checks, and three status bits for each of four pumps and four atomizers.
 * Each call to isProblemActive runs every child against the same Uav and reports whether any child
 * is active. The children supply their own message, key and level, while the composite's own are
 * empty or zero. An aircraft that is not a Uav yields false.
 */
package app.uav.problem;

import android.content.res.Resources;

import androidx.annotation.NonNull;

import app.common.ResUtils;
import app.config.ConfigHolder;
import app.device.monitor.Aircraft;
import app.device.monitor.detect.ProblemDetector;
import app.uav.model.Uav;
import app.uav.resource.StringResources;

import java.util.ArrayList;

public final class SprayProblems extends ProblemDetector {

    /**
     * Public and mutable, so callers can read each child's state after isProblemActive. It holds
     * 29 detectors once the constructor finishes, and insertion order is the order the children
     * are checked in.
     */
    public final ArrayList<ProblemDetector> problems = new ArrayList<>();

    public SprayProblems(){
        problems.add(new ContainerLowProblem());
        problems.add(new ContainerEmptyProblem());

        // 药箱状态异常
        problems.add(new ContainerStatusProblem(0x01, 0x01, StringResources.p_uav_spray_container_status_01){
            // This anonymous subclass replaces the plain mask test for container bit 0x01. It
            // fires only when that bit is set and the user's spray boxAlarmEnabled setting is off,
            // so with that setting on, this bit never raises a problem here.
            @Override public boolean isProblemActive(@NonNull Aircraft device) {
                final Uav uav = device instanceof Uav? (Uav) device:null;
                return uav != null && (uav.sprayData.getContainerStatus() & 0x01) == 0x01 && !ConfigHolder.userConfig.spray.boxAlarmEnabled;
            }
        });

        // Mask and value are equal, so each detector fires when its single bit is set, whatever
        // the other bits hold. For example, status 0x06 activates both the 0x02 and the 0x04
        // detectors.
        problems.add(new ContainerStatusProblem(0x02, 0x02, StringResources.p_uav_spray_container_status_02));
        problems.add(new ContainerStatusProblem(0x04, 0x04, StringResources.p_uav_spray_container_status_04));

        // 喷洒泵组件状态异常【1路~4路】1~4【异常编号】
        for(int pump = 0; pump <= 3; pump++){
            // The loop runs 0 to 3 but pumpIndex runs 1 to 4. The detector subtracts 1 again to
            // index the pump status array, so pump 1 reads element 0.
            problems.add(new PumpStatusProblem(pump + 1, 0x01, 0x01, StringResources.p_uav_spray_pump_status_01));
            problems.add(new PumpStatusProblem(pump + 1, 0x02, 0x02, StringResources.p_uav_spray_pump_status_02));
            problems.add(new PumpStatusProblem(pump + 1, 0x04, 0x04, StringResources.p_uav_spray_pump_status_04));
        }

        // 雾化器状态异常 【1路~4路】1~4【异常编号】
        for(int atomizer = 0; atomizer <= 3; atomizer++){
            // Same layout as the pump loop: four atomizers times three bits gives 12 detectors,
            // numbered 1 to 4 in their keys and messages.
            problems.add(new AtomizerStatusProblem(atomizer + 1, 0x01, 0x01, StringResources.p_uav_spray_atomizer_status_01));
            problems.add(new AtomizerStatusProblem(atomizer + 1, 0x02, 0x02, StringResources.p_uav_spray_atomizer_status_02));
            problems.add(new AtomizerStatusProblem(atomizer + 1, 0x04, 0x04, StringResources.p_uav_spray_atomizer_status_04));
        }
    }

    // 读取字符串资源，资源未初始化或读取失败时返回 "[String Error]"
    private static String loadString(int resId) {
        String string;
        try {
            Resources resources = ResUtils.resources;
            // getString throws Resources.NotFoundException for an unknown id. That exception, like
            // a failure on an uninitialised resources field, lands in the catch below.
            string = resources.getString(resId);
        } catch (Exception e) {
            e.printStackTrace();
            string = "[String Error]";
        }
        return string;
    }

    @Override public boolean isProblemActive(@NonNull Aircraft aircraft) {
        boolean ret = false;
        final Uav uav = aircraft instanceof Uav? (Uav) aircraft:null;
        if(uav != null) {
            // The loop never breaks, so every child's check runs on each call even after one is
            // found active. The if only stops ret from being overwritten once it turns true.
            for (ProblemDetector detector : problems) {
                detector.check(uav);
                if(!ret)        ret = detector.problemActive;
            }
        }
        return ret;
    }

    /**
     * The composite reports no level, message or key of its own; those come from the child
     * detectors in problems.
     */
    @Override public int getProblemLevel(@NonNull Aircraft aircraft) { return 0; }
    @NonNull @Override public String getProblemMessage() { return ""; }
    @NonNull @Override public String getProblemKey(@NonNull Aircraft aircraft) { return ""; }

    // 药液不足
    public final class ContainerLowProblem extends ProblemDetector {

        @NonNull @Override public String getProblemMessage() {
            return loadString(StringResources.p_uav_spray_container_low);
        }

        @NonNull @Override public String getProblemKey(@NonNull Aircraft aircraft) { return "UAV_PROBLEM_SPRAY_CONTAINER_LOW"; }

        @Override public boolean isProblemActive(@NonNull Aircraft aircraft) {
            final Uav uav = aircraft instanceof Uav? (Uav) aircraft:null;
            // Fires only in flight, with a type-10 point present and no container status bits set,
            // for capacity in 1..1800. For example, 1800 is low, 1801 is not, and 0 is left to
            // ContainerEmptyProblem.
            return uav != null && uav.isFlying() && uav.deviceInfo.hasPointOfType(10) &&
                    uav.sprayData.getContainerStatus() == 0 && uav.sprayData.getCapacity() <= 1800 && // 药液容量不大于 1800
                    uav.sprayData.getCapacity() > 0;
        }

        @Override public int getProblemLevel(@NonNull Aircraft aircraft) { return 1048580; }
    }

    // 药液为空
    public final class ContainerEmptyProblem extends ProblemDetector {

        @NonNull @Override public String getProblemMessage() {
            return loadString(StringResources.p_uav_spray_container_empty);
        }

        @NonNull @Override public String getProblemKey(@NonNull Aircraft aircraft) { return "UAV_PROBLEM_SPRAY_CONTAINER_EMPTY"; }

        @Override public boolean isProblemActive(@NonNull Aircraft aircraft) {
            final Uav uav = aircraft instanceof Uav? (Uav) aircraft:null;
            // The capacity <= 0 test keeps this apart from ContainerLowProblem's 1..1800 range.
            // Both checks are suppressed whenever any container status bit is non-zero.
            return uav != null && uav.isFlying() && uav.deviceInfo.hasPointOfType(10) &&
                    uav.sprayData.getContainerStatus() == 0 && uav.sprayData.getCapacity() <= 0;
        }

        @Override public int getProblemLevel(@NonNull Aircraft aircraft) { return 1048580; }
    }

    // 喷洒泵组件状态异常
    public final class PumpStatusProblem extends ProblemDetector {
        public final int pumpIndex;
        public final long value, mask;
        public final int titleResId;

        public PumpStatusProblem(int pumpIndex, long value, long mask, int titleResId) {
            this.pumpIndex = pumpIndex; this.value = value; this.mask = mask; this.titleResId = titleResId;
        }

        @NonNull @Override public String getProblemMessage() {
            // Prefixes the pump number to the loaded text; for example, pumpIndex 3 gives "M3"
            // followed by that text.
            return "M" + pumpIndex + loadString(titleResId);
        }

        @NonNull @Override public String getProblemKey(@NonNull Aircraft aircraft) {
            // value is a long appended in decimal, so pumpIndex 2 with value 0x04 yields
            // UAV_PROBLEM_SPRAY_M2_PUMP_STATUS_4. This keeps the keys distinct across all 12 pump
            // detectors.
            return "UAV_PROBLEM_SPRAY_M" + pumpIndex + "_PUMP_STATUS_" + value;
        }

        @Override public boolean isProblemActive(@NonNull Aircraft aircraft) {
            final Uav uav = aircraft instanceof Uav? (Uav) aircraft:null;
            // The two bounds checks return false instead of throwing when the reported pump array
            // is shorter than pumpIndex. For example, a two-element array leaves pumps 3 and 4
            // inactive.
            return uav != null && (pumpIndex - 1 >= 0) && (pumpIndex - 1 < uav.sprayData.getPumpStatus().length) &&
                    (uav.sprayData.getPumpStatus()[pumpIndex - 1] & mask) == value;
        }

        @Override public int getProblemLevel(@NonNull Aircraft aircraft) { return 1048580; }
    }

    // 药箱状态异常
    public class ContainerStatusProblem extends ProblemDetector {
        /**
         * Unlike its sibling classes this class is not final, which lets the constructor subclass
         * it anonymously for bit 0x01.
         */
        public final long mask, value;
        public final int titleResId;

        /**
         * Takes mask before value, the reverse of the pump and atomizer constructors. Every call
         * in the constructor passes equal numbers, so the order does not change the result.
         */
        public ContainerStatusProblem(long mask, long value, int titleResId) {
            this.mask = mask; this.value = value; this.titleResId = titleResId;
        }

        @NonNull @Override public String getProblemMessage() {
            return loadString(titleResId);
        }

        @NonNull @Override public String getProblemKey(@NonNull Aircraft aircraft) {
            // Keyed by value alone, e.g. UAV_PROBLEM_SPRAY_CONTAINER_2. The overridden 0x01
            // detector gets the key UAV_PROBLEM_SPRAY_CONTAINER_1.
            return "UAV_PROBLEM_SPRAY_CONTAINER_" + value;
        }

        @Override public boolean isProblemActive(@NonNull Aircraft aircraft) {
            final Uav uav = aircraft instanceof Uav? (Uav) aircraft:null;
            return uav != null && (uav.sprayData.getContainerStatus() & mask) == value;
        }

        @Override public int getProblemLevel(@NonNull Aircraft aircraft) { return 1048580; }
    }

    // 雾化器状态异常
    public final class AtomizerStatusProblem extends ProblemDetector {
        public final int atomizerIndex;
        public final long value, mask;
        public final int titleResId;

        public AtomizerStatusProblem(int atomizerIndex, long value, long mask, int titleResId) {
            this.atomizerIndex = atomizerIndex; this.value = value; this.mask = mask; this.titleResId = titleResId;
        }

        @NonNull @Override public String getProblemMessage() {
            return "M" + atomizerIndex + loadString(titleResId);
        }

        @NonNull @Override public String getProblemKey(@NonNull Aircraft aircraft) {
            return "UAV_PROBLEM_SPRAY_M" + atomizerIndex + "_ATOMIZER_STATUS_" + value;
        }

        @Override public boolean isProblemActive(@NonNull Aircraft aircraft) {
            final Uav uav = aircraft instanceof Uav? (Uav) aircraft:null;
            // Same bounds guard as the pump check, applied to the atomizer status array.
            return uav != null && (atomizerIndex - 1 >= 0) && (atomizerIndex - 1 < uav.sprayData.getAtomizerStatus().length) &&
                    (uav.sprayData.getAtomizerStatus()[atomizerIndex - 1] & mask) == value;
        }

        @Override public int getProblemLevel(@NonNull Aircraft aircraft) { return 1048580; }
    }
}
