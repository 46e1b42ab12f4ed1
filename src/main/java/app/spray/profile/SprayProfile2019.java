/*
 * Concrete profile with pump max 1400, start 100, coefficient 1, calibration RPM 7500 and thirteen
 * atomizer levels whose rate falls from 555 at level 1 to 95 at level 13. updateAtomList rebuilds
 * that list trimmed to a maximum level. getMaxPumpFromAtomLevel caps the pump rate for a level,
 * and getMaxAtomLevel picks the highest level allowed for a per-minute dosage.
 */
package app.spray.profile;

import java.util.List;

///////////////////////////////////////////////////////////////////////////////////////////////////

public class SprayProfile2019 extends SprayProfile {

    public SprayProfile2019() {
        setName("Spray Profile 2019");
        setPumpMaxRate(1400);
        setPumpStartRate(100);
        setCoefficient(1);

        setCalibrationRPM(7500);

        List<AtomLevel> atomLevels = getAtomLevels();

        atomLevels.add(new AtomLevel(1, 555));
        atomLevels.add(new AtomLevel(2, 285));
        atomLevels.add(new AtomLevel(3, 200));
        atomLevels.add(new AtomLevel(4, 165));
        atomLevels.add(new AtomLevel(5, 150));
        atomLevels.add(new AtomLevel(6, 135));
        atomLevels.add(new AtomLevel(7, 125));
        atomLevels.add(new AtomLevel(8, 120));
        atomLevels.add(new AtomLevel(9, 115));
        atomLevels.add(new AtomLevel(10, 110));
        atomLevels.add(new AtomLevel(11, 105));
        atomLevels.add(new AtomLevel(12, 100));
        atomLevels.add(new AtomLevel(13, 95));
    }

    @Override
    public void updateAtomList(int maxLevel) {
        List<AtomLevel> atomLevels = getAtomLevels();
        // Clearing first means repeated calls never duplicate entries.
        atomLevels.clear();
        // Levels 1 to 8 are always added, so maxLevel 5 still yields 8 entries, maxLevel 11 yields
        // 11, and 13 or more yields all 13.
        atomLevels.add(new AtomLevel(1, 555));
        atomLevels.add(new AtomLevel(2, 285));
        atomLevels.add(new AtomLevel(3, 200));
        atomLevels.add(new AtomLevel(4, 165));
        atomLevels.add(new AtomLevel(5, 150));
        atomLevels.add(new AtomLevel(6, 135));
        atomLevels.add(new AtomLevel(7, 125));
        atomLevels.add(new AtomLevel(8, 120));
        if (maxLevel >= 9) atomLevels.add(new AtomLevel(9, 115));
        if (maxLevel >= 10) atomLevels.add(new AtomLevel(10, 110));
        if (maxLevel >= 11) atomLevels.add(new AtomLevel(11, 105));
        if (maxLevel >= 12) atomLevels.add(new AtomLevel(12, 100));
        if (maxLevel >= 13) atomLevels.add(new AtomLevel(13, 95));
    }

    @Override
    public double getMaxPumpFromAtomLevel(int level) {
        double value;
        // Higher levels get a lower cap: level 12 gives 800, any level up to 9 (including 0 or
        // negative) gives 1300, and above 13 the profile's pumpMaxRate is used, 1400 unless
        // changed.
        if (level <= 9) {
            value = 1300.0;
        } else if (level <= 10) {
            value = 1100.0;
        } else if (level <= 11) {
            value = 1000.0;
        } else if (level <= 13) {
            value = 800.0;
        } else {
            value = getPumpMaxRate();
        }
        return value;
    }

    @Override
    public int getMaxAtomLevel(double dosagePerMin) {
        int maxAtomLevel;
        // Below 800 allows level 13, up to 1000 allows 11, up to 1100 allows 10, up to 1300 allows
        // 9, and 1300 or more allows 8. For example, 1250 gives 9 and the 1500 computed by the
        // base class's example gives 8.
        if (dosagePerMin < 400) {
            maxAtomLevel = 13; // 13 - 95
        } else if (dosagePerMin < 600) {
            maxAtomLevel = 13; // 13 - 95
        } else if (dosagePerMin < 800) {
            maxAtomLevel = 13; // 13 - 95
        } else if (dosagePerMin < 1000) {
            maxAtomLevel = 11; // 11 - 105
        } else if (dosagePerMin < 1100) {
            maxAtomLevel = 10; // 10 - 110
        } else if (dosagePerMin < 1200) {
            maxAtomLevel = 9; // 9 - 115
        } else if (dosagePerMin < 1300) {
            maxAtomLevel = 9; // 9 - 115
        } else {
            maxAtomLevel = 8;
        }
        return maxAtomLevel;
    }

}
