/*
 * Lists the current land's no-spray tracks in a three-column grid inside a bottom sheet, lets the
 * user toggle one as selected and asks for confirmation before deleting it. The hosting activity
 * supplies the LandManager and map in onCreate. initBody reads the adapter that initHeader
 * creates, so initHeader has to run first. A tap passes the selection from the adapter's tracker
 * to the LandManager's selected path, the header text, the sliding menu, the map camera and the
 * survey overlay's highlight. While resumed, the fragment listens for land updates and rebuilds
 * the list from the land's tracks.
 */
package app.mapping.bounds

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.ConfirmDialogFragment
import app.land.model.LandDetail
import app.map.core.MapController
import app.map.geometry.GeometryUtils
import app.map.overlay4.SurveyLandOverlay
import app.mapping.adapter.NoSprayItemAdapter
import app.resource.DimenRes
import app.resource.LayoutRes
import app.resource.MappingDrawableRes
import app.resource.ResourceIds
import app.resource.StringResources
import app.ui.decoration.SpacingItemDecoration
import app.ui.fragment2.BaseBottomSheetFragment
import app.ui.recycler.OnItemClickListener
import com.xaircraft.support.geo.LatLng
import land.edit.LandManager
import mapping.view.contract.MapToolbar

/**
 * 禁喷区详情
 */
class NoSprayDetailsFragment : BaseBottomSheetFragment(), LandManager.LandUpdateListener {

