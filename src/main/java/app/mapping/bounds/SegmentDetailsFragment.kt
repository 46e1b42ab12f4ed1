/*
 * Shows the stages of the land held by the activity's LandManager as a selectable list in a bottom
 * sheet, and keeps that selection in step with the manager's record, the survey overlay on the map
 * and a slide-in action menu. A row click or a row-button click changes the adapter's selection
 * tracker, then pushes its first selected index to the manager, refreshes the menu through
 * updateSegmentUi and redraws the overlay through refreshSurveyOverlay. While resumed, the
 * fragment listens for land updates and rebuilds the list and selection from the manager's record
 * index. The delete button asks for confirmation before a DeleteSpotAction works on the chosen
 * stage.
 */
package app.mapping.bounds

import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.mapping.adapter.SegmentAdapter
import app.map.core.MapController
import app.map.overlay4.SurveyLandOverlay
import app.dialog.ConfirmDialogFragment
import app.land.model.LandDetail
import land.edit.LandManager
import mapping.view.contract.MapToolbar
import app.resource.DimenRes
import app.resource.LayoutRes
import app.resource.MappingDrawableRes
import app.resource.ResourceIds
import app.resource.StringResources
import app.ui.decoration.SpacingItemDecoration
import app.ui.fragment2.BaseBottomSheetFragment
import app.ui.recycler.OnItemClickListener

class SegmentDetailsFragment : BaseBottomSheetFragment(), LandManager.LandUpdateListener {

    /**
     * View lookups keyed by id for findViewCached; cleared in onDestroyView and onCleanup so views
     * from a destroyed layout are not reused.
     */
    private val viewCache = HashMap<Int, View?>()
    /**
     * Stays null when the activity's presenter is null; every handler that needs it returns early
     * or skips its work in that case.
     */
    private var surveyController: LandManager? = null
    private lateinit var map: MapController
    private lateinit var mappingDelegate: MapToolbar
    private lateinit var noDataImage: ImageView
    private lateinit var segmentRecycler: RecyclerView
    private lateinit var menuView: ViewGroup
    private lateinit var currentSegmentText: TextView
    private lateinit var deleteButton: Button
    /**
     * Told of the row position after a row click has updated the selection, overlay and menu.
     */
    var segmentListener: SegmentListener? = null
    /**
     * Receives the point indexes deleted or inserted in a SegmentPointsDialog opened from a row's
     * points button.
     */
    var pointListener: PointListener? = null

    private lateinit var segmentAdapter: SegmentAdapter

    private fun getSegmentAdapter(): SegmentAdapter {
        return segmentAdapter
    }

    override fun getLayoutId(): Int = com.ralranix.agri.mapping.R.layout.mapping_dialog_segment_details

