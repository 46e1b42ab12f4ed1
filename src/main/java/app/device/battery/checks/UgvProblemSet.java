/*
 * Groups the ground-vehicle lift, mower and heat fault checks into one composite detector. Every
 * child reads the MowerState tagged "r_ugv_status_mower" and tests one bit of a fault mask for its
 * side and kind. isProblemActive runs check on every child and returns true when any child is
 * active. The composite itself reports level 0 and an empty key and message. Each child builds its
 * key from the device id, the priority, its kind and its bit, uses level 29, and maps its bit to a
 * localized text.
 */
package app.device.battery.checks;

import android.content.res.Resources;

import app.common.ResUtils;
import app.resources2.StringResources;
import app.talvevex.RugvDevice;
import app.status.MowerState;
import app.device.monitor.Aircraft;
import app.device.monitor.Tagged;
import app.device.monitor.detect.ProblemDetector;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Lift, mower and heat problem set for the unmanned ground vehicle
 */
public final class UgvProblemSet extends ProblemDetector {

  /**
   * Child detectors, filled once by the constructor and visited in insertion order.
   */
  public final ArrayList<ProblemDetector> problems = new ArrayList<>();

  public UgvProblemSet() {
    // The list receives five lift bits per side (1, 2, 16, 4, 8), ten mower bits per side and
    // three heat bits, 33 children in all. Insertion order only affects the order in which they
    // are checked.
    this.problems.add(new RightLiftProblem(1));
    this.problems.add(new RightLiftProblem(2));
    this.problems.add(new RightLiftProblem(16));
    this.problems.add(new RightLiftProblem(4));
    this.problems.add(new RightLiftProblem(8));
    this.problems.add(new LeftLiftProblem(1));
    this.problems.add(new LeftLiftProblem(2));
    this.problems.add(new LeftLiftProblem(16));
    this.problems.add(new LeftLiftProblem(4));
    this.problems.add(new LeftLiftProblem(8));
    this.problems.add(new RightMowerProblem(1));
    this.problems.add(new RightMowerProblem(16));
    this.problems.add(new RightMowerProblem(64));
    this.problems.add(new RightMowerProblem(32));
    this.problems.add(new RightMowerProblem(512));
    this.problems.add(new RightMowerProblem(256));
    this.problems.add(new RightMowerProblem(2));
    this.problems.add(new RightMowerProblem(128));
    this.problems.add(new RightMowerProblem(4));
    this.problems.add(new RightMowerProblem(8));
    this.problems.add(new LeftMowerProblem(1));
    this.problems.add(new LeftMowerProblem(16));
    this.problems.add(new LeftMowerProblem(64));
    this.problems.add(new LeftMowerProblem(32));
    this.problems.add(new LeftMowerProblem(512));
    this.problems.add(new LeftMowerProblem(256));
    this.problems.add(new LeftMowerProblem(2));
    this.problems.add(new LeftMowerProblem(128));
    this.problems.add(new LeftMowerProblem(4));
    this.problems.add(new LeftMowerProblem(8));
    this.problems.add(new HeatProblem(1));
    this.problems.add(new HeatProblem(2));
    this.problems.add(new HeatProblem(4));
  }

  @Override
  public boolean isProblemActive(Aircraft device) {
    Intrinsics.checkNotNullParameter(device, "device");
    boolean active = false;
    // Any device that is not a RugvDevice yields false without running any child.
    if (!(device instanceof RugvDevice)) {
      device = null;
    }
    Aircraft uav = (Aircraft)device;
    if (uav != null) {
      Iterator<ProblemDetector> iterator = this.problems.iterator();

      // Every child is checked even after an active one is found. active latches on the first true
      // value, so any active child makes the result true.
      while(iterator.hasNext()) {
        ProblemDetector detector = iterator.next();
        detector.check((RugvDevice)uav);
        if (!active) {
          active = detector.problemActive;
        }
      }
    }

    return active;
  }

  @Override
  public int getProblemLevel(Aircraft device) {
    // The composite always reports level 0; the children carry level 29.
    Intrinsics.checkNotNullParameter(device, "device");
    return 0;
  }

  @Override
  public String getProblemMessage() {
    return "";
  }

  @Override
  public String getProblemKey(Aircraft device) {
    Intrinsics.checkNotNullParameter(device, "device");
    return "";
  }