    private lateinit var mappingDelegate: MapToolbar
    private lateinit var map: MapController
    @JvmField
    var mappingController: LandManager? = null
    private lateinit var noSprayRcv: RecyclerView   // 禁喷区列表
    private lateinit var menuVg: ViewGroup
    private lateinit var currentNoSprayTv: TextView // 当前禁喷区名称
    private lateinit var deleteBtn: Button  // 删除按钮
    private lateinit var noDataIv: ImageView    // 无数据图片
    private lateinit var noSprayAdapter: NoSprayItemAdapter
    /**
     * Called with the tapped adapter position at the end of every item click, after the map and
     * overlay have been updated.
     */
    var onItemSelected: ((Int) -> Unit)? = null
    override fun getLayoutId(): Int = com.ralranix.agri.mapping.R.layout.mapping_dialog_no_spray_details

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        draggable = false
        dimAmount = 0.25f
        // The hosting activity must implement MapToolbar; otherwise this cast throws when
        // the fragment is created.
        mappingDelegate = activity as MapToolbar
        // The presenter is kept nullable, so every LandManager call below is skipped through safe
        // calls when it is null.
        mappingController = mappingDelegate.presenter
        map = mappingDelegate.map
    }

    override fun initBody(
        inflater: LayoutInflater,
        container: View,
        savedInstanceState: Bundle?
    ) {
        container.findViewById<ImageButton>(ResourceIds.mapping_btn_no_spray_details_close).setOnClickListener { dismiss() }
        noSprayAdapter.listener = object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // 1.选中状态
                val tracker = noSprayAdapter.tracker
                // Toggles the item, so tapping a selected track deselects it; firstSelected then
                // gives the first selected index, and the delete button treats a negative value as
                // no selection.
                tracker.setSelection(position, !tracker.selectedItems[position])
                // 2.通知
                val selectedNoSpray = noSprayAdapter.items[position] as LandDetail.Track
                if (tracker.selectedItems[position]) {// 当前选中
                    kit.showShortToast(getString(StringResources.mapping_common_no_spray) + selectedNoSpray.id + getString(
                        StringResources.mapping_is_selected))
                }
                // 3.设置选中的track
                mappingController?.selectPath(tracker.firstSelected)
                // Uses the tapped position rather than firstSelected, so the header and menu
                // follow the tapped item's new state, including when it was just deselected.
                updateCurrentSelection(position)
                // 4.缩放
                val recordPoints = mappingController?.selectedPath?.recordPoints
                if (recordPoints != null) {
                    val circle = GeometryUtils.boundingCircle(recordPoints)
                    // If either coordinate of the bounding circle's centre is exactly 0.0, the
                    // camera is not moved.
                    if (circle.x != 0.0 && circle.y != 0.0) {
                        map.zoomController.moveTo(LatLng(circle.x, circle.y))
                    }
                }
                refreshSurveyOverlay()
                onItemSelected?.invoke(position)
            }

            override fun onItemLongClick(view: View, position: Int): Boolean = false

            override fun onChildClick(view: View, position: Int) {

            }

        }
        deleteBtn.setOnClickListener {
            val tracker = noSprayAdapter.tracker
            val selectCount = tracker.firstSelected
            // With nothing selected the button does nothing and shows no dialog.
            if (selectCount < 0) return@setOnClickListener
            // Resets the header to "--" and slides the menu away before the dialog appears.
            updateCurrentSelection(-1)
            // 删除已经选中的禁喷区
            kit.postDelayed({
                val dialog = ConfirmDialogFragment()
                dialog.setIconRes(MappingDrawableRes.xdk_ic_warning)
                dialog.setMessage(getString(StringResources.mapping_survey_remove_no_spray))
                dialog.listener = NoSprayDeleteCallback(this)
                dialog.show(parentFragmentManager, "")
                noSprayAdapter.tracker.clearSelection()
                refreshSurveyOverlay()
            }, 200L)
        }
    }

    override fun initHeader(
        inflater: LayoutInflater,
        container: View,
        savedInstanceState: Bundle?
    ) {
        noSprayRcv = container.findViewById(ResourceIds.mapping_rv_no_spray_details_no_spray)
        menuVg = container.findViewById(ResourceIds.mapping_vg_no_spray_details_menu)
        currentNoSprayTv = container.findViewById(ResourceIds.mapping_tv_no_spray_details_current)
        deleteBtn = container.findViewById(ResourceIds.mapping_btn_no_spray_details_delete)
        noDataIv = container.findViewById(ResourceIds.mapping_iv_no_spray_details_no_data)
        // Three columns; the adapter is created here, and initBody attaches its click listener.
        noSprayRcv.layoutManager = GridLayoutManager(context, 3)
        noSprayAdapter = NoSprayItemAdapter()
        noSprayRcv.adapter = noSprayAdapter
        // 间隔
        noSprayRcv.addItemDecoration(
            SpacingItemDecoration(
                resources.getDimensionPixelSize(
                    DimenRes.mapping_item_divider_3x
                )
            )
        )
        // The menu starts pushed down by one button height and slides up to 0 only once an item is
        // selected.
        menuVg.translationY = uiHelper!!.getDimension2(DimenRes.mapping_button_height)
    }

    private fun refreshSurveyOverlay() {
        // The overlay is looked up by SurveyLandOverlay's simple class name; if it is missing or
        // of another type, only the redraw happens.
        val tracker = noSprayAdapter.tracker
        (map.overlayManager.getOverlay<app.map.overlay7.TileOverlay>(SurveyLandOverlay::class.java.simpleName) as? SurveyLandOverlay)
            ?.selectedPolygonIndex = tracker.firstSelected
        map.redraw()
    }

    /**
     * 更新当前选中的禁喷区
     */
    private fun updateCurrentSelection(position: Int) {
        val tracker = noSprayAdapter.tracker
        val selectedItem = noSprayAdapter.getItem(position)
        val selected = selectedItem as LandDetail.Track?
        val isSelected = tracker.selectedItems[position]
        var startValue: Float
        var endValue: Float
        // Selected: the menu slides from button height to 0 and the text shows the track id.
        // Otherwise it slides back down and the text shows "--".
        val text = if (isSelected) {
            startValue = uiHelper!!.getDimension2(DimenRes.mapping_button_height)
            endValue = 0f
            uiHelper!!.getFormattedString(
                StringResources.mapping_survey_current_no_spray,
                selected?.id.toString()
            )
        } else {
            startValue = 0f
            endValue = uiHelper!!.getDimension2(DimenRes.mapping_button_height)
            uiHelper!!.getFormattedString(StringResources.mapping_survey_current_no_spray, "--")
        }
        currentNoSprayTv.text = text
        // Skips the animation when the menu is already at its target, for example when a second
        // track is tapped while the menu is showing.
        if (menuVg.translationY == endValue) return
        // 平移菜单
        ObjectAnimator.ofFloat(startValue, endValue).apply {
            // The animator has no target, so the update listener copies each animated value into
            // the menu's translationY.
            start()
            addUpdateListener {
                menuVg.translationY = it.animatedValue as Float
            }
        }
    }

    /**
     * 刷新列表
     */
    private fun refreshList() {
        val list = mappingController?.land?.tracks
        // A null or empty track list shows the no-data image and empties the adapter.
        if (list.isNullOrEmpty()) {
            noDataIv.visibility = View.VISIBLE
            noSprayAdapter.clear()
        } else {
            noDataIv.visibility = View.GONE
            noSprayAdapter.replaceAll(list)
        }
    }

    /**
     * Rebuilds only the list; the tracker's selection is not recomputed here.
     */
    override fun onLandUpdated(land: LandDetail) {
        refreshList()
    }

    override fun onResume() {
        super.onResume()
        // Registered here and removed in onPause, so land updates arrive only while the fragment
        // is resumed.
        mappingController?.addListener(this)
        refreshList()
        // Restores the selection from the LandManager. indexOf gives -1 when the selected path is
        // not among the tracks, and with no selected path the value falls back to -1, which leaves
        // nothing selected and the menu hidden.
        val selectedIndex = mappingController?.selectedPath?.let {
            mappingController?.land?.tracks?.indexOf(it)
        } ?: -1
        noSprayAdapter.tracker.setSelection(selectedIndex, selectedIndex >= 0)
        updateCurrentSelection(selectedIndex)
    }

    override fun onPause() {
        mappingController?.removeListener(this)
        super.onPause()
    }

    override fun onCleanup() {

    }

    override fun onStop() {
        super.onStop()
    }

    companion object {
        const val NO_INDEX = 0
    }
}
