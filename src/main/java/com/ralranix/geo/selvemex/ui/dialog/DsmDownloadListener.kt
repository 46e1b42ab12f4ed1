/*
 * Shows DSM download progress in the tile download dialog. The DSM tile task reports counters in a
 * TileRect, and this listener writes them into the DSM progress bar, the summary line and the
 * percent label. On the final result it marks the cancel button as completed, and on an error it
 * shows a toast. The TileRect fields are read as counters: minX is tiles processed, maxY is the
 * total, minY is tiles that succeeded and maxX is tiles that failed.
 */
package com.ralranix.geo.selvemex.ui.dialog

import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import app.agri.geo.selvemex.R
import app.selvemex.dialog.TileDownloadDialog as TileDownloadDialogFragment
import app.flight.tiles.DsmTileTask.DsmTileListener
import app.flight.tiles.DsmTileTask.TileRect

internal class DsmDownloadListener(private val fragment: TileDownloadDialogFragment) : DsmTileListener {
    override fun onTileReady(progress: TileRect) {
        fragment.runWhenAlive {
            val pbDsm = fragment.findDialogView(R.id.pb_download_dsm) as ProgressBar
            // Integer percent of processed over total, so 3 of 12 gives 25; a total of zero or
            // less shows 0 instead of dividing by zero.
            pbDsm.progress = if (progress.maxY <= 0) 0 else progress.minX * 100 / progress.maxY
            val process = fragment.getString(R.string.selvemex_tile_download_process)
            val success = fragment.getString(R.string.selvemex_tile_download_success)
            val fail = fragment.getString(R.string.selvemex_tile_download_fail)
            val tvSummary = fragment.findDialogView(R.id.tv_download_dsm_summary) as TextView
            tvSummary.text = "$process: ${progress.minX}/${progress.maxY}, $success: ${progress.minY}, $fail:${progress.maxX}"

            val tvProgress = fragment.findDialogView(R.id.tv_download_dsm_progress) as TextView
            tvProgress.text = "${if (progress.maxY <= 0) 0 else progress.minX * 100 / progress.maxY}%"
        }
    }

    override fun onTileSaved(progress: TileRect) {
        fragment.runWhenAlive {
            fragment.mapView?.invalidate()
            val btnCancel = fragment.findDialogView(R.id.btn_cancel) as Button
            btnCancel.text = fragment.getString(R.string.selvemex_tile_download_completed)
        }
    }

    /**
     * The toast is shown outside runWhenAlive; only the map redraw is wrapped in it.
     */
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
