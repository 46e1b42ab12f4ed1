/*
 * Holds configuration key strings, each equal to its own name; the private constructor makes
 * INSTANCE the only object.
 */
package com.ralranix.agri.devices.config;

public final class AppConfigKey {
  public static final AppConfigKey INSTANCE = new AppConfigKey();
  public static final String LINK_EVERYWHERE = "LINK_EVERYWHERE";
  public static final String SUPPORT_UAV = "SUPPORT_UAV";
  public static final String USE_EMULATOR = "USE_EMULATOR";

  private AppConfigKey() {}
}
