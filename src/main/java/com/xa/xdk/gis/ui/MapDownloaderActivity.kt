/*
 * Shows the user's survey tasks in a pull-to-refresh list beside a map, and starts high-definition
 * or DSM tile downloads for the chosen task. Tapping a task records it in the adapter's tracker,
 * draws its extent and its already cached DSM tiles on the map, centres the map on it and enables
 * the download button. The button opens MapDownloadDetailFragment, whose callback hands back
 * either HD or DSM download options; each runs its downloader behind a cancellable progress
 * dialog, with every listener callback moved to the UI thread. Every list reload clears the
 * selection and disables the button again, so a task must be picked after each reload.
 */
package com.xa.xdk.gis.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder
import cn.bingoogolapple.refreshlayout.BGARefreshLayout
import com.vividsolutions.jts.io.WKTReader
import app.recycler.widget.ItemClickListener
import app.recycler.widget.RecyclerItemClickListener
import app.common.ResUtils
import com.xa.xdk.gis.R
import com.xa.xdk.gis.db.GisSurveyTaskManager
import app.survey.db.GisSurveyTaskData
import app.overlay.TileGridOverlay
import app.overlay.TrackOverlay
import app.download.DownloadConfig
import app.download.DownloadListener
import app.download.DownloadProgress
import app.download.DownloadManager as DsmTileDownloader
import app.download.TileDownloader as HdTileDownloader
import app.download.tilesCovering as tiles
import com.ralranix.agri.base.BaseActivity
import app.ui.recycler.BaseListAdapter
import app.ui.recycler.BaseViewHolder
import app.ui.dialog.DialogFactory
import com.ralranix.agri.common.AppException
import app.error.handler.ErrorHandlers
import app.task.LambdaSingleTask
import app.util.ByteConverter
import support.ext.uiEx as runOnUi
import app.login.LoginManager
import app.map.core.MapController
import app.map.adapter.MapWidget
import com.ralranix.agri.map.osmdroid.widget.MapHelper
import com.ralranix.agri.map.osmdroid.widget.maptool.TileMapTool
import com.xaircraft.support.geo.LatLng
import kotlinx.android.synthetic.main.activity_xdk_gis_map_download.*
import org.osmdroid.util.MapTileIndex
import java.io.File

class MapDownloaderActivity : BaseActivity() {
    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * Assigned in onCreate, so onPause and onResume can use mapHelper, which wraps it.
     */
    private lateinit var map: MapController
    private lateinit var mapHelper: MapHelper
    private val taskAdapter = TaskAdapter()

