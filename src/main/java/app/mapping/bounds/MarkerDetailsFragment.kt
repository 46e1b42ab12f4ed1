/*
 * Shows the current land's sample markers in a six-column grid inside a bottom sheet, and lets the
 * user select, delete or rename one. Tapping an item toggles its selection, slides the
 * rename/delete menu in or out, marks the selected index on the survey overlay and centres the map
 * on the marker's first recorded point. Delete and rename capture the selected index, hide the
 * menu and, 200 ms later, open a dialog whose callback gets that index. The fragment listens to
 * the LandManager only between onResume and onPause, rebuilding the list on each land update.
 * initHeader must run before initBody, because initBody uses the adapter and buttons that
 * initHeader assigns.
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
import app.dialog.ConfirmDialogFragment
import app.land.model.LandDetail
import app.map.core.MapController
import app.map.overlay4.SurveyLandOverlay
import app.mapping.adapter.MarkerItemAdapter
import app.resource.DimenRes
import app.resource.LayoutRes
import app.resource.MappingDrawableRes
import app.resource.ResourceIds
import app.resource.StringResources
import app.ui.decoration.GridSpacingItemDecoration
import app.ui.dialog.InputDialog
import app.ui.fragment2.BaseBottomSheetFragment
import app.ui.recycler.OnItemClickListener
import com.xaircraft.support.geo.LatLng
import com.xaircraft.support.geo.LatLngAlt
import land.edit.LandManager
import mapping.view.contract.MapToolbar

/**
 * 标记点详情
 */
internal class MarkerDetailsFragment : BaseBottomSheetFragment(), LandManager.LandUpdateListener {
    private lateinit var markersRecycler: RecyclerView
    private lateinit var menuContainer: ViewGroup
    private lateinit var currentMarkerText: TextView
    private lateinit var currentMarkerNameText: TextView
    private lateinit var deleteButton: Button
    private lateinit var renameButton: Button
    private lateinit var noDataImage: ImageView

    private lateinit var mappingDelegate: MapToolbar
    private var surveyManager: LandManager? = null

    private lateinit var mapController: MapController
    private lateinit var markerAdapter: MarkerItemAdapter

    /**
     * The host activity must implement MapToolbar, or the cast throws; the presenter may be null,
     * and every later use of it is null-guarded.
     */
    override fun onCreate(arguments: Bundle?) {
        super.onCreate(arguments)
        draggable = false
        dimAmount = 0.25f
        mappingDelegate = getActivity() as MapToolbar
        surveyManager = mappingDelegate.presenter
        mapController = mappingDelegate.map
    }

    override fun getLayoutId(): Int = com.ralranix.agri.mapping.R.layout.mapping_dialog_marker_details

