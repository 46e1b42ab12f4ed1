/*
 * Reloads the lands drawn on the map once scrolling ends. A background task queries lands inside a
 * widened tile area and converts them. On success, it hands them to the overlay and redraws the
 * map.
 */
package com.ralranix.agri.mapping.ui.activity

import app.task.LambdaSingleTask
import com.ralranix.agri.common.executor.SingleTask
import app.geo.LandConverter
import app.land.model.LandDraft
import app.mapping.MappingRepository

internal class MapScrollFinishCallback(private val activity: LandsActivity) : Runnable {
    override fun run() {
        val task: SingleTask<List<LandDraft>> = LambdaSingleTask { _ ->
            val repository = MappingRepository.serverRegistry.repository
            // The visible tile grid is expanded by 1.5 before querying, so the query covers more
            // than the exact view.
            val bounds = activity.map.projection.tileGrid.expand(1.5f)

            repository.getLandsInBounds(
                bounds.minLatitude,
                bounds.maxLatitude,
                bounds.lngWest,
                bounds.lngEast
            ).map {
                LandConverter.toLandData(it)
            }.toMutableList()
        }
        // The overlay and the redraw are updated only in the success callback, which is attached
        // before start() is called.
        task.onSuccess { lands: List<LandDraft> ->
            activity.multiLandOverlay.lands = lands
            activity.map.redraw()
        }
        task.start()
    }
}