  /**
   * Tests one bit of the heat fault mask.
   */
  public static final class HeatProblem extends ProblemDetector {
    public final int bit;

    public HeatProblem(int bit) {
      this.bit = bit;
    }

    @Override
    public String getProblemMessage() {
          String resId;
          try {
              Resources resources = ResUtils.resources;
              if (resources == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("resources");
                  throw null;
              }
              // Bit 1 maps to the fan text, bit 2 to the left pump and bit 4 to the right pump.
              // Any other bit falls back to the fan text.
              switch (this.bit) {
                  case 1: {
                      resId = resources.getString(StringResources.r_ugv_fan_error);
                      break;
                  }
                  case 2: {
                      resId = resources.getString(StringResources.r_ugv_left_pump_error);
                      break;
                  }
                  case 4: {
                      resId = resources.getString(StringResources.r_ugv_right_pump_error);
                      break;
                  }
                  default: {
                      resId = resources.getString(StringResources.r_ugv_fan_error);
                  }
              }
              Intrinsics.checkNotNullExpressionValue(resId, "resources.getString(resId)");
          } catch (Exception e) {
              e.printStackTrace();
              resId = "[String Error]";
          }
          return resId;
        }

    @Override
    public String getProblemKey(Aircraft device) {
      Intrinsics.checkNotNullParameter(device, "device");
      // For example, id "A", priority 3 and bit 2 give "A_3_heat_2". Because the key includes id
      // and priority, the same fault on two devices gets distinct keys.
      return new StringBuilder().append(device.getId()).append('_').append(device.getPriority()).append("_heat_")
          .append(this.bit).toString();
    }

    @Override
    public int getProblemLevel(Aircraft device) {
      Intrinsics.checkNotNullParameter(device, "device");
      // Level 29 is shared by every child detector in this set.
      return 29;
    }

    @Override
    public boolean isProblemActive(Aircraft device) {
      Intrinsics.checkNotNullParameter(device, "device");
      // A missing tag or one that is not a MowerState makes the check inactive.
      Tagged tagged = device.findTag("r_ugv_status_mower");
      if (!(tagged instanceof MowerState)) {
        tagged = null;
      }

      MowerState status = (MowerState)tagged;
      if (status != null) {
        // A negative updateAt is treated as no data and gives false. Zero or above counts as a
        // valid reading.
        if (status.updateAt >= 0L) {
          // The bit must be fully set in the mask. For example, a heat fault of 6 gives 6 & 2 = 2,
          // so bit 2 is active, and 6 & 1 = 0, so bit 1 is not.
          return (status.getHeatFault() & this.bit) == this.bit;
        } else {
          return false;
        }
      } else {
        return false;
      }
    }
  }

  /**
   * Tests one bit of the right mower fault mask.
   */
  public static final class RightMowerProblem extends ProblemDetector {
    public final int bit;

    public RightMowerProblem(int bit) {
      this.bit = bit;
    }

    @Override
    public String getProblemMessage() {
      // The right-side text is followed directly by the fault text. Bit 1 maps to offline, 2 to
      // run timeout, 4 to over temperature, 8 to startup over time, 16 to current sample error, 32
      // to HALL error, 64 to run fail, 128 to start fail, 256 to over voltage and 512 to over
      // current. Any other bit gives the generic module error.
      return new StringBuilder(ResUtils.getString(StringResources.r_ugv_mower_right)).append(this.bit != 1 ? (this.bit != 2 ? (this.bit != 4 ? (this.bit != 8 ? (this.bit != 16 ? (this.bit != 32 ? (this.bit != 64 ? (this.bit != 128 ? (this.bit != 256 ? (this.bit != 512 ? ResUtils.getString(StringResources.r_ugv_mower_module_error) : ResUtils.getString(StringResources.r_ugv_mower_module_over_current)) : ResUtils.getString(StringResources.r_ugv_mower_module_over_voltage)) : ResUtils.getString(StringResources.r_ugv_start_fail)) : ResUtils.getString(StringResources.r_ugv_run_fail)) : ResUtils.getString(StringResources.r_ugv_HALL_error)) : ResUtils.getString(StringResources.r_ugv_mower_module_current_sample_error)) : ResUtils.getString(StringResources.r_ugv_mower_module_startup_over_time)) : ResUtils.getString(StringResources.r_ugv_mower_module_over_temp)) : ResUtils.getString(StringResources.r_ugv_mower_module_run_timeout)) : ResUtils.getString(StringResources.r_ugv_mower_module_offline)).toString();
    }

