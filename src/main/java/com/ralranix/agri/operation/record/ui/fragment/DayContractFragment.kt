/*
 * Shows the contracts of one day record in a pull-to-refresh list. onActivityCreated builds the
 * toolbar title from dayRecordId, wires row clicks, and installs a refresh action that fetches the
 * contracts with a LambdaSingleTask and passes them to the adapter. onStart starts that refresh
 * only when isExpired() is true. Tapping a row opens DayContractFieldFragment for that contract.
 * dayRecordId is read by both the title and the request, so it has to be set before the view is
 * created.
 */
package com.ralranix.agri.operation.record.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.record.api.ApiClientFactory
import app.error.handler.ErrorHandlers
import app.login.LoginManager
import app.resources3.LayoutIds
import app.resources3.StringResources
import app.resources3.ViewIds
import app.task.LambdaSingleTask
import app.record.fragment.BaseDayFragment
import app.ui.recycler.BaseListAdapter
import app.ui.recycler.BaseViewHolder
import app.ui.recycler.OnItemClickListener
import app.uav.route.planning.UnitFormatter.AreaFormatter
import app.ui.widget.RefreshLayoutHelper
import cn.bingoogolapple.refreshlayout.BGARefreshLayout
import com.ralranix.agri.common.utils.TimeFormatter
import com.ralranix.agri.common.utils.TimeStyle
import com.ralranix.agri.operation.record.api.model.DayWorkContractBean
import com.ralranix.agri.operation.record.ext.XagAgriResultExt.getData
import com.ralranix.agri.operation.record.ext.ResponseExt.requireBody
import com.ralranix.cloud.agri.exception.AuthApiException

/**
 * 合同列表
 */
class DayContractFragment : BaseDayFragment() {
    /**
     * -1 means no record has been chosen; if it is never set, -1 is passed unchanged to the time
     * formatter and to the request.
     */
    var dayRecordId = -1L
    val adapter = DayWorkContractAdapter()

    override fun getLayoutId(): Int {
        return LayoutIds.operation_record_fragment_day_contract
    }

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        // The title is the resource string followed by the record time in parentheses, so
        // dayRecordId is treated as a timestamp here.
        requireView().findViewById<TextView>(ViewIds.toolbar_title).text =
            StringBuilder(getUiHelper().getString2(StringResources.operation_record_dialog_day_work_contract_title)).apply {
                append('(')
                append(TimeFormatter.formatTime(dayRecordId, TimeStyle.STYLE2))
                append(')')
            }.toString()
        requireView().findViewById<ImageButton>(ViewIds.toolbar_back)
            .setOnClickListener { getParentFragmentManager().popBackStack() }
        adapter.listener = object : OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // position indexes adapter.items directly; a null name or uid becomes an empty
                // string rather than blocking navigation.
                val contract = adapter.items[position]
                val content = DayContractFieldFragment()
                content.dataTime = dayRecordId
                content.contractName = contract.name ?: ""
                content.fieldKey = contract.contractUid ?: ""
                // The second content container is replaced and the change is added to the back
                // stack, so going back returns to this list.
                getFragmentKit().replaceWithBackStackDefault(ViewIds.fl_second_content, content)
            }

            override fun onChildClick(view: View, position: Int) {
            }

            override fun onItemLongClick(view: View, position: Int): Boolean {
                return false
            }
        }
        requireView().findViewById<RecyclerView>(ViewIds.data_recycler).apply {
            layoutManager = LinearLayoutManager(getContext())
        }
        requireView().findViewById<RecyclerView>(ViewIds.data_recycler).adapter = adapter
        RefreshLayoutHelper().apply {
            setRefreshAction {
                LambdaSingleTask<List<DayWorkContractBean>>({
                    // execute() blocks until the response arrives; requireBody and getData unwrap
                    // the response in two steps.
                    val data =
                        getData(requireBody(ApiClientFactory.createApi()
                            .getDateContracts(LoginManager.INSTANCE.user.accessToken, dayRecordId)
                            .execute()))
                    // markShown is reached only when both unwrap calls return, so a failed request
                    // never marks the list as shown.
                    markShown()
                    data
                }).apply {
                    onSuccess {
                        // runWhenAlive guards view access, because the task can finish after the
                        // view is gone.
                        runWhenAlive {
                            // The spinner is stopped on both the success path and the error path;
                            // otherwise the refresh indicator would stay on.
                            requireView().findViewById<BGARefreshLayout>(ViewIds.refresh_layout)
                                .endRefreshing()
                            // Each refresh replaces the whole list instead of appending to it.
                            adapter.replaceAll(it)
                        }
                    }
                    onError {
                        runWhenAlive {
                            requireView().findViewById<BGARefreshLayout>(ViewIds.refresh_layout)
                                .endRefreshing()
                            // Auth failures go to handleAuthFailed; every other error shows the
                            // message produced by ErrorHandlers as a short toast.
                            if (it is AuthApiException) {
                                handleAuthFailed()
                            } else {
                                getKit().showShortToast(ErrorHandlers.handle(it))
                            }
                        }
                    }
                }.start()
            }
        }.setUp(requireView().findViewById(ViewIds.refresh_layout))
    }

    override fun onStart() {
        super.onStart()
        if (isExpired())
            // beginRefreshing fires the refresh action registered in onActivityCreated.
            requireView().findViewById<BGARefreshLayout>(ViewIds.refresh_layout).beginRefreshing()
    }

    inner class DayWorkContractAdapter :
        BaseListAdapter<DayWorkContractBean>(LayoutIds.operation_record_item_day_work_contract) {
        override fun bindItem(holder: BaseViewHolder, position: Int, item: DayWorkContractBean?) {
            holder.getTextView(ViewIds.tv_name).text =
                item?.name ?: getResources().getString(StringResources.operation_record_unknown_name)
            holder.getTextView(ViewIds.tv_address).apply {
                text = item?.address
                // The address and description rows collapse with GONE when their value is null or
                // empty.
                visibility = if (item?.address.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
            holder.getTextView(ViewIds.tv_desc).apply {
                text = item?.description ?: ""
                visibility = if (item?.description.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
            // Shows the text as "area/survey area", each part formatted by AreaFormatter, with 0.0
            // used when a value is missing.
            holder.getTextView(ViewIds.tv_area_size).text = "${AreaFormatter.format(item?.areaSize ?: 0.0)}/${
                AreaFormatter.format(item?.surveyAreaSize ?: 0.0)
            }"
            holder.getTextView(ViewIds.crop_tv).text = item?.crop ?: ""
            // createTime is shown exactly as received, with no formatting.
            holder.getTextView(ViewIds.create_at_tv).text = item?.createTime
        }
    }
}