    /**
     * boundOverlay draws the selected task's extent outline and dsmOverlay marks the tiles whose
     * DSM file is on disk; both are registered once in onCreate and refilled by updateOverlays.
     */
    private val boundOverlay = TrackOverlay()
    private val dsmOverlay = TileGridOverlay()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_xdk_gis_map_download)
        map = MapWidget(this)
        map.overlayManager.apply {
            add(boundOverlay, "BoundOverlay")
            add(dsmOverlay, "DsmOverlay")
        }

        fl_map.addView(map.view)
        mapHelper = MapHelper(map)

        map_widgets.setOnCompassClick {
            map.zoomController.setTilt(0f)
            map_widgets.compass.setBearing(0f)
        }
        map_widgets.setOnLayerClick {
            mapHelper.getMapToolDialog().run {
                (tools.find { it is TileMapTool } as? TileMapTool)?.showDownloadButton = false
                show(supportFragmentManager)
            }
        }
        map_widgets.setLocateVisible(false)
        map_widgets.setMeasureVisible(false)

        BGANormalRefreshViewHolder(this, false).apply {
            setPullDownRefreshText(getString(R.string.xdk_pull_down_refresh))
            setRefreshingText(getString(R.string.xdk_refreshing))
            setReleaseRefreshText(getString(R.string.xdk_release_refresh))
            refresh_layout.setRefreshViewHolder(this)
        }
        // A pull-down fetches tasks from the server and then reloads the local list; endRefreshing
        // runs on both success and error, so the indicator never stays spinning.
        refresh_layout.setDelegate(object : BGARefreshLayout.BGARefreshLayoutDelegate {
            override fun onBGARefreshLayoutBeginRefreshing(refreshLayout: BGARefreshLayout) {
                val task = GisSurveyTaskManager.instance!!.updateFromServer()
                task.onSuccess {
                    runOnUi {
                        loadTaskList {}
                        refresh_layout.endRefreshing()
                    }
                }
                task.onError {
                    runOnUi {
                        kit.showLongToast(ErrorHandlers.handle(it))
                        refresh_layout.endRefreshing()
                    }
                }
                task.start()
            }

            override fun onBGARefreshLayoutBeginLoadingMore(refreshLayout: BGARefreshLayout): Boolean {
                return true
            }
        })
        // Each row gets a divider drawable with a 16dp left inset taken from app resources.
        rv_list.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
        rv_list.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL).apply {
            setDrawable(ResourcesCompat.getDrawable(ResUtils.resources, R.drawable.base_shape_divider_horizontal_left_padding_16dp, null)!!)
        })
        rv_list.setAdapter(taskAdapter)
        // A row tap selects that position, redraws every row so the previous check mark
        // disappears, then updates the overlays and centres the map; a null item changes nothing.
        rv_list.addOnItemTouchListener(RecyclerItemClickListener(this, object : ItemClickListener() {
            override fun onItemClick(view: View, position: Int) {
                (taskAdapter.getItem(position) as GisSurveyTaskData?)?.run {
                    taskAdapter.apply {
                        tracker.setSelection(position, true)
                        notifyDataSetChanged()
                    }

                    updateOverlays(this)

                    // locationY is passed before locationX, the same y-then-x order updateOverlays
                    // uses when it builds LatLng from WKT coordinates.
                    map.zoomController.setCenter2(
                        this.locationY, this.locationX
                    )
                    map.redraw()
                    btn_download.setEnabled(true)
                }
            }
        }))
        // Stays disabled until a row is tapped; loadTaskList disables it again whenever the list
        // is replaced.
        btn_download.setEnabled(false)
        btn_download.setOnClickListener {
            val focus = taskAdapter.tracker.getFirstSelected()
            // getFirstSelected may return a negative value or an index past the end after the list
            // changes, so both bounds are checked before getItem.
            if (focus >= 0 && focus < taskAdapter.itemCount) {
                (taskAdapter.getItem(focus) as GisSurveyTaskData?)?.let {
                    showDownloadPanel(it)
                }
            }
        }
        topbar.setTitle(
            ResUtils.getString(R.string.xdk_gis_download_topbar_title)
        )
        topbar.setOnBackListener { finish() }
    }

    override fun onPause() {
        super.onPause()
        // Saving here and restoring in onResume keeps the map's view across a pause.
        mapHelper.saveMapState()
    }

    override fun onResume() {
        super.onResume()
        mapHelper.restoreMapState()

        // When the local list comes back empty, the server fetch starts on its own, showing the
        // refresh indicator as a manual pull would.
        loadTaskList {
            if (it.isEmpty()) {
                refresh_layout.beginRefreshing()
                val task = GisSurveyTaskManager.instance!!.updateFromServer()
                task.onSuccess {
                    runOnUi {
                        loadTaskList {}
                        refresh_layout.endRefreshing()
                    }
                }
                task.onError {
                    runOnUi {
                        kit.showLongToast(ErrorHandlers.handle(it))
                        refresh_layout.endRefreshing()
                    }
                }
                task.start()
            }
        }
    }

    /**
     * Reads tasks from the local store on a background task; on success, on the UI thread, it
     * clears the selection, replaces the adapter data, disables the download button and only then
     * calls action with the loaded list, which may be empty.
     */
    fun loadTaskList(action: (List<GisSurveyTaskData>) -> Unit) {
        val task = LambdaSingleTask<List<GisSurveyTaskData>> {
            val manager = GisSurveyTaskManager.instance!!
            manager.loadTasks()
        }
        task.onSuccess { data ->
            runOnUi {
                taskAdapter.apply {
                    tracker.clearSelection()
                    replaceAll(data)
                }

                btn_download.setEnabled(false)
                action(data)
            }
        }
        task.onError {
            kit.showLongToast("Init DB Error")
        }
        task.start()
    }

    /**
     * Returns false and shows a no-network error dialog when ByteConverter reports no connection;
     * both download paths stop there without creating a downloader.
     */
    fun checkNetwork(): Boolean {
        if (!ByteConverter.isNetworkAvailable(this)) {
            DialogFactory.INSTANCE.createErrorById(R.string.xdk_nonetwork).showDialog(supportFragmentManager)
            return false
        }

        return true
    }

    /**
     * Picks the dialog from the counts: done 10 of total 10 gives success; done 3 with errors 5
     * gives error, since errors exceed done; done 6 with errors 4, or done 8 with no errors, gives
     * a warning. The message always shows done.
     */
    private fun showDownloadResult(progress: DownloadProgress) {
        val text = ResUtils.resources.getString(R.string.xdk_gis_map_download_result_f, progress.done)
        if (progress.done == progress.total) {
            DialogFactory.INSTANCE.createSuccess(text).showDialog(supportFragmentManager)
        }
        else if (progress.errors > 0 && progress.errors > progress.done) {
            DialogFactory.INSTANCE.createErrorById(0).setMessage(text).showDialog(supportFragmentManager)
        }
        else {
            DialogFactory.INSTANCE.createWarning(text).showDialog(supportFragmentManager)
        }
    }

    /**
     * Builds the extent from the task's WKT, taking y as latitude and x as longitude; distinct
     * drops repeated points such as the closing point of a polygon ring. If reading the WKT
     * throws, the method ends before either overlay changes.
     */
    private fun updateOverlays(item: GisSurveyTaskData) {
        try {
            val bound = WKTReader()
                .read(item.extent)
                .coordinates
                .map { LatLng(it.y, it.x) }
                .distinct()
            boundOverlay.setBound(bound)

            // keeps only the tiles whose DSM file is already cached
            val task = LambdaSingleTask<List<Long>> {
                // downloadZoom is passed as both zoom arguments, so the tiles come from that
                // single level.
                DownloadConfig.downloadZoom.let { tiles(bound, it, it) }
                    .filter {
                        val z = MapTileIndex.getZoom(it)
                        val x = MapTileIndex.getX(it)
                        val y = MapTileIndex.getY(it)
                        // Tile z=15, x=100, y=200 maps to cacheDir/data/15/100/200.dsm; a tile
                        // counts only if that file exists and is non-empty, so this check depends
                        // on that directory layout.
                        val file = File(DownloadConfig.cacheDir, "/data/$z/$x/$y.dsm")
                        file.exists() && file.length() > 0
                    }
            }
            // The old dsmOverlay contents stay until this background filter finishes.
            task.onSuccess {
                dsmOverlay.setTiles(it)
            }
            task.start()
        } catch (e: Exception) {
        }
    }

    /**
     * The detail fragment is added into ctn_content above the list; its callback routes on the
     * option type, and any other type falls through the when and is ignored.
     */
    private fun showDownloadPanel(item: GisSurveyTaskData) {
        val fragment = MapDownloadDetailFragment()
        fragment.data = item
        fragment.downloadAction = {
            when (it) {
                is HdTileDownloader.DownloadOptions -> onDownloadHdTiles(it)
                is DsmTileDownloader.DownloadSettings -> onDownloadDSMTiles(it)
            }
        }
        supportFragmentManager.beginTransaction()
            .add(R.id.ctn_content, fragment, "XX")
            .commit()
    }

    private fun onDownloadHdTiles(option: HdTileDownloader.DownloadOptions) {
        if (checkNetwork()) {
            // The HD downloader gets the logged-in user's access token as its key before it
            // starts.
            option.key = LoginManager.INSTANCE.user.accessToken
            val downloader = HdTileDownloader()
            downloader.option = option
            // The dialog hides its spinner and shows buttons; cancel calls downloader.cancel, and
            // the listener callbacks below dismiss the dialog afterwards.
            val progressDialog = DialogFactory.INSTANCE.createMessageDialogById(
                R.string.base_dialog_loading
            ).apply {
                loadingVisible = false
                titleId = R.string.xdk_gis_map_download_hd_tile_title
                setMessage("")
                buttonsVisible = true
                cancelClickListener = {
                    downloader.cancel()
                }
            }
            progressDialog.showDialog(supportFragmentManager)
            // The listener must be assigned before start so no callback is missed; each one posts
            // to the UI thread before touching views.
            downloader.listener = object : DownloadListener {
                override fun onComplete(progress: DownloadProgress) {
                    runOnUi {
                        showDownloadResult(progress)

                        progressDialog.dismiss()
                        map.redraw()
                    }
                }

                override fun onError(throwable: Throwable) {
                    throwable.printStackTrace()
                    runOnUi {
                        // Only an AppException with error code 4000 gets the no-network text;
                        // every other failure shows the generic failure title with an empty
                        // message.
                        val message = if (throwable is AppException && throwable.errorCode == 4000) {
                            ResUtils.getString(R.string.xdk_auth_no_network)
                        }
                        else {
                            ""
                        }
                        DialogFactory.INSTANCE.createErrorById(R.string.xdk_gis_map_download_failure).apply {
                            setMessage(message)
                        }.showDialog(supportFragmentManager)

                        progressDialog.dismiss()
                        map.redraw()
                    }
                }

                override fun onStart() {
                }

                override fun onProgress(progress: DownloadProgress) {
                    runOnUi {
                        // Shows progress as processed / total (percent%), e.g. 40 / 200 (20%).
                        progressDialog.setMessage("${progress.processed} / ${progress.total} (${progress.percent()}%)")
                    }
                }
            }
            downloader.start()
        }
    }

    private fun onDownloadDSMTiles(option: DsmTileDownloader.DownloadSettings) {
        if (checkNetwork()) {
            // The DSM files go under DownloadConfig.cacheDir, the same directory updateOverlays
            // searches for .dsm files.
            option.cacheDir = DownloadConfig.cacheDir
            val downloader = DsmTileDownloader()
            downloader.option = option
            val progressDialog = DialogFactory.INSTANCE.createMessageDialogById(
                R.string.base_dialog_loading
            ).apply {
                loadingVisible = false
                titleId = R.string.xdk_gis_map_download_dsm_tile_title
                setMessage("")
                buttonsVisible = true
                cancelClickListener = {
                    downloader.cancel()
                }
            }
            progressDialog.showDialog(supportFragmentManager)
            downloader.listener = object : DownloadListener {
                override fun onComplete(progress: DownloadProgress) {
                    runOnUi {
                        showDownloadResult(progress)

                        progressDialog.dismiss()

                        // After a DSM download, the overlays are rebuilt for the still selected
                        // task so the new tiles appear; with no valid selection this step is
                        // skipped.
                        taskAdapter.tracker.getFirstSelected().let {
                            if (it < 0 || it >= taskAdapter.itemCount) {
                                return@let
                            }
                            val item = taskAdapter.getItem(it) as GisSurveyTaskData? ?: return@let
                            updateOverlays(item)
                        }
                    }
                }

                // Unlike the HD path, this error path prints no stack trace; otherwise it shows
                // the same dialog and dismisses the progress dialog.
                override fun onError(throwable: Throwable) {
                    runOnUi {
                        val message = if (throwable is AppException && throwable.errorCode == 4000) {
                            ResUtils.getString(R.string.xdk_auth_no_network)
                        }
                        else {
                            ""
                        }
                        DialogFactory.INSTANCE.createErrorById(R.string.xdk_gis_map_download_failure).apply {
                            setMessage(message)
                        }.showDialog(supportFragmentManager)

                        progressDialog.dismiss()
                        map.redraw()
                    }
                }

                override fun onStart() {
                }

                override fun onProgress(progress: DownloadProgress) {
                    runOnUi {
                        progressDialog.setMessage("${progress.processed} / ${progress.total} (${progress.percent()}%)")
                    }
                }
            }
            downloader.start()
        }
    }

    /**
     * Binds each task row to its name, its address and a check icon shown only for the selected
     * position; itemView's selected state follows the same flag, so row backgrounds can reflect
     * it.
     */
    class TaskAdapter : BaseListAdapter<GisSurveyTaskData>(R.layout.fragment_xdk_gis_map_download_task_item) {
        override fun bindItem(viewHolder: BaseViewHolder, position: Int, data: GisSurveyTaskData?) {
            // A null item returns early and leaves the row's views as they were.
            if (null == data) return
            val selected = tracker.isSelected(position)
            val tv_title = viewHolder.itemView.findViewById<TextView>(R.id.tv_title)
            val tv_subtitle = viewHolder.itemView.findViewById<TextView>(R.id.tv_subtitle)
            val iv_checked = viewHolder.itemView.findViewById<ImageView>(R.id.iv_checked)
            with(data) {
                tv_title.setText(taskName)
                tv_subtitle.setText(address)
                iv_checked.setVisibility(if (selected) View.VISIBLE else View.GONE)
            }
            viewHolder.itemView.setSelected(selected)
        }
    }
}
