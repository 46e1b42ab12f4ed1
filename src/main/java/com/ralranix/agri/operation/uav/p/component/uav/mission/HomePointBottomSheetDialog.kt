/*
 * Bottom sheet that lets the user pick one return-home target from a list. The caller sets targets
 * and selectedIndex before showing it. onViewCreated binds the list, draws the targets on the
 * shared map through a FieldMapView presenter and posts an overlay task 200 ms later. onResume
 * clamps the selection and refreshes the list, and onPause removes the return-home overlay from
 * the map. Row clicks go to a HomePointClickListener built around this dialog.
 */
package com.ralranix.agri.operation.uav.p.component.uav.mission

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import app.map.core.MapController
import com.ralranix.agri.operation.core.map.IMapSupport
import com.ralranix.agri.operation.uav.p.R
import app.ui.adapter.SelectionAdapter
import app.ui.option.BaseBottomSheetDialog
import app.takeoff.GoHomeOverlayTask
import app.takeoff.HomePointClickListener
import com.ralranix.agri.operation.uav.p.base.model.route.HomePointTarget
import map.factory.MapFactoryHolder
import map.view.FieldMapView
import kotlinx.android.synthetic.main.p_uav_dialog_gohome_homepoint.*

class HomePointBottomSheetDialog: BaseBottomSheetDialog() {

    interface OnTargetSelectedListener {
        fun onTargetSelected(index: Int, target: HomePointTarget)
    }

    // Created in onViewCreated only when targets is non-null, and stays null otherwise.
    var presenter: FieldMapView? = null
    var listener: OnTargetSelectedListener? = null
    var targets: List<HomePointTarget>? = null
    // Index into targets. onResume resets any out-of-range value to 0, so 5 with three targets
    // becomes 0.
    var selectedIndex = 0

    val adapter by lazy {
        TargetAdapter()
    }

    lateinit var map: MapController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The hosting activity must implement IMapSupport, otherwise this cast throws.
        map = (activity as IMapSupport).map
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.p_uav_dialog_gohome_homepoint, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Removes whatever overlay is registered under this key on every pause.
        map.overlayManager.remove("GOHOME_OVERLAY")
    }

    override fun onResume() {
        super.onResume()
        targets?.apply {
            if (selectedIndex >= size || selectedIndex < 0) {
                selectedIndex = 0
            }
        }
        adapter.setNewData(targets)
        // When targets is null the clamp above is skipped and selectedIndex is passed on
        // unchanged.
        adapter.setSelected(selectedIndex, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val mRecyclerView = recyclerview
        mRecyclerView.layoutManager = LinearLayoutManager(mRecyclerView.context)
        // With no item animator, selection changes redraw rows without change animations.
        mRecyclerView.itemAnimator = null
        mRecyclerView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        mRecyclerView.addItemDecoration(DividerItemDecoration(mRecyclerView.context, RecyclerView.VERTICAL))
        adapter.bindToRecyclerView(mRecyclerView)

        targets?.run {
            val mapFactory = MapFactoryHolder.factory ?: throw NullPointerException("Map factory was not init")
            presenter = mapFactory.createPresenter(map, FieldMapView::class.java, null)
            presenter?.showHomePoints(this)
            // Posted on a Handler for the current thread, to run 200 ms after the presenter has
            // drawn the home points.
            Handler().postDelayed(GoHomeOverlayTask(this@HomePointBottomSheetDialog), 200)
        }
        adapter.onItemClickListener = HomePointClickListener(this)
    }

    class TargetAdapter: SelectionAdapter<Any>(R.layout.p_uav_item_main_gohome_option_target) {
        override fun bindItem(vh: BaseViewHolder, item: Any, selected: Boolean) {
            // Every item is cast to HomePointTarget, so the adapter must only be given targets.
            val t = item as HomePointTarget
            vh.setText(R.id.tv_title, t.name)
            vh.setVisible(R.id.tv_distance, true)
            vh.setVisible(R.id.iv_checked, selected)

        }
    }
}
