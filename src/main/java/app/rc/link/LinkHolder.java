/*
 * Exposes the current session through a static accessor, reading it from the manager looked up
 * once when the class is initialized.
 */
package app.rc.link;

import app.device.upgrade.UpgradeManager;
import app.registry.ModuleRegistry;
import app.session.core.Session;

public final class LinkHolder {
   public static final LinkHolder INSTANCE = null;
   public static final UpgradeManager provider;

   static {
      provider = ModuleRegistry.getSessionManager();
   }

   public static final Session getLink() {
      return provider.getCurrentTask();
   }
}
