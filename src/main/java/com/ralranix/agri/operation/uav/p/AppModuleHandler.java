/*
 * Module entry point that, on init, wires the UAV module into shared application-wide static
 * holders. It registers the P_UAV operation, publishes resources, a context reference and the map
 * overlay factory, creates the config manager once, and binds the Application to the toast and
 * context holders. It then adds a login listener that opens per-user storage, and loads the user
 * and labs configs from storage. The remaining three methods return fixed or derived descriptive
 * strings.
 */
package com.ralranix.agri.operation.uav.p;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import app.login.LoginManager;
import app.contract.InitializableDescribable;
import app.config.ConfigHolder;
import app.config.LabsConfig;
import app.config.UserConfig;
import app.config.storage.ConfigStorage;
import map.factory.MapFactoryHolder;
import app.map.overlay2.OverlayFactory;
import app.geo.coordinates.ResourceUtils;
import app.geo.coordinates.manager.ConfigManager;
import app.geo.coordinates.prefs.PrefsHelper;
import app.geo.coordinates.toast.ToastUtil;
import app.registry.ModuleRegistry;
import app.support.android.context.AppContextHolder;

import com.ralranix.agri.operation.core.device.enum_.SuperXDeviceEnum;
import com.ralranix.agri.operation.uav.p.controller.PUAVOperation;

import java.lang.ref.WeakReference;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class AppModuleHandler
implements InitializableDescribable {
    @Override
    public void init(Context context) {
        Intrinsics.checkNotNullParameter((Object)context, "context");
        // Prints a startup line to standard output, not to the Android log.
        System.out.println((Object)"KTW \u65e0\u4eba\u673a\u6a21\u5757\u521d\u59cb\u5316");
        ModuleRegistry moduleRegistry = ModuleRegistry.INSTANCE;
        // The series of SuperXDeviceEnum.P_UAV is the key, so a later putConfig with the same
        // series could replace this PUAVOperation.
        ModuleRegistry.getOperationManager().putConfig(SuperXDeviceEnum.P_UAV.getSeries(), new PUAVOperation());
        Intrinsics.checkNotNullParameter((Object)context, "context");
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue((Object)applicationContext, "context.applicationContext");
        Resources resources = applicationContext.getResources();
        Intrinsics.checkNotNullExpressionValue((Object)resources, "context.applicationContext.resources");
        // Resources come from the application context, but the weak reference below holds the
        // context exactly as passed.
        ResourceUtils.resources = resources;
        ResourceUtils.contextRef = new WeakReference<>(context);
        MapFactoryHolder.factory = new OverlayFactory();
        Intrinsics.checkNotNullParameter((Object)context, "context");
        // Created only when absent, so a repeated init keeps the ConfigManager built from the
        // first context.
        if (ConfigManager.instance == null) {
            ConfigManager.instance = new ConfigManager(context);
        }
        // The passed context must itself be the Application; any other Context throws
        // ClassCastException here, after the operation, resources and map factory above are
        // already set.
        Application application = (Application)context;
        Intrinsics.checkNotNullParameter((Object)application, "app");
        ToastUtil.application = application;
        Application previousApplication = AppContextHolder.application;
        AppContextHolder.application = application;
        application.registerActivityLifecycleCallbacks(AppContextHolder.lifecycleCallbacks);
        LoginManager defaultLoginManager = LoginManager.INSTANCE;
        LoginManager loginManager = LoginManager.INSTANCE;
        // LoginManager serves as the SessionProvider that the listener reads the user and account
        // from on each login.
        loginManager.addLoginListener(new UserSessionListener(loginManager));
        ConfigHolder configHolder = ConfigHolder.instance;
        Intrinsics.checkNotNullParameter((Object)context, "context");
        // A fresh UserConfig is passed as the default for when ConfigStorage yields no stored
        // config.
        ConfigHolder.userConfig = ConfigStorage.loadConfig(context, UserConfig.class, new UserConfig());
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue((Object)locale, "locale");
        Intrinsics.areEqual(locale.getLanguage(), "ko");
        ConfigHolder.labsConfig = ConfigStorage.loadConfig(context, LabsConfig.class, new LabsConfig());
        PrefsHelper prefsHelper = PrefsHelper.instance;
        // Resets USER_EMULATOR to false in the default preferences on every init.
        PrefsHelper.getDefault(context).put("USER_EMULATOR", false);
    }

    @Override
    public String getDescription() {
        return "tuav";
    }

    @Override
    public String getSubtitle() {
        Package package_ = AppModuleHandler.class.getPackage();
        // getPackage can return null, for example for a class loaded without package information,
        // so the fallback name covers that case.
        String string = package_ != null ? package_.getName() : null;
        if (string == null) {
            string = "UnknownPackageName";
        }
        return string;
    }

    @Override
    public String getTitle() {
        // Reports a fixed version string as the title.
        return "1.0.0";
    }
}
