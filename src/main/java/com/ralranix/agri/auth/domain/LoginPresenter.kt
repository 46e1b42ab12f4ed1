/*
 * Handles password login, SMS code requests and password reset for an AuthCallback view. Each
 * blocking Retrofit call is wrapped in a LambdaSingleTask, whose success and error handlers report
 * back to the view or to a listener. Login is a chain: fetch an OAuth token, use it to fetch the
 * user's team, then write both results to PrefsStore and to the LoginManager session objects.
 * Login and reset call onLoading before their task starts, then onSuccess or onError when it ends.
 */
package com.ralranix.agri.auth.domain

import android.content.Context
import android.text.TextUtils
import app.auth.callback.AuthCallback
import app.auth.error.AuthErrorFormatter
import app.login.LoginManager
import app.util.PrefsStore
import app.task.LambdaSingleTask
import com.ralranix.agri.auth.util.NoTeamException
import com.ralranix.agri.common.executor.SingleTask
import com.ralranix.cloud.Cloud
import com.ralranix.cloud.agri.model.MyTeamBean
import com.ralranix.cloud.agri.model.OAuthTokenBean
import com.ralranix.cloud.agri.model.XagApiResult
import java.util.concurrent.Executors
import retrofit2.Call
import retrofit2.Response

class LoginPresenter(listener: AuthCallback, context: Context) {
    val view = listener
    val context: Context = context
    /**
     * Persisted login and team fields are written through this store under fixed string keys.
     */
    val store = PrefsStore(context)
    private val executor = Executors.newFixedThreadPool(3)

    fun loginWithPassword(username: String, password: String) {
        val accessToken: Call<XagApiResult<OAuthTokenBean>> =
            Cloud.passportService().loginWithPassword(username, password)
        executeLogin(accessToken)
    }

    fun getVerifyCode(icc: Int, phone: String, listener: ((Boolean, String?) -> Unit)?) {
        val task =
            LambdaSingleTask(SendLoginSmsTask(icc, phone))
        // Success is reported with a null message, while errors go through AuthErrorFormatter so
        // the listener gets text it can show.
        task.onSuccess { listener?.invoke(true, null) }
        task.onError {
            it.printStackTrace()
            val s = AuthErrorFormatter.getErrorMessage(context, it)
            listener?.invoke(false, s)
        }
        task.start()
    }

    /**
     * The call must not have been executed yet, because the task runs it with execute(). A null
     * response body fails at the !! check and reaches view.onError like any other thrown
     * exception.
     */
    fun executeLogin(accessTokenCall: Call<XagApiResult<OAuthTokenBean>>) {
        view.onLoading()
        val task = LambdaSingleTask { _: SingleTask<*> ->
            val data = accessTokenCall.execute().body()!!.data
                ?: throw RuntimeException("请求结果为空")
            // Older responses only fill in "token"
            if (TextUtils.isEmpty(data.access_token)) {
                // The fallback must happen before getMyTeam below, which authenticates with
                // access_token.
                data.access_token = data.token
            }
            val myTeam = Cloud.teamService().getMyTeam(data.access_token).execute().body()!!.data
                ?: throw RuntimeException("请求结果为空")
            // A user without a team id or guid is not allowed to log in
            if (myTeam.id <= 0L && myTeam.guid.isEmpty()) {
                // The check throws only when both values are missing. For example, id 0 with guid
                // "abc" still passes, and so does id 5 with an empty guid.
                throw NoTeamException()
            }
            // Nothing is saved until both requests have succeeded and the team check has passed. A
            // failure earlier in the task leaves the stored prefs and the LoginManager session
            // unchanged.
            saveUser(data)
            saveTeam(myTeam)
            updateSession(data, myTeam)
        }
        task.onSuccess { view.onSuccess() }
        task.onError { view.onError(it) }
        task.start()
    }

    fun resetPassword(
        icc: Int,
        phone: String,
        verify_code: String,
        password: String
    ) {
        view.onLoading()

        val singleTask = LambdaSingleTask(ResetPasswordTask(icc, phone, verify_code, password))

        singleTask.onSuccess(ResetPasswordSuccess(this))
        singleTask.onError(ResetPasswordError(this))
        singleTask.start()
    }

    private fun saveUser(data: OAuthTokenBean) {
        store.putString("accessToken", data.access_token)
        store.putString("refreshToken", data.refresh_token)
        store.putString("userAvatar", data.avatar)
        store.putString("userGuid", data.guid)
        store.putLong("userId", data.id)
        store.putString("name", data.name)
        store.putLong("expireIn", data.expire_in)
        store.putString("username", data.username)
        store.putString("mobile", data.mobile)
        store.putString("icc", data.icc)
    }

    private fun saveTeam(myTeam: MyTeamBean) {
        store.putString("teamAvatar", myTeam.avatar)
        store.putString("teamGuid", myTeam.guid)
        store.putLong("teamId", myTeam.id)
        // A null leader name is stored as an empty string here, but updateSession passes the raw
        // null to team.leaderName.
        store.putString("teamLeaderName", myTeam.leader_name ?: "")
        store.putString("teamName", myTeam.name)
    }

    private fun updateSession(data: OAuthTokenBean, myTeam: MyTeamBean) {
        val manager = LoginManager.INSTANCE
        val user = manager.user
        val team = manager.account
        user.accessToken = data.access_token
        user.refreshToken = data.refresh_token
        user.expireIn = data.expire_in
        user.guid = data.guid
        user.id = data.id
        user.name = data.name
        user.username = data.username
        user.avatar = data.avatar
        user.mobile = data.mobile
        user.icc = data.icc
        team.avatar = myTeam.avatar
        // The team guid is kept in the account's username field.
        team.username = myTeam.guid
        team.id = myTeam.id
        team.leaderName = myTeam.leader_name
        team.displayName = myTeam.name
    }

    private class SendLoginSmsTask(
        private val icc: Int,
        private val phone: String
    ) : (SingleTask<*>) -> Response<XagApiResult<Unit>> {
        override fun invoke(p1: SingleTask<*>): Response<XagApiResult<Unit>> {
            // execute() blocks the running thread until the SMS response arrives; the Response is
            // returned without checking its body.
            return Cloud.passportService().sendSmsCode(icc, phone).execute()
        }
    }

    private class ResetPasswordTask(
        private val icc: Int,
        private val phone: String,
        private val verifyCode: String,
        private val password: String
    ) : (SingleTask<*>) -> Response<XagApiResult<Unit>> {
        override fun invoke(p1: SingleTask<*>): Response<XagApiResult<Unit>> {
            return Cloud.passportService().resetPassword(icc, phone, verifyCode, password).execute()
        }
    }

    private class ResetPasswordSuccess(private val presenter: LoginPresenter) :
        (Response<XagApiResult<Unit>>) -> Unit {
        /**
         * Any returned Response counts as success, so a reply with an error body still reaches
         * view.onSuccess.
         */
        override fun invoke(p1: Response<XagApiResult<Unit>>) {
            presenter.view.onSuccess()
        }
    }

    private class ResetPasswordError(private val presenter: LoginPresenter) :
        (Throwable) -> Unit {
        override fun invoke(p1: Throwable) {
            presenter.view.onError(p1)
        }
    }
}
