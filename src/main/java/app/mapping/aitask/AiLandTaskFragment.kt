/*
 * Shows a draggable bottom panel that lists land tasks, draws them on a map overlay and keeps both
 * up to date. attachDelegates takes the map and panel contracts from the host activity. initHeader
 * binds the views and builds the adapter and overlay, initBody wires the clicks, refresh and drag
 * handlers onto them, and initFooter creates the ViewModel and starts the first load. Each load
 * goes through updateAiTasks, whose result is handed to the loaded or failed action. Between
 * onStart and onStop the overlay is on the map and UiEvent bus events can trigger a refresh, at
 * most once every 10 seconds.
 */
package app.mapping.aitask

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resource.AnimRes
import app.resource.DimenRes
import app.resource.LayoutRes
import app.resource.MappingColorRes
import app.resource.MappingDrawableRes
import app.resource.ResourceIds
import app.resource.StringResources
import app.menu.MenuItem
import app.land.session.UiEventPoller
import app.land.task.AiTaskViewModel
import app.map.core.MapController
import app.map.overlay4.AreaOverlay as AiTaskOverlay
import app.mapping.adapter.AiTaskAdapter
import app.mapping.bounds.MenuDialog
import app.ui.decoration.SpacingItemDecoration
import app.ui.fragment2.BaseFragment2
import app.ui.dialog.DialogFactory
import app.ui.recycler.OnItemClickListener
import cn.bingoogolapple.refreshlayout.BGARefreshLayout
import com.ralranix.agri.base.widget.DraggableFrameLayout
import com.ralranix.agri.mapping.ui.fragment.AiLandTaskLoadedAction
import com.ralranix.agri.mapping.ui.fragment.AiLandTaskRequestFailedAction
import com.ralranix.agri.mapping.rover.model.UiEvent
import com.ralranix.cloud.util.RequestState
import mapping.view.contract.MapHolder as IMapDelegate
import mapping.view.contract.MapOverlayPanel as IMapHomeDelegate
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder
class AiLandTaskFragment : BaseFragment2() {

    // Fields
    lateinit var refreshVg: BGARefreshLayout
    private lateinit var aiTaskRcv: RecyclerView
    private lateinit var dragToolbarVg: DraggableFrameLayout
    lateinit var titleTv: TextView
    private lateinit var newAiTaskBtn: Button
    private lateinit var contentCtn: ViewGroup
    /**
     * Created in initHeader and added to or removed from the map's overlay manager in onStart and
     * onStop.
     */
    lateinit var aiTaskOverlay: AiTaskOverlay

    lateinit var aiTaskViewModel: AiTaskViewModel
    lateinit var aiTaskAdapter: AiTaskAdapter

    /**
     * Assigned in attachDelegates, so that must run before initHeader builds the overlay from it.
     */
    lateinit var map: MapController
    private lateinit var mapDelegate: IMapDelegate
    private lateinit var mapHomeDelegate: IMapHomeDelegate

    /**
     * Started in onStart and stopped in onStop, ticking at a 1000 ms period.
     */
    private val pollingTimer = UiEventPoller(1000L)

    /**
     * Set when the fragment is built, so no event-driven refresh happens in the first 10 seconds
     * after that.
     */
    private var lastUpdateTime: Long = System.currentTimeMillis()

    override fun getLayoutId(): Int {
        return LayoutRes.mapping_fragment_ai_land_task
    }

    override fun initFooter(
            inflater: LayoutInflater,
            container: View,
            savedInstanceState: Bundle?
    ) {
        // The ViewModel is assigned before beginRefreshing because the refresh delegate set in
        // initBody calls updateAiTasks, which reads it.
        aiTaskViewModel = ViewModelProvider(this).get(AiTaskViewModel::class.java)
        refreshVg.beginRefreshing()
    }