    @Override
    public String getProblemKey(Aircraft device) {
      Intrinsics.checkNotNullParameter(device, "device");
      // For example, id "A", priority 3 and bit 64 give "A_3_right_mower_64".
      return new StringBuilder().append(device.getId()).append('_').append(device.getPriority()).append("_right_mower_")
          .append(this.bit).toString();
    }

    @Override
    public int getProblemLevel(Aircraft device) {
      Intrinsics.checkNotNullParameter(device, "device");
      return 29;
    }

    @Override
    public boolean isProblemActive(Aircraft device) {
      Intrinsics.checkNotNullParameter(device, "device");
      Tagged tagged = device.findTag("r_ugv_status_mower");
      if (!(tagged instanceof MowerState)) {
        tagged = null;
      }

      MowerState status = (MowerState)tagged;
      if (status != null) {
        if (status.updateAt >= 0L) {
          // The check uses getMowFaultRight with the same full-bit test, e.g. a mask of 96
          // activates bits 32 and 64.
          return (status.getMowFaultRight() & this.bit) == this.bit;
        } else {
          return false;
        }
      } else {
        return false;
      }
    }
  }

  /**
   * Tests one bit of the right lift fault mask.
   */
  public static final class RightLiftProblem extends ProblemDetector {
    public final int bit;

    public RightLiftProblem(int bit) {
      this.bit = bit;
    }

    @Override
    public String getProblemMessage() {
      // The right-side text is the same one used for mower messages. Bit 1 maps to offline, 2 to
      // height error, 4 to overcurrent and 8 to over temperature. Bit 16 and any other bit give
      // the generic lift module error.
      return new StringBuilder(ResUtils.getString(StringResources.r_ugv_mower_right)).append(this.bit != 1 ? (this.bit != 2 ? (this.bit != 4 ? (this.bit != 8 ? (this.bit != 16 ? ResUtils.getString(StringResources.r_ugv_lift_module_error) : ResUtils.getString(StringResources.r_ugv_lift_module_error)) : ResUtils.getString(StringResources.r_ugv_lift_module_over_temp)) : ResUtils.getString(StringResources.r_ugv_lift_module_overcurrent)) : ResUtils.getString(StringResources.r_ugv_lift_height_error)) : ResUtils.getString(StringResources.r_ugv_lift_module_offline)).toString();
    }

    @Override
    public String getProblemKey(Aircraft device) {
      Intrinsics.checkNotNullParameter(device, "device");
      // For example, id "A", priority 3 and bit 16 give "A_3_right_lift_16".
      return new StringBuilder().append(device.getId()).append('_').append(device.getPriority()).append("_right_lift_")
          .append(this.bit).toString();
    }

    @Override
    public int getProblemLevel(Aircraft device) {
      Intrinsics.checkNotNullParameter(device, "device");
      return 29;
    }

    @Override
    public boolean isProblemActive(Aircraft device) {
      Intrinsics.checkNotNullParameter(device, "device");
      Tagged tagged = device.findTag("r_ugv_status_mower");
      if (!(tagged instanceof MowerState)) {
        tagged = null;
      }

      MowerState status = (MowerState)tagged;
      // Either arm of the bit == 1 choice applies the same test, so the check is active only when
      // the status exists, updateAt is at least 0 and every bit of this.bit is set in
      // getLiftFaultRight.
      return status != null ? (status.updateAt < 0L ? false : (this.bit == 1 ? (status.getLiftFaultRight() & this.bit) == this.bit : (status.getLiftFaultRight() & this.bit) == this.bit)) : false;
    }
  }

  /**
   * Mirrors RightMowerProblem for the left side, reading getMowFaultLeft.
   */
  public static final class LeftMowerProblem extends ProblemDetector {
    public final int bit;

    public LeftMowerProblem(int bit) {
      this.bit = bit;
    }

