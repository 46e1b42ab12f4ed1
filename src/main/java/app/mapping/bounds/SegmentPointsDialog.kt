/*
 * Shows a stage's record points as a six-column grid in a bottom sheet, where the user picks one
 * point to insert a new point before or after it or to delete it. Tapping a cell toggles its
 * selection in the adapter's tracker. It also rewrites the current-point label, slides the action
 * menu in or out, and pushes the first selected index to the survey overlay before redrawing the
 * map. The action buttons hand the chosen index to actionListener after a 200 ms delay and then
 * clear the selection. Between onStart and onStop the dialog is registered with the land manager
 * and reloads the grid from segmentData on each land update.
 */
package app.mapping.bounds

import android.animation.ObjectAnimator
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
import land.edit.LandManager
import app.land.model.LandDetail
import app.map.core.MapController
import app.map.overlay4.SurveyLandOverlay
import app.mapping.adapter.SegmentPointAdapter
import mapping.view.contract.MapToolbar
import app.resource.DimenRes
import app.resource.LayoutRes
import app.resource.ResourceIds
import app.resource.StringResources
import app.ui.decoration.GridSpacingItemDecoration
import app.ui.fragment2.BaseBottomSheetFragment
import app.ui.recycler.OnItemClickListener

class SegmentPointsDialog : BaseBottomSheetFragment(), LandManager.LandUpdateListener {

    private lateinit var mappingDelegate: MapToolbar
    private lateinit var map: MapController
    private lateinit var boundsRcv: RecyclerView
    private lateinit var noDataIv: ImageView
    private lateinit var currentPointTv: TextView
    private lateinit var insertAfterBtn: Button
    private lateinit var insertBeforeBtn: Button
    private lateinit var deleteBtn: Button
    private lateinit var menuVg: ViewGroup

    /**
     * Stage whose recordPoints fill the grid. It is read again on every refresh, so setting it to
     * null or to a stage with no points shows the no-data image.
     */
    var segmentData: LandDetail.Stage? = null
    private lateinit var adapter: SegmentPointAdapter
    private var landManager: LandManager? = null
    /**
     * Receives insert and delete requests. When it is null, the buttons still hide the menu and
     * clear the selection, but no insert or delete request is sent.
     */
    var actionListener: PointActionListener? = null


    override fun getLayoutId(): Int {
        return com.ralranix.agri.mapping.R.layout.mapping_dialog_segment_details_points
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        draggable = false
        dimAmount = 0.25f
        // The host activity must implement MapToolbar; otherwise this cast throws.
        mappingDelegate = activity as MapToolbar
        // Taken from the host's presenter; this dialog registers with it in onStart and
        // unregisters in onStop.
        landManager = mappingDelegate.presenter
        map = mappingDelegate.map
    }

