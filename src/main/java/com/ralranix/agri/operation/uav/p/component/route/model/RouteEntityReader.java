/*
 * Rebuilds a stored route from its entity by choosing the Route subclass for the entity's type
 * code and parsing the raw JSON into it.
 */
package com.ralranix.agri.operation.uav.p.component.route.model;

import com.ralranix.agri.operation.session.util.JsonUtils;
import com.ralranix.agri.operation.uav.p.base.db.db.personal.entity.RouteEntity;

public final class RouteEntityReader {

    public static final Route<?> build(RouteEntity routeEntity) {
        switch (routeEntity.getType()) {
            case 1:
                return JsonUtils.fromJson2(routeEntity.getRawData(), StandardRoute.class);
            case 4:
                return JsonUtils.fromJson2(routeEntity.getRawData(), SpiralRoute.class);
            case 8:
                return JsonUtils.fromJson2(routeEntity.getRawData(), VectorRoute.class);
            case 16:
                return JsonUtils.fromJson2(routeEntity.getRawData(), CustomRoute.class);
            default:
                // Any other code, for example 2, yields null, so callers must check the result.
                return null;
        }
    }
}
