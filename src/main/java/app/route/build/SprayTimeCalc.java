/*
 * Estimates a run's duration by stepping a simulation in 1/50 increments and returning the summed
 * step time. The scaled speed picks the model: at or below 77 a straight run that accelerates,
 * cruises and slows near the target distance, and above it a spiral whose radius grows with the
 * swept angle.
 */
package app.route.build;

public final class SprayTimeCalc {
  public static double calcSprayTime(int speed, int acreSpeedFrom, int flowRate) {
    double val7;
    double val8;
    double speedInDecimeters = (double) speed * 10;
    if (flowRate == 0) {
      // A zero flow rate skips the simulation, so acreSpeedFrom 3 returns 3000.
      return (acreSpeedFrom * 1000);
    }

    double radius = 75;
    // Speed 7 gives 70, which is clamped to 75 and takes the straight branch; speed 8 gives 80 and
    // takes the spiral.
    if (speedInDecimeters <= 77) {
      val7 = (float) 100 / flowRate;
      speedInDecimeters = 75;
    } else {
      val7 = speedInDecimeters / flowRate;
    }

    float speedInKms = acreSpeedFrom * 10.0f;
    val8 = 0;
    if (speedInDecimeters <= 75) {
      // straight run: accelerate step by step until the distance is covered
      double v9 = 0;
      double v12 = 0;
      double v16;
      do {
        val8 = val8 + 1 / 50f;
        double v14 = (double) speedInKms * 0.4f * 0.0002f;
        v16 = 628.3185307179587 / val7;
        double v18 = (v16 - v9) * 0.00031999999191612005;
        // Near the end, the step is capped by the square root of a fraction of the remaining
        // distance, with a floor, and it never rises more than 1.5e-5 over the previous step.
        if (v12 * v12 > v18) {
          v14 = Math.sqrt(v18);
          if (v14 < 0.00014899999951012433) {
            v14 = 0.00014899999951012433;
          }
        }
        if (v14 > v12) {
          v14 = v12 + 1.4999999621068127e-05;
        }

        v9 = v9 + v14;
        v12 = v14;
      } while (!(v9 >= v16));
      return val8;
    } else {
      // spiral: the radius grows with the swept angle
      double turns = speedInDecimeters / val7;
      if (val7 > 75) {
        val7 = 75;
      }
      // In this branch turns equals flowRate: speed 10 and flowRate 2 give val7 = 50 and turns =
      // 2, so the inner radius is 0, val7 becomes 12.5 and innerRadius becomes 75.
      double innerRadius = speedInDecimeters - turns * val7;
      if (innerRadius < 75) {
        val7 = (speedInDecimeters - 75) / turns;
        innerRadius = 75;
      }
      double angle = 0;
      double lineSpeed = 0;
      while (true) {
        val8 = val8 + 1 / 50f;
        // Stops after the full turns plus an extra 0.3π of angle.
        if (angle >= turns * 2.0 * Math.PI + 0.9424778335276408) {
          return val8;
        }
        if (lineSpeed < speedInKms) {
          lineSpeed += 1.25;
        }
        double maxSpeed = 0.699999988079071 * radius;
        if (lineSpeed > maxSpeed) {
          lineSpeed = maxSpeed;
        }
        angle = lineSpeed / radius * 0.019999999552965164 + angle;
        // A single turn keeps the radius fixed at the scaled speed instead of growing it.
        if (turns == 1.0) {
          radius = speedInDecimeters;
          continue;
        }
        radius = angle * val7 / (2 * Math.PI) + innerRadius;
      }
    }
  }
}
