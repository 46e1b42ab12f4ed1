package com.ralranix.agri.auth.ui

import android.graphics.Color
import android.widget.Button
import app.auth.ui.ForgetPasswordDialog
import app.resources5.ViewIds
import kotlin.jvm.internal.Lambda

/**
 * Handles the verify-code request result, taking a success flag and an optional message.
 */
class ForgetPasswordVerifyCodeCallback(private val dialog: ForgetPasswordDialog) : Lambda<Unit>(2), (Boolean, String?) -> Unit {
    override fun invoke(success: Boolean, msg: String?) {
        // An answer that comes after the dialog has closed finds no view and is dropped.
        if (dialog.view == null) return
        if (success) {
            //获取验证码成功
            dialog.codeTimer?.start()
            val txtNotGetCode = dialog.requireView().findViewById<Button>(ViewIds.btn_get_code)
            txtNotGetCode.setTextColor(Color.parseColor("#999999"))


        } else {
            // A null or blank failure message skips the toast; the button is re-enabled either way.
            if (!msg.isNullOrBlank()) {
                dialog.toaster.showLongToast(msg)
            }
            val txtNotGetCode = dialog.requireView().findViewById<Button>(ViewIds.btn_get_code)
            txtNotGetCode.isEnabled = true
        }
    }
}
