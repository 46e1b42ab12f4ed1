/*
 * Defines the Spray2021P2A2 profile with pump rates from 500 to 3500, calibration RPM 10000 and
 * atom levels 2 through 16 without 14. The maximum level is fixed at 16, the highest listed. The
 * pump ceiling for any level is the profile's maximum pump rate.
 */
package com.ralranix.agri.operation.uav.p.base.model.uav.sprayprofile;

import app.spray.profile.SprayProfile;

import java.util.List;

public class SprayProfile2021P2A2 extends SprayProfile
{
  public SprayProfile2021P2A2()
  {
    setName("Spray2021P2A2");
    setPumpMaxRate(3500.0D);
    setPumpStartRate(500.0D);
    setCoefficient(1.0D);
    setCalibrationRPM(10000);
    List<AtomLevel> atomLevels = getAtomLevels();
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
    atomLevels.add(new AtomLevel(15, 90));
    atomLevels.add(new AtomLevel(16, 85));
  }

  @Override
  public double getMaxPumpFromAtomLevel(int atomLevel)
  {
    return getPumpMaxRate();
  }

  @Override
  public int getMaxAtomLevel(double pumpRate)
  {
    // Returned for every pump rate, including zero or negative rates.
    return 16;
  }

  @Override
  public void updateAtomList(int maxLevel)
  {
    // maxLevel is ignored: the list is cleared and refilled with the same fourteen levels as the
    // constructor, so repeated calls never duplicate entries or shorten the list.
    List<AtomLevel> atomLevels = getAtomLevels();
    atomLevels.clear();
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
    atomLevels.add(new AtomLevel(15, 90));
    atomLevels.add(new AtomLevel(16, 85));
  }
}
