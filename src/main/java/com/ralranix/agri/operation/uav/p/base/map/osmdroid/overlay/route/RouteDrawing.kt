/*
 * Base for route overlay drawers with a state type parameter. Subclasses override touch handling
 * and reset, share one lazily created RouteOverlay, and get a nullable route-layer callback.
 */
package com.ralranix.agri.operation.uav.p.base.map.osmdroid.overlay.route

import android.view.MotionEvent

import app.map.overlay.route.OverlayDrawer

import app.route.draw.MapDrawer

import app.route.draw.RouteOverlay

import map.view.DataMapView

import org.osmdroid.views.MapView

abstract class RouteDrawing<State>:OverlayDrawer() {

    companion object{
        val drawUtil by lazy { RouteOverlay() }
    }

    init {
        // The density is read here but not kept
        val density = MapDrawer.density
    }

    open fun onTouchEvent(
        event: MotionEvent?,
        stateMapView: MapView?
    ): Boolean {
        // By default the event is reported as not handled.
        return false
    }
    @JvmField
    var callback:DataMapView.RouteLayerState?=null

    open fun reset() {}
}
