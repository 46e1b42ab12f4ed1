package app.mapping.bounds

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.ConfirmDialogFragment
import land.edit.LandManager
import app.land.model.LandDetail
import app.map.core.MapController
import app.map.overlay4.SurveyLandOverlay
import app.mapping.adapter.SpotAdapter
import mapping.view.contract.MapToolbar
import app.resource.DimenRes
import app.resource.LayoutRes
import app.resource.MappingDrawableRes
import app.resource.ResourceIds
import app.resource.StringResources
import app.ui.decoration.SpacingItemDecoration
import app.ui.fragment2.BaseBottomSheetFragment
import app.ui.recycler.OnItemClickListener

/**
 * 点详情底部弹窗：列出当前地块的点，可选中、删除，
 * 选中的点同步到地图覆盖物上。
 */
class SpotDetailsFragment : BaseBottomSheetFragment(), LandManager.LandUpdateListener {
    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * Called after each tap, with the tapped position, whether that tap selected or deselected the
     * row.
     */
    fun interface SpotSelectedListener {
        fun onSpotSelected(index: Int)
    }

    private lateinit var spotRcv: RecyclerView
    private lateinit var spotAdapter: SpotAdapter
    private lateinit var menuVg: ViewGroup
    private lateinit var currentSpotTv: TextView
    private lateinit var deleteBtn: Button
    private lateinit var noDataIv: ImageView
    private lateinit var map: MapController
    private lateinit var mappingDelegate: MapToolbar
    /**
     * Assigned in onCreate from the host activity's presenter; each access here uses ?. so a null
     * manager skips those steps.
     */
    @JvmField
    var landManager: LandManager? = null
    var selectedListener: SpotSelectedListener? = null

    override fun getLayoutId(): Int {
        return com.ralranix.agri.mapping.R.layout.mapping_dialog_spot_details
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        draggable = false
        dimAmount = 0.25f
        // The host activity must implement MapToolbar or this cast throws. It supplies landManager
        // and map before any view setup or lifecycle callback below uses them.
        mappingDelegate = (activity as MapToolbar).apply {
            this@SpotDetailsFragment.landManager = presenter
            this@SpotDetailsFragment.map = map
        }
    }

    /**
     * Uses spotAdapter and deleteBtn, which are lateinit and assigned in initHeader, so initHeader
     * must already have run.
     */
    override fun initBody(inflater: LayoutInflater, body: View, savedInstanceState: Bundle?) {
        // 关闭按钮
        body.findViewById<ImageButton>(ResourceIds.mapping_btn_spot_details_close).setOnClickListener {
            dismiss()
        }
        spotAdapter.listener = object : OnItemClickListener {
            override fun onItemClick(itemView: View, position: Int) {
                spotAdapter.tracker.apply {
                    // Toggles the tapped row, so tapping a selected spot deselects it and tapping
                    // another row adds it to the selection.
                    setSelection(position, !selectedItems.get(position)) // 切换该项的选中状态
                    // The list is filled from land.stages in refreshSpotList, so each item is a
                    // LandDetail.Stage.
                    val item = spotAdapter.items[position] as LandDetail.Stage
                    if (selectedItems.get(position)) {
                        kit.showShortToast("${getString(StringResources.mapping_common_spot)}${item.id}${getString(StringResources.mapping_is_selected)}")
                    }

                    // Passes the first selected index, not the tapped one, so after a deselect the
                    // manager's record follows whatever selection remains.
                    landManager?.selectRecord(firstSelected)
                    // Uses the tapped position: if it was just deselected, the text shows "--" and
                    // the menu slides away even when other rows are still selected.
                    updateCurrentSpot(position)
                    refreshMap()
                    selectedListener?.onSpotSelected(position)
                }
            }

            override fun onItemLongClick(itemView: View, position: Int): Boolean {
                return true
            }

            override fun onChildClick(itemView: View, position: Int) {}
        }
        // 删除按钮
        deleteBtn.setOnClickListener {
            // 没有选中直接屏蔽按钮
            val selectedSpotIndex = spotAdapter.tracker.firstSelected
            // firstSelected below zero means no row is selected, so the click does nothing.
            if (selectedSpotIndex < 0) return@setOnClickListener
            // NO_POSITION takes the not-selected branch, which slides the menu out before the
            // dialog appears.
            updateCurrentSpot(RecyclerView.NO_POSITION)
            // After 200 ms it shows the confirm dialog, clears the list selection and refreshes
            // the map so the overlay drops its highlight.
            kit.postDelayed({
                ConfirmDialogFragment().apply {
                    iconRes = MappingDrawableRes.xdk_ic_warning
                    message = this@SpotDetailsFragment.getString(StringResources.mapping_survey_remove_spot)
                    listener = DeleteRoverSpotAction(this@SpotDetailsFragment)
                }.show(parentFragmentManager, "")
                spotAdapter.tracker.clearSelection()
                refreshMap()
            }, 200L)
        }
    }

