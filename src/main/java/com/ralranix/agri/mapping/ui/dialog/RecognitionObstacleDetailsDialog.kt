package com.ralranix.agri.mapping.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.land.model.LandDetail
import app.resource.LayoutRes
import app.resource.ResourceIds
import app.ui.adapter.SelectionAdapter
import app.ui.fragment2.BaseBottomSheetFragment
import com.ralranix.app.agri.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import land.edit.LandManager

/**
 * The obstacles that a recognition task found: the user picks some (all, none or one by one) and
 * saves them into the land being edited (RecognitionSaveClickListener).
 */
class RecognitionObstacleDetailsDialog : BaseBottomSheetFragment() {

    var obstacles: ArrayList<LandDetail.Sector> = ArrayList()
    var landManager: LandManager? = null

    val listAdapter = ObstacleAdapter()
    // The list's own selection: its selectedPositions are the picked indexes of obstacles
    val selectionManager: SelectionAdapter<LandDetail.Sector> get() = listAdapter

    private lateinit var selectedNumTv: TextView

    override fun getLayoutId() = LayoutRes.mapping_dialog_recognition_obstacle_details

    override fun initHeader(inflater: LayoutInflater, header: View, savedInstanceState: Bundle?) {
        selectedNumTv = header.findViewById(ResourceIds.tv_recognition_obstacle_selected_num)
        header.findViewById<View>(ResourceIds.mapping_btn_recognition_obstacle_close).setOnClickListener(SelectClickListener(0, this))
        header.findViewById<View>(ResourceIds.btn_recognition_obstacle_select_all).setOnClickListener(SelectClickListener(1, this))
        header.findViewById<View>(ResourceIds.btn_recognition_obstacle_unselect).setOnClickListener(SelectClickListener(2, this))
    }

    override fun initBody(inflater: LayoutInflater, body: View, savedInstanceState: Bundle?) {
        val list = body.findViewById<RecyclerView>(R.id.rv_recognition_obstacles)
        list.layoutManager = LinearLayoutManager(context)
        listAdapter.selectMode = 2
        listAdapter.bindToRecyclerView(list)
        listAdapter.setNewData(obstacles)
        listAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->
            listAdapter.toggleSelected(position)
            refreshSelectedCount()
        }
        body.findViewById<View>(ResourceIds.btn_recognition_obstacle_save).setOnClickListener(RecognitionSaveClickListener(this))
        refreshSelectedCount()
    }

    fun refreshSelectedCount() {
        selectedNumTv.text = "${selectionManager.getSelectedItems().size}/${obstacles.size}"
    }

    class ObstacleAdapter : SelectionAdapter<LandDetail.Sector>(LayoutRes.mapping_item_recognition_obstacle) {
        override fun bindItem(holder: BaseViewHolder, data: LandDetail.Sector, checked: Boolean) {
            holder.setText(R.id.tv_item_recognition_obstacle_name, "${data.name} (${data.recordPoints.size})")
            holder.setVisible(R.id.iv_item_recognition_obstacle_checked, checked)
        }
    }
}
