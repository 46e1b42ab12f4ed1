/*
 * Dialog that shows how many map tiles the flight task covers, and for tasks with pointCount 3 how
 * many DSM tiles. The user starts or cancels the download through TileDownloadClickListener.
 * initHeader sets the idle layout, initBody binds the three buttons and onResume fills the
 * summaries from computeTileIndices. Views are looked up through findDialogView, whose cache is
 * cleared in onDestroyView and onCleanup. onStop cancels any task still held in tileDownloader or
 * dsmDownloader.
 */
package app.selvemex.dialog;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.flight.task.FlightTaskInfo;
import app.flight.tiles.DsmTileTask;
import app.flight.tiles.TileDownloader;
import app.res.string.ResIds;
import app.res.string.ResLayouts;
import app.res.string.StringRes;
import app.task.TaskRunner;
import app.ui.fragment2.KitFragment;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.osmdroid.views.MapView;

public final class TileDownloadDialog extends KitFragment {
   /**
    * Must be set before the view is built. initHeader and onResume throw the
    * uninitialized-property exception when it is unset.
    */
   public FlightTaskInfo flightTask;
   /**
    * Built in the instance initializer as the external storage path plus /dsm.
    */
   public String saveDir;
   /**
    * Set by TileDownloadClickListener on start. Cancel and onStop read it to stop its requests.
    */
   public TileDownloader tileDownloader;
   /**
    * Read by onStop and the cancel click. It is null while no DSM download is held.
    */
   public DsmTileTask dsmDownloader;
   public MapView mapView;
   /**
    * Defaults of 1, 22 and 20 come from the instance initializer. zoomMin and zoomMax feed the
    * downloader, and dsmZoom is the single zoom level used for the DSM count.
    */
   public int zoomMin;
   public int zoomMax;
   public int dsmZoom;
   public HashMap viewCache;
   public static final int defaultIndex = 0;

   /**
    * On cleanup.
    */
   @Override
   public void onCleanup() {
      if(this.viewCache != null) {
         this.viewCache.clear();
      }

   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      if(this.viewCache != null) {
         this.viewCache.clear();
      }

   }

   /**
    * Gets layout id.
    *
    * @return the layout id
    */
   @Override
   public int getLayoutId() {
      return ResLayouts.selvemex_tile_downlaod_dialog;
   }

   @Override
   public void onStop() {
      super.onStop();
      // cancels any running tile and DSM downloads
      TileDownloader downloader = this.tileDownloader;
      if(downloader != null) {
         TaskRunner requests = downloader.requests;
         if(requests != null) {
            requests.cancel();
         }
      }

      DsmTileTask dsmTask = this.dsmDownloader;
      if(dsmTask != null) {
         TaskRunner dataRequests = dsmTask.dataRequests;
         if(dataRequests != null) {
            dataRequests.cancel();
         }
      }

   }

   /**
    * Init header.
    *
    * @param inflater the inflater
    * @param container the container
    * @param savedInstanceState  the saved instance state
    */
   @Override
   public void initHeader(LayoutInflater inflater, View container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      Intrinsics.checkNotNullParameter(container, "container");
      // Marked not cancelable, so closing goes through the close or cancel button handled by
      // TileDownloadClickListener.
      this.setCancelable(false);
      this.setTopBarVisible(false);
      ImageButton closeButton = (ImageButton)this.findDialogView(ResIds.btn_close);
      Intrinsics.checkNotNullExpressionValue(closeButton, "btn_close");
      // Idle layout: close and start are visible (0) and cancel is hidden (8). Index 1 of the
      // click listener inverts this.
      closeButton.setVisibility(0);
      Button button = (Button)this.findDialogView(ResIds.btn_start);
      Intrinsics.checkNotNullExpressionValue(button, "btn_start");
      button.setVisibility(0);
      button = (Button)this.findDialogView(ResIds.btn_cancel);
      Intrinsics.checkNotNullExpressionValue(button, "btn_cancel");
      button.setVisibility(8);
      ConstraintLayout group = (ConstraintLayout)this.findDialogView(ResIds.vg_download_tile);
      Intrinsics.checkNotNullExpressionValue(group, "vg_download_tile");
      group.setVisibility(0);
      FlightTaskInfo task = this.flightTask;
      if(task == null) {
         Intrinsics.throwUninitializedPropertyAccessException("flightTask");
      }

      int visibility;
      // The DSM group is visible only when pointCount is exactly 3, matching the DSM count
      // shown in onResume.
      if(task.pointCount == 3) {
         visibility = 0;
      } else {
         visibility = 8;
      }

      group = (ConstraintLayout)this.findDialogView(ResIds.vg_download_dsm);
      Intrinsics.checkNotNullExpressionValue(group, "vg_download_dsm");
      group.setVisibility(visibility);
      ProgressBar bar = (ProgressBar)this.findDialogView(ResIds.pb_download_tile);
      Intrinsics.checkNotNullExpressionValue(bar, "pb_download_tile");
      // Both progress bars start hidden. The tile bar is shown again when a download starts.
      bar.setVisibility(8);
      bar = (ProgressBar)this.findDialogView(ResIds.pb_download_dsm);
      Intrinsics.checkNotNullExpressionValue(bar, "pb_download_dsm");
      bar.setVisibility(8);
   }

