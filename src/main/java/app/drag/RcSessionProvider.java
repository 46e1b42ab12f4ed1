/*
 * Supplies the session manager's current task as the controller session through an ARouter
 * provider, asking the registry on every call.
 */
package app.drag;

import android.content.Context;

import app.registry.ModuleRegistry;
import app.rc.session.SessionProvider;
import app.session.core.Session;

import com.alibaba.android.arouter.facade.template.IProvider;

public final class RcSessionProvider implements SessionProvider, IProvider {
  @Override
  public Session getSession() {
    return ModuleRegistry.getSessionManager().getCurrentTask();
  }

  @Override
  public void init(Context context) {
  }
}
