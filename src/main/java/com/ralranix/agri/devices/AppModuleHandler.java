package com.ralranix.agri.devices;

import android.content.Context;
import android.content.res.Resources;

import app.common.ResUtils;
import app.core.common.devices.Strings;
import app.core.common.kit.CoreKit;
import app.core.common.module.handler.ModuleHandler;
import app.core.support.context.ContextHolder;

public final class AppModuleHandler
  implements ModuleHandler {
  @Override
  public void onCreate(Context context)
  {
    // The first context stored wins, and later calls keep it.
    if (ContextHolder.instance == null) {
      ContextHolder.instance = new ContextHolder(context);
    }

    CoreKit kit = CoreKit.INSTANCE;
    // Database setup waits for CoreKit's init listeners instead of running here.
    CoreKit.core.addInitListener(new DatabaseInitializer());
  }

  @Override
  public String getPackageName() {
    Package pkg = AppModuleHandler.class.getPackage();
    // Falls back to the literal name when no Package is available. Keep that literal equal to this
    // package.
    if (pkg != null) {
      String packageName = pkg.getName();

      if (packageName != null) {
        return packageName;
      }
    }

    return "com.ralranix.agri.devices";
  }

  @Override
  public String getTitle()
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
  public String getVersion() {
    return "1.0.0";
  }
}
