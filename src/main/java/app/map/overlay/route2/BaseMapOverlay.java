/*
 * Gives map overlays shared access to the map controller, the Context of its view, and a
 * ContextHelper built from that Context. Construction throws if the view's Context is null.
 */
package app.map.overlay.route2;

import android.content.Context;

import app.map.core.MapController;
import app.map.overlay5.BaseOverlay;
import app.util.ContextHelper;

import kotlin.jvm.internal.Intrinsics;

public class BaseMapOverlay extends BaseOverlay {
    public final MapController mapView;
    public final Context context;
    public ContextHelper dimens;

    public BaseMapOverlay(MapController mapController) {
        super(mapController);
        this.mapView = mapController;
        this.context = mapController.getView().getContext();
        Intrinsics.checkNotNullExpressionValue(this.context, "context");
        this.dimens = new ContextHelper(this.context);
    }
}
