package com.alibaba.android.arouter.core;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi;
import com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi;

/**
 * What the arouter-register plugin of a Gradle build writes into LogisticsCenter.loadRouterMap:
 * ARouter otherwise finds its route classes by scanning the installed dex files, and where there
 * are none (Robolectric) it finds nothing, not even its own interceptor service, without which
 * every routed navigation fails. Called before ARouter.init: hands ARouter its own route root and
 * providers, and the app's route table, whose paths lie in several groups
 * (ARouter.addRouteGroup takes the routes of one group only).
 */
public final class RouteRegistration {
    private RouteRegistration() {
    }

    public static void register(IRouteGroup appRoutes) {
        new ARouter$$Root$$arouterapi().loadInto(Warehouse.groupsIndex);
        new ARouter$$Providers$$arouterapi().loadInto(Warehouse.providersIndex);
        appRoutes.loadInto(Warehouse.routes);
    }
}