    /**
     * The activity must implement MapToolbar, or the cast throws; the presenter and map are taken
     * from it once and kept for the fragment's lifetime.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        draggable = false
        dimAmount = 0.25f
        mappingDelegate = activity as MapToolbar
        surveyController = mappingDelegate.getPresenter()
        map = mappingDelegate.getMap()
    }

    override fun initBody(inflater: LayoutInflater, parent: View, savedInstanceState: Bundle?) {
        val closeButton = parent.findViewById<ImageButton>(ResourceIds.mapping_btn_segment_details_close)
        closeButton.setOnClickListener { dismiss() }

        // segmentAdapter is created in initHeader, so this line depends on initHeader having run
        // first, or the lateinit read throws.
        segmentAdapter.listener = object : OnItemClickListener {

            override fun onItemClick(view: View, position: Int) {
                val controller = this@SegmentDetailsFragment.surveyController ?: return
                val selectionTracker = getSegmentAdapter().tracker
                // Toggles the clicked row, so a second click on a selected row deselects it; the
                // toast only appears when the row ends up selected.
                selectionTracker.setSelection(position, !selectionTracker.selectedItems.get(position))

                val segment = getSegmentAdapter().items.get(position) as LandDetail.Stage
                if (selectionTracker.selectedItems.get(position)) {
                    kit.showShortToast(getString(StringResources.mapping_common_segment) + segment.id + getString(StringResources.mapping_is_selected))
                }

                // The manager gets the tracker's first selected index, not necessarily the clicked
                // position, so it follows whatever the tracker reports.
                controller.selectRecord(selectionTracker.getFirstSelected())
                updateSegmentUi(position)
                refreshSurveyOverlay()
                segmentListener?.onSegmentSelected(position)
            }

            override fun onItemLongClick(view: View, position: Int): Boolean {
                return false
            }

            // Unlike a row click, a child click always selects the row and never toggles; it
            // returns early when the adapter has no item at that position.
            override fun onChildClick(view: View, position: Int) {
                val segment = getSegmentAdapter().getItem(position) as LandDetail.Stage? ?: return
                val controller = this@SegmentDetailsFragment.surveyController ?: return
                val selectionTracker = getSegmentAdapter().tracker
                selectionTracker.setSelection(position, true)

                val updatedSegment = getSegmentAdapter().items.get(position) as LandDetail.Stage
                if (selectionTracker.selectedItems.get(position)) {
                    kit.showShortToast(getString(StringResources.mapping_common_segment) + updatedSegment.id + getString(StringResources.mapping_is_selected))
                }

                controller.selectRecord(selectionTracker.getFirstSelected())
                updateSegmentUi(position)
                refreshSurveyOverlay()

                // Only the points button opens the points dialog; other child views just select
                // the row.
                if (view.id == ResourceIds.btn_mapping_segment_item_points) {
                    val pointFragment = SegmentPointsDialog()
                    pointFragment.segmentData = segment
                    val pointsListener = object : SegmentPointsDialog.PointActionListener {
                        override fun onDelete(index: Int) {
                            pointListener?.onPointRemoved(index)
                        }

                        override fun onInsert(index: Int) {
                            pointListener?.onPointAdded(index)
                        }
                    }
                    pointFragment.actionListener = pointsListener
                    pointFragment.show(childFragmentManager, "")
                }
            }
        }

        deleteButton.setOnClickListener(View.OnClickListener {
            // A negative index means nothing is selected, and the button then does nothing.
            val selectedIndex = getSegmentAdapter().tracker.getFirstSelected()
            if (selectedIndex < 0) return@OnClickListener
            // Passing -1 takes the unselected branch of updateSegmentUi, which resets the label to
            // "--" and slides the menu out before the dialog appears.
            updateSegmentUi(-1)
            // The dialog is shown 200 ms later. The selection is cleared and the overlay refreshed
            // at that point, whether or not the user later confirms.
            kit.postDelayed(Runnable {
                val controller = this@SegmentDetailsFragment.surveyController
                if (controller != null) {
                    val confirmDialog = ConfirmDialogFragment()
                    confirmDialog.setIconRes(MappingDrawableRes.xdk_ic_warning)
                    confirmDialog.setMessage(getString(StringResources.mapping_survey_remove_spot))
                    confirmDialog.listener = DeleteSpotAction(this@SegmentDetailsFragment, controller)
                    confirmDialog.show(childFragmentManager, "")
                }
                getSegmentAdapter().tracker.clearSelection()
                refreshSurveyOverlay()
            }, 200L)
        })
    }

    /**
     * Binds the views and creates the adapter. The menu starts shifted down by one button height,
     * which is the hidden position that updateSegmentUi treats as the unselected state.
     */
    override fun initHeader(inflater: LayoutInflater, parent: View, savedInstanceState: Bundle?) {
        segmentRecycler = parent.findViewById<RecyclerView>(ResourceIds.mapping_rv_segment_details_segment)
        menuView = parent.findViewById<ViewGroup>(ResourceIds.mapping_vg_segment_details_menu)
        currentSegmentText = parent.findViewById<TextView>(ResourceIds.mapping_tv_segment_details_current)
        deleteButton = parent.findViewById<Button>(ResourceIds.mapping_btn_segment_details_delete)
        noDataImage = parent.findViewById<ImageView>(ResourceIds.mapping_iv_segment_details_no_data)

        segmentRecycler.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        segmentAdapter = SegmentAdapter()
        segmentRecycler.adapter = getSegmentAdapter()

        val dimension = resources.getDimensionPixelSize(DimenRes.mapping_item_divider_4x)
        segmentRecycler.addItemDecoration(SpacingItemDecoration(dimension))
        menuView.translationY = uiHelper!!.getDimension2(DimenRes.mapping_button_height)
        noDataImage.visibility = View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }

    /**
     * A cached null is looked up again on the next call, so ids that were missing earlier can
     * still be found. The result is cast unchecked to T, and the method returns null when there is
     * no root view.
     */
    private fun <T : View> findViewCached(id: Int): T? {
        var cachedView = viewCache.get(id)
        if (cachedView == null) {
            val root = view ?: return null
            cachedView = root.findViewById(id)
            viewCache.set(id, cachedView)
        }
        return cachedView as? T
    }

    /**
     * The overlay is found by the simple class name of SurveyLandOverlay; if it is missing or of
     * another type, only the map redraw happens.
     */
    fun refreshSurveyOverlay() {
        val selectionTracker = getSegmentAdapter().tracker
        val classElement = map.getOverlayManager()
        val simpleName = SurveyLandOverlay::class.java.simpleName
        val overlayElement = classElement.getOverlay<app.map.overlay7.TileOverlay>(simpleName) as? SurveyLandOverlay
        overlayElement?.selectedIndex = selectionTracker.getFirstSelected()
        map.redraw()
    }

