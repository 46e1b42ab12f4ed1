/*
 * One click listener serves a password-reset dialog and picks its behavior from the integer action
 * given at construction. Action 0 closes the dialog. Action 1 checks the phone field, disables the
 * get-code button and asks the dialog's presenter for a verification code. Action 2 checks the new
 * password before asking the presenter to reset it.
 */
package unnamed

import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import app.auth.ui.ForgetPasswordDialog
import app.resources5.StringIds
import app.resources5.ViewIds
import com.ralranix.agri.auth.ui.ForgetPasswordVerifyCodeCallback

/**
 * The fragment is stored as Any and cast to ForgetPasswordDialog only inside onClick, so a wrong
 * type fails with ClassCastException at click time, not at construction.
 */
class ForgetPasswordClickListener(action: Int, fragment: Any) : View.OnClickListener {
    val action : Int
    val fragment : Any

    init {
        this.action = action
        this.fragment = fragment
    }

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                //关闭对话框
                (fragment as ForgetPasswordDialog).dismiss()
            }
            1 -> {
                val fragment = this.fragment as ForgetPasswordDialog

                var str: String
                //获取手机号
                str = (fragment.findCachedView(ViewIds.et_phone) as EditText).text.toString().trim()
                // The phone text is trimmed first, so a value of only spaces becomes empty and is
                // rejected here.
                if (TextUtils.isEmpty(str)) {
                    (fragment.findCachedView(ViewIds.et_phone) as EditText).setError(fragment.getString(StringIds.auth_hint_phone))
                    (fragment.findCachedView(ViewIds.et_phone) as EditText).requestFocus()
                    // Returning here leaves the get-code button enabled and sends no request.
                    return
                }

                //设置“获取验证码”为不可点击
                (fragment.findCachedView(ViewIds.btn_get_code) as Button).setEnabled(false)
                //请求验证码
                fragment.presenter.getVerifyCode(fragment.defaultCountryCode, str, ForgetPasswordVerifyCodeCallback(fragment))
            }
            // The phone and code are passed on without checks. The new password must be 8 to 21
            // characters after trimming: 7 characters puts an error on the new-password field, and
            // 21 characters passes. The confirm field is compared after trimming too, so "abcdefgh
            // " matches "abcdefgh".
            2 -> {
                val fragment = this.fragment as ForgetPasswordDialog

                var str: String
                //获取手机号
                str = (fragment.findCachedView(ViewIds.et_phone) as EditText).text.toString().trim()

                //获取验证码
                var str2: String = (fragment.findCachedView(ViewIds.et_code) as EditText).text.toString().trim()
                //获取新密码
                var str3: String = (fragment.findCachedView(ViewIds.et_set_password) as EditText).text.toString().trim()
                //获取确认密码
                var str4: String = (fragment.findCachedView(ViewIds.et_confirm_password) as EditText).text.toString().trim()
                //验证密码
                if (str3.length >= 8 && str3.length <= 21) {
                    //判断新密码和确认密码是否一致
                    if (str3 == str4) {
                        //重置密码
                        fragment.presenter.resetPassword(fragment.defaultCountryCode, str, str2, str3)
                    } else {
                        //不一致,提示
                        (fragment.findCachedView(ViewIds.et_confirm_password) as EditText).setError(fragment.getString(StringIds.auth_password_inconsistent))
                        (fragment.findCachedView(ViewIds.et_confirm_password) as EditText).requestFocus()
                    }
                } else {
                    (fragment.findCachedView(ViewIds.et_set_password) as EditText).setError(fragment.getString(StringIds.auth_enter_new_password))
                    (fragment.findCachedView(ViewIds.et_set_password) as EditText).requestFocus()
                }
            }
            else -> {
                // Any action other than 0, 1 or 2 throws when clicked.
                throw NullPointerException()
            }
        }
    }
}
