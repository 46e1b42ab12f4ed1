/*
 * Sets up the operation module when the app initializes it. init opens a shared client, then loads
 * debug defaults from a JSON file named by an annotation, keeping fresh defaults when there is no
 * file or it cannot be read. Next it empties the module registry under its write lock and
 * registers five modules by name. It adds a login listener that opens a per-user database on each
 * login, and it adds side-panel navigation entries keyed by their titles. getSubtitle,
 * getDescription and getTitle describe the module with its package name, a localized name and a
 * fixed version string.
 */
package com.ralranix.agri.operation;

import android.content.Context;
import android.content.res.Resources;

import app.net.client2.ClientHolder;
import app.common.ResUtils;
import app.contract.InitializableDescribable;
import app.location.AMapLocationProvider;
import app.login.LoginManager;
import app.main.module.operation.OperationStringRes;
import app.config2.DebugFlags;
import app.config2.DebugFlagsDefaults;
import app.device.control.DeviceRegistry;
import app.device.control.OperationRegistry;
import app.registry.ModuleRegistry;
import app.device.monitor.impl.DeviceEventTracker;
import telnera.TelneRa;

import com.ralranix.agri.operation.config.annotations.ConfigFile;
import com.ralranix.agri.operation.manager.SessionManager;
import com.ralranix.agri.operation.session.util.JsonUtils;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import kotlin.jvm.internal.Intrinsics;

