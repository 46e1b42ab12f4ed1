/*
 * Reads five debug flags from ConfigStore.instance each time it is constructed, each with false as
 * its default. DebugFlags builds one into its static defaults field when that class loads.
 */
package app.config2;

import app.config3.ConfigStore;

import com.ralranix.agri.operation.config.annotations.ConfigFile;

@ConfigFile("operation.debug.config")
public final class DebugFlagsDefaults {

   /**
    * With ConfigStore.instance null this throws NullPointerException, which during DebugFlags
    * class loading surfaces as ExceptionInInitializerError.
    */
   public DebugFlagsDefaults() {
      boolean ignoreSpray = ConfigStore.instance.getBoolean("IGNORE_SPRAY", false);
      boolean everyWhere = ConfigStore.instance.getBoolean("LINK_EVERYWHERE", false);
      boolean debugSpray = ConfigStore.instance.getBoolean("DEBUG_SPRAY", false);
      boolean debugIo = ConfigStore.instance.getBoolean("DEBUG_IO", false);
      boolean debugFirmware = ConfigStore.instance.getBoolean("DEBUG_FIRMWARE", false);
   }
}
