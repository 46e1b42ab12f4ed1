/*
 * Bundles power-module fault checks for RugvDevice into one composite detector. The constructor
 * fills a list of child detectors. For each of modules 1 and 2 it adds seven status-bit checks and
 * one readiness check. isProblemActive calls check on every child and returns true when any
 * child's problemActive is true. The composite itself reports level 0, an empty key and an empty
 * message, so the reportable detail lives in the children's keys, levels and messages. Status
 * checks read the motor readings list. Readiness checks read the device status point of type 19
 * for their module.
 */
package app.device.battery.checks;

import android.content.res.Resources;

import app.common.ResUtils;
import app.resources2.StringResources;
import app.talvevex.RugvDevice;
import app.status.MotorState;
import app.device.monitor.Aircraft;
import app.device.monitor.detect.ProblemDetector;
import app.device.module.ModuleInfo;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Problem detection for the power modules
 */
public final class UavPowerProblemSet extends ProblemDetector {

  /**
   * Child detectors, filled once by the constructor and visited in insertion order by
   * isProblemActive.
   */
  public final ArrayList<ProblemDetector> problems = new ArrayList<>();

  public UavPowerProblemSet() {
    // id is incremented before it is used, so the body runs twice with module indices 1 and 2. The
    // test passes at 0 and at 1, so the modules are 1-based.
    int id = 0;
    while (id <= 1) {
      id++;
      // Each status check tests a single bit of the module's status word. Bits 16 and 32 reuse the
      // texts of bits 1 and 2, so only their keys tell them apart.
      problems.add(new PowerModuleStatusProblem(id, 1, ResUtils.getString(StringResources.r_ugv_device_running_failed)));
      problems.add(new PowerModuleStatusProblem(id, 2, ResUtils.getString(StringResources.r_ugv_device_start_failed)));
      problems.add(new PowerModuleStatusProblem(id, 4, ResUtils.getString(StringResources.r_ugv_device_current_sample_exception)));
      problems.add(new PowerModuleStatusProblem(id, 8, ResUtils.getString(StringResources.r_ugv_device_sensor_error)));
      problems.add(new PowerModuleStatusProblem(id, 16, ResUtils.getString(StringResources.r_ugv_device_running_failed)));
      problems.add(new PowerModuleStatusProblem(id, 32, ResUtils.getString(StringResources.r_ugv_device_start_failed)));
      problems.add(new PowerModuleStatusProblem(id, 64, ResUtils.getString(StringResources.r_ugv_device_temperature_high)));
      // One readiness check per module. Its key carries no status suffix.
      problems.add(new PowerModuleProblem(id));
    }
  }