    override fun initBody(
            inflater: LayoutInflater,
            container: View,
            savedInstanceState: Bundle?
    ) {
        newAiTaskBtn.setOnClickListener {
            // Opens the task creation screen in the second board container on the back stack, so
            // Back returns to this list.
            fragmentKit.replaceWithBackStack(
                    ResourceIds.mapping_vg_ai_land_task_second_board_container,
                    LandTaskFragment().apply
                    {
                        // The new screen reports its result through a callback holding this
                        // fragment.
                        resultListener = AiLandRecognitionCallback(this@AiLandTaskFragment)
                    },
                    AnimRes.base_anim_push_bottom_in,
                    AnimRes.base_anim_push_buttom_out
            )
        }
        refreshVg.setDelegate(object : BGARefreshLayout.BGARefreshLayoutDelegate
        {
            override fun onBGARefreshLayoutBeginRefreshing(refreshLayout: BGARefreshLayout)
            {
                // A pull-down refresh passes false, marking a user-started load rather than a
                // background one.
                updateAiTasks(false)
            }

            // Returning false means the list never loads more pages.
            override fun onBGARefreshLayoutBeginLoadingMore(refreshLayout: BGARefreshLayout) = false
        })
        aiTaskAdapter.setOnItemClickListener(object : OnItemClickListener
        {
            override fun onItemClick(view: View, position: Int)
            {
                // A null item (position out of range) is ignored.
                aiTaskAdapter.getItem(position)?.let { item ->
                    aiTaskAdapter.tracker.apply {
                        // Toggles the row's selection and then redraws every row so the old and
                        // new selection states both repaint.
                        setSelection(position, !selectedItems.get(position))
                        aiTaskAdapter.notifyDataSetChanged()
                        if (selectedItems.get(position)) {
                            // Only a newly selected row updates the overlay's selectedId; a null
                            // uuid becomes the empty string. Deselecting leaves selectedId as it
                            // was.
                            aiTaskOverlay.selectedId = item.uuid ?: ""
                        }
                    }
                    // The map zooms to the task's bounds with 80 dp padding whether the row was
                    // selected or deselected.
                    map.zoomController.zoomToBounds(item.parseCoordinates(), uiHelper.dpToPx(80F))
                }
            }
            override fun onItemLongClick(view: View, position: Int) = false
            override fun onChildClick(view: View, position: Int)
            {
                // Of all child views, only the row's more button opens the menu.
                aiTaskAdapter.getItem(position)?.let{ item ->
                    if (view.id == ResourceIds.mapping_btn_ai_task_more)
                    {
                        MenuDialog().apply {
                            // The result entry receives item.status == 4 as its flag. The delete
                            // entry has no flag.
                            addMenuItem(MenuItem(MappingDrawableRes.mapping_ic_blank, item.status == 4,
                                                 this@AiLandTaskFragment.getString(StringResources.mapping_ai_land_task_check_result)))
                            addMenuItem(MenuItem(MappingDrawableRes.mapping_ic_blank,
                                                 this@AiLandTaskFragment.getString(StringResources.mappping_ai_land_task_delete_task)))
                            // The menu listener receives this fragment and the clicked item, so
                            // its actions know which task to act on.
                            itemListener = AiLandTaskMenuListener(this@AiLandTaskFragment, item)
                        }.show(parentFragmentManager, "")
                    }
                }
            }
        })

        // Moves the activity's shared container (contentCtn) vertically. A translationY of 0 is
        // the open panel and dragLimit is the closed panel.
        dragToolbarVg.onActionListener = object : DraggableFrameLayout.OnActionListener {

            private var startTranslationY: Float = 0f

            private var dragLimit: Float = 0f

            private var dragDelta: Float = 0f

            override fun onPress() {
                // The translation at press time decides which drag direction is allowed in onMove
                // and how onRelease snaps.
                startTranslationY = contentCtn.translationY
                newAiTaskBtn.visibility = View.GONE
                // Open height minus closed height, for example 400 − 100 = 300 px of travel.
                dragLimit =
                    uiHelper.getDimension2(DimenRes.mapping_main_ai_land_content_height) -
                    uiHelper.getDimension2(DimenRes.mapping_lands_content_height_close)
                mapDelegate.setMapMode(-1)
            }

            override fun onMove(
                startX: Float,
                endX: Float,
                startY: Float,
                endY: Float
            ) {
                dragDelta = endY - startY
                // A closed panel (translation above 0) only follows upward drags, and an open one
                // only follows downward drags. Moves longer than dragLimit are ignored, so the
                // panel stays where it last was.
                if (startTranslationY > 0) {
                    if (dragDelta < 0 && Math.abs(dragDelta) <= dragLimit) {
                        contentCtn.translationY = startTranslationY + dragDelta
                    }
                } else {
                    if (dragDelta > 0 && Math.abs(dragDelta) <= dragLimit) {
                        contentCtn.translationY = startTranslationY + dragDelta
                    }
                }
            }

            override fun onRelease() {
                val startValue = contentCtn.translationY
                val stopLimit = uiHelper.getDimension2(
                    DimenRes.mapping_lands_content_height_close
                )
                val endValue: Float
                if (startTranslationY > 0) {
                    // When closing from start 300 with dragLimit 300 and stopLimit 100, a drag to
                    // 180 gives 300 − 180 = 120 > 100, so the panel opens. A drag to 250 gives 50,
                    // so it falls back to 300.
                    endValue =
                        if ((dragLimit - startValue) > stopLimit)
                            0f
                        else
                            dragLimit
                } else {
                    // When starting open, a drag to 80 px is below stopLimit 100, so the panel
                    // snaps back open to 0.
                    endValue = if (startValue < stopLimit) 0f else dragLimit
                }
                ValueAnimator.ofFloat(startValue, endValue).apply {
                    addUpdateListener { valueAnimator ->
                        val animatedValue: Float = valueAnimator.getAnimatedValue() as Float
                        contentCtn.setTranslationY(animatedValue)
                    }
                    // The target is captured so the end listener knows whether the panel finished
                    // closed (above 0) or open.
                    val toAttachDelegate: Float = endValue
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animator: Animator) {}
                        override fun onAnimationEnd(animator: Animator) {
                            if (toAttachDelegate > 0) {
                                newAiTaskBtn.setVisibility(View.GONE)
                                titleTv.setVisibility(View.GONE)
                                // A closed panel hides the button and title and hands −1 to the
                                // map, the same value used on press.
                                mapDelegate.setMapMode(-1)
                            } else {
                                newAiTaskBtn.setVisibility(View.VISIBLE)
                                titleTv.setVisibility(View.VISIBLE)
                                val panelHeight = mapHomeDelegate.getPanelHeight()
                                val measuredHeight = contentCtn.getHeight()
                                // An open panel passes the panel height minus the container height
                                // to the map, for example 1600 − 600 = 1000.
                                mapDelegate.setMapMode(panelHeight - measuredHeight)
                            }
                        }

                        override fun onAnimationCancel(animator: Animator) {}
                        override fun onAnimationRepeat(animator: Animator) {}
                    })
                }.start()
            }

            override fun onFling(): Boolean {
                val startValue = contentCtn.translationY
                // A fling always switches to the opposite state, based on the current translation
                // rather than the translation at press time.
                val endValue = if (contentCtn.translationY > 0) 0f else dragLimit
                ValueAnimator.ofFloat(startValue, endValue).apply {
                    addUpdateListener { valueAnimator ->
                        val animatedValue: Float = valueAnimator.animatedValue as Float
                        contentCtn.translationY = animatedValue
                    }
                    addListener(object : Animator.AnimatorListener
                    {
                        override fun onAnimationStart(animator: Animator) {}

                        override fun onAnimationEnd(animator: Animator)
                        {
                            if (endValue > 0) {
                                newAiTaskBtn.visibility = View.GONE
                                titleTv.visibility = View.GONE
                                mapDelegate.setMapMode(-1)
                            } else {
                                newAiTaskBtn.visibility = View.VISIBLE
                                titleTv.visibility = View.VISIBLE
                                val panelHeight: Int = mapHomeDelegate.getPanelHeight()
                                val containerHeight: Int = contentCtn.height
                                mapDelegate.setMapMode(panelHeight - containerHeight)
                            }
                        }

                        override fun onAnimationCancel(animator: Animator) {}
                        override fun onAnimationRepeat(animator: Animator) {}
                    })
                }.start()
                // Returning true reports the fling as consumed.
                return true
            }
        }
    }

    override fun initHeader(
            inflater: LayoutInflater,
            container: View,
            savedInstanceState: Bundle?
    ) {
        refreshVg = container.findViewById(ResourceIds.mapping_vg_ai_land_task_refresh)
        aiTaskRcv = container.findViewById(ResourceIds.mapping_rcv_ai_land_task)
        titleTv = container.findViewById(ResourceIds.mapping_tv_ai_land_task_title)
        dragToolbarVg = container.findViewById(ResourceIds.mapping_vg_ai_land_task_drag_toolbar)
        newAiTaskBtn = container.findViewById(ResourceIds.mapping_btn_ai_land_task_new)

        // The container belongs to the host activity, so mapHomeDelegate must be attached before
        // this runs.
        contentCtn = mapHomeDelegate.getContainer()
        // Set the subtitle text for the map overlay panel
        val title = getString(StringResources.mapping_dialog_title_ai_land_task)
        mapHomeDelegate.setSubtitle(title)
        // Set the refresh handler for BGARefreshLayout
        val handler = BGANormalRefreshViewHolder(context, false)
        handler.setRefreshingText(getString(StringResources.mapping_common_refreshing))
        handler.setReleaseRefreshText(getString(StringResources.mapping_common_release_refresh))
        handler.setPullDownRefreshText(getString(StringResources.mapping_common_pull_down_refresh))
        handler.setRefreshViewBackgroundColorRes(MappingColorRes.base_color_background_dark)
        refreshVg.setRefreshViewHolder(handler)
        // Set the adapter and layout manager for the task recycler
        aiTaskAdapter = AiTaskAdapter()
        aiTaskRcv.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = aiTaskAdapter
            val spacing = uiHelper.getDimension2(DimenRes.mapping_item_divider_3x).toInt()
            addItemDecoration(SpacingItemDecoration(spacing))
        }
        //地块 overlay
        aiTaskOverlay = AiTaskOverlay(map)
        // Reads the height after 100 ms because a view's height is 0 until it has been laid out.
        contentCtn.postDelayed({
            val panelHeight: Int = mapHomeDelegate.getPanelHeight()
            val containerHeight: Int = contentCtn.height
            mapDelegate.setMapMode(panelHeight - containerHeight)
        }, 100L)
    }

    protected override fun attachDelegates(
            savedInstanceState: Bundle?
    ) {
        super.attachDelegates(savedInstanceState)
        mapDelegate = activity as IMapDelegate
        mapHomeDelegate = activity as IMapHomeDelegate
        map = mapDelegate.getMap()
    }

    /**
     * Each call requests a fresh result and observes it with this fragment as lifecycle owner, so
     * updates stop once the fragment's lifecycle ends.
     */
    fun updateAiTasks(isRefresh: Boolean) {
        val result = aiTaskViewModel.refreshAiTasks()
        val callback = AiLandTaskUpdateCallback(this, isRefresh)
        result.observe(
                this,
                { result ->
                    when (result?.state) {
                        // runWhenAlive wraps the UI work for each state: the loaded action sorts
                        // the tasks newest first into the list, the overlay and the title; the
                        // failed one stops the spinner and tells the error, unless a background
                        // refresh (isRefresh) failed. States other than FAIL and SUCCESS change
                        // nothing.
                        RequestState.FAIL -> runWhenAlive(AiLandTaskRequestFailedAction(callback, result))
                        RequestState.SUCCESS -> runWhenAlive(AiLandTaskLoadedAction(callback, result))
                        else -> {}
                    } }
        )
    }

    /** The list's update: the fragment and whether it is a background refresh. */
    class AiLandTaskUpdateCallback(val fragment: AiLandTaskFragment, val refreshing: Boolean)

    override fun onPause() {
        super.onPause()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUiChange(event: UiEvent) {
        if (System.currentTimeMillis() - lastUpdateTime > 10000) {
            lastUpdateTime = System.currentTimeMillis()
            updateAiTasks(true)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        pollingTimer.start()
        // The overlay is keyed by its class's simple name.
        map.overlayManager.add(aiTaskOverlay, AiTaskOverlay::class.java.simpleName)
        // Registering here and unregistering in onStop limits onUiChange to the started state.
        EventBus.getDefault().register(this)
        // Redrawing after adding or removing the overlay makes the change visible at once.
        map.redraw()
    }

    override fun onStop() {
        super.onStop()
        pollingTimer.stop()
        map.overlayManager.remove(aiTaskOverlay)
        EventBus.getDefault().unregister(this)
        map.redraw()
    }

    override fun onCleanup() {}

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        const val NO_FLAGS: Int = 0
    }
}
