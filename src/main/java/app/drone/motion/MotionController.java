/*
 * Simulates drone motion by stepping the flight controller's altitude, heading and GNSS position
 * one tick at a time. climbTo and flyTo loop toward a target. At the top of each tick they call
 * waitIfPaused and check aborted, and at the end they notify listeners and sleep tickMillis. Step
 * sizes come from perTickDistance, so changing tickMillis scales both the sleep and the step. The
 * loops react to paused and aborted only at tick boundaries.
 */
package app.drone.motion;

import app.drone.sim.GnssHandler;
import app.geo2.GeoPoint2;
import app.geo.measure.GeoMath;
import app.util.NumberFormats;

import com.xa.xdk.emu.device.uav.xp.module.FCModule;
import com.xaircraft.support.geo.LatLng;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

public final class MotionController {

   /**
    * Climb rate per second; at the default 100 ms tick, perTickDistance turns it into 0.1 per
    * tick.
    */
   public final double maxSpeed = 1.0;
   /**
    * Fixed seed, so each new controller produces the same jitter sequence in climbTo.
    */
   public Random random = new Random(1232);
   /**
    * Called in list order after every tick of climbTo and flyTo.
    */
   public ArrayList<MotionController.TickListener> listeners = new ArrayList();
   /**
    * While true, waitIfPaused holds the current move in 50 ms sleeps.
    */
   public boolean paused;
   /**
    * Sleep between ticks, and the time base for perTickDistance and flyTo's step size.
    */
   public long tickMillis = 100L;
   /**
    * Starts true, so climbTo and flyTo break on their first tick until a caller clears it.
    */
   public boolean aborted = true;
   public final boolean logEnabled = true;

   public interface TickListener {

      void tick(long tickMillis);
   }

   /**
    * Remembers the flight mode at entry and returns at once when not paused. Once paused clears,
    * it restores that mode only if the mode is still 9 and the move is not aborted, so an aborted
    * move stays in mode 9.
    */
   public final void waitIfPaused(FCModule fc) throws InterruptedException {
      int resumeMode = fc.flightMode;
      while(this.paused) {
         Thread.sleep(50L);
         // while paused, any active flight mode is switched to 9
         if (fc.flightMode > 1) {
            fc.flightMode = 9;
         }
      }
      if (fc.flightMode == 9 && !this.aborted) {
         fc.flightMode = resumeMode;
      }

   }

   /**
    * Moves altitude toward the target by at most perTickDistance(maxSpeed) per tick, keeping GNSS
    * altitude in step and setting flight mode 6. Example at 100 ms ticks: from 0 to 1 it climbs
    * 0.1 per tick and stops near 0.9, the first value within 0.2. It does nothing if findModule(3)
    * returns null.
    */
   public final void climbTo(FCModule fc, double targetAltitude) throws InterruptedException {
      this.log("Climb to " + this.formatValue(targetAltitude, 2));
      GnssHandler gnss = (GnssHandler)fc.findModule(3);
      if (gnss != null) {
         double maxStep = this.perTickDistance(this.maxSpeed);
         // altitude is the current altitude here; the loop ends within 0.2 of the
         // target, and gnss.altitude is moved by the same step.
         while (Math.abs(fc.altitude - targetAltitude) >= 0.2D) {
            this.waitIfPaused(fc);
            if (this.aborted) {
               break;
            }

            // Clamping keeps the final step from overshooting the target.
            double step = Math.min(Math.abs(targetAltitude - fc.altitude), maxStep);
            if (fc.altitude <= targetAltitude) {
               fc.altitude = fc.altitude + step;
               gnss.altitude += step;
            } else {
               fc.altitude -= step;
               gnss.altitude -= step;
            }

            fc.flightMode = 6;
            double reading = fc.altitude;
            byte sign;
            if (this.random.nextBoolean()) {
               sign = 1;
            } else {
               sign = -1;
            }

            // random offset of 0 or +/-0.1 around the current altitude
            reading += sign * 0.1D * this.random.nextInt(2);
            // The jittered reading goes to roll; altitude keeps the exact
            // value.
            fc.roll = reading;
            this.log("    Climbing " + this.formatValue(fc.altitude, 2) + " -> " + this.formatValue(targetAltitude, 2));
            this.notifyListeners();
            Thread.sleep(this.tickMillis);
         }

         this.log("Climb finished");
      }

   }

   public final void log(String text) {
      if (this.logEnabled) {
         System.out.println("motion: " + text);
      }

   }

