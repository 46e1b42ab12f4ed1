/*
 * Shared error callback that accepts any Throwable and does nothing.
 */
package com.ralranix.agri.operation.uav.p.component.route.option.v5

val IgnoreErrorHandler = {t:Throwable->}
