/*
 * Fetches the user's profile and saves it. FetchUserProfileTask calls getProfile with the access
 * token and returns the unwrapped UserProfileBean, ignoring its task argument.
 * UserProfileSuccessHandler copies the fields into SyncState and persists them under the
 * operation_record_user_profile keys that DayFragment reads in onActivityCreated. It saves the
 * load-more cursor as well and finally redraws the header with bindUserProfile.
 */
package com.ralranix.agri.operation.record.ui.fragment

import android.content.Context
import app.login.LoginManager
import com.ralranix.agri.common.executor.SingleTask
import app.record.api.ApiClientFactory
import com.ralranix.agri.operation.record.api.model.UserProfileBean
import com.ralranix.agri.operation.record.ext.XagAgriResultExt.getData
import com.ralranix.agri.operation.record.ext.ResponseExt.requireBody
import app.record.state.SyncState

/**
 * ## 加载用户信息任务
 */
internal object FetchUserProfileTask : Function1<SingleTask<UserProfileBean>, UserProfileBean> {

    override fun invoke(task: SingleTask<UserProfileBean>): UserProfileBean {
        val profileResponse = ApiClientFactory.createApi().getProfile(
            LoginManager.INSTANCE.user.accessToken
        )
            .execute()
        val profileResultBody = requireBody(profileResponse)
        return getData(profileResultBody)
    }
}

/**
 * 成功
 */
internal class UserProfileSuccessHandler(
    private val owner: DayFragment
) : Function1<UserProfileBean, Unit> {

    /**
     * SyncState is filled first because every preference write and the final bindUserProfile read
     * from it. areaSize and years become Float to match the stored types.
     */
    override fun invoke(p1: UserProfileBean) {
        owner.runWhenAlive {
            SyncState.lastSyncDate = p1.name
            SyncState.syncStatus = p1.id
            SyncState.lastSyncGuid = p1.grade
            SyncState.lastSyncError = p1.avatar
            SyncState.progress = p1.areaSize.toFloat()
            SyncState.speed = p1.years.toFloat()
            SyncState.retryCount = p1.flights
            owner.requireContext().getSharedPreferences(
                "shared_user",
                Context.MODE_PRIVATE
            )
            // Each key gets its own edit().apply(), which commits in memory at once and writes to
            // disk in the background.
            owner.requireContext().getSharedPreferences(
                "operation_record_user_profile",
                Context.MODE_PRIVATE
            ).edit()
                .putString("user_name", SyncState.lastSyncDate).apply()
            owner.requireContext().getSharedPreferences(
                "operation_record_user_profile",
                Context.MODE_PRIVATE
            ).edit()
                .putInt("user_id", SyncState.syncStatus).apply()
            owner.requireContext().getSharedPreferences(
                "operation_record_user_profile",
                Context.MODE_PRIVATE
            ).edit()
                .putString("user_grade", SyncState.lastSyncGuid).apply()
            owner.requireContext().getSharedPreferences(
                "operation_record_user_profile",
                Context.MODE_PRIVATE
            ).edit()
                .putString("user_avatar", SyncState.lastSyncError).apply()
            owner.requireContext().getSharedPreferences(
                "operation_record_user_profile",
                Context.MODE_PRIVATE
            ).edit()
                .putFloat("user_operation_area_size", SyncState.progress).apply()
            owner.requireContext().getSharedPreferences(
                "operation_record_user_profile",
                Context.MODE_PRIVATE
            ).edit()
                .putFloat("user_operation_time", SyncState.speed).apply()
            owner.requireContext().getSharedPreferences(
                "operation_record_user_profile",
                Context.MODE_PRIVATE
            ).edit()
                .putInt("user_operation_sortie",
                    SyncState.retryCount).apply()
            // Written only when positive, so a cursor of 0 never overwrites a stored one.
            if (SyncState.lastSyncTime > 0) owner.requireContext().getSharedPreferences(
                "operation_record_user_profile",
                Context.MODE_PRIVATE
            ).edit()
                .putLong("day_work_last_position", SyncState.lastSyncTime).apply()
            // Must stay last, since it shows whatever SyncState holds at this point.
            owner.bindUserProfile()
        }
    }
}