  @Override
  public boolean isProblemActive(Aircraft device) {
    Intrinsics.checkNotNullParameter(device, "device");
    boolean active = false;
    // Any device that is not a RugvDevice is treated as absent, so the method returns false
    // without running any child.
    if (!(device instanceof RugvDevice)) {
      device = null;
    }
    Aircraft uav = (Aircraft)device;
    if (uav != null) {
      Iterator<ProblemDetector> iterator = this.problems.iterator();

      // Every child is checked even after one is found active. active latches on the first true
      // value, so one active child makes the result true. For example, children reporting false,
      // true, false give true.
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
    // A level of 0 applies to the composite only; each child returns its own level.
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
   * Reports one fault bit of one power module's status word from the motor readings.
   */
  public static final class PowerModuleStatusProblem extends ProblemDetector {
    public final int moduleIndex;
    public final int statusBit;
    public final String text;

    public PowerModuleStatusProblem(int moduleIndex, int statusBit, String message) {
      super();
      Intrinsics.checkNotNullParameter(message, "message");
      this.moduleIndex = moduleIndex;
      this.statusBit = statusBit;
      this.text = message;
    }

    @Override
    public String getProblemMessage() {
      // The message has no separator, e.g. module 2 gives "M2" followed directly by the stored
      // text.
      return new StringBuilder().append('M').append(this.moduleIndex).append(this.text).toString();
    }

    @Override
    public String getProblemKey(Aircraft device) {
      Intrinsics.checkNotNullParameter(device, "device");
      // For example, module 1 with bit 4 gives "UAV_PROBLEM_POWER_M1_STATUS_4".
      return "UAV_PROBLEM_POWER_M" + this.moduleIndex + "_STATUS_" + this.statusBit;
    }

    @Override
    public int getProblemLevel(Aircraft device) {
      Intrinsics.checkNotNullParameter(device, "device");
      // The same fixed level is used by PowerModuleProblem.
      return 1048581;
    }

    @Override
    public boolean isProblemActive(Aircraft device) {
      Intrinsics.checkNotNullParameter(device, "device");
      boolean active = false;
      if (!(device instanceof RugvDevice)) {
        device = null;
      }

      RugvDevice uav = (RugvDevice)device;
      if (uav != null) {
        MotorState motorStatus = uav.getMotorInfoStatus();
        // Reports inactive unless the module list holds at least moduleIndex entries.
        if (this.moduleIndex > motorStatus.readings.size()) {
          return false;
        }

        // The 1-based module index is converted to a list position. The bit counts only if it is
        // fully set. For example, module 2 with bit 4 and status 68 gives 68 & 4 = 4, so the check
        // is active. An index of 0 or less leaves active false.
        if (this.moduleIndex - 1 >= 0) {
          active = (motorStatus.readings.get(this.moduleIndex - 1).status & this.statusBit) == this.statusBit;
        }
      }

      return active;
    }
  }

  /**
   * Reports a module whose type-19 status point exists but is not ready while the device is flying
   * on low battery.
   */
  public static final class PowerModuleProblem extends ProblemDetector {
    public final int moduleIndex;

    public PowerModuleProblem(int moduleIndex) {
      this.moduleIndex = moduleIndex;
    }

    @Override
    public String getProblemMessage() {
      // Each lookup throws when ResUtils.resources is unset. That exception and any getString
      // failure are caught, and the text falls back to "[String Error]", so the message is always
      // built.
      String resId;
        try {
            Resources resources = ResUtils.resources;
            if (resources == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resources");
                throw null;
            }
            resId = resources.getString(StringResources.r_ugv_module_name_0x13);
            Intrinsics.checkNotNullExpressionValue(resId, "resources.getString(resId)");
        } catch (Exception e) {
            e.printStackTrace();
            resId = "[String Error]";
        }
        String resId2;
        try {
            Resources resources = ResUtils.resources;
            if (resources == null) {
                Intrinsics.throwUninitializedPropertyAccessException("resources");
                throw null;
            }
            resId2 = resources.getString(StringResources.r_ugv_main_module_offline);
            Intrinsics.checkNotNullExpressionValue(resId2, "resources.getString(resId)");
        } catch (Exception e) {
            e.printStackTrace();
            resId2 = "[String Error]";
        }
      // The result is "M ", the index and a space, followed by the module name and the offline
      // text with nothing between them. Module 1 gives "M 1 " plus the two texts.
      return (new StringBuilder("M ").append(this.moduleIndex).append(' ')).append(resId).append(resId2).toString();
    }

    @Override
    public String getProblemKey(Aircraft device) {
      Intrinsics.checkNotNullParameter(device, "device");
      // For example, module 2 gives "UAV_PROBLEM_POWER_M2".
      return "UAV_PROBLEM_POWER_M" + this.moduleIndex;
    }

    @Override
    public int getProblemLevel(Aircraft device) {
      Intrinsics.checkNotNullParameter(device, "device");
      return 1048581;
    }

    @Override
    public boolean isProblemActive(Aircraft device) {
      Intrinsics.checkNotNullParameter(device, "device");
      if (!(device instanceof RugvDevice)) {
        device = null;
      }

      RugvDevice rugv = (RugvDevice)device;
      if (rugv != null) {
        // All conditions must hold: the device is flying, the battery is low, a type-19 point
        // exists, and the point for this module exists and is not ready. Any failed step returns
        // false.
        if (!rugv.isFlying()) {
          return false;
        } else if (!rugv.isLowBattery()) {
          return false;
        } else if (rugv.deviceStatus.hasPointOfType(19)) {
          // module type 0x13
          ModuleInfo batteryModule = rugv.deviceStatus.findPoint(19, this.moduleIndex);
          // No point for this module index counts as inactive rather than offline.
          if (batteryModule != null) {
            return !batteryModule.isReady();
          }

          return false;
        } else {
          return false;
        }
      } else {
        return false;
      }
    }
  }
}
