/*
 * Implements pull-to-refresh. RefreshDayWorkTask fetches the first 50 daily records, replaces all
 * stored rows with them through owner.dayViewModel, resets the load-more cursor and calls
 * markShown. The two handlers run inside owner.runWhenAlive and dismiss the loading dialog they
 * were given. The error handler then sends AuthApiException to handleAuthFailed and shows any
 * other error as a toast.
 */
package com.ralranix.agri.operation.record.ui.fragment

import app.login.LoginManager
import app.ui.dialog.MessageDialog
import app.error.handler.ErrorHandlers
import com.ralranix.agri.common.executor.SingleTask
import app.record.api.ApiClientFactory
import com.ralranix.agri.operation.record.api.model.DayWorkBean
import com.ralranix.agri.operation.record.db.data.DayWordData
import com.ralranix.agri.operation.record.ext.XagAgriResultExt.getData
import com.ralranix.agri.operation.record.ext.ResponseExt.requireBody
import app.record.state.SyncState
import com.ralranix.cloud.agri.exception.AuthApiException

/**
 * ## 刷新工作记录任务
 */
internal class RefreshDayWorkTask(private val owner: DayFragment) :
    Function1<SingleTask<List<DayWorkBean>>, List<DayWorkBean>> {

    override fun invoke(p1: SingleTask<List<DayWorkBean>>): List<DayWorkBean> {
        val accountID = LoginManager.INSTANCE.user.accessToken
        // The start is always empty, so a refresh asks for the first page whatever the cursor
        // holds.
        val workInfoResponse = ApiClientFactory.createApi()
            .getDaily(accountID, "", 50)
            .execute()
        val workInfoResultBody = requireBody(workInfoResponse)
        val profileResultBody = getData(workInfoResultBody)
        // Runs only after the response has been read, so the existing rows stay if the request
        // throws.
        owner.dayViewModel.deleteAll()

        profileResultBody.forEach {
            val dayWordData = DayWordData()
            dayWordData.id = it.id
            dayWordData.guid = it.guid
            dayWordData.dateTimestamp = it.dateTimestamp
            dayWordData.date = it.date
            dayWordData.areaSize = it.areaSize
            owner.dayViewModel.insert(dayWordData)

        }
        // An empty result keeps the previous cursor, so load more continues from where it was.
        if (profileResultBody.isNotEmpty()) {
            //更新最后同步位置
            val last = profileResultBody.last()
            SyncState.lastSyncTime = last.startTime
        }
        owner.markShown()
        return profileResultBody
    }
}

/**
 * 成功
 */
internal class RefreshDayWorkSuccessHandler(
    private val owner: DayFragment,
    private val loadingDialog: MessageDialog
) :
    Function1<List<DayWorkBean>, Unit> {

    override fun invoke(workInfos: List<DayWorkBean>) {
        owner.runWhenAlive {
            // Dismissed only while still added, so a dialog that is already gone is not touched
            // again.
            if (loadingDialog.isAdded)
                loadingDialog.dismiss()
        }
    }
}

/**
 * 失败
 */
internal class RefreshDayWorkErrorHandler(
    private val owner: DayFragment,
    private val loadingDialog: MessageDialog
) :
    Function1<Throwable, Unit> {

    override fun invoke(throwable: Throwable) {
        owner.runWhenAlive {
            if (loadingDialog.isAdded)
                loadingDialog.dismiss()
            // Refresh, like load more, checks AuthApiException.
            if (throwable is AuthApiException) owner.handleAuthFailed()
            else owner.getKit().showShortToast(ErrorHandlers.handle(throwable))
        }
    }
}
