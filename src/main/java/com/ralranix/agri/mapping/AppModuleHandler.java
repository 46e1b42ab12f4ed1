/*
 * Initialization and description hook for the mapping module. init creates the shared app-context
 * holder once, opens the "MAPPING" geometry store into GeometryHolder, tunes osmdroid's global
 * tile settings and registers a side-panel navigation entry. The describe methods return a fixed
 * version string as the title, the package name as the subtitle and the module label as the
 * description.
 */
package com.ralranix.agri.mapping;

import android.content.Context;

import app.geo.GeometryHolder;
import app.contract.InitializableDescribable;
import app.net.client.AppContextHolder;
import telnera.TelneRa;

import kotlin.jvm.internal.Intrinsics;

import org.osmdroid.config.Configuration;
import org.osmdroid.config.IConfigurationProvider;

public final class AppModuleHandler implements InitializableDescribable {
    @Override
    public void init(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(context, "context");
        // The context holder is created only once; later init calls keep the first instance.
        if (AppContextHolder.instance == null) {
            AppContextHolder.instance = new AppContextHolder(context);
        }
        Intrinsics.checkNotNullParameter(context, "context");
        // Reassigned on every init call, unlike the context holder above it.
        GeometryHolder.geometryCache = TelneRa.open(context, "MAPPING");
        IConfigurationProvider instance = Configuration.getInstance();
        Intrinsics.checkNotNullExpressionValue(instance, "iConfigurationProvider");
        // These are process-wide osmdroid settings, so every MapView gets a 30-tile memory cache
        // and four download threads.
        instance.setCacheMapTileCount((short) 30);
        instance.setTileDownloadThreads((short) 4);
        // The side panel's primary entry of this module (NavigationHeaderBinder selects it) opens the lands.
        app.navigation.registry.NavigationRegistry.primaryItems.put("地块", new app.navigation.item.NavigationItem(
                android.view.View.generateViewId(), "地块", false,
                new app.navigation2.NavigationUrlAction(com.ralranix.agri.common.config.NavConst.MAPPING_LANDS)));
    }

    @Override
    public String getSubtitle() {
        // Yields "com.ralranix.agri.mapping", the package this class is declared in.
        Package pkg = AppModuleHandler.class.getPackage();
        Intrinsics.checkNotNullExpressionValue(pkg, "javaClass.getPackage()");
        String name = pkg.getName();
        Intrinsics.checkNotNullExpressionValue(name, "javaClass.getPackage().name");
        return name;
    }

    @Override
    public String getTitle() {
        return "1.0.0";
    }

    @Override
    public String getDescription() {
        // Same label as the navigation entry registered in init.
        return "地块";
    }
}
