package com.ralranix.agri.auth.ui

import android.graphics.Color
import android.widget.Button
import app.auth.ui.RegisterDialog
import app.resources5.R

/**
 * 获取验证码的结果回调
 */
class VerifyCodeCallback(private val outer: RegisterDialog) : (Boolean, String?) -> Unit {
    /**
     * A failure with a null or blank error shows no toast; any failure re-enables the code button.
     */
    override fun invoke(success: Boolean, error: String?) {
        if (success) {
            outer.countDownTimer?.start()
            val v = outer.findViewCached(R.id.btn_get_code) as Button
            v.setTextColor(Color.parseColor("#999999"))
        } else {
            if (!error.isNullOrBlank()) outer.uiKit.showLongToast(error)
            // The button is re-enabled on any failure, so the user can ask for another code.
            var v = outer.findViewCached(R.id.btn_get_code) as Button
            v.isEnabled = true
        }
    }
}
