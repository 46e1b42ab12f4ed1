/*
 * Abstract spray profile whose fields Gson reads and writes under the names in @SerializedName: a
 * name, a list of atomizer levels with rates, pump max and start rates, a coefficient, a
 * calibration RPM and an atomizer delay. Field initializers supply defaults of 700, 100, 1, 6000
 * and 5000. The base class does lookups over the level list and turns pump rates into per-area
 * dosage limits. Subclasses fill the list through getAtomLevels and decide how levels relate to
 * pump limits and per-minute dosage.
 */
package app.spray.profile;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

///////////////////////////////////////////////////////////////////////////////////////////////////

public abstract class SprayProfile {


    /**
     * Static helpers over a list of AtomLevel, used by getAtomInfo.
     */
    public static final class AtomLevelList {

        public static final int count(List<AtomLevel> list) {
            return list.size();
        }

        // the index is clamped into the list's bounds; null for a null or empty list
        public static final AtomLevel getClamped(List<AtomLevel> list, int level) {
            AtomLevel atomLevel = null;
            if (list == null) return null;
            if (count(list) != 0) {
                // With 13 entries, level 20 gives index 12 and level -3 gives index 0.
                int i = Math.min(Math.max(level, 0), count(list) - 1);
                atomLevel = list.get(i);
            }
            return atomLevel;
        }
    }

    /**
     * One atomizer step: a level number paired with a rate value.
     */
    public static final class AtomLevel {

        public int level;
        public int rate;

        public AtomLevel(int level, int rate) {
            this.level = level;
            this.rate = rate;
        }

        public static final AtomLevelCompanion companion = new AtomLevelCompanion(null);

        /**
         * A shared instance with level 0 and rate 0.
         */
        public static AtomLevel EMPTY = new AtomLevel(0, 0);

        public static final class AtomLevelCompanion {

