/*
 * Bottom-sheet dialog that lists the boundaries chosen in a vector route option as route paths,
 * one path per valid selected index. The list is a recycler view with item spacing, an empty-state
 * text, drag handling and child-click handling. initView builds each path from the land's
 * boundaries, using the land's spray width as the path width, and binds the option's altitude flag
 * to a switch. Callers must set option and land before the view is created, and onChangeListener
 * before the switch is clicked, because all three are lateinit.
 */
package com.ralranix.agri.operation.uav.p.component.route.drawer.vector.v2

import android.os.Bundle
import android.util.SparseBooleanArray
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import app.field.FieldData
import com.ralranix.agri.operation.uav.p.R
import com.ralranix.agri.operation.uav.p.base.model.record.RouteProgress
import app.route.build.VectorRouteBuilder
import app.uav.option.BottomSheetOptionDialog
import com.ralranix.agri.operation.uav.p.component.route.model.VectorRoute
import app.uav.maskview.EmptyViewObserver
import app.ui.adapter.SelectionAdapter
import app.uav.maskview.spacing.SpacingItemDecoration
import app.util.NumberFormats
import app.uav.route.option.listener.RouteItemTouchCallback
import app.uav.route.option.listener.VectorItemChildClickListener
import com.xaircraft.support.geo.LatLngAlt

class VectorRouteRangeOptionDialog : BottomSheetOptionDialog() {

    companion object {
        const val INITIAL_INDEX = 0
    }

    /**
     * Called after the altitude switch writes option.useAltitude; if it was never assigned, the
     * click throws.
     */
    lateinit var onChangeListener: () -> Unit

    var targets: List<RouteProgress.Target>? = null
    lateinit var option: VectorRoute.Option
    lateinit var land: FieldData
    var checkedPositions = SparseBooleanArray()

    /**
     * Created on first access and kept for the dialog's lifetime, so initView binds one adapter
     * instance.
     */
    val queueAdapter by lazy { RouteRangeAdapter() }

    /**
     * Linked to the empty-queue text view and the queue list in initView.
     */
    private val itemHelper = EmptyViewObserver()

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutRes(): Int {
        return R.layout.p_uav_dialog_route_project_vector_range
    }

    override fun initView(view: View, bundle: Bundle?) {
        // Local copy of the lateinit field; reading it throws if option was never set.
        val option = option
        val rvQueue = requireView().findViewById<RecyclerView>(R.id.rv_queue)
        // Orientation 1 is vertical, and the layout is not reversed.
        rvQueue.layoutManager = LinearLayoutManager(getContext(), 1, false)
        rvQueue
            .apply {
                addItemDecoration(SpacingItemDecoration(8))
            }
        // With no item animator, rows update without animation.
        rvQueue.itemAnimator = null
        queueAdapter.bindToRecyclerView(rvQueue)
        itemHelper.emptyView = requireView().findViewById(R.id.tv_rv_queue_empty)
        itemHelper.attachTo(rvQueue)
        
        // Drag handling is attached through an ItemTouchHelper built on a callback that receives
        // this dialog.
        val callback = RouteItemTouchCallback(this@VectorRouteRangeOptionDialog)
        ItemTouchHelper(callback).attachToRecyclerView(rvQueue)

        queueAdapter.onItemChildClickListener = VectorItemChildClickListener(this@VectorRouteRangeOptionDialog)
        
        val routeMap = ArrayList<VectorRouteBuilder.VectorPath>()
        // never below 3.0
        var routeSize = land.workArea.sprayWidth
        if (routeSize < 3.0) {
            routeSize = 3.0
        }
        
        // Indexes outside 0 until boundary.size are skipped, and the order of selectedIndexes sets
        // the queue order; for example, indexes [2, -1, 5] on 4 boundaries give one path, from
        // boundary 2.
        option.selectedIndexes.forEach {
            if (it > -1 && it < land.boundary.size) {
                val setting = land.boundary[it]
                val points = setting.points
                // Each path takes the boundary's name, create time, spacing, type and points, plus
                // the shared routeSize and a final false; every point keeps its latitude,
                // longitude and altitude as a LatLngAlt.
                routeMap.add(
                    VectorRouteBuilder.VectorPath(
                        setting.name,
                        setting.createTime,
                        routeSize,
                        setting.config.spacing,
                        setting.type,
                        points.map { p -> LatLngAlt(p.latitude, p.longitude, p.altitude) },
                        false
                    )
                )
            }
        }
        
        // Replaces any earlier adapter data with the freshly built paths.
        queueAdapter.setNewData(routeMap as List<Any>)
        requireView().findViewById<SwitchCompat>(R.id.sw_use_altitude).apply {
            isChecked = option.useAltitude
            // By the time the click fires, the switch has already toggled, so its current
            // isChecked is copied into the option before the listener is notified.
            setOnClickListener {
                option.useAltitude = requireView().findViewById<SwitchCompat>(R.id.sw_use_altitude).isChecked
                onChangeListener()
            }
        }
    }

    /**
     * Binds each path row: its seq as the id, its length as whole metres after the localized
     * label, and a click hook on the swap button that is routed to the adapter's child-click
     * listener.
     */
    inner class RouteRangeAdapter :
        SelectionAdapter<Any>(R.layout.p_uav_item_route_project_vector_range) {
        override fun bindItem(holder: BaseViewHolder, item: Any, selected: Boolean) {
            item as VectorRouteBuilder.VectorPath
            holder.setText(R.id.tv_id, "${item.seq}")
                .setText(
                    R.id.tv_length,
                    getString(R.string.p_uav_length)
                            + " ${NumberFormats.formatWhole(item.length)}m"
                )
                .addOnClickListener(R.id.btn_item_vector_swap)
        }
    }
}