    /**
     * Uses the lateinit adapter and buttons, which throw if initHeader has not assigned them yet.
     */
    override fun initBody(inflater: LayoutInflater, parent: View, savedInstanceState: Bundle?) {
        parent.findViewById<ImageButton>(ResourceIds.mapping_btn_marker_details_close).setOnClickListener { dismiss() }

        markerAdapter.listener = (object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                val adapter = markerAdapter
                // Flips the tapped item's current selected state, so a second tap on the same
                // marker deselects it.
                adapter.tracker.run { setSelection(position, !selectedItems.get(position)) }

                updateSelection(position)
                refreshMapMarkers()

                // 将地图中心移动到指定Marker
                val item = adapter.getItem(position) as? LandDetail.Sample
                item?.recordPoints?.run {
                    if (isNotEmpty()) {
                        // INITIAL_SELECTION is 0, so the map centres on the sample's first
                        // recorded point; altitude is dropped, and samples with no points leave
                        // the map where it is.
                        val point: LatLngAlt = get(INITIAL_SELECTION)
                        mapController.zoomController.moveTo(LatLng(point.latitude, point.longitude))
                    }
                }
            }

            override fun onItemLongClick(view: View, position: Int) = false

            override fun onChildClick(view: View, position: Int) {
            }
        })

        // 删除
        deleteButton.setOnClickListener {
            // A negative first-selected index means nothing is selected, so the button does
            // nothing.
            val index = markerAdapter.tracker.getFirstSelected()
            if (index < 0) {
                return@setOnClickListener
            }

            updateSelection(-1)

            // 延迟弹出确认对话框
            kit.postDelayed({
                surveyManager?.run {
                    val dialog = ConfirmDialogFragment().apply {
                        setIconRes(MappingDrawableRes.xdk_ic_warning)
                        setMessage(this@MarkerDetailsFragment.getString(StringResources.mapping_survey_delete_marker))
                        listener = DeleteRecordCallback(this@MarkerDetailsFragment, this@run, index)
                    }
                    // An IllegalStateException from show is swallowed, so the task still goes on
                    // to clear the selection and redraw.
                    try {
                        dialog.show(getParentFragmentManager(), "DIALOG")
                    } catch (ignored: IllegalStateException) {
                    }
                }

                markerAdapter.tracker.clearSelection()

                refreshMapMarkers()
            }, 200L)
        }

        // 重命名
        renameButton.setOnClickListener {
            val index = markerAdapter.tracker.getFirstSelected()
            if (index < 0) {
                return@setOnClickListener
            }

            updateSelection(-1)

            // 延迟弹出重命名对话框
            kit.postDelayed({
                surveyManager?.run {
                    // Reads the item at the index captured before the delay, so the list must not
                    // have shrunk below it in those 200 ms.
                    val sample = markerAdapter.items[index] as LandDetail.Sample
                    InputDialog().apply {
                        setTitle(this@MarkerDetailsFragment.getString(StringResources.mapping_common_rename))
                        initialText = sample.name
                        confirmListener = MarkerRenameListener(this@MarkerDetailsFragment, this@run, index)
                    }.showSafely(parentFragmentManager)
                }

                markerAdapter.tracker.clearSelection()

                // Updates the header text and menu after the selection is cleared, so the "--"
                // placeholder is shown.
                updateSelection(-1)
                refreshMapMarkers()
            }, 200L)
        }
    }

    override fun initHeader(inflater: LayoutInflater, parent: View, savedInstanceState: Bundle?) {
        // Binds the sheet's views and builds the grid adapter that initBody and the other methods
        // depend on.
        markersRecycler = parent.findViewById(ResourceIds.mapping_rv_marker_details_marker)
        menuContainer = parent.findViewById(ResourceIds.mapping_vg_marker_details_menu)
        currentMarkerText = parent.findViewById(ResourceIds.mapping_tv_marker_details_current)
        deleteButton = parent.findViewById(ResourceIds.mapping_btn_marker_details_delete)
        renameButton = parent.findViewById(ResourceIds.mapping_btn_marker_details_rename)
        currentMarkerNameText = parent.findViewById(ResourceIds.mapping_tv_marker_details_current_name)
        noDataImage = parent.findViewById(ResourceIds.mapping_iv_marker_details_no_data)

        // marker点列表
        val spanCount = 6
        markersRecycler.setLayoutManager(GridLayoutManager(getContext(), spanCount))
        markerAdapter = MarkerItemAdapter().also { markersRecycler.setAdapter(it) }
        GridSpacingItemDecoration(spanCount, getResources().getDimensionPixelSize(DimenRes.base_dimen_item_divider), true)
            .also { markersRecycler.addItemDecoration(it) }
        
        // Starts the menu pushed down by one button height, the same offset updateSelection uses
        // for "nothing selected".
        menuContainer.setTranslationY(uiHelper!!.getDimension2(DimenRes.mapping_button_height))
        noDataImage.setVisibility(View.GONE)
    }

    /**
     * Looks up the overlay by the survey overlay's simple class name; if it is missing or of
     * another type, the map is only redrawn. A negative index marks no marker.
     */
    fun refreshMapMarkers() {
        markerAdapter.tracker.also {
            (mapController.overlayManager.getOverlay<app.map.overlay7.TileOverlay>(SurveyLandOverlay::class.java.simpleName) as? SurveyLandOverlay)?.apply {
                selectedMarkerIndex = it.getFirstSelected()
            }
        }
        mapController.redraw()
    }

     /**
      * A missing land, a null sample list or an empty one all show the no-data image and empty the
      * adapter.
      */
     fun refreshMarkerList() {
        val markers = surveyManager?.land?.samples
        if (markers.isNullOrEmpty()) {
            noDataImage.setVisibility(View.VISIBLE)
            markerAdapter.clear()
        } else {
            noDataImage.setVisibility(View.GONE)
            markerAdapter.replaceAll(markers)
        }
    }

    /**
     * If the position is selected, the menu target is 0 and the header shows the record id;
     * otherwise the target is the button height and the header shows "--". For example, with a 48
     * px button, selecting a marker animates the menu from 48 to 0.
     */
    fun updateSelection(position: Int) {
        val adapter = markerAdapter
        val selection = adapter.tracker
        val record = adapter.getItem(position) as? LandDetail.Sample
        val isShown = selection.selectedItems.get(position)
        val (offset, showText) = when {
            isShown -> 0f to uiHelper!!.getFormattedString(StringResources.mapping_survey_current_marker, "${record?.id}")
            else -> uiHelper!!.getDimension2(DimenRes.mapping_button_height) to uiHelper!!.getFormattedString(StringResources.mapping_survey_current_marker, "--")
        }
        currentMarkerText.setText(showText)

        // 显示/隐藏选中标记点的名称
        val name = if (isShown) record?.name else ""
        currentMarkerNameText.setText(name)

        // 显示/隐藏重命名和删除按钮
        val current = menuContainer.translationY
        val target = offset
        // If the menu is already at the target, no animation starts, so repeated calls in the same
        // state do nothing.
        if (current == target) {
            return
        }
        // The animation starts from the end opposite the target, not from the menu's current
        // translation.
        val from = if (isShown) uiHelper!!.getDimension2(DimenRes.mapping_button_height) else 0f
        val animation = ValueAnimator.ofFloat(from, target).apply { start() }
        animation.addUpdateListener {
            val value = it.animatedValue as Float
            menuContainer.setTranslationY(value)
        }
    }

    override fun onLandUpdated(land: LandDetail) {
        refreshMarkerList()
    }

    override fun onResume() {
        super.onResume()
        // Registered only while the sheet is resumed; onPause removes it, clears the selection and
        // refreshes the overlay so no marker stays highlighted.
        surveyManager?.addListener(this)
        refreshMarkerList()
    }

    override fun onPause() {
        surveyManager?.removeListener(this)
        markerAdapter.tracker.clearSelection()
        refreshMapMarkers()
        super.onPause()
    }

    override fun onCleanup() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Index into a sample's recorded points used when centring the map.
         */
        private const val INITIAL_SELECTION = 0
    }
}