            public AtomLevelCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            }
        }

    }

    ///////////////////////////////////////////////////////////////////////////////////////////////

    // can be 0
    public final int getMinLevel() {
        int min = 0;
        if (atomLevels != null && !atomLevels.isEmpty()) {
            // Seeding from the first entry works even when its level is 0, because the min == 0
            // test lets the next nonzero level replace it.
            min = atomLevels.get(0).level;
            for (AtomLevel item : atomLevels) {
                // Zero levels are ignored. [3, 0, 5] and [0, 3, 5] both give 3; the result is 0
                // only when every entry has level 0.
                if ((min == 0 || item.level < min) && (item.level != 0)) {
                    min = item.level;
                }
            }
        }
        return min;
    }

    // can be 0
    public final int getMaxLevel() {
        // Unlike getMinLevel, zero levels are not skipped. An empty or null list gives 0; a list
        // of only negative levels gives the largest of them.
        int max = 0;
        if (atomLevels != null && !atomLevels.isEmpty()) {
            max = atomLevels.get(0).level;
            for (AtomLevel item : atomLevels) {
                if (item.level > max) {
                    max = item.level;
                }
            }
        }
        return max;
    }

    public final int getAtomInfoCount() {
        return atomLevels != null ? atomLevels.size() : 0;
    }

    /**
     * Returns the position of the first entry whose level matches.
     */
    public final int indexOfAtomLevel(int atomLevel) {
        // Преобразует уровень атомайзера в индекс из массива и возвращает его.
        int index = -1;
        if (atomLevels != null && atomLevels.size() != 0) {
            int size = atomLevels.size();
            for (int i = 0; i < size; i++) {
                if (atomLevels.get(i).level == atomLevel) return i;
            }
            // An unmatched level on a non-empty list gives index 0, not -1, e.g. 20 against levels
            // 1..13; only a null or empty list gives -1.
            index = 0;
        }
        return index;
    }


    @SerializedName("name")
    private String name;

    /**
     * Starts empty and is filled by subclasses through getAtomLevels.
     */
    @SerializedName("atom_levels")
    private final List<AtomLevel> atomLevels = new ArrayList<>();


    @SerializedName("pump_max_rate")
    private double pumpMaxRate = 700;

    @SerializedName("pump_start_rate")
    private double pumpStartRate = 100;

    @SerializedName("coefficient")
    private double coefficient = 1;

    @SerializedName("calibration_rpm")
    private int calibrationRPM = 6000;


    public abstract double getMaxPumpFromAtomLevel(int level);

    public abstract int getMaxAtomLevel(double minDosage);

    /**
     * Converts the per-area dosage to a per-minute figure with getMaxDosagePerMin and hands it to
     * the subclass's getMaxAtomLevel.
     */
    public final int getMaxAtomLevel(double maxDosagePerArea, int nts, double workSpeed,
                                     double nozzles_dose_per_area) {
        return getMaxAtomLevel(getMaxDosagePerMin(maxDosagePerArea, nts, workSpeed, nozzles_dose_per_area));
    }


    public final double getMaxDosagePerMin(double maxDosagePerArea, int nts, double workSpeed,
                                           double nozzles_dose_per_area) {
        // Example: workSpeed 5, nozzles_dose_per_area 2, maxDosagePerArea 10, nts 4 gives
        // 60*5*2*10/4 = 1500. In double arithmetic, nts 0 gives Infinity, or NaN when the
        // numerator is also 0.
        return ((60d * workSpeed * nozzles_dose_per_area * maxDosagePerArea) / (double) nts);
    }

    public final double getMaxDosagePerArea(int nts, double workSpeed, double amountUnit_ha) {

        // A non-positive amountUnit_ha falls back to 5.0 before the division.
        if (amountUnit_ha <= 0) amountUnit_ha = 5.0d;
        // Example: nts 4, pumpMaxRate 700, coefficient 1 gives 2800/60 ≈ 46.67, and with workSpeed
        // 5 and amountUnit_ha 0, thus 5, the result is 46.67/25 ≈ 1.87.
        double max_dosage = (nts * pumpMaxRate * coefficient) / 60.0d;

        return max_dosage / (workSpeed * amountUnit_ha);
    }

    public final double getMinDosagePerArea(int nts, double workSpeed, double amountUnit_ha) {

        if (amountUnit_ha <= 0) amountUnit_ha = 5.0d;
        // Same formula as getMaxDosagePerArea with pumpStartRate, e.g. nts 4 and rate 100 gives
        // 6.67, then 6.67/25 ≈ 0.27 with workSpeed 5.
        double min_dosage = (nts * pumpStartRate * coefficient) / 60.0d;

        return min_dosage / (workSpeed * amountUnit_ha);
    }

    // the argument is clamped into the list's index range
    public final AtomLevel getAtomInfo(int level) {
        // Looks up by list position, not by the level field: with levels 1..13 in order,
        // getAtomInfo(1) returns the level-2 entry.
        return AtomLevelList.getClamped(atomLevels, level);
    }

    /**
     * Matches the level field and returns the first match, or null when none matches.
     */
    public final AtomLevel getAtomInfoByLevel(int level) {
        AtomLevel foundAtomInfo = null;
        if (atomLevels == null) return foundAtomInfo;
        for (AtomLevel item : atomLevels) {
            if (item.level == level) {
                foundAtomInfo = item;
                break;
            }
        }
        return foundAtomInfo;
    }

    /**
     * Rebuilds the level list so that it stops at maxLevel.
     */
    public abstract void updateAtomList(int maxLevel);

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the backing list itself, and SprayProfile2019 clears and fills it through this
     * getter.
     */
    public final List<AtomLevel> getAtomLevels() {
        return atomLevels;
    }

    public final double getPumpMaxRate() {
        return pumpMaxRate;
    }

    public final void setPumpMaxRate(double maxPumpRate) {
        this.pumpMaxRate = maxPumpRate;
    }

    public final double getPumpStartRate() {
        return pumpStartRate;
    }

    public final void setPumpStartRate(double minPumpRate) {
        this.pumpStartRate = minPumpRate;
    }

    public final double getCoefficient() {
        return coefficient;
    }

    public final void setCoefficient(double c) {
        this.coefficient = c;
    }


    @SerializedName("atomizer_delay")
    private int atomizerDelay = 5000;

    public final int getAtomizerDelay() {
        return atomizerDelay;
    }

    public final void setAtomizerDelay(int delayMillis) {
        this.atomizerDelay = delayMillis;
    }


    public final int getCalibrationRPM() {
        return calibrationRPM;
    }

    public final void setCalibrationRPM(int rpm) {
        this.calibrationRPM = rpm;
    }


    @Override
    public String toString() {
        // Only the name is included.
        return "SprayProfile(" + "name=" + name + ')';
    }
}
