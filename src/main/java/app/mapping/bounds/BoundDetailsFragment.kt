/*
 * A bottom sheet that shows the current boundary's recorded points in a six-column grid, lets the
 * user toggle a point's selection, and passes insert or delete requests for the selected index to
 * a BoundEditListener. onCreate takes the LandManager and MapController from the hosting
 * MapToolbar activity. initHeader builds the grid and disables the edit buttons when there is no
 * boundary or the boundary is calculated, and initBody wires the click handlers. Each selection
 * change drives both the sliding edit menu (updateCurrentPoint) and the map vertex highlight
 * (refreshOverlay). The list reloads on resume and on every LandManager update, and the update
 * listener is registered only between onResume and onPause.
 */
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
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.land.model.LandDetail
import app.map.core.MapController
import app.map.overlay4.SurveyLandOverlay
import app.mapping.adapter.BoundPointAdapter
import app.resource.DimenRes
import app.resource.LayoutRes
import app.resource.ResourceIds
import app.resource.StringResources
import app.ui.decoration.GridSpacingItemDecoration
import app.ui.fragment2.BaseBottomSheetFragment
import app.ui.recycler.OnItemClickListener
import com.ralranix.agri.mapping.mapping.enums.BoundEnum
import com.ralranix.agri.mapping.model.RecordPoint
import land.edit.LandManager
import mapping.view.contract.MapToolbar

class BoundDetailsFragment : BaseBottomSheetFragment(), LandManager.LandUpdateListener {

    private lateinit var boundsRcv: RecyclerView
    private lateinit var currentPointTv: TextView
    private lateinit var insertAfterBtn: Button
    private lateinit var insertBeforeBtn: Button
    private lateinit var deleteBtn: Button
    private lateinit var menuVg: ViewGroup
    private lateinit var noDataIv: ImageView
    private lateinit var boundPointAdapter: BoundPointAdapter
    /**
     * Stays null until onCreate reads it from the activity. Every use goes through a safe call, so
     * a null repository shows the no-data state and leaves the buttons disabled.
     */
    private var mappingRepo: LandManager? = null
    /**
     * Receives the index to edit. If it is null, a button press still clears the selection but
     * changes nothing.
     */
    var listener: BoundEditListener? = null
    override fun initHeader(inflater: LayoutInflater, rootView: View, savedInstanceState: Bundle?) {
        boundsRcv = rootView.findViewById(ResourceIds.mapping_rv_bound_details_bounds)
        currentPointTv = rootView.findViewById(ResourceIds.mapping_tv_bound_details_current_point)
        insertAfterBtn = rootView.findViewById(ResourceIds.mapping_btn_bound_details_insert_after)
        insertBeforeBtn = rootView.findViewById(ResourceIds.mapping_btn_bound_details_insert_before)
        deleteBtn = rootView.findViewById(ResourceIds.mapping_btn_bound_details_delete)
        menuVg = rootView.findViewById(ResourceIds.mapping_vg_bound_details_menu)
        noDataIv = rootView.findViewById(ResourceIds.mapping_vg_bound_details_no_data)
        // The span of 6 must match the span count given to GridSpacingItemDecoration below, or the
        // spacing is computed for the wrong columns.
        boundsRcv.layoutManager = GridLayoutManager(context, 6)
        boundPointAdapter = BoundPointAdapter()
        boundsRcv.adapter = boundPointAdapter
        boundsRcv.addItemDecoration(
            GridSpacingItemDecoration(
                6, resources.getDimensionPixelSize(
                    DimenRes.base_dimen_item_divider
                ), true
            )
        )
        val currentBound = mappingRepo?.currentBoundary
        if (currentBound != null) {
            // Calculated bounds cannot be edited point by point
            if (currentBound.kind == BoundEnum.CALCULATE.type) {
                deleteBtn!!.isEnabled = false
                insertBeforeBtn!!.isEnabled = false
                insertAfterBtn!!.isEnabled = false
            }
        } else {
            // With no boundary there is nothing to edit, so all three actions stay disabled.
            deleteBtn!!.isEnabled = false
            insertBeforeBtn!!.isEnabled = false
            insertAfterBtn!!.isEnabled = false
        }
        noDataIv.visibility = View.GONE
        // The menu starts pushed down by one button height, which hides it. updateCurrentPoint
        // slides it to 0 once a point is selected.
        menuVg!!.translationY = uiHelper!!.getDimension2(DimenRes.mapping_button_height)
    }

    /**
     * Copies the tracker's first selected index to the survey overlay so the map highlights that
     * vertex, then redraws. A negative index, which the buttons treat as no selection, is passed
     * through unchanged. If the overlay found under that name is not a SurveyLandOverlay, the map
     * is only redrawn.
     */
    fun refreshOverlay() {
        val tracker = boundPointAdapter.tracker
        val landOverlay =
            map.overlayManager.getOverlay<app.map.overlay7.TileOverlay>(SurveyLandOverlay::class.java.simpleName) as? SurveyLandOverlay
        landOverlay?.selectedVertexIndex = tracker.firstSelected
        map.redraw()
    }

