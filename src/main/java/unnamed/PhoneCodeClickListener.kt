/*
 * Handles clicks on a SmsCodeLoginFragment. Kind 0 invokes onComplete, and kind 1 requests an SMS
 * verification code for the entered phone. Kind 2 sends the phone and code to the passport
 * service's loginWithSmsCode and hands the resulting observable to the presenter's executeLogin.
 * Any other kind throws NullPointerException.
 */
package unnamed

import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import app.auth.ui.SmsCodeLoginFragment
import app.resources5.StringIds
import app.resources5.ViewIds
import com.ralranix.agri.auth.ui.SmsCodeLoginVerifyCodeCallback
import com.ralranix.cloud.Cloud

class PhoneCodeClickListener(
    val kind: Int,
    val owner: Any
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> (owner as SmsCodeLoginFragment).onComplete?.invoke()
            1 -> {
                val fragment = owner as SmsCodeLoginFragment
                val phone = (fragment.findCachedView(ViewIds.et_phone) as EditText).run {
                    text.toString().trim()
                }
                // A phone made only of spaces trims to empty, so it is treated as missing and the
                // field is marked with an error instead of a code being requested.
                if (!TextUtils.isEmpty(phone)) {
                    val btn = fragment.findCachedView(ViewIds.btn_get_code) as Button
                    // The button is disabled before the request and is not re-enabled in this
                    // class.
                    btn.isEnabled = false
                    fragment.getPresenter().getVerifyCode(
                        fragment.defaultCountryCode,
                        phone,
                        SmsCodeLoginVerifyCodeCallback(fragment)
                    )
                } else {
                    (fragment.findCachedView(ViewIds.et_phone) as EditText).error =
                        fragment.getString(StringIds.auth_hit_user_name)
                }
            }
            2 -> {
                val fragment = owner as SmsCodeLoginFragment
                // 登录
                val phone = (fragment.findCachedView(ViewIds.et_phone) as EditText).run {
                    text.toString().trim()
                }
                val code = (fragment.findCachedView(ViewIds.et_code) as EditText).run {
                    text.toString().trim()
                }
                // Unlike kind 1, login does no empty check, so a blank phone or code is still
                // sent.
                val observable = Cloud
                    .passportService()
                    .loginWithSmsCode(
                        fragment.defaultCountryCode,
                        phone,
                        code
                    )
                fragment.getPresenter().executeLogin(observable)
            }
            else -> throw NullPointerException()
        }
    }
}
