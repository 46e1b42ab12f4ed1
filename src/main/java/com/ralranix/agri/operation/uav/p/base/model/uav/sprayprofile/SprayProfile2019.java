/*
 * Configures a spray profile named Spray2019 with a maximum pump rate of 1400 and a start rate of
 * 100. It has thirteen atom levels whose paired value falls from 555 to 95. getMaxAtomLevel picks
 * the highest level allowed at a pump rate, and getMaxPumpFromAtomLevel gives the pump limit for a
 * level. updateAtomList rebuilds the level list up to a given level.
 */
package com.ralranix.agri.operation.uav.p.base.model.uav.sprayprofile;

import app.spray.profile.SprayProfile;

import java.util.List;

public class SprayProfile2019 extends SprayProfile {
   public SprayProfile2019() {
      this.setName("Spray2019");
      this.setPumpMaxRate(1400.0D);
      this.setPumpStartRate(100.0D);
      this.setCoefficient(1.0D);
      this.setCalibrationRPM(10000);
      List<SprayProfile.AtomLevel> atomLevels = this.getAtomLevels();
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
   public int getMaxAtomLevel(double pumpRate) {
      // Higher pump rates allow fewer levels: 800 or less gives 13, up to 1000 gives 11, up to
      // 1100 gives 10, up to 1300 gives 9, and anything above gives 8; for example, 1050 gives 10.
      return pumpRate <= 800 ? 13 : pumpRate <= 1000 ? 11 : pumpRate <= 1100 ? 10 : pumpRate <= 1300 ? 9 : 8;
   }

   @Override
   public double getMaxPumpFromAtomLevel(int atomLevel) {
      double maxPump;
      // Levels 9 and below allow 1300, 10 allows 1100, 11 allows 1000, and 12 or above allow 800,
      // so levels 9, 10, 11 and 13 map back to the rate thresholds that select them.
      if (atomLevel > 9) {
         if (atomLevel > 10) {
            if (atomLevel > 11) {
               maxPump = 800.0D;
            } else {
               maxPump = 1000.0D;
            }
         } else {
            maxPump = 1100.0D;
         }
      } else {
         maxPump = 1300.0D;
      }

      return maxPump;
   }

   @Override
   public void updateAtomList(int maxLevel) {
      List<SprayProfile.AtomLevel> atomLevels = this.getAtomLevels();
      // Clearing first keeps repeated calls from duplicating entries. Levels 1 to 8 are always
      // kept, so maxLevel 5 still leaves eight entries and maxLevel 10 leaves ten.
      atomLevels.clear();
      atomLevels.add(new SprayProfile.AtomLevel(1, 555));
      atomLevels.add(new SprayProfile.AtomLevel(2, 285));
      atomLevels.add(new SprayProfile.AtomLevel(3, 200));
      atomLevels.add(new SprayProfile.AtomLevel(4, 165));
      atomLevels.add(new SprayProfile.AtomLevel(5, 150));
      atomLevels.add(new SprayProfile.AtomLevel(6, 135));
      atomLevels.add(new SprayProfile.AtomLevel(7, 125));
      atomLevels.add(new SprayProfile.AtomLevel(8, 120));
      if (maxLevel >= 9) {
         atomLevels.add(new SprayProfile.AtomLevel(9, 115));
      }

      if (maxLevel >= 10) {
         atomLevels.add(new SprayProfile.AtomLevel(10, 110));
      }

      if (maxLevel >= 11) {
         atomLevels.add(new SprayProfile.AtomLevel(11, 105));
      }

      if (maxLevel >= 12) {
         atomLevels.add(new SprayProfile.AtomLevel(12, 100));
      }

      if (maxLevel >= 13) {
         atomLevels.add(new SprayProfile.AtomLevel(13, 95));
      }

   }
}
