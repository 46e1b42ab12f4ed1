package com.ralranix.agri.mapping;

import android.content.Context;

import app.geo.GeometryHolder;
import lib.app.core.data.context.ContextHolder;
import lib.app.core.module.api.ModuleHandler;
import telnera.TelneRa;
import lib.app.storage.local.LocalStorage;

import o0.i.b.f;

import org.osmdroid.config.Configuration;
import org.osmdroid.config.IConfigurationProvider;

public final class AppModuleHandler implements ModuleHandler {
    @Override
    public void init(Context context) {
        f.e(context, "context");
        f.e(context, "context");
        // LocalStorage is created only once; later init calls keep the first instance.
        if (LocalStorage.instance == null) {
            LocalStorage.instance = new LocalStorage(context);
        }
        ContextHolder.Companion.init(context);
        f.e(context, "context");
        // Each init opens the "MAPPING" store and replaces the shared geometry cache.
        GeometryHolder.geometryCache = TelneRa.open(context, "MAPPING");
        IConfigurationProvider instance = Configuration.getInstance();
        f.d(instance, "iConfigurationProvider");
        // These are osmdroid's process-wide settings: 30 tiles cached in memory and 4 download
        // threads, for every MapView.
        instance.setCacheMapTileCount((short) 30);
        instance.setTileDownloadThreads((short) 4);
        ContextHolder.Companion.init(context);
    }

    @Override
    public String getSubtitle() {
        // The subtitle is this class's package name.
        Package pkg = AppModuleHandler.class.getPackage();
        f.d(pkg, "javaClass.getPackage()");
        String name = pkg.getName();
        f.d(name, "javaClass.getPackage().name");
        return name;
    }

    @Override
    public String getTitle() {
        return "1.0.0";
    }

    @Override
    public String getDescription() {
        return "地块";
    }
}