    private lateinit var map: MapController
    private lateinit var mappingDelegate: MapToolbar
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        draggable = false
        dimAmount = 0.25f
        // The hosting activity must implement MapToolbar, or this cast throws ClassCastException.
        mappingDelegate = (activity as MapToolbar).also {
            mappingRepo = it.getPresenter()
            map = it.getMap()
        }
    }

    override fun getLayoutId(): Int {
        return LayoutRes.mapping_dialog_bound_details
    }

    override fun initBody(
        inflater: LayoutInflater,
        rootView: View,
        savedInstanceState: Bundle?
    ) {
        rootView.findViewById<ImageButton>(ResourceIds.mapping_btn_bound_details_close)
            .setOnClickListener { dismiss() }
        boundPointAdapter!!.listener = object : OnItemClickListener {
            override fun onItemClick(
                view: View,
                position: Int
            ) {
                boundPointAdapter!!.tracker.let {
                    val selectionInPos = it.selectedItems
                    // Toggles the tapped point. Tapping position 3 twice selects it and then
                    // deselects it. updateCurrentPoint then reads the new state.
                    if (selectionInPos[position]) {
                        it.setSelection(position, false)
                    } else {
                        it.setSelection(position, true)
                    }
                }
                updateCurrentPoint(position)
                refreshOverlay()
            }

            override fun onChildClick(
                view: View,
                position: Int
            ) {
            }

            override fun onItemLongClick(
                view: View,
                position: Int
            ): Boolean {
                return false
            }
        }
        insertAfterBtn!!.setOnClickListener {
            // The index is read before the 200 ms delay, so the edit uses it even though the
            // selection is cleared inside the delayed block. With point 2 selected, onInsert
            // receives 3.
            val selected = boundPointAdapter!!.tracker.firstSelected
            if (selected < 0) return@setOnClickListener
            updateCurrentPoint(-1)
            kit.postDelayed( {
                listener?.onInsert(selected + 1)
                boundPointAdapter!!.tracker.clearSelection()
                refreshOverlay()
            }, 200)
        }
        insertBeforeBtn!!.setOnClickListener {
            val selected = boundPointAdapter!!.tracker.firstSelected
            if (selected < 0) return@setOnClickListener
            updateCurrentPoint(-1)
            kit.postDelayed({
                // Inserting before uses the selected index itself. With point 2 selected, onInsert
                // receives 2 and the new point takes that position.
                listener?.onInsert(selected)
                boundPointAdapter!!.tracker.clearSelection()
                refreshOverlay()
            }, 200)
        }
        deleteBtn!!.setOnClickListener {
            val selected = boundPointAdapter!!.tracker.firstSelected
            if (selected < 0) return@setOnClickListener
            updateCurrentPoint(-1)
            kit.postDelayed({
                // Deletes at the selected index, then clears the selection so no highlight stays
                // on the index that now belongs to another point.
                listener?.onDelete(selected)
                boundPointAdapter!!.tracker.clearSelection()
                refreshOverlay()
            }, 200)
        }
    }

    // Shows the selected point and slides the edit menu in, or hides it when nothing is selected
    fun updateCurrentPoint(position: Int) {
        var targetY = 0f
        var startY = 0f
        // If selected, the label shows the one-based number (position 0 shows 1) and the menu
        // animates from button height up to 0. Otherwise the label shows "--" and the menu
        // animates back down to button height.
        if (boundPointAdapter.tracker.selectedItems[position]) {
            currentPointTv.text = uiHelper!!.getFormattedString(
                StringResources.mapping_survey_bound_cuurent_point, position + 1
            )
            targetY = 0f
            startY = uiHelper!!.getDimension2(DimenRes.mapping_button_height)
        } else {
            currentPointTv.text =
                uiHelper!!.getFormattedString(StringResources.mapping_survey_bound_cuurent_point, "--")
            targetY = uiHelper!!.getDimension2(DimenRes.mapping_button_height)
            startY = 0f
        }
        // Skips the animation when the menu is already in place, for example when a second point
        // is selected while the menu is showing.
        if (menuVg.translationY == targetY) return
        val valueAnimator = ValueAnimator.ofFloat(startY, targetY)
        valueAnimator.start()
        valueAnimator.addUpdateListener { animation: ValueAnimator ->
            val value = animation.animatedValue as Float
            menuVg!!.translationY = value
        }
    }


    fun loadBounds() {
        val bound = mappingRepo?.currentBoundary
        // A missing boundary and an empty point list both clear the grid and show the no-data
        // image.
        if (bound == null || bound.recordPoints.isEmpty()) {
            boundPointAdapter.clear()
            noDataIv!!.visibility = View.VISIBLE
            return
        }
        val recordPoints: List<RecordPoint> = bound.recordPoints
        boundPointAdapter!!.replaceAll(recordPoints)
        noDataIv!!.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        // Registering here and removing in onPause means updates reach only a visible sheet.
        // loadBounds then catches up on any changes made while paused.
        mappingRepo?.addListener(this)
        loadBounds()
    }

    override fun onPause() {
        // Clears the selection and refreshes the overlay before leaving, so the map does not keep
        // highlighting a vertex after the sheet is hidden.
        boundPointAdapter!!.tracker.clearSelection()
        mappingRepo?.removeListener(this)
        refreshOverlay()
        super.onPause()
    }

    override fun onLandUpdated(land: LandDetail) {
        // Every reported land update reloads the full point list, whatever field changed.
        loadBounds()
    }

    /**
     * Indices follow the order of the boundary's recordPoints. For onInsert, the index is the
     * position the new point should take.
     */
    interface BoundEditListener {
        fun onInsert(index: Int)

        fun onDelete(index: Int)
    }
}
