/*
 * Decides whether a device's module of type 5 runs firmware at or above a fixed minimum. That
 * minimum is parsed once from "3.0.0" into a Version code when the class loads, and isSupported
 * compares against it.
 */
package app.ugv.chart;

import app.device.module.ModuleInfo;
import app.talvevex.RugvDevice;
import app.version.Version;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class VersionCheck {

  public static final VersionCheck instance;
  public static final long minVersion;

  static {
    VersionCheck check = new VersionCheck();
    instance = check;
    String versionString = "3.0.0";
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(versionString, "versionString");
    // The pattern accepts two or three dot-separated numbers. For a string such as "3.0", group 4
    // is null, Integer.parseInt(null) throws NumberFormatException, and patch stays 0. A string
    // that does not match at all gives version 0.0.0.
    Matcher matcher = Pattern.compile("^(\\d+)\\.(\\d+)(\\.(\\d+))?$").matcher(versionString);
    Version version;
    if (matcher.find()) {
      // A part that cannot be parsed counts as 0.
      int major = 0;
      try {
        major = Integer.parseInt(matcher.group(1));
      } catch (NumberFormatException e) {
      }
      int minor = 0;
      try {
        minor = Integer.parseInt(matcher.group(2));
      } catch (NumberFormatException e) {
      }
      int patch = 0;
      try {
        patch = Integer.parseInt(matcher.group(4));
      } catch (NumberFormatException e) {
      }
      version = new Version(major, minor, patch);
    } else {
      version = new Version(0, 0, 0);
    }
    minVersion = version.toCode();
  }

  /**
   * Returns false for a null device or when findPointByType finds no module of type 5. Otherwise
   * it compares the module's firmwareVersion with minVersion as plain numbers.
   */
  public final boolean isSupported(RugvDevice device) {
    if (device == null) {
      return false;
    }
    ModuleInfo moduleInfo = device.deviceStatus.findPointByType(5);
    return moduleInfo != null && moduleInfo.firmwareVersion >= minVersion;
  }
}
