/*
 * Handles clicks on a PasswordLoginFragment, with kind choosing the action: 0 toggles password
 * visibility, 1 invokes onComplete, 2 opens the forget-password dialog, and 3 checks the agreement
 * before passing the trimmed user name and password to the presenter's loginWithPassword. Any
 * other kind throws NullPointerException.
 */
package unnamed

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import app.auth.ui.ForgetPasswordDialog
import app.auth.ui.PasswordLoginFragment
import app.resources5.DrawableRes
import app.resources5.ViewIds
import com.ralranix.agri.auth.config.AuthConfig

class LoginClickListener(
    val kind: Int,
    val owner: Any
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val view = owner as PasswordLoginFragment
                // agreementChecked is flipped first and then read, so it serves as the visibility
                // state. True shows plain text with the seen icon, and false masks the password
                // with the unseen icon.
                view.agreementChecked = !view.agreementChecked
                if (view.agreementChecked) {
                    (view.findCachedView(ViewIds.auth_et_login_password) as EditText)
                        .transformationMethod = HideReturnsTransformationMethod.getInstance()
                    (view.findCachedView(ViewIds.auth_cb_login_password_visible) as ImageButton)
                        .setImageResource(DrawableRes.ic_seen_normal)
                } else {
                    (view.findCachedView(ViewIds.auth_et_login_password) as EditText)
                        .transformationMethod =
                        PasswordTransformationMethod.getInstance()
                    (view.findCachedView(ViewIds.auth_cb_login_password_visible) as ImageButton)
                        .setImageResource(DrawableRes.ic_unseen_normal)
                }
            }
            1 -> {
                (owner as PasswordLoginFragment).onComplete?.invoke()
            }
            2 -> {
                // 忘记密码
                ForgetPasswordDialog().show(
                    (owner as PasswordLoginFragment).getChildFragmentManager(),
                    "FORGET"
                )
            }
            3 -> {
                // 登录
                val owner = owner as PasswordLoginFragment
                var shouldLogin = true
                // The warning icon is hidden on every attempt and shown again only if the
                // agreement box is still unchecked.
                PasswordLoginFragment.hideAgreementIcon(owner)
                // The agreement check applies only when AuthConfig.agreementPolicy is set; with no
                // policy, login proceeds whatever the checkbox state.
                if (AuthConfig.agreementPolicy != null) {
                    val cb = owner.findCachedView(ViewIds.cb_agreement) as AppCompatCheckBox
                    if (!cb.isChecked) {
                        shouldLogin = false
                        (owner.findCachedView(ViewIds.iv_agreement) as AppCompatImageView)
                            .visibility = View.VISIBLE
                    }
                }
                if (shouldLogin) {
                    val name = (owner.findCachedView(ViewIds.auth_et_login_user_name) as EditText).text.toString().trim()
                    // Both fields are trimmed, so ' abc ' is sent as 'abc'.
                    val password = (owner.findCachedView(ViewIds.auth_et_login_password) as EditText)
                        .text.toString()
                        .trim()
                    owner.getPresenter().loginWithPassword(name, password)
                } else {
                    // If toaster is null, nothing is shown and the click has no visible effect.
                    owner.toaster?.showShortToast("请先阅读并同意隐私协议")
                }
            }
            else -> throw NullPointerException()
        }
    }
}
