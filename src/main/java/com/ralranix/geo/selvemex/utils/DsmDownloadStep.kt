/*
 * Fetches every DSM tile for the task's flight area at its zoom, one index at a time, and returns
 * a running TileRect count as the result. The count is emitted through the runner's progress
 * subject before the loop and again after each tile.
 */
package com.ralranix.geo.selvemex.utils

import app.task.TaskRunner
import app.flight.tiles.DsmTileTask as DsmDownloader
import app.flight.tiles.DsmTileTask.TileRect

internal class DsmDownloadStep(val tileTask: DsmDownloader) : Function1<TaskRunner<TileRect, TileRect>, TileRect> {
    override fun invoke(task: TaskRunner<TileRect, TileRect>): TileRect {
        val result = TileRect()
        val indices: List<Long> = DsmDownloader.computeTileIndices(tileTask.flightTask, tileTask.zoom)
        result.maxY = indices.size
        // The first emission carries only the total, so the dialog starts at 0/N; the same
        // TileRect instance is emitted every time.
        task.progressSubject?.onNext(result)
        for (index in indices) {
            val ok = tileTask.fetchDsmTileAndSave(index)
            if (ok) {
                result.minY += 1
            } else {
                result.maxX += 1
            }
            result.minX += 1
            task.progressSubject?.onNext(result)
        }
        return result
    }
}
