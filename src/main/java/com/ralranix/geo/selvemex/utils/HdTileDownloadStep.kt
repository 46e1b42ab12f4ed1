/*
 * Downloads every map tile covering the flight task between minZoom and maxZoom, using the
 * downloader's filesystem cache and tile source, and returns a running TileBounds count. The same
 * count is emitted before the loop and after each tile.
 */
package com.ralranix.geo.selvemex.utils

import app.task.TaskRunner
import app.flight.tiles.TileDownloader as HdTileDownloader
import app.flight.tiles.TileDownloader.TileBounds

internal class HdTileDownloadStep(val downloader: HdTileDownloader) : Function1<TaskRunner<TileBounds, TileBounds>, TileBounds> {
    override fun invoke(task: TaskRunner<TileBounds, TileBounds>): TileBounds {
        val result = TileBounds()
        val indices: List<Long> = HdTileDownloader.computeTileIndices(downloader.flightTask, downloader.minZoom, downloader.maxZoom)
        result.maxY = indices.size
        task.progressSubject?.onNext(result)
        for (index in indices) {
            val ok = HdTileDownloader.fetchTileAndSave(index, downloader.filesystemCache, downloader.tileSource)
            if (ok) {
                result.minY += 1
            } else {
                // A failed fetch only raises the fail count, and the loop moves on to the next
                // index.
                result.maxX += 1
            }
            result.minX += 1
            task.progressSubject?.onNext(result)
        }
        return result
    }
}
