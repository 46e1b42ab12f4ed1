/*
 * Bottom sheet that lists route paths with their number and length, marks one range path as
 * selected and shows the task speed. Its work-parameter button opens FlightOptionFragment
 * preloaded with that speed. Callers hand in routePaths, rangePaths and taskOption through the
 * update methods. initHeader fills the list from routePaths and calls refreshRange, which redraws
 * the selection and the speed text. While the dialog is resumed it is registered on EventBus, so
 * each PollingConfig event calls refreshRange again, at most once per 300 ms. Item clicks and
 * value changes go to CustomRouteRangeClickListener and CustomRouteRangeValueListener, which both
 * receive the dialog itself.
 */
package com.ralranix.agri.operation.ugv.r.mission.route.build.option

import agri.ugv.route.task.TaskOption
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources2.LayoutIds
import app.resources2.StringResources
import app.resources2.ViewIds
import app.talvevex.looper.PollingConfig
import app.ui.decoration.GridSpacingDecoration
import app.ui.fragment2.BaseBottomSheetFragment
import app.ui.recycler.BaseListAdapter
import app.ui.recycler.BaseViewHolder
import app.ugv.task.map.option.CustomRouteRangeClickListener
import app.ugv.task.map.option.CustomRouteRangeValueListener
import app.ugv.task.map.option.FlightOptionFragment
import app.ugv.task.model.CustomPath
import app.util.NumberFormats
import com.xa.kit.widget.item.TextSaoItem
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus

class CustomRouteRangeOptionDialog : BaseBottomSheetFragment() {

    /**
     * Holds the same adapter instance that initHeader installs on the RecyclerView. It stays null
     * until the header is built, so before then refreshRange only updates lastUpdateTime.
     */
    var adapter: RouteRangeAdapter? = null

    var onItemChangeListener: ((CustomPath,Boolean) -> Unit)? = null
    var onCompleteAction: (() -> Unit)? = null

    /**
     * Only the first entry is used here: refreshRange selects its seq, and clears the selection
     * when the list is empty.
     */
    var rangePaths: List<CustomPath> = mutableListOf()
        private set

    /**
     * Read once, when initHeader fills the adapter. refreshRange does not reload it, so assigning
     * it later does not change the rows already shown.
     */
    var routePaths: List<CustomPath> = mutableListOf()

    /**
     * Read when the work-parameter button is clicked and on each refresh for the speed text.
     * Replacing it does not affect a FlightOptionFragment that is already open, since that
     * fragment got the previous object.
     */
    var taskOption: TaskOption = TaskOption()

    /**
     * Time of the last refresh that ran. It starts at zero so the first refresh always runs, and
     * the 300 ms window in refreshRange counts from the previous refresh.
     */
    var lastUpdateTime = 0L
        private set

    fun updateRoutePaths(customPaths: List<CustomPath>) {
        routePaths = customPaths
    }

    fun doOnComplete(action: () -> Unit) {
        onCompleteAction = action
    }

    fun doOnItemChange(listener: (CustomPath, Boolean) -> Unit) {
        onItemChangeListener = listener
    }

    fun updateRangePaths(customPaths: List<CustomPath>) {
        rangePaths = customPaths
    }

    fun updateTaskOption(taskOption: TaskOption) {
        this.taskOption = taskOption
    }

    override fun getLayoutId(): Int {
        return LayoutIds.r_ugv_fragment_route_project_vector_range
    }

    override fun initHeader(inflater: LayoutInflater, container: View, savedInstanceState: Bundle?) {
        requireView().findViewById<RecyclerView>(ViewIds.rv_queue).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            addItemDecoration(GridSpacingDecoration(8))
            // Without an item animator, notifyDataSetChanged redraws rows without change animations.
            itemAnimator = null
        }.apply {
            // Inside the RecyclerView's apply, the bare name adapter means the RecyclerView's own
            // property, so the inner line is what also stores the new adapter in the dialog's
            // field.
            adapter = RouteRangeAdapter().apply {
                this@CustomRouteRangeOptionDialog.adapter = this
            }
        }

        // The click listener is given the dialog itself, not the adapter.
        adapter?.setOnItemClickListener(
            CustomRouteRangeClickListener(this@CustomRouteRangeOptionDialog)
        )
        adapter?.replaceAll(routePaths)

        // The first refresh is not throttled, so the selection and speed text are set here.
        refreshRange()
    }

    override fun initBody(inflater: LayoutInflater, container: View, savedInstanceState: Bundle?) {
        requireView().findViewById<ImageButton>(ViewIds.btn_vector_range_close).setOnClickListener {
            fragmentKit?.remove(this@CustomRouteRangeOptionDialog)
        }

        requireView().findViewById<TextSaoItem>(ViewIds.btn_vector_range_work_param).setOnClickAction {

            val option = taskOption

            // The fragment starts from the speed of the taskOption current at click time, and the
            // value listener gets that same option object together with the dialog.
            val fragment = FlightOptionFragment()
            fragment.speed = option.speed

            fragment.setValueListener(CustomRouteRangeValueListener(
                this@CustomRouteRangeOptionDialog, option))

            fragment.show(parentFragmentManager, "")
        }
    }

    override fun onResume() {
        super.onResume()
        // Registration lasts from onResume to onPause, so PollingConfig events posted while the
        // dialog is paused never reach onUiChange.
        EventBus.getDefault().register(this)
    }

    fun refreshRange() {
        // Refreshes within 300 ms of the previous refresh are ignored
        if (System.currentTimeMillis() - lastUpdateTime < 300) {
            return
        }
        // This is stamped before the adapter check, so a call made before initHeader still starts
        // a new 300 ms window.
        lastUpdateTime = System.currentTimeMillis()
        adapter?.apply {
            if (rangePaths.isNotEmpty()) {
                // For example, if the first entry of rangePaths has seq 2, then 2 is passed to
                // tracker.setSelection with true.
                tracker.setSelection(rangePaths[0].seq, true)
            } else {
                tracker.clearSelection()
            }
            // Redraws every row, so each bindItem runs again with the current selection.
            notifyDataSetChanged()
            val option = taskOption
            // For example, a speed of 1.2 is shown as "1.2m/s".
            requireView().findViewById<TextSaoItem>(ViewIds.btn_vector_range_work_param)
                .setText("${NumberFormats.formatOneDecimal(option.speed)}m/s")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUiChange(RUGVUIEvent: PollingConfig) {
        refreshRange()
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }

    inner class RouteRangeAdapter : BaseListAdapter<CustomPath>(
        LayoutIds.r_ugv_item_route_design_vector_range,
    ) {

        override fun bindItem(rvHolder: BaseViewHolder, position: Int, item: CustomPath?) {
            item?.run {

                rvHolder.itemView.findViewById<TextView>(ViewIds.tv_id)
                    .setText(StringBuilder().append('#').append(seq + 1).toString())

                rvHolder.itemView.findViewById<TextView>(ViewIds.tv_length)
                    .setText(getString(StringResources.r_ugv_mission_length)
                            + NumberFormats.formatWhole(length) + "m")

                rvHolder.bindChildClick(ViewIds.btn_swap)
            }
        }
    }

}
