/*
 * Generates reference lines for each route in turn and stores the combined result as the land's
 * zones. For every route it configures the shared RefLineBuilder's path route and installs a fresh
 * callback. It then builds synchronously and feeds the output through that callback, which appends
 * the zones both to a shared accumulator and to the route's own refLines. Once the loop ends, the
 * land's zones are replaced and listeners notified on the thread running the task. Only the
 * dialog's loading state and the map redraw are posted to the executor.
 */
package app.mapping.aitask;

import land.edit.LandManager;
import app.land.geometry.RefLineBuilder;
import app.land.model.LandDetail;
import app.land.model.Route2;
import app.land.model.DirectLine;
import app.map.core.MapController;
import mapping.view.contract.MapToolbar;
import app.resource.StringResources;
import app.ui.dialog.MessageDialog;
import com.ralranix.agri.mapping.ui.fragment.LandStandardFragment;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class RouteGenerationTask implements Runnable {
    public final LandStandardFragment fragment;

    /**
     * Raw list whose elements are cast to Route2 in run, so any other element type throws
     * ClassCastException in the loop.
     */
    public final List routes;

    public final RefLineBuilder refLineBuilder;

    /**
     * Executor for dialog and map updates; the model update in run does not go through it.
     */
    public final Executor executor;

    public final MessageDialog dialog;

    public final LandManager landManager;

    public RouteGenerationTask(LandStandardFragment landStandardFragment, List list, RefLineBuilder refLineBuilder, Executor executor, MessageDialog messageDialog, LandManager landManager) {
        this.fragment = landStandardFragment;
        this.routes = list;
        this.refLineBuilder = refLineBuilder;
        this.executor = executor;
        this.dialog = messageDialog;
        this.landManager = landManager;
    }

    @Override
    public final void run() {
        // Accumulates zones from every route that builds without an exception, and is captured by
        // each per-route callback.
        List<LandDetail.Zone> arrayList = new ArrayList<>();
        for (Route2 route2 : (List<Route2>) this.routes) {
            // Clearing first means a route whose build fails ends with no refLines rather than the
            // previous ones.
            route2.refLines.clear();
            this.refLineBuilder.getPathRoute().setBoundPoints(route2.points);
            this.refLineBuilder.getPathRoute().setSpacing(0.0d);
            DirectLine directLine = route2.directLine;
            List directPoints = new ArrayList();
            // Without a directLine, the first two boundary points set the direction, so such a
            // route needs at least two points or get throws IndexOutOfBoundsException.
            if (directLine == null) {
                directPoints.add(route2.points.get(0));
                directPoints.add(route2.points.get(1));
            } else {
                directPoints.add(directLine.start);
                directPoints.add(directLine.end);
            }
            this.refLineBuilder.getPathRoute().setDirectLine(directPoints);
            RefLineBuilder refLineBuilder = this.refLineBuilder;
            // A new listener replaces the previous route's listener on each iteration, so results
            // delivered now are added to this route2.
            refLineBuilder.setListener(new RefLineBuilder.RouteCallback() {
                @Override
                public void onError(Exception e) {
                    Intrinsics.checkNotNullParameter(e, "e");
                    e.printStackTrace();
                }

                // Progress messages are shown on the executor passed in by the fragment.
                @Override
                public void onProgress(int i) {
                    // Each progress code is wrapped in a Runnable and posted, so the message
                    // update runs on the executor rather than on the building thread. Codes 0, 10,
                    // 20, 30 and 70 select the same messages as LandRouteListener, and other codes
                    // are ignored.
                    executor.execute(new Runnable() {
                        @Override
                        public final void run() {
                            if (i != 0) {
                                if (i != 10) {
                                    if (i != 20) {
                                        if (i != 30) {
                                            if (i == 70) {
                                                String string = fragment.getString(StringResources.mapping_route_generation_progress_barrier_avoidance);
                                                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.mappi\u2026ogress_barrier_avoidance)");
                                                dialog.setMessage(string);
                                            }
                                        } else {
                                            String string = fragment.getString(StringResources.mapping_route_generation_progress_generating_leg);
                                            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.mappi\u2026_progress_generating_leg)");
                                            dialog.setMessage(string);
                                        }
                                    } else {
                                        String string = fragment.getString(StringResources.mapping_route_generation_progress_recalculate_the_best_spray_width);
                                        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.mappi\u2026ate_the_best_spray_width)");
                                        dialog.setMessage(string);
                                    }
                                } else {
                                    String string = fragment.getString(StringResources.mapping_route_generation_progress_generating_buffer_boundary);
                                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.mappi\u2026nerating_buffer_boundary)");
                                    dialog.setMessage(string);
                                }
                            } else {
                                String string = fragment.getString(StringResources.mapping_route_generation_progress_checking_status);
                                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.mappi\u2026progress_checking_status)");
                                dialog.setMessage(string);
                            }
                        }
                    });
                }

                @Override
                public void onResult(List<LandDetail.Zone> refLines) {
                    Intrinsics.checkNotNullParameter(refLines, "refLines");
                    // The same zones go to both the combined result and this route's own
                    // refLines.
                    arrayList.addAll(refLines);
                    route2.refLines.addAll(refLines);
                }
            });
            try {
                // buildRefLines and toRefPoints run on the current thread, and the result is
                // handed to the installed listener by a direct call. For example, 4 zones from
                // this route end up both in arrayList and in route2.refLines.
                List<LandDetail.Zone> refPoints = refLineBuilder.toRefPoints(refLineBuilder.buildRefLines());
                RefLineBuilder.RouteCallback listener = refLineBuilder.getListener();
                if (listener != null) {
                    listener.onResult(refPoints);
                }
            } catch (Exception e) {
                e.printStackTrace();
                System.out.println("Acme message=" + e.getMessage());
                RefLineBuilder.RouteCallback listener2 = refLineBuilder.getListener();
                if (listener2 != null) {
                    listener2.onError(e);
                }
            }
        }
        // The zones are replaced even when every route failed, leaving the land with an empty zone
        // list.
        List<LandDetail.Zone> zones = this.landManager.getLand().zones;
        zones.clear();
        zones.addAll(arrayList);
        this.landManager.notifyListeners();
        // The loading state ends and the map redraws only after the model update above, with both
        // the host and its map checked for null.
        this.executor.execute(new Runnable() {
            @Override
            public final void run() {
                dialog.setLoading(false, false);
                MapToolbar mapToolbar = fragment.mappingHost;
                if (mapToolbar != null) {
                    MapController mapController = mapToolbar.getMap();
                    if (mapController != null) {
                        mapController.redraw();
                    }
                }
            }
        });
    }
}
