/*
 * Shows a user's daily work records under a profile header. onActivityCreated copies the saved
 * profile values and the load-more cursor from preferences into SyncState and fills the header. It
 * then sets up the divided vertical list, the pull-to-refresh layout with DayRefreshListener as
 * delegate, and DayAdapter with DayItemClickListener. The list is a PagedList built from
 * dayViewModel.database.dayWordDao and observed by DayListObserver, while the refresh and
 * load-more tasks write fetched rows through dayViewModel. AuthCheck decides whether the records
 * button is visible.
 */
package com.ralranix.agri.operation.record.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.uav.route.planning.UnitFormatter.AreaFormatter
import com.xa.kit.widget.item.TextSaoItem
import app.login.LoginManager
import app.ui.recycler.BaseDiffAdapter
import app.ui.recycler.BaseViewHolder as RvHolder
import app.decoration.DividerItemDecoration as ColorDividerDecoration
import app.task.LambdaSingleTask
import com.ralranix.agri.common.glide.GlideApp
import com.ralranix.agri.operation.record.R
import com.ralranix.agri.operation.record.api.model.DayWorkBean
import app.record.state.SyncState
import app.record.daywork.viewmodel.DayWorkViewModel as DayViewModel
import app.record.daywork.viewmodel.DayWordToBeanMapper
import app.record.fragment.BaseDayFragment
import app.record.fragment.DayItemClickListener
import app.record.fragment.DayListObserver
import app.record.fragment.DayRefreshListener
import kotlinx.android.synthetic.main.operation_record_fragment_day.*

class DayFragment : BaseDayFragment() {

    override fun getLayoutId(): Int = R.layout.operation_record_fragment_day

