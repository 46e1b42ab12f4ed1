package com.ralranix.agri.auth.util

import app.login.listener.LoginCallback
import app.login.listener.LoginNavigator
import com.alibaba.android.arouter.launcher.ARouter
import com.ralranix.cloud.agri.exception.AuthApiException
import androidx.fragment.app.FragmentManager

class AuthErrorHandler(
    val host: FragmentManager?,
    val unhandleAction: (Throwable) -> Unit
) {
    var successAction: (() -> Unit)? = null

    fun check(e: Throwable?) {
        if (e == null) return
        // Auth errors that are handled by asking the user to log in again
        val condition: (Throwable) -> Boolean = {
            it is AuthApiException
                    && (it.code == 4304
                    || it.code == 4301
                    || it.code == 4303)
        }
        if (condition(e)) {
            // When host is null or host.isStateSaved is true, the auth error is dropped: neither
            // successAction nor unhandleAction runs.
            if (host != null && !host.isStateSaved) {
                // If the route result is not a LoginNavigator, no login starts and no callback
                // ever fires.
                val router = ARouter.getInstance().build("/auth/reLogin").navigation()
                (router as? LoginNavigator)?.also { navigator ->
                    navigator.login(object : LoginCallback {
                        override fun onSuccess() {
                            // successAction is read when login succeeds, so it can be assigned
                            // after check.
                            successAction?.invoke()
                        }

                        override fun onFailure() {
                            // Failure passes the original auth error on to unhandleAction.
                            unhandleAction(e)
                        }
                    })
                    navigator.showLoginPage(host)
                }
            }
        } else {
            unhandleAction(e)
        }
    }
}
