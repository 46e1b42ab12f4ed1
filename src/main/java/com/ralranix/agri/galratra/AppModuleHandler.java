package com.ralranix.agri.galratra;

import android.content.Context;

import app.contract.InitializableDescribable;
import app.map.overlay8.OverlayRegistry;
import app.map.overlay8.DefaultOverlayProvider;
import shared.init.ContextInitializer;

/**
 * init sets up the shared context and installs DefaultOverlayProvider as the overlay factory. The
 * describe methods return fixed text and the package name.
 */
public final class AppModuleHandler implements InitializableDescribable {
    @Override
    public void init(Context context) {
        ContextInitializer.init(context);
        OverlayRegistry.factory = new DefaultOverlayProvider();
    }

    @Override
    public String getTitle() {
        return "1.0.0";
    }

    @Override
    public String getSubtitle() {
        Package myPackage = AppModuleHandler.class.getPackage();
        String packageName = myPackage.getName();
        return packageName;
    }

    @Override
    public String getDescription() {
        return "Rtk Base Setting";
    }
}
