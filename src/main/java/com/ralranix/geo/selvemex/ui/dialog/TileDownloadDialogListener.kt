/*
 * Drives the dialog through the map tile download and, for flight tasks whose pointCount is 3,
 * chains a DSM tile download after it. Progress from the map tile download fills the tile progress
 * bar and its summary. Once the map tiles are saved, the dialog either marks the cancel button
 * completed or switches to the DSM phase. That phase builds a DsmTileTask with a
 * DsmDownloadListener and runs DsmDownloadStep in a LambdaTask whose handlers forward back to that
 * listener. The TileBounds fields are counters: minX is processed, maxY is the total, minY is
 * succeeded and maxX is failed.
 */
package com.ralranix.geo.selvemex.ui.dialog

import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import app.task.LambdaTask
import app.agri.geo.selvemex.R
import app.selvemex.dialog.TileDownloadDialog as TileDownloadDialogFragment
import app.flight.tiles.DsmTileTask as DsmDownloader
import app.flight.tiles.TileDownloader.TileBounds
import app.flight.tiles.TileDownloader.TileDownloadListener
import com.ralranix.geo.selvemex.utils.DsmDownloadStep
import com.ralranix.geo.selvemex.utils.DsmErrorHandler
import com.ralranix.geo.selvemex.utils.DsmTileReadyHandler
import com.ralranix.geo.selvemex.utils.DsmTileSavedHandler

internal class TileDownloadDialogListener(private val fragment: TileDownloadDialogFragment) : TileDownloadListener {
    override fun onTileSaved(progress: TileBounds) {
        fragment.runWhenAlive {
            fragment.mapView?.invalidate()
        }
        fragment.apply {
            // A task of this kind also needs its DSM tiles, fetched once the map tiles are done
            if (flightTask.pointCount == 3) {
                // The DSM phase hides start and close, shows cancel and resets the DSM progress
                // bar to 0, so of these three buttons only cancel stays visible while it runs.
                val dsmZoom=fragment.dsmZoom
                (findDialogView(R.id.btn_start) as Button).visibility = View.GONE
                (findDialogView(R.id.btn_cancel) as Button).visibility = View.VISIBLE
                (findDialogView(R.id.btn_close) as ImageButton).visibility = View.GONE
                (findDialogView(R.id.pb_download_dsm) as ProgressBar).visibility = View.VISIBLE
                (findDialogView(R.id.pb_download_dsm) as ProgressBar).progress = 0
                val dsmTile = DsmDownloader(flightTask, dsmZoom, saveDir, DsmDownloadListener(this))
                dsmDownloader = dsmTile
                dsmTile.callback.onComplete()
                LambdaTask(DsmDownloadStep(dsmTile))
                        .apply {
                            onProgress(DsmTileSavedHandler(dsmTile))
                            onError(DsmErrorHandler(dsmTile))
                            onResult(DsmTileReadyHandler(dsmTile))
                            start()
                            // The running LambdaTask is stored on the DSM task as its TaskRunner;
                            // this cast is unchecked.
                            @Suppress("UNCHECKED_CAST")
                            dsmTile.dataRequests = this as app.task.TaskRunner<DsmDownloader.TileRect, DsmDownloader.TileRect>
                        }
            } else {
                runWhenAlive {
                    val btnCancel = findDialogView(R.id.btn_cancel) as Button
                    btnCancel.text = getString(R.string.selvemex_tile_download_completed)
                }
            }
        }
    }

    override fun onTileReady(progress: TileBounds) {
        fragment.runWhenAlive {
            val pbSoftware = fragment.findDialogView(R.id.pb_download_tile) as ProgressBar
            // Percent of processed over total, so 5 of 20 gives 25; a total of zero or less shows
            // 0.
            pbSoftware.progress = if (progress.maxY <= 0) 0 else progress.minX * 100 / progress.maxY
            val process = fragment.getString(R.string.selvemex_tile_download_process)
            val success = fragment.getString(R.string.selvemex_tile_download_success)
            val fail = fragment.getString(R.string.selvemex_tile_download_fail)
            val tvSummary = fragment.findDialogView(R.id.tv_download_tile_summary) as TextView
            tvSummary.text = "$process: ${progress.minX}/${progress.maxY}, $success: ${progress.minY}, $fail:${progress.maxX}"
            val tvProgress = fragment.findDialogView(R.id.tv_download_tile_progress) as TextView
            tvProgress.text = "${if (progress.maxY <= 0) 0 else progress.minX * 100 / progress.maxY}%"
        }
    }

    override fun onError(e: Throwable) {
        val fail = fragment.getString(R.string.selvemex_tile_download_fail)
        fragment.getKit().showLongToast("$fail, ${e.message}")
        fragment.runWhenAlive {
            fragment.mapView?.invalidate()
        }
    }

    override fun onComplete() {
    }
}