    override fun initHeader(inflater: LayoutInflater, headerVg: View, savedInstanceState: Bundle?) {
        spotRcv = headerVg.findViewById(ResourceIds.mapping_rv_spot_details_spot)
        menuVg = headerVg.findViewById(ResourceIds.mapping_vg_spot_details_menu)
        currentSpotTv = headerVg.findViewById(ResourceIds.mapping_tv_spot_details_current)
        deleteBtn = headerVg.findViewById(ResourceIds.mapping_btn_spot_details_delete)
        noDataIv = headerVg.findViewById(ResourceIds.mapping_iv_spot_details_no_data)
        setupSpotList()
    }

    override fun onCleanup() {}

    override fun onLandUpdated(land: LandDetail) {
        // 如果数据加载了就隐藏
        refreshSpotList()
        // Restores the manager's current record as the list selection. A negative index clears it,
        // because the selected flag becomes false.
        val index = landManager?.getRecordIndex() ?: RecyclerView.NO_POSITION
        spotAdapter.tracker.setSelection(index, index >= 0)
        map.redraw()
    }

    override fun onResume() {
        super.onResume()
        // Listening is limited to the interval from onResume to onPause. Changes made while paused
        // are picked up by the refresh right below.
        landManager?.addListener(this)
        refreshSpotList()
        // onResume的时候恢复原来选中的点
        val index = landManager?.getRecordIndex() ?: RecyclerView.NO_POSITION
        spotAdapter.tracker.setSelection(index, index >= 0)
        updateCurrentSpot(index)
        map.redraw()
    }

    override fun onPause() {
        landManager?.removeListener(this)
        super.onPause()
    }

    /**
     * Sets the first selected index on the survey overlay. If the overlay is missing or not a
     * SurveyLandOverlay, only a redraw happens.
     */
    private fun refreshMap() {
        val tracker = spotAdapter.tracker
        (map.overlayManager.getOverlay<app.map.overlay7.TileOverlay>(SurveyLandOverlay::class.java.simpleName) as? SurveyLandOverlay)?.apply {
            selectedCurveIndex = tracker.firstSelected
        }
        map.redraw()
    }

    // 更新当前点文字，并动画显示或收起底部菜单
    private fun updateCurrentSpot(curIndex: Int) {
        val tracker = spotAdapter.tracker
        // getItem may return null, for example for NO_POSITION, hence the nullable cast.
        val item = spotAdapter.getItem(curIndex) as LandDetail.Stage?
        val offsetY: Float
        val nextOffsetY: Float
        if (tracker.selectedItems.get(curIndex)) {
            currentSpotTv.text = uiHelper!!.getFormattedString(StringResources.mapping_survey_current_spot, item?.id.toString())
            offsetY = uiHelper!!.getDimension2(DimenRes.mapping_button_height)
            nextOffsetY = 0f
        } else {
            currentSpotTv.text = uiHelper!!.getFormattedString(StringResources.mapping_survey_current_spot, "--")
            nextOffsetY = this.uiHelper!!.getDimension2(DimenRes.mapping_button_height)
            offsetY = 0f
        }
        // 菜单已在目标位置时不做动画
        if (menuVg.translationY == nextOffsetY) return
        val offsetAnimator = ValueAnimator.ofFloat(offsetY, nextOffsetY)
        offsetAnimator.start()
        offsetAnimator.addUpdateListener {
            val value = it.animatedValue as Float
            menuVg.translationY = value
        }
    }

    private fun refreshSpotList() {
        // A missing land or null stages list is treated as empty. That shows the no-data image and
        // clears the adapter instead of replacing its items.
        val stages = landManager?.land?.stages
        spotAdapter.apply {
            (stages ?: emptyList<LandDetail.Stage>()).let {
                if (it.isEmpty()) {
                    noDataIv.visibility = View.VISIBLE
                    clear()
                } else {
                    noDataIv.visibility = View.GONE
                    replaceAll(it)
                }
            }
        }
    }

    private fun setupSpotList() {
        spotRcv.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        spotAdapter = SpotAdapter().also {
            spotRcv.adapter = it
        }
        val spacing = resources.getDimensionPixelSize(DimenRes.mapping_item_divider_3x)
        spotRcv.addItemDecoration(SpacingItemDecoration(spacing))
        // The menu starts pushed down by one button height, which is the hidden state that
        // updateCurrentSpot expects when nothing is selected.
        menuVg.translationY = uiHelper!!.getDimension2(DimenRes.mapping_button_height)
        noDataIv.visibility = View.GONE
    }
}
