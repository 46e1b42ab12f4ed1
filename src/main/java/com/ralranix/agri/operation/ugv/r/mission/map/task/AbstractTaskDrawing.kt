/*
 * Base overlay for task drawing. Subclasses supply the route result and draw through one shared
 * MapOverlay.
 */
package com.ralranix.agri.operation.ugv.r.mission.map.task

import app.land.overlay.ArrowRenderer
import app.map.field.overlay.OverlayBase
import agri.ugv.route.task.RouteResult
import app.ugv.chart.MapOverlay

abstract class AbstractTaskDrawing : OverlayBase() {
    /**
     * Must be assigned before its first read, or the read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var taskDrawer: RouteResult
    companion object {
        /**
         * Created on first access and then shared by every subclass instance.
         */
        val drawUtil: MapOverlay by lazy { MapOverlay() }
    }
    init {
        ArrowRenderer.density
    }
}
