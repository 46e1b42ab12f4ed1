/*
 * Adds nothing; all of its behaviour comes from VectorRoute.
 */
package com.ralranix.agri.operation.uav.p.component.route.model;

public final class VectorCombineRoute extends VectorRoute {
}
