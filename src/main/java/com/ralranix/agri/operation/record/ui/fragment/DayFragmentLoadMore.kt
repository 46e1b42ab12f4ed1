/*
 * Implements the load-more path as a fetch function and its success and error handlers.
 * LoadMoreFetchTask requests the next 50 daily records from the start given by
 * SyncState.lastSyncTime. It stores each one as a DayWordData through owner.dayViewModel and moves
 * the cursor to the last record's startTime. Both handlers run inside owner.runWhenAlive and end
 * the refresh layout's loading state before reporting an empty page or a failure.
 */
package com.ralranix.agri.operation.record.ui.fragment

import com.ralranix.cloud.agri.exception.AuthApiException
import app.login.LoginManager
import app.error.handler.ErrorHandlers
import com.ralranix.agri.common.executor.SingleTask
import com.ralranix.agri.operation.record.R
import app.record.api.ApiClientFactory
import com.ralranix.agri.operation.record.api.model.DayWorkBean
import com.ralranix.agri.operation.record.db.data.DayWordData
import com.ralranix.agri.operation.record.ext.XagAgriResultExt.getData
import com.ralranix.agri.operation.record.ext.ResponseExt.requireBody
import app.record.state.SyncState
import kotlinx.android.synthetic.main.operation_record_fragment_day.*

/**
 * ## 加载更多任务
 */
internal class LoadMoreFetchTask(private val owner: DayFragment) :
    Function1<SingleTask<List<DayWorkBean>>, List<DayWorkBean>> {

    override fun invoke(task: SingleTask<List<DayWorkBean>>): List<DayWorkBean> {
        // A cursor of 0 or less sends an empty start, the same request a refresh makes. A cursor
        // of 12345 is sent as "12345".
        val start = SyncState.lastSyncTime.takeIf { it > 0 }?.toString() ?: ""
        val accountID = LoginManager.INSTANCE.user.accessToken
        val workInfoResponse = ApiClientFactory.createApi().getDaily(
            accountID, start, 50
        )
            .execute()
        val workInfoResults = getData(requireBody(workInfoResponse))
        workInfoResults.forEach {
            val dayWordData = DayWordData()
            dayWordData.id = it.id
            dayWordData.guid = it.guid
            dayWordData.dateTimestamp = it.dateTimestamp
            dayWordData.date = it.date
            dayWordData.areaSize = it.areaSize
            owner.dayViewModel.insert(dayWordData)
        }
        // An empty page leaves the cursor unchanged, so the next load more asks from the same
        // start again.
        if (workInfoResults.isNotEmpty()) {
            //更新最后同步位置
            val last = workInfoResults.last()
            SyncState.lastSyncTime = last.startTime
        }
        return workInfoResults
    }
}

/**
 * 成功
 */
internal class LoadMoreSuccessHandler(private val owner: DayFragment) :
    Function1<List<DayWorkBean>, Unit> {

    override fun invoke(workInfos: List<DayWorkBean>) {
        owner.runWhenAlive {
            owner.refresh_layout.endLoadingMore()
            // An empty result means the server had nothing after the cursor. It only adds a toast,
            // because endLoadingMore has already run.
            if (workInfos.isEmpty()) {
                owner.getKit().showShortToast(
                    owner.resources.getString
                        (
                        R.string.operation_record_no_more_data
                    )
                )
            }
        }
    }
}

/**
 * 失败
 */
internal class LoadMoreErrorHandler(private val owner: DayFragment) :
    Function1<Throwable, Unit> {

    override fun invoke(throwable: Throwable) {
        owner.runWhenAlive {
            owner.refresh_layout.endLoadingMore()
            // Load more treats AuthApiException as an auth failure. Every other error
            // becomes a toast.
            if (throwable is AuthApiException)
                owner.handleAuthFailed()
            else
                owner.getKit().showShortToast(
                    ErrorHandlers.handle(
                        throwable
                    )
                )
        }
    }
}
