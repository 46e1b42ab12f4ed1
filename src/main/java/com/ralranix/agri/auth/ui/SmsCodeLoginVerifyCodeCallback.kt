package com.ralranix.agri.auth.ui

import android.graphics.Color
import android.widget.Button
import app.auth.ui.SmsCodeLoginFragment
import app.resources5.ViewIds
import kotlin.jvm.internal.Lambda

/**
 * 验证码回调
 */
class SmsCodeLoginVerifyCodeCallback(private val fragment: SmsCodeLoginFragment) : Lambda<Unit>(2), (Boolean, String?) -> Unit {
    override fun invoke(success: Boolean, msg: String?) {
        // The UI updates are queued through the kit's view handler instead of running inline on
        // the thread that delivers the result; an answer that comes after the user has left the
        // SMS login finds no view and is dropped.
        fragment.toaster.handler.mainHandler.post {
            if (fragment.view == null) return@post
            if (success) {
                //获取验证码成功
                fragment.codeTimer?.start()
                val txtNotGetCode = fragment.requireView().findViewById<Button>(ViewIds.btn_get_code)
                txtNotGetCode.setTextColor(Color.parseColor("#999999"))


            } else {
                // Without a non-blank message no toast is shown; the button is re-enabled either
                // way, so the user can ask for another code.
                if (!msg.isNullOrBlank()) {
                    fragment.toaster.showLongToast(msg)
                }
                val txtNotGetCode = fragment.requireView().findViewById<Button>(ViewIds.btn_get_code)
                txtNotGetCode.isEnabled = true
            }
        }
    }
}
