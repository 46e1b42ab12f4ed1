/*
 * A single-method callback that passes on a RouteProject together with a request to build it.
 */
package com.ralranix.agri.operation.uav.p.component.route.model.build;

public interface RequestBuildCallback {
    void onRequestBuild(RouteProject project);
}
