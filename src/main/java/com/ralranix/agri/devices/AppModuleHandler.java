/*
 * Acts as the devices module's entry point. init stores the application context once and leaves
 * database setup to login. The describe methods supply the package name, a localized description
 * and a fixed title text.
 */
package com.ralranix.agri.devices;

import android.content.Context;
import android.content.res.Resources;

import app.common.ResUtils;
import app.core.common.devices.Strings;
import app.contract.InitializableDescribable;
import app.login.LoginManager;
import app.net.client.AppContextHolder;

public final class AppModuleHandler
  implements InitializableDescribable {
  @Override
  public void init(Context context)
  {
    // Only the first call creates the holder; later calls keep the context already stored.
    if (AppContextHolder.instance == null) {
      AppContextHolder.instance = new AppContextHolder(context);
    }

    LoginManager kit = LoginManager.INSTANCE;
    // Database setup waits for the login listeners instead of running here.
    kit.addLoginListener(new DatabaseInitializer());
  }

  @Override
  public String getSubtitle() {
    Package pkg = AppModuleHandler.class.getPackage();
    if (pkg != null) {
      String packageName = pkg.getName();

      if (packageName != null) {
        return packageName;
      }
    }

    return "com.ralranix.agri.devices";
  }

  @Override
  public String getDescription()
  {
    int resId = Strings.devices_work;
    String string;
    try {
      Resources resources = ResUtils.resources;
      string = resources.getString(resId);
    } catch (Exception e) {
      e.printStackTrace();
      string = "[String Error]";
    }
    return string;
  }

  @Override
  public String getTitle() {
    return "1.0.0";
  }
}
