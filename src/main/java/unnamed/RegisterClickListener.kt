/*
 * Handles clicks in a RegisterDialog. Requesting a code and registering both first clear the
 * agreement warning, then stop with a toast if checkAgreement fails. Registration then checks the
 * password's length and that both entries match before building the registerWithSms observable for
 * the presenter's executeLogin. Field errors appear on the offending EditText, which also takes
 * focus.
 */
package unnamed

import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import app.auth.ui.RegisterDialog
import app.auth.ui.UserProtocolFragment
import app.resources5.StringIds
import app.resources5.ViewIds
import com.ralranix.agri.auth.ui.VerifyCodeCallback
import com.ralranix.cloud.Cloud

/**
 * The kind value selects the action: 0 calls dismiss(), 1 requests a code, 2 registers, 3
 * shows the user protocol. The owner must be a RegisterDialog.
 */
class RegisterClickListener(
    val kind: Int,
    val owner: Any
) : View.OnClickListener {


    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val dialog = owner as RegisterDialog
                dialog.dismiss()
            }
            1 -> {
                // 获取验证码
                val owner = owner as RegisterDialog
                // The warning is hidden before checkAgreement runs, and returning early skips the
                // phone check entirely.
                owner.hideAgreementWarning()
                if (!owner.checkAgreement()) {
                    owner.uiKit.showShortToast("请先阅读并同意隐私协议")
                    return
                }
                val phone = (owner.findViewCached(ViewIds.et_phone) as EditText).run {
                    text.toString().trim()
                }
                if (!TextUtils.isEmpty(phone)) {
                    val btn = owner.findViewCached(ViewIds.btn_get_code) as Button
                    btn.isEnabled = false
                    // The button is disabled before the request and is not re-enabled in this
                    // class; VerifyCodeCallback receives the dialog itself.
                    owner.presenter.getVerifyCode(owner.requestCode, phone, VerifyCodeCallback(owner))
                } else {
                    (owner.findViewCached(ViewIds.et_phone) as EditText).error = owner.getString(
                        StringIds.auth_hint_phone)
                    (owner.findViewCached(ViewIds.et_phone) as EditText).requestFocus()
                }
            }
            2 -> {
                // 注册
                val owner = owner as RegisterDialog
                owner.hideAgreementWarning()
                if (!owner.checkAgreement()) {
                    owner.uiKit.showShortToast("请先阅读并同意隐私协议")
                    return
                }
                // Phone and code are only trimmed, never checked for emptiness, before being sent.
                val phone = (owner.findViewCached(ViewIds.et_phone) as EditText).text.toString().trim()
                val code = (owner.findViewCached(ViewIds.et_code) as EditText).text.toString().trim()
                val password1 = (owner.findViewCached(ViewIds.et_set_password) as EditText).text.toString().trim()
                val password2 = (owner.findViewCached(ViewIds.et_confirm_password) as EditText).text.toString().trim()
                // The trimmed first password must be 8 to 21 characters inclusive: 7 fails, 21
                // passes and 22 fails. Length is checked before the match, so a short password
                // reports the length error even when the two entries differ.
                if (password1.length in 8..21) {
                    // Both entries are compared after trimming, so 'secret12 ' and 'secret12'
                    // count as equal.
                    if (password1 == password2) {
                        val presenter = owner.presenter
                        val observable = Cloud
                            .passportService()
                            .registerWithSms(
                                owner.requestCode,
                                phone,
                                code,
                                phone,
                                password1
                            )
                        presenter.executeLogin(observable)
                    } else {
                        (owner.findViewCached(ViewIds.et_confirm_password) as EditText).error =
                            owner.getString(StringIds.auth_password_inconsistent)
                        (owner.findViewCached(ViewIds.et_confirm_password) as EditText).requestFocus()
                    }
                } else {
                    (owner.findViewCached(ViewIds.et_set_password) as EditText).error = owner.getString(
                        StringIds.auth_enter_new_password)
                    (owner.findViewCached(ViewIds.et_set_password) as EditText).requestFocus()
                }
            }
            3 -> {
                val fragment = UserProtocolFragment()
                fragment.setTitleResId(StringIds.auth_user_protocols)
                val fragmentManager = (owner as RegisterDialog).getChildFragmentManager()
                // show can throw IllegalStateException, for example after the host's state has
                // been saved. Catching it means the click then has no effect.
                try {
                    fragment.show(
                        fragmentManager,
                        "DIALOG"
                    )
                } catch (ignored: IllegalStateException) {
                    // the dialog is simply not shown when the fragment manager refuses it
                }
            }
            else -> throw NullPointerException()
        }
    }
}