    /**
     * The selected branch animates translationY from the button height down to 0 (menu slides in).
     * The unselected branch goes from 0 up to the button height (menu slides out). With a 48 px
     * button height, selecting animates 48 to 0. startHeight is the target, so the method returns
     * when the menu is already there.
     */
    fun updateSegmentUi(position: Int) {
        val selectionTracker = getSegmentAdapter().tracker
        val segment = getSegmentAdapter().getItem(position) as LandDetail.Stage?
        var startHeight: Float = 0.0f
        var endHeight: Float = 0.0f
        if (selectionTracker.selectedItems.get(position)) {
            val formatString = uiHelper!!.getFormattedString(StringResources.mapping_survey_current_segment, segment?.id.toString())
            currentSegmentText.text = formatString
            endHeight = uiHelper!!.getDimension2(DimenRes.mapping_button_height)
        } else {
            val formatString = uiHelper!!.getFormattedString(StringResources.mapping_survey_current_segment, "--")
            currentSegmentText.text = formatString
            startHeight = uiHelper!!.getDimension2(DimenRes.mapping_button_height)
            endHeight = 0.0f
        }
        if (menuView.translationY == startHeight) return
        val objectAnimator = ObjectAnimator.ofFloat(endHeight, startHeight)
        objectAnimator.start()
        objectAnimator.addUpdateListener { animation ->
            val animatedValue = animation.animatedValue as Float
            menuView.translationY = animatedValue
        }
        val finalHeight = startHeight
        objectAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            // finalHeight 0 means the menu ended up shown. With a 48 px button the list then gets
            // a 48 px bottom margin; when the menu is hidden the margin goes back to 0.
            override fun onAnimationEnd(animation: Animator) {
                val targetView = findViewCached<RecyclerView>(ResourceIds.mapping_rv_segment_details_segment)!!
                val layoutParams = targetView.layoutParams
                if (layoutParams is FrameLayout.LayoutParams) {
                    // Keep the list clear of the menu while it is shown
                    val marginPixels = if (finalHeight == 0.0f) uiHelper!!.getDimension2(DimenRes.mapping_button_height).toInt() else 0
                    layoutParams.bottomMargin = marginPixels
                    targetView.layoutParams = layoutParams
                }
            }
        })
    }

    /**
     * An empty stage list clears the adapter and shows the no-data image; otherwise the adapter's
     * items are replaced by the manager's stages.
     */
    fun refreshSegments() {
        val controller = this.surveyController ?: return
        val segmentList = controller.land.stages
        if (segmentList.isEmpty()) {
            noDataImage.setVisibility(View.VISIBLE)
            getSegmentAdapter().clear()
        } else {
            noDataImage.setVisibility(View.GONE)
            getSegmentAdapter().replaceAll(segmentList)
        }
    }

    /**
     * Rebuilds the list and reselects the manager's current record; an index of -1 (or no manager)
     * passes false to setSelection. The menu is not updated here, unlike in onResume.
     */
    override fun onLandUpdated(landData: LandDetail) {
        refreshSegments()
        val index = if (surveyController != null) surveyController!!.getRecordIndex() else -1
        val selectionTracker = getSegmentAdapter().tracker
        selectionTracker.setSelection(index, index >= 0)
        map.redraw()
    }

    /**
     * Registers for land updates before the first refresh. It then applies the manager's record
     * index to the list, the menu and the map, so the sheet opens on the current selection.
     */
    override fun onResume() {
        super.onResume()
        val controller = this.surveyController
        if (controller != null) {
            controller.addListener(this)
        }
        refreshSegments()
        val selectionIndex = if (controller != null) controller.getRecordIndex() else -1
        val selectionTracker = getSegmentAdapter().tracker
        selectionTracker.setSelection(selectionIndex, selectionIndex >= 0)
        updateSegmentUi(selectionIndex)
        map.redraw()
    }

    /**
     * Unregisters before the base pause, so no land update reaches this fragment while it is
     * paused.
     */
    override fun onPause() {
        val controller = this.surveyController
        if (controller != null) {
            controller.removeListener(this)
        }
        super.onPause()
    }

    override fun onCleanup() {
        viewCache.clear()
    }

    /**
     * Implemented by the host to hear about row clicks; the position is the adapter position.
     */
    interface SegmentListener {
        fun onSegmentSelected(position: Int)
    }

    /**
     * Forwards SegmentPointsDialog delete and insert actions as point indexes within the segment
     * shown in that dialog.
     */
    interface PointListener {
        fun onPointRemoved(position: Int)
        fun onPointAdded(position: Int)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
