/*
 * Fixed spray profile named "SprayXP2020" with pump rate limits, a calibration RPM and a table of
 * 13 atomization levels, each pairing a level number with a value that falls from 555 down to 95.
 * getMaxPumpFromAtomLevel and getMaxAtomLevel map pump rate and level onto each other in matching
 * bands, and updateAtomList cuts the level table down to the levels allowed for a given maximum
 * level.
 */
package com.ralranix.agri.operation.uav.p.base.model.uav.sprayprofile;

import app.spray.profile.SprayProfile;

import java.util.List;

public class SprayProfileXP2020 extends SprayProfile {
    public SprayProfileXP2020() {
        setName("SprayXP2020");
        setPumpMaxRate(1800.0d);
        setPumpStartRate(100.0d);
        setCoefficient(1.0d);
        setCalibrationRPM(10000);
        List<SprayProfile.AtomLevel> atomLevels = getAtomLevels();
        atomLevels.add(new SprayProfile.AtomLevel(1, 555));
        atomLevels.add(new SprayProfile.AtomLevel(2, 285));
        atomLevels.add(new SprayProfile.AtomLevel(3, 200));
        atomLevels.add(new SprayProfile.AtomLevel(4, 165));
        atomLevels.add(new SprayProfile.AtomLevel(5, 150));
        atomLevels.add(new SprayProfile.AtomLevel(6, 135));
        atomLevels.add(new SprayProfile.AtomLevel(7, 125));
        atomLevels.add(new SprayProfile.AtomLevel(8, 120));
        atomLevels.add(new SprayProfile.AtomLevel(9, 115));
        atomLevels.add(new SprayProfile.AtomLevel(10, 110));
        atomLevels.add(new SprayProfile.AtomLevel(11, 105));
        atomLevels.add(new SprayProfile.AtomLevel(12, 100));
        atomLevels.add(new SprayProfile.AtomLevel(13, 95));
    }

    @Override
    public double getMaxPumpFromAtomLevel(int atomLevel) {
        // Bands: levels up to 9 allow 1300, level 10 allows 1100, level 11 allows 1000, and 12 or
        // above allow 800, so level 5 gives 1300.
        return atomLevel <= 9 ? 1300.0d : atomLevel <= 10 ? 1100.0d : atomLevel <= 11 ? 1000.0d : 800.0d;
    }

    @Override
    public void updateAtomList(int atomLevel) {
        List<SprayProfile.AtomLevel> atomLevels = getAtomLevels();
        // Clearing first means repeated calls rebuild the list rather than append to it, which
        // would duplicate levels.
        atomLevels.clear();
        atomLevels.add(new SprayProfile.AtomLevel(1, 555));
        atomLevels.add(new SprayProfile.AtomLevel(2, 285));
        atomLevels.add(new SprayProfile.AtomLevel(3, 200));
        atomLevels.add(new SprayProfile.AtomLevel(4, 165));
        atomLevels.add(new SprayProfile.AtomLevel(5, 150));
        atomLevels.add(new SprayProfile.AtomLevel(6, 135));
        atomLevels.add(new SprayProfile.AtomLevel(7, 125));
        atomLevels.add(new SprayProfile.AtomLevel(8, 120));
        // Levels 1 to 8 are always present; for example atomLevel 10 adds 9 and 10 for 10 entries,
        // any value below 9 leaves 8 entries, and any value above 13 gives all 13.
        if (9 <= atomLevel) {
            atomLevels.add(new SprayProfile.AtomLevel(9, 115));
        }
        if (10 <= atomLevel) {
            atomLevels.add(new SprayProfile.AtomLevel(10, 110));
        }
        if (11 <= atomLevel) {
            atomLevels.add(new SprayProfile.AtomLevel(11, 105));
        }
        if (12 <= atomLevel) {
            atomLevels.add(new SprayProfile.AtomLevel(12, 100));
        }
        if (13 <= atomLevel) {
            atomLevels.add(new SprayProfile.AtomLevel(13, 95));
        }
    }

    @Override
    public int getMaxAtomLevel(double maxPumpRate) {
        // Reverses the pump bands: 1050 is above 1000 but not above 1100, so the result is 10;
        // anything above 1300 gives 8, and 800 or less gives 13.
        return maxPumpRate <= 800 ? 13 : maxPumpRate <= 1000 ? 11 : maxPumpRate <= 1100 ? 10 : maxPumpRate <= 1300 ? 9 : 8;
    }
}
