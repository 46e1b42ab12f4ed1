/*
 * Dispatches clicks for TileDownloadDialog by index. Index 0 dismisses. Index 1 switches the
 * dialog to its downloading layout and starts a tile download task. Index 2 cancels running tile
 * and DSM requests before dismissing. Index 1 builds a TileDownloader over a LocalTileSource and
 * an SqlTileWriter for the dialog's flight task and zoom range. It wraps an HdTileDownloadStep in
 * a LambdaTask with progress, error and result handlers, and stores both on the dialog so that
 * cancel and onStop can reach them.
 */
package app.selvemex.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import app.flight.task.FlightTaskInfo;
import app.flight.tiles.DsmTileTask;
import app.flight.tiles.TileDownloader;
import app.res.string.ResIds;
import app.task.LambdaTask;
import app.task.TaskRunner;
import app.tilesource.LocalTileSource;

import com.ralranix.geo.selvemex.ui.dialog.TileDownloadDialogListener;
import com.ralranix.geo.selvemex.utils.HdTileDownloadStep;
import com.ralranix.geo.selvemex.utils.HdTileReadyHandler;
import com.ralranix.geo.selvemex.utils.HdTileErrorHandler;
import com.ralranix.geo.selvemex.utils.HdTileSavedHandler;

import kotlin.jvm.internal.Intrinsics;

import org.osmdroid.tileprovider.modules.SqlTileWriter;

public final class TileDownloadClickListener implements View.OnClickListener {
   public final int index;
   public final Object owner;

   @Override
   public final void onClick(View v) {
      switch(this.index) {
      case 0:
         ((TileDownloadDialog)this.owner).dismiss();
         return;
      case 1:
         TileDownloadDialog dialog = (TileDownloadDialog)this.owner;
         int defaultIndex = TileDownloadDialog.defaultIndex;
         Button startButton = (Button)dialog.findDialogView(ResIds.btn_start);
         Intrinsics.checkNotNullExpressionValue(startButton, "btn_start");
         // 8 is View.GONE and 0 is View.VISIBLE. Start and close are hidden while cancel and the
         // progress bar are shown, so during a download cancel is the only way out.
         startButton.setVisibility(8);
         Button cancelButton = (Button)dialog.findDialogView(ResIds.btn_cancel);
         Intrinsics.checkNotNullExpressionValue(cancelButton, "btn_cancel");
         cancelButton.setVisibility(0);
         ImageButton closeButton = (ImageButton)dialog.findDialogView(ResIds.btn_close);
         Intrinsics.checkNotNullExpressionValue(closeButton, "btn_close");
         closeButton.setVisibility(8);
         ProgressBar progressBar = (ProgressBar)dialog.findDialogView(ResIds.pb_download_tile);
         Intrinsics.checkNotNullExpressionValue(progressBar, "pb_download_tile");
         progressBar.setVisibility(0);
         ProgressBar bar = (ProgressBar)dialog.findDialogView(ResIds.pb_download_tile);
         Intrinsics.checkNotNullExpressionValue(bar, "pb_download_tile");
         // Progress restarts from 0 on every start.
         bar.setProgress(0);
         LocalTileSource localSrc = new LocalTileSource();
         SqlTileWriter saver = new SqlTileWriter();
         FlightTaskInfo task = dialog.flightTask;
         if(task == null) {
            Intrinsics.throwUninitializedPropertyAccessException("flightTask");
         }

         // The zoom range comes from the dialog, which sets it to 1 through 22 by default.
         int zoomMin = dialog.zoomMin;
         int zoomMax = dialog.zoomMax;
         TileDownloadDialogListener observer = new TileDownloadDialogListener(dialog);
         TileDownloader downloader = new TileDownloader(localSrc, saver, task, zoomMin, zoomMax, observer);
         // Stored on the dialog so cancel (index 2) and onStop can reach it. Its requests field is
         // assigned only after start(), so until then a cancel finds nothing to stop.
         dialog.tileDownloader = downloader;
         downloader.getCallback().onComplete();
         HdTileDownloadStep runnable = new HdTileDownloadStep(downloader);
         Intrinsics.checkNotNullParameter(runnable, "runnable");
         // The step runs inside a LambdaTask, and its progress, error and result callbacks each go
         // to a handler bound to the same downloader.
         TaskRunner workTask = new LambdaTask(runnable);
         workTask.onProgress(new HdTileReadyHandler(downloader));
         workTask.onError(new HdTileErrorHandler(downloader));
         workTask.onResult(new HdTileSavedHandler(downloader));
         workTask.start();
         downloader.requests = workTask;
         return;
      case 2:
         // any failure stops the remaining steps
         try {
            // For example, if the tile cancel throws, the DSM requests keep running and the dialog
            // stays open.
            TileDownloader runningTiles = ((TileDownloadDialog)this.owner).tileDownloader;
            if(runningTiles != null) {
               TaskRunner tileRequests = runningTiles.requests;
               if(tileRequests != null) {
                  tileRequests.cancel();
               }
            }
         } catch (Exception e) {
            e.printStackTrace();
            return;
         }

         try {
            // The null checks let cancel go through when no DSM download was ever set on the
            // dialog.
            DsmTileTask runningDsm = ((TileDownloadDialog)this.owner).dsmDownloader;
            if(runningDsm != null) {
               TaskRunner dsmRequests = runningDsm.dataRequests;
               if(dsmRequests != null) {
                  dsmRequests.cancel();
               }
            }
         } catch (Exception e) {
            e.printStackTrace();
            return;
         }

         try {
            ((TileDownloadDialog)this.owner).dismiss();
         } catch (Exception e) {
            e.printStackTrace();
         }
         break;
      default:
         throw null;
      }

   }

   public TileDownloadClickListener(int index, Object owner) {
      this.index = index;
      this.owner = owner;
   }
}