public final class AppModuleHandler implements InitializableDescribable {
    @Override // app.contract.InitializableDescribable
    public void init(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(context, "context");
        TelneRa telneRa = TelneRa.instance;
        // The opened client is kept in a static field, where other code reads it.
        ClientHolder.sharedClient = TelneRa.open(context, "MAPPING");
        DebugFlags debugFlags = DebugFlags.UNSET;
        Intrinsics.checkNotNullParameter(context, "context");
        Class<DebugFlagsDefaults> cls = DebugFlagsDefaults.class;
        Object config = new DebugFlagsDefaults();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(cls, "classOfT");
        // The file name is read from the class's ConfigFile annotation. Without the annotation no
        // file is read and the new DebugFlagsDefaults object is used as is.
        ConfigFile configFile = cls.getAnnotation(ConfigFile.class);
        // Reads the stored config file if it exists; otherwise the defaults stay.
        if (configFile != null) {
            String value = configFile.value();
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(value, "fileName");
            Intrinsics.checkNotNullParameter(cls, "classOfT");
            try {
                // Checking that the file exists first avoids relying on openFileInput's failure on
                // a first run.
                if (context.getFileStreamPath(value).exists()) {
                    FileInputStream openFileInput = context.openFileInput(value);
                    Object fromJson;
                    try {
                        InputStreamReader inputStreamReader = new InputStreamReader(openFileInput);
                        try {
                            JsonUtils jsonUtils = JsonUtils.INSTANCE;
                            // Gson maps the whole file onto a DebugFlagsDefaults instance.
                            fromJson = JsonUtils.getGson().fromJson(inputStreamReader, cls);
                        } catch (Throwable readError) {
                            // closeFinally closes the reader and attaches any close error to
                            // readError as suppressed. The same is then done for the stream, so
                            // both are closed on every path.
                            kotlin.io.CloseableKt.closeFinally(inputStreamReader, readError);
                            throw readError;
                        }
                        kotlin.io.CloseableKt.closeFinally(inputStreamReader, null);
                    } catch (Throwable streamError) {
                        kotlin.io.CloseableKt.closeFinally(openFileInput, streamError);
                        throw streamError;
                    }
                    kotlin.io.CloseableKt.closeFinally(openFileInput, null);
                    // A null parse result keeps the defaults created above.
                    config = fromJson != null ? fromJson : config;
                }
            } catch (Exception e) {
                // Read or parse errors are only logged. Because config is assigned only after a
                // successful parse, the defaults stay in place.
                e.printStackTrace();
            }
        }
        // Published in a static field, so anything reading it before init runs sees its earlier
        // value.
        DebugFlags.defaults = (DebugFlagsDefaults) config;
        ModuleRegistry moduleRegistry = ModuleRegistry.INSTANCE;
        ReentrantReadWriteLock.WriteLock writeLock = ModuleRegistry.writeLock;
        // Clearing under the write lock drops modules from an earlier init before this run
        // registers them again. The catch and the line after the try both release the lock, so it
        // is freed whether or not clear throws.
        writeLock.lock();
        try {
            System.out.println("QLT operationManger 重置");
            ModuleRegistry.modules.clear();
        } catch (Throwable th) {
            ModuleRegistry.writeLock.unlock();
            throw th;
        }
        writeLock.unlock();
        // These names are the keys under which the modules are registered.
        ModuleRegistry.register("LocationManager", new AMapLocationProvider(context));
        ModuleRegistry.register("DeviceManager", new DeviceRegistry());
        ModuleRegistry.register("OperationManager", new OperationRegistry());
        ModuleRegistry.register("DeviceEventManager", new DeviceEventTracker());
        ModuleRegistry.register("SessionManager", new SessionManager());
        LoginManager loginManager = LoginManager.EMPTY;
        // On each login the listener opens the user's database and registers the contract and
        // field modules.
        LoginManager.INSTANCE.addLoginListener(new OperationDbInitializer());
        // The side panel's settings entry opens SettingDialog through its route.
        String settings = context.getString(app.resources.StringIds.operation_setting_title);
        // The settings entry is keyed by its localized title, while the other entries use fixed
        // strings. A repeated init puts the same keys again, and each new item gets a fresh
        // generated view id.
        app.navigation.registry.NavigationRegistry.secondaryItems.put(settings, new app.navigation.item.NavigationItem(
                android.view.View.generateViewId(), settings, true,
                new app.navigation2.NavigationUrlAction(com.ralranix.agri.common.config.NavConst.OPERATION_SETTING)));
        // Its records and statistics entries open the records home and the statistics page through their routes.
        app.navigation.registry.NavigationRegistry.secondaryItems.put("作业记录", new app.navigation.item.NavigationItem(
                android.view.View.generateViewId(), "作业记录", true,
                new app.navigation2.NavigationUrlAction(com.ralranix.agri.common.config.NavConst.OPERATION_RECORD_HOME)));
        app.navigation.registry.NavigationRegistry.secondaryItems.put("统计", new app.navigation.item.NavigationItem(
                android.view.View.generateViewId(), "统计", true,
                new app.navigation2.NavigationUrlAction(com.ralranix.agri.common.config.NavConst.STATISTICS_HOME)));
        // The side panel's primary entry of this module (NavigationSetup selects it) opens the home through its
        // route; a primary entry that is not selectable finishes the screen it leaves.
        app.navigation.registry.NavigationRegistry.primaryItems.put("作业", new app.navigation.item.NavigationItem(
                android.view.View.generateViewId(), "作业", false,
                new app.navigation2.NavigationUrlAction(com.ralranix.agri.common.config.NavConst.OPERATION_HOME)));
    }

    @Override // app.contract.InitializableDescribable
    public String getSubtitle() {
        String name;
        Package packageR = AppModuleHandler.class.getPackage();
        if (packageR != null) {
            name = packageR.getName();
            if (name == null) {
                return "com.ralranix.agri.operation";
            }
        } else {
            name = "com.ralranix.agri.operation";
        }
        return name;
    }

    @Override // app.contract.InitializableDescribable
    public String getDescription() {
        String string;
        int operation_operation = OperationStringRes.operation_operation;
        try {
            Resources resources = ResUtils.resources;
            if (resources != null) {
                string = resources.getString(operation_operation);
                Intrinsics.checkNotNullExpressionValue(string, "resources.getString(resId)");
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("resources");
                throw null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            string = "[String Error]";
        }
        return string;
    }

    @Override // app.contract.InitializableDescribable
    public String getTitle() {
        // A fixed version string is reported as the title.
        return "1.0.0";
    }
}