    @Override
    public String getProblemMessage() {
      // The bit-to-text mapping is identical to the right mower's; only the leading side text
      // differs.
      return new StringBuilder(ResUtils.getString(StringResources.r_ugv_mower_left)).append(this.bit != 1 ? (this.bit != 2 ? (this.bit != 4 ? (this.bit != 8 ? (this.bit != 16 ? (this.bit != 32 ? (this.bit != 64 ? (this.bit != 128 ? (this.bit != 256 ? (this.bit != 512 ? ResUtils.getString(StringResources.r_ugv_mower_module_error) : ResUtils.getString(StringResources.r_ugv_mower_module_over_current)) : ResUtils.getString(StringResources.r_ugv_mower_module_over_voltage)) : ResUtils.getString(StringResources.r_ugv_start_fail)) : ResUtils.getString(StringResources.r_ugv_run_fail)) : ResUtils.getString(StringResources.r_ugv_HALL_error)) : ResUtils.getString(StringResources.r_ugv_mower_module_current_sample_error)) : ResUtils.getString(StringResources.r_ugv_mower_module_startup_over_time)) : ResUtils.getString(StringResources.r_ugv_mower_module_over_temp)) : ResUtils.getString(StringResources.r_ugv_mower_module_run_timeout)) : ResUtils.getString(StringResources.r_ugv_mower_module_offline)).toString();
    }

    @Override
    public String getProblemKey(Aircraft device) {
      Intrinsics.checkNotNullParameter(device, "device");
      // For example, id "A", priority 3 and bit 1 give "A_3_left_mower_1".
      return new StringBuilder().append(device.getId()).append('_').append(device.getPriority()).append("_left_mower_")
          .append(this.bit).toString();
    }

    @Override
    public int getProblemLevel(Aircraft device) {
      Intrinsics.checkNotNullParameter(device, "device");
      return 29;
    }

    @Override
    public boolean isProblemActive(Aircraft device) {
      Intrinsics.checkNotNullParameter(device, "device");
      Tagged tagged = device.findTag("r_ugv_status_mower");
      if (!(tagged instanceof MowerState)) {
        tagged = null;
      }

      MowerState status = (MowerState)tagged;
      if (status != null) {
        if (status.updateAt >= 0L) {
          // The check is active only when every bit of this.bit is set in the left mower mask.
          return (status.getMowFaultLeft() & this.bit) == this.bit;
        } else {
          return false;
        }
      } else {
        return false;
      }
    }
  }

  /**
   * Mirrors RightLiftProblem for the left side, reading getLiftFaultLeft.
   */
  public static final class LeftLiftProblem extends ProblemDetector {
    public final int bit;

    public LeftLiftProblem(int bit) {
      this.bit = bit;
    }

    @Override
    public String getProblemMessage() {
      // This uses the same mapping as the right lift: 1 offline, 2 height error, 4 overcurrent, 8
      // over temperature, and anything else the generic lift error.
      return new StringBuilder(ResUtils.getString(StringResources.r_ugv_mower_left)).append(this.bit != 1 ? (this.bit != 2 ? (this.bit != 4 ? (this.bit != 8 ? (this.bit != 16 ? ResUtils.getString(StringResources.r_ugv_lift_module_error) : ResUtils.getString(StringResources.r_ugv_lift_module_error)) : ResUtils.getString(StringResources.r_ugv_lift_module_over_temp)) : ResUtils.getString(StringResources.r_ugv_lift_module_overcurrent)) : ResUtils.getString(StringResources.r_ugv_lift_height_error)) : ResUtils.getString(StringResources.r_ugv_lift_module_offline)).toString();
    }

    @Override
    public String getProblemKey(Aircraft device) {
      Intrinsics.checkNotNullParameter(device, "device");
      // For example, id "A", priority 3 and bit 8 give "A_3_left_lift_8".
      return new StringBuilder().append(device.getId()).append('_').append(device.getPriority()).append("_left_lift_")
          .append(this.bit).toString();
    }

    @Override
    public int getProblemLevel(Aircraft device) {
      Intrinsics.checkNotNullParameter(device, "device");
      return 29;
    }

    @Override
    public boolean isProblemActive(Aircraft device) {
      Intrinsics.checkNotNullParameter(device, "device");
      Tagged tagged = device.findTag("r_ugv_status_mower");
      if (!(tagged instanceof MowerState)) {
        tagged = null;
      }

      MowerState status = (MowerState)tagged;
      // Without a MowerState or with a negative updateAt the result is false. Otherwise the bit
      // must be fully set in getLiftFaultLeft.
      return status != null ? (status.updateAt < 0L ? false : (this.bit == 1 ? (status.getLiftFaultLeft() & this.bit) == this.bit : (status.getLiftFaultLeft() & this.bit) == this.bit)) : false;
    }
  }
}
