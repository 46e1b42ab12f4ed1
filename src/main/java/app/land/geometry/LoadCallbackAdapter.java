/*
 * Wraps a reference-line builder as a Clippable, holding it without adding behaviour.
 */
package app.land.geometry;

import app.geometry.clip.Clippable;

public final class LoadCallbackAdapter implements Clippable {

    public final RefLineBuilder connectTask;

    public LoadCallbackAdapter(RefLineBuilder connectRouteTask) {
        this.connectTask = connectRouteTask;
    }
}