   /**
    * Init body.
    *
    * @param inflater the inflater
    * @param container the container
    * @param savedInstanceState  the saved instance state
    */
   @Override
   public void initBody(LayoutInflater inflater, View container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      Intrinsics.checkNotNullParameter(container, "container");
      // Indexes 0, 1 and 2 map to close, start and cancel in TileDownloadClickListener.
      // findDialogView returns null while getView() is null, so this needs the fragment's view to
      // exist.
      View view = this.findDialogView(ResIds.btn_close);
      ((ImageButton)view).setOnClickListener(new TileDownloadClickListener(0, this));
      view = this.findDialogView(ResIds.btn_start);
      ((Button)view).setOnClickListener(new TileDownloadClickListener(1, this));
      view = this.findDialogView(ResIds.btn_cancel);
      ((Button)view).setOnClickListener(new TileDownloadClickListener(2, this));
   }

   /**
    * Looks views up by id under getView() and caches them in viewCache. Returns null and caches nothing
    * while getView() is null.
    */
   public View findDialogView(int id) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      // A null result is stored but reads back as a miss, so an id that finds no view is searched
      // again on every call.
      View view = (View)this.viewCache.get(Integer.valueOf(id));
      if(view == null) {
         View root = getView();
         if(root != null) {
            root = root.findViewById(id);
            view = root;
            this.viewCache.put(Integer.valueOf(id), root);
         } else {
            view = null;
         }
      }

      return view;
   }

   @Override
   public void onResume() {
      super.onResume();
      FlightTaskInfo task = this.flightTask;
      int count;
      String label;
      TextView summary;
      View view;
      if(task == null) {
         Intrinsics.throwUninitializedPropertyAccessException("flightTask");
      }

      // The count uses zoom levels 1 through 22 fixed here, not the zoomMin and zoomMax fields.
      List tiles = TileDownloader.computeTileIndices(task, 1, 22);
      label = this.getString(StringRes.selvemex_tile_download_number);
      Intrinsics.checkNotNullExpressionValue(label, "getString(R.string.selvemex_tile_download_number)");
      view = this.findDialogView(ResIds.tv_download_tile_summary);
      Intrinsics.checkNotNullExpressionValue(view, "tv_download_tile_summary");
      summary = (TextView)view;
      String text = label;
      text += "：";
      count = tiles.size();
      text += count;
      summary.setText(text);
      task = this.flightTask;
      if(task == null) {
         Intrinsics.throwUninitializedPropertyAccessException("flightTask");
      }

      // The DSM summary is written only for pointCount 3. Otherwise its text stays as laid out and
      // initHeader hides its group.
      if(task.pointCount == 3) {
         task = this.flightTask;
         if(task == null) {
            Intrinsics.throwUninitializedPropertyAccessException("flightTask");
         }

         // dsmZoom defaults to 20, so the DSM count covers that one zoom level.
         List dsmTiles = DsmTileTask.computeTileIndices(task, dsmZoom);
         view = this.findDialogView(ResIds.tv_download_dsm_summary);
         Intrinsics.checkNotNullExpressionValue(view, "tv_download_dsm_summary");
         summary = (TextView)view;
         text = label;
         text += ": ";
         count = dsmTiles.size();
         text += count;
         summary.setText(text);
      }

   }

   {
      // The instance initializer runs at construction, before any lifecycle method, so these
      // defaults are in place by initHeader and onResume.
      String path = Environment.getExternalStorageDirectory().getAbsolutePath();
      this.saveDir = path + "/dsm";
      this.zoomMin = 1;
      this.zoomMax = 22;
      this.dsmZoom = 20;
   }
}
