package com.ralranix.agri.operation.uav.p.component.route.model;

/**
 * Adds nothing. Its constructor still sets type 4, the code RouteEntityReader.build maps to SpiralRoute.
 */
public final class SpiralCombineRoute extends SpiralRoute {
}