    // Set in onActivityCreated. The refresh and load-more tasks read owner.dayViewModel, so they
    // must not run before that.
    internal lateinit var dayViewModel: DayViewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dayViewModel = ViewModelProvider(this)[DayViewModel::class.java]
        toolbar_title.text =
            resources.getString(R.string.operation_record_work_record)
        toolbar_back.setOnClickListener(ToolbarClickListener(0))
        tv_no_submit_record.isVisible = false
        tv_no_submit_record.setOnClickListener(ToolbarClickListener(1))
        requireContext().run {
            getSharedPreferences("shared_user", Context.MODE_PRIVATE)
            val preferences =
                getSharedPreferences("operation_record_user_profile", Context.MODE_PRIVATE)
            // Restores the values that UserProfileSuccessHandler saved, each SyncState field
            // taking the key written for it, e.g. lastSyncDate takes user_name. Missing keys fall
            // back to the non-null defaults, so the assertions hold.
            SyncState.lastSyncDate = preferences.getString("user_name", "")!!
            SyncState.syncStatus = preferences.getInt("user_id", 0)
            SyncState.lastSyncGuid = preferences.getString("user_grade", "")!!
            SyncState.lastSyncError = preferences.getString("user_avatar", "")!!
            SyncState.progress = preferences.getFloat("user_operation_area_size", 0f)
            SyncState.speed = preferences.getFloat("user_operation_time", 0f)
            SyncState.retryCount = preferences.getInt("user_operation_sortie", 0)
            // Restores the load-more cursor. 0 means none, which LoadMoreFetchTask turns into an
            // empty start.
            SyncState.lastSyncTime = preferences.getLong("day_work_last_position", 0)
            bindUserProfile()
        }
        data_recycler.run {
            layoutManager = LinearLayoutManager(
                this@DayFragment.requireContext(),
                RecyclerView.VERTICAL, false
            )
            addItemDecoration(
                ColorDividerDecoration(
                    this@DayFragment.context,
                    LinearLayoutManager.VERTICAL,
                    getUiHelper().getColor(R.color.base_color_divider),
                    false
                )
            )
        }
        val refreshViewHolder =
            BGANormalRefreshViewHolder(context, true).apply {
                setPullDownRefreshText(getString(R.string.xdk_pull_down_refresh))
                setRefreshingText(getString(R.string.xdk_refreshing))
                setReleaseRefreshText(getString(R.string.xdk_release_refresh))
                setLoadingMoreText(
                    resources.getString(R.string.operation_record_load_more_data)
                )
            }
        refresh_layout.setRefreshViewHolder(
            refreshViewHolder
        )
        refresh_layout.setDelegate(
            DayRefreshListener(
                this@DayFragment
            )
        )
        adapater = DayAdapter().also {
            data_recycler.adapter = it
            it.listener = DayItemClickListener(this@DayFragment)
        }
        // Pages from the DAO rather than from the network results: rows are mapped by
        // DayWordToBeanMapper, 50 per page. Placeholders are off, so unloaded rows never appear as
        // null entries.
        val dataByPage = dayViewModel.database.dayWordDao.dataByPage
        val dataSourceFactory = dataByPage.map(DayWordToBeanMapper.INSTANCE)
        val config = PagedList.Config.Builder()
            .setPageSize(50)
            .setEnablePlaceholders(false)
            .build()
        val pageListGenerator = LivePagedListBuilder(dataSourceFactory, config).build()
        // Tied to viewLifecycleOwner, so observation stops when the fragment's view is destroyed.
        pageListGenerator.observe(viewLifecycleOwner, DayListObserver(this@DayFragment))
        // AuthCheck gives false whenever the provider route yields no Eligibility, and then the
        // records button stays hidden.
        val task = LambdaSingleTask(AuthCheck)
        task.onSuccess {
            if (it) {
                tv_no_submit_record.isVisible = true
            } else {
                tv_no_submit_record.isVisible = false
            }
        }
        task.start()
    }

    lateinit var adapater: DayAdapter

    // Reads SyncState and the logged-in user's avatar, so callers must update SyncState first.
    // UserProfileSuccessHandler does that before calling it.
    fun bindUserProfile() {
        username_text.text = SyncState.lastSyncDate
        // Prefixes the numeric value, e.g. syncStatus 42 gives "ID42".
        user_id_text.text = "ID" + SyncState.syncStatus
        user_level_text.text = SyncState.lastSyncGuid
        val systemFormattedAreaStr = AreaFormatter.format(SyncState.progress)
        tv_area_size.text = systemFormattedAreaStr
        // Float text plus the year unit, so speed 3 shows as "3.0" followed by the unit string.
        year_tv.text =
            "${SyncState.speed}${resources.getString(R.string.operation_record_year_unit)}"
        work_num_tv.text = "${SyncState.retryCount}"
        requireContext().run {
            // The avatar comes from LoginManager, not from SyncState. The same drawable serves as
            // placeholder and as error image.
            GlideApp.with(this).load(LoginManager.INSTANCE.user.avatar)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.operation_record_ic_user_avatar)
                .placeholder(R.drawable.operation_record_ic_user_avatar)
                .centerCrop()
                .circleCrop()
                .into(avatar_iv)
        }
    }

    override fun onResume() {
        super.onResume()
        // RefreshDayWorkTask calls markShown only on success, so a failed refresh is retried
        // here on the next resume.
        if (isExpired()) refresh_layout.beginRefreshing()
    }


    inner class DayAdapter : BaseDiffAdapter<DayWorkBean>(
        R.layout.operation_record_item_work_day,
        DIFF_CALLBACK
    ) {

        /**
         * item may be null. Then the date passes on as null and the area falls back to 0. The same
         * formatted area string goes into both the item view and tv_day_area_size.
         */
        override fun bindItem(rvHolder: RvHolder, position: Int, item: DayWorkBean?) {
            rvHolder.bindChildClick(R.id.si_day_work)
            val tvDay =
                rvHolder.getChildView<TextSaoItem>(R.id.si_day_work)
            tvDay.setTitle(item?.date)
            val day_tv =
                rvHolder.getChildView<TextView>(R.id.tv_day)
            day_tv.setText(item?.date)
            val systemFormattedAreaStr = AreaFormatter.format(item?.areaSize ?: 0)
            tvDay.setText(systemFormattedAreaStr)
            val tv_day_area_size =
                rvHolder.getChildView<TextView>(R.id.tv_day_area_size)
            tv_day_area_size.setText(systemFormattedAreaStr)
        }
    }

    // kind 0 closes the page, kind 1 shows the records dialog
    private inner class ToolbarClickListener(
        private val kind: Int
    ) : View.OnClickListener {

        /**
         * Kinds other than 0 and 1 do nothing. For kind 1, the as? cast means nothing is shown
         * unless the route returns a DialogFragment, which is then shown under the child fragment
         * manager.
         */
        override fun onClick(v: View?) {
            when (kind) {
                0 -> {
                    activity?.finish()
                }
                1 -> {
                    (ARouter.getInstance().build("/operation/records")
                        .navigation() as? DialogFragment)?.show(childFragmentManager, "")
                }
            }
        }
    }

    companion object {

        /**
         * Rows are matched by guid alone. Contents compare guid, date and areaSize, so the same
         * guid with areaSize changed from 1.5 to 2.0 is rebound in place. A change to id or
         * dateTimestamp alone causes no rebind.
         */
        @JvmField
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<DayWorkBean>() {

            override fun areItemsTheSame(oldItem: DayWorkBean, newItem: DayWorkBean): Boolean {
                return oldItem.guid == newItem.guid
            }

            override fun areContentsTheSame(oldItem: DayWorkBean, newItem: DayWorkBean): Boolean {
                return oldItem.guid == newItem.guid && oldItem.date == newItem.date && oldItem.areaSize == newItem.areaSize
            }
        }
    }
}