    /**
     * Reads adapter and the buttons, which are lateinit fields set in initHeader, so initHeader
     * must have run first or these reads throw.
     */
    override fun initBody(inflater: LayoutInflater, container: View, savedInstanceState: Bundle?) {
        container.findViewById<ImageButton>(ResourceIds.mapping_btn_segment_details_point_close)
            .setOnClickListener(object : View.OnClickListener {

                override fun onClick(v: View) {
                    dismiss()
                }
            })

        adapter
            .setOnItemClickListener(object : OnItemClickListener {

                override fun onItemClick(view: View, position: Int) {
                    // Flips the tapped cell's selected state, so tapping a selected point again
                    // deselects it and slides the menu back out.
                    adapter.tracker.setSelection(position, !adapter.tracker.selectedItems[position])
                    updateCurrentPoint(position)
                    updateOverlay()
                }

                override fun onChildClick(v: View, position: Int) {}
                override fun onItemLongClick(view: View, position: Int): Boolean {
                    return false
                }

            })

        insertAfterBtn.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View) {
                // firstSelected is negative when nothing is selected, and the button then does
                // nothing.
                val position = adapter.tracker.firstSelected
                if (position < 0)
                    return
                // Slides the menu out at once. The position was read beforehand, so the delayed
                // action still uses the point selected at click time.
                updateCurrentPoint(-1)
                kit.postDelayed(object : Runnable {

                    override fun run() {
                        // Inserting after the selection uses the next index: with index 2 selected
                        // (shown as point 3 in the label), this calls onInsert(3).
                        actionListener?.onInsert(position + 1)
                        adapter.tracker.clearSelection()
                        updateOverlay()
                    }

                }, 200)
            }

        })

        insertBeforeBtn.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View) {
                val position = adapter.tracker.firstSelected
                if (position < 0)
                    return
                updateCurrentPoint(-1)
                kit.postDelayed(object : Runnable {

                    override fun run() {
                        // Inserting before passes the selected index itself, for example
                        // onInsert(2) when index 2 is selected.
                        actionListener?.onInsert(position)
                        adapter.tracker.clearSelection()
                        updateOverlay()
                    }

                }, 200)
            }

        })

        deleteBtn.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View) {
                val position = adapter.tracker.firstSelected
                if (position < 0)
                    return
                updateCurrentPoint(-1)
                kit.postDelayed(object : Runnable {

                    override fun run() {
                        // The selection is cleared only after the listener runs, and updateOverlay
                        // then sends the cleared state to the map.
                        actionListener?.onDelete(position)
                        adapter.tracker.clearSelection()
                        updateOverlay()
                    }

                }, 200)
            }

        })
    }

    override fun initHeader(inflater: LayoutInflater, container: View, savedInstanceState: Bundle?) {
        boundsRcv = container.findViewById(ResourceIds.mapping_rv_segment_details_points_bounds)
        currentPointTv = container.findViewById(ResourceIds.mapping_tv_segment_details_points_current_point)
        insertAfterBtn = container.findViewById(ResourceIds.mapping_btn_segment_details_points_insert_after)
        insertBeforeBtn = container.findViewById(ResourceIds.mapping_btn_segment_details_points_insert_before)
        deleteBtn = container.findViewById(ResourceIds.mapping_btn_segment_details_points_delete)
        menuVg = container.findViewById(ResourceIds.mapping_vg_segment_details_points_menu)
        noDataIv = container.findViewById(ResourceIds.mapping_vg_segment_details_points_no_data)

        // The span count of 6 here matches the span count given to the spacing decoration below.
        boundsRcv.layoutManager = GridLayoutManager(context, 6)
        adapter = SegmentPointAdapter()
        boundsRcv.adapter = adapter
        val itemDivider = GridSpacingItemDecoration(6, resources.getDimensionPixelSize(DimenRes.base_dimen_item_divider), true)
        boundsRcv.addItemDecoration(itemDivider)
        noDataIv.visibility = View.GONE
        // The menu starts pushed down by one button height, which hides it. updateCurrentPoint
        // animates between this offset and 0.
        menuVg.translationY = uiHelper!!.getDimension2(DimenRes.mapping_button_height).toFloat()
    }

    private fun updateOverlay() {
        val adapter = adapter
        val tracker = adapter.tracker
        // Looks the overlay up by SurveyLandOverlay's simple class name. If the overlay is missing
        // or of another type, only the redraw below happens.
        val overlay = map.overlayManager.getOverlay<app.map.overlay7.TileOverlay>(SurveyLandOverlay::class.java.simpleName)
        if (overlay is SurveyLandOverlay) {
            // When nothing is selected, this passes the tracker's negative firstSelected.
            overlay.selectedPointIndex = tracker.firstSelected
        }
        map.redraw()
    }

    // Slides the action menu in while a point is selected and out otherwise.
    private fun updateCurrentPoint(index: Int) {
        val adapter = adapter
        val tracker = adapter.tracker
        val selection = tracker.selectedItems
        val start: Float
        val end: Float
        if (selection[index]) {
            // Label numbers are one-based: index 0 is shown as point 1.
            val content = uiHelper!!.getFormattedString(StringResources.mapping_survey_bound_cuurent_point, index + 1)
            currentPointTv.text = content
            // Animates from the hidden offset (one button height) to 0, which brings the menu up
            // into view.
            start = uiHelper!!.getDimension2(DimenRes.mapping_button_height).toFloat()
            end = 0f
        } else {
            val content = uiHelper!!.getFormattedString(StringResources.mapping_survey_bound_cuurent_point, "--")
            currentPointTv.text = content
            start = 0f
            end = uiHelper!!.getDimension2(DimenRes.mapping_button_height).toFloat()
        }
        // Skips the animation when the menu already rests at the target offset, for example when a
        // second point is tapped while the menu is already shown.
        if (menuVg.translationY == end) return
        ObjectAnimator.ofFloat(start, end)
            .apply {
            this.start()
            addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animation: ValueAnimator) {
                    val value = animation.animatedValue as Float
                    menuVg.translationY = value
                }

            })

        }
    }

    private fun refreshRecords() {
        val stage = segmentData
        // A null stage and a stage with no points both empty the grid and show the no-data image.
        if (stage == null || stage.recordPoints.isEmpty()) {
            adapter.clear()
            noDataIv.visibility = View.VISIBLE
        } else {
            adapter.replaceAll(stage.recordPoints)
            noDataIv.visibility = View.GONE
        }
    }

    override fun onCleanup() {}

    /**
     * The land passed in is not used; the grid is rebuilt from segmentData.
     */
    override fun onLandUpdated(land: LandDetail) {
        refreshRecords()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        // The listener is registered before the first refresh, so an update that arrives just
        // after start is not missed.
        landManager?.addListener(this)
        refreshRecords()
    }

    override fun onStop() {
        // Clearing the selection comes before updateOverlay, so the overlay receives the cleared
        // selection once the dialog stops.
        adapter.tracker.clearSelection()
        landManager?.removeListener(this)
        updateOverlay()
        super.onStop()
    }


    /**
     * Implemented by the caller. Indexes are zero-based positions in the stage's recordPoints, and
     * onInsert receives the index at which the new point is requested.
     */
    interface PointActionListener {

        fun onInsert(index: Int)

        fun onDelete(index: Int)
    }

}