   /**
    * Decimals 0, 1, 2, 3 and 7 use the matching NumberFormats helper. Any other count falls back
    * to String.valueOf, so 4 gives the raw double text.
    */
   public final String formatValue(double value, int decimals) {
      String result = String.valueOf(value);
      switch (decimals) {
         case 0:
            result = NumberFormats.formatWhole(value);
            break;
         case 1:
            result = NumberFormats.formatOneDecimal(value);
            break;
         case 2:
            result = NumberFormats.formatTwoDecimals(value);
            break;
         case 3:
            result = NumberFormats.formatThreeDecimals(value);
            break;
         case 7:
            result = NumberFormats.formatSevenDecimals(value);
      }

      return result;
   }

   /**
    * Works in two phases. It first turns the heading toward the bearing to the target, then steps
    * the GNSS position along that bearing at speed per second. The bearing is computed once from
    * the start position and is not updated while flying. Aborting during the turn still logs Turn
    * finished, and the fly loop then breaks on its own check.
    */
   public final void flyTo(FCModule fc, double latitude, double longitude, double speed) throws InterruptedException {
      this.log("Fly to " + this.formatValue(latitude, 7) + ", " + this.formatValue(longitude, 7));
      GnssHandler gnss = (GnssHandler)fc.findModule(3);
      if (gnss != null) {
         LatLng current = new LatLng(gnss.latitude, gnss.longitude);
         LatLng target = new LatLng(latitude, longitude);
         double bearing = GeoMath.bearing(current, target);
         this.log("Turn to " + this.formatValue(bearing, 2));
         // A turn rate of 360 degrees per second, which is 36 per 100 ms tick.
         double maxTurn = this.perTickDistance(360.0);
         while (Math.abs(bearing - fc.heading) > 0.1) {
            this.waitIfPaused(fc);
            if (this.aborted) {
               break;
            }

            fc.flightMode = 7;
            double heading = fc.heading;
            // Signed shortest turn in [-180, 180): bearing 10 with heading 350 gives (-340 + 540)
            // % 360 - 180 = 20, a turn of +20 rather than -340.
            double diff = ((bearing - heading) % 360 + 540) % 360 - 180;
            // Within one tick's turn, the heading snaps exactly to the bearing, which lets the
            // loop's raw difference check end.
            if (Math.abs(diff) <= maxTurn) {
               fc.heading = bearing;
            } else {
               // Wraps into [0, 360): 350 + 36 gives 386 % 360 = 26.
               fc.heading = ((heading + Math.signum(diff) * maxTurn) % 360 + 360) % 360;
            }

            this.log("    Turning " + this.formatValue(fc.heading, 2) + " -> " + this.formatValue(bearing, 2));
            this.notifyListeners();
            Thread.sleep(this.tickMillis);
         }

         this.log("Turn finished");
         double tick = (double)this.tickMillis;
         Double.isNaN(tick);
         // Distance per tick: speed 5 at 100 ms gives 0.5.
         double maxStep = speed / (1000.0 / tick);
         // Measured from current, which the setLatitude and setLongitude calls below keep equal to
         // the GNSS position.
         double remaining = GeoMath.distance(current, target);

         while(remaining >= 0.2D) {
            this.waitIfPaused(fc);
            if (this.aborted) {
               break;
            }

            // the last step stops 0.05 short of the target
            double step = remaining < maxStep ? remaining - 0.05D : maxStep;

            // With maxStep 0.5 and remaining 0.3, the step is 0.25, leaving about 0.05, which is
            // below the 0.2 exit limit.
            GeoPoint2 next = GeoMath.destination(new LatLng(gnss.latitude, gnss.longitude), step, bearing);
            gnss.latitude = next.getLatitude();
            gnss.longitude = next.getLongitude();
            current.setLatitude(gnss.latitude);
            current.setLongitude(gnss.longitude);
            remaining = GeoMath.distance(current, target);
            this.log("    Flying remain " + this.formatValue(remaining, 2));
            this.notifyListeners();
            Thread.sleep(this.tickMillis);
         }

         this.log("Fly finished");
      }

   }

   /**
    * Runs each listener's tick on the calling thread and passes tickMillis. A listener must not
    * add or remove listeners inside tick, because the ArrayList iterator would then throw
    * ConcurrentModificationException.
    */
   public final void notifyListeners() {
      Iterator iterator = this.listeners.iterator();

      while(iterator.hasNext()) {
         ((MotionController.TickListener)iterator.next()).tick(this.tickMillis);
      }

   }

   /**
    * Stores the caller's list itself, so later changes to that list change who is notified.
    */
   public final void setListeners(ArrayList<MotionController.TickListener> listeners) {
      this.listeners = listeners;
   }

   /**
    * Converts a per-second rate into a per-tick amount as rate * tickMillis / 1000; 360 at 100 ms
    * gives 36.
    */
   public final double perTickDistance(double rate) {
      double tickPerSecond = (double)this.tickMillis;
      Double.isNaN(tickPerSecond);
      return rate / (1000.0 / tickPerSecond);
   }

}
