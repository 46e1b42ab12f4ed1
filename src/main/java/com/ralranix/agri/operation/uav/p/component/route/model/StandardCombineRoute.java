/*
 * Adds nothing; inherits StandardRoute's type 1 and progress handling.
 */
package com.ralranix.agri.operation.uav.p.component.route.model;

public final class StandardCombineRoute extends StandardRoute {
}
