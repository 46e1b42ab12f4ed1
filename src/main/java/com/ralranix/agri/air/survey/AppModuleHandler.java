package com.ralranix.agri.air.survey;

import android.content.Context;

import app.contract.InitializableDescribable;

/** The air-survey module: its side-panel entry (航测, the home selects it) opens the air-survey home through its route. */
public final class AppModuleHandler implements InitializableDescribable {
    @Override
    public void init(Context context) {
        app.navigation.registry.NavigationRegistry.primaryItems.put("航测", new app.navigation.item.NavigationItem(
                android.view.View.generateViewId(), "航测", false,
                new app.navigation2.NavigationUrlAction(com.ralranix.agri.common.config.NavConst.AIR_SURVEY_HOME)));
    }

    @Override
    public String getSubtitle() {
        return AppModuleHandler.class.getPackage().getName();
    }

    @Override
    public String getTitle() {
        return "1.0.0";
    }

    @Override
    public String getDescription() {
        return "航测";
    }
}
