/*
 * Shows the Route2 regions passed to setData and keeps the split-land overlay's highlighted
 * segment in step with taps and drags. setData must be called before the view is built, because
 * initFooter fills the adapter and the empty-state image from regions. While dragging, an
 * ItemTouchHelper swaps entries in that same list and sets hasChanged. onPause then notifies the
 * LandManager taken from the host activity. The map and delegates are set in onActivityCreated and
 * are read only from inside the listeners.
 */
package app.mapping.aitask

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.land.model.Route2
import app.mapping.adapter.LandRegionAdapter
import app.map.core.MapController
import app.map.overlay4.SplitLandOverlay
import app.map.overlay7.TileOverlay
import app.mapping.R
import app.ui.decoration.SpacingItemDecoration
import app.ui.fragment2.BaseFragment2
import app.ui.recycler.OnItemClickListener
import land.edit.LandManager
import mapping.view.contract.MapSettings
import mapping.view.contract.MapToolbar
import java.util.Collections

/**
 * Lists the work regions horizontally. Dragging reorders them, and tapping one highlights its
 * segment on the SplitLandOverlay. Listeners are told about a new order only when the fragment pauses.
 */
class LandRegionFragment : BaseFragment2() {

    companion object {
        const val ZERO_INDEX = 0
    }

    private lateinit var closeBtn: ImageButton
    private lateinit var regionsRcv: RecyclerView
    private lateinit var noDataIv: ImageView

    private lateinit var mappingDelegate: MapToolbar
    private lateinit var recordDelegate: MapSettings
    /**
     * Taken from the MapToolbar's presenter. When it is null, a reorder is never reported to
     * anyone.
     */
    private var regionController: LandManager? = null

    // 是否修改过作业分区
    private var hasChanged = false
    private lateinit var map: MapController
    private val regionAdapter = LandRegionAdapter()
    /**
     * Collections.swap reorders the list given to setData in place, so that list must support set.
     * An immutable list makes the first drag throw UnsupportedOperationException.
     */
    private var regions: List<Route2> = arrayListOf()

    /**
     * Only the reference is stored here. It takes effect when initFooter runs, and later drags
     * reorder the caller's own list.
     */
    fun setData(data: List<Route2>) {
        regions = data
    }

    override fun getLayoutId(): Int {
        return R.layout.mapping_fragment_land_region
    }

    override fun initHeader(inflater: LayoutInflater, root: View, savedInstanceState: Bundle?) {
        regionsRcv = root.findViewById(R.id.mapping_rcv_land_region_menu_regions)
        noDataIv = root.findViewById(R.id.mapping_iv_land_region_no_date)
        closeBtn = root.findViewById(R.id.mapping_btn_land_region_menu_close)
        regionsRcv.run {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = regionAdapter
            addItemDecoration(
                SpacingItemDecoration(
                    uiHelper.getDimension2(R.dimen.mapping_item_divider).toInt()
                )
            )
        }
    }

    override fun initBody(inflater: LayoutInflater, root: View, savedInstanceState: Bundle?) {
        closeBtn.setOnClickListener {
            fragmentKit.remove(this@LandRegionFragment)
        }
        
        // 拖动排序
        val callback = object :
            ItemTouchHelper.Callback() {
            override fun getMovementFlags(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder
            ): Int {
                // Dragging is allowed in all four directions, so a region can be picked up with
                // any motion along the horizontal list.
                return makeMovementFlags(
                    ItemTouchHelper.DOWN or ItemTouchHelper.UP or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT,
                    ItemTouchHelper.START or ItemTouchHelper.END
                )
            }

            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                val fromPosition: Int = viewHolder.adapterPosition
                val toPosition: Int = target.adapterPosition
                val size = regions.size
                // adapterPosition is -1 when the holder has no position, so the swap runs only
                // when both positions lie in 0 until size. Example: dragging the first region onto
                // the second swaps regions[0] and regions[1], then reports a move from 0 to 1.
                if (fromPosition > -1 && fromPosition < size && toPosition > -1 && toPosition < size) {
                    Collections.swap(regions, fromPosition, toPosition)
                }
                // Any highlight refers to a list position that the move has just changed. Both the
                // adapter selection and the overlay segment are therefore cleared, and -1 selects
                // no segment.
                regionAdapter.tracker.clearSelection()
                // 取消选中
                try {
                    // Overlays are looked up by the class's simple name. The is-check skips any
                    // other TileOverlay under that name, and any error is printed and ignored so
                    // the drag still completes.
                    map.getOverlayManager().getOverlay<TileOverlay>(SplitLandOverlay::class.java.simpleName)
                        ?.apply {
                            if (this is SplitLandOverlay) {
                                selectSegment(-1)
                            }
                        }
                    map.redraw()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                regionAdapter.notifyItemMoved(fromPosition, toPosition)
                // Only a flag is set here. Listeners hear about the new order in onPause, not on
                // each move.
                hasChanged = true
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            }
        }
        val itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper.attachToRecyclerView(regionsRcv)

        regionAdapter.listener = object : OnItemClickListener {
            override fun onItemLongClick(view: View, position: Int): Boolean {
                return false
            }

            override fun onItemClick(view: View, position: Int) {
                // A position with no item does nothing, so neither the selection nor the overlay
                // changes.
                regionAdapter.getItem(position)?.let { region ->
                    regionAdapter.tracker.setSelection(position, true)
                    try {
                        map.getOverlayManager().getOverlay<TileOverlay>(SplitLandOverlay::class.java.simpleName)
                            ?.apply {
                                if (this is SplitLandOverlay) {
                                    // The adapter position is used directly as the segment index,
                                    // so the list order must line up with the overlay's segments.
                                    selectSegment(position)
                                }
                            }
                        map.redraw()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }

            override fun onChildClick(view: View, position: Int) {
            }
        }
    }

    override fun initFooter(inflater: LayoutInflater, root: View, savedInstanceState: Bundle?) {
        // This runs after initHeader, so noDataIv already exists. The image is shown only when
        // regions is empty, and the adapter is filled either way.
        if (regions.isEmpty()) {
            noDataIv.visibility = View.VISIBLE
        } else {
            noDataIv.visibility = View.GONE
        }
        regionAdapter.replaceAll(regions)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mappingDelegate = activity as MapToolbar
        recordDelegate = activity as MapSettings
        // Both delegates are the host activity, so it must implement MapToolbar and MapSettings.
        // The presenter and the map are both read from it.
        regionController = mappingDelegate.presenter
        map = mappingDelegate.map
    }

    override fun onCleanup() {
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        // hasChanged is never cleared in the code shown, so once any drag has happened, each later
        // pause notifies the listeners again.
        if (hasChanged) {
            regionController?.notifyListeners()
        }
        super.onPause()
    }

}
