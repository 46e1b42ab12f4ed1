/*
 * Supplies the map widget and turns a requested view interface class into a concrete overlay bound
 * to that widget. createMapView builds a MapWidget, and createPresenter only builds real overlays
 * when it is handed that widget type; any other controller gets a NullOverlay. For a MapWidget, a
 * when chain compares the requested class by equality, builds the matching overlay (several get
 * the application context from KitUtil), and unchecked-casts it to T. Because T is erased, a type
 * mismatch only surfaces as a ClassCastException where the caller uses the result as its concrete
 * type.
 */
package app.map.overlay2

import android.content.Context
import app.map.adapter.MapWidget
import app.map.core.MapController
import app.map.overlay.focus.RangeRingOverlay
import app.map.overlay.location.LocationMarkerOverlay
import app.map.overlay.location.LocationProviderImpl
import app.map.overlay.location.OrientationSensor
import app.map.overlay.route.RouteOverlay
import app.map.overlay.route.WaypointRouteOverlay
import app.map.overlay3.DirectionArrowOverlay
import app.map.overlay3.FieldMarker
import app.map.overlay3.FieldOverlayHolder
import app.map.overlay3.LandLayer
import app.map.overlay3.LandOverlay
import app.map.overlay3.PointGridOverlay
import app.map.overlay3.PointSegmentOverlay
import app.map.overlay3.StationLayer
import app.map.overlay3.UavRouteLayer
import app.map.overlay7.TileOverlay
import app.uav.map.overlay.UavIconData
import app.uav.map.overlay.UavMapOverlay
import app.uav.resource.DrawableIds
import app.geo.coordinates.kit.KitUtil
import com.ralranix.agri.operation.uav.p.base.map.osmdroid.overlay.route.SpiralRoutePlanningOverlay
import com.ralranix.agri.operation.uav.p.base.map.osmdroid.overlay.route.VectorRoutePlanningOverlay
import map.factory.MapFactory
import map.view.AreaMapView
import map.view.DataMapView
import map.view.FieldMapView
import map.view.GridMapView
import map.view.MapClearable
import map.view.MapMarker
import map.view.MapOverlayView
import map.view.MarkerLayer
import map.view.CrossHairLayer
import map.view.MarkMapView
import map.view.PlanMapView
import map.view.PointMapView
import map.view.RangeMapView
import map.view.VectorRouteMapView
import map.view.SelectMapView
import map.view.ZoomMapView
import org.osmdroid.views.MapView

class OverlayFactory : MapFactory {
    /**
     * Each call builds a fresh MapWidget, which is the only controller type that createPresenter
     * turns into real overlays.
     */
    override fun createMapView(context: Context): MapController =
        MapWidget(context)

    override fun <T : TileOverlay> createPresenter(
        map: MapController,
        clazz: Class<T>,
        payload: Any?
    ): T {

        // A controller that is not a MapWidget gets a placeholder overlay rather than an
        // exception.
        if (map !is MapWidget) {
            return NullOverlay() as T
        }
        // Matching is by exact class equality, so passing a subtype or an implementing class of a
        // listed interface falls through to the else branch.
        return when {
            clazz == MarkerLayer::class.java -> {
                // The widget's view is cast to MapView here, so this branch throws
                // ClassCastException if that view is of another type.
                FieldMarker(map.view as MapView)
            }
            clazz == CrossHairLayer::class.java -> {
                FieldOverlayHolder(map)
            }
            clazz == MapClearable::class.java -> {
                LocationMarkerOverlay(
                    KitUtil.getApplication(),
                    OrientationSensor(KitUtil.getApplication()),
                    LocationProviderImpl(KitUtil.getApplication()),
                )
            }
            clazz == PlanMapView::class.java -> {
                LandOverlay()
            }
            clazz == MapOverlayView::class.java -> {
                LandLayer()
            }
            clazz == DataMapView::class.java -> {
                RouteOverlay()
            }
            clazz == GridMapView::class.java -> {
                StationLayer()
            }
            clazz == RangeMapView::class.java -> {
                WaypointRouteOverlay(KitUtil.getApplication())
            }
            clazz == MapMarker::class.java -> {
                PointGridOverlay()
            }
            clazz == FieldMapView::class.java -> {
                UavRouteLayer()
            }
            clazz == ZoomMapView::class.java -> {
                RangeRingOverlay(
                    map,
                    KitUtil.getApplication()
                )
            }
            clazz == MarkMapView::class.java -> DirectionArrowOverlay(map)
            clazz == PointMapView::class.java -> PointSegmentOverlay(map)
            clazz == SelectMapView::class.java -> SpiralRoutePlanningOverlay(map)
            clazz == VectorRouteMapView::class.java -> VectorRoutePlanningOverlay(map)
            // This payload-aware case must stay above the plain AreaMapView case, which would
            // otherwise match first. For example, UavIconData supplies its own online and offline
            // ids, while a null or other payload uses the default drawables below.
            clazz == AreaMapView::class.java &&
                payload is UavIconData -> {
                UavMapOverlay(
                    KitUtil.getApplication(),
                    payload.onlineResId,
                    payload.offlineResId,
                )
            }
            clazz == AreaMapView::class.java -> {
                UavMapOverlay(
                    KitUtil.getApplication(),
                    DrawableIds.p_uav_map_ic_uav_1,
                    DrawableIds.p_uav_ic_uav_offline,
                )
            }
            else -> {
                // Any class not listed above fails immediately with IllegalArgumentException
                // instead of returning a placeholder.
                throw IllegalArgumentException("class: $clazz no found")
            }
        } as T

    }


    /**
     * A do-nothing TileOverlay with an empty id whose refresh and dispose have no effect; it
     * always reports itself invisible and ignores setVisible.
     */
    class NullOverlay : TileOverlay {
        override fun getId(): String = ""

        override fun setId(str: String) {}

        override fun refresh() {

        }

        override fun dispose() {

        }

        override fun isVisible(): Boolean = false

        override fun setVisible(z: Boolean) {}
    }
}
