/*
 * Drives a land-splitting screen on top of a shared map. The fragment takes the map and the land
 * presenter from its host activity. It builds a split overlay, a crosshair overlay and a floating
 * done/cancel menu, and wires each button to a SplitClickListener action code. onResume locks
 * panning, hides the survey land layer and adds the overlays and the menu, and onPause undoes each
 * of these, so the two must stay paired. Splitting runs on the disk executor through runSplitTask,
 * behind a message dialog that is handed to the task.
 */
package app.mapping.aitask

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import app.land.model.DirectLine
import app.land.model.Route2
import app.land.model.SplitLine
import app.map.core.MapController
import app.map.overlay4.SplitLandOverlay
import app.map.overlay4.SurveyLandOverlay
import app.map.measure.CrosshairOverlay as CrossHairMapOverlay
import app.map.overlay7.TileOverlay
import app.mapping.R
import app.mapping.MappingRepository as ServerRegistry
import mapping.view.contract.MapToolbar
import mapping.view.contract.MapSettings
import app.ui.dialog.DialogFactory
import app.ui.fragment2.BaseFragment2
import land.edit.LandManager
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.MapView

class LandSplitFragment : BaseFragment2() {
    /**
     * Set from the host's presenter in onCreate. Every use goes through ?. so with no model the
     * split, ID and region actions do nothing.
     */
    var splitModel: LandManager? = null
    lateinit var mappingDelegate: MapToolbar
    lateinit var recordDelegate: MapSettings
    lateinit var map: MapController
    lateinit var splitLandOverlay: SplitLandOverlay
    lateinit var crossHairMapOverlay: CrossHairMapOverlay
    lateinit var closeBtn: ImageButton
    lateinit var pickSplitPointBtn: Button
    lateinit var clearSplitLineBtn: Button
    lateinit var regonSortBtn: Button
    lateinit var splitLandMenuVg: View
    lateinit var doneBtn: ViewGroup
    lateinit var cancelBtn: ViewGroup
    /**
     * 当前正在绘制的分割线
     */
    var splitLine: SplitLine? = null
    /**
     * Shared, mutable anchor for the floating menu: SplitClickListener rewrites its geoPoint to
     * the latest split point and reassigns it to the menu, so the initial 0,0 point is replaced
     * before the menu is ever shown.
     */
    val menuLayoutParams = MapView.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT,
        GeoPoint(0.0, 0.0), 5, 0, 0
    )
    /**
     * Set once the crosshair is added in onResume and checked in onPause, so the crosshair is
     * removed only after it has been added; it is never reset to false.
     */
    var crossHairAdded = false

    companion object {
        val requestCode = 0
    }

    override fun getLayoutId() = R.layout.mapping_fragment_land_split

    /**
     * The hosting activity must implement both MapToolbar and MapSettings, or these
     * casts throw ClassCastException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mappingDelegate = activity as MapToolbar
        recordDelegate = activity as MapSettings
        splitModel = mappingDelegate.presenter
        map = mappingDelegate.map
    }

    override fun onResume() {
        super.onResume()
        // Panning is locked so the map centre under the crosshair stays where the user placed it;
        // onPause unlocks it.
        map.setScrollable(false)
        mappingDelegate.setProgress(View.GONE)
        // 隐藏测绘地块图层
        map.overlayManager.getOverlay<TileOverlay>(SurveyLandOverlay::class.java.simpleName)?.isVisible = false
        // Overlays are keyed by class simple name, the same key used to look up the survey layer
        // just above.
        map.overlayManager.add(splitLandOverlay, SplitLandOverlay::class.java.simpleName)
        map.overlayManager.getOverlay<TileOverlay>(CrossHairMapOverlay::class.java.simpleName)
        map.overlayManager.add(crossHairMapOverlay, "splitLand")
        crossHairAdded = true
        // initHeader already attached the menu for the first resume; after onPause detaches it,
        // this re-attaches it, and the parent check stops the same view being added twice, which
        // ViewGroup rejects.
        if (splitLandMenuVg.parent == null) (map.view as? MapView)?.addView(splitLandMenuVg)
        map.redraw()
    }

    override fun initHeader(inflater: LayoutInflater, container: View, savedInstanceState: Bundle?) {
        closeBtn = container.findViewById(R.id.mapping_btn_land_partition_close)
        pickSplitPointBtn = container.findViewById(R.id.mapping_btn_land_split_pick_split_point)
        clearSplitLineBtn = container.findViewById(R.id.mapping_btn_land_split_clear_split_line)
        regonSortBtn = container.findViewById(R.id.mapping_btn_land_split_region_sort)
        // The overlay and its overlayLock get the same land from the model, or null if there is no
        // model.
        splitLandOverlay = SplitLandOverlay(map).apply {
            val splitLand = splitModel?.land
            this.landDetail = splitLand
            overlayLock.landDetail = splitLand
        }
        // 准星
        crossHairMapOverlay = CrossHairMapOverlay(map)
        // 菜单
        splitLandMenuVg = inflater.inflate(R.layout.mapping_layout_map_split_land_menu, null, false)
        doneBtn = splitLandMenuVg.findViewById(R.id.mapping_vg_split_land_menu_done)
        cancelBtn = splitLandMenuVg.findViewById(R.id.mapping_vg_split_land_menu_cancel)
        // Cancel starts disabled; SplitClickListener enables it only while the current split line
        // has points.
        cancelBtn.isEnabled = false

        val mapView = map.view as? MapView
        splitLandMenuVg.layoutParams = menuLayoutParams
        mapView?.addView(splitLandMenuVg)
        // 默认隐藏
        splitLandMenuVg.visibility = View.GONE
    }

    override fun initBody(inflater: LayoutInflater, container: View, savedInstanceState: Bundle?) {
        // close
        closeBtn.setOnClickListener(SplitClickListener(SplitClickListener.CLOSE, this))
        // clear split lines
        clearSplitLineBtn.setOnClickListener(SplitClickListener(SplitClickListener.CLEAR, this))
        // add a split point at the map center
        pickSplitPointBtn.setOnClickListener(SplitClickListener(SplitClickListener.FINISH_SPLIT_LINE, this))
        // go back to last point
        cancelBtn.setOnClickListener(SplitClickListener(SplitClickListener.CANCEL, this))
        // finish the current split line
        doneBtn.setOnClickListener(SplitClickListener(SplitClickListener.DONE, this))
        // check split zones
        regonSortBtn.setOnClickListener(SplitClickListener(SplitClickListener.SHOW_REGION, this))
        splitLandOverlay.listener = object : SplitLandOverlay.OverlayListener {
            override fun onSegmentSplit(directLine: DirectLine) {
                // Only a selected segment gets the new line; with none selected, only the redraw
                // and the dialog dismissal take effect.
                splitLandOverlay.selectedSegment?.directLine = directLine
                map.redraw()
                mappingDelegate.dismissDialog()
            }

            override fun onLineSelected(directLine: DirectLine) {
                // With no model this whole block is skipped, and the dialog is not dismissed.
                splitModel?.run {
                    setDirectLine(directLine)
                    map.redraw()
                    mappingDelegate.dismissDialog()
                }
            }

            override fun onSegmentSelected(splitRegion: Route2) {

            }

        }
    }

    /**
     * 显示进度对话框，并在后台执行地块分割
     */
    fun runSplitTask() {
        val progressDialog = DialogFactory.INSTANCE.createMessageDialog(getString(R.string.mapping_land_split_splitting_land))
        progressDialog.showDialog(parentFragmentManager)
        // The dialog is passed to LandSplitTask rather than dismissed here, so it stays up after
        // this method returns.
        val executors = ServerRegistry.serverRegistry.cache
        executors.diskIO.execute(LandSplitTask(this, executors, progressDialog))
    }

    override fun onPause() {
        map.setScrollable(true)
        mappingDelegate.setProgress(View.VISIBLE)
        // 恢复显示测绘地块图层
        map.overlayManager.getOverlay<TileOverlay>(SurveyLandOverlay::class.java.simpleName)?.isVisible = true
        map.overlayManager.remove(splitLandOverlay)
        // The flag guards removal of the crosshair, which only onResume adds.
        if (crossHairAdded) map.overlayManager.remove(crossHairMapOverlay)
        (map.view as? MapView)?.removeView(splitLandMenuVg)
        map.redraw()
        // super.onPause runs last, after the map has been restored.
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onCleanup() {

    }

}
