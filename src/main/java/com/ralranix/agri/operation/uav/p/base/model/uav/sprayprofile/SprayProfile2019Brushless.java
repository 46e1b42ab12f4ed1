/*
 * Defines the Spray2019Brushless profile with a maximum pump rate of 1400, a start rate of 100,
 * calibration RPM 7500 and a fixed list of atom levels from 2 to 24 with gaps. The level and pump
 * limits ignore their inputs. updateAtomList leaves the list as the constructor built it.
 */
package com.ralranix.agri.operation.uav.p.base.model.uav.sprayprofile;

import app.spray.profile.SprayProfile;

import java.util.List;

public class SprayProfile2019Brushless extends SprayProfile {
   public SprayProfile2019Brushless() {
      this.setName("Spray2019Brushless");
      this.setPumpMaxRate(1400.0D);
      this.setPumpStartRate(100.0D);
      this.setCoefficient(1.0D);
      this.setCalibrationRPM(7500);
      List<SprayProfile.AtomLevel> atomLevels = this.getAtomLevels();
      // Levels start at 2 and skip 13, 17, 19, 20, 22 and 23; levels 11 and 12 share the value
      // 100.
      atomLevels.add(new SprayProfile.AtomLevel(2, 285));
      atomLevels.add(new SprayProfile.AtomLevel(3, 200));
      atomLevels.add(new SprayProfile.AtomLevel(4, 165));
      atomLevels.add(new SprayProfile.AtomLevel(5, 150));
      atomLevels.add(new SprayProfile.AtomLevel(6, 135));
      atomLevels.add(new SprayProfile.AtomLevel(7, 125));
      atomLevels.add(new SprayProfile.AtomLevel(8, 120));
      atomLevels.add(new SprayProfile.AtomLevel(9, 110));
      atomLevels.add(new SprayProfile.AtomLevel(10, 105));
      atomLevels.add(new SprayProfile.AtomLevel(11, 100));
      atomLevels.add(new SprayProfile.AtomLevel(12, 100));
      atomLevels.add(new SprayProfile.AtomLevel(14, 95));
      atomLevels.add(new SprayProfile.AtomLevel(15, 90));
      atomLevels.add(new SprayProfile.AtomLevel(16, 85));
      atomLevels.add(new SprayProfile.AtomLevel(18, 70));
      atomLevels.add(new SprayProfile.AtomLevel(21, 60));
      atomLevels.add(new SprayProfile.AtomLevel(24, 50));
   }

   @Override
   public int getMaxAtomLevel(double pumpRate) {
      return 24;
   }

   @Override
   public double getMaxPumpFromAtomLevel(int atomLevel) {
      // Returns the current maximum pump rate for every level; this is 1400 unless setPumpMaxRate
      // changes it.
      return this.getPumpMaxRate();
   }

   @Override
   public void updateAtomList(int maxLevel) {
   }
}
